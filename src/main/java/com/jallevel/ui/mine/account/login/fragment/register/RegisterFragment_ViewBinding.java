/*
 * Connects a RegisterFragment to its inflated layout. The constructor finds five required views by
 * id, stores them in the fragment and points the register button's clicks at onViewClicked; unbind
 * sets those fields to null and detaches the listener. Both entry points first pass their
 * arguments to PatchProxy.proxy, and when it reports isSupported they return without running their
 * own body.
 */
package com.jallevel.ui.mine.account.login.fragment.register;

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

public class RegisterFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private RegisterFragment target;

    /**
     * The register button, kept so that unbind can remove its listener.
     */
    private View view2131230827;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, with the quoted field description, when the id is absent or the view
        // has the wrong type, so layout mismatches surface at bind time.
        target.idEtUser = Utils.findRequiredViewAsType(source, R.id.id_et_user, "field 'idEtUser'", EditText.class);
        target.idEtPwd = Utils.findRequiredViewAsType(source, R.id.id_et_pwd, "field 'idEtPwd'", EditText.class);
        target.idEtPwd2 = Utils.findRequiredViewAsType(source, R.id.id_et_pwd2, "field 'idEtPwd2'", EditText.class);
        target.idCbRule = Utils.findRequiredViewAsType(source, R.id.id_cb_rule, "field 'idCbRule'", CheckBox.class);
        target.idTvRule = Utils.findRequiredViewAsType(source, R.id.id_tv_rule, "field 'idTvRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_register, "method 'onViewClicked'");
        view2131230827 = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of clicks gives one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1712, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RegisterFragment target = this.target;
        // Unbinding twice throws instead of running the clearing steps again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, the fragment's error callback skips clearing the inputs.
        target.idEtUser = null;
        target.idEtPwd = null;
        target.idEtPwd2 = null;
        target.idCbRule = null;
        target.idTvRule = null;

        // Removing the listener stops late clicks from reaching a fragment whose view fields are
        // already null.
        view2131230827.setOnClickListener(null);
        view2131230827 = null;
    }
}
