/*
 * Connects a MaleItemBookAdapter.ViewHolder to the row layout, cover, title and author views of
 * its book item, and disconnects them. The constructor finds each view by id under the item root.
 * unbind() first checks that binding has not already been cleared, then nulls the target and all
 * four fields.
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

public class MaleItemBookAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MaleItemBookAdapter.ViewHolder target;

    @UiThread
    public MaleItemBookAdapter$ViewHolder_ViewBinding(MaleItemBookAdapter.ViewHolder target, View source) {
        this.target = target;
        // A missing id or a view of another type makes the lookup fail with a message that names
        // the field.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If PatchProxy reports the call as supported through changeQuickRedirect, nothing below
        // runs and the views stay attached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MaleItemBookAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.idLl = null;
        target.idImgCover = null;
        target.idTvTitle = null;
        target.idTvAuthor = null;
    }
}
