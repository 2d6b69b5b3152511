/*
 * Bridges RxJava's Observer callbacks for HttpResponse streams onto the doOn hooks of
 * MyDataSubscriber, which subclasses implement. Each callback first asks PatchProxy whether the
 * call is handled elsewhere and runs its hook only when isSupported is false. Errors arrive as a
 * Throwable, are reduced to a message string by ApiException.handleException, then pass through
 * setError to doOnError, so the hooks never see exceptions.
 */
package com.jallevel.utils.rxhelper;

import com.allen.library.exception.ApiException;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpResponseObserver<T> implements MyDataSubscriber<T>, Observer<HttpResponse<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onSubscribe(Disposable disposable) {
        if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2394, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            doOnSubscribe(disposable);
        }
    }

    /**
     * The whole envelope is handed on with its status unchecked; sorting by status is left to
     * doOnNext.
     */
    public void onNext(HttpResponse<T> stringHttpResponse) {
        if (!PatchProxy.proxy(new Object[]{stringHttpResponse}, this, changeQuickRedirect, false, 2395, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            doOnNext(stringHttpResponse);
        }
    }

    public void onError(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 2396, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            setError(ApiException.handleException(throwable).getMessage());
        }
    }

    public void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2397, new Class[0], Void.TYPE).isSupported) {
            doOnCompleted();
        }
    }

    /**
     * Also guarded by PatchProxy, so a handled call here suppresses doOnError even after onError
     * has run.
     */
    private void setError(String error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2398, new Class[]{String.class}, Void.TYPE).isSupported) {
            doOnError(error);
        }
    }
}
