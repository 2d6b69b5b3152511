/*
 * Shows the chapter directory of the book open in BookReadActivity and returns the chosen chapter
 * to it. initData copies the reader's chapter list and reads the title, local flag, completion
 * status and starting position from the launching Intent. initView then builds the list,
 * highlights and scrolls to that position, and sizes the vertical seek bar. initListener wires row
 * taps, scrolling and the seek bar together, so it needs the adapter created in initView. A tapped
 * chapter is sent back as a RESULT_OK result carrying its cid and its position in the reader's own
 * list, and the sort row reverses the displayed order.
 */
package com.jallevel.module.book.ui.directory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.widget.page.TxtChapter;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.widget.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页的目录界面
 */
public class ReadDirectoryActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_vsb)
    VerticalSeekBar idVsb;
    /**
     * When true, getListPosition matches chapters by index string instead of cid, and the status
     * text is left empty.
     */
    private boolean isLocal;
    private ReadCategoryAdapter mCategoryAdapter;
    /**
     * A copy of the reader's chapter list, so reversing the order here leaves the reader's list
     * alone; the TxtChapter objects themselves are shared.
     */
    private List<TxtChapter> mTxtChapters;
    /**
     * Index of the chapter to highlight, taken from the Intent extra pos, in the reader's list
     * order.
     */
    private int pos;
    private String title;
    public BookReadActivity activity;
    /**
     * Tracks the order shown on the sort label; it starts true in initData and flips on each sort
     * tap.
     */
    private boolean isUp;
    private LinearLayoutManager manager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // As in the adapter, a supported PatchProxy result skips the rest of each guarded method.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 436, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_directory);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Sets the inherited context field, which initData and initView use for resources, the
        // layout manager and the adapter.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        title = getIntent().getStringExtra("title");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        int isOver = getIntent().getIntExtra("isOver", 0);
        // Reads the chapters from the reader's static instance, so BookReadActivity must already
        // exist when this screen starts.
        mTxtChapters = new ArrayList<>(BookReadActivity.instance.getLocalTxtChapters());
        String over = "";
        // over stays empty for local books. For online books, isOver 1 gives 完结 and any other
        // value gives 连载.
        if (!isLocal) {
            if (isOver != 1)
                over = "连载";
            else
                over = "完结";
        }
        // The count covers all chapters in the copy. For example, an online finished book with 120
        // chapters formats the resource with 完结 and 120.
        idTvNum.setText(context.getResources().getString(R.string.book_directory_num, over,
                mTxtChapters.size()));
        // A missing pos defaults to 0, the first chapter.
        pos = getIntent().getIntExtra("pos", 0);
        isUp = true;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText(title);
        manager = new LinearLayoutManager(context);
        idRv.setLayoutManager(manager);
        mCategoryAdapter = new ReadCategoryAdapter(context, mTxtChapters);
        idRv.setAdapter(mCategoryAdapter);
        //设置滑动条
        if (mTxtChapters.size() > 0) {
            setCategorySelect(pos);
            //滚动到指定位置
            int showPos = pos - 4 > 0 ? pos - 4 : 0;
            manager.scrollToPositionWithOffset(showPos, 0);
            manager.setStackFromEnd(true);
            // Progress and the maximum use the list's row indexing, so slider values map directly
            // to rows.
            idVsb.setProgress(pos);
            idVsb.setMaxProgress(mTxtChapters.size());
        }
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 439, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mCategoryAdapter.setOnItemClickListener(new ReadCategoryAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void ItemClick(int cid, String index) {
                if (PatchProxy.proxy(new Object[]{cid, index}, this, changeQuickRedirect, false, 445, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("cid", cid);
                // The position is looked up in the reader's list rather than taken from the row,
                // so it stays correct after the directory has been reversed.
                intent.putExtra("position", getListPosition(cid, index));
                setResult(Activity.RESULT_OK, intent);
                finishThis();
            }
        });
        idRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 446, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Keeps the slider in step with the list by showing the first visible row whenever
                // the scroll state changes.
                idVsb.setProgress(manager.findFirstVisibleItemPosition());
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 447, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        idVsb.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(VerticalSeekBar slideView, int progress) {

            }

            @Override
            public void onProgress(VerticalSeekBar slideView, int progress) {
                if (PatchProxy.proxy(new Object[]{slideView, progress}, this, changeQuickRedirect, false, 448, new Class[]{VerticalSeekBar.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Scrolls the list to the row matching the slider's progress.
                manager.scrollToPositionWithOffset(progress, 0);
                manager.setStackFromEnd(true);
            }

            @Override
            public void onStop(VerticalSeekBar slideView, int progress) {

            }
        });
    }

    /**
     * 设置目录选中
     *
     * @param index 目录
     */
    private void setCategorySelect(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 440, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one chapter ends up selected when index is in range; an out-of-range index
        // clears every selection.
        for (int i = 0; i < mTxtChapters.size(); i++) {
            TxtChapter chapter = mTxtChapters.get(i);
            if (i == index) {
                chapter.setSelect(true);
            } else {
                chapter.setSelect(false);
            }
        }
        // A full refresh redraws the highlight on every row, since any row may have changed.
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 得到列表的位置
     *
     * @param cid   章节的cid
     * @param index 本书的index
     * @return 集合的index
     */
    private int getListPosition(int cid, String index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(cid), index}, this, changeQuickRedirect, false, 441, new Class[]{Integer.TYPE, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Searches the reader's list, not the possibly reversed copy, so the returned index
        // follows the reader's ordering.
        List<TxtChapter> localTxtChapters = BookReadActivity.instance.getLocalTxtChapters();
        for (int i = 0; i < localTxtChapters.size(); i++) {
            TxtChapter temp = localTxtChapters.get(i);
            // Local books are matched by index string and others by cid; the first match wins.
            if (isLocal) {
                if (temp.getIndex().equals(index))
                    return i;
            } else {
                if (temp.getCid() == cid)
                    return i;
            }
        }
        // With no match, falls back to 0, the first chapter.
        return 0;
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_sort})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 442, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_sort:
                // Each tap flips isUp and the label, then reverses the shown list, so two taps
                // restore the original order.
                if (isUp) {
                    isUp = false;
                    idTvSort.setText("倒序");
                } else {
                    isUp = true;
                    idTvSort.setText("正序");
                }
                mCategoryAdapter.setListSort();
                break;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reports the resume to the Umeng analytics agent; the matching onPause call below closes
        // the pair.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
