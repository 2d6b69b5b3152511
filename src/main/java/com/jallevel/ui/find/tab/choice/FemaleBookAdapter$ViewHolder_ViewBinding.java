/*
 * Fills the fields of a FemaleBookAdapter.ViewHolder from its item view and clears them on unbind.
 * ButterKnife.bind in the holder's constructor finds and creates this binding by its class name.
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

public class FemaleBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private FemaleBookAdapter.ViewHolder target;

  /**
   * Every lookup is required, so an item layout that lacks any of these nine ids, or holds one of
   * the wrong type, throws before the holder can be used.
   */
  @UiThread
  public FemaleBookAdapter$ViewHolder_ViewBinding(FemaleBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
    target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
    // idVLine is stored as a plain View, so only its presence is checked, not its type.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A supported redirect skips the whole unbind and leaves the holder's fields set.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1444,new Class[0],Void.TYPE).isSupported) return;
    FemaleBookAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
