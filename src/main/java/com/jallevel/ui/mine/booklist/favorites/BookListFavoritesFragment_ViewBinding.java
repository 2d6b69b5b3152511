/*
 * Connects BookListFavoritesFragment's @BindView fields to views found under a source view, and
 * sends clicks on id_tv_null and id_tv_login to its onViewClicked. The constructor looks up each
 * required view by id and casts it to the field type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears the target reference, every bound field and
 * both listeners, and can succeed only once.
 */
package com.jallevel.ui.mine.booklist.favorites;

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
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListFavoritesFragment_ViewBinding implements Unbinder {
  private BookListFavoritesFragment target;

  /**
   * Kept so unbind can remove the click listener on the id_tv_null view.
   */
  private View view2131231060;

  /**
   * Kept so unbind can remove the click listener on the id_tv_login view.
   */
  private View view2131231039;

  @UiThread
  public BookListFavoritesFragment_ViewBinding(final BookListFavoritesFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, naming the field, if the id is absent or the view has
    // another type, so the layout must hold every id bound here.
    target.imgNull = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'imgNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_null, "field 'idTvNull' and method 'onViewClicked'");
    target.idTvNull = Utils.castView(view, R.id.id_tv_null, "field 'idTvNull'", TextView.class);
    view2131231060 = view;
    // DebouncingOnClickListener ignores further clicks for a short moment after one is accepted,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1809, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login, "field 'idTvLogin' and method 'onViewClicked'");
    target.idTvLogin = Utils.castView(view, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1810, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(clicked);
      }
    });
    target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1808, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    BookListFavoritesFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNull = null;
    target.idTvNull = null;
    target.idTvLogin = null;
    target.idLlNull = null;
    target.idRv = null;
    target.idSrl = null;

    // The listeners are cleared through the stored views, since the target's fields are already
    // null at this point.
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
  }
}
