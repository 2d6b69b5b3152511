/*
 * Looks up the activity's views by id under a root view, stores them in its package-private
 * fields, and sends clicks on the back, share, collection and edit views to
 * BookListDetailActivity.onViewClicked, which dispatches on the view id. The one-argument
 * constructor uses the window's decor view as root, so it needs setContentView to have run first,
 * as the activity's onCreate does before binding. The four clickable views are kept so unbind can
 * detach their listeners. unbind nulls every bound field and works only once, and a second call
 * throws IllegalStateException.
 */
package com.jallevel.ui.booklist.tab.detail;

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

public class BookListDetailActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by every PatchProxy.proxy guard here; a supported call returns before the
     * binding work runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound activity; unbind sets it to null, and that null marks the bindings as cleared.
     */
    private BookListDetailActivity target;

    /**
     * Held only so unbind can remove the click listener that was set on each of these views.
     */
    private View backView;
    private View rightView;
    private View collectionView;
    private View editView;

    @UiThread
    public BookListDetailActivity_ViewBinding(BookListDetailActivity target) {
        // Searches the whole window for the views, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListDetailActivity_ViewBinding(final BookListDetailActivity target, View source) {
        this.target = target;

        // A required lookup fails with a message naming the field if the id is missing or the view
        // has the wrong type.
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        View view;
        // Clickable views are found first and cast separately, because the same view is both
        // stored in a field and given a listener; the description names both uses.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        backView = view;
        // The debouncing listener calls doClick only for clicks it does not suppress, which adds
        // to the two-second guard inside onViewClicked for the collect button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1160, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All four listeners forward to the same onViewClicked, which chooses the action
                // by view id.
                target.onViewClicked(clickedView);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.id_tv_toolbar_right, "field 'idTvToolbarRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_right, "field 'idImgToolbarRight' and method 'onViewClicked'");
        target.idImgToolbarRight = Utils.castView(view, R.id.id_img_toolbar_right, "field 'idImgToolbarRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1161, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clickedView);
            }
        });
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_collection, "field 'idTvCollection' and method 'onViewClicked'");
        target.idTvCollection = Utils.castView(view, R.id.id_tv_collection, "field 'idTvCollection'", TextView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1162, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_edit, "field 'idTvEdit' and method 'onViewClicked'");
        target.idTvEdit = Utils.castView(view, R.id.id_tv_edit, "field 'idTvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1163, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clickedView);
            }
        });
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookListDetailActivity target = this.target;
        // A second unbind, or an unbind after clearing, throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call hits the check above.
        this.target = null;

        target.idLlLoading = null;
        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idTvToolbarRight = null;
        target.idImgToolbarRight = null;
        target.idRlToolbar = null;
        target.idTvName = null;
        target.idTvAuthor = null;
        target.idTvSummary = null;
        target.idTvData = null;
        target.idTvCollection = null;
        target.idTvEdit = null;
        target.idRv = null;

        // Removing each listener ensures the views no longer hold the anonymous listeners that
        // reference the activity.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
