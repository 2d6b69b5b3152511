/*
 * Connects ShelfFragment's view fields to views found by id in source, and routes clicks on four
 * views to onViewClicked. The constructor fills the fields and keeps each clicked view, so that
 * unbind can later detach its listener and clear every field. Each guarded method first asks
 * PatchProxy, through the static changeQuickRedirect, whether a patch handles the call, and
 * returns without running its own body if so.
 */
package com.jallevel.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfFragment_ViewBinding implements Unbinder {
  /**
   * Null unless assigned from elsewhere; PatchProxy consults it in each guarded method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private ShelfFragment target;

  /**
   * Clicked views are held only so that unbind can remove their listeners.
   */
  private View view2131230869;

  private View view2131230874;

  private View view2131231039;

  private View view2131231060;

  @UiThread
  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, quoting the field name in its message.
    target.idRlToolbar = Utils.findRequiredView(source, R.id.id_rl_toolbar, "field 'idRlToolbar'");
    view = Utils.findRequiredView(source, R.id.id_img_more, "field 'idImgMore' and method 'onViewClicked'");
    // castView also checks that the view is an ImageView.
    target.idImgMore = Utils.castView(view, R.id.id_img_more, "field 'idImgMore'", ImageView.class);
    view2131230869 = view;
    // The debouncing base class filters rapid repeat clicks before doClick; all four views call
    // the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When a patch supports the call, the click is not forwarded.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1989, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
    target.idImgSearch = Utils.castView(view, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1990, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_login, "field 'idTvLogin' and method 'onViewClicked'");
    target.idTvLogin = Utils.castView(view, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1991, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // id_tv_null has no fragment field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.id_tv_null, "method 'onViewClicked'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1992, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1988, new Class[0], void.class).isSupported) {
      return;
    }
    ShelfFragment target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any further unbind fail fast.
    this.target = null;

    target.idRlToolbar = null;
    target.idImgMore = null;
    target.idImgSearch = null;
    target.idTvTitle = null;
    target.idSrl = null;
    target.idLlNull = null;
    target.idTvLogin = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
  }
}
