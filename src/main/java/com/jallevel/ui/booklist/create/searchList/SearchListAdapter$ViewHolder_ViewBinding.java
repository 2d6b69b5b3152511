/*
 * Wires the seven child views of one search-result row into the row holder's fields, then detaches
 * them again. The constructor looks up each view by id under the row's root view and casts it to
 * the field's widget type. unbind reverses that by dropping every field reference, and it can run
 * only once per binding object.
 */
package com.jallevel.ui.booklist.create.searchList;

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

public class SearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private SearchListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from the inflated row
   * or the view has another type. The row layout and the holder's fields must therefore stay in
   * step.
   */
  @UiThread
  public SearchListAdapter$ViewHolder_ViewBinding(SearchListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch is registered through changeQuickRedirect and reports support, the patched code
    // takes over and the unbinding below is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    SearchListAdapter.ViewHolder target = this.target;
    // target also serves as the "still bound" flag. It is cleared before the fields, so a second
    // unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgSelect = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvSummary = null;
    target.idTvData = null;
    target.idRl = null;
  }
}
