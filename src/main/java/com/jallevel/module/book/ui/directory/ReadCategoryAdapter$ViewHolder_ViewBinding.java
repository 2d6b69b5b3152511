/*
 * Looks up one chapter row's container and two text views by resource id and stores them on a
 * ReadCategoryAdapter.ViewHolder. unbind clears those fields again.
 */
package com.jallevel.module.book.ui.directory;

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

public class ReadCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ReadCategoryAdapter.ViewHolder target;

  @UiThread
  public ReadCategoryAdapter$ViewHolder_ViewBinding(ReadCategoryAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can null out exactly the fields set here.
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // has a different type.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
    target.idTvCache = Utils.findRequiredViewAsType(source, R.id.id_tv_cache, "field 'idTvCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 435, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ReadCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idTvChapter = null;
    target.idTvCache = null;
  }
}
