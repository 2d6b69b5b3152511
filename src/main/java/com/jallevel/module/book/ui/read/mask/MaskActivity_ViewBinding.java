/*
 * Wires MaskActivity to its layout for ButterKnife. The constructor finds the idll view, stores it
 * in the activity's field and routes its clicks to onViewClicked. unbind undoes both. It may run
 * only once per binding, because it nulls target and throws on a second call.
 */
package com.jallevel.module.book.ui.read.mask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaskActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MaskActivity target;

    /**
     * Kept here so unbind can still remove the listener after the activity's field has been
     * cleared.
     */
    private View idllView;

    @UiThread
    public MaskActivity_ViewBinding(MaskActivity target) {
        // The window's decor view is used as the search root, so the lookup covers the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaskActivity_ViewBinding(final MaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.idll, "field 'idll' and method 'onViewClicked'");
        target.idll = Utils.castView(view, R.id.idll, "field 'idll'", LinearLayout.class);
        idllView = view;
        // The debouncing listener ignores further clicks until its re-enable step posted to the
        // main thread has run, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 667, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MaskActivity target = this.target;
        // Fails fast on a second unbind, because the view references below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idll = null;

        // The listener captures target, so it is detached before the view reference is dropped.
        idllView.setOnClickListener(null);
        idllView = null;

    }
}
