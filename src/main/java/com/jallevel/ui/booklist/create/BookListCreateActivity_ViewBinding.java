/*
 * Connects BookListCreateActivity's @BindView fields to views found under a root view and sends
 * clicks on four of them to onViewClicked. The constructor looks up each required view and casts
 * it. For the clickable views it also keeps the view, so unbind can later detach the listener.
 * unbind nulls the activity's view fields, removes the listeners, and can succeed only once per
 * binding.
 */
package com.jallevel.ui.booklist.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListCreateActivity_ViewBinding implements Unbinder {
    /**
     * The same PatchProxy redirect as the activity, checked in each method of this class and its
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private BookListCreateActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. The activity fields
     * are nulled separately.
     */
    private View backClickView;
    private View shelfClickView;
    private View searchClickView;
    private View toolbarRightClickView;

    @UiThread
    public BookListCreateActivity_ViewBinding(BookListCreateActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListCreateActivity_ViewBinding(final BookListCreateActivity activity, View source) {
        this.target = activity;

        View view;
        // The description string appears in the exception ButterKnife throws when the id is
        // missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        activity.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener ignores further clicks on any of its instances until the
        // current click has been handled, so a double tap does not start two pickers or two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1041, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All four views share onViewClicked, which branches on the view id.
                activity.onViewClicked(v);
            }
        });
        // Views without a click handler need only the typed lookup.
        activity.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        activity.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        activity.idEtName = Utils.findRequiredViewAsType(source, R.id.id_et_name, "field 'idEtName'", EditText.class);
        activity.idEtSummary = Utils.findRequiredViewAsType(source, R.id.id_et_summary, "field 'idEtSummary'", EditText.class);
        activity.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_shelf, "field 'idBtnShelf' and method 'onViewClicked'");
        activity.idBtnShelf = Utils.castView(view, R.id.id_btn_shelf, "field 'idBtnShelf'", Button.class);
        shelfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1042, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_search, "field 'idBtnSearch' and method 'onViewClicked'");
        activity.idBtnSearch = Utils.castView(view, R.id.id_btn_search, "field 'idBtnSearch'", Button.class);
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1043, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_toolbar_right, "field 'idTvToolbarRight' and method 'onViewClicked'");
        activity.idTvToolbarRight = Utils.castView(view, R.id.id_tv_toolbar_right, "field 'idTvToolbarRight'", TextView.class);
        toolbarRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1044, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(v);
            }
        });
        activity.idTvLength = Utils.findRequiredViewAsType(source, R.id.id_tv_length, "field 'idTvLength'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookListCreateActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of silently clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above catches any later call.
        this.target = null;

        // Nulling these fields drops the activity's references to its view tree.
        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idEtName = null;
        target.idEtSummary = null;
        target.idRv = null;
        target.idBtnShelf = null;
        target.idBtnSearch = null;
        target.idTvToolbarRight = null;
        target.idTvLength = null;

        // The listeners capture the activity, so removing them stops the views from holding it.
        backClickView.setOnClickListener(null);
        backClickView = null;
        shelfClickView.setOnClickListener(null);
        shelfClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        toolbarRightClickView.setOnClickListener(null);
        toolbarRightClickView = null;
    }
}
