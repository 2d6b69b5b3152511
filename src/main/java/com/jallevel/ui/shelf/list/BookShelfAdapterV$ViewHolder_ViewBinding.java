/*
 * Wires a BookShelfAdapterV.ViewHolder to the views of one inflated shelf row and later detaches
 * them. The constructor looks up each child of source by id and stores it, cast to its widget
 * type, in the matching holder field. unbind reverses this by nulling every field. The calls pair
 * up: one construction, then at most one unbind, since a second unbind throws.
 */
package com.jallevel.ui.shelf.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookShelfAdapterV$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null marks the binding as already
   * cleared.
   */
  private BookShelfAdapterV.ViewHolder target;

  @UiThread
  public BookShelfAdapterV$ViewHolder_ViewBinding(BookShelfAdapterV.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class. The quoted field name is put into that error message.
    target.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
    target.idLlSort = Utils.findRequiredViewAsType(source, R.id.id_ll_sort, "field 'idLlSort'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idImgOperate = Utils.findRequiredViewAsType(source, R.id.id_img_operate, "field 'idImgOperate'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idImgUpdate = Utils.findRequiredViewAsType(source, R.id.id_img_update, "field 'idImgUpdate'", ImageView.class);
    target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
    target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy.proxy reports a supported result, the patched code handles the call and the
    // normal body below is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2067, new Class[0], void.class).isSupported) {
      return;
    }
    BookShelfAdapterV.ViewHolder target = this.target;
    // Reading and clearing the field before nulling the views makes a repeated unbind fail at once
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvSort = null;
    target.idLlSort = null;
    target.idImgCover = null;
    target.idImgOperate = null;
    target.idTvName = null;
    target.idImgUpdate = null;
    target.idTvLastRead = null;
    target.idTvUpdate = null;
    target.idRl = null;
  }
  /**
   * Static hook that unbind passes to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
