/*
 * Binds AboutTextActivity's four view fields and its back-arrow click, and undoes that on unbind.
 * The constructor finds each view by id in the given root and throws if one is missing or of the
 * wrong type. It also attaches a debounced listener to the back arrow that calls onViewClicked.
 * unbind clears the fields and that listener, and may run only once.
 */
package com.jallevel.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AboutTextActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AboutTextActivity target;

    /**
     * Kept only so unbind can remove the back arrow's listener.
     */
    private View viewToolbarBack;

    @UiThread
    public AboutTextActivity_ViewBinding(AboutTextActivity target) {
        // Searches the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutTextActivity_ViewBinding(final AboutTextActivity target, View source) {
        this.target = target;

        viewToolbarBack = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(viewToolbarBack, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        viewToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1635, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The activity's handler takes no view, since the back arrow is its only bound
                // click.
                target.onViewClicked();
            }
        });


        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1634, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AboutTextActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idTv = null;


        // Detaching the listener drops its hold on the activity through the captured target.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
