/*
 * Answers connectivity questions from ConnectivityManager's active NetworkInfo. getNetworkInfo
 * fetches that info through MyApp's application context. isAvailable and isConnected build on
 * getNetworkInfo and treat a null result, meaning no active network, as false. isWifiConnected
 * instead asks the caller's Context for the service and checks the network type. Every method
 * first offers the call to PatchProxy and returns the patched result whenever the proxy reports it
 * as supported.
 */
package com.jallevel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jallevel.common.base.MyApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网络状态判断类
 */
public class NetworkUtils {
    /**
     * Shared redirect passed to PatchProxy.proxy by every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取当前活动的网络信息
     */
    public static NetworkInfo getNetworkInfo() {
        // When the proxy supports this call, its result is cast and returned instead of querying
        // the system.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2238, new Class[0], NetworkInfo.class);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        }
        // Can return null when no network is active, so the callers below null-check it.
        return ((ConnectivityManager) MyApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * 判断网络连接是否可用
     *
     * @return true:可用
     */
    public static boolean isAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2239, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NetworkInfo networkInfo = getNetworkInfo();
        // Null info yields false instead of a NullPointerException.
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 判断网络连接是否已连接
     *
     * @return true:已经连接可以访问网络
     */
    public static boolean isConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2240, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NetworkInfo networkInfo = getNetworkInfo();
        // Same null handling as isAvailable, but it reports whether the network is connected
        // rather than only available.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 判断wifi网络连接是否已连接
     *
     * @return true:已经连接可以访问网络
     */
    public static boolean isWifiConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2241, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Uses the given context rather than MyApp's, and a null service yields false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is called twice, once for the null check and once for the type.
        // Type 1 is ConnectivityManager.TYPE_WIFI, so a mobile or other network gives false.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().getType() == 1;
    }

}
