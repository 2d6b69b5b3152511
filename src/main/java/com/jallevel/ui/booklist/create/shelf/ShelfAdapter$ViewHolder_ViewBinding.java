/*
 * Fills the six view fields of a shelf row holder from the inflated row, and empties them again on
 * unbind. Each lookup by id is typed to its field's widget class. unbind clears the holder
 * reference first, so it works only once per binding.
 */
package com.jallevel.ui.booklist.create.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ShelfAdapter.ViewHolder target;

  @UiThread
  public ShelfAdapter$ViewHolder_ViewBinding(ShelfAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field. Each id here
    // must therefore exist in the shelf row layout with this widget type.
    target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
    target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1120, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ShelfAdapter.ViewHolder target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgSelect = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvLastRead = null;
    target.idTvUpdate = null;
    target.idRl = null;
  }
}
