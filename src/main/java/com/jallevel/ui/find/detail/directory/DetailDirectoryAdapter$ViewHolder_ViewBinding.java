/*
 * Fills the two view fields of a DetailDirectoryAdapter.ViewHolder from its item view, and clears
 * them again in unbind. The constructor throws if the item layout lacks either id or holds a view
 * of the wrong type. unbind throws if it is called a second time on the same binding.
 */
package com.jallevel.ui.find.detail.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private DetailDirectoryAdapter.ViewHolder target;

  @UiThread
  public DetailDirectoryAdapter$ViewHolder_ViewBinding(DetailDirectoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also casts, so a row layout with a different view type under this id fails here.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1279, new Class[0], void.class).isSupported) {
      return;
    }
    DetailDirectoryAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.idLl = null;
    target.idTvChapter = null;
  }
}
