/*
 * Shows a non-cancelable tip with one message and one button as a support DialogFragment.
 * newInstance stores the message and button text in the arguments bundle, and onCreateDialog reads
 * them back into an AlertDialog built around a custom layout. onStart then widens the window to
 * the screen width and clears its background. The button only forwards to an OnOkClickListener set
 * by the caller; nothing here dismisses on that click, so the listener must do it.
 */
package com.jallevel.utils.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnlyTipDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set through setOnOkClickListener before the button is clicked; a null listener makes
     * the click throw NullPointerException.
     */
    private OnOkClickListener mOnOkClickListener;

    /**
     * The framework needs an empty public constructor to recreate the fragment; create instances
     * with newInstance so that the arguments exist.
     */
    public OnlyTipDialog() {
    }

    public static OnlyTipDialog newInstance(String message, String positive) {
        // When the Robust PatchProxy reports the call as handled, the patched result is returned
        // instead of running the body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message, positive}, null, changeQuickRedirect, true, 2343, new Class[]{String.class, String.class}, OnlyTipDialog.class);
        if (proxyResult.isSupported) {
            return (OnlyTipDialog) proxyResult.result;
        } else {
            Bundle bundle = new Bundle();
            OnlyTipDialog dialog = new OnlyTipDialog();
            // Keys alert-message and alert-positive are read back by getMessage and getPositive;
            // keeping the text in the arguments lets it survive fragment recreation.
            bundle.putString("alert-message", message);
            bundle.putString("alert-positive", positive);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    private String getMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2344, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // getArguments is null when the fragment was not built through newInstance, and this
            // call then throws.
            return this.getArguments().getString("alert-message");
        }
    }

    private String getPositive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2345, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return this.getArguments().getString("alert-positive");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2346, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflated with no parent, since the AlertDialog receives the view through setView
            // below.
            View v = getActivity().getLayoutInflater()
                    .inflate(R.layout.dialog_common_tip_only, null);
            TextView messageTv = (TextView) v.findViewById(R.id.id_tv_msg);
            Button bt = (Button) v.findViewById(R.id.id_btn_positive);
            // The dark mask is applied only when night mode is on.
            DialogUtil.night(v.findViewById(R.id.id_v_mask));
            messageTv.setText(getMessage());
            bt.setText(getPositive());
            bt.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2349, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mOnOkClickListener.onOkClickListener();
                }
            });
            builder.setView(v);

            return builder.create();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2347, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Back-key presses and outside taps cannot dismiss the dialog; the fragment passes this
        // flag on to the dialog it creates.
        setCancelable(false);
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The default display's pixel width, for example 1080 on a 1080x1920 screen, becomes the
        // window width.
        int width = dm.widthPixels;

        // Done in onStart because getDialog returns the dialog only after onCreateDialog has run;
        // the current height attribute is kept as it is.
        this.getDialog()
                .getWindow()
                .setLayout(width, this.getDialog()
                        .getWindow()
                        .getAttributes().height);
        // ColorDrawable(0) is fully transparent, removing the window's default background so that
        // only the layout's own drawing shows.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Callback for the single button; the caller supplies it through setOnOkClickListener.
     */
    public interface OnOkClickListener {
        void onOkClickListener();
    }

}
