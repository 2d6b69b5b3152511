/*
 * Subscriber layer that registers each subscription with RxHttpUtils, sorts responses by status
 * and exposes two abstract callbacks, onSuccess and onError(String). A response reaches onSuccess
 * only for status 1; every other status, and every stream error, ends in onError with a message.
 * The String onError is an overload and does not replace Observer.onError(Throwable), which
 * HttpResponseObserver implements.
 */
package com.jallevel.utils.rxhelper;

import com.allen.library.RxHttpUtils;
import com.jallevel.common.base.MyApp;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> extends HttpResponseObserver<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the one-argument constructor; false when the no-argument constructor is used.
     */
    boolean showLoading;

    public RxObserver() {
    }

    public RxObserver(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void doOnSubscribe(Disposable disposable) {
        if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2399, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            // Hands the Disposable to RxHttpUtils rather than keeping it in this observer.
            RxHttpUtils.addDisposable(disposable);
        }
    }

    public void doOnError(String error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2400, new Class[]{String.class}, Void.TYPE).isSupported) {
            dismissLoading();
            onError(error);
        }
    }

    public void doOnNext(HttpResponse<T> stringHttpResponse) {
        if (!PatchProxy.proxy(new Object[]{stringHttpResponse}, this, changeQuickRedirect, false, 2401, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            // Example: status 401 with info "msg" clears stored user data, reloads it, posts event
            // 5 with true on RxBus, then calls onError("msg"); status 7 falls to default and only
            // calls onError(info).
            switch (stringHttpResponse.status) {
                case 0:
                    onError(stringHttpResponse.info);
                    return;
                case 1:
                    onSuccess(stringHttpResponse);
                    return;
                case 401:
                    LoginHelper.clearUserInfo(MyApp.getAppContext());//清空个人信息
                    MyApp.getInstance().initUserData();
                    RxBus.$().post(5, true);
                    onError(stringHttpResponse.info);
                    return;
                default:
                    onError(stringHttpResponse.info);
                    return;
            }
        }
    }

    public void doOnCompleted() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2402, new Class[0], Void.TYPE).isSupported) {
            dismissLoading();
        }
    }

    private void dismissLoading() {
        if (this.showLoading) {
        }
    }

    public abstract void onError(String str);

    public abstract void onSuccess(HttpResponse<T> httpResponse);
}
