/*
 * Drives the graphic bookshelf screen. It turns stored books into ShelfBookBean lists using the
 * view's query property, fetches shelf ads, opens or removes a book on tap, and runs a
 * multi-select mode built from a top and a bottom pop window. The view supplies the property and
 * the current selection, and it receives refreshes. Deletes go through the local book store and,
 * when a user is logged in, a server call, and they post RxBus event 11. showBookSelectPopMenu
 * must run before selectPopDismiss, because the latter dismisses both windows the former creates.
 */
package com.jallevel.ui.shelf.graphic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.jallevel.ui.shelf.bean.ShelfBookBean;
import com.jallevel.ui.shelf.pop.SelectBottomPopWindow;
import com.jallevel.ui.shelf.pop.SelectTopPopWindow;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.TipDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShelfGraphicPresenter {

    /**
     * Used to build the confirmation dialogs and to start the reader activity.
     */
    private Context mContext;

    private ShelfGraphicView mView;
    private FragmentManager fm;

    /**
     * fm is kept only to show the TipDialog in batchBookDelete.
     */
    public ShelfGraphicPresenter(Context context, ShelfGraphicView view,FragmentManager fm) {
        mContext = context;
        mView = view;
        this.fm = fm;
    }

    /**
     * True from the end of showBookSelectPopMenu until selectPopDismiss, and mirrored to the view
     * through setShowSelect each time it changes.
     */
    private boolean isShowSelct = false;
    /**
     * Both windows are created anew on each showBookSelectPopMenu call; selectPopDismiss
     * dereferences both.
     */
    private SelectBottomPopWindow selectBottomPopWindow;
    private SelectTopPopWindow selectTopPopWindow;


    public boolean isShowSelect() {
        return isShowSelct;
    }

    /**
     * Queries normal books with the view's current property and wraps each in a ShelfBookBean,
     * keeping the query order; an empty result gives an empty list.
     */
    public List<ShelfBookBean> getNormalBookList() {
        List<CollBookBean> books = CollBookHelper.getsInstance().findNormalBooks(mView.getProperty());
        List<ShelfBookBean> shelfBooks = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            shelfBooks.add(new ShelfBookBean(books.get(i)));
        }
        return shelfBooks;
    }

    /**
     * Same wrapping as getNormalBookList, but over the attention-book query.
     */
    public List<ShelfBookBean> getAttentionBookList() {
        List<CollBookBean> books = CollBookHelper.getsInstance().findAttentionBooks(mView.getProperty());
        List<ShelfBookBean> shelfBooks = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            shelfBooks.add(new ShelfBookBean(books.get(i)));
        }
        return shelfBooks;
    }

    /**
     * Sends the current time as a string parameter, does the request on the io scheduler and
     * delivers the ad list to the view on the main thread.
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
                    public void onSuccess(HttpResponse<List<ShelfAdvBean>> response) {
                        mView.getAdv(response.data);
                    }

                    // Errors are dropped, so the view is not called and keeps whatever ads it
                    // already shows.
                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Local books are opened from disk, or offered for deletion when their file is gone; any other
     * book is handed to the view's bookInfo.
     */
    public void bookClick(final CollBookBean book) {
        if (book.isLocal()) {
            String bookId = book.get_id();
            // For a local book the _id field holds the file path.
            File file = new File(bookId);
            if (file.exists()) {
                Bundle bundle = new Bundle();
                // The reader gets the id computed by BookUtils, not the raw path.
                bundle.putString("bookId", BookUtils.getBookId(book));
                Intent intent = new Intent(mContext, BookReadActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                // Confirming here does not delete yet; it opens the second dialog in deleteBook,
                // which asks about the file.
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("文件不存在,是否删除?")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
            mView.bookInfo(book);
        }
    }

    /**
     * Carries the checkbox state from deleteBook's checkbox listener to its confirm callback.
     */
    private boolean isCheck;

    private void deleteBook(final CollBookBean book) {
        // the checkbox starts unchecked, so the flag must too
        isCheck = false;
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
                        // The file on disk is removed only when the box was ticked and the file
                        // exists; the shelf entry is removed in every confirmed case through
                        // bookDelete.
                        if (isCheck) {
                            File file = new File(book.get_id());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        bookDelete(book);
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
     * Asks for confirmation first; nothing is deleted on cancel. On confirm, each selected book is
     * removed one by one, and the view is refreshed and event 11 posted once after the whole list.
     */
    public void batchBookDelete(final List<CollBookBean> selectCollBooks) {
        final TipDialog dialog = TipDialog.newInstance("您确定要删除选中的书吗？", "取消", "确定");
        dialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                dialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                dialog.dismiss();
                // Without a scheduler, fromIterable runs every onNext on the calling thread before
                // onComplete; an empty selection goes straight to onComplete, so the refresh still
                // happens.
                Observable.fromIterable(selectCollBooks)
                        .subscribe(new Observer<CollBookBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CollBookBean collBook) {
                                // Local books take the full bookDelete path, which also toasts,
                                // clears reading records and posts event 11 per book.
                                if (collBook.isLocal()) {
                                    bookDelete(collBook);
                                } else {
                                    // Non-local books are only taken off the shelf through
                                    // removeBookInRxFromShelf; no reading record is removed on
                                    // this branch.
                                    CollBookHelper.getsInstance().removeBookInRxFromShelf(collBook);
                                    // The server delete is sent only for a logged-in user, and its
                                    // result and errors are ignored, so the local removal stands
                                    // whatever the server answers.
                                    if (LoginHelper.isLogin(MyApp.getAppContext())) {
                                        RxHttpUtils
                                                .getSInstance()
                                                .createSApi(ServiceApi.class)
                                                .deleteNovel(MyApp.user.getUid(),MyApp.user.getToken(), collBook.get_id(),DateUtils.getCurTimeLong() + "")
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new RxObserver() {
                                                    @Override
                                                    public void onSuccess(HttpResponse response) {

                                                    }

                                                    @Override
                                                    public void onError(String error) {
                                                    }
                                                });
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                mView.shelfReresh();
                                RxBus.$().post(11, 0);
                            }
                        });
            }
        });

        dialog.show(fm, "ShelfGraphicFragment");
    }

    /**
     * Removes the book from the local store; the emitted string is shown as a toast, then the
     * reading record for the same id is removed, the server is told if logged in, and event 11 is
     * posted. On error only a failure toast is shown and none of those steps run.
     */
    private void bookDelete(final CollBookBean collBook) {
        CollBookHelper.getsInstance().removeBookInRx(collBook).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                KyToastUtils.show(s);
                BookRecordHelper.getsInstance().removeBook(collBook.get_id());

                if (LoginHelper.isLogin(MyApp.getAppContext())) {
                    RxHttpUtils
                            .getSInstance()
                            .createSApi(ServiceApi.class)
                            .deleteNovel(MyApp.user.getUid(),MyApp.user.getToken(), collBook.get_id(),DateUtils.getCurTimeLong() + "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxObserver() {
                                @Override
                                public void onSuccess(HttpResponse response) {

                                }

                                @Override
                                public void onError(String error) {
                                }
                            });
                }

                // Posted once per successfully removed book, so a batch of three local books posts
                // it three times plus once more in batchBookDelete's onComplete.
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
     * Both windows attach to the current activity and are neither focusable nor closed by outside
     * touches, so only their own buttons end select mode; type is passed through to the view and
     * to selectPopDismiss.
     */
    public void showBookSelectPopMenu(final int type, View contentView) {
        selectBottomPopWindow = new SelectBottomPopWindow(MyApp.getInstance().getActivityManager().currentActivity());
        selectBottomPopWindow.setFocusable(false);
        selectBottomPopWindow.setOutsideTouchable(false);
        selectBottomPopWindow.setOnItemClickListener(new SelectBottomPopWindow.OnItemClickListener() {
            @Override
            public void attention(boolean isNovelCheck) {
                // isNovelCheck comes from the bottom window and is passed unchanged to the view to
                // choose the selected books.
                Observable.fromIterable(mView.getSelectBooks(isNovelCheck))
                        .subscribe(new Observer<CollBookBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CollBookBean collBook) {
                                // Each selected book's attention flag is flipped and saved on its
                                // own, so a mixed selection swaps both ways.
                                if (collBook.getIsAttention()) {
                                    collBook.setIsAttention(false);
                                } else {
                                    collBook.setIsAttention(true);
                                }

                                CollBookHelper.getsInstance().saveBook(collBook);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // One refresh after every toggled book has been saved.
                                mView.shelfReresh();
                            }
                        });

                // Select mode closes as soon as the toggles have been issued.
                selectPopDismiss(type);
            }

            @Override
            public void delete(boolean isNovelCheck) {
                // This only shows the confirmation dialog; the menu closes immediately below,
                // before the user answers it.
                batchBookDelete(mView.getSelectBooks(isNovelCheck));

                selectPopDismiss(type);
            }
        });

        // The bottom window is shown before the top window is built, and the flag is set only once
        // both are up.
        selectBottomPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        selectTopPopWindow = new SelectTopPopWindow(MyApp.getInstance().getActivityManager().currentActivity());
        selectTopPopWindow.setFocusable(false);
        selectTopPopWindow.setOutsideTouchable(false);
        selectTopPopWindow.setOnItemClickListener(new SelectTopPopWindow.OnItemClickListener() {
            @Override
            public void back() {
                selectPopDismiss(type);
            }
        });

        selectTopPopWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
        isShowSelct = true;
        mView.setShowSelect(type, isShowSelct);
    }

    /**
     * Resets the current activity's window alpha to fully opaque, dismisses both windows, clears
     * the select flag for the view and unregisters RxBus codes 2 and 3.
     */
    private void selectPopDismiss(int type) {
        WindowManager.LayoutParams lp = MyApp.getInstance().getActivityManager().currentActivity().getWindow().getAttributes();
        lp.alpha = 1f; // 0.0-1.0
        MyApp.getInstance().getActivityManager().currentActivity().getWindow().setAttributes(lp);

        selectBottomPopWindow.dismiss();
        selectTopPopWindow.dismiss();
        isShowSelct = false;
        mView.setShowSelect(type, isShowSelct);
        RxBus.$().unregister(2);
        RxBus.$().unregister(3);
    }
}
