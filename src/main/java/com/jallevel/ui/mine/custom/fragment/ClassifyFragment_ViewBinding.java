/*
 * Wires ClassifyFragment's back button, gender image, grid and start button from the inflated
 * view, routes both buttons to onViewClicked and undoes all of it in unbind. Each lookup throws if
 * its id is missing or has the wrong type, so the layout must contain all four views.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClassifyFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View viewBack;
    private ClassifyFragment target;
    private View viewStart;

    @UiThread
    public ClassifyFragment_ViewBinding(ClassifyFragment fragment, View source) {
        this.target = fragment;
        // The back button is both stored in a field and given a click handler, so it is looked up
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.id_btn_back, "field 'idBtnBack' and method 'onViewClicked'");
        fragment.idBtnBack = (Button) Utils.castView(view, R.id.id_btn_back, "field 'idBtnBack'", Button.class);
        this.viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
        // succession, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1875, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                fragment.onViewClicked(clicked);
            }
        });
        fragment.idImgGender = (ImageView) Utils.findRequiredViewAsType(source, R.id.id_img_gender, "field 'idImgGender'", ImageView.class);
        fragment.idRv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        // The start button is needed only for its click, so it has no fragment field and is kept
        // in viewStart just so unbind can remove its listener.
        View view2 = Utils.findRequiredView(source, R.id.id_btn_start, "method 'onViewClicked'");
        this.viewStart = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1876, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                fragment.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ClassifyFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.idBtnBack = null;
        target.idImgGender = null;
        target.idRv = null;
        // Removing the listeners stops the views from holding the fragment through the anonymous
        // handlers.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewStart.setOnClickListener(null);
        this.viewStart = null;
    }
}
