/*
 * Connects ResetActivity to its layout. The constructor looks up each required view in the source
 * view, casts it and stores it in the matching activity field. It also wires the back and reset
 * views so their clicks go to onViewClicked. Those two views are kept here so unbind can detach
 * their listeners, and unbind nulls every field it filled. unbind may run only once.
 */
package com.jallevel.ui.mine.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResetActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity being bound. unbind sets this to null and uses that null to detect a second call.
     */
    private ResetActivity target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View viewImgToolbarBack;
    private View viewBtnReset;

    @UiThread
    public ResetActivity_ViewBinding(ResetActivity target) {
        // Binds against the window's decor view, so each id is searched for across everything the
        // activity shows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetActivity_ViewBinding(final ResetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; this text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        viewImgToolbarBack = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before passing
        // one on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1722, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both listeners call the same onViewClicked, which tells the source apart by view
                // id.
                target.onViewClicked(v);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idEtPwdOld = Utils.findRequiredViewAsType(source, R.id.id_et_pwd_old, "field 'idEtPwdOld'", EditText.class);
        target.idEtPwdNew = Utils.findRequiredViewAsType(source, R.id.id_et_pwd_new, "field 'idEtPwdNew'", EditText.class);
        target.idEtPwdNew2 = Utils.findRequiredViewAsType(source, R.id.id_et_pwd_new2, "field 'idEtPwdNew2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_btn_reset, "field 'idBtnReset' and method 'onViewClicked'");
        target.idBtnReset = Utils.castView(view, R.id.id_btn_reset, "field 'idBtnReset'", Button.class);
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1723, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ResetActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idEtPwdOld = null;
        target.idEtPwdNew = null;
        target.idEtPwdNew2 = null;
        target.idBtnReset = null;

        // The removed listeners captured target, so clearing them stops these views from calling
        // back into the activity.
        viewImgToolbarBack.setOnClickListener(null);
        viewImgToolbarBack = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
    }
}
