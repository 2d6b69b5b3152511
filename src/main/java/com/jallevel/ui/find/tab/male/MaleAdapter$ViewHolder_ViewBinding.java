/*
 * Wires a MaleAdapter.ViewHolder's four view fields to the views in its item layout, and clears
 * them again. The constructor looks up each view by id under the given root. unbind() then drops
 * the target reference and nulls every field, so it can succeed only once; a second call throws.
 */
package com.jallevel.ui.find.tab.male;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaleAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MaleAdapter.ViewHolder target;

    @UiThread
    public MaleAdapter$ViewHolder_ViewBinding(MaleAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with a message naming the field when the id is absent or the view has
        // another type, so the item layout must hold all four ids.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvMore = Utils.findRequiredViewAsType(source, R.id.id_tv_more, "field 'idTvMore'", TextView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idImgTip = Utils.findRequiredViewAsType(source, R.id.id_img_tip, "field 'idImgTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the body is
        // skipped and the fields stay bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MaleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.idTvTitle = null;
        target.idTvMore = null;
        target.idRv = null;
        target.idImgTip = null;
    }
}
