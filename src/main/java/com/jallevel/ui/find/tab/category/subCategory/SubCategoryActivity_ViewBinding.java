/*
 * Connects SubCategoryActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required id under source, stores the views in the activity's fields,
 * and routes clicks on id_tv_select and id_img_toolbar_back to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the
 * listeners, and it can run only once per binding.
 */
package com.jallevel.ui.find.tab.category.subCategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategoryActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private SubCategoryActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View viewSelect;
    private View viewToolbarBack;

    @UiThread
    public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
        // Uses the window's decor view as the search root, so every view of the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCategoryActivity_ViewBinding(final SubCategoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        // id_tv_select is looked up once and serves both as the idTvSelect field and as a click
        // source.
        View view = Utils.findRequiredView(source, R.id.id_tv_select, "field 'idTvSelect' and method 'onViewClicked'");
        target.idTvSelect = Utils.castView(view, R.id.id_tv_select, "field 'idTvSelect'", TextView.class);
        viewSelect = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession and passes one to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1381, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idXRvBook = Utils.findRequiredViewAsType(source, R.id.id_xrv_book, "field 'idXRvBook'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        // The back button has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1382, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1380, new Class[0], void.class).isSupported) {
            return;
        }
        SubCategoryActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idTvSelect = null;
        target.idXRvBook = null;
        target.idLlLoading = null;

        // Removing the listeners stops the views from calling onViewClicked on the released
        // activity.
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
