/*
 * Static helpers that Robolectric reader tests call in place of the shelf and detail screens.
 * setUp publishes the stub server's address as the stub.server system property, grants storage
 * permission and resets the app singletons. It must run before onlineBook or openLocal, which save
 * rows through CollBookHelper. open builds a BookReadActivity for a book id and holds the main
 * looper until its page loader reports finished. tap sends a down/up pair and drains the looper.
 */
package com.jallevel.module.book;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jallevel.AppDriver;
import com.jallevel.R;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.module.book.widget.page.PageLoader;
import com.jallevel.module.book.widget.page.PageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Helpers of the reader tests: the replacement server, opening books, waiting on the main looper.
 */
public class ReaderTests {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Replacement server, storage permission, and a fresh database, chapter cache and task bus. */
    public static void setUp() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.resetSingletons();
    }

    public static void idleUntil(BooleanSupplier condition) {
        // Every wait in these tests, including each open, goes through this one call with the same
        // 15000 limit.
        AppDriver.waitFor(condition, 15000);
    }

    /** Book 1001 of the server data; saved (collected, on the shelf) or handed over as the shelf/detail screens do. */
    public static CollBookBean onlineBook(boolean collected) {
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        book.setTitle("青岚剑歌");
        book.setSiteId("1");
        book.setIsover(1);
        if (collected) {
            book.setIsShelf(true);
            CollBookHelper.getsInstance().saveBook(book);
        }
        BookUtils.getBookId(book);
        return book;
    }

    public static BookReadActivity open(String bookId) {
        Intent intent = new Intent(app(), BookReadActivity.class).putExtra("bookId", bookId);
        final BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, intent).setup().get();
        // A reader is returned only once its loader reaches STATUS_FINISH, so tests can read pages
        // right away; a load that never finishes ends at the waitFor limit.
        idleUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }

    public static BookReadActivity openLocal(String text) throws Exception {
        // Each call overwrites the same local.txt with the given text encoded as UTF-8.
        File file = new File(app().getFilesDir(), "local.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        CollBookBean book = new CollBookBean();
        // The file path serves as the book id, and the same path is passed to open, so the reader
        // finds this saved local shelf row.
        book.set_id(file.getPath());
        book.setTitle("本地书");
        book.setIsLocal(true);
        book.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(book);
        return open(file.getPath());
    }

    public static PageLoader loader(BookReadActivity reader) {
        // The loader is picked by the isLocal flag of the reader's book, matching how openLocal
        // and onlineBook set it.
        return pageView(reader).getPageLoader(reader.getmCollBook().isLocal());
    }

    public static PageView pageView(BookReadActivity reader) {
        return reader.findViewById(R.id.id_pv_read_page);
    }

    public static void tap(View view, float x, float y) {
        // Both events share down time t; the up event is stamped 50 later, so the pair reads as a
        // short tap at one point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the touch posted to the main looper before the test goes on to
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
