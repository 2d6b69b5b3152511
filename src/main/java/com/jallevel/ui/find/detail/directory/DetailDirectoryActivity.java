/*
 * Shows the chapter list of one book, fetched through ServiceApi.directory, and opens the reader
 * at a tapped chapter. initData reads the title, book id, origin and site id from the intent and
 * looks the book up in CollBookHelper, falling back to BookUtils.getBook(). initView builds the
 * RecyclerView over the empty bookChapterList. initListener hooks up item taps, seek-bar syncing
 * in both directions and retry, and initLoad fills bookChapterList from the server. That one list
 * feeds the adapter, the seek bar's range, the chapter count text, getListPosition and addNovel.
 * initListener needs the adapter made in initView, and initView needs the list made in initData.
 */
package com.jallevel.ui.find.detail.directory;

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

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.find.detail.ChapterBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.VerticalSeekBar;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DetailDirectoryActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values for the "isFrom" intent extra; IS_FROME_DETAIL is used when the extra is absent.
     */
    public static final int IS_FROME_DETAIL = 0;
    public static final int IS_FROME_READ = 1;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_vsb)
    VerticalSeekBar idVsb;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    private String title;
    private String bookId;
    private String siteId;
    private int isFrom;
    /**
     * True when the book was found in CollBookHelper during initData; it decides whether tapping a
     * chapter saves the book first.
     */
    private boolean isDatabase;
    private CollBookBean mCollBookBean;
    private DetailDirectoryAdapter adapter;
    /**
     * Filled only by initLoad's success callback, which appends to it without clearing.
     */
    private List<BookChapterBean> bookChapterList;
    private LinearLayoutManager manager;
    /**
     * Starts true and flips on each click of the sort button, choosing which of the two sort
     * labels is shown.
     */
    private boolean isUp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1254, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail_directory);
        // Binds the @BindView fields and the @OnClick handler; any code below that touches a view
        // depends on this having run.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // initView and the success callback later use context to build the layout manager and
        // adapter and to read the count string.
        context = this;

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        title = getIntent().getStringExtra("title");
        bookId = getIntent().getStringExtra("bookId");
        String id = getIntent().getStringExtra("bookId");
        // A null result means the book is not stored, and BookUtils.getBook() then supplies the
        // bean used in its place.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(id);
        if (null == mCollBookBean) {
            mCollBookBean = BookUtils.getBook();
        }
        isFrom = getIntent().getIntExtra("isFrom", IS_FROME_DETAIL);
        siteId = getIntent().getStringExtra("siteId");
        // When the intent carries no site id, the book bean's own site id is used.
        if (KyValidator.isEmpty(siteId)) {
            siteId = mCollBookBean.getSiteId();
        }

        bookChapterList = new ArrayList<>();
        isUp = true;
        // The first lookup's null result is lost once mCollBookBean takes the fallback bean, so
        // presence is checked again here.
        isDatabase = null != CollBookHelper.getsInstance().findBookById(id);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText(title);

        manager = new LinearLayoutManager(context);
        idRv.setLayoutManager(manager);
        // The adapter is given bookChapterList, the list that initLoad later appends to before
        // calling notifyDataSetChanged.
        adapter = new DetailDirectoryAdapter(context, bookChapterList);
        idRv.setAdapter(adapter);

        idVsb.setProgress(0);


    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new DetailDirectoryAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void ItemClick(int position) {

                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1264, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A book that is not yet stored is saved with the chapters loaded so far before
                // the reader opens; see addNovel.
                if (!isDatabase) {
                    addNovel(mCollBookBean);
                }
                Bundle bundle = new Bundle();
                // The extras hold "cid" as the tapped adapter position, unchanged, and "position"
                // as the index in bookChapterList of the first chapter whose cid equals that
                // number, or 0 if none does. For example, a tap at position 5 with chapter cids 3,
                // 4, 5 gives "position" 2.
                bundle.putString("bookId", BookUtils.getBookId(mCollBookBean));
                bundle.putInt("cid", position);
                bundle.putInt("position", getListPosition(position));
                gotoActivity(BookReadActivity.class, bundle);
            }
        });

        idRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1265, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);

                // Moves the seek bar to the first visible row whenever the scroll state changes,
                // so when a fling stops with row 40 at the top, the bar shows 40.
                idVsb.setProgress(manager.findFirstVisibleItemPosition());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 1266, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        idVsb.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(VerticalSeekBar verticalSeekBar, int progress) {
            }

            @Override
            public void onProgress(VerticalSeekBar verticalSeekBar, int progress) {
                if (PatchProxy.proxy(new Object[]{verticalSeekBar, progress}, this, changeQuickRedirect, false, 1267, new Class[]{VerticalSeekBar.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Puts row progress at the top edge; with 300 chapters and the thumb at 150, row
                // 150 is shown first. setStackFromEnd(true) is then set on the manager and stays
                // set.
                manager.scrollToPositionWithOffset(progress, 0);
                manager.setStackFromEnd(true);
            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar, int progress) {
            }
        });

        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1268, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Retry: reruns the whole load when the state view that the error callback shows
                // is clicked.
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlLoading.showLoading();
        // Runs the request on an io thread and delivers the result on the main thread, where the
        // callbacks below touch views; the third argument is the current time from DateUtils as a
        // string.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .directory(bookId, siteId, "" + DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ChapterBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1269, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The state view shown here has the retry listener set in initListener,
                        // and the server message is toasted.
                        idLlLoading.showState();
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ChapterBean> httpResponse) {
                        if (PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 1270, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        List<ChapterBean.ListBean> list = httpResponse.data.getList();
                        BookChapterBean chapterBean = null;
                        // Each server entry becomes a BookChapterBean: novel id as bookId, site id
                        // stored in link, oid as the index string, and cid copied unchanged.
                        for (ChapterBean.ListBean bean : list) {

                            chapterBean = new BookChapterBean();
                            chapterBean.setBookId(String.valueOf(bean.getNovelid()));
                            chapterBean.setTitle(bean.getName());
                            chapterBean.setLink(String.valueOf(bean.getSiteid()));
                            chapterBean.setCid(bean.getCId());
                            chapterBean.setIndex(String.valueOf(bean.getOid()));

                            bookChapterList.add(chapterBean);
                        }
                        adapter.notifyDataSetChanged();
                        // The seek bar's range is the chapter count, which matches the row
                        // positions the scroll listener writes into it.
                        idVsb.setMaxProgress(bookChapterList.size());
                        String st = "";
                        // getIsover() == 1 selects the first of the two status labels and any
                        // other value selects the second; the label and the chapter count fill the
                        // book_directory_num format string.
                        if (mCollBookBean.getIsover() == 1) {
                            st = "完结";
                        } else {
                            st = "连载";
                        }
                        idTvNum.setText(context.getResources().getString(R.string.book_directory_num, st, bookChapterList.size()));
                        idLlLoading.showContent();
                    }
                });
    }

    /**
     * Returns without saving when the bean or the list is null. A stored book is only marked as
     * shelved and saved with saveBook. A new one gets the current chapters, the current time as
     * last read date, read index 0 and shelf flag false, and is saved with saveBookWithAsync. The
     * only caller in this class runs it when isDatabase is false, so from there the second branch
     * is taken.
     */
    public void addNovel(CollBookBean mCollBookBean) {
        if (PatchProxy.proxy(new Object[]{mCollBookBean}, this, changeQuickRedirect, false, 1259, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mCollBookBean || null == bookChapterList) {
            return;
        }
        if (isDatabase) {
            mCollBookBean.setIsShelf(true);
            CollBookHelper.getsInstance().saveBook(mCollBookBean);
        } else {
            mCollBookBean.setBookChapters(bookChapterList);
            mCollBookBean.setLastReadDate(String.valueOf(DateUtils.getCurTimeLong()));
            mCollBookBean.setLastReadIndex(0);
            mCollBookBean.setIsShelf(false);
            CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
        }
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_sort})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1260, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Back finishes the screen. Sort flips isUp, shows the label that matches the new state
        // and asks the adapter to re-sort through setListSort.
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_sort:
                if (isUp) {
                    isUp = false;
                    idTvSort.setText("倒序");
                } else {
                    isUp = true;
                    idTvSort.setText("正序");
                }
                adapter.setListSort();
                break;
        }
    }

    /**
     * Linear scan for the first chapter whose cid equals the argument; 0 is returned both for a
     * match at index 0 and for no match, so callers cannot tell these two cases apart.
     */
    private int getListPosition(int cid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cid}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int position = 0;
        for (int i = 0; i < bookChapterList.size(); i++) {
            if (bookChapterList.get(i).getCid() == cid) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause, so
        // analytics sees each visit to this screen start and end.
        MobclickAgent.onResume(this);
        setHomeMode();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
