/*
 * Splash screen that runs a fixed startup chain before it leaves: it fetches a remote protocol
 * configuration, asks for storage permissions and fetches a patch if they are granted, then
 * requests a startup advertisement. Each step starts the next from its callbacks whether it
 * succeeded or failed. The ad reply picks the destination: the ad page with the first ad's url and
 * target, or gotoMain, which opens CustomActivity at once or MainActivity after a delay. initData
 * records the start time that getDelayMillis uses to size that delay.
 */
package com.jallevel.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.StringObserver;
import com.google.gson.Gson;
import com.jallevel.R;
import com.jallevel.common.ApiConfig;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.common.bean.ProtocolBean;
import com.jallevel.common.manager.AppVersionManager;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.LogUtil;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressLint("CheckResult")
public class WelcomeActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until initData runs; getDelayMillis measures elapsed time from this value.
     */
    private long startTimeMillis;//记录欢迎页开始启动的时间

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 982, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtils.hideStableStatusBar(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Taken before the network chain begins, so the later delay accounts for how long the
        // configuration, permission and ad steps took.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The scalars converter is added before the Gson one so the reply reaches StringObserver
        // as the raw string, which onSuccess then decodes itself.
        RxHttpUtils.getSInstance().baseUrl("https://app-config.example").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                .createSApi(ServiceApi.class)
                .getProtocolXml()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Transformer.switchSchedulers())
                .subscribe(new StringObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 992, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d("onError" + errorMsg);
                        // A failed configuration fetch still moves on to the permission and patch
                        // step, so startup never stalls here.
                        getPatchVersion();
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 993, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Drops the first 9 characters, then Base64-decodes the rest and parses it
                        // as JSON. A reply that fails this goes on as after an error.
                        try {
                            String dataStr = s.substring(9);
                            byte[] bytes = dataStr.getBytes();
                            String str = new String(Base64.decode(bytes, Base64.DEFAULT));
                            // ApiConfig.init runs only when the substring, decode and JSON parse
                            // all succeed; otherwise this call leaves ApiConfig as it was.
                            ApiConfig.init(new Gson().fromJson(str, ProtocolBean.class));
                        } catch (Exception e) {
                            LogUtil.d("onSuccess" + e.getMessage());
                        }
                        getPatchVersion();
                    }

                });
    }

    /**
     * 更新补丁
     */
    @SuppressLint("CheckResult")
    private void getPatchVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RxPermissions emits a single true only when both storage permissions are granted, and
        // false if either is refused.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (PatchProxy.proxy(new Object[]{granted}, this, changeQuickRedirect, false, 994, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (granted) { // 用户已经同意该权限
                            // The patch is fetched only with storage access, but getAdv below runs
                            // in both cases so the chain continues.
                            AppVersionManager.appPatchVersion(getApplicationContext());//获取补丁包
                        }
                        getAdv();
                    }
                });
    }

    /**
     * 请求广告
     */
    private void getAdv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .startAdv(DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ShelfAdvBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(HttpResponse<List<ShelfAdvBean>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 996, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only the first ad in the list is used; a null or empty list goes to the
                        // main screen instead.
                        if (response.data != null && response.data.size() > 0) {
                            ShelfAdvBean advBean = response.data.get(0);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", advBean.getUrl());
                            bundle.putString("target", advBean.getTarget());
                            gotoAdv(bundle);
                        } else {
                            gotoMain();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 995, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any ad request error falls back to the main screen.
                        gotoMain();
                    }
                });
    }

    /**
     * 去首页
     */
    private void gotoMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The custom-made screen is opened immediately, without the splash delay used for
        // MainActivity.
        if (AppHelper.isShowCustomMade(this)) {
            gotoActivity(CustomActivity.class);
            finishThis();
        } else
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 997, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    gotoActivity(MainActivity.class);
                    finishThis();
                }
            }, getDelayMillis());
    }

    /**
     * 去广告页
     */
    private void gotoAdv(final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 988, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle carries the ad's "url" and "target" strings to AdvActivity after the same
        // delay used for the main screen.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 998, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                gotoActivity(AdvActivity.class, bundle);
                finishThis();
            }
        }, getDelayMillis());
    }

    /**
     * 获取延时时间
     */
    private int getDelayMillis() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 989, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // If more than 2000 ms have passed since initData, waits 1000 ms, otherwise 2000 ms. For
        // example, 800 ms elapsed gives 2000, so the splash shows for about 2800 ms in total, and
        // 2500 ms elapsed gives 1000. If initData never ran, startTimeMillis is 0, the elapsed
        // time is huge and the delay is 1000.
        return System.currentTimeMillis() - startTimeMillis > 2000 ? 1000 : 2000;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Paired with onPause below so the analytics agent records when this screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
