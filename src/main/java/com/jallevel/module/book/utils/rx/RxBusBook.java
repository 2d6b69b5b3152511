/*
 * App-wide event bus keyed by event class that holds events posted while no subscriber of a
 * matching type exists. post sends an event out at once when an observed type matches it, and
 * otherwise parks it in a pending list. toObservable first drains the pending events of its type,
 * then goes on with live ones. The pending list is also the lock for both lists, and a type leaves
 * the observed list when its stream ends.
 */
package com.jallevel.module.book.utils.rx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.UnicastSubject;

/**
 * 按事件类型订阅的事件总线。没有订阅者时发出的事件先保留，
 * 直到有人订阅这个类型(缓存任务在下载服务启动前发出)。
 */
public class RxBusBook {

    private static volatile RxBusBook sInstance;
    /**
     * Serialized so that post can be called from several threads at once.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final List<Object> mPending = new ArrayList<>();
    /**
     * Types that have an active stream; the same type can appear more than once, one entry per
     * subscription, and each stream end removes one entry.
     */
    private final List<Class<?>> mObserved = new ArrayList<>();

    public static RxBusBook getInstance() {
        if (sInstance == null) {
            synchronized (RxBusBook.class) {
                if (sInstance == null) {
                    sInstance = new RxBusBook();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        synchronized (mPending) {
            // The check and the add happen under the same lock that toObservable holds while it
            // registers a type and drains pending events.
            if (!isObserved(event)) {
                mPending.add(event);
                return;
            }
        }
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(final Class<T> type) {
        return Observable.defer(() -> {
            List<T> pending = new ArrayList<>();
            UnicastSubject<T> live = UnicastSubject.create();
            // Connects to the bus through a buffering UnicastSubject before draining pending
            // events, so events posted in between are held rather than lost and arrive after the
            // drained ones.
            Disposable connection = mBus.ofType(type).subscribe(live::onNext);
            synchronized (mPending) {
                mObserved.add(type);
                Iterator<Object> it = mPending.iterator();
                while (it.hasNext()) {
                    Object event = it.next();
                    if (type.isInstance(event)) {
                        pending.add(type.cast(event));
                        it.remove();
                    }
                }
            }
            // Pending events come first in the order they were posted, then live ones; ending the
            // stream also disconnects it from the bus.
            return Observable.fromIterable(pending).concatWith(live).doFinally(connection::dispose);
        }).doFinally(() -> {
            synchronized (mPending) {
                // Removes one entry for this type when the stream ends, so once no streams of the
                // type remain, later posts of it are parked again.
                mObserved.remove(type);
            }
        });
    }

    private boolean isObserved(Object event) {
        for (Class<?> type : mObserved) {
            if (type.isInstance(event)) return true;
        }
        return false;
    }
}
