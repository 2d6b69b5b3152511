/*
 * Wires the views of SearchActivity's layout into the activity's fields and sends clicks on four
 * of them to the activity's onViewClicked(View). The constructor finds each view under the given
 * root, casts it to the field's type and stores it on the target. The four click sources are also
 * kept in this binding so that unbind can detach their listeners. unbind nulls the target's view
 * fields, removes those listeners and drops the references; because it clears the target first, a
 * second call throws.
 */
package com.jallevel.ui.find.search;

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
import com.jallevel.widget.flowlayout.TagFlowLayout;
import com.jallevel.widget.text.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Passed to PatchProxy.proxy at the start of unbind; when the result reports isSupported, the
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchActivity target;
    /**
     * Kept only so that unbind can reach these views again. The refresh and clear views have no
     * field on the activity, so these references are the only way back to them.
     */
    private View viewIdImgSearch;
    private View viewIdTvBack;
    private View viewIdLlRefresh;
    private View viewIdTvClear;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the id is not found
        // under source, so a layout without the view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
        target.idImgSearch = Utils.castView(view, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
        viewIdImgSearch = view;
        // The debouncing listener collapses rapid repeat clicks. All four click sources call the
        // same onViewClicked, which has to tell them apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When the proxy reports the call as supported, the activity's handler is not
                // invoked for this click.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.idEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'idEtSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onViewClicked'");
        target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
        viewIdTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1303, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idTfl = Utils.findRequiredViewAsType(source, R.id.id_tfl, "field 'idTfl'", TagFlowLayout.class);
        target.idImgRefresh = Utils.findRequiredViewAsType(source, R.id.id_img_refresh, "field 'idImgRefresh'", ImageView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        // The refresh container binds only a click and no field, so the activity never receives
        // this view.
        view = Utils.findRequiredView(source, R.id.id_ll_refresh, "method 'onViewClicked'");
        viewIdLlRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1304, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_clear, "method 'onViewClicked'");
        viewIdTvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1305, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copied to a local before this.target is cleared, so the null check also catches a second
        // unbind.
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idImgSearch = null;
        target.idEtSearch = null;
        target.idTvBack = null;
        target.idRlToolbar = null;
        target.idTfl = null;
        target.idImgRefresh = null;
        target.idRv = null;

        // The listeners are detached as well as the fields nulled, because each anonymous listener
        // holds the target activity.
        viewIdImgSearch.setOnClickListener(null);
        viewIdImgSearch = null;
        viewIdTvBack.setOnClickListener(null);
        viewIdTvBack = null;
        viewIdLlRefresh.setOnClickListener(null);
        viewIdLlRefresh = null;
        viewIdTvClear.setOnClickListener(null);
        viewIdTvClear = null;
    }
}
