/*
 * Drives the my-book-lists screen. It fetches book lists from the server, either for a logged-in
 * user or by locally stored ids for a visitor, and asks for confirmation before removing lists or
 * drafts. Every network call runs on an io thread and delivers its result on the main thread,
 * where it goes back through MineBookListView. Removals change local state through BookListHelper
 * or BookListDraftHelper and then call bookListDel on the view, so the view reloads from one
 * callback whichever path removed the item.
 */
package com.jallevel.ui.mine.booklist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.ui.booklist.create.BookListCreateActivity;
import com.jallevel.ui.booklist.tab.BookListBean;
import com.jallevel.utils.BookListHelper;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.TipDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineBookListPresenter {

    private Context mContext;
    private MineBookListView mView;
    /**
     * Used only to show the confirmation dialogs, all under the same tag.
     */
    private FragmentManager fm;

    public MineBookListPresenter(Context context, MineBookListView mView, FragmentManager fm) {
        this.mContext = context;
        this.mView = mView;
        this.fm = fm;
    }

    /**
     * 获取书单列表
     */
    public void getMineBookListDatas(String token, int page) {
        // Sends the stored user id and user token together with the caller's token argument, the
        // page and the current time. The response is observed on the main thread, so the view can
        // be touched directly.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .myBookList(LoginHelper.getUserId(mContext), LoginHelper.getUserToken(mContext),token, page, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookListBean>() {

                    @Override
                    public void onError(String msg) {
                        // On failure the view is told first, then a toast shows the same message.
                        mView.onRequestError(msg);
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BookListBean> response) {
                        // Only the data part of the response reaches the view.
                        mView.getMineBookListDatas(response.data);
                    }
                });
    }

    /**
     * 获取游客书单列表
     */
    public void getMineLocalBookListDatas(int page) {
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .visitorBookList(BookListHelper.getsInstance().getBookListId(), page, DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BookListBean>() {

                    @Override
                    public void onError(String msg) {
                        mView.onRequestError(msg);
                        KyToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BookListBean> response) {
                        // Uses the same view callback as the logged-in path, so the screen treats
                        // both sources alike.
                        mView.getMineBookListDatas(response.data);
                    }
                });
    }

    public void bookListDelCollect(String bookListId) {
        // The dialog is referenced inside its own listener so that each button can dismiss it.
        TipDialog tipDialog = TipDialog.newInstance("确定删除该书单吗？", "取消", "确定");
        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                tipDialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                tipDialog.dismiss();
                // For logged-in users the list is removed on the server first. BookListHelper's
                // local copy is cleared only after success, so a failed request leaves it in place
                // and only shows a toast.
                if (LoginHelper.isLogin(MyApp.getAppContext())) {
                    RxHttpUtils.getSInstance()
                            .createSApi(ServiceApi.class)
                            .bookListDelCollect(MyApp.user.getUid(), MyApp.user.getToken(), bookListId,
                                    DateUtils.getCurTimeLong())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxObserver() {

                                @Override
                                public void onError(String msg) {
                                    KyToastUtils.show(msg);
                                }

                                @Override
                                public void onSuccess(HttpResponse response) {
                                    BookListHelper.getsInstance().removeBookList(bookListId);
                                    mView.bookListDel();
                                }
                            });
                } else {
                    // Without login there is no server copy, so the list is dropped locally and
                    // the view is refreshed at once.
                    BookListHelper.getsInstance().removeBookList(bookListId);
                    mView.bookListDel();
                }
            }
        });
        tipDialog.show(fm, "MineBookListActivity");
    }

    /**
     * 删除书单
     *
     * @param bookListId
     * @param msg
     */
    public void bookListDelete(String bookListId, String msg) {
        // Same flow as bookListDelCollect, but it calls the bookListDelete endpoint and shows the
        // caller's message instead of a fixed prompt.
        TipDialog tipDialog = TipDialog.newInstance(msg, "取消", "确定");
        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                tipDialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                tipDialog.dismiss();
                if (LoginHelper.isLogin(MyApp.getAppContext())) {
                    RxHttpUtils.getSInstance()
                            .createSApi(ServiceApi.class)
                            .bookListDelete(MyApp.user.getUid(), MyApp.user.getToken(), bookListId,
                                    DateUtils.getCurTimeLong())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxObserver() {

                                @Override
                                public void onError(String msg) {
                                    KyToastUtils.show(msg);
                                }

                                @Override
                                public void onSuccess(HttpResponse response) {
                                    BookListHelper.getsInstance().removeBookList(bookListId);
                                    mView.bookListDel();
                                }
                            });
                } else {
                    BookListHelper.getsInstance().removeBookList(bookListId);
                    mView.bookListDel();
                }
            }
        });
        tipDialog.show(fm, "MineBookListActivity");
    }

    /**
     * Deletes a draft book list after confirmation, purely locally; nothing is sent to the server.
     */
    public void draftDelete(BookListDraftBean bean, String msg) {
        TipDialog tipDialog = TipDialog.newInstance(msg, "取消", "确定");
        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                tipDialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                // The draft is removed before the dialog closes, and the view is then told through
                // the same bookListDel callback used for lists.
                BookListDraftHelper.getsInstance().removeDraft(bean);
                tipDialog.dismiss();
                mView.bookListDel();
            }
        });
        tipDialog.show(fm, "MineBookListActivity");
    }

    /**
     * 弹出草稿已满提示，确定后进入创建书单页面
     */
    public void gotoCreateBooList() {
        // The prompt text comes from resources. Confirming closes the dialog and starts
        // BookListCreateActivity from mContext; cancelling only closes it.
        String msg = mContext.getResources().getString(R.string.booklist_draft_full);
        TipDialog tipDialog = TipDialog.newInstance(msg, "取消", "确定");
        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                tipDialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                tipDialog.dismiss();
                Intent intent = new Intent(mContext, BookListCreateActivity.class);
                mContext.startActivity(intent);
            }
        });
        tipDialog.show(fm, "MineBookListActivity");
    }
}
