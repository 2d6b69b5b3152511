/*
 * Connects HistoryReadActivity's annotated fields and back-button handler to views found in a
 * layout, and releases them again. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each required view by id, stores it in the activity's fields and
 * wires the back button to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.jallevel.ui.mine.history;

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

public class HistoryReadActivity_ViewBinding implements Unbinder {
  private HistoryReadActivity target;

  private View idImgToolbarBackView;

  @UiThread
  public HistoryReadActivity_ViewBinding(HistoryReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryReadActivity_ViewBinding(final HistoryReadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    // Kept here so unbind can still remove the listener after the activity's field has been
    // cleared.
    idImgToolbarBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryReadActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRlToolbar = null;
    target.idRv = null;

    idImgToolbarBackView.setOnClickListener(null);
    idImgToolbarBackView = null;
  }
}
