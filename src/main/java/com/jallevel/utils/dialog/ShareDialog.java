/*
 * Bottom-anchored share sheet that turns a tap on one of four share rows into a single SHARE_MEDIA
 * callback, while the negative button just closes it. onCreate sets the layout, binds the views in
 * initView and then attaches click handlers in initListener, so the views exist before listeners
 * are added. After that the window is pinned to the bottom edge at full width and content height.
 * The click handlers call mOnBtnClickListener directly, so setOnBtnClickListener must be called
 * before the user can tap a share row.
 */
package com.jallevel.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallevel.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 类描述：底部分享弹出框（微信，QQ）
 */
public class ShareDialog extends Dialog {

    private Context mContext;
    private LinearLayout idLlWechat;
    private LinearLayout idLlWechatCircle;
    private LinearLayout idLlQq;
    private LinearLayout idLlQqZone;
    private Button idBtnNegative;
    /**
     * Receives the chosen platform; the only way a share row reports its selection.
     */
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Overlay view from the layout, handed to DialogUtil.night once the window has been sized.
     */
    private View idVmask;

    public void setOnBtnClickListener(OnBtnClickListener pOnBtnClickListener) {
        mOnBtnClickListener = pOnBtnClickListener;
    }

    public ShareDialog(Context pContext) {
        super(pContext, R.style.MyButtomDialog);
        mContext = pContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // initView must follow setContentView because findViewById searches the content set there,
        // and initListener must follow initView because it attaches to the fields initView fills.
        initView();
        initListener();

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The attributes are read, changed to match-parent width and wrap-content height, and
        // written back with setAttributes so the new size takes effect.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Runs last so the mask field is already bound by initView.
        DialogUtil.night(idVmask);
    }

    private void initView() {
        idLlWechat = (LinearLayout) findViewById(R.id.id_ll_wechat);
        idLlWechatCircle = (LinearLayout) findViewById(R.id.id_ll_wechat_circle);
        idLlQq = (LinearLayout) findViewById(R.id.id_ll_qq);
        idLlQqZone = (LinearLayout) findViewById(R.id.id_ll_qq_zone);
        idBtnNegative = (Button) findViewById(R.id.id_btn_negative);
        idVmask = findViewById(R.id.id_v_mask);
    }

    private void initListener() {
        idLlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row maps to exactly one constant: the WeChat row to WEIXIN, the
                // WeChat-circle row to WEIXIN_CIRCLE, the QQ row to QQ and the QQ-zone row to
                // QZONE; the dialog itself does not dismiss here.
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN);
            }
        });

        idLlWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        idLlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QQ);
            }
        });

        idLlQqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QZONE);
            }
        });

        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not told about it.
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller to start sharing to the platform passed in.
     */
    public interface OnBtnClickListener {
        public void gotoShare(SHARE_MEDIA share_mediaType);
    }
}
