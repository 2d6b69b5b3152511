/*
 * Wires MineBookListActivity to its layout. The constructor finds each required view in the source
 * view, casts it to its declared type and assigns it to the matching activity field. The back
 * button and the three tab header rows get listeners that forward clicks to onViewClicked, and
 * those four views are also kept here. unbind reverses the work by nulling every activity field it
 * filled, detaching the four listeners and clearing target; a second unbind throws.
 */
package com.jallevel.ui.mine.booklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineBookListActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity being bound. It is null after unbind, which is how a repeated unbind is detected.
     */
    private MineBookListActivity target;
    /**
     * These four view fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View viewImgToolbarBack;
    private View viewLlRelease;
    private View viewLlColletion;
    private View viewLlDraft;

    @UiThread
    public MineBookListActivity_ViewBinding(MineBookListActivity target) {
        // Looks views up from the window's decor view, the root of everything the activity shows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineBookListActivity_ViewBinding(final MineBookListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent, with this text describing the field and method that needed
        // it. castView then fails the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        viewImgToolbarBack = view;
        // All four listeners call the same onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Each listener has its own hot-patch hook and index, so one click path can be
                // patched without affecting the others.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1733, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        // Views that are only bound and handle no clicks need just findRequiredViewAsType.
        target.idTvRelease = Utils.findRequiredViewAsType(source, R.id.id_tv_release, "field 'idTvRelease'", TextView.class);
        target.idTvReleaseIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_release_indicator, "field 'idTvReleaseIndicator'", TextView.class);
        // The whole release row, not just its label, takes the tap; onViewClicked turns it into
        // page 0.
        view = Utils.findRequiredView(source, R.id.id_ll_release, "field 'idLlRelease' and method 'onViewClicked'");
        target.idLlRelease = Utils.castView(view, R.id.id_ll_release, "field 'idLlRelease'", LinearLayout.class);
        viewLlRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1734, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvColletion = Utils.findRequiredViewAsType(source, R.id.id_tv_colletion, "field 'idTvColletion'", TextView.class);
        target.idTvColletionIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_colletion_indicator, "field 'idTvColletionIndicator'", TextView.class);
        // The favorites row maps to page 1 in onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_ll_colletion, "field 'idLlColletion' and method 'onViewClicked'");
        target.idLlColletion = Utils.castView(view, R.id.id_ll_colletion, "field 'idLlColletion'", LinearLayout.class);
        viewLlColletion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1735, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvDraft = Utils.findRequiredViewAsType(source, R.id.id_tv_draft, "field 'idTvDraft'", TextView.class);
        target.idTvDraftIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_draft_indicator, "field 'idTvDraftIndicator'", TextView.class);
        // The draft row maps to page 2 in onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_ll_draft, "field 'idLlDraft' and method 'onViewClicked'");
        target.idLlDraft = Utils.castView(view, R.id.id_ll_draft, "field 'idLlDraft'", LinearLayout.class);
        viewLlDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1736, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // The pager is found like the other views; the activity gives it its adapter in initData
        // and its page listener in initListener.
        target.idVpContent = Utils.findRequiredViewAsType(source, R.id.id_vp_content, "field 'idVpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MineBookListActivity target = this.target;
        // Guards against a second unbind, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idTvRelease = null;
        target.idTvReleaseIndicator = null;
        target.idLlRelease = null;
        target.idTvColletion = null;
        target.idTvColletionIndicator = null;
        target.idLlColletion = null;
        target.idTvDraft = null;
        target.idTvDraftIndicator = null;
        target.idLlDraft = null;
        target.idVpContent = null;

        // Listeners are removed through the views kept here, because the matching activity fields
        // were already nulled above.
        viewImgToolbarBack.setOnClickListener(null);
        viewImgToolbarBack = null;
        viewLlRelease.setOnClickListener(null);
        viewLlRelease = null;
        viewLlColletion.setOnClickListener(null);
        viewLlColletion = null;
        viewLlDraft.setOnClickListener(null);
        viewLlDraft = null;
    }
}
