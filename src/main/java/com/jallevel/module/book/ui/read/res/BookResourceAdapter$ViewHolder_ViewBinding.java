/*
 * Fills the six view fields of a BookResourceAdapter row holder from the row's root view, and
 * clears them again in unbind. It has a single constructor that takes the row view explicitly, and
 * it sets no click listeners, because the adapter attaches row clicks itself in onBindViewHolder.
 */
package com.jallevel.module.book.ui.read.res;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookResourceAdapter.ViewHolder target;

    @UiThread
    public BookResourceAdapter$ViewHolder_ViewBinding(BookResourceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has a different class.
        target.idTvTip = Utils.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'idTvTip'", TextView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'idTvTime'", TextView.class);
        target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", RelativeLayout.class);
        // Bound as a plain View, so no cast is done.
        target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
    }

    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookResourceAdapter.ViewHolder target = this.target;
        // A second unbind on the same binding fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTip = null;
        target.idTvTitle = null;
        target.idTvTime = null;
        target.idTvChapter = null;
        target.idLl = null;
        target.idVLine = null;

    }
}
