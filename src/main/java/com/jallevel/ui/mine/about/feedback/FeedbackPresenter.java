/*
 * Sends user feedback to the server and reports the outcome to a FeedbackView. Both public methods
 * show the shared loading dialog, call ServiceApi.feedback through RxHttpUtils on an IO thread,
 * and switch back to the main thread so the callbacks can touch the dialog and the view. On
 * success the dialog is dismissed and the view gets a fixed confirmation message. On failure the
 * dialog is dismissed and the error text is shown as a toast. The context and view passed to the
 * constructor are held for the presenter's lifetime.
 */
package com.jallevel.ui.mine.about.feedback;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.ServiceApi;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

/**
 * 反馈
 */

public class FeedbackPresenter {
    /**
     * Patch redirect checked by every PatchProxy.proxy guard in this class; when a guard reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One loading dialog reused by both requests: each request opens it before calling the server
     * and each callback dismisses it.
     */
    private LoaddingDialog dialog;

    private FeedbackView mView;

    private Context mContext;

    /**
     * Stores the context used to show the dialog and the view that receives success; the dialog
     * object is created here, but nothing is shown until a post method runs.
     */
    public FeedbackPresenter(Context context, FeedbackView view) {
        mContext = context;
        mView = view;
        dialog = new LoaddingDialog();
    }

    /**
     * 不带图片的上传
     */
    public void postWithoutImg(String content, String contact, String feedType) {
        if (PatchProxy.proxy(new Object[]{content, contact, feedType}, this, changeQuickRedirect, false, 1665, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown before the request is built, so it covers the whole round trip until
        // one of the two callbacks closes it.
        dialog.createLoadingDialog(mContext);
        // Arguments are passed by position: the text, three empty strings, the contact, the
        // feedback type and the current time from DateUtils turned into a string by + "".
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // brings the callbacks back for UI work.
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .feedback(
                        content,
                        "",
                        "",
                        "",
                        contact,
                        feedType,
                        DateUtils.getCurTimeLong() + ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RxObserver() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // Runs on the main thread because of observeOn, so the dialog and the
                            // toast can be touched directly.
                            @Override
                            public void onError(String msg) {
                                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1667, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dialog.dismissDialog();
                                KyToastUtils.show(msg);
                            }

                            // The response body is not inspected; any success callback gives the
                            // view the same fixed confirmation text.
                            @Override
                            public void onSuccess(HttpResponse response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1668, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dialog.dismissDialog();
                                mView.feedbackSuccess("反馈成功，等待处理");
                            }
                        }
                );
    }

    /**
     * 带图片的上传
     */
    public void post(String content, String contact, String feedType, MultipartBody.Part img) {
        // Same request as postWithoutImg with the image part appended.
        if (PatchProxy.proxy(new Object[]{content, contact, feedType, img}, this, changeQuickRedirect, false, 1666, new Class[]{String.class, String.class, String.class, MultipartBody.Part.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dialog handling and threading follow the same order as in postWithoutImg: open the
        // dialog, send, then close it in whichever callback fires.
        dialog.createLoadingDialog(mContext);
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .feedback(
                        content,
                        "",
                        "",
                        "",
                        contact,
                        feedType,
                        DateUtils.getCurTimeLong() + "",
                        img
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RxObserver() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onError(String msg) {
                                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1669, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dialog.dismissDialog();
                                // As in postWithoutImg, a failure only shows a toast and the view is
                                // not called.
                                KyToastUtils.show(msg);
                            }

                            // Uses the same confirmation text as the imageless path, so the view
                            // cannot tell which request succeeded.
                            @Override
                            public void onSuccess(HttpResponse response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1670, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dialog.dismissDialog();
                                mView.feedbackSuccess("反馈成功，等待处理");
                            }
                        }
                );
    }
}
