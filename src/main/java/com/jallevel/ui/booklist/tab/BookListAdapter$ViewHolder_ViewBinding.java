/*
 * Binds the seven views of one book-list row into the fields of a BookListAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by resource id inside the row view, and
 * unbind nulls the same fields. ButterKnife.bind in the ViewHolder constructor finds this class by
 * the holder's binary name plus _ViewBinding, so the name has to stay as it is.
 */
package com.jallevel.ui.booklist.tab;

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

public class BookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Hook checked by PatchProxy; when the proxy call reports isSupported, unbind returns before
   * running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private BookListAdapter.ViewHolder target;

  @UiThread
  public BookListAdapter$ViewHolder_ViewBinding(BookListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    // idVLine is a plain View, so no type check or cast is needed, only the lookup.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1127, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    BookListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvSummary = null;
    target.idTvData = null;
    target.idVLine = null;
  }
}
