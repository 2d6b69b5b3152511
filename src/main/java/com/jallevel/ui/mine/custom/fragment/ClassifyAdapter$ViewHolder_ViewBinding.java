/*
 * Binds the category item's tip TextView into a ClassifyAdapter.ViewHolder and releases it again;
 * findRequiredViewAsType throws if the item layout has no TextView with that id.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClassifyAdapter.ViewHolder target;

    @UiThread
    public ClassifyAdapter$ViewHolder_ViewBinding(ClassifyAdapter.ViewHolder target, View source) {
        this.target = target;
        target.idTvTip = (TextView) Utils.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'idTvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ClassifyAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the owner must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the field drops the holder's reference to the item's text view.
        target.idTvTip = null;
    }
}
