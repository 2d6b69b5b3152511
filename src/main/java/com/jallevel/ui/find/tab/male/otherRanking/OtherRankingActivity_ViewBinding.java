/*
 * Wires OtherRankingActivity to its layout. The constructor finds five views by id, assigns them
 * to the activity's fields and sends back-icon taps to onViewClicked; unbind clears the fields and
 * removes that listener. The one-argument constructor searches the window's decor view, so it
 * works only after setContentView.
 */
package com.jallevel.ui.find.tab.male.otherRanking;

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
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OtherRankingActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OtherRankingActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View toolbarBackView;

    @UiThread
    public OtherRankingActivity_ViewBinding(OtherRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherRankingActivity_ViewBinding(final OtherRankingActivity target,
                                            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        // The view is found once and then cast, because it serves both as a field and as a click
        // source.
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        toolbarBackView = view;
        // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1532, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OtherRankingActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idLlLoading = null;

        // Removing the listener drops its reference to the activity, held through the final
        // target.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

    }
}
