/*
 * Wires the directory screen's views to fields of a DetailDirectoryActivity and routes two clicks
 * to it. The constructor finds each required view under a root view, casts it into the activity's
 * field, and attaches debounced listeners to the back button and the sort layout. It keeps those
 * two views so unbind can detach their listeners later. unbind may run only once: it nulls the
 * activity's view fields and removes both listeners, so the views stop referring back to the
 * activity.
 */
package com.jallevel.ui.find.detail.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.VerticalSeekBar;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryActivity_ViewBinding implements Unbinder {
  /**
   * When a patch sets this hook, each PatchProxy guard in this class can take over its method and
   * skip the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private DetailDirectoryActivity target;

  private View toolbarBackView;

  private View sortLayoutView;

  @UiThread
  public DetailDirectoryActivity_ViewBinding(DetailDirectoryActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDirectoryActivity_ViewBinding(final DetailDirectoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in its message, if the layout lacks this id, so a
    // missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    // Kept so unbind can remove this listener, which holds a reference to target.
    toolbarBackView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        // If a patch handles the click, the normal call to the activity is skipped.
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1272, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(clicked);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
    target.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idVsb = Utils.findRequiredViewAsType(source, R.id.id_vsb, "field 'idVsb'", VerticalSeekBar.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    // The sort row is only clicked and has no field in the activity, so it is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.id_ll_sort, "method 'onViewClicked'");
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1273, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1271, new Class[0], void.class).isSupported) {
      return;
    }
    DetailDirectoryActivity target = this.target;
    // A second unbind throws, because the first one already released the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idTvNum = null;
    target.idTvSort = null;
    target.idRv = null;
    target.idVsb = null;
    target.idLlLoading = null;

    // Detaching the listeners drops the anonymous classes' hold on target, which the field
    // clearing alone would leave in place.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
  }
}
