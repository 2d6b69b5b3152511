/*
 * Binds BookListFragment's view fields from a source view and sends clicks on the three header
 * rows and the operate image to onViewClicked. Those clicks go through DebouncingOnClickListener,
 * which drops rapid repeat clicks. Each clickable view is also held in a field here, so unbind can
 * detach its listener later. unbind nulls the target's fields and these views. It works once per
 * binding object, and a second call throws IllegalStateException.
 */
package com.jallevel.ui.booklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;

public class BookListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private BookListFragment target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View view2131230871;

  private View view2131230913;

  private View view2131230925;

  private View view2131230934;

  @UiThread
  public BookListFragment_ViewBinding(final BookListFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from source or is not the given type. The quoted text names the
    // field in that failure message.
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idVpContent = Utils.findRequiredViewAsType(source, R.id.id_vp_content, "field 'idVpContent'", ViewPager.class);
    target.idTvRecommend = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend, "field 'idTvRecommend'", TextView.class);
    target.idTvRecommendIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_indicator, "field 'idTvRecommendIndicator'", TextView.class);
    // Clickable rows are fetched once and then cast, so the same view object serves as both the
    // field and the listener host.
    view2131230934 = Utils.findRequiredView(source, R.id.id_ll_recommend, "field 'idLlRecommend' and method 'onViewClicked'");
    target.idLlRecommend = Utils.castView(view2131230934, R.id.id_ll_recommend, "field 'idLlRecommend'", LinearLayout.class);
    // Each listener holds target, and unbind removes it to drop that reference.
    view2131230934.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.idTvNew = Utils.findRequiredViewAsType(source, R.id.id_tv_new, "field 'idTvNew'", TextView.class);
    target.idTvNewIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_new_indicator, "field 'idTvNewIndicator'", TextView.class);
    view2131230925 = Utils.findRequiredView(source, R.id.id_ll_new, "field 'idLlNew' and method 'onViewClicked'");
    target.idLlNew = Utils.castView(view2131230925, R.id.id_ll_new, "field 'idLlNew'", LinearLayout.class);
    view2131230925.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.idTvHot = Utils.findRequiredViewAsType(source, R.id.id_tv_hot, "field 'idTvHot'", TextView.class);
    target.idTvHotIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_indicator, "field 'idTvHotIndicator'", TextView.class);
    view2131230913 = Utils.findRequiredView(source, R.id.id_ll_hot, "field 'idLlHot' and method 'onViewClicked'");
    target.idLlHot = Utils.castView(view2131230913, R.id.id_ll_hot, "field 'idLlHot'", LinearLayout.class);
    view2131230913.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The operate image is bound the same way as the rows and shares onViewClicked, which picks
    // its case by view id.
    view2131230871 = Utils.findRequiredView(source, R.id.id_img_operate, "field 'idImgOperate' and method 'onViewClicked'");
    target.idImgOperate = Utils.castView(view2131230871, R.id.id_img_operate, "field 'idImgOperate'", ImageView.class);
    view2131230871.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListFragment target = this.target;
    // This guard makes a second unbind fail loudly instead of clearing fields of an already
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.idRlToolbar = null;
    target.idVpContent = null;
    target.idTvRecommend = null;
    target.idTvRecommendIndicator = null;
    target.idLlRecommend = null;
    target.idTvNew = null;
    target.idTvNewIndicator = null;
    target.idLlNew = null;
    target.idTvHot = null;
    target.idTvHotIndicator = null;
    target.idLlHot = null;
    target.idImgOperate = null;

    // Removing the listeners stops the views from calling onViewClicked on a fragment whose fields
    // are now null.
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
  }
}
