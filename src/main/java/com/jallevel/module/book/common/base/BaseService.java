/*
 * Android Service base class that gathers RxJava subscriptions into one lazily created
 * CompositeDisposable and disposes all of them when the service is destroyed. Subclasses pass each
 * subscription to addDisposable, and onDestroy then cancels them together.
 */
package com.jallevel.module.book.common.base;

import android.app.Service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CompositeDisposable mDisposable;

    public void addDisposable(Disposable disposable) {
        // When a Robust patch reports that it handled the call, the method returns at once and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 120,
                new Class[]{Disposable.class}, void.class).isSupported) {
            return;
        }
        // Created on first use, so a service that never subscribes allocates nothing. For the same
        // reason onDestroy must null-check it.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        if (null != mDisposable) {
            // A disposed CompositeDisposable stays disposed, so RxJava disposes any Disposable
            // added after this point right away.
            mDisposable.dispose();
        }
    }
}
