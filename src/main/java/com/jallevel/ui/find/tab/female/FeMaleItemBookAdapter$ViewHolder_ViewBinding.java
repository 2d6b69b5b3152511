/*
 * Connects a book cell view in the nested grid to its holder's four fields, and clears them again.
 * The constructor finds the row container, cover, title and author views by id in the inflated
 * cell. unbind() sets them back to null and may run only once.
 */
package com.jallevel.ui.find.tab.female;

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

public class FeMaleItemBookAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder being filled; set to null in unbind() to show that the binding is already cleared.
     */
    private FeMaleItemBookAdapter.ViewHolder target;

    @UiThread
    public FeMaleItemBookAdapter$ViewHolder_ViewBinding(FeMaleItemBookAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws when the cell layout lacks the id or the view has another type, so a layout edit
        // fails as soon as the cell is created.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // When the patch proxy handles the call, the replacement runs instead and this body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeMaleItemBookAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLl = null;
        target.idImgCover = null;
        target.idTvTitle = null;
        target.idTvAuthor = null;
    }
}
