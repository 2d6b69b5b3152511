/*
 * Fills the four view fields of a MaleItemListAdapter.ViewHolder from an inflated row and clears
 * them again in unbind, which may run only once per instance.
 */
package com.jallevel.ui.find.tab.male;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaleItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MaleItemListAdapter.ViewHolder target;

    @UiThread
    public MaleItemListAdapter$ViewHolder_ViewBinding(MaleItemListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws at once if the id is missing or has the wrong type, and the
        // message uses the quoted field name.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'idImg'", ImageView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        // The divider stays a plain View, so no type is checked for it.
        target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a patch redirect set in changeQuickRedirect claims this call, the fields are left as
        // they are.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MaleItemListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLl = null;
        target.idImg = null;
        target.idTvTitle = null;
        target.idVLine = null;
    }
}
