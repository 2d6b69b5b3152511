/*
 * Connects a row view of the ranking-section adapter to its holder's four fields, and clears them
 * again. The constructor looks up each view by id in the inflated row. unbind() returns the holder
 * to an unbound state, so it must come after the constructor and run at most once.
 */
package com.jallevel.ui.find.tab.female;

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

public class FeMaleAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder whose fields get set; it is set to null in unbind() to mark the binding as cleared.
     */
    private FeMaleAdapter.ViewHolder target;

    @UiThread
    public FeMaleAdapter$ViewHolder_ViewBinding(FeMaleAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout has no view with this id, or if the view
        // is not of the given class, so a layout change that drops an id fails here when the row
        // is created.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvMore = Utils.findRequiredViewAsType(source, R.id.id_tv_more, "field 'idTvMore'", TextView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idImgTip = Utils.findRequiredViewAsType(source, R.id.id_img_tip, "field 'idImgTip'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // When the patch proxy reports a replacement as supported, that replacement has already
        // run, so the method stops here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeMaleAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idTvMore = null;
        target.idRv = null;
        target.idImgTip = null;
    }
}
