/*
 * Starts process-wide services when the application is created and gives static access to the
 * instance, the app context, resources, the top activity and the current user. onCreate sets the
 * statics first, then logging, crash handling and toasts, then configures the shared RxHttpUtils
 * client, and finally loads the saved user.
 */
package com.jallevel.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ApiConfig;
import com.jallevel.utils.MyPUtil;
import com.jallevel.utils.crash.CrashHandler;
import com.jallevel.utils.user.LoginBean;
import com.jallevel.utils.user.LoginHelper;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyApp extends Application {
    private static MyApp sInstance;
    private static Context sContext;
    /**
     * The current user (empty fields when logged out), rebuilt by initUserData().
     */
    public static LoginBean user = new LoginBean();
    private AppManager mAppManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so the initialisers that follow can already call getInstance
        // and getAppContext.
        sInstance = this;
        sContext = getApplicationContext();
        mAppManager = new AppManager(sContext);
        MyPUtil.closeAndroidPDialog();
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        CrashHandler.getInstance().init(this);
        ToastUtils.init(this);
        // Retrofit uses the first converter that accepts a type, so plain String replies such as
        // the start-up config are read raw by Scalars, and wrapped types like HttpResponse go to
        // Gson; the base URL is the default until ApiConfig.init replaces it.
        RxHttpUtils.getInstance().init(this).config()
                .setBaseUrl(ApiConfig.getApi())
                .setConverterFactory(ScalarsConverterFactory.create(), GsonConverterFactory.create());
        // Runs last, once the client is ready, and before any activity is created.
        initUserData();
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static Resources getAppResources() {
        // Depends on sContext, so it fails with NullPointerException if called before onCreate.
        return sContext.getResources();
    }

    /**
     * The top activity.
     */
    public static Activity getActivity() {
        // Returns null before onCreate has run or when no activity is registered.
        return sInstance == null ? null : sInstance.mAppManager.currentActivity();
    }

    public AppManager getActivityManager() {
        return mAppManager;
    }

    /**
     * Reads the logged-in user from the login preferences.
     */
    public void initUserData() {
        // The bean is filled in full before it is assigned, so readers of user never see it half
        // set; call again whenever the login preferences change.
        LoginBean bean = new LoginBean();
        bean.setUid(LoginHelper.getUserId(this));
        bean.setToken(LoginHelper.getUserToken(this));
        bean.setUsername(LoginHelper.getUsername(this));
        user = bean;
    }
}
