/*
 * Wires BookResourceActivity's four view fields and its back button for ButterKnife. The
 * constructor looks up each required view under the source root, casts it to the field's type, and
 * routes the back button's clicks to onViewClicked. unbind clears the fields and the listener.
 * Because it nulls target, it may run only once per binding.
 */
package com.jallevel.module.book.ui.read.res;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookResourceActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookResourceActivity target;

    /**
     * Only the back button is kept, because it has a click handler but no field in the activity.
     */
    private View idImgToolbarBack;

    @UiThread
    public BookResourceActivity_ViewBinding(BookResourceActivity target) {
        // The decor view is used as the root, so every id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookResourceActivity_ViewBinding(final BookResourceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        idImgToolbarBack = view;
        // A debouncing listener, so a fast double tap calls onViewClicked, and therefore
        // finishThis, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 683, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookResourceActivity target = this.target;
        // A second unbind fails fast instead of clearing already-null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idLlLoading = null;

        // The listener captures target, so it is detached here so the view no longer reaches the
        // activity.
        idImgToolbarBack.setOnClickListener(null);
        idImgToolbarBack = null;

    }
}
