/*
 * Shows one book list's details: it reads the list id from the "booklist_id" Intent extra, asks
 * BookListDetailPresenter to fetch it, and renders the returned BookListDetailBean into header
 * views and a RecyclerView of books. The presenter reports back through the BookListDetailView
 * callbacks setDetailData, onRequestError, collectBookList and deleteBookList. initData must run
 * before initLoad because it sets bookList_id and mPresenter, and initView must run before
 * initListener because that method wires the adapter. isCollect, mData and mDatas are shared
 * between the callbacks, the click handler and onResume. A result code of 99 from either screen
 * opened with request code 1 triggers a full reload.
 */
package com.jallevel.ui.booklist.tab.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.jallevel.ui.booklist.create.BookListCreateActivity;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.utils.BookListHelper;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.user.LoginHelper;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class BookListDetailActivity extends BaseActivity implements BookListDetailView {
    /**
     * Static hook passed to every PatchProxy.proxy guard in this class; whenever a guard reports
     * the call as supported, the method returns at once and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_toolbar_right)
    TextView idTvToolbarRight;
    @BindView(R.id.id_img_toolbar_right)
    ImageView idImgToolbarRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_summary)
    TextView idTvSummary;
    @BindView(R.id.id_tv_data)
    TextView idTvData;
    @BindView(R.id.id_tv_collection)
    TextView idTvCollection;
    @BindView(R.id.id_tv_edit)
    TextView idTvEdit;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    /**
     * Wall-clock milliseconds of the last accepted collect tap. It starts at 0, so the first tap
     * always passes the 2000 ms check.
     */
    private long clickTime;
    /**
     * Id used for fetching, collecting and uncollecting. It is sent to the edit screen under
     * "bookList_id", which differs in case from the incoming "booklist_id" key.
     */
    private String bookList_id;
    /**
     * Decides which presenter call a collect tap makes. It is set from BookListHelper in
     * setDetailData and flipped by the collectBookList and deleteBookList callbacks.
     */
    private boolean isCollect;
    private BookListDetailPresenter mPresenter;
    private BookListDetailAdapter adapter;
    /**
     * Last non-null detail received. It stays null until the first successful load, and share taps
     * are ignored while it is null.
     */
    private BookListDetailBean mData;
    /**
     * Book entries from the last load. addShelf marks entries in this list, and onResume
     * re-matches it against the shelf.
     */
    private ArrayList<BookListDetailBean.BookListBean> mDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1144, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_detail);
        // Binding must follow setContentView so the views exist; the status-bar call on the next
        // line needs the bound toolbar.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Stores the shared context field that the init methods and callbacks use later.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bookList_id = getIntent().getStringExtra("booklist_id");
        if (KyValidator.isEmpty(bookList_id)) {
            finishThis();
        }
        mDatas = new ArrayList<>();
        isCollect = false;
        // The activity passes itself as the view, so fetch and collect results arrive through the
        // callbacks below.
        mPresenter = new BookListDetailPresenter(context, this);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText("书单详情");
        idImgToolbarRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_book_share));
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with an empty list; real entries are supplied in setDetailData.
        adapter = new BookListDetailAdapter(context, new ArrayList<BookListDetailBean.BookListBean>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tapping the loading layout's state view retries by calling initLoad, which shows the
        // loading state again and refetches.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1156, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                initLoad();
            }
        });

        adapter.setOnItemClickListener(new BookListDetailAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void itemClick(String bookId) {
                if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 1157, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, NovelDetailActivity.class);
                intent.putExtra("bookId", bookId);
                // Request code 1 is shared with the edit screen; onActivityResult reloads when
                // either returns 99.
                startActivityForResult(intent, 1);
            }

            @Override
            public void addShelf(BookListDetailBean.BookListBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1158, new Class[]{BookListDetailBean.BookListBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Acts only when the presenter reports success. It marks the first entry with a
                // matching novel id, for example ids [a, b, c] with info b marks index 1 and
                // stops, then pushes the list and forces a redraw.
                if (mPresenter.addBookToShelf(info)) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getNovelid().equals(info.getNovelid())) {
                            mDatas.get(i).setChecked(true);
                            break;
                        }
                    }
                    adapter.setDatas(mDatas);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading view stays up until the presenter answers through setDetailData or
        // onRequestError.
        idLlLoading.showLoading();
        mPresenter.getDetailInfo(bookList_id);
    }

    @Override
    public void setDetailData(BookListDetailBean info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1149, new Class[]{BookListDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result is handled like an error: the state view is shown and mData keeps its
        // previous value.
        if (info == null) {
            idLlLoading.showState();
            return;
        }
        mData = info;
        // Visitors see the collect button and no edit button. A logged-in user whose id equals the
        // creator id sees the edit button instead.
        idTvEdit.setVisibility(View.GONE);
        idTvCollection.setVisibility(View.VISIBLE);
        if (LoginHelper.isLogin(context) && info.getCreator_id().equals(LoginHelper.getUserId(context))) {
            idTvEdit.setVisibility(View.VISIBLE);
            idTvCollection.setVisibility(View.GONE);
        }
        // The collected state comes from BookListHelper's record for this list id, not from the
        // fetched bean. Both branches apply the same label, background and colour as
        // collectBookList and deleteBookList.
        if (BookListHelper.getsInstance().isCollectBookList(info.getId())) {
            isCollect = true;
            idTvCollection.setText("取消收藏");
            idTvCollection.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_border_fillet_btn_theme));
            idTvCollection.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        } else {
            isCollect = false;
            idTvCollection.setText("收藏书单");
            idTvCollection.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_fillet_btn_theme));
            idTvCollection.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
        idTvName.setText(info.getName());
        idTvAuthor.setText(info.getCreator());
        idTvSummary.setText(info.getIntro());
        // The format string receives the novel count first and the mark count second.
        String dataText = String.format(context.getResources().getString(R.string.find_choice_book_list_data), info.getNovel_num(), info.getMark_num());
        idTvData.setText(dataText);
        // mDatas keeps the bean's own list, while the adapter receives that list after it passes
        // through mPresenter.matchWithShelf.
        mDatas = (ArrayList<BookListDetailBean.BookListBean>) info.getBook_list();
        adapter.setDatas(mPresenter.matchWithShelf(mDatas));
        idLlLoading.showContent();
    }

    @Override
    public void onRequestError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1150, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message text is not shown; only the state view appears, and tapping it retries
        // through initListener's handler.
        idLlLoading.showState();
    }

    @Override
    public void deleteBookList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Presenter callback after a successful uncollect. It resets the button to its uncollected
        // look so the next tap collects again.
        isCollect = false;
        idTvCollection.setText("收藏书单");
        idTvCollection.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_fillet_btn_theme));
        idTvCollection.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        KyToastUtils.show("取消收藏");
    }

    @Override
    public void collectBookList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Presenter callback after a successful collect. It switches the button so the next tap
        // uncollects.
        isCollect = true;
        idTvCollection.setText("取消收藏");
        idTvCollection.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_border_fillet_btn_theme));
        idTvCollection.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        KyToastUtils.show("收藏成功");
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_img_toolbar_right, R.id.id_tv_collection, R.id.id_tv_edit})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1153, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_img_toolbar_right:
                // Sharing uses the last loaded detail's URL, cover, name and intro.
                if (mData != null) {
                    mPresenter.showShareDialog(this, mData.getShare_url(), mData.getCover(), mData.getName(), mData.getIntro());
                }
                break;
            case R.id.id_tv_collection:
                // ignore repeated taps within two seconds
                if (System.currentTimeMillis() - clickTime > 2000) {
                    // Example: with clickTime 10000, a tap at 11500 gives a difference of 1500 and
                    // is ignored; a tap at 12001 is accepted and becomes the new clickTime.
                    clickTime = System.currentTimeMillis();
                    // isCollect is not changed here; it changes only when the presenter calls
                    // back.
                    if (isCollect) {
                        mPresenter.bookListDelCollect(bookList_id);
                    } else {
                        mPresenter.addCollect(bookList_id);
                    }
                }
                break;
            case R.id.id_tv_edit:
                // The edit screen receives the current id; returning from it with 99 reloads the
                // details.
                Intent intent = new Intent(context, BookListCreateActivity.class);
                intent.putExtra("bookList_id", bookList_id);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Re-matches the kept entries with the shelf each time the screen resumes; this is skipped
        // before anything has loaded.
        if (mDatas != null && mDatas.size() > 0) {
            adapter.setDatas(mPresenter.matchWithShelf(mDatas));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1155, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 combined with result 99 reloads; other results pass straight to the
        // share handler.
        if (requestCode == 1 && resultCode == 99) {
            initLoad();
        }
        // Every result is forwarded to UMShareAPI so the share flow started from the toolbar can
        // receive its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
