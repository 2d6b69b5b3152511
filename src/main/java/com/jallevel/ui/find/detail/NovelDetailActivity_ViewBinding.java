/*
 * Wires the views of a NovelDetailActivity layout into the activity's fields and routes clicks on
 * six of them to the activity's onViewClicked, then undoes all of it in unbind. The constructor
 * looks up each view by resource id under a source view, casts it to the field's type and assigns
 * it on the target. The six clickable views are also kept in this object's own fields so unbind
 * can detach their listeners. unbind may run only once, and afterwards neither the target's view
 * fields nor this object refer to any view. Every method and click callback first offers the call
 * to PatchProxy and skips its own body when a patch handles it.
 */
package com.jallevel.ui.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.jallevel.widget.text.ExpandableTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NovelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Patch hook shared by all instances; while it stays null, PatchProxy.proxy reports the call
     * as unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity being bound; unbind sets it to null and uses that null to detect a second call.
     */
    private NovelDetailActivity target;
    /**
     * Click views are held here rather than read back from the target, since three of them
     * (chapter list, add, read) have no field on the activity and unbind would otherwise have no
     * way to remove their listeners.
     */
    private View viewToolbarBack;
    private View viewAuthor;
    private View viewAdv;
    private View viewChapterList;
    private View viewAdd;
    private View viewRead;

    /**
     * Binds against the activity's window decor view, so every id below must resolve somewhere in
     * the window's view tree, which means the content view has to be set before this runs.
     */
    @UiThread
    public NovelDetailActivity_ViewBinding(NovelDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NovelDetailActivity_ViewBinding(final NovelDetailActivity target, View source) {
        // Stored before any lookup, so a non-null target is what marks this binding as live for
        // unbind.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view has another type, so a layout change that drops or retypes a view
        // fails here rather than as a later null pointer.
        target.idNsv = Utils.findRequiredViewAsType(source, R.id.id_nsv, "field 'idNsv'", NestedScrollView.class);
        target.idRlTop = Utils.findRequiredViewAsType(source, R.id.id_rl_top, "field 'idRlTop'", RelativeLayout.class);
        View view;
        // Clickable views are found untyped first so the same View can be cast for the field and
        // also receive the listener; the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.viewToolbarBack = view;
        // DebouncingOnClickListener drops further clicks that arrive before it resets, so a double
        // tap reaches onViewClicked once; the activity tells the six views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick( View v) {
                // When a loaded patch supports this callback, the patch runs instead and
                // target.onViewClicked is not reached.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1248, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idImgToolbarRight = Utils.findRequiredViewAsType(source, R.id.id_img_toolbar_right, "field 'idImgToolbarRight'", ImageView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idImgTopBg = Utils.findRequiredViewAsType(source, R.id.id_img_top_bg, "field 'idImgTopBg'", ImageView.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_author, "field 'idTvAuthor' and method 'onViewClicked'");
        target.idTvAuthor = Utils.castView(view, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        this.viewAuthor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick( View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1249, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'idTvType'", TextView.class);
        target.idTvShelfNum = Utils.findRequiredViewAsType(source, R.id.id_tv_shelf_num, "field 'idTvShelfNum'", TextView.class);
        target.idTvReadNum = Utils.findRequiredViewAsType(source, R.id.id_tv_read_num, "field 'idTvReadNum'", TextView.class);
        target.idTvWordNum = Utils.findRequiredViewAsType(source, R.id.id_tv_word_num, "field 'idTvWordNum'", TextView.class);
        // The layout must hold an ExpandableTextView at this id, not a plain TextView, or the type
        // check throws.
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", ExpandableTextView.class);
        target.idTvLastChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_last_chapter, "field 'idTvLastChapter'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_img_adv, "field 'idImgAdv' and method 'onViewClicked'");
        target.idImgAdv = Utils.castView(view, R.id.id_img_adv, "field 'idImgAdv'", ImageView.class);
        this.viewAdv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick( View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1250, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idRlAdv = Utils.findRequiredViewAsType(source, R.id.id_rl_adv, "field 'idRlAdv'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
        target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        // Only a click target: nothing is assigned on the activity, so this view is reachable only
        // through viewChapterList.
        view = Utils.findRequiredView(source, R.id.id_ll_chapter_list, "method 'onViewClicked'");
        this.viewChapterList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick( View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // Same pattern as the chapter list view: click only, no activity field.
        view = Utils.findRequiredView(source, R.id.id_ll_add, "method 'onViewClicked'");
        this.viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick( View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_read, "method 'onViewClicked'");
        this.viewRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick( View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1253, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NovelDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling this first marks the binding as spent, so any later unbind hits the check
            // above.
            this.target = null;

            // After this, the activity's view fields are null, so activity code that runs after
            // unbind must not touch them.
            target.idNsv = null;
            target.idRlTop = null;
            target.idImgToolbarBack = null;
            target.idTvTitle = null;
            target.idImgToolbarRight = null;
            target.idRlToolbar = null;
            target.idImgTopBg = null;
            target.idImgCover = null;
            target.idTvName = null;
            target.idTvAuthor = null;
            target.idTvType = null;
            target.idTvShelfNum = null;
            target.idTvReadNum = null;
            target.idTvWordNum = null;
            target.idTvSummary = null;
            target.idTvLastChapter = null;
            target.idTvUpdate = null;
            target.idImgAdv = null;
            target.idRlAdv = null;
            target.idRv = null;
            target.idImgAdd = null;
            target.idTvAdd = null;
            target.idLlLoading = null;

            // Each listener is removed before its reference is dropped, so the views stop holding
            // the anonymous listeners, which capture the activity as target.
            this.viewToolbarBack.setOnClickListener(null);
            this.viewToolbarBack = null;
            this.viewAuthor.setOnClickListener(null);
            this.viewAuthor = null;
            this.viewAdv.setOnClickListener(null);
            this.viewAdv = null;
            this.viewChapterList.setOnClickListener(null);
            this.viewChapterList = null;
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            this.viewRead.setOnClickListener(null);
            this.viewRead = null;
        }
    }
}
