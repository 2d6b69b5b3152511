/*
 * On API level 28 and above, uses reflection to set the boolean field mHiddenApiWarningShown on
 * the process's current ActivityThread to true, after first looking up a PackageParser$Package
 * constructor and making it accessible. A PatchProxy check at the start can end the call before
 * any of this runs.
 */
package com.jallevel.utils;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyPUtil {
    /**
     * Redirect consulted by PatchProxy.proxy at the start of the method; when the proxy reports
     * isSupported, the method returns without doing anything else.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeAndroidPDialog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Below API 28 (Android P) the method does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        // Each reflective step has its own try, so a failure here, such as the class being absent,
        // is only printed and the ActivityThread step still runs.
        try {
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(new Class[]{String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls2 = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls2.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver, and the
            // instance it returns is the object whose field is written below.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls2.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
