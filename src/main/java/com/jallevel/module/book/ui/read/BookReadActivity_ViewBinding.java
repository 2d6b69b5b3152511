/*
 * Wires the book-reading screen's views to a BookReadActivity. The constructor finds each view by
 * resource id, stores typed references in the activity's fields, and gives nine of the views click
 * listeners. All nine listeners call the activity's single onViewClicked handler, which receives
 * the tapped View to tell them apart. The views with listeners are also kept in this object's own
 * fields, so unbind can detach those listeners and clear the activity's view fields, once per
 * binding. Every method and listener first offers its call to PatchProxy, which can take over the
 * body.
 */
package com.jallevel.module.book.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.module.book.widget.page.PageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookReadActivity_ViewBinding implements Unbinder {
  /**
   * Redirect hook read by PatchProxy. When no redirect is installed, each guarded call falls
   * through to its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Activity being bound. It is set by the constructor and nulled by unbind, so null here means
   * the bindings were already cleared.
   */
  private BookReadActivity target;

  /**
   * Held only so unbind can remove this view's listener. The eight View fields below follow the
   * same rule.
   */
  private View refreshView;

  private View moreView;

  private View changeResView;

  private View cacheView;

  private View nightModeView;

  private View toolbarBackView;

  private View changeVoiceView;

  private View categoryView;

  private View settingView;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    // Binds against the window's decor view. The activity's content view must therefore already be
    // set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(final BookReadActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance can be cast, saved and given a
    // listener.
    View view;
    // A required lookup throws IllegalStateException if the id is absent from the source tree or
    // the view has the wrong type. The quoted description names the field in that error, so a
    // layout missing one of these ids fails here instead of leaving a null field.
    target.idAblTopMenu = Utils.findRequiredViewAsType(source, R.id.id_abl_top_menu, "field 'idAblTopMenu'", AppBarLayout.class);
    target.idLlFeedBack = Utils.findRequiredViewAsType(source, R.id.id_ll_feedback, "field 'idLlFeedBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_refresh, "field 'idImgRefresh' and method 'onViewClicked'");
    target.idImgRefresh = Utils.castView(view, R.id.id_img_refresh, "field 'idImgRefresh'", ImageView.class);
    refreshView = view;
    // DebouncingOnClickListener drops any click that arrives before the previous click's
    // re-enable, posted to the main thread, has run. Its guard is shared across all such
    // listeners, so two quick taps on different buttons deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // If PatchProxy reports the call as supported, a patch handled it and onViewClicked is
        // skipped. Each listener passes its own number, with the tapped View as the only argument.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 503, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_more, "field 'idImgMore' and method 'onViewClicked'");
    target.idImgMore = Utils.castView(view, R.id.id_img_more, "field 'idImgMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 504, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    target.idTvCacheInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_info, "field 'idTvCacheInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_change_res, "field 'idImgChangeRes' and method 'onViewClicked'");
    target.idImgChangeRes = Utils.castView(view, R.id.id_img_change_res, "field 'idImgChangeRes'", ImageView.class);
    changeResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 505, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_cache, "field 'idImgCache' and method 'onViewClicked'");
    target.idImgCache = Utils.castView(view, R.id.id_img_cache, "field 'idImgCache'", ImageView.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 506, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    // The page view and the page tip are bound only as fields, and no listener is attached to them
    // here.
    target.idPvReadPage = Utils.findRequiredViewAsType(source, R.id.id_pv_read_page, "field 'idPvReadPage'", PageView.class);
    target.idTvPageTip = Utils.findRequiredViewAsType(source, R.id.id_tv_page_tip, "field 'idTvPageTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_night_mode, "field 'idImgNightMode' and method 'onViewClicked'");
    target.idImgNightMode = Utils.castView(view, R.id.id_img_night_mode, "field 'idImgNightMode'", ImageView.class);
    nightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 507, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    target.idLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.id_ll_bottom_menu, "field 'idLlBottomMenu'", LinearLayout.class);
    // This view and the three after it get a listener but no activity field. The activity can
    // reach them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 508, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_change_voice, "method 'onViewClicked'");
    changeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 509, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_category, "method 'onViewClicked'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 510, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 511, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch supports this call, it replaces the whole teardown, and the fields and
    // listeners stay as they are.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 502, new Class[0], Void.TYPE).isSupported) return;
    BookReadActivity target = this.target;
    // A second call throws, because the first call nulls target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views. Any later access to them
    // in the activity then sees null.
    target.idAblTopMenu = null;
    target.idLlFeedBack = null;
    target.idImgRefresh = null;
    target.idImgMore = null;
    target.idTvCacheInfo = null;
    target.idImgChangeRes = null;
    target.idImgCache = null;
    target.idPvReadPage = null;
    target.idTvPageTip = null;
    target.idImgNightMode = null;
    target.idLlBottomMenu = null;

    // Each anonymous listener captures the activity through target. Removing the listener stops a
    // view that outlives the binding from keeping the activity reachable.
    refreshView.setOnClickListener(null);
    refreshView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    changeResView.setOnClickListener(null);
    changeResView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    nightModeView.setOnClickListener(null);
    nightModeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    changeVoiceView.setOnClickListener(null);
    changeVoiceView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
