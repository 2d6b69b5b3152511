/*
 * Queues chapter download tasks and processes one at a time. addTask appends a task and calls
 * downloadNext when nothing is running, and each task's terminal callback calls downloadNext again
 * until the queue is empty and the service stops itself. Chapters of a task are fetched one after
 * another on an io thread, and each result is delivered on the main thread to update the counter
 * and the bound listener. Task status is saved through BookDownloadHelper when a task is queued,
 * when it fails and when it finishes.
 */
package com.jallevel.module.book.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.allen.library.RxHttpUtils;
import com.jallevel.module.book.common.BookService;
import com.jallevel.module.book.common.base.BaseService;
import com.jallevel.module.book.common.bean.ChapterContentBean;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.BookDownloadHelper;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.utils.BookSaveUtils;
import com.jallevel.module.book.utils.rx.RxBusBook;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 章节缓存服务：接收 BookCacheDialog 经 RxBusBook 发来的 DownloadTaskBean，按顺序下载
 * [currentChapter, lastChapter) 的章节并存成缓存文件，把进度报给绑定的阅读页，
 * 一本书完成后发 RxBus 7(书名)。收到任务后自己 startService，阅读页解绑后继续下载。
 */
public class BookDownloadService extends BaseService {

    /**
     * Status values stored on each DownloadTaskBean and reported to the listener.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_FINISH = 5;

    /**
     * Pending tasks in arrival order; mCurTask is the task being downloaded, and null means idle.
     */
    private final List<DownloadTaskBean> mTasks = new ArrayList<>();
    private DownloadTaskBean mCurTask;
    private OnDownloadListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        addDisposable(RxBusBook.getInstance().toObservable(DownloadTaskBean.class)
                .subscribe(new Consumer<DownloadTaskBean>() {
                    @Override
                    public void accept(DownloadTaskBean task) {
                        addTask(task);
                    }
                }));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the service is not recreated if its process is killed, so the
        // in-memory queue is lost.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the listener stops reports to a page that has gone; returning false means
        // onRebind is not called for later binds.
        mListener = null;
        return false;
    }

    private void addTask(DownloadTaskBean task) {
        // Starting itself keeps the service running after the last client unbinds, until stopSelf
        // in downloadNext.
        startService(new Intent(this, BookDownloadService.class));
        mTasks.add(task);
        task.setStatus(STATUS_WAIT);
        BookDownloadHelper.getsInstance().saveDownloadTask(task);
        // A new task starts only when the service is idle; otherwise it waits until the running
        // task completes or fails.
        if (mCurTask == null) {
            downloadNext();
        }
    }

    private void downloadNext() {
        if (mTasks.isEmpty()) {
            mCurTask = null;
            stopSelf();
            return;
        }
        final DownloadTaskBean task = mTasks.remove(0);
        mCurTask = task;
        task.setStatus(STATUS_LOADING);
        final List<BookChapterBean> chapters = task.getBookChapters() == null
                ? new ArrayList<BookChapterBean>() : task.getBookChapters();
        // Clamps the range: currentChapter -3, lastChapter 50 and 40 chapters give from 0, to 40,
        // total 40; if from is at or past to, total is 0 and the range completes at once.
        final int from = Math.max(0, task.getCurrentChapter());
        final int to = Math.min(task.getLastChapter(), chapters.size());
        final int total = Math.max(0, to - from);
        Observable.range(from, total)
                .concatMap(new Function<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> apply(Integer pos) {
                        return downloadChapter(task, chapters.get(pos), pos);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Observer<Integer>() {
                    private int done;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the service's disposables together with the RxBus subscription.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer pos) {
                        // done counts every chapter reported, skipped ones included, so done out
                        // of total is the task's progress.
                        done++;
                        report(task, pos, STATUS_LOADING, done, total);
                    }

                    @Override
                    public void onError(Throwable e) {
                        task.setStatus(STATUS_ERROR);
                        BookDownloadHelper.getsInstance().saveDownloadTask(task);
                        // from + done is the position of the failed chapter; from 10 with 3
                        // chapters done reports position 13.
                        report(task, from + done, STATUS_ERROR, done, total);
                        // An error ends only this task, and the queue moves on to the next one.
                        downloadNext();
                    }

                    @Override
                    public void onComplete() {
                        task.setStatus(STATUS_FINISH);
                        // The size covers the whole book folder, including chapters cached before
                        // this task.
                        task.setSize(BookManager.getBookSize(task.getBookId()));
                        BookDownloadHelper.getsInstance().saveDownloadTask(task);
                        // Reports the last chapter of the range, to - 1, but not less than from
                        // when the range was empty; from 10 and to 20 give 19.
                        report(task, Math.max(from, to - 1), STATUS_FINISH, done, total);
                        RxBus.$().post(7, task.getBookName());
                        downloadNext();
                    }
                });
    }

    /**
     * 下载并保存一章，发出章节位置。已缓存的跳过。
     */
    private Observable<Integer> downloadChapter(final DownloadTaskBean task, final BookChapterBean chapter, final int pos) {
        // The check uses the title-based file name from BookManager.getChapterFile; a skipped
        // chapter still counts as done.
        if (BookManager.isChapterCached(task.getBookId(), chapter.getTitle())) {
            return Observable.just(pos);
        }
        return RxHttpUtils.createApi(BookService.class)
                .bookContent(chapter.getBookId(), chapter.getCid(), chapter.getIndex(), chapter.getLink(), DateUtils.getCurTimeLong() + "")
                .map(new Function<HttpResponse<ChapterContentBean>, Integer>() {
                    @Override
                    public Integer apply(HttpResponse<ChapterContentBean> response) {
                        ChapterContentBean data = response.data;
                        // Any other status or missing data throws, which fails the concatMap and
                        // sends the task to onError; later chapters of that task are not tried.
                        if (response.status == 1 && data != null) {
                            BookSaveUtils.getInstance().saveChapterInfo(task.getBookId(), chapter.getTitle(), data.getContent());
                            // The chapter row is reloaded by book id and cid, and the cache flags
                            // are set on that stored row, not on the task's copy.
                            BookChapterBean stored = BookChapterHelper.getsInstance()
                                    .findBookChapterByCid(task.getBookId(), String.valueOf(chapter.getCid()));
                            if (stored != null) {
                                stored.setIsCache(true);
                                stored.setContentIsNull(data.getContentIsNull());
                                BookChapterHelper.getsInstance().saveBookChapter(stored);
                            }
                        } else {
                            throw new IllegalStateException(response.info);
                        }
                        return pos;
                    }
                });
    }

    private void report(DownloadTaskBean task, int pos, int status, int done, int total) {
        // Without a bound listener progress is not reported, but downloading continues.
        if (mListener != null) {
            // 第一个参数是书名，阅读页显示为《书名》
            mListener.onDownloadChange(task.getBookName(), pos, status, String.valueOf(done), total);
            mListener.onDownloadResponse(pos, status);
        }
    }

    /**
     * Clients reach setOnDownloadListener through this binder; a new listener replaces the
     * previous one.
     */
    class DownloadBinder extends Binder implements IDownloadManager {
        @Override
        public void setOnDownloadListener(OnDownloadListener listener) {
            mListener = listener;
        }
    }

    public interface IDownloadManager {
        void setOnDownloadListener(OnDownloadListener listener);
    }

    public interface OnDownloadListener {
        /**
         * @param bookName 书名
         * @param doneCount 已完成的章节数
         * @param total    要缓存的章节数
         */
        void onDownloadChange(String bookName, int currentPos, int status, String doneCount, int total);

        void onDownloadResponse(int readPos, int status);
    }
}
