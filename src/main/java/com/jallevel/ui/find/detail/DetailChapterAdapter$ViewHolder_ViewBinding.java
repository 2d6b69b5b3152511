/*
 * Binds the three views of a DetailChapterAdapter.ViewHolder by resource id and clears them again
 * on unbind. The constructor finds each view in source and stores it in the holder's fields;
 * unbind nulls those fields and this binding's target, so it can run only once.
 */
package com.jallevel.ui.find.detail;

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

public class DetailChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private DetailChapterAdapter.ViewHolder target;

  @UiThread
  public DetailChapterAdapter$ViewHolder_ViewBinding(DetailChapterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has the wrong type; the
    // quoted text names the field in that error.
    target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the proxy reports isSupported, this returns before clearing any field.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1206, new Class[0], void.class).isSupported) {
      return;
    }

    DetailChapterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvChapter = null;
    target.idLl = null;
    target.idVLine = null;

  }
}
