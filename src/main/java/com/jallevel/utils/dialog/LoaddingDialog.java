/*
 * Shows one modal spinner dialog at a time and dismisses it. Each create call first dismisses any
 * dialog this object still holds, so repeated calls replace the spinner instead of stacking them.
 */
package com.jallevel.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中弹窗: a spinner shown while a request runs.
 */
public class LoaddingDialog {
    private Dialog mDialog;

    public LoaddingDialog() {
    }

    public void createLoadingDialog(Context context) {
        // Showing a dialog on a finishing Activity fails with a bad window token, so nothing is
        // shown then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(context));
        // Taps outside don't close it, but the back key still can, since the dialog stays
        // cancelable.
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog.getWindow() != null) {
            // Colour 0 is fully transparent, so only the spinner shows, with no dialog card behind
            // it.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when not showing, for example after a back-key dismiss, so the next create
        // starts fresh.
        mDialog = null;
    }
}
