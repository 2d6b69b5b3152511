/*
 * Finds TXT books on external storage and turns the chosen files into local shelf entries.
 * searchLocalBook walks the storage root recursively on an IO thread and emits each matching file.
 * Every file, plus the final completion or error, reaches the view on the main thread. Both the
 * error path and the completion path call searchFinish, so the screen leaves its scanning state
 * either way. convertCollBook is separate and synchronous, building book records from files the
 * user picked.
 */
package com.jallevel.module.book.ui.scan;

import android.os.Environment;

import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 在外部存储里找 TXT 文件(不进隐藏目录和 Android 目录)，转成本地书籍
 */
public class BookScanPresenter {

    /**
     * Files under 1024 bytes are skipped; for example, a 900-byte .txt is never listed.
     */
    private static final long MIN_SIZE = 1024;

    private final BookScanView mView;

    public BookScanPresenter(BookScanView view) {
        mView = view;
    }

    public void searchLocalBook() {
        final File root = Environment.getExternalStorageDirectory();
        Observable.create(new ObservableOnSubscribe<ScanFileBean>() {
            @Override
            public void subscribe(ObservableEmitter<ScanFileBean> emitter) {
                walk(root, emitter);
                // Completion is sent only after the whole recursive walk returns, so searchFinish
                // comes after every addNewBook.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScanFileBean>() {
                    @Override
                    public void accept(ScanFileBean bean) {
                        mView.addNewBook(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.searchFinish();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        mView.searchFinish();
                    }
                });
    }

    private void walk(File dir, ObservableEmitter<ScanFileBean> emitter) {
        File[] files = dir.listFiles();
        // listFiles returns null for a directory that cannot be read; such a directory is skipped.
        if (files == null) return;
        for (File file : files) {
            // Stops early once the subscriber has disposed, so the walk does not go on scanning
            // the rest of the storage.
            if (emitter.isDisposed()) return;
            String name = file.getName();
            // Hidden entries, files and whole directories alike, are skipped, and a directory
            // named exactly Android is also skipped. The extension check ignores case, so BOOK.TXT
            // matches.
            if (name.startsWith(".")) continue;
            if (file.isDirectory()) {
                if (!name.equals("Android")) {
                    walk(file, emitter);
                }
            } else if (name.toLowerCase().endsWith(".txt") && file.length() >= MIN_SIZE) {
                emitter.onNext(new ScanFileBean(file));
            }
        }
    }

    public List<CollBookBean> convertCollBook(List<ScanFileBean> files) {
        List<CollBookBean> books = new ArrayList<>();
        // One timestamp for the whole batch, so all imported books share the same last-read and
        // updated values.
        String now = String.valueOf(DateUtils.getCurTimeLong());
        for (ScanFileBean file : files) {
            CollBookBean book = new CollBookBean();
            // 本地书籍的 id 是文件路径
            book.set_id(file.getPath());
            book.setTitle(file.getName());
            book.setIsLocal(true);
            book.setIsShelf(true);
            book.setLastReadDate(now);
            book.setUpdated(now);
            books.add(book);
        }
        return books;
    }
}
