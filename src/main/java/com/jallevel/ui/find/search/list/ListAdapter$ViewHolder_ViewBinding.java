/*
 * Fills the view fields of a ListAdapter.ViewHolder from an inflated row and later clears them.
 * The constructor looks up each id under the source view with findRequiredViewAsType, which throws
 * with the quoted field name if an id is missing or the view has another type, and keeps the
 * holder in target. unbind works at most once per binding: it first asks PatchProxy whether the
 * call is handled elsewhere, and otherwise nulls target and then every view field.
 */
package com.jallevel.ui.find.search.list;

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

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static field handed to PatchProxy.proxy in unbind along with this instance and the call's
   * signature.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder being filled; null after a completed unbind, which is how a second unbind is detected.
   */
  private ListAdapter.ViewHolder target;

  @UiThread
  public ListAdapter$ViewHolder_ViewBinding(ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
    target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
    // The divider is bound with findRequiredView and no type check, because the field is a plain
    // View.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the proxy reports isSupported, unbind returns here without touching target, so every
    // view field stays bound.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1331, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ListAdapter.ViewHolder target = this.target;
    // Nulling this.target next means a second call lands here and throws instead of clearing
    // twice.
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
