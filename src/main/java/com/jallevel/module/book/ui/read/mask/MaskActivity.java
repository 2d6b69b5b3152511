/*
 * Shows a full-screen overlay on the reading screen that the user dismisses by tapping anywhere on
 * its root layout. When its data is initialised it writes false for the read-mask setting through
 * LoginHelper, so the setting changes when the overlay appears, not when it is dismissed. Every
 * method first asks the Robust PatchProxy whether an installed patch handles the call, and if so
 * returns without running its own body.
 */
package com.jallevel.module.book.ui.read.mask;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

public class MaskActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.idll)
    LinearLayout idll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // A supported patch has already run in place of this method, so the whole body, including
        // super.onCreate and the layout setup, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 661, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_mask);
        ButterKnife.bind(this);
        // initData passes this inherited field to LoginHelper, so it must hold the activity by the
        // time initData runs.
        context = this;
    }

    @Override
    public void initData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing in this class writes the setting back to true.
        LoginHelper.setReadMask(context, false);
    }

    @OnClick(R.id.idll)
    public void onViewClicked() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The root layout fills the overlay, so a tap anywhere closes it.
        finishThis();
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Umeng session tracking; this call is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
