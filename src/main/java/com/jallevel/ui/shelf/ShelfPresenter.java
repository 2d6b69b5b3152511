/*
 * Drives the bookshelf screen. It reads books from the local book database, sorted by the current
 * sort column. It refreshes them from the server: by account when logged in, or else by the ids of
 * stored non-local books. Each returned book is merged into the local book and reading-record
 * tables before the view redraws. The presenter also keeps the list-mode value and sort choice
 * that the top-right dialog toggles. After a logged-in refresh that asks for it, it sends the
 * local shelf back to the server through syncShelf.
 */
package com.jallevel.ui.shelf;

import android.content.Context;
import android.content.Intent;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.gen.CollBookBeanDao;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.scan.BookScanActivity;
import com.jallevel.ui.shelf.bean.NetBookBean;
import com.jallevel.ui.shelf.pop.MoreDialog;
import com.jallevel.utils.BookListHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

public class ShelfPresenter {

    private Context mContext;
    /**
     * All network callbacks reach the view on the Android main thread because each request uses
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private ShelfView mView;

    //列表模式
    private int isListMode;
    //排序方式
    private Property property;
    //排序方式
    private boolean isReadSort;

    /**
     * List mode is restored from the saved preference; sorting starts by last-read date with
     * isReadSort true, and sort() flips both fields together so they stay paired.
     */
    public ShelfPresenter(Context context, ShelfView view) {
        this.mContext = context;
        this.mView = view;
        isListMode = LoginHelper.getShelfListMode(mContext);
        isReadSort = true;
        property = CollBookBeanDao.Properties.LastReadDate;
    }


    //从服务器端同步书架列表
    public void getNetBookShelf(boolean needSync) {
        // Logged-in branch: the account's shelf is fetched and merged with isNet true, so the
        // server's reading position overwrites the local one.
        if (LoginHelper.isLogin(mContext)) {
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                    .myBookShelf(MyApp.user.getUid(), false, MyApp.user.getToken(), DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<List<NetBookBean>>() {
                        @Override
                        public void onError(String errorMsg) {
                            // stopRefresh runs on both outcomes so the refresh indicator ends even
                            // when the request fails.
                            mView.stopRefresh();
                            KyToastUtils.show(errorMsg);
                        }

                        @Override
                        public void onSuccess(HttpResponse<List<NetBookBean>> httpResponse) {
                            mView.stopRefresh();
                            // Only this branch passes the caller's needSync on, so only a
                            // logged-in refresh can trigger syncShelf.
                            refreshShelf(httpResponse.data, needSync, true);
                        }
                    });
        } else {
            // Builds a comma-joined id list with a trailing comma, e.g. books "a" and "b" give
            // "a,b,"; books with isLocal true are left out.
            String novelIds = "";
            List<CollBookBean> collBookBeans = CollBookHelper.getsInstance().findAndSortAllBooks(property);
            for (CollBookBean bean : collBookBeans) {
                if (!bean.isLocal()) {
                    novelIds = novelIds + bean.get_id() + ",";
                }
            }
            // With no non-local books there is nothing to ask the server for, so the refresh just
            // ends.
            if (KyValidator.isEmpty(novelIds)) {
                mView.stopRefresh();
                return;
            }
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                    .unLoginShelf(novelIds, DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<List<NetBookBean>>() {
                        @Override
                        public void onError(String errorMsg) {
                            // Unlike the logged-in branch, a failure here shows no toast.
                            mView.stopRefresh();
                        }

                        @Override
                        public void onSuccess(HttpResponse<List<NetBookBean>> httpResponse) {
                            mView.stopRefresh();
                            // isNet false keeps local last-read names and records of existing
                            // books, and never triggers a sync.
                            refreshShelf(httpResponse.data, false, false);
                        }
                    });
        }
    }

    /**
     * Updates each returned book that already exists locally and inserts each one that does not,
     * then redraws the view once.
     */
    private void refreshShelf(List<NetBookBean> netBookBeans, boolean needSync, boolean isNet) {
        for (NetBookBean bean : netBookBeans) {
            CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bean.getNovelId());
            if (collBookBean != null) {
                // compare against the stored value before overwriting it
                boolean notUpdated = bean.getLastUpdate().equals(collBookBean.getUpdated());
                collBookBean.setUpdated(bean.getLastUpdate());
                collBookBean.setLastChapter(bean.getLastChapter());
                collBookBean.setIsover(bean.getIsOver());
                collBookBean.setIsShelf(true);

                // Marks a book as updated when the server's lastUpdate differs from the stored
                // one, e.g. stored "X" and server "Y" gives true.
                if (notUpdated) {
                    //没有更新
                    collBookBean.setUpdate(false);
                } else {
                    //更新了
                    collBookBean.setUpdate(true);
                }
                // Only server data tied to the account replaces the reading position; a record is
                // created if the book has none yet.
                if (isNet) {
                    collBookBean.setLastRead(bean.getLastReadName());
                    BookRecordBean recordBean = BookRecordHelper.getsInstance().findBookRecordById(bean.getNovelId());
                    if (recordBean == null) {
                        recordBean = new BookRecordBean();
                        recordBean.setBookId(bean.getNovelId());
                    }
                    // The stored chapter is one less than the server's lastRead, e.g. lastRead 5
                    // is saved as chapter 4.
                    recordBean.setChapter(bean.getLastRead() - 1);
                    BookRecordHelper.getsInstance().saveRecordBook(recordBean);
                }
                // Existing books are saved synchronously, as are new ones below.
                CollBookHelper.getsInstance().saveBook(collBookBean);
            } else {
                // The server's novelId becomes _id, so a later findBookById with the same novelId
                // finds this book.
                collBookBean = new CollBookBean();
                //在插入书籍信息的时候_id选择novleId
                collBookBean.set_id(bean.getNovelId());
                collBookBean.setTitle(bean.getName());
                collBookBean.setShortIntro(bean.getIntro());
                collBookBean.setCover(bean.getCoverimg());
                // A newly added book starts with the updated flag off.
                collBookBean.setUpdate(false);
                collBookBean.setIsover(bean.getIsOver());
                collBookBean.setUpdated(bean.getLastUpdate());
                collBookBean.setLastChapter(bean.getLastChapter());
                collBookBean.setLastRead(bean.getLastReadName());
                collBookBean.setIsShelf(true);

                BookRecordBean recordBean = BookRecordHelper.getsInstance().findBookRecordById(bean.getNovelId());
                if (recordBean == null) {
                    recordBean = new BookRecordBean();
                    recordBean.setBookId(bean.getNovelId());
                    // cid is set only when the record is new; an existing record keeps its own
                    // cid.
                    recordBean.setCid(String.valueOf(bean.getLastRead()));
                }
                // In this branch the reading record is written even on the logged-out path.
                recordBean.setChapter(bean.getLastRead() - 1);
                BookRecordHelper.getsInstance().saveRecordBook(recordBean);

                CollBookHelper.getsInstance().saveBook(collBookBean);
            }
        }
        // Redraw happens once, after every book has been saved.
        mView.setAdapterData();
        // Sync runs only after an account fetch and only when the caller asked for it.
        if (isNet && needSync) {
            syncShelf();
        }
    }


    //列表模式
    public int getListType() {
        return isListMode;
    }

    //排序方式
    public Property getProperty() {
        return property;
    }


    /**
     * Queries the database on every call, ordered by the current sort column.
     */
    public List<CollBookBean> getAllBookList() {
        return CollBookHelper.getsInstance().findAndSortAllBooks(property);
    }


    //显示右上角弹窗
    public void showTopRightPopMenu() {
        // The dialog receives the current mode and sort so it can show them.
        final MoreDialog dialog = new MoreDialog(mContext, isListMode, isReadSort);
        dialog.setOnItemClickListener(new MoreDialog.OnItemClickListener() {
            @Override
            public void add() {
                // Posts the values 6 and 1 on RxBus; the presenter itself does nothing further
                // here.
                RxBus.$().post(Integer.valueOf(6), Integer.valueOf(1));
            }

            @Override
            public void sort() {
                // Switches between update-time and last-read-date sorting, then tells the dialog
                // and asks the view to redraw.
                if (isReadSort) {
                    property = CollBookBeanDao.Properties.Updated;
                    isReadSort = false;
                } else {
                    property = CollBookBeanDao.Properties.LastReadDate;
                    isReadSort = true;
                }
                dialog.setSort(isReadSort);
                mView.setAdapterData();
            }

            @Override
            public void model() {
                // Toggles 0 to 1; any other value becomes 0. The value is saved so the next
                // presenter starts in the same mode.
                if (isListMode == 0) {
                    isListMode = 1;
                } else {
                    isListMode = 0;
                }
                LoginHelper.setShelfListMode(mContext, isListMode);
                mView.setListType(isListMode);
            }

            @Override
            public void scan() {
                mContext.startActivity(new Intent(mContext, BookScanActivity.class));
            }
        });
        dialog.show();
    }


    //同步书架
    public void syncShelf() {
        // Without any non-local book there is nothing to sync, so no request is sent.
        ArrayList<CollBookBean> collBookBeans = (ArrayList<CollBookBean>) CollBookHelper.getsInstance().findAllBooksWithoutLocal();
        if (collBookBeans == null ||
                collBookBeans.size() <= 0) {
            return;
        }
        // The JSON is built by CollBookHelper from the stored books' novel ids and cids.
        String novelIdOrNidJson = CollBookHelper.getsInstance().getNovelIdAndCidJson();
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .syncShelf(MyApp.user.getUid(), MyApp.user.getToken(), novelIdOrNidJson, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {

                    // The sync result is ignored on both outcomes; nothing is shown to the user.
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse) {

                    }
                });
    }


    //同步书单收藏
    public void syncBookList() {
        // Sends the ids held by BookListHelper; unlike the other requests, the timestamp goes as a
        // long rather than a string, and the result is ignored.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .BookListSyncCollect(MyApp.user.getUid(), MyApp.user.getToken(), BookListHelper.getsInstance().getBookListId(), DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse) {

                    }
                });
    }

}
