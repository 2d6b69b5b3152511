/*
 * Connects ReleaseFragment's annotated fields to views in the inflated layout and later releases
 * them. The constructor looks up each required view by ID in source and assigns it to the
 * fragment. It also sends clicks on the null-state and login text views to onViewClicked through
 * debouncing listeners. unbind reverses this: it nulls every field and detaches both listeners,
 * and it can succeed only once. Each click callback and unbind first asks PatchProxy with
 * changeQuickRedirect, and skips its own body when the result reports isSupported.
 */
package com.jallevel.ui.mine.booklist.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReleaseFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ReleaseFragment target;
    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View idTvNullView;
    private View idTvLoginView;

    @UiThread
    public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view has another type; the
        // description string names the field in that error.
        target.imgNull = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'imgNull'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_tv_null, "field 'idTvNull' and method 'onViewClicked'");
        target.idTvNull = Utils.castView(view, R.id.id_tv_null, "field 'idTvNull'", TextView.class);
        idTvNullView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1828, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_login, "field 'idTvLogin' and method 'onViewClicked'");
        target.idTvLogin = Utils.castView(view, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
        idTvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1829, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(p0);
            }
        });

        target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ReleaseFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgNull = null;
        target.idTvNull = null;
        target.idTvLogin = null;
        target.idLlNull = null;
        target.idRv = null;
        target.idSrl = null;

        idTvNullView.setOnClickListener(null);
        idTvNullView = null;
        idTvLoginView.setOnClickListener(null);
        idTvLoginView = null;

    }
}
