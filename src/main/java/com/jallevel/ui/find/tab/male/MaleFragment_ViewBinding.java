/*
 * Binds MaleFragment's swipe layout, two lists and loading layout, and clears them again. The
 * constructor resolves each view by id under the root view. unbind() drops the target and nulls
 * the four fields, and it throws if the bindings were already cleared.
 */
package com.jallevel.ui.find.tab.male;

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

public class MaleFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MaleFragment target;

    @UiThread
    public MaleFragment_ViewBinding(MaleFragment target, View source) {
        this.target = target;
        // Every id must exist under source with the stated type, or the lookup fails with a
        // message naming the field.
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idRvOther = Utils.findRequiredViewAsType(source, R.id.id_rv_other, "field 'idRvOther'", RecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns early and leaves all four fields set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MaleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.idSrl = null;
        target.idRv = null;
        target.idRvOther = null;
        target.idLlLoading = null;
    }
}
