/*
 * Modal dialog for writing one book's review. It opens filled with the existing review, shows a
 * live character count, and passes the trimmed text to a listener when confirmed. The review
 * travels in the fragment arguments, so newInstance is the way to create it, and getReview reads
 * it back while the dialog view is built. The dialog never dismisses itself: both buttons only
 * call the listener, which decides what happens next, and back presses or outside taps cannot
 * close it.
 */
package com.jallevel.ui.booklist.create;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.utils.EditTextUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReviewDialog extends DialogFragment{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives confirm and cancel; it must be set before either button is pressed, since both
     * click handlers call it directly.
     */
    private OnCancelAndOkBtnClickListener mOnCancelAndOkBtnClickListener;

    /**
     * Stores the review under the key "review"; it should be non-null, because onCreateDialog
     * reads its length.
     */
    public static ReviewDialog newInstance(String review) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{review}, (Object)null, changeQuickRedirect, true, 1074, new Class[]{String.class}, ReviewDialog.class);
        if (result.isSupported) {
            return (ReviewDialog) result.result;
        } else {
            Bundle args = new Bundle();
            ReviewDialog fragment = new ReviewDialog();
            args.putString("review", review);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private String getReview() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Reads back the value newInstance put in the arguments; arguments are kept when the
            // fragment is recreated, unlike a plain field.
            return this.getArguments().getString("review");
        }
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1076, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        } else {
            // Builds the dialog from a custom layout whose own text views act as the buttons, in
            // place of AlertDialog buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            LayoutInflater inflater = this.getActivity().getLayoutInflater();
            View v = inflater.inflate(R.layout.activity_booklist_create_review_dialog, (ViewGroup)null);
            final EditText editText = (EditText)v.findViewById(R.id.id_et_review);
            final TextView tv_length = (TextView)v.findViewById(R.id.id_tv_length);
            TextView negative = (TextView)v.findViewById(R.id.id_tv_negative);
            TextView positive = (TextView)v.findViewById(R.id.id_tv_positive);
            editText.setFilters(EditTextUtils.emojiFilter());
            editText.setText(this.getReview());
            // The counter starts at the prefilled length, for example 12/100字 for a 12-character
            // review.
            tv_length.setText(this.getReview().length() + "/100字");
            positive.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1078, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Surrounding whitespace is removed before the check, so a review of only
                        // spaces is refused with a toast and the dialog stays open.
                        String str = editText.getText().toString().trim();
                        if (KyValidator.isEmpty(str)) {
                            KyToastUtils.show("请对该书籍添加点评");
                        } else {
                            // The listener gets the trimmed text and is responsible for closing
                            // the dialog.
                            ReviewDialog.this.mOnCancelAndOkBtnClickListener.onOkClickListener(str);

                        }
                    }
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1079, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Cancel does nothing else here; dismissing is also left to the listener.
                        ReviewDialog.this.mOnCancelAndOkBtnClickListener.onCancelClickListener();

                    }
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Updates the counter after every edit with the current untrimmed length; 100 is
                // only displayed, not enforced by this code.
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1080, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        tv_length.setText(s.length() + "/100字");
                    }
                }
            });
            builder.setView(v);
            return builder.create();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1077, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Not cancelable, so a back press or a touch outside cannot close it; only the
            // listener's handling of the two buttons can.
            this.setCancelable(false);

        }
    }

    public void setOnCancelAndOkBtnClickListener(OnCancelAndOkBtnClickListener mOnCancelAndOkBtnClickListener) {
        this.mOnCancelAndOkBtnClickListener = mOnCancelAndOkBtnClickListener;
    }

    public interface OnCancelAndOkBtnClickListener {
        void onCancelClickListener();

        /**
         * Receives a non-empty, trimmed review.
         */
        void onOkClickListener(String review);
    }
}
