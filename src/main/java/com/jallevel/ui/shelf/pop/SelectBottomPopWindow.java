/*
 * Full-width bottom popup for the multi-selection mode, with follow/unfollow and delete rows; the
 * follow row label tracks a Boolean received on RxBus channel 3. The constructor inflates the
 * layout, finds the views, attaches click handlers and subscribes before it configures the popup,
 * so all setup happens at construction. Each click passes the latest received attention flag to
 * the OnItemClickListener, so the caller can choose between following and unfollowing without
 * querying the popup.
 */
package com.jallevel.ui.shelf.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑模式下的popupWindow
 */
public class SelectBottomPopWindow extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed as Activity rather than Context because the code reads and writes the activity
     * window's attributes through it.
     */
    private Activity mContext;
    private LinearLayout idLlAttention, idLlDelete;
    private TextView idTvAttention;
    private ImageView idImgAttention;
    private OnItemClickListener mOnItemClickListener;
    private View mView;
    // 关注和取消
    private boolean isAttention;
    // 透明效果
    private WindowManager.LayoutParams lp;

    public interface OnItemClickListener {
        void attention(boolean isAttention);

        void delete(boolean isAttention);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public SelectBottomPopWindow(Activity context) {
        this.mContext = context;
        // Starts false, so until the first event on channel 3 arrives, clicks report not-followed;
        // the first label is whatever the layout itself defines.
        this.isAttention = false;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_shelf_pop_select_bottom, null);

        initView();
        initListener();
        initData();

        // lp is the host activity window's own attribute object; alpha 1.0 renders that window
        // fully opaque, undoing any dimming, and popDismiss writes the same value again.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        // On older Android releases PopupWindow needs a background drawable before outside touches
        // and the back key dismiss it; a transparent one keeps that behaviour without drawing
        // anything.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /*
     * 初始化控件
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlAttention = (LinearLayout) mView.findViewById(R.id.id_ll_attention);
        idTvAttention = (TextView) mView.findViewById(R.id.id_tv_attention);
        idLlDelete = (LinearLayout) mView.findViewById(R.id.id_ll_delete);
        idImgAttention = (ImageView) mView.findViewById(R.id.id_img_attention);
    }

    /*
     * 初始化事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2117, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // mOnItemClickListener is not null-checked, so it must be set before the rows can
                // be tapped; neither handler dismisses the popup.
                mOnItemClickListener.attention(isAttention);
            }
        });
        idLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2118, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickListener.delete(isAttention);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The subscription runs on io and is observed on the main thread, so setText and
        // setImageResource in accept run on the UI thread. Each Boolean both stores the flag that
        // clicks report and swaps the label and icon; for example, true gives 取消关注 with the out
        // icon.
        RxBus.$().register(3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAttentions) throws Exception {
                if (PatchProxy.proxy(new Object[]{isAttentions}, this, changeQuickRedirect, false, 2119, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                isAttention = isAttentions;
                if (isAttention) {
                    idTvAttention.setText("取消关注");
                    idImgAttention.setImageResource(R.drawable.icon_shelf_attention_out);
                } else {
                    idTvAttention.setText("特别关注");
                    idImgAttention.setImageResource(R.drawable.icon_shelf_attention_in);
                }
            }
        });
    }


    private void popDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores full window opacity before dismissing, the same value the constructor set.
        lp.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp);
        dismiss();
    }
}
