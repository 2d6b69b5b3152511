/*
 * Fills the seven view fields of RecommendAdapter.ViewHolder from an inflated list row and clears
 * them again in unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * at once, and the message names the field. No listeners are attached, so the target is the only
 * reference kept between construction and unbind.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Robust热修复
   */
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The order of these lookups does not matter; each is independent and fails only on its own
    // id.
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", RoundImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a patch reports this call supported, the fields are left as they are and target stays
    // set.
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1888,new Class[0],Void.TYPE).isSupported){
      return;
    }
    RecommendAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws; target is nulled before its fields, so a cleared binding cannot
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvSummary = null;
    target.idTvData = null;
    target.idImgSelect = null;
  }
}
