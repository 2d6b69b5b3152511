/*
 * Connects RecommendActivity's annotated fields to views in its layout and routes clicks on back,
 * skip and confirm to onViewClicked. The constructor looks up each required view under source,
 * casts it into the target field, and keeps the three clickable views so that unbind can take
 * their listeners off again. unbind clears the target's fields, and a second call throws.
 */
package com.jallevel.ui.mine.custom.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private RecommendActivity target;
    /**
     * The back button view, kept only to remove its click listener in unbind.
     */
    private View view2131230820;
    /**
     * The skip button view, kept for unbind.
     */
    private View view2131230831;
    /**
     * The confirm button view, kept for unbind.
     */
    private View view2131230821;

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target) {
        // Searches the window's decor view, so the content view must already be set; the activity
        // binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;
        View view;
        // If the id is missing from the layout, the lookup fails with this text naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.id_btn_back, "field 'idBtnBack' and method 'onViewClicked'");
        target.idBtnBack = Utils.castView(view, R.id.id_btn_back, "field 'idBtnBack'", Button.class);
        this.view2131230820 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1915, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // The title and the list have no click handler, so no reference to them is kept here.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_skip, "field 'idBtnSkip' and method 'onViewClicked'");
        target.idBtnSkip = Utils.castView(view, R.id.id_btn_skip, "field 'idBtnSkip'", Button.class);
        this.view2131230831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
        target.idBtnConfirm = Utils.castView(view, R.id.id_btn_confirm, "field 'idBtnConfirm'", Button.class);
        this.view2131230821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1917, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecommendActivity target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.idBtnBack = null;
        target.idTvTitle = null;
        target.idRv = null;
        target.idBtnSkip = null;
        target.idBtnConfirm = null;
        // Listeners are removed before the references are dropped, so the anonymous listeners no
        // longer hold the activity through these views.
        this.view2131230820.setOnClickListener(null);
        this.view2131230820 = null;
        this.view2131230831.setOnClickListener(null);
        this.view2131230831 = null;
        this.view2131230821.setOnClickListener(null);
        this.view2131230821 = null;
    }
}
