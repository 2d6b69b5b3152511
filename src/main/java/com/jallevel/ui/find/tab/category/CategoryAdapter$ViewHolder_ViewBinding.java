/*
 * Fills the view fields of a CategoryAdapter.ViewHolder from an inflated row and clears them again
 * in unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of another type
 * throws with the quoted field name. unbind first asks PatchProxy whether the call is handled
 * elsewhere and returns early if so; otherwise it nulls target and then every field.
 */
package com.jallevel.ui.find.tab.category;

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

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static field handed to PatchProxy.proxy in unbind with this instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvSpace1 = Utils.findRequiredViewAsType(source, R.id.id_tv_space_1, "field 'idTvSpace1'", TextView.class);
    // Both spacer views are bound like any other field; CategoryAdapter toggles their visibility
    // to change the title's spacing.
    target.idTvSpace2 = Utils.findRequiredViewAsType(source, R.id.id_tv_space_2, "field 'idTvSpace2'", TextView.class);
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When isSupported is true, unbind exits here and the holder's fields keep their views.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1339, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    CategoryAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvSpace1 = null;
    target.idTvSpace2 = null;
    target.idTvNum = null;
  }
}
