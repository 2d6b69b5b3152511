/*
 * Robolectric tests that drive the bookshelf tab of MainActivity end to end: its empty state, the
 * more menu, login merge and sync, pull-to-refresh, list and graphic layouts, the per-book sheet,
 * missing local files and multi-select deletion. Each test seeds books through shelfBook or sets
 * the stored list mode before the activity is built, then opens the tab with shelfTab. Assertions
 * check both the views and the book database, and use idleUntil wherever the result arrives
 * asynchronously. The view and grid helpers look up ids only inside ShelfFragment or
 * GraphicFragment, so an id from another fragment is not matched.
 */
package com.jallevel.ui.shelf;

import static com.jallevel.module.book.ReaderTests.idleUntil;
import static com.jallevel.ui.booklist.BookListTests.click;
import static com.jallevel.ui.booklist.BookListTests.count;
import static com.jallevel.ui.booklist.BookListTests.fragment;
import static com.jallevel.ui.booklist.BookListTests.get;
import static com.jallevel.ui.booklist.BookListTests.idle;
import static com.jallevel.ui.booklist.BookListTests.next;
import static com.jallevel.ui.booklist.BookListTests.positive;
import static com.jallevel.ui.booklist.BookListTests.text;
import static com.jallevel.ui.booklist.BookListTests.row;
import static com.jallevel.ui.booklist.BookListTests.shelfBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jallevel.R;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.ui.MainActivity;
import com.jallevel.ui.find.FindFragment;
import com.jallevel.ui.shelf.graphic.GraphicFragment;
import com.jallevel.ui.shelf.list.ShelfListFragment;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginBean;
import com.jallevel.utils.user.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ShelfJobsTest {

    @Before
    public void setUp() throws Exception {
        com.jallevel.ui.booklist.BookListTests.setUp();
    }

    private static MainActivity shelfTab() {
        // setup() takes the activity through create, start and resume, so the fragments exist
        // before the shelf tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.id_ly_shelf);
        return main;
    }

    private static <T extends View> T view(Activity main, int id) {
        // The generic return lets callers assign the result straight to RecyclerView or
        // SwipeRefreshLayout; a wrong target type fails with a ClassCastException at the call
        // site.
        return fragment(main, ShelfFragment.class).getView().findViewById(id);
    }

    private static RecyclerView grid(Activity main, int id) {
        // Valid only once GraphicFragment is showing, that is, when the stored list mode is 1.
        return fragment(main, GraphicFragment.class).getView().findViewById(id);
    }

    @Test
    public void emptyShelfShowsLoginPromptAndPlaceholderThatLeadsToFind() {
        MainActivity main = shelfTab();
        assertEquals(View.VISIBLE, view(main, R.id.id_ll_null).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.id_tv_login).getVisibility());
        click(view(main, R.id.id_tv_null));
        // The placeholder link switches tabs rather than starting an activity, so visibility is
        // checked on the two fragments.
        assertTrue(fragment(main, FindFragment.class).isVisible());
        assertFalse(fragment(main, ShelfFragment.class).isVisible());
    }

    @Test
    public void moreMenuSortsAndSwitchesToGraphicModeForGood() {
        shelfBook("1001", false, 1);
        MainActivity main = shelfTab();
        click(view(main, R.id.id_img_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_sort));
        // The label is read from the still-open dialog's decor view, after one click on the sort
        // row.
        assertEquals("阅读时间排序", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.id_tv_sort));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_model));
        assertTrue(fragment(main, GraphicFragment.class).isVisible());
        assertFalse(fragment(main, ShelfListFragment.class).isVisible());
        // Switching mode also persists the value 1, the same value
        // graphicModeShowsBothGridsAndTheAddTile stores up front to open straight in graphic mode.
        assertEquals(1, LoginHelper.getShelfListMode(main));
    }

    @Test
    public void loginMergesAndSyncsTheShelfBeforeTheShelfTabIsOpened() throws Exception {
        shelfBook("1001", false, 1);
        shelfBook("1003", false, 2);
        // The activity is built but the shelf tab is never clicked, so the merge must happen
        // without ShelfFragment being shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginBean user = new LoginBean();
        user.setUid("1");
        user.setToken("reader-token");
        user.setUsername("reader");
        LoginHelper.setUserInfo(MyApp.getAppContext(), user);
        MyApp.getInstance().initUserData();
        // Book 1005 was never seeded locally, so its arrival shows the remote shelf has been
        // merged in.
        idleUntil(() -> CollBookHelper.getsInstance().findBookById("1005") != null);
        CollBookBean merged = CollBookHelper.getsInstance().findBookById("1001");
        assertTrue(merged.isUpdate());
        // The reading record of the locally seeded book keeps chapter 1 after the merge.
        assertEquals(1, BookRecordHelper.getsInstance().findBookRecordById("1001").getChapter());
        idleUntil(() -> {
            try {
                // Polls the server's copy of the shelf until the locally seeded book 1003 appears,
                // proving the upload direction of the sync.
                return get("/shelf/mine?uid=1&token=reader-token&all=false&timestamp=1").contains("\"1003\"");
            } catch (Exception e) {
                // get throws checked exceptions, which the lambda cannot declare, so they are
                // rethrown as AssertionError to fail the test instead of being swallowed.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void guestPullUpdatesBooksButKeepsReadingProgress() {
        CollBookBean book = shelfBook("1002", false, 1);
        book.setLastRead("第九章");
        // Saved again so the modified last-read text is in the database that the refresh will
        // overwrite.
        CollBookHelper.getsInstance().saveBook(book);
        MainActivity main = shelfTab();
        // Calls the refresh listener directly instead of simulating a swipe gesture.
        fragment(main, ShelfFragment.class).onRefresh();
        idleUntil(() -> CollBookHelper.getsInstance().findBookById("1002").isUpdate());
        assertEquals("第九章", CollBookHelper.getsInstance().findBookById("1002").getLastRead());
        // The spinner must be stopped once the refresh has finished.
        assertFalse(((SwipeRefreshLayout) view(main, R.id.id_srl)).isRefreshing());
    }

    @Test
    public void listModePinsAboveTheRestAndOpensTheReader() {
        shelfBook("1001", true, 1);
        shelfBook("1002", true, 2);
        shelfBook("1003", false, 3);
        shelfBook("1004", false, 4);
        shelfBook("1005", false, 5);
        MainActivity main = shelfTab();
        RecyclerView list = view(main, R.id.id_rv_v);
        assertEquals(5, count(list));
        // Among the two pinned books, the one seeded with 2 comes first.
        assertEquals("书1002", text(row(list, 0), R.id.id_tv_name));
        assertEquals("特别关注", text(row(list, 0), R.id.id_tv_sort));
        assertEquals("最近阅读", text(row(list, 2), R.id.id_tv_sort));
        // A group header appears only on the first row of each group: row 0 opens the pinned group
        // and row 2 the unpinned one, so row 3 has none.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.id_ll_sort).getVisibility());
        idleUntil(() -> view(main, R.id.id_img_adv).getVisibility() == View.VISIBLE);
        click(row(list, 2).findViewById(R.id.id_rl));
        // Row 2 is the first unpinned book, which the assertion expects to be 1005, the one seeded
        // with the highest number.
        assertEquals("1005", shadowOf(main).getNextStartedActivity().getStringExtra("bookId"));
    }

    @Test
    public void sheetPinsABookAndDeletesAnother() {
        shelfBook("1001", false, 1);
        shelfBook("1002", false, 2);
        MainActivity main = shelfTab();
        RecyclerView list = view(main, R.id.id_rv_v);
        // Row 1 is 1001 at this point, since 1002 sorts first among unpinned books.
        click(row(list, 1).findViewById(R.id.id_img_operate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_attention));
        assertTrue(CollBookHelper.getsInstance().findBookById("1001").getIsAttention());
        // Pinning moves 1001 above 1002, so row 1 now holds 1002, which is then deleted.
        assertEquals("书1001", text(row(list, 0), R.id.id_tv_name));
        click(row(list, 1).findViewById(R.id.id_img_operate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_delete));
        positive();
        assertFalse(CollBookHelper.getsInstance().findBookById("1002").getIsShelf());
        assertEquals(1, count(list));
    }

    @Test
    public void localBookWithoutItsFileCanBeRemoved() {
        CollBookBean local = shelfBook("/sdcard/gone.txt", false, 1);
        local.setIsLocal(true);
        CollBookHelper.getsInstance().saveBook(local);
        MainActivity main = shelfTab();
        // Opening a local book whose path has no file shows a dialog instead of starting the
        // reader.
        click(row(view(main, R.id.id_rv_v), 0).findViewById(R.id.id_rl));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // A second dialog follows the first confirmation; only after both does the record
        // disappear.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertNull(CollBookHelper.getsInstance().findBookById("/sdcard/gone.txt"));
        // With its only book gone the shelf falls back to the empty placeholder.
        assertEquals(View.VISIBLE, view(main, R.id.id_ll_null).getVisibility());
    }

    @Test
    public void graphicModeShowsBothGridsAndTheAddTile() {
        LoginHelper.setShelfListMode(MyApp.getAppContext(), 1);
        shelfBook("1001", true, 1);
        shelfBook("1002", false, 2);
        shelfBook("1003", false, 3);
        MainActivity main = shelfTab();
        RecyclerView pinned = grid(main, R.id.id_rv_h_attention);
        RecyclerView normal = grid(main, R.id.id_rv_h_normal);
        assertEquals(1, count(pinned));
        // Two seeded books plus the trailing add tile.
        assertEquals(3, count(normal));
        click(row(normal, 0));
        assertEquals(BookReadActivity.class.getName(), next(main));
        // Index 2 is the add tile, which leads to the find tab.
        click(row(normal, 2));
        assertTrue(fragment(main, FindFragment.class).isVisible());
    }

    @Test
    public void selectionModeDeletesTheTickedBooks() {
        LoginHelper.setShelfListMode(MyApp.getAppContext(), 1);
        shelfBook("1001", false, 1);
        shelfBook("1002", false, 2);
        shelfBook("1003", false, 3);
        MainActivity main = shelfTab();
        RecyclerView normal = grid(main, R.id.id_rv_h_normal);
        row(normal, 0).performLongClick();
        idle();
        // Pull-to-refresh is disabled for as long as selection mode is active.
        assertFalse(view(main, R.id.id_srl).isEnabled());
        click(row(normal, 0));
        click(row(normal, 1));
        // In selection mode a click ticks a book instead of opening the reader.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The selection count is shown in the latest popup window, separate from the bottom bar.
        View top = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("已选择2本", text(top, R.id.id_tv_title));
        // Captured before deletion closes the bar so its text can be checked afterwards.
        TextView attention = selectBar(main).findViewById(R.id.id_tv_attention);
        click(selectBar(main).findViewById(R.id.id_ll_delete));
        positive();
        RxBus.$().post(3, true); // as a tick in the attention grid of the next selection does
        idle();
        assertEquals("特别关注", attention.getText().toString()); // the closed bar no longer listens
        // Rows 0 and 1 held 1003 and 1002, the books seeded with the highest numbers, so only 1001
        // stays on the shelf.
        assertFalse(CollBookHelper.getsInstance().findBookById("1003").getIsShelf());
        assertFalse(CollBookHelper.getsInstance().findBookById("1002").getIsShelf());
        assertTrue(CollBookHelper.getsInstance().findBookById("1001").getIsShelf());
        // The remaining book 1001 plus the add tile.
        assertEquals(2, count(normal));
        assertTrue(view(main, R.id.id_srl).isEnabled());
    }

    /** The bottom bar of selection mode: the popup window holding id_ll_delete. */
    private static View selectBar(Activity main) {
        // Searches every window root known to the shadow window manager, since the bar lives in
        // its own popup window and not in the activity's view tree.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (root.findViewById(R.id.id_ll_delete) != null) return root;
        }
        // Reached when no window root contains the delete row, so the test fails here rather than
        // on a null view later.
        throw new AssertionError("no selection bar");
    }
}
