/*
 * Drives the book-list detail screen: every network call runs on an io thread and reports back to
 * BookListDetailView on the main thread. Collecting and un-collecting take one of two paths. A
 * logged-out user changes only the local BookListHelper record, while for a logged-in user that
 * record changes only after the server call succeeds. Shelving writes the local CollBookBean
 * record first and then, when logged in, tells the server without waiting for its answer.
 * matchWithShelf is meant to run on fetched books before they are shown, so each row's checked
 * flag matches the local shelf.
 */
package com.jallevel.ui.booklist.tab.detail;

import android.app.Activity;
import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.utils.BookListHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.ShareDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.sdk.umeng.ShareListener;
import com.jallevel.utils.user.LoginHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a book list, collects or un-collects it (on the server when logged in, in BookListHelper
 * always), shelves its books and shares it.
 */
public class BookListDetailPresenter {

    private Context mContext;
    private BookListDetailView mView;

    public BookListDetailPresenter(Context context, BookListDetailView view) {
        mContext = context;
        mView = view;
    }

    /**
     * 获取书单详情
     */
    public void getDetailInfo(String id) {
        // Passes response.data to setDetailData as is; any failure reaches the view as
        // onRequestError with the error text.
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .getBookListInfo(id, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookListDetailBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        mView.onRequestError(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BookListDetailBean> response) {
                        mView.setDetailData(response.data);
                    }
                });
    }

    /**
     * 标记已在书架上的书籍
     */
    public List<BookListDetailBean.BookListBean> matchWithShelf(ArrayList<BookListDetailBean.BookListBean> list) {
        // Marks the given beans in place with one local lookup per book and returns the same list.
        // A book with a record that is off the shelf is marked unchecked, as is a book with no
        // record.
        for (BookListDetailBean.BookListBean bean : list) {
            CollBookBean book = CollBookHelper.getsInstance().findBookById(bean.getNovelid());
            bean.setChecked(book != null && book.getIsShelf());
        }
        return list;
    }

    /**
     * 加入书架；书籍已在书架上时返回 false
     */
    public boolean addBookToShelf(BookListDetailBean.BookListBean info) {
        CollBookBean book = CollBookHelper.getsInstance().findBookById(info.getNovelid());
        // Returns false before touching storage or the network, so a repeated tap does not save or
        // send the book twice.
        if (book != null && book.getIsShelf()) {
            return false;
        }
        // A record that exists but is off the shelf is reused as it is, keeping its stored fields;
        // only a missing record is built from the list's data.
        if (book == null) {
            book = new CollBookBean();
            book.set_id(info.getNovelid());
            book.setTitle(info.getTitle());
            book.setAuthor(info.getAuthor());
            book.setShortIntro(info.getIntro());
            book.setCover(info.getCover());
            // Only the exact string "1" counts as finished; null or any other value gives 0.
            book.setIsover("1".equals(info.getIs_over()) ? 1 : 0);
            book.setLastReadDate(String.valueOf(DateUtils.getCurTimeLong()));
        }
        book.setIsShelf(true);
        // Saved locally before the server call, so the shelf changes even when the request later
        // fails.
        CollBookHelper.getsInstance().saveBook(book);
        if (LoginHelper.isLogin(mContext)) {
            RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                    .addBookcases(LoginHelper.getUserId(mContext), LoginHelper.getUserToken(mContext), info.getNovelid(), "1",
                            DateUtils.getCurTimeLong() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver() {
                        // Both callbacks are empty: the result is ignored and the method has
                        // already returned true, so a failed request leaves the book shelved only
                        // on the device.
                        @Override
                        public void onError(String errorMsg) {
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                        }
                    });
        }
        return true;
    }

    /**
     * 收藏书单
     */
    public void addCollect(final String bookListId) {
        // Logged out, the collection is stored only on the device and the view is told at once,
        // with no request.
        if (!LoginHelper.isLogin(mContext)) {
            BookListHelper.getsInstance().saveBookList(bookListId);
            mView.collectBookList();
            return;
        }
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .BookListSyncCollect(LoginHelper.getUserId(mContext), LoginHelper.getUserToken(mContext), bookListId,
                        DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onError(String errorMsg) {
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Logged in, the local record is written only after the server accepts. On
                        // error the toast is the only effect and collectBookList is not called.
                        BookListHelper.getsInstance().saveBookList(bookListId);
                        mView.collectBookList();
                    }
                });
    }

    /**
     * 取消收藏书单
     */
    public void bookListDelCollect(final String bookListId) {
        // Mirrors addCollect: local-only removal when logged out, removal after server success
        // when logged in, and a toast with no local change on error.
        if (!LoginHelper.isLogin(mContext)) {
            BookListHelper.getsInstance().removeBookList(bookListId);
            mView.deleteBookList();
            return;
        }
        RxHttpUtils.getSInstance().createSApi(ServiceApi.class)
                .bookListDelCollect(LoginHelper.getUserId(mContext), LoginHelper.getUserToken(mContext), bookListId,
                        DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onError(String errorMsg) {
                        KyToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        BookListHelper.getsInstance().removeBookList(bookListId);
                        mView.deleteBookList();
                    }
                });
    }

    /**
     * 显示分享弹窗
     */
    public void showShareDialog(final Activity activity, final String targetUrl, final String imgUrl, final String title,
                                final String descString) {
        final ShareDialog dialog = new ShareDialog(mContext);
        // The dialog only picks the platform; the chosen one starts the share, with targetUrl as a
        // web link and imgUrl as its thumbnail.
        dialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
            @Override
            public void gotoShare(SHARE_MEDIA share_media) {
                // Dismissed before the share starts, so it is closed however the share ends.
                dialog.dismiss();
                UMWeb web = new UMWeb(targetUrl);
                web.setTitle(title);
                web.setDescription(descString);
                web.setThumb(new UMImage(activity, imgUrl));
                new ShareAction(activity)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }
        });
        dialog.show();
    }
}
