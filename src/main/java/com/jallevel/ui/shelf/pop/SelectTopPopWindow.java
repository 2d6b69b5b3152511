/*
 * Full-width top popup with a back button and a title showing a selection count, which arrives as
 * an Integer on RxBus channel 2. The constructor inflates the layout, binds the views and the back
 * click in initView, and subscribes in initData. It then resets the activity window to full
 * opacity and configures the popup with a top slide animation.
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
public class SelectTopPopWindow extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity mContext;
    private TextView idTvBack, idTvTitle;
    private OnItemClickListener mOnItemClickListener;
    private View mView;
    // 透明效果
    private WindowManager.LayoutParams lp;

    public interface OnItemClickListener {
        void back();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public SelectTopPopWindow(Activity context) {
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_shelf_pop_select_top, null);

        initView();
        initData();

        // As in the bottom popup, alpha 1.0 on the activity window's own attributes leaves the
        // screen behind undimmed.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimTop);
        // A transparent background keeps outside-touch and back-key dismissal working on older
        // Android releases without drawing a frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /*
     * 初始化控件
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvBack = (TextView) mView.findViewById(R.id.id_tv_back);
        idTvTitle = (TextView) mView.findViewById(R.id.id_tv_title);

        // back is invoked without a null check, so setOnItemClickListener must run before the
        // button can be tapped; the popup itself does not dismiss here.
        idTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2122, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickListener.back();
            }
        });
    }


    @SuppressLint("CheckResult")
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each Integer is formatted into the book_shelf_select_count string resource, so a value
        // of 3 fills its placeholder with 3. observeOn moves setText onto the main thread.
        RxBus.$().register(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer num) throws Exception {
                if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 2123, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                idTvTitle.setText(mContext.getResources().getString(R.string.book_shelf_select_count, num));
            }
        });
    }
}
