/*
 * Binds GraphicFragment's five view fields to views in the layout and clears them again on unbind.
 * The constructor looks up each id in source and fails if a view is missing or of the wrong type;
 * unbind may run only once per instance.
 */
package com.jallevel.ui.shelf.graphic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GraphicFragment_ViewBinding implements Unbinder {
    static public ChangeQuickRedirect changeQuickRedirect;

    private GraphicFragment target;

    @UiThread
    public GraphicFragment_ViewBinding(GraphicFragment target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and its class, and names the field in the
        // error message.
        target.idImgAdv = Utils.findRequiredViewAsType(source, R.id.id_img_adv, "field 'idImgAdv'", ImageView.class);
        target.idLlHSort1 = Utils.findRequiredViewAsType(source, R.id.id_ll_h_sort1, "field 'idLlHSort1'", LinearLayout.class);
        target.idRvHAttention = Utils.findRequiredViewAsType(source, R.id.id_rv_h_attention, "field 'idRvHAttention'", RecyclerView.class);
        target.idLlHSort2 = Utils.findRequiredViewAsType(source, R.id.id_ll_h_sort2, "field 'idLlHSort2'", LinearLayout.class);
        target.idRvHNormal = Utils.findRequiredViewAsType(source, R.id.id_rv_h_normal, "field 'idRvHNormal'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GraphicFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind is not repeatable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object no longer holds
        // the fragment.
        this.target = null;

        target.idImgAdv = null;
        target.idLlHSort1 = null;
        target.idRvHAttention = null;
        target.idLlHSort2 = null;
        target.idRvHNormal = null;
    }
}
