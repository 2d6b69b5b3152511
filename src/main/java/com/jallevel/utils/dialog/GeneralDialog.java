/*
 * Builds and shows confirm-style dialogs from one shared instance. Each show method creates or
 * reuses a Dialog, fills the message and button labels, applies the night-mode mask, wires the
 * click listeners and returns the dialog. A null cancel listener, or a null listener in the
 * single-button variant, falls back to one that dismisses. The latest dialog and its buttons are
 * kept in instance fields, so dismiss, setOutsideCancle and setKeyCancle act on whichever dialog
 * was shown last and need a show call first.
 */
package com.jallevel.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GeneralDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog from the latest show call; showDialog and showVersionDialog always overwrite it,
     * while the single-button variant may keep it.
     */
    Dialog dialog;
    private Button sure;
    private Button cancel;
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static GeneralDialog generalDialog;

    /**
     * Unless patched, returns the same GeneralDialog on every call after the first, so all callers
     * share its dialog field.
     */
    public static GeneralDialog getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2329, new Class[0], GeneralDialog.class);
        if (proxyResult.isSupported) {
            return (GeneralDialog) proxyResult.result;
        }
        if (generalDialog == null) {
            generalDialog = new GeneralDialog();
        }
        return generalDialog;
    }


    public Dialog showDialog(Context context, String title, String content, String cancel, String sure,
                             View.OnClickListener sureOnclick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, content, cancel, sure, sureOnclick}, this, changeQuickRedirect, false, 2330, new Class[]{Context.class, String.class, String.class, String.class, String.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // Passes a null cancel listener, so the cancel button falls back to just dismissing the
        // dialog.
        return showDialog(context, title, content, cancel, sure, sureOnclick, null);

    }

    public Dialog showDialog(Context context, String title, String content, String cancel, String sure,
                             View.OnClickListener sureOnclick, View.OnClickListener cancelOnClick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, content, cancel, sure, sureOnclick, cancelOnClick}, this, changeQuickRedirect, false, 2331, new Class[]{Context.class, String.class, String.class, String.class, String.class, View.OnClickListener.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // A fresh Dialog is built on each call and replaces the field, so later dismiss or
        // setKeyCancle calls reach only this one.
        dialog = new Dialog(context, R.style.Dialog_Common);
        dialog.setContentView(R.layout.dialog_common_version);
        // This final local lets the default cancel listener capture this exact dialog, whatever
        // later calls write to the field.
        final Dialog shown = dialog;

        TextView contentTv = (TextView) dialog.findViewById(R.id.id_tv_msg);
        contentTv.setText(content);
        this.sure = (Button) dialog.findViewById(R.id.id_btn_positive);
        this.cancel = (Button) dialog.findViewById(R.id.id_btn_negative);
        // id_v_mask gets the dark overlay only in night mode; see DialogUtil.night.
        DialogUtil.night(dialog.findViewById(R.id.id_v_mask));
        this.sure.setText(sure);
        this.cancel.setText(cancel);
        // With a null sureOnclick, this code sets no listener on the positive button.
        if (sureOnclick != null) {
            this.sure.setOnClickListener(sureOnclick);
        }
        if (cancelOnClick != null) {
            this.cancel.setOnClickListener(cancelOnClick);
        } else {
            this.cancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2337, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Dismisses the dialog this button belongs to.
                    shown.dismiss();
                }
            });
        }
        // The dialog is shown only for an Activity context that is not finishing; with any other
        // context it is built and returned but not shown.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        // Callers get the dialog even when it was not shown, and can show or dismiss it
        // themselves.
        return dialog;
    }

    /**
     * Same flow as showDialog, but with the dialog_common_version_new layout and no title
     * parameter.
     */
    public Dialog showVersionDialog(Context context, String content, String cancel, String sure,
                                    View.OnClickListener sureOnclick, View.OnClickListener cancelOnClick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, content, cancel, sure, sureOnclick, cancelOnClick}, this, changeQuickRedirect, false, 2332, new Class[]{Context.class, String.class, String.class, String.class, View.OnClickListener.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }

        dialog = new Dialog(context, R.style.Dialog_Common);
        dialog.setContentView(R.layout.dialog_common_version_new);

        TextView contentTv = (TextView) dialog.findViewById(R.id.id_tv_msg);
        contentTv.setText(content);
        this.sure = (Button) dialog.findViewById(R.id.id_btn_positive);
        this.cancel = (Button) dialog.findViewById(R.id.id_btn_negative);
        DialogUtil.night(dialog.findViewById(R.id.id_v_mask));
        this.sure.setText(sure);
        this.cancel.setText(cancel);
        if (sureOnclick != null) {
            this.sure.setOnClickListener(sureOnclick);
        }
        if (cancelOnClick != null) {
            this.cancel.setOnClickListener(cancelOnClick);
        } else {
            this.cancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2338, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reads the dialog field at click time rather than a captured local.
                    dialog.dismiss();
                }
            });
        }
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    /**
     * Single-button variant. It reuses the existing dialog if one was built before for the same
     * Activity, and shows it
     * without the Activity/finishing check.
     */
    public Dialog showVersionDialogOneButton(Context context, String content, String sure, View.OnClickListener sureOnclick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, content, sure, sureOnclick}, this, changeQuickRedirect, false, 2333, new Class[]{Context.class, String.class, String.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // A new Dialog is built when none exists or when the stored dialog's owner Activity is not
        // this context; otherwise the previous Dialog object is reused.
        if (dialog == null || dialog.getOwnerActivity() != context) {
            dialog = new Dialog(context, R.style.Dialog_Common);
        }
        // The content is set again even on reuse, so the views looked up below come fresh from the
        // layout, not from the previous call.
        dialog.setContentView(R.layout.dialog_common_version_new);

        TextView contentTv = (TextView) dialog.findViewById(R.id.id_tv_msg);
        contentTv.setText(content);
        // 只保留一个按钮
        dialog.findViewById(R.id.id_btn_negative).setVisibility(View.GONE);
        dialog.findViewById(R.id.id_view_v).setVisibility(View.GONE);
        // The positive button is stored in the cancel field here, and the sure field keeps
        // whatever an earlier call set.
        this.cancel = (Button) dialog.findViewById(R.id.id_btn_positive);

        DialogUtil.night(dialog.findViewById(R.id.id_v_mask));
        this.cancel.setText(sure);

        // A null sureOnclick makes the only button dismiss the dialog held in the field.
        if (sureOnclick == null) {
            this.cancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2339, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        } else {
            this.cancel.setOnClickListener(sureOnclick);
        }
        dialog.show();

        return dialog;
    }

    /**
     * 解除dialog
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Precondition: some show method has run; otherwise dialog is null and this throws
        // NullPointerException.
        dialog.dismiss();
    }

    /***
     * 设置能否点击遮罩层来取消dialog显示状态
     * @param ac
     */
    public void setOutsideCancle(boolean ac) {
        if (PatchProxy.proxy(new Object[]{new Byte(ac ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2335, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Precondition: a show method has run. Unless ac is true, the dialog is left not cancelable
        // by the back key.
        dialog.setCancelable(false);
        // Example: with ac false, neither the back key nor an outside tap can cancel; with ac
        // true, an outside tap can.
        dialog.setCanceledOnTouchOutside(ac);
    }

    /***
     * 设置dialog不可被取消
     */
    public void setKeyCancle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back-key presses and outside taps stop cancelling the latest dialog, which then closes
        // only through dismiss or a button listener; a show call must come first.
        dialog.setCancelable(false);
    }
}
