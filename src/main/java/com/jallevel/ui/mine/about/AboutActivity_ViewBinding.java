/*
 * Connects AboutActivity's annotated fields and click handler to the views of its layout, and
 * later releases them. The constructor looks up each view by id in the given root, casts it to the
 * field's type and stores it on the activity; five clickable views get a debounced listener that
 * forwards to onViewClicked. Those clickable views are also kept here so unbind can remove their
 * listeners. unbind may run only once, and afterwards neither the activity's fields nor this
 * object refer to any view.
 */
package com.jallevel.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AboutActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private AboutActivity target;

    /**
     * The clickable views are held only so unbind can detach their listeners; the version row has
     * no matching activity field.
     */
    private View viewToolbarBack;
    private View viewVersion;
    private View viewStatement;
    private View viewPrivacy;
    private View viewFeedback;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no explicit root, the whole window decor view is searched, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent; the quoted text names the field and the
        // method, and appears in that exception's message.
        viewToolbarBack = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        // castView throws if the view found under this id is not an ImageView.
        target.idImgToolbarBack = Utils.castView(viewToolbarBack, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handed on, so a fast double tap on back finishes the activity only once.
        viewToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener has no hook of its own, so this check reads the binding
                // class's static changeQuickRedirect.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1614, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each of the five listeners forwards the clicked view itself, so onViewClicked
                // picks its branch from that view's id.
                target.onViewClicked(p0);
            }
        });


        // findRequiredViewAsType finds and casts in one step, for views that need a field but no
        // click listener.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idTvVersion = Utils.findRequiredViewAsType(source, R.id.id_tv_version, "field 'idTvVersion'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        viewStatement = Utils.findRequiredView(source, R.id.id_ll_statement, "field 'idLlStatement' and method 'onViewClicked'");
        target.idLlStatement = Utils.castView(viewStatement, R.id.id_ll_statement, "field 'idLlStatement'", LinearLayout.class);
        viewStatement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1615, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });


        viewPrivacy = Utils.findRequiredView(source, R.id.id_ll_privacy, "field 'idLlPrivacy' and method 'onViewClicked'");
        target.idLlPrivacy = Utils.castView(viewPrivacy, R.id.id_ll_privacy, "field 'idLlPrivacy'", LinearLayout.class);
        viewPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });


        viewFeedback = Utils.findRequiredView(source, R.id.id_ll_feedback, "field 'idLlFeedback' and method 'onViewClicked'");
        target.idLlFeedback = Utils.castView(viewFeedback, R.id.id_ll_feedback, "field 'idLlFeedback'", LinearLayout.class);
        viewFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1617, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });


        target.idTvInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_info, "field 'idTvInfo'", TextView.class);

        // The version row binds only the click method, so its description names no field.
        viewVersion = Utils.findRequiredView(source, R.id.id_ll_version, "method 'onViewClicked'");
        viewVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1618, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1613, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AboutActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches any later call.
        this.target = null;


        // After nulling, the activity no longer holds the old views, and any later use of these
        // fields throws NullPointerException.
        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idTvVersion = null;
        target.idTvUpdate = null;
        target.idLlStatement = null;
        target.idLlPrivacy = null;
        target.idLlFeedback = null;
        target.idTvInfo = null;

        // Removing each listener also drops that listener's hold on the activity through the
        // captured target.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;

        this.viewStatement.setOnClickListener(null);
        this.viewStatement = null;

        this.viewPrivacy.setOnClickListener(null);
        this.viewPrivacy = null;

        this.viewFeedback.setOnClickListener(null);
        this.viewFeedback = null;


        this.viewVersion.setOnClickListener(null);
        this.viewVersion = null;
    }
}
