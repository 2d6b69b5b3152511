/*
 * Bottom-anchored dialog that lets the reader choose how many chapters after the current one to
 * cache, then hands a download task on to the rest of the app. onCreate inflates the layout,
 * builds a BookCacheAdapter over three fixed options, wires the clicks and stretches the window to
 * full width. Tapping an option turns it into a chapter count clamped to the end of the book,
 * highlights it and reveals the confirm button. Confirming saves the book through CacheBookHelper,
 * posts a DownloadTaskBean on RxBusBook, dismisses and reports the count to the
 * OnCacheStartListener, which is called without a null check and so has to be set before the user
 * confirms.
 */
package com.jallevel.module.book.ui.read.dialog.cache;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.utils.rx.RxBusBook;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BookCacheDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private RecyclerView idRvErrorList;
    private Button idBtnNegative;
    private Button idBtnPositive;
    private View idVmask;
    private BookCacheAdapter adapter;
    /**
     * Index of the chapter the reader is on; the cached range starts here.
     */
    private int currentPos;
    private CollBookBean mCollBook;
    /**
     * Number of chapters to cache; it stays 0 until an option is tapped, and the confirm handler
     * does nothing while it is 0.
     */
    private int cacheSize;
    private OnCacheStartListener mOnCacheStartListener;

    public void setOnCacheStartListener(OnCacheStartListener onCacheStartListener) {
        mOnCacheStartListener = onCacheStartListener;
    }

    public BookCacheDialog(Context context, int currentPos, CollBookBean mCollBook) {
        super(context, R.style.MyButtomDialog);
        mContext = context;
        this.currentPos = currentPos;
        this.mCollBook = mCollBook;
        this.cacheSize = 0;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 539,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_dialog_chapter_error);
        // initView must run first, because initListener uses the adapter and buttons that it
        // creates.
        initView();
        initListener();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        DialogUtil.night(idVmask);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], void.class).isSupported) {
            return;
        }
        TextView tvTitle = (TextView) findViewById(R.id.id_tv_title);
        tvTitle.setText("选择缓存章节方式");
        idRvErrorList = (RecyclerView) findViewById(R.id.id_rv_error_list);
        idBtnNegative = (Button) findViewById(R.id.id_btn_negative);
        idBtnPositive = (Button) findViewById(R.id.id_btn_positive);
        // Confirm is hidden until an option is chosen, so a fresh dialog cannot be confirmed
        // without a choice.
        idBtnPositive.setVisibility(View.GONE);
        idVmask = findViewById(R.id.id_v_mask);
        idRvErrorList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached to the list only in initListener, after its click listener is
        // set, so rows bind with the listener already in place.
        adapter = new BookCacheAdapter(setCacheChapterList(), getContext());
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 541, new Class[0], void.class).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new BookCacheAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String content, int position) {
                switch (position) {
                    case 0:
                        cacheSize = 50;
                        break;
                    case 1:
                        cacheSize = 200;
                        break;
                    case 2:
                        cacheSize = mCollBook.getBookChapters().size() - currentPos;
                        break;
                    default:
                        break;
                }
                // Clamps the count to the chapters left: with 120 chapters and currentPos 100,
                // option 0 gives 50, and since 150 > 120 cacheSize becomes 20; option 2 gives 20
                // directly.
                if (cacheSize + currentPos > mCollBook.getBookChapters().size()) {
                    cacheSize = mCollBook.getBookChapters().size() - currentPos;
                }
                adapter.setCheck(position);
                idBtnPositive.setVisibility(View.VISIBLE);
            }
        });
        idRvErrorList.setAdapter(adapter);
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        idBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without action while no count is set or the clamp left nothing to cache.
                if (cacheSize == 0) {
                    return;
                }
                if (currentPos == mCollBook.getBookChapters().size()) {
                    KyToastUtils.show("当前已是最后一章");
                    return;
                }
                // Stores the book first, then builds a task covering chapters currentPos to
                // currentPos + cacheSize, for example 100 to 120 with NeedDownNum 20.
                CacheBookHelper.getsInstance().saveBook(mCollBook);
                DownloadTaskBean bean = new DownloadTaskBean();
                bean.setTaskName(mCollBook.getTitle());
                bean.setBookName(mCollBook.getTitle());
                bean.setBookId(mCollBook.get_id());
                bean.setBookChapters(mCollBook.getBookChapters());
                bean.setCurrentChapter(currentPos);
                bean.setLastChapter(currentPos + cacheSize);
                bean.setNeedDownNum(cacheSize);
                RxBusBook.getInstance().post(bean);
                dismiss();
                // The listener receives the count as a string, after the dialog has been
                // dismissed.
                mOnCacheStartListener.onCacheStart(String.valueOf(cacheSize));
            }
        });
    }

    /**
     * Option order matters: itemClick maps positions 0, 1 and 2 to 50 chapters, 200 chapters and
     * all remaining chapters.
     */
    private List<String> setCacheChapterList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 542, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> mList = new ArrayList<>();
        mList.add("后面50章");
        mList.add("后面200章");
        mList.add("后面全部");
        return mList;
    }


    public interface OnCacheStartListener {
        void onCacheStart(String cacheSize);
    }
}
