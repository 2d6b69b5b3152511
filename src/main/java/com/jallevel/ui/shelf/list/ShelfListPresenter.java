/*
 * Handles user actions on the book shelf for a view: it loads shelf ads, opens local book files in
 * the reader or asks the view to show details for other books, and runs the dialogs for pinning
 * and deleting books. Deletion has two paths. Local books go through localBookDelete, which
 * removes the shelf entry, clears the reading record, deletes the server collection when logged in
 * and posts a bus event. Other books are removed from the shelf table and from the server only.
 * The isCheck field carries the checkbox state from deleteBook's dialog into its confirm callback.
 */
package com.jallevel.ui.shelf.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;
import com.jallevel.ui.shelf.pop.ButtomDialog;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.TipDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class ShelfListPresenter {

    private Context mContext;
    private ShelfListView mView;
    /**
     * Used only to show the tip dialog in netBookDelete.
     */
    private FragmentManager fm;

    /**
     * Checkbox state shared between the delete dialog's change listener and its confirm callback.
     */
    private boolean isCheck;


    public ShelfListPresenter(Context mContext, ShelfListView mView, FragmentManager fm) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
    }

    /**
     * Requests the ads on an IO thread, passing the current time as a string, and delivers the
     * list to the view on the main thread; on error the view gets no call.
     */
    public void getAdv() {
        RxHttpUtils
                .getSInstance()
                .createSApi(ServiceApi.class)
                .shelfAdv(DateUtils.getCurTimeLong() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ShelfAdvBean>>() {
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<List<ShelfAdvBean>> httpResponse) {
                        mView.getAdv(httpResponse.data);
                    }
                });
    }


    /**
     * 点击图书：本地书籍直接阅读，否则跳转详情
     */
    public void bookClick(final CollBookBean book) {

        // For a local book the id holds the file path, so the reader opens only if that file still
        // exists; otherwise the user is offered removal of the shelf entry.
        if (book.isLocal()) {

            final String path = book.get_id();
            File file = new File(path);
            if (file.exists()) {
                Bundle bundle = new Bundle();
                // The reader receives the id produced by BookUtils rather than the raw path.
                bundle.putString("bookId", BookUtils.getBookId(book));
                Intent intent = new Intent(mContext, BookReadActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("文件不存在,是否删除?")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Confirming opens a second dialog that asks whether to delete the
                                // file as well.
                                deleteBook(book);
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();

                            }
                        })
                        .show();
            }

        } else {
            //跳转到详情
            mView.bookInfo(book);
        }
    }

    /*********************************本地书籍删除**************************************/

    /**
     * 删除图书
     */
    private void deleteBook(final CollBookBean book) {

        // 复选框默认未勾选，与其保持一致
        isCheck = false;

        // isCheck is reset just before this, so leaving the checkbox untouched means only the
        // shelf entry is removed, matching the unchecked default passed to checkBoxPrompt.
        new MaterialDialog.Builder(mContext)
                .title("删除本地书籍")
                .checkBoxPrompt("同时删除本地文件", false, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheck = isChecked;
                    }
                })
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uses the last checkbox state; the file is deleted only when the box is
                        // checked and the path exists.
                        if (isCheck) {
                            File file = new File(book.get_id());
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        // The shelf entry is removed whether or not the file was deleted.
                        localBookDelete(book);
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .show();


    }

    /**
     * Removes the book from the shelf database and reacts to the emitted message. On success it
     * shows that message, removes the reading record keyed by the same id, asks the server to drop
     * the collection when logged in, and posts bus event 11 with value 0. On error it shows only a
     * failure toast, so none of the follow-up steps run.
     */
    private void localBookDelete(final CollBookBean book) {
        CollBookHelper.getsInstance().removeBookInRx(book).subscribe(new io.reactivex.Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                KyToastUtils.show(s);
                BookRecordHelper.getsInstance().removeBook(book.get_id());

                // 已登录时请求服务端删除收藏
                if (LoginHelper.isLogin(MyApp.getAppContext())) {
                    // Server results are ignored in both callbacks; the local removal has already
                    // happened.
                    RxHttpUtils
                            .getSInstance()
                            .createSApi(ServiceApi.class)
                            .deleteNovel(MyApp.user.getUid(), MyApp.user.getToken(), book.get_id(), DateUtils.getCurTimeLong() + "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxObserver() {
                                @Override
                                public void onSuccess(HttpResponse httpResponse) {
                                }

                                @Override
                                public void onError(String errorMsg) {
                                }
                            });
                }


                // Posted after the local cleanup, whether or not the user is logged in.
                RxBus.$().post(11, 0);
            }

            @Override
            public void onError(Throwable e) {
                KyToastUtils.show("删除失败");
            }

            @Override
            public void onComplete() {

            }


        });
    }


    /**
     * 置顶或删除图书
     */
    public void showBottomDialog(final CollBookBean book) {

        // The dialog receives the current pin flag so it can match its action to it.
        final ButtomDialog dialog = new ButtomDialog(mContext, book.getIsAttention());

        dialog.setOnBtnClick(new ButtomDialog.OnBtnClickListener() {
            @Override
            public void attention() {
                //加入顶部处理

                if (book.getIsAttention()) {
                    book.setIsAttention(false);
                } else {
                    book.setIsAttention(true);
                }

                CollBookHelper.getsInstance().saveBook(book);
                mView.shelfReresh();

                dialog.dismiss();

            }

            @Override
            public void delete() {

                // Delete opens a second confirmation; this bottom dialog closes right away.
                netBookDelete(book);

                dialog.dismiss();
            }


        });
        dialog.show();

    }

    public void netBookDelete(final CollBookBean book) {
        // Asks for confirmation using the book title. Local books are handed to localBookDelete.
        // Other books are removed from the shelf table and, when logged in, from the server
        // collection.
        final TipDialog tipDialog = TipDialog.newInstance("您确定要删除《" + book.getTitle() + "》吗？", "取消", "确定");

        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                tipDialog.dismiss();
            }

            @Override
            public void onOkClickListener() {

                if (book.isLocal()) {
                    localBookDelete(book);
                    tipDialog.dismiss();

                } else {

                    // This path does not remove the reading record and shows no toast, unlike
                    // localBookDelete.
                    CollBookHelper.getsInstance().removeBookInRxFromShelf(book);

                    tipDialog.dismiss();

                    // 已登录时请求服务端删除收藏
                    if (LoginHelper.isLogin(MyApp.getAppContext())) {
                        RxHttpUtils
                                .getSInstance()
                                .createSApi(ServiceApi.class)
                                .deleteNovel(MyApp.user.getUid(), MyApp.user.getToken(), book.get_id(), DateUtils.getCurTimeLong() + "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxObserver() {
                                    @Override
                                    public void onSuccess(HttpResponse httpResponse) {

                                    }

                                    @Override
                                    public void onError(String errorMsg) {

                                    }
                                });
                    }
                }
                // Runs for both branches. For a local book whose removal succeeds, event 11 is
                // posted twice: once from localBookDelete's onNext and once here.
                RxBus.$().post(11, 0);
            }
        });
        // Shown through the fragment manager with this tag.
        tipDialog.show(fm, "ShelfListFragment");

    }

}
