/*
 * Connects a ShelfListFragment to its banner image and book list views, and releases them again.
 * The constructor looks up both views by id in source and stores them in the fragment's fields.
 * unbind nulls those fields and clears target, so a second call to unbind throws.
 */
package com.jallevel.ui.shelf.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfListFragment_ViewBinding implements Unbinder {
  private ShelfListFragment target;

  @UiThread
  public ShelfListFragment_ViewBinding(ShelfListFragment target, View source) {
    this.target = target;

    target.idImgAdv = Utils.findRequiredViewAsType(source, R.id.id_img_adv, "field 'idImgAdv'", ImageView.class);
    target.idRvV = Utils.findRequiredViewAsType(source, R.id.id_rv_v, "field 'idRvV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2081, new Class[0], void.class).isSupported) {
      return;
    }
    ShelfListFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgAdv = null;
    target.idRvV = null;
  }
  public static ChangeQuickRedirect changeQuickRedirect;
}
