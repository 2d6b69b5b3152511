/*
 * Small menu dialog pinned to the top-right corner, with add, sort, view-mode and scan rows that
 * forward clicks to an OnItemClickListener. The constructor only stores the mode and sort flags.
 * onCreate inflates the layout, sets labels and visibility from those flags in initView, attaches
 * click handlers in initListener, then positions the window. Tapping the sort row leaves the
 * dialog open, so setSort can relabel it in place; add, model and scan dismiss after their
 * callback.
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
import com.jallevel.utils.DensityUtil;
import com.jallevel.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 更多的MoreDialog
 */
public class MoreDialog extends Dialog {
    /**
     * Checked by PatchProxy at the start of each method, as in the other dialogs of this package;
     * an isSupported result makes the method return immediately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout idLlAdd, idLlSort, idLlModel, idLlScan;
    private TextView idTvModel, idTvAddLine, idTvSort;
    private ImageView idImgModel;
    private Context mContext;
    private boolean isReadSort;
    private OnItemClickListener mOnItemClickListener;
    private int isListMode;
    private View idVmask;

    public interface OnItemClickListener {
        void add();

        void sort();

        void model();

        void scan();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public MoreDialog(Context context, int isListMode, boolean isReadSort) {
        super(context, R.style.MyButtomDialog);
        this.mContext = context;
        this.isListMode = isListMode;
        this.isReadSort = isReadSort;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2105, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelf_pop);
        initView();
        initListener();
        DialogUtil.night(idVmask);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // RIGHT|TOP gravity anchors the wrap-sized window to the top-right corner, and with TOP
        // gravity lp.y shifts it down from the top edge by what DensityUtil.dp2px returns for
        // 48.0f.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = DensityUtil.dp2px(mContext, 48.0f);
        window.setAttributes(lp);
    }

    /*
     * 初始化控件
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlAdd = (LinearLayout) findViewById(R.id.id_ll_add);
        idTvAddLine = (TextView) findViewById(R.id.id_tv_add_line);
        idLlSort = (LinearLayout) findViewById(R.id.id_ll_sort);
        idTvSort = (TextView) findViewById(R.id.id_tv_sort);
        idLlModel = (LinearLayout) findViewById(R.id.id_ll_model);
        idTvModel = (TextView) findViewById(R.id.id_tv_model);
        idLlScan = (LinearLayout) findViewById(R.id.id_ll_scan);
        idImgModel = (ImageView) findViewById(R.id.id_img_model);
        idVmask = (View) findViewById(R.id.id_v_mask);

        // true labels the sort row 更新时间排序 and false 阅读时间排序; setSort repeats this same mapping, so
        // the two must stay in step.
        if (isReadSort) {
            idTvSort.setText("更新时间排序");
        } else {
            idTvSort.setText("阅读时间排序");
        }

        idLlAdd.setVisibility(View.GONE);
        idTvAddLine.setVisibility(View.GONE);
        // Only 0 is tested: 0 shows the add row and its divider with the 图文模式 label and grid icon,
        // while any other value, such as 1, hides them and shows 列表模式 with the list icon.
        if (isListMode == 0) {
            idLlAdd.setVisibility(View.VISIBLE);
            idTvAddLine.setVisibility(View.VISIBLE);
            idTvModel.setText("图文模式");
            idImgModel.setImageResource(R.drawable.icon_shelf_top_pop_grid);
        } else {
            idLlAdd.setVisibility(View.GONE);
            idTvAddLine.setVisibility(View.GONE);
            idTvModel.setText("列表模式");
            idImgModel.setImageResource(R.drawable.icon_shelf_top_pop_list);
        }
    }

    /*
     * 初始化事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No handler checks mOnItemClickListener for null, so setOnItemClickListener must be
        // called before the user can tap a row, or the tap throws a NullPointerException.
        idLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2109, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickListener.add();
                dismiss();
            }
        });
        // Sort is the only row without dismiss, so after the callback the dialog is still showing
        // and its label can be updated through setSort.
        idLlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2110, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickListener.sort();
            }
        });
        idLlModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2111, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickListener.model();
                dismiss();
            }
        });
        idLlScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2112, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickListener.scan();
                dismiss();
            }
        });

    }

    /*
     * 排序的设置
     */
    public void setSort(boolean isReadSort) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
        // array PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{new Byte(isReadSort ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2108, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // idTvSort is assigned only in initView during onCreate, so this method must run after the
        // dialog has been shown at least once.
        this.isReadSort = isReadSort;
        if (isReadSort) {
            idTvSort.setText("更新时间排序");
        } else {
            idTvSort.setText("阅读时间排序");
        }
    }
}
