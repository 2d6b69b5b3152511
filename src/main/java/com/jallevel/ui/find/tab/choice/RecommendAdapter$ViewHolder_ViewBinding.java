/*
 * Binds the four views of a RecommendAdapter row (container, cover, title, author) into its
 * ViewHolder, and releases them on unbind. unbind works only once, because target is nulled on the
 * first call.
 */
package com.jallevel.ui.find.tab.choice;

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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * A Robust patch stored here may intercept unbind through PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing from the row or the view has a different class. The quoted
    // text names the field in that message.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 1462, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    RecommendAdapter.ViewHolder target = this.target;
    // A repeat call throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the holder no longer holds the row views.
    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvAuthor = null;
  }
}
