/*
 * Process-wide singleton, obtained through $(), keeping a map from each tag to the subjects handed
 * out by register. The map and its lists change only under the instance lock. post takes a
 * snapshot under the same lock and emits outside it. The subjects stay in the map until unregister
 * runs for their tag.
 */
package com.jallevel.utils.rxbus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tag-keyed event bus: every register(tag) gets its own subject, post(tag, value) reaches all of
 * them, unregister(tag) completes and drops all subjects of the tag.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    private final ConcurrentHashMap<Object, List<Subject>> mSubjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus $() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * Raw on purpose: callers chain subscribe(new Consumer<Boolean>() ...) on the result.
     */
    public synchronized Observable register(Object tag) {
        List<Subject> list = mSubjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            mSubjects.put(tag, list);
        }
        // Serialized, so onNext calls from different threads reach observers one at a time, as a
        // plain PublishSubject requires.
        Subject subject = PublishSubject.create().toSerialized();
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag) {
        // Removed first, so later posts cannot find subjects that have completed; onComplete ends
        // each subscriber's stream.
        List<Subject> list = mSubjects.remove(tag);
        if (list != null) {
            for (Subject subject : list) {
                subject.onComplete();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object value) {
        List<Subject> list;
        synchronized (this) {
            list = mSubjects.get(tag);
            if (list == null) {
                return;
            }
            // The copy lets a subscriber register or unregister during delivery without changing
            // the list being iterated. Emitting outside the lock keeps slow subscribers from
            // holding up other threads.
            list = new ArrayList<>(list);
        }
        for (Subject subject : list) {
            subject.onNext(value);
        }
    }
}
