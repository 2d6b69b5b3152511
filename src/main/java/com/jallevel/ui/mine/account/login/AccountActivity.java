/*
 * Hosts the login and register pages as two fragments in one container and switches between them
 * from two tabs under a toolbar. onCreate binds the views and picks up any fragments the fragment
 * manager already holds by tag; initData then selects the login tab. A tab click goes through
 * setTabSelection. That method restyles the tab indicators via resetBtn, hides every known
 * fragment, then shows or lazily adds the chosen one in a single transaction. currentIndex records
 * the showing tab and must change only after resetBtn has compared against it. Resume and pause
 * are reported to MobclickAgent.
 */
package com.jallevel.ui.mine.account.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.ui.mine.account.login.fragment.login.LoginFragment;
import com.jallevel.ui.mine.account.login.fragment.register.RegisterFragment;
import com.jallevel.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

/**
 * 登陆，注册
 */

public class AccountActivity extends BaseActivity {
    /**
     * Patch redirect checked by the PatchProxy.proxy guard at the top of each method; a supported
     * call skips the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // fragment
    private FragmentManager fm;
    /**
     * Null until first shown or found by tag in onCreate; hideFragment and setTabSelection both
     * depend on this null check.
     */
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;

    // 上一次的页码
    private int currentIndex;

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_login)
    TextView idTvLogin;
    @BindView(R.id.id_img_login)
    ImageView idImgLogin;
    @BindView(R.id.id_tv_register)
    TextView idTvRegister;
    @BindView(R.id.id_img_register)
    ImageView idImgRegister;

    /**
     * ButterKnife.bind must follow setContentView so the ids exist, and must precede
     * StatusBarUtils, which reads idRlToolbar.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1671, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager already holds fragments under
        // these tags; picking them up here keeps setTabSelection from adding a second copy.
        loginFragment = (LoginFragment) fm.findFragmentByTag("login");
        registerFragment = (RegisterFragment) fm.findFragmentByTag("register");
        // context comes from BaseActivity; resetBtn reads it to resolve colors, so it has to be
        // set before a tab is selected.
        context = this;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts on the login tab. Because currentIndex is already 0, the resetBtn call inside
        // setTabSelection returns early and leaves the tab views unchanged; only the fragment part
        // runs.
        currentIndex = 0;
        setTabSelection(currentIndex);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_login, R.id.id_ll_register})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1673, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the three ids listed in @OnClick reach here; login maps to index 0 and register to
        // index 1.
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_login:
                setTabSelection(0);
                break;
            case R.id.id_ll_register:
                setTabSelection(1);
                break;
        }
    }

    /**
     * 显示页码
     */
    private void setTabSelection(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1674, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //按钮恢复默认状态
        resetBtn(index);
        // resetBtn has already compared index with the old currentIndex; currentIndex is updated
        // only inside the switch below.
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏所有
        hideFragment(transaction);
        // Example: on login (0), tapping register gives index 1. Login is hidden, and register is
        // added under tag "register" on first use or shown later. currentIndex becomes 1. Any
        // other index commits a transaction that only hides.
        switch (index) {
            case 0:
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    transaction.add(R.id.id_fl_content, loginFragment, "login");
                } else {
                    transaction.show(loginFragment);
                }
                currentIndex = 0;
                break;
            case 1:
                if (registerFragment == null) {
                    registerFragment = new RegisterFragment();
                    transaction.add(R.id.id_fl_content, registerFragment, "register");
                } else {
                    transaction.show(registerFragment);
                }
                currentIndex = 1;
                break;
        }
        // All hides, adds and shows go into this one commit, so the page switch is applied
        // together.
        transaction.commit();
    }

    /**
     * 按钮恢复默认状态
     */
    private void resetBtn(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1675, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping the tab that is already showing leaves the indicators and colors untouched.
        if (currentIndex == index)
            return;

        // 全部隐藏
        idImgLogin.setVisibility(View.INVISIBLE);
        idImgRegister.setVisibility(View.INVISIBLE);

        // Both labels turn gray and both indicators are hidden first, so only the selected tab
        // ends up in the theme color with its indicator visible.
        idTvLogin.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        idTvRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));

        switch (index) {
            case 0:
                idImgLogin.setVisibility(View.VISIBLE);

                idTvLogin.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                break;
            case 1:
                idImgRegister.setVisibility(View.VISIBLE);

                idTvRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                break;
        }
    }

    // 隐藏所有fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Fragments not yet created are skipped, since only added fragments can be hidden in a
        // transaction.
        if (PatchProxy.proxy(new Object[]{transaction}, this, changeQuickRedirect, false, 1676, new Class[]{FragmentTransaction.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loginFragment != null)
            transaction.hide(loginFragment);
        if (registerFragment != null)
            transaction.hide(registerFragment);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics agent sees when this
        // activity is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
