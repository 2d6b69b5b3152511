/*
 * Shows a cancelable popup pinned to the top-right of the window, 48dp below the top edge, with
 * two rows. The first row hands control to a listener the caller supplies, and the second opens
 * MineBookListActivity itself. Each row closes the dialog after acting. The owner creates the
 * dialog, sets the listener, then calls show. onCreate then inflates the layout, looks up both
 * rows and attaches their click handlers, in that order.
 */
package com.jallevel.ui.booklist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jallevel.R;
import com.jallevel.ui.mine.booklist.MineBookListActivity;
import com.jallevel.utils.DensityUtil;

public class BookListDialog extends Dialog {


    /**
     * Kept for the dp-to-pixel conversion in onCreate and for starting MineBookListActivity from
     * the second row.
     */
    private Context mContext;

    private LinearLayout idLlCreate;
    private LinearLayout idLlMine;

    /**
     * Invoked by the first row, so it has to be set through setOnBtnClickListener before that row
     * can be tapped.
     */
    private OnBtnClickListener mOnBtnClickListener;


    public BookListDialog(Context context){
        super(context, R.style.MyButtomDialog);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_pop);

        // initView must come first, since initListener attaches handlers to the rows that initView
        // looks up.
        initView();
        initListener();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        //设置窗口位置
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Wrap content lets the popup size itself to its two rows instead of spanning the window.
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // With TOP gravity, y is the offset down from the top edge.
        layoutParams.y = DensityUtil.dp2px(mContext, 48f);
        window.setAttributes(layoutParams);
    }

    private void initView() {
        idLlCreate = (LinearLayout) findViewById(R.id.id_ll_create);
        idLlMine = (LinearLayout) findViewById(R.id.id_ll_mine);
    }

    private void initListener() {
        idLlCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can start other screens while the dialog
                // is still open.
                mOnBtnClickListener.onCreate();
                dismiss();
            }
        });

        idLlMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineBookListActivity.class);
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * Callback for the first row, letting the owner decide what creating means.
     */
    public interface OnBtnClickListener{
        void onCreate();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        mOnBtnClickListener = onBtnClickListener;
    }
}
