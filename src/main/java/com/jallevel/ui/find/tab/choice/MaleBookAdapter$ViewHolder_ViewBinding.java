/*
 * Looks up the nine child views of a MaleBookAdapter row by id and stores them in the ViewHolder.
 * unbind releases them again and is allowed only once. After that call the binding keeps no holder
 * reference.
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

public class MaleBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * A Robust patch stored here can take over unbind when PatchProxy.proxy reports the call as
   * supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Non-null from construction until the first unbind; null afterwards means the views were
   * already released.
   */
  private MaleBookAdapter.ViewHolder target;

  @UiThread
  public MaleBookAdapter$ViewHolder_ViewBinding(MaleBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not the expected
    // class. The string names the failing field.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
    target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
    // The divider is looked up as a plain View, with no class check.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 1456, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MaleBookAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the null check above.
    this.target = null;

    // Dropping these references lets the holder stop pointing at the row's views.
    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvStatus = null;
    target.idTvSummary = null;
    target.idTvWord = null;
    target.idTvRead = null;
    target.idVLine = null;
  }
}
