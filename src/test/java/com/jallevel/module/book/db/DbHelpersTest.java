/*
 * Robolectric tests for the greenDAO helper singletons, each run against a database recreated by
 * AppDriver.resetSingletons. A test writes rows through a helper and reads them back through
 * helper queries. It often clears the DaoSession first, so values come from the database and not
 * from objects the session still holds. The tests cover shelf ordering and chapter lists, reading
 * records and the id-to-cid JSON, the history and draft caps, cache rows with their files and
 * download tasks, the first-login flag, and a schema upgrade.
 */
package com.jallevel.module.book.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallevel.AppDriver;
import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.entity.CacheBookBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.entity.HistoryReadBean;
import com.jallevel.module.book.db.gen.CollBookBeanDao;
import com.jallevel.module.book.db.gen.DaoMaster;
import com.jallevel.module.book.db.gen.DaoSession;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.BookDownloadHelper;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.db.helper.DaoDbHelper;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.module.book.db.helper.MySQLiteOpenHelper;
import com.jallevel.module.book.db.helper.UserHelper;
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.utils.user.LoginBean;
import com.jallevel.utils.user.LoginHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelpersTest {

    /** Each test opens its own database: the singletons of a previous test are dropped. */
    @Before
    public void resetSingletons() throws Exception {
        AppDriver.resetSingletons();
    }

    /**
     * pinned is stored as the attention flag; lastReadDate is a string, so the tests pick values
     * that sort the same way as text and as numbers.
     */
    private static CollBookBean book(String id, String lastReadDate, boolean shelf, boolean pinned, boolean local) {
        CollBookBean b = new CollBookBean();
        b.set_id(id);
        b.setTitle("t" + id);
        b.setLastReadDate(lastReadDate);
        b.setIsShelf(shelf);
        b.setIsAttention(pinned);
        b.setIsLocal(local);
        return b;
    }

    private static BookChapterBean chapter(String title, int cid, String index) {
        BookChapterBean c = new BookChapterBean();
        c.setTitle(title);
        c.setCid(cid);
        c.setIndex(index);
        return c;
    }

    /**
     * Reduces a result to its ids in order, so a whole ordering can be checked with one
     * assertEquals.
     */
    private static List<String> ids(List<CollBookBean> books) {
        List<String> ids = new ArrayList<>();
        for (CollBookBean b : books) {
            ids.add(b.get_id());
        }
        return ids;
    }

    @Test
    public void shelfBooksAndTheirChapters() {
        CollBookHelper helper = CollBookHelper.getsInstance();
        CollBookBean a = book("A", "100", true, true, false);
        a.setBookChapters(new ArrayList<>(Arrays.asList(chapter("c1", 11, "0"), chapter("c2", 12, "1"))));
        helper.saveBook(a);
        helper.saveBooks(Arrays.asList(book("B", "300", true, false, false), book("C", "200", true, false, false),
                book("D", "400", false, true, false), book("L", "050", true, false, true)));

        // pinned block first, then by the sort property; off-shelf D never shows
        List<CollBookBean> sorted = helper.findAndSortAllBooks(CollBookBeanDao.Properties.LastReadDate);
        // A is the only pinned shelf book, so it leads; B (300), C (200) and L (050) follow in
        // descending LastReadDate, and pinned but off-shelf D is left out.
        assertEquals(Arrays.asList("A", "B", "C", "L"), ids(sorted));
        assertEquals(1, helper.findAttentionBookNum(CollBookBeanDao.Properties.LastReadDate));
        assertEquals(Arrays.asList("A"), ids(helper.findAttentionBooks(CollBookBeanDao.Properties.LastReadDate)));
        assertEquals(Arrays.asList("B", "C", "L"), ids(helper.findNormalBooks(CollBookBeanDao.Properties.LastReadDate)));
        // Five rows were saved, but only the four shelf books A, B, C and L come back.
        assertEquals(4, helper.findAllBooks().size());
        // Without local L, the result is B, C, A: descending date (300, 200, 100) with the pin
        // ignored, unlike findAndSortAllBooks.
        assertEquals(Arrays.asList("B", "C", "A"), ids(helper.findAllBooksWithoutLocal()));
        assertEquals("B,C,A", helper.getShelfBookIdWithString());

        // chapters come back from the database in directory order
        DaoDbHelper.getInstance().getSession().clear();
        List<BookChapterBean> chapters = helper.findBookById("A").getBookChapters();
        assertEquals(2, chapters.size());
        assertEquals("c1", chapters.get(0).getTitle());
        // bookId was never set on the chapters, so saving the book fills it from A's id.
        assertEquals("A", chapters.get(1).getBookId());
        // The cid is stored from int 12 but looked up as the string "12".
        assertEquals("c2", BookChapterHelper.getsInstance().findBookChapterByCid("A", "12").getTitle());
        BookChapterBean first = BookChapterHelper.getsInstance().findBookChapterByIndex("A", "0");
        first.setIsReaded(true);
        BookChapterHelper.getsInstance().saveBookChapter(first);
        DaoDbHelper.getInstance().getSession().clear();
        // The read flag survives a session clear, so saveBookChapter updated the stored row.
        assertTrue(BookChapterHelper.getsInstance().findBookChaptersInRx("A").blockingFirst().get(0).getIsReaded());

        // a new chapter list replaces the stored one
        CollBookBean stored = helper.findBookById("A");
        stored.setBookChapters(new ArrayList<>(Arrays.asList(chapter("n1", 21, "0"))));
        helper.saveBook(stored);
        // One row is left, so saving a book with a new list drops c1 and c2 as well as adding n1.
        assertEquals(1, BookChapterHelper.getsInstance().findBookChaptersInRx("A").blockingFirst().size());

        // off the shelf keeps the row; deleting drops the row and its chapters
        helper.removeBookInRxFromShelf(book("B", "300", true, false, false));
        assertFalse(helper.findBookById("B").getIsShelf());
        assertEquals(Arrays.asList("A", "C", "L"), ids(helper.findAndSortAllBooks(CollBookBeanDao.Properties.LastReadDate)));
        assertEquals("删除成功", helper.removeBookInRx(stored).blockingFirst());
        assertNull(helper.findBookById("A"));
        // Deleting the book leaves no chapter rows behind for A.
        assertTrue(BookChapterHelper.getsInstance().findBookChaptersInRx("A").blockingFirst().isEmpty());
    }

    @Test
    public void recordsAndShelfSyncJson() throws Exception {
        CollBookHelper.getsInstance().saveBooks(Arrays.asList(book("B", "2", true, false, false),
                book("C", "1", true, false, false), book("L", "3", true, false, true)));
        BookRecordBean record = new BookRecordBean();
        record.setBookId("B");
        record.setChapter(3);
        record.setCid("7");
        BookRecordHelper.getsInstance().saveRecordBook(record);
        record.setChapter(4);
        // The second save of the same record replaces the first, so the chapter reads 4, not 3.
        BookRecordHelper.getsInstance().saveRecordBook(record);
        assertEquals(4, BookRecordHelper.getsInstance().findBookRecordById("B").getChapter());

        JSONObject json = new JSONObject(CollBookHelper.getsInstance().getNovelIdAndCidJson());
        // Only shelf books that are not local appear: B and C, each keyed by book id.
        assertEquals(2, json.length());
        assertEquals("7", json.getString("B"));
        // C has no reading record, so it maps to an empty string, not a missing key.
        assertEquals("", json.getString("C"));

        BookRecordHelper.getsInstance().removeBook("B");
        assertNull(BookRecordHelper.getsInstance().findBookRecordById("B"));
    }

    @Test
    public void historyIsCappedAtFiftyDroppingTheOldest() {
        List<HistoryReadBean> rows = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            // The last argument is the read time, so h1 (time 1) is the oldest and h50 the newest.
            rows.add(new HistoryReadBean("h" + i, "t", "a", "c", i));
        }
        DaoDbHelper.getInstance().getSession().getHistoryReadBeanDao().insertInTx(rows);
        HistoryBookHelper history = HistoryBookHelper.getsInstance();

        history.saveBook(book("new", "1", false, false, false));
        List<HistoryReadBean> all = history.findAllBooksByTime();
        assertEquals(50, all.size());
        assertEquals("new", all.get(0).getNovelId());
        // The id string is checked for h1 both before a comma and at the end, covering every
        // position.
        assertFalse(history.getAllBooksId().contains("h1,") || history.getAllBooksId().endsWith("h1"));

        // re-reading a stored book moves it up without evicting another
        history.saveBook(book("h2", "1", false, false, false));
        // h2 was already stored, so re-reading it keeps the count at 50.
        assertEquals(50, history.findAllBooksByTime().size());
        // Either leading id is accepted, since new and h2 may be saved with equal times.
        assertTrue(history.getHistoryBookIdWithString().startsWith("h2,") || history.getHistoryBookIdWithString().startsWith("new,"));
        // This id string is capped at five ids, though 50 rows are stored.
        assertEquals(5, history.getHistoryBookIdWithString().split(",").length);
    }

    @Test
    public void cacheRowsAndTheirFiles() throws Exception {
        CollBookBean coll = book("X", "1", true, false, false);
        coll.setBookChapters(new ArrayList<>(Arrays.asList(chapter("c1", 1, "0"))));
        CollBookHelper.getsInstance().saveBook(coll);
        CacheBookHelper.getsInstance().saveBook(coll);
        DownloadTaskBean task = new DownloadTaskBean();
        task.setTaskName("tX");
        task.setBookId("X");
        BookDownloadHelper.getsInstance().saveDownloadTask(task);
        File dir = new File(Constant.BOOK_CACHE_PATH + "X");
        // Both calls must succeed, so the cache directory and its chapter file did not exist
        // before this test.
        assertTrue(dir.mkdirs() && new File(dir, "c1").createNewFile());

        CacheBookBean cached = CacheBookHelper.getsInstance().findBookById("X");
        assertEquals("tX", cached.getTitle());
        // Removing the cache row also deletes the book's folder on disk and its download task.
        assertEquals("删除成功", CacheBookHelper.getsInstance().removeBookInRx(cached).blockingFirst());
        assertFalse(dir.exists());
        assertTrue(CacheBookHelper.getsInstance().findAllBooks().isEmpty());
        assertEquals(0, DaoDbHelper.getInstance().getSession().getDownloadTaskBeanDao().count());

        // changing the source clears the book's chapters and cache row
        CacheBookHelper.getsInstance().saveBook(coll);
        assertEquals("删除成功", CollBookHelper.getsInstance().removeBookCacheInRx(coll).blockingFirst());
        assertNull(CacheBookHelper.getsInstance().findBookById("X"));
        assertTrue(BookChapterHelper.getsInstance().findBookChaptersInRx("X").blockingFirst().isEmpty());
        // Clearing the cache keeps the shelf row itself.
        assertNotNull(CollBookHelper.getsInstance().findBookById("X"));
    }

    @Test
    public void draftsKeepTheTenNewest() {
        BookListDraftHelper drafts = BookListDraftHelper.getsInstance();
        // Eleven drafts are saved, one more than the limit of ten.
        for (int i = 0; i < 11; i++) {
            BookListDraftBean d = new BookListDraftBean();
            d.setTitle("d" + i);
            d.setBookList(new ArrayList<>(Arrays.asList(new BookListCreateBean("n" + i, "t", "cover" + i, "r"))));
            drafts.saveDraft(d);
        }
        List<BookListDraftBean> all = drafts.findAllDraft();
        // Only ten remain, so saving the eleventh dropped the oldest, d0.
        assertEquals(10, all.size());
        assertFalse(drafts.canSave());
        assertEquals("d10", all.get(0).getTitle());
        // Newest first: d10 leads and d1 is last.
        assertEquals("d1", all.get(9).getTitle());

        // After the clear, the nested book list is rebuilt from stored data, not from the object
        // saved above.
        DaoDbHelper.getInstance().getSession().clear();
        assertEquals("cover10", drafts.findDraftById(all.get(0).get_id()).getBookList().get(0).getCover());
        drafts.removeDraftById(all.get(0).get_id());
        // With nine drafts left, another can be saved.
        assertTrue(drafts.canSave());
    }

    @Test
    public void userRowMarksTheFirstLogin() {
        LoginBean login = new LoginBean();
        login.setUsername("u1");
        Context context = RuntimeEnvironment.getApplication();
        // The first login creates the user row flagged as first; the same login again clears the
        // flag.
        LoginHelper.setUserInfo(context, login);
        assertTrue(UserHelper.getsInstance().findUserByName("u1").getIsFirst());
        LoginHelper.setUserInfo(context, login);
        assertFalse(UserHelper.getsInstance().findUserByName("u1").getIsFirst());
        // removeUser takes no name, and afterwards no row for u1 remains.
        UserHelper.getsInstance().removeUser();
        assertNull(UserHelper.getsInstance().findUserByName("u1"));
    }

    @Test
    public void schemaUpgradeKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // A separate upgrade.db keeps this test apart from the app database.
        SQLiteDatabase db = new MySQLiteOpenHelper(context, "upgrade.db", null).getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        CollBookBean a = book("A", "1", true, true, false);
        session.getCollBookBeanDao().insert(a);
        BookChapterBean c = chapter("c1", 5, "9");
        c.setBookId("A");
        session.getBookChapterBeanDao().insert(c);
        session.getHistoryReadBeanDao().insert(new HistoryReadBean("A", "t", "a", "c", 3));
        // Marking the file one version old makes the next open run the upgrade path.
        db.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        db.close();

        db = new MySQLiteOpenHelper(context, "upgrade.db", null).getWritableDatabase();
        // The reopened database is at the current version, so the upgrade ran.
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        session = new DaoMaster(db).newSession();
        assertTrue(session.getCollBookBeanDao().load("A").getIsAttention());
        BookChapterBean kept = session.getBookChapterBeanDao().queryBuilder().unique();
        // The pin flag, the chapter index and cid, and the history read time all match what was
        // inserted before the upgrade.
        assertEquals("9", kept.getIndex());
        assertEquals(5, kept.getCid());
        assertEquals(3, session.getHistoryReadBeanDao().load("A").getLastReadTime());
        db.close();
    }
}
