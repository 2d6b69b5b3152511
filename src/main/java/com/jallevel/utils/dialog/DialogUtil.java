/*
 * Darkens a view for night reading: when the reading settings report night mode, the given view
 * gets a semi-transparent black background, and otherwise it is left untouched.
 */
package com.jallevel.utils.dialog;

import android.view.View;

import com.jallevel.module.book.manager.ReadSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void night(View view) {
        // When the Robust PatchProxy reports the call as handled, a patch has already run and this
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2324, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean nightMode = ReadSettingManager.getInstance().isNightMode();
        if (nightMode) {
            // 0x99000000 is ARGB, alpha 0x99 (153 of 255) over black, so content beneath stays
            // partly visible; in day mode the view is never touched, so a null view fails only in
            // night mode.
            view.setBackgroundColor(0x99000000);
        }
    }


}
