/*
 * Supplies shared plumbing for each screen. It adds itself to the app's AppManager on create and
 * leaves it on destroy, and it gathers RxJava subscriptions to dispose with the activity. It lays
 * a translucent dark overlay on the window for night mode, and it switches fragments in one
 * container by hiding and showing them instead of replacing them.
 */
package com.jallevel.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jallevel.module.book.manager.ReadSettingManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. The subclass's onCreate sets the layout and binds its views; once it has
 * returned, initData, initView, initListener and initLoad run in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Context mContext;

    /**
     * Created lazily on the first addDisposadle, so it stays null for screens that never
     * subscribe.
     */
    private CompositeDisposable mDisposables;
    /**
     * Stays 0 until setFragmentId is called, and toFragment uses it whenever it adds a fragment.
     */
    private int mFragmentId;
    /**
     * Lets toFragment know which fragment to hide; setCurrentFragment can seed it when a fragment
     * was shown by other means.
     */
    private Fragment mCurrentFragment;
    private View mNightView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        // Registered here, before the subclass's onCreate body continues, so this activity is
        // already on top during its own setup.
        MyApp.getInstance().getActivityManager().addActivity(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // onPostCreate runs after onCreate and onStart, so views the subclass set up in onCreate
        // exist when the hooks run.
        super.onPostCreate(savedInstanceState);
        initData();
        initView();
        initListener();
        initLoad();
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initLoad() {
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void finishThis() {
        // Removing before finish makes currentActivity stop returning this screen at once; the
        // removal in onDestroy then finds nothing and does nothing.
        MyApp.getInstance().getActivityManager().removeActivity(this);
        finish();
    }

    /**
     * Dims this window while the reader's night mode is on, clears it otherwise.
     */
    public void setHomeMode() {
        // The overlay is created once and reused, and the parent check stops repeated calls from
        // adding it twice; 0x99000000 is black with alpha 0x99, which is 153 of 255.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (ReadSettingManager.getInstance().isNightMode()) {
            if (mNightView == null) {
                mNightView = new View(this);
                mNightView.setBackgroundColor(0x99000000);
            }
            if (mNightView.getParent() == null) {
                decor.addView(mNightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else if (mNightView != null && mNightView.getParent() != null) {
            ((ViewGroup) mNightView.getParent()).removeView(mNightView);
        }
    }

    /**
     * The container that toFragment switches.
     */
    public void setFragmentId(int containerViewId) {
        mFragmentId = containerViewId;
    }

    public void setCurrentFragment(Fragment fragment) {
        mCurrentFragment = fragment;
    }

    /**
     * Hides the current fragment and shows (adding it the first time) the given one.
     */
    public void toFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Nothing is hidden when the target is already current or the current fragment is no
        // longer attached.
        if (mCurrentFragment != null && mCurrentFragment != fragment && mCurrentFragment.isAdded()) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Hidden fragments stay attached, so each one keeps its view and state across
            // switches.
            transaction.add(mFragmentId, fragment);
        }
        // Applies the change at once, so isAdded is true right after this call, and it does not
        // throw if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    /**
     * Subscriptions added here are disposed in onDestroy, so their callbacks do not run against a
     * destroyed screen.
     */
    public void addDisposadle(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposables != null) {
            // After dispose, the container also disposes anything added to it later.
            mDisposables.dispose();
        }
        MyApp.getInstance().getActivityManager().removeActivity(this);
    }
}
