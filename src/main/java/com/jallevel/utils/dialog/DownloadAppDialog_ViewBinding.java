/*
 * Binds DownloadAppDialog's image and progress-label fields to views found under a root view, and
 * clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.jallevel.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadAppDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DownloadAppDialog target;

    @UiThread
    public DownloadAppDialog_ViewBinding(DownloadAppDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadAppDialog_ViewBinding(DownloadAppDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.idImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'idImg'", ImageView.class);
        target.mDownloadProgressTv = Utils.findRequiredViewAsType(source, R.id.comp_download_progress_tv, "field 'mDownloadProgressTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DownloadAppDialog target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to its views.
        target.idImg = null;
        target.mDownloadProgressTv = null;
    }
}
