/*
 * Binds BookScanActivity's views by id and routes clicks on the back icon, the right toolbar
 * button and the scan button to onViewClicked. unbind undoes all of this. Each required lookup
 * throws, naming the field or method in its description, if the view is missing or has the wrong
 * type. The three clickable views are kept in fields so that unbind can remove their listeners
 * after nulling the activity's view fields, and a second unbind throws IllegalStateException.
 */
package com.jallevel.module.book.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.victor.loading.rotate.RotateLoading;

public class BookScanActivity_ViewBinding implements Unbinder {
    private BookScanActivity target;
    private View viewToolbarRight;
    private View viewToolbarBack;
    private View viewScan;

    @UiThread
    public BookScanActivity_ViewBinding(BookScanActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookScanActivity_ViewBinding(final BookScanActivity target, View source) {
        this.target = target;

        View view;
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        // Looked up once as a plain View because it serves both as a field and as a click target;
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.id_tv_toolbar_right, "field 'idTvToolbarRight' and method 'onViewClicked'");
        target.idTvToolbarRight = Utils.castView(view, R.id.id_tv_toolbar_right, "field 'idTvToolbarRight'", TextView.class);
        viewToolbarRight = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idRlLoading = Utils.findRequiredViewAsType(source, R.id.id_rl_loading, "field 'idRlLoading'", RotateLoading.class);
        target.idTvCount = Utils.findRequiredViewAsType(source, R.id.id_tv_count, "field 'idTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_scan, "field 'idTvScan' and method 'onViewClicked'");
        target.idTvScan = Utils.castView(view, R.id.id_tv_scan, "field 'idTvScan'", TextView.class);
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back icon only gets a click handler; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind call fail the null check above.
        this.target = null;

        target.idTvTitle = null;
        target.idTvToolbarRight = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idRlLoading = null;
        target.idTvCount = null;
        target.idTvScan = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // click callbacks.
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
