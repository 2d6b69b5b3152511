/*
 * Fills the eight view fields of a MineBookListAdapter.ViewHolder from a row's root view, and
 * clears them again on unbind. The constructor looks up each view by resource id and fails if one
 * is missing or has the wrong type, then keeps the holder. unbind may run at most once afterwards,
 * because a second call finds no holder and throws.
 */
package com.jallevel.ui.mine.booklist;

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

public class MineBookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static hook handed to PatchProxy.proxy in unbind; the result it returns decides whether the
   * rest of that method runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder being bound; unbind sets it to null so that a repeated call is detected.
   */
  private MineBookListAdapter.ViewHolder target;

  @UiThread
  public MineBookListAdapter$ViewHolder_ViewBinding(MineBookListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent or the view is not a
    // LinearLayout.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idTvRemove = Utils.findRequiredViewAsType(source, R.id.id_tv_remove, "field 'idTvRemove'", TextView.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    // The divider is kept as a plain View, so no type check is made on it.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1744, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MineBookListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idTvRemove = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvSummary = null;
    target.idTvData = null;
    target.idVLine = null;
  }
}
