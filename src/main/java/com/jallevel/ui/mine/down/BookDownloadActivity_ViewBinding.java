/*
 * Wires the views of a book-download screen into its activity and routes back-button clicks to the
 * activity's onViewClicked. The constructor looks up each required view by id, stores it in the
 * activity's fields and installs the click listener; unbind later clears those fields and the
 * listener. Both doClick and unbind first ask PatchProxy whether a hot patch handles the call, and
 * run their own body only when it does not.
 */
package com.jallevel.ui.mine.down;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Static redirect consulted by PatchProxy; while it reports a call as supported, the method's
     * own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookDownloadActivity target;
    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View view7f0800a1;

    @UiThread
    public BookDownloadActivity_ViewBinding(BookDownloadActivity bookDownloadActivity) {
        // Uses the window's decor view as root, so ids are searched across the activity's whole
        // layout.
        this(bookDownloadActivity, bookDownloadActivity.getWindow().getDecorView());
    }

    @UiThread
    public BookDownloadActivity_ViewBinding(final BookDownloadActivity bookDownloadActivity, View view) {
        this.target = bookDownloadActivity;
        // Throws if the id is absent; the quoted text names the field and method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        bookDownloadActivity.idImgToolbarBack = Utils.castView(findRequiredView, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.view7f0800a1 = findRequiredView;
        // The debouncing listener drops rapid repeat clicks before doClick runs.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1937, new Class[]{View.class}, Void.TYPE).isSupported) {
                    bookDownloadActivity.onViewClicked();
                }
            }
        });
        bookDownloadActivity.idTvTitle = Utils.findRequiredViewAsType(view, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        bookDownloadActivity.idRlToolbar = Utils.findRequiredViewAsType(view, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        bookDownloadActivity.idRv = Utils.findRequiredViewAsType(view, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1936, new Class[0], Void.TYPE).isSupported) {
            BookDownloadActivity bookDownloadActivity = this.target;
            // A null target means unbind already ran, so a second call throws.
            if (bookDownloadActivity != null) {
                this.target = null;
                bookDownloadActivity.idImgToolbarBack = null;
                bookDownloadActivity.idTvTitle = null;
                bookDownloadActivity.idRlToolbar = null;
                bookDownloadActivity.idRv = null;
                // Removing the listener drops its captured reference to the activity.
                this.view7f0800a1.setOnClickListener(null);
                this.view7f0800a1 = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
