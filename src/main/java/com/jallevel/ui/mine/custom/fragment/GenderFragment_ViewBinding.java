/*
 * Connects GenderFragment's two gender images to its fields and to one click handler, and undoes
 * both in unbind. The constructor looks up each required view in source and casts it to ImageView.
 * It stores the view on the fragment and also keeps it here, so that unbind can later detach the
 * listener. Both images forward clicks to the same onViewClicked, which must tell them apart by
 * view id. unbind may run only once for each binding.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GenderFragment_ViewBinding implements Unbinder {
  /**
   * Robust热修复
   */
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks this binding as
   * already cleared.
   */
  private GenderFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; cleared there.
   */
  private View maleView;
  private View femaleView;

  @UiThread
  public GenderFragment_ViewBinding(final GenderFragment fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.id_img_male, "field 'idImgMale' and method 'onViewClicked'");
    fragment.idImgMale = Utils.castView(view, R.id.id_img_male, "field 'idImgMale'", ImageView.class);
    maleView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * Robust热修复
       */
      public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When an installed patch reports the call as supported, the patch has handled the click
        // and the fragment is not called.
        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false,1881,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_female, "field 'idImgFemale' and method 'onViewClicked'");
    fragment.idImgFemale = Utils.castView(view, R.id.id_img_female, "field 'idImgFemale'", ImageView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      /**
       * Robust热修复
       */
      public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false,1882,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,1880,new Class[0],Void.TYPE).isSupported){
      return;
    }
    GenderFragment target = this.target;
    // A second call to unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgMale = null;
    target.idImgFemale = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment once the
    // binding is cleared.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
  }
}
