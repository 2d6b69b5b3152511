/*
 * Binds ListActivity's toolbar, empty-state, list and loading views into its fields, and sends
 * clicks on the toolbar back button to the activity's no-argument onViewClicked. Both constructors
 * look up views under a root view; the one-argument form uses the window's decor view, so the
 * content view must already be set. unbind nulls every bound field and detaches the back button's
 * listener. Because it clears the target first, a second call fails with IllegalStateException.
 */
package com.jallevel.ui.find.search.list;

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
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListActivity target;
    /**
     * The only view that gets a listener here, kept so that unbind can detach it.
     */
    private View viewIdImgToolbarBack;


    @UiThread
    public ListActivity_ViewBinding(ListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListActivity_ViewBinding(final ListActivity target, View source) {
        this.target = target;
        // A missing id raises an exception naming the field and method, so the layout and the
        // activity's fields must stay in step.
        View view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        viewIdImgToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When the proxy reports the call as supported, the activity's handler is skipped
                // for this click.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1326, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The activity's handler takes no argument, so the clicked view p0 is not passed
                // on.
                target.onViewClicked();
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.imgNull = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'imgNull'", ImageView.class);
        target.idTvNull = Utils.findRequiredViewAsType(source, R.id.id_tv_null, "field 'idTvNull'", TextView.class);
        target.idTvLogin = Utils.findRequiredViewAsType(source, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
        target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the proxy reports the call as supported, unbind returns at once and nothing below
        // is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.imgNull = null;
        target.idTvNull = null;
        target.idTvLogin = null;
        target.idLlNull = null;
        target.idRv = null;
        target.idLlLoading = null;

        // Removing the listener drops the reference to the activity that the constructor's
        // anonymous listener captured.
        viewIdImgToolbarBack.setOnClickListener(null);
        viewIdImgToolbarBack = null;
    }
}
