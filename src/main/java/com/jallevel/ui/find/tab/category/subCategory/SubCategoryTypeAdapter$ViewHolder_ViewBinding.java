/*
 * Binds the type label TextView of a SubCategoryTypeAdapter row holder to the inflated row, and
 * clears that field again on unbind, which may run only once per binding.
 */
package com.jallevel.ui.find.tab.category.subCategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategoryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private SubCategoryTypeAdapter.ViewHolder target;

  @UiThread
  public SubCategoryTypeAdapter$ViewHolder_ViewBinding(SubCategoryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row has no id_tv_type view or that view is not a TextView; the
    // quoted field name is put into that error message.
    target.idTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'idTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1394, new Class[0], void.class).isSupported) {
      return;
    }
    SubCategoryTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind call fail the check above.
    this.target = null;

    target.idTvType = null;
  }
}
