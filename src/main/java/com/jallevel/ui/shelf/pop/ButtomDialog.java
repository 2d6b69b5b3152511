/*
 * Bottom dialog with a follow/unfollow row and a delete row for a shelf item. onCreate inflates
 * the layout, finds the views and picks the follow row label in initView, attaches clicks in
 * initListener, then stretches the window across the bottom of the screen. The listener is read
 * only inside onCreate, so setOnBtnClick must be called before the dialog is first shown. Clicks
 * only forward to the listener and never close the dialog.
 */
package com.jallevel.ui.shelf.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 书架页底部的关注/删除对话框
 */
public class ButtomDialog extends Dialog {
    /**
     * Static hook that the Robust PatchProxy checks at the top of every method here; when a patch
     * reports isSupported for a call, that method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout idLlAttention, idLlDelete;
    private TextView idTvAttention;
    private ImageView idImgAttention;
    private OnBtnClickListener mOnBtnClickListener;
    private View idVmask;

    // 是否关注
    private boolean isAttention;

    public interface OnBtnClickListener {
        void attention();

        void delete();
    }

    public void setOnBtnClick(OnBtnClickListener mOnBtnClickListener) {
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    private Context context;


    public ButtomDialog(Context context, boolean isAttention) {
        super(context, R.style.MyButtomDialog);
        this.context = context;
        this.isAttention = isAttention;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2100, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because findViewById searches inside it;
        // without it every view field there would be null.
        setContentView(R.layout.activity_shelf_bottom);
        initView();
        initListener();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height turns the dialog into a
        // full-width sheet at the screen bottom, as tall as its layout.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        DialogUtil.night(idVmask);
    }


    /*
     * 初始化控件
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2101, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        idLlAttention = (LinearLayout) findViewById(R.id.id_ll_attention);
        idImgAttention = (ImageView) findViewById(R.id.id_img_attention);
        idTvAttention = (TextView) findViewById(R.id.id_tv_attention);
        idLlDelete = (LinearLayout) findViewById(R.id.id_ll_delete);
        idVmask = (View) findViewById(R.id.id_v_mask);

        // The flag comes only from the constructor and is read once here: true gives the 取消关注
        // label with the out icon, false gives 特别关注 with the in icon.
        if (isAttention) {
            idTvAttention.setText("取消关注");
            idImgAttention.setImageResource(R.drawable.icon_shelf_attention_out);
        } else {
            idTvAttention.setText("特别关注");
            idImgAttention.setImageResource(R.drawable.icon_shelf_attention_in);
        }
    }

    /*
     * 初始化事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This runs once per onCreate, so if no listener is set by now neither row ever gets a
        // click handler, and setting one afterwards changes nothing for this instance.
        if (mOnBtnClickListener != null) {
            idLlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2103, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mOnBtnClickListener.attention();
                }
            });
            idLlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2104, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mOnBtnClickListener.delete();
                }
            });
        }
    }

}
