/*
 * Connects a LoginFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields and wires the login button to onViewClicked, and unbind
 * reverses all of it. Both the click handler and unbind first pass their arguments to
 * PatchProxy.proxy and return early when it reports isSupported.
 */
package com.jallevel.ui.mine.account.login.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to null in unbind; a null value means the binding has already been released.
     */
    private LoginFragment target;

    /**
     * The login button, kept only so that unbind can detach its click listener.
     */
    private View view2131230823;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type, so a layout without one of these views fails here.
        target.idEtUser = Utils.findRequiredViewAsType(source, R.id.id_et_user, "field 'idEtUser'", EditText.class);
        target.idEtPwd = Utils.findRequiredViewAsType(source, R.id.id_et_pwd, "field 'idEtPwd'", EditText.class);
        target.idCbRule = Utils.findRequiredViewAsType(source, R.id.id_cb_rule, "field 'idCbRule'", CheckBox.class);
        target.idTvRule = Utils.findRequiredViewAsType(source, R.id.id_tv_rule, "field 'idTvRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_login, "method 'onViewClicked'");
        view2131230823 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts one
        // validation and request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1697, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginFragment target = this.target;
        // A second call throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's network callbacks test these nulls before they touch the inputs.
        target.idEtUser = null;
        target.idEtPwd = null;
        target.idCbRule = null;
        target.idTvRule = null;

        view2131230823.setOnClickListener(null);
        view2131230823 = null;
    }
}
