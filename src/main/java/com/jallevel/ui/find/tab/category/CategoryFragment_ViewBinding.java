/*
 * Wires the four views of a CategoryFragment layout into the fragment's fields, and clears them
 * later. The constructor looks up each id in the source view and casts it to its type. It fails if
 * a view is missing or is of the wrong type. After unbind runs once, the fragment no longer holds
 * these views.
 */
package com.jallevel.ui.find.tab.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CategoryFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private CategoryFragment target;
  

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idRvMale = Utils.findRequiredViewAsType(source, R.id.id_rv_male, "field 'idRvMale'", RecyclerView.class);
    target.idRvFemale = Utils.findRequiredViewAsType(source, R.id.id_rv_female, "field 'idRvFemale'", RecyclerView.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a Robust patch is installed in changeQuickRedirect and supports this method, the patched
    // code runs instead and nothing below executes.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 1352,new Class[0],Void.TYPE).isSupported) return;
    CategoryFragment target = this.target;
    // A second call finds target null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idSrl = null;
    target.idRvMale = null;
    target.idRvFemale = null;
    target.idLlLoading = null;
  }
}
