// Stand-in for RxHttpUtils (com.allen.library, not served): an Observer of a plain-text reply that
// hands on the text or a readable error message.
package com.allen.library.observer;

import com.allen.library.RxHttpUtils;
import com.allen.library.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class StringObserver implements Observer<String> {

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(String data);

    @Override
    public void onSubscribe(Disposable d) {
        RxHttpUtils.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        onSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiException.handleException(e).getMessage());
    }

    @Override
    public void onComplete() {
    }
}
