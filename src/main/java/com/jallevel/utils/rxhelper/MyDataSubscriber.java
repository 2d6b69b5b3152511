/*
 * Callback hooks that HttpResponseObserver forwards RxJava events to, with errors already turned
 * into message strings.
 */
package com.jallevel.utils.rxhelper;

import com.jallevel.utils.okhttp.response.HttpResponse;

import io.reactivex.disposables.Disposable;

public interface MyDataSubscriber<T> {
    void doOnCompleted();

    void doOnError(String str);

    void doOnNext(HttpResponse<T> httpResponse);

    void doOnSubscribe(Disposable disposable);
}
