/*
 * Shared helpers for Robolectric tests of the book-list and shelf screens. setUp restarts the stub
 * server on a free port and publishes its address in the "stub.server" system property, and login
 * stores user 1's fields in shared preferences and reloads them. The other methods seed shelf
 * books, query the server directly, run the main looper, and find views, fragments and started
 * activities. setUp is meant to run before each test, so every test talks to a server started for
 * it alone.
 */
package com.jallevel.ui.booklist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallevel.AppDriver;
import com.jallevel.R;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.ReaderTests;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.utils.SharedPreUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Helpers of the book-list and shelf tests: a fresh replacement server, database and bus per test.
 */
public class BookListTests {

    /**
     * Stopping first lets a second call replace a server left running by an earlier test. start(0)
     * asks for any free port, and the address it returns becomes the base that get prepends to its
     * path.
     */
    public static void setUp() throws Exception {
        StubServer.stop();
        System.setProperty("stub.server", StubServer.start(0));
        AppDriver.resetSingletons();
    }

    /** User 1 of the server data (shelf 1001 and 1005, collects list 1, made list 3). */
    public static void login() {
        SharedPreUtil.putValue(MyApp.getAppContext(), "uid", "1");
        SharedPreUtil.putValue(MyApp.getAppContext(), "token", "reader-token");
        SharedPreUtil.putValue(MyApp.getAppContext(), "username", "reader");
        // This runs only after all three values are stored, so whatever initUserData reads from
        // these keys is already in place.
        MyApp.getInstance().initUserData();
    }

    /** A shelf book; updated and lastReadDate order it (higher = more recent). */
    public static CollBookBean shelfBook(String id, boolean pinned, int order) {
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setTitle("书" + id);
        book.setCover("");
        book.setIsShelf(true);
        book.setIsAttention(pinned);
        // Both timestamps are 1600000000 plus order. For example, order 2 gives "1600000002" and
        // order 5 gives "1600000005", so comparing these strings puts the larger order as more
        // recent.
        book.setUpdated(String.valueOf(1600000000 + order));
        book.setLastReadDate(String.valueOf(1600000000 + order));
        book.setLastChapter("第一章");
        CollBookHelper.getsInstance().saveBook(book);
        return book;
    }

    /** A GET to the replacement server; returns the body. */
    public static String get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(System.getProperty("stub.server") + pathAndQuery).openStream()) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static void idle() {
        // Runs every task queued on the paused main looper, so posted callbacks land before the
        // caller checks the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Searches the top-level fragments and one level of their children, returning the first match.
     * Deeper nesting is not searched, and null means no match. The cast throws if the activity is
     * not a FragmentActivity.
     */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) return cls.cast(child);
            }
        }
        return null;
    }

    /** The row view of the list at position, once laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView lay out and bind the target row. The wait also
        // requires a view type of at least zero, skipping the negative types used for header and
        // footer holders.
        list.scrollToPosition(position);
        ReaderTests.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).getItemViewType() >= 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Class name of the activity this one started last. */
    public static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the positive button of the latest TipDialog. */
    public static void positive() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_positive));
    }

    public static int count(RecyclerView list) {
        // A list with no adapter yet counts as zero rows instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
