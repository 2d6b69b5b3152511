/*
 * Hosts a multi-step customization flow in one content container: a gender picker, then a male or
 * female category grid, then a recommendation list built from the chosen gender and category ids.
 * The fragments call back through the static instance field to switch screens, so that field must
 * be set in onCreate before any of them is clicked. Every method first asks PatchProxy whether a
 * replacement implementation is registered on changeQuickRedirect and, if so, returns without
 * running its own body. The back key and gotoMain both branch on isFromMine, which is read from
 * the launching Intent.
 */
package com.jallevel.ui.mine.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.common.base.MyApp;
import com.jallevel.ui.MainActivity;
import com.jallevel.ui.mine.custom.fragment.ClassifyFragment;
import com.jallevel.ui.mine.custom.fragment.GenderFragment;
import com.jallevel.ui.mine.custom.fragment.RecommendFragment;
import com.jallevel.utils.KyToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate, it points at the most recently created instance; fragments reach
     * gotoFragment and gotoCustomLlistFragment through it.
     */
    public static CustomActivity instance = null;
    public static String GENDER_MALE="boy";
    public static String GENDER_FEMALE="girl";
    private Fragment fragment;
    private GenderFragment genderFragment;
    private ClassifyFragment classifyFemaleFragment;
    private ClassifyFragment classifyMaleFragment;
    private  RecommendFragment recommendFragment;

    private long mExitTime;
    /**
     * Records which screen is shown: 0 gender picker, 1 male categories, 2 female categories, 3
     * male recommendations, 4 female recommendations.
     */
    private int fragmentId;
    private boolean isFromMine=false;//如果点击我的界面，

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1851, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        instance = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra counts as false, so gotoMain opens MainActivity and the back key uses
        // the double-press rule.
        isFromMine=getIntent().getBooleanExtra("isFromMine",false);
        genderFragment = new GenderFragment();
        // Both category fragments are built once here and reused, so going back to the picker and
        // choosing again shows the same instance.
        classifyMaleFragment = ClassifyFragment.newInstance(GENDER_MALE);
        classifyFemaleFragment = ClassifyFragment.newInstance(GENDER_FEMALE);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setFragmentId(R.id.id_fl_content);
        // Needs genderFragment to be non-null, so initData must already have run.
        setCurrentFragment(genderFragment);
        gotoFragment(0);
    }

    public void gotoFragment(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 1854, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case 0:
                fragment = genderFragment;
                fragmentId = 0;
                break;
            case 1:
                fragment = classifyMaleFragment;
                fragmentId = 1;
                break;
            case 2:
                fragment = classifyFemaleFragment;
                fragmentId = 2;
                break;

            // Any other type leaves fragment as it was, so the current screen is shown again and
            // fragmentId is unchanged.
            default:
                break;
        }
        toFragment(fragment);
        setCurrentFragment(fragment);
    }

    /**
     * 跳到我的
     */
    public void gotoMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(isFromMine){
            finishThis();
        }else{
            gotoActivity(MainActivity.class);
            finishThis();
        }
    }


    public void gotoCustomLlistFragment(String gender,String ids){
        if (PatchProxy.proxy(new Object[]{gender, ids}, this, changeQuickRedirect, false, 1856, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new RecommendFragment is built on every call, so each start uses the latest gender and
        // ids; gender must be non-null because equals is called on it, and any value other than
        // GENDER_MALE counts as female.
        recommendFragment=null;
  recommendFragment = RecommendFragment.newInstance(gender,ids);
        if(gender.equals(CustomActivity.GENDER_MALE)){
            fragmentId = 3;
        }else{
            fragmentId = 4;
        }

        toFragment(recommendFragment);
        setCurrentFragment(recommendFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 1857, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFromMine) {
                    finishThis();
                } else {
                    // Double-press exit: while mExitTime is still 0, the first press is always
                    // more than 2000 ms later, so it shows the toast and stores the time; a second
                    // press 1500 ms after that closes every activity through the app's activity
                    // manager.
                    if (System.currentTimeMillis() - mExitTime > 2000) {
                        KyToastUtils.show("再按一次退出程序");
                        mExitTime = System.currentTimeMillis();
                    } else {
                        MyApp.getInstance().getActivityManager().finishAllActivity();
                    }
                }
                // Back is consumed in both branches, so the default back handling never runs;
                // other keys fall through to super.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
