/*
 * Connects the fragment's refresh container, its two lists and its loading view to its fields, and
 * clears them again. The constructor looks up each view in the inflated layout by id, and unbind()
 * sets the fields back to null. unbind() is valid only once per binding.
 */
package com.jallevel.ui.find.tab.female;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeMaleFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fragment whose fields are set; it is set to null in unbind() to mark the binding as cleared.
     */
    private FeMaleFragment target;

    @UiThread
    public FeMaleFragment_ViewBinding(FeMaleFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not of the given type, so all four
        // views must be present before initView() can use them.
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idRvOther = Utils.findRequiredViewAsType(source, R.id.id_rv_other, "field 'idRvOther'", RecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A supported patch replacement takes over the whole unbind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeMaleFragment target = this.target;
        // Guards against a second unbind, for example one from a repeated onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's view fields are null, so a network callback that touches
        // them would fail.
        target.idSrl = null;
        target.idRv = null;
        target.idRvOther = null;
        target.idLlLoading = null;
    }
}
