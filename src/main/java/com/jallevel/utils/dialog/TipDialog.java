/*
 * Blocking confirm dialog that puts a custom message-and-two-buttons layout inside an AlertDialog.
 * The texts travel in the fragment's argument Bundle, written by one of the newInstance factories
 * and read back through the private getters when onCreateDialog builds the view. onCreate makes
 * the dialog non-cancelable, so the only way out is a button callback that dismisses it. onStart
 * then stretches the window to screen width and clears its background so only the custom layout
 * shows. Button handlers are plain fields set through the two setters.
 */
package com.jallevel.utils.dialog;

import android.app.Dialog;
import android.graphics.Color;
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
import com.jallevel.utils.KyValidator;

/**
 * 通用提示对话框
 * 一般具有取消、和确认按钮
 */
public class TipDialog extends DialogFragment {

    /**
     * Serves both buttons; the negative button calls it unconditionally, so it must be set
     * whenever the negative button can be tapped.
     */
    private OnCancelAndOkBtnClickListener mOnCancelAndOkBtnClickListener;
    /**
     * Consulted by the positive button only when the two-button listener is null.
     */
    private OnOkBtnClickListener mOnOkBtnClickListener;

    /**
     * The "chars" key is left unset here, so getCharS returns null for dialogs built this way.
     */
    public static TipDialog newInstance(String message, String pNegative, String pPositive) {
        TipDialog f = new TipDialog();
        Bundle args = new Bundle();
        args.putString("alert-message", message);
        args.putString("alert-negative", pNegative);
        args.putString("alert-positive", pPositive);
        f.setArguments(args);
        return f;
    }

    /**
     * Lets a CharSequence, such as styled text, be shown; it is used only when the plain message
     * counts as empty.
     */
    public static TipDialog newInstance(String message, CharSequence charSequence, String pNegative, String pPositive) {
        TipDialog f = new TipDialog();
        Bundle args = new Bundle();
        args.putString("alert-message", message);
        args.putCharSequence("chars", charSequence);
        args.putString("alert-negative", pNegative);
        args.putString("alert-positive", pPositive);
        f.setArguments(args);
        return f;
    }

    /**
     * All getters read getArguments, so a TipDialog must be created through newInstance; without
     * arguments getArguments is null and these calls throw.
     */
    private String getMessage() {
        return getArguments().getString("alert-message");
    }

    private CharSequence getCharS() {
        return getArguments().getCharSequence("chars");
    }

    private String getNegative() {
        return getArguments().getString("alert-negative");
    }

    private String getPositive() {
        return getArguments().getString("alert-positive");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 用自定义View替换AlertDialog本身的View
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_common_cancel_ok, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.id_tv_msg);
        Button btnNegative = (Button) view.findViewById(R.id.id_btn_negative);
        Button btnPositive = (Button) view.findViewById(R.id.id_btn_positive);
        // The mask view lives inside the inflated layout, so it is looked up from view rather than
        // from the fragment.
        DialogUtil.night(view.findViewById(R.id.id_v_mask));

        // The plain message wins when present: newInstance("Delete?", styled, ...) shows
        // "Delete?", while newInstance(null, styled, ...) or an empty message that
        // KyValidator.isEmpty rejects shows the styled CharSequence.
        if (KyValidator.isEmpty(getMessage())) {
            tvMsg.setText(getCharS());
        } else {
            tvMsg.setText(getMessage());
        }
        btnNegative.setText(getNegative());
        btnPositive.setText(getPositive());

        // Both buttons report through mOnCancelAndOkBtnClickListener; the positive button falls
        // back to mOnOkBtnClickListener when only that one is set. Neither button dismisses the
        // dialog, so the callback has to.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelAndOkBtnClickListener != null) {
                    mOnCancelAndOkBtnClickListener.onOkClickListener();
                } else if (mOnOkBtnClickListener != null) {
                    mOnOkBtnClickListener.onOkClickListener();
                }
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnCancelAndOkBtnClickListener.onCancelClickListener();
            }
        });

        // The builder gets only the custom view, so none of AlertDialog's own title or buttons
        // appear.
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
    }

    public void setOnCancelAndOkBtnClickListener(OnCancelAndOkBtnClickListener pOnCancelAndOkBtnClickListener) {
        mOnCancelAndOkBtnClickListener = pOnCancelAndOkBtnClickListener;
    }

    public void setOnOkBtnClickListener(OnOkBtnClickListener pOnOkBtnClickListener) {
        mOnOkBtnClickListener = pOnOkBtnClickListener;
    }

    @Override
    public void onStart() {
        // Sizing is done here because by onStart getDialog() and its window exist, and the layout
        // is applied after the window has its own attributes.
        super.onStart();
        // 以下设置背景 必须的 而且高和宽决定了自定义布局的高和宽，也就是说 你自定义的布局的高是多大 最终展示出来就是多大
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度铺满屏幕，高度保持窗口原有高度
        getDialog().getWindow().setLayout((int) (dm.widthPixels), getDialog().getWindow().getAttributes().height);
        //背景透明度
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //回调监听
    public interface OnOkBtnClickListener {
        /**
         * Single-button variant: only the positive button reports through it.
         */
        void onOkClickListener();
    }

    //回调监听
    public interface OnCancelAndOkBtnClickListener {
        /**
         * Called from the negative button; the implementation decides whether to dismiss.
         */
        void onCancelClickListener();

        void onOkClickListener();
    }
}
