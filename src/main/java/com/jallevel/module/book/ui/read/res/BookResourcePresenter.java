/*
 * Switches a book to another source site and fetches the list of available sources.
 * getResourceList passes the source list to the view. setNewSite stores the book, the site and the
 * collected-book record, opens a loading dialog and loads that site's chapter directory. The
 * directory entries become BookChapterBean objects in bookChapterList. For a collected book,
 * bookCacheDelete clears the stored cache through CollBookHelper and saves the record with the new
 * chapters; otherwise the book's cache directory is deleted directly, and each path ends in
 * changeSuccess.
 */
package com.jallevel.module.book.ui.read.res;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.ui.find.detail.ChapterBean;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookResourcePresenter {
    private Context mContext;
    private BookResourceView mView;
    private String bookId;//书籍id
    private String siteId;//站点id
    private int page;
    private boolean isCollected;//是否已收藏
    private CollBookBean mCollBook;
    private List<BookChapterBean> bookChapterList;
    private LoaddingDialog dialog;

    public BookResourcePresenter(Context mContext, BookResourceView mView, boolean isCollected) {
        this.mContext = mContext;
        this.mView = mView;
        this.isCollected = isCollected;
        dialog = new LoaddingDialog();
    }

    /**
     * Must run before getNovelChapter, which reads bookId, siteId and bookChapterList; the list is
     * recreated so chapters from an earlier switch are not mixed in, and the dialog opened here is
     * closed by the callbacks of getNovelChapter and bookCacheDelete.
     */
    public void setNewSite(String bookId, String siteId, CollBookBean mCollBook) {
        this.bookId = bookId;
        this.siteId = siteId;
        this.mCollBook = mCollBook;
        page = 1;
        bookChapterList = new ArrayList<>();

        dialog.createLoadingDialog(mContext);
        getNovelChapter();
    }

    /**
     * 获取源列表
     */
    public void getResourceList(String bookId) {
        // The request runs on the io scheduler and its callbacks on the main thread, so the view
        // can be updated directly inside them; the current time from DateUtils is sent as a string
        // parameter, as in getNovelChapter.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .sourceList(bookId, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<SourceBean>>() {
                    @Override
                    public void onError(String errorMsg) {
                        mView.loadFail();
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<SourceBean>> response) {
                        mView.getResourceList(response.data);
                    }
                });
    }

    /**
     * 目录
     */
    public void getNovelChapter() {
        // Depends on the fields set by setNewSite; called before it, bookChapterList is null and
        // the first directory entry would throw on add.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .directory(bookId, siteId, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ChapterBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        dialog.dismissDialog();
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ChapterBean> response) {
                        // Each entry's site id goes into link and its oid into index, both as
                        // strings; bookCacheDelete later reads link of the first chapter as the
                        // book's new site id.
                        for (ChapterBean.ListBean listBean : response.data.getList()) {
                            BookChapterBean chapterBean = new BookChapterBean();
                            chapterBean.setBookId(String.valueOf(listBean.getNovelid()));
                            chapterBean.setTitle(listBean.getName());
                            chapterBean.setLink(String.valueOf(listBean.getSiteid()));
                            chapterBean.setIndex(String.valueOf(listBean.getOid()));
                            chapterBean.setCid(listBean.getCId());
                            bookChapterList.add(chapterBean);
                        }

                        // An empty directory counts as a failed switch: the dialog closes, a
                        // failure toast shows, and the view is not told of any change.
                        if (bookChapterList.size() > 0) {
                            //如果已收藏，先删除缓存数据，再存
                            if (isCollected) {
                                bookCacheDelete();
                            } else {
                                dialog.dismissDialog();
                                //删除缓存
                                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bookId);
                                mView.changeSuccess(siteId);
                            }
                        } else {
                            dialog.dismissDialog();
                            KyToastUtils.show("换源失败");
                        }
                    }
                });
    }

    /**
     * Runs only for a collected book after a non-empty directory arrived; the record is rewritten
     * in onNext, once the old cache has been removed.
     */
    private void bookCacheDelete() {
        CollBookHelper.getsInstance()
                .removeBookCacheInRx(mCollBook)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        //保存收藏
                        mCollBook.setSiteId(bookChapterList.get(0).getLink());
                        mCollBook.setBookChapters(bookChapterList);
                        mCollBook.setChaptersCount(bookChapterList.size());
                        CollBookHelper.getsInstance().saveBook(mCollBook);

                        KyToastUtils.show("换源成功");

                        dialog.dismissDialog();

                        mView.changeSuccess(siteId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismissDialog();
                        KyToastUtils.show("换源失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
