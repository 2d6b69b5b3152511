/*
 * Connects RecommendFragment's back button, list and confirm button to its fields, and routes
 * clicks on back, confirm and skip to the fragment's onViewClicked. Each view that gets a listener
 * is also kept in its own field here, so unbind can detach it. The list gets no listener and is
 * only assigned. unbind clears the fragment's three fields and removes the three listeners, and it
 * may run only once.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Robust热修复
   */
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  private RecommendFragment target;

  private View backView;
  private View confirmView;
  /**
   * The skip button has no field on the fragment, so this reference exists only to remove its
   * listener in unbind.
   */
  private View skipView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.id_btn_back, "field 'idBtnBack' and method 'onViewClicked'");
    fragment.idBtnBack = Utils.castView(view, R.id.id_btn_back, "field 'idBtnBack'", Button.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * Robust热修复
       */
      public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // If an installed patch reports the click as supported, the fragment's handler is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false,1903,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        fragment.onViewClicked(v);
      }
    });
    // Looked up by type and given no click listener, so no view is kept for it.
    fragment.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
    fragment.idBtnConfirm = Utils.castView(view, R.id.id_btn_confirm, "field 'idBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * Robust热修复
       */
      public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false,1904,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        fragment.onViewClicked(v);
      }
    });
    // Only the method is bound here; the description names no field, because the fragment does not
    // store this button.
    view = Utils.findRequiredView(source, R.id.id_btn_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * Robust热修复
       */
      public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false,1905,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch handles unbind, the fields and listeners stay in place and target is not
    // cleared.
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1902,new Class[0],Void.TYPE).isSupported){
      return;
    }
    RecommendFragment target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idBtnBack = null;
    target.idRv = null;
    target.idBtnConfirm = null;

    // Removing each listener drops that anonymous listener's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
