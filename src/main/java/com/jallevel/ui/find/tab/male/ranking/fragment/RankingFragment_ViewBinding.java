/*
 * Looks up the fragment's RecyclerView and LoadingLayout in the source view by id and assigns them
 * to its fields. Lookup fails if either view is missing or has the wrong type. unbind nulls both
 * fields so the fragment holds no view references.
 */
package com.jallevel.ui.find.tab.male.ranking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.loadlayout.LoadingLayout;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind call throws instead of running
    // twice.
    this.target = null;

    target.idRv = null;
    target.idLlLoading = null;
  }
}
