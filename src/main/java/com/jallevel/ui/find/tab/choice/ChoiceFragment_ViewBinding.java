/*
 * Connects ChoiceFragment to the views in its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches click listeners
 * that all forward to target.onViewClicked, and unbind later clears both the fields and the
 * listeners. The twelve clickable views are also kept in this object's own fields, because unbind
 * must detach their listeners and eight of them have no fragment field at all. Construction and
 * unbind are a one-shot pair: after unbind the target is null, and a second unbind throws.
 */
package com.jallevel.ui.find.tab.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Redirect hook read by unbind's PatchProxy.proxy call; each click listener below declares its
   * own field of the same name, which its own proxy call reads instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fragment whose fields this object fills in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ChoiceFragment target;

  /**
   * Each View field from here down holds a view that received a click listener, so unbind can
   * later detach that listener.
   */
  private View moreView;

  private View maleButtonView;

  private View femaleButtonView;

  private View refreshView;

  /**
   * The four male and four female row containers are bound only as click targets, with no fragment
   * field, so these references are the only handles unbind has to them.
   */
  private View maleView0;

  private View maleView1;

  private View maleView2;

  private View maleView3;

  private View femaleView0;

  private View femaleView1;

  private View femaleView2;

  private View femaleView3;

  /**
   * Must run on the UI thread with source as the root of the fragment's layout. Lookups run in
   * order, and the first id that is missing from source, or bound to a view of the wrong type,
   * throws an exception whose message includes the quoted description. Any fields assigned before
   * that point stay set on the fragment.
   */
  @UiThread
  public ChoiceFragment_ViewBinding(final ChoiceFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, so the raw view can be
    // stored for unbind after castView has checked its type.
    View view;
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idRvRecommend = Utils.findRequiredViewAsType(source, R.id.id_rv_recommend, "field 'idRvRecommend'", RecyclerView.class);
    target.idImgTip = Utils.findRequiredViewAsType(source, R.id.id_img_tip, "field 'idImgTip'", ImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    // For clickable fields the lookup is split in two: findRequiredView gets the untyped view for
    // the listener, then castView checks that it is a TextView before storing it in the fragment.
    view = Utils.findRequiredView(source, R.id.id_tv_more, "field 'idTvMore' and method 'onViewClicked'");
    target.idTvMore = Utils.castView(view, R.id.id_tv_more, "field 'idTvMore'", TextView.class);
    moreView = view;
    // Debouncing listener: after a click, further clicks are ignored until a re-enable posted to
    // the main thread has run, and ButterKnife shares that flag across all such listeners. The
    // anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // If this listener's changeQuickRedirect is set and PatchProxy reports the call as
        // supported, the click is consumed here and the fragment is never called. Each call site
        // passes its own distinct integer constant.
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1424,new Class[]{View.class},Void.TYPE).isSupported) return;
        // All twelve listeners call the same handler with the clicked view, so onViewClicked has
        // to branch on the view's id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.idRvBookList = Utils.findRequiredViewAsType(source, R.id.id_rv_book_list, "field 'idRvBookList'", RecyclerView.class);
    target.idTvMale0 = Utils.findRequiredViewAsType(source, R.id.id_tv_male_0, "field 'idTvMale0'", TextView.class);
    target.idTvMale0Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_male_0_indicator, "field 'idTvMale0Indicator'", TextView.class);
    target.idTvMale1 = Utils.findRequiredViewAsType(source, R.id.id_tv_male_1, "field 'idTvMale1'", TextView.class);
    target.idTvMale1Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_male_1_indicator, "field 'idTvMale1Indicator'", TextView.class);
    target.idTvMale2 = Utils.findRequiredViewAsType(source, R.id.id_tv_male_2, "field 'idTvMale2'", TextView.class);
    target.idTvMale2Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_male_2_indicator, "field 'idTvMale2Indicator'", TextView.class);
    target.idTvMale3 = Utils.findRequiredViewAsType(source, R.id.id_tv_male_3, "field 'idTvMale3'", TextView.class);
    target.idTvMale3Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_male_3_indicator, "field 'idTvMale3Indicator'", TextView.class);
    target.idRvMale = Utils.findRequiredViewAsType(source, R.id.id_rv_male, "field 'idRvMale'", RecyclerView.class);
    // The male and female buttons follow the same pattern as idTvMore: the fragment stores them
    // typed as Button, and this object keeps the raw View for unbind.
    view = Utils.findRequiredView(source, R.id.id_btn_male, "field 'idBtnMale' and method 'onViewClicked'");
    target.idBtnMale = Utils.castView(view, R.id.id_btn_male, "field 'idBtnMale'", Button.class);
    maleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1428,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    target.idTvFemale0 = Utils.findRequiredViewAsType(source, R.id.id_tv_female_0, "field 'idTvFemale0'", TextView.class);
    target.idTvFemale0Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_female_0_indicator, "field 'idTvFemale0Indicator'", TextView.class);
    target.idTvFemale1 = Utils.findRequiredViewAsType(source, R.id.id_tv_female_1, "field 'idTvFemale1'", TextView.class);
    target.idTvFemale1Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_female_1_indicator, "field 'idTvFemale1Indicator'", TextView.class);
    target.idTvFemale2 = Utils.findRequiredViewAsType(source, R.id.id_tv_female_2, "field 'idTvFemale2'", TextView.class);
    target.idTvFemale2Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_female_2_indicator, "field 'idTvFemale2Indicator'", TextView.class);
    target.idTvFemale3 = Utils.findRequiredViewAsType(source, R.id.id_tv_female_3, "field 'idTvFemale3'", TextView.class);
    target.idTvFemale3Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_female_3_indicator, "field 'idTvFemale3Indicator'", TextView.class);
    target.idRvFemale = Utils.findRequiredViewAsType(source, R.id.id_rv_female, "field 'idRvFemale'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_female, "field 'idBtnFemale' and method 'onViewClicked'");
    target.idBtnFemale = Utils.castView(view, R.id.id_btn_female, "field 'idBtnFemale'", Button.class);
    femaleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1429,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    target.idImgRefresh = Utils.findRequiredViewAsType(source, R.id.id_img_refresh, "field 'idImgRefresh'", ImageView.class);
    // Clicks are taken by the LinearLayout that wraps the refresh area; idImgRefresh above is
    // bound only as a field and gets no listener.
    view = Utils.findRequiredView(source, R.id.id_ll_refresh, "field 'idLlRefresh' and method 'onViewClicked'");
    target.idLlRefresh = Utils.castView(view, R.id.id_ll_refresh, "field 'idLlRefresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1430,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    target.idRvGuess = Utils.findRequiredViewAsType(source, R.id.id_rv_guess, "field 'idRvGuess'", RecyclerView.class);
    // From here on the row containers are bound for clicks only. Their description names only the
    // method, so an error for a missing id points at the handler, not at a field.
    view = Utils.findRequiredView(source, R.id.id_ll_male_0, "method 'onViewClicked'");
    maleView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1431,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_male_1, "method 'onViewClicked'");
    maleView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1432,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_male_2, "method 'onViewClicked'");
    maleView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1433,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_male_3, "method 'onViewClicked'");
    maleView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1434,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_female_0, "method 'onViewClicked'");
    femaleView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1435,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_female_1, "method 'onViewClicked'");
    femaleView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1425,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_female_2, "method 'onViewClicked'");
    femaleView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1426,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_female_3, "method 'onViewClicked'");
    femaleView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1427,new Class[]{View.class},Void.TYPE).isSupported) return;
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound. Fragment fields are nulled first. Then each
   * listener is removed before its reference is dropped, so the views no longer hold listeners
   * that capture the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // When a redirect is supported, the whole unbind is skipped, and target and every binding stay
    // in place.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1423,new Class[0],Void.TYPE).isSupported) return;
    ChoiceFragment target = this.target;
    // A null target means unbind has already run, so calling it twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call sees the binding as released even if a step
    // below throws.
    this.target = null;

    // Only fragment fields that the constructor assigned are cleared here; the eight row
    // containers never had fragment fields.
    target.idLlLoading = null;
    target.idSrl = null;
    target.idRvRecommend = null;
    target.idImgTip = null;
    target.idTvTitle = null;
    target.idTvMore = null;
    target.idRvBookList = null;
    target.idTvMale0 = null;
    target.idTvMale0Indicator = null;
    target.idTvMale1 = null;
    target.idTvMale1Indicator = null;
    target.idTvMale2 = null;
    target.idTvMale2Indicator = null;
    target.idTvMale3 = null;
    target.idTvMale3Indicator = null;
    target.idRvMale = null;
    target.idBtnMale = null;
    target.idTvFemale0 = null;
    target.idTvFemale0Indicator = null;
    target.idTvFemale1 = null;
    target.idTvFemale1Indicator = null;
    target.idTvFemale2 = null;
    target.idTvFemale2Indicator = null;
    target.idTvFemale3 = null;
    target.idTvFemale3Indicator = null;
    target.idRvFemale = null;
    target.idBtnFemale = null;
    target.idImgRefresh = null;
    target.idLlRefresh = null;
    target.idRvGuess = null;

    // These calls dereference every listener field without a null check, so they rely on the
    // constructor having completed.
    moreView.setOnClickListener(null);
    moreView = null;
    maleButtonView.setOnClickListener(null);
    maleButtonView = null;
    femaleButtonView.setOnClickListener(null);
    femaleButtonView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    maleView0.setOnClickListener(null);
    maleView0 = null;
    maleView1.setOnClickListener(null);
    maleView1 = null;
    maleView2.setOnClickListener(null);
    maleView2 = null;
    maleView3.setOnClickListener(null);
    maleView3 = null;
    femaleView0.setOnClickListener(null);
    femaleView0 = null;
    femaleView1.setOnClickListener(null);
    femaleView1 = null;
    femaleView2.setOnClickListener(null);
    femaleView2 = null;
    femaleView3.setOnClickListener(null);
    femaleView3 = null;
  }
}
