/*
 * Decides whether the stored patch version applies to this build by comparing its dot-separated
 * parts with the app version name.
 */
package com.jallevel.utils.sdk.robust;

import android.content.Context;

import com.jallevel.utils.AppHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RobustHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean verifyPatch(Context mContext) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 2414, new Class[]{Context.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // 获取补丁数据
        String patchVersion = AppHelper.getPatchVersion(mContext);
        // Needs at least two numeric parts: a version with no dot throws
        // ArrayIndexOutOfBoundsException. Example: app version 1.2.3 becomes 123, so patch 123.2
        // passes, while 123.0 and 122.5 fail.
        String[] strings = patchVersion.split("\\.");
        String packageVersion = AppHelper.getPackageVersionName().replace(".", "");
        // 补丁版本第一段须与应用版本号一致
        if (Integer.parseInt(strings[0]) != Integer.parseInt(packageVersion)) {
            return false;
        }
        // 补丁版本第二段大于0时才需要打补丁
        return Integer.parseInt(strings[1]) > 0;
    }
}
