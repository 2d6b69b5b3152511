/*
 * Looks up four image-and-layout view pairs in MainActivity's view tree, stores them in the
 * activity's fields, and sends clicks on each of the four layouts to the activity's single
 * onViewClicked method. The constructor does every lookup and attaches every listener in one pass.
 * unbind undoes this by nulling the activity fields and detaching the listeners, and it may run
 * only once per binding.
 */
package com.jallevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Static hook read by each PatchProxy.proxy call in this class; when PatchProxy reports a call
     * as supported, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private MainActivity target;

    /**
     * The four clickable views are kept here as well as in the activity, because unbind nulls the
     * activity fields first and still needs these to remove the listeners.
     */
    private View viewShelf;
    private View viewSearch;
    private View viewBooklist;
    private View viewMine;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so all eight ids must be present in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field, so a layout lacking any id stops the whole binding.
        activity.idImgShelf = Utils.findRequiredViewAsType(source, R.id.id_img_shelf, "field 'idImgShelf'", ImageView.class);

        // The layout view is fetched untyped first because it serves both as the typed
        // LinearLayout field and as the click source kept for unbind.
        View shelf = Utils.findRequiredView(source, R.id.id_ly_shelf, "field 'idLyShelf' and method 'onViewClicked'");
        activity.idLyShelf = Utils.castView(shelf, R.id.id_ly_shelf, "field 'idLyShelf'", LinearLayout.class);
        viewShelf = shelf;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released, so a fast double tap reaches onViewClicked once.
        shelf.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 975, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All four layouts call the same handler, so the activity must tell them apart
                // from the view it is passed.
                activity.onViewClicked(p0);
            }
        });
        activity.idImgSearch = Utils.findRequiredViewAsType(source, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);

        View search = Utils.findRequiredView(source, R.id.id_ly_search, "field 'idLySearch' and method 'onViewClicked'");
        activity.idLySearch = Utils.castView(search, R.id.id_ly_search, "field 'idLySearch'", LinearLayout.class);
        viewSearch = search;
        search.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 976, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(p0);
            }
        });
        activity.idImgBooklist = Utils.findRequiredViewAsType(source, R.id.id_img_booklist, "field 'idImgBooklist'", ImageView.class);

        View booklist = Utils.findRequiredView(source, R.id.id_ly_booklist, "field 'idLyBooklist' and method 'onViewClicked'");
        activity.idLyBooklist = Utils.castView(booklist, R.id.id_ly_booklist, "field 'idLyBooklist'", LinearLayout.class);
        viewBooklist = booklist;
        booklist.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 977, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(p0);
            }
        });
        activity.idImgMine = Utils.findRequiredViewAsType(source, R.id.id_img_mine, "field 'idImgMine'", ImageView.class);

        View mine = Utils.findRequiredView(source, R.id.id_ly_mine, "field 'idLyMine' and method 'onViewClicked'");
        activity.idLyMine = Utils.castView(mine, R.id.id_ly_mine, "field 'idLyMine'", LinearLayout.class);
        viewMine = mine;
        mine.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 978, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Same PatchProxy guard as in the click handlers; when it reports support, nothing is
        // cleared and target stays set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MainActivity target = this.target;
        // A second unbind, or an unbind after a failed bind that never set target, throws here
        // instead of touching null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idImgShelf = null;
        target.idLyShelf = null;
        target.idImgSearch = null;
        target.idLySearch = null;
        target.idImgBooklist = null;
        target.idLyBooklist = null;
        target.idImgMine = null;
        target.idLyMine = null;

        // Removing the listeners drops the anonymous objects that capture the activity, so the
        // views no longer hold a path back to it.
        viewShelf.setOnClickListener(null);
        viewShelf = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBooklist.setOnClickListener(null);
        viewBooklist = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
    }
}
