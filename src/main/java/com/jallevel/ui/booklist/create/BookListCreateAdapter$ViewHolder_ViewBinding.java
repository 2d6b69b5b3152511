/*
 * Binds the six view fields of a BookListCreateAdapter.ViewHolder to views found under a row's
 * root view, and clears them again. The constructor looks up each view by id, stores it on the
 * holder and keeps the holder in target. unbind then nulls every field and drops target, so a
 * holder can be unbound only once.
 */
package com.jallevel.ui.booklist.create;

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

public class BookListCreateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BookListCreateAdapter.ViewHolder target;

  @UiThread
  public BookListCreateAdapter$ViewHolder_ViewBinding(BookListCreateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    target.idTvRemove = Utils.findRequiredViewAsType(source, R.id.id_tv_remove, "field 'idTvRemove'", TextView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvReview = Utils.findRequiredViewAsType(source, R.id.id_tv_review, "field 'idTvReview'", TextView.class);
    // idVLine is fetched without a type check because the holder declares it as a plain View.
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as handled, the body below is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1051, new Class[0], void.class).isSupported) {
      return;
    }
    BookListCreateAdapter.ViewHolder target = this.target;
    // Because target is set to null just below, any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvRemove = null;
    target.idTvName = null;
    target.idTvReview = null;
    target.idVLine = null;
  }
}
