/*
 * Shows a full-width "more" sheet anchored to the screen's bottom for the book being read, with
 * four share targets, book detail, feedback and a close button. The constructor stores the context
 * and book. onCreate then inflates the layout, runs initView to look up the views and runs
 * initListener to bind them, in that order. Taps are forwarded to the OnBtnClickListener given
 * through setOnBtnClickListener, which the handlers call without a null check. Detail and feedback
 * taps do nothing when the book's isLocal() is true.
 */
package com.jallevel.module.book.ui.read.dialog.more;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BookMoreDialog extends Dialog {
    /**
     * Static redirect slot that PatchProxy.proxy consults at the start of every method here, each
     * method passing its own integer index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;


    private LinearLayout idLlWechat;
    private LinearLayout idLlWechatCircle;
    private LinearLayout idLlQq;
    private LinearLayout idLlQqZone;
    private LinearLayout idLlNovelDetail;
    private LinearLayout idLlFeedback;
    private Button idBtnNegative;
    private View idVmask;

    /**
     * Receives share, detail and feedback taps; it stays null until setOnBtnClickListener is
     * called, and a tap before then would throw.
     */
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Book the dialog acts on; only its isLocal() flag is read, to gate the detail and feedback
     * rows.
     */
    private CollBookBean mCollBook;

    public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    public BookMoreDialog(Context context, CollBookBean collBookBean) {
        super(context, R.style.MyButtomDialog);
        this.mContext = context;
        this.mCollBook = collBookBean;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the redirect reports the call as supported, it has already handled onCreate, and
        // the rest, including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 557, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_book_read_dialog_more);
        // initView must come before initListener, because the listeners are attached to fields
        // that stay null until initView fills them.
        this.initView();
        this.initListener();


        // Both a back press and a tap outside the sheet dismiss the dialog.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        // Bottom gravity plus match-parent width and wrap-content height make the dialog a strip
        // across the screen's foot whose height follows the inflated layout.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // Edits to the attributes object take effect only once it is passed back through
        // setAttributes.
        window.setAttributes(lp);

        // Runs after initView so that idVmask is already bound when handed to DialogUtil.night.
        DialogUtil.night(idVmask);
    }


    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lookup yields null if the id is absent from the layout set in onCreate, and the
        // matching setOnClickListener in initListener would then throw.
        idLlWechat = findViewById(R.id.id_ll_wechat);
        idLlWechatCircle = findViewById(R.id.id_ll_wechat_circle);
        idLlQq = findViewById(R.id.id_ll_qq);
        idLlQqZone = findViewById(R.id.id_ll_qq_zone);

        idLlNovelDetail = findViewById(R.id.id_ll_novel_detail);
        idLlFeedback = findViewById(R.id.id_ll_feedback);

        idBtnNegative = findViewById(R.id.id_btn_negative);
        idVmask = findViewById(R.id.id_v_mask);

    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlWechat.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 560, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The four share rows differ only in the SHARE_MEDIA constant they pass, here
                // WEIXIN.
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN);
            }
        });

        idLlWechatCircle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 561, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        idLlQq.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 562, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QQ);
            }
        });

        idLlQqZone.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 563, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QZONE);
            }
        });

        idLlNovelDetail.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 564, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // For a local book the tap is ignored and the dialog stays open; otherwise the
                // host decides what detail means.
                if (!mCollBook.isLocal()) {
                    mOnBtnClickListener.gotoDetail();
                }

            }
        });

        idLlFeedback.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 565, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same local-book gate as the detail row, so feedback is offered only for
                // non-local books.
                if (!mCollBook.isLocal()) {
                    mOnBtnClickListener.gotoFeedBack();
                }

            }
        });

        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 566, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only this button closes the dialog by itself; after the other taps, closing it
                // is up to the listener.
                dismiss();
            }
        });
    }


    /**
     * Host callbacks for the sheet's actions; the dialog does not dismiss itself after invoking
     * any of them.
     */
    public interface OnBtnClickListener {
        void gotoShare(SHARE_MEDIA share_media);

        void gotoDetail();

        void gotoFeedBack();
    }


}
