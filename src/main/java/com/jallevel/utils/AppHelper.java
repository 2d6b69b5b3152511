/*
 * Reads the installed package version through the application singleton and keeps a few small
 * values in SharedPreferences through SharedPreUtil: a custom-data string, the day of month a
 * daily recommendation was last recorded, and a patch version. Each setter writes the key its
 * matching getter reads, so a getter returns what that setter last stored or its own default.
 * getPatchVersion combines both sources, turning the installed version name into a base value and
 * keeping a stored patch version only when it compares higher. Every method is first offered to
 * the Robust PatchProxy, whose supported result replaces the local body.
 */
package com.jallevel.utils;

import android.content.Context;

import com.jallevel.common.Constants;
import com.jallevel.common.base.MyApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPackageVersionCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2135, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The empty string is returned when the package lookup throws, so callers receive ""
        // rather than an exception.
        String packageVersionCode = "";
        try {
            packageVersionCode = String.valueOf(MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0).versionCode);
        } catch (Exception e) {
            LogUtil.e("获取版本号错误", e);
        }
        return packageVersionCode;
    }

    public static String getPackageVersionName() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2136, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String packageVersionName = "";
        try {
            // String.valueOf turns a null versionName into the text "null" rather than leaving it
            // null.
            packageVersionName = String.valueOf(MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0).versionName);
        } catch (Exception e) {
            LogUtil.e("获取版本名错误", e);
        }
        return packageVersionName;
    }

    public static boolean isShowCustomMade(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2137, new Class[]{Context.class}, Boolean.TYPE);
        // The result is KyValidator.isEmpty applied to the stored custom data, which reads as ""
        // when nothing has been saved.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : KyValidator.isEmpty(getCustomData(context));
    }

    public static void setCustomData(Context context, String customData) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, customData}, null, changeQuickRedirect, true, 2138, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Stored under SP_APP_FIRST_OPEN, the same key that getCustomData reads.
        SharedPreUtil.putValue(context, Constants.SP_APP_FIRST_OPEN, customData);
    }

    public static String getCustomData(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2139, new Class[]{Context.class}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : SharedPreUtil.getValue(context, Constants.SP_APP_FIRST_OPEN, "");
    }

    public static void setDailyRecommend(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2140, new Class[]{Context.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Only the day of month (1–31) from DateUtils.getCurDay is recorded, under SP_CUSTOM_DATA.
        SharedPreUtil.putValue(context, Constants.SP_CUSTOM_DATA, DateUtils.getCurDay());
    }

    public static boolean isDailyRecommend(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2141, new Class[]{Context.class}, Boolean.TYPE);
        // True when the stored day differs from today's, including when nothing is stored, since
        // the default 0 is never a real day. Only the day field is compared, so the 5th of one
        // month matches the 5th of the next.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : SharedPreUtil.getValue(context, Constants.SP_CUSTOM_DATA, 0) != DateUtils.getCurDay();
    }

    public static void setPatchVersion(Context context, String versionName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, versionName}, null, changeQuickRedirect, true, 2142, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        SharedPreUtil.putValue(context, Constants.SP_PATCH_VERSION, versionName);
    }

    public static String getPatchVersion(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2143, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For example, version name "1.2.3" becomes "123.0". This is both the default when no
        // patch version is stored and the value returned unless the stored one wins the
        // comparison.
        String versionName = getPackageVersionName().replace(".", "") + ".0";
        String patchVersion = SharedPreUtil.getValue(context, Constants.SP_PATCH_VERSION, versionName);
        // The stored patch version is returned only when KyValidator.compareFloatString gives 1
        // for it against the base; any other result, including for equal values, returns the base.
        return KyValidator.compareFloatString(patchVersion, versionName) == 1 ? patchVersion : versionName;
    }
}
