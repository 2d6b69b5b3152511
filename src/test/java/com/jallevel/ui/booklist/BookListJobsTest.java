/*
 * Exercises the book list feature: the tab and its pager, the feed with paging and retry after a
 * failure, the detail page, and the editor with its shelf picker and draft box. Each test starts
 * from BookListTests.setUp(), and the helpers there open activities, click views, wait on the
 * looper, read row counts and texts, and log in. Book lists come from the stub server. List 2
 * belongs to someone else, and list 3 to the user who logs in. Server state is changed through
 * plain GET calls, and local state through the draft, shelf and collection helpers.
 */
package com.jallevel.ui.booklist;

import static com.jallevel.module.book.ReaderTests.idleUntil;
import static com.jallevel.ui.booklist.BookListTests.click;
import static com.jallevel.ui.booklist.BookListTests.count;
import static com.jallevel.ui.booklist.BookListTests.fragment;
import static com.jallevel.ui.booklist.BookListTests.get;
import static com.jallevel.ui.booklist.BookListTests.idle;
import static com.jallevel.ui.booklist.BookListTests.login;
import static com.jallevel.ui.booklist.BookListTests.next;
import static com.jallevel.ui.booklist.BookListTests.open;
import static com.jallevel.ui.booklist.BookListTests.positive;
import static com.jallevel.ui.booklist.BookListTests.row;
import static com.jallevel.ui.booklist.BookListTests.shelfBook;
import static com.jallevel.ui.booklist.BookListTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.ui.MainActivity;
import com.jallevel.ui.booklist.create.BookListCreateActivity;
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.ui.booklist.create.shelf.ShelfActivity;
import com.jallevel.ui.booklist.tab.detail.BookListDetailActivity;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.ui.mine.booklist.MineBookListActivity;
import com.jallevel.utils.BookListHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookListJobsTest {

    @Before
    public void setUp() throws Exception {
        BookListTests.setUp();
    }

    /**
     * Builds a fully set-up MainActivity, switches to the book list tab and returns that
     * fragment's view, whose context is the activity.
     */
    private static View bookListTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.id_ly_booklist);
        return fragment(main, BookListFragment.class).getView();
    }

    /**
     * Returns n books with ids 1001 up to 1000+n and titles numbered from 1, all sharing the given
     * review.
     */
    private static ArrayList<BookListCreateBean> books(int n, String review) {
        ArrayList<BookListCreateBean> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) list.add(new BookListCreateBean(String.valueOf(1000 + i), "书" + i, "", review));
        return list;
    }

    /** Hands the editor the books as its shelf picker returns them. */
    private static <T extends Activity> T pick(T editor, ArrayList<BookListCreateBean> picked) {
        // Opening the picker must start ShelfActivity. Its result is then fed back as if the user
        // had chosen the given books.
        click(editor, R.id.id_btn_shelf);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShelfActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectDatas", picked));
        return editor;
    }

    /**
     * Sends a back key-down and lets the work it queues run.
     */
    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Opens the operate menu, then taps the create entry in the dialog it shows.
     */
    private static void create(View tab) {
        click(tab.findViewById(R.id.id_img_operate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_create));
    }

    @Test
    public void tabHostSwitchesPagesByTapAndSwipe() {
        View tab = bookListTab();
        ViewPager pager = tab.findViewById(R.id.id_vp_content);
        // Tapping the new heading moves the pager to page 1 and the indicator with it.
        click(tab.findViewById(R.id.id_ll_new));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.id_tv_new_indicator).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.id_tv_recommend_indicator).getVisibility());
        // A swipe is simulated by setting the page, and the indicators must follow the pager as
        // well.
        pager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.id_tv_hot_indicator).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.id_tv_new_indicator).getVisibility());
    }

    @Test
    public void createNeedsLoginAndWarnsWhenTheDraftBoxIsFull() {
        View tab = bookListTab();
        Activity main = (Activity) tab.getContext();
        create(tab);
        // While logged out, create leads to the account page instead.
        assertEquals(AccountActivity.class.getName(), next(main));
        login();
        create(tab);
        assertEquals(BookListCreateActivity.class.getName(), next(main));
        // Ten drafts fill the box, so create shows a warning dialog instead of starting the
        // editor. Confirming the dialog opens the editor anyway.
        for (int i = 0; i < 10; i++) BookListDraftHelper.getsInstance().saveDraft(new BookListDraftBean());
        create(tab);
        assertNull(shadowOf(main).getNextStartedActivity());
        positive();
        assertEquals(BookListCreateActivity.class.getName(), next(main));
    }

    @Test
    public void feedPagesOnAndRetriesAFailedPage() throws Exception {
        StringBuilder json = new StringBuilder("[");
        // Builds a JSON array of 8 books, 1001 to 1008, each with a review, sent as the books of
        // every new list.
        for (int i = 1; i <= 8; i++) json.append(i > 1 ? "," : "").append("{\"id\":\"100").append(i).append("\",\"review\":\"好\"}");
        // Adds 8 lists as user 1 through the server's add endpoint, so the feed has more than one
        // page.
        for (int i = 0; i < 8; i++) {
            get("/booklist/add?uid=1&token=reader-token&name=L" + i + "&intro=x&timestamp=1&books=" + URLEncoder.encode(json + "]", "UTF-8"));
        }
        View tab = bookListTab();
        ViewPager pager = tab.findViewById(R.id.id_vp_content);
        // Page 1 of the pager is the latest feed, and its fragment's list is the one watched.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.id_rv);
        // The list holds the 10 rows of the first page plus one more item.
        idleUntil(() -> count(list) == 10 + 1);
        String server = System.getProperty("stub.server");
        // Pointing at a refusing port makes the next page request fail.
        System.setProperty("stub.server", "http://127.0.0.1:1");
        int toasts = ShadowToast.shownToastCount();
        loadMore(list);
        // The failure must show a toast, counted against the total before the attempt.
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("stub.server", server);
        loadMore(list);
        // With the old address back, asking again loads the page that failed: 11 rows plus the
        // extra item.
        idleUntil(() -> count(list) == 11 + 1);
        click(row(list, 0));
        Intent detail = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(BookListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("booklist_id").isEmpty());
    }

    /**
     * Scrolls to the last item and then reports an idle scroll state, which the feed's load-more
     * check reacts to.
     */
    private static void loadMore(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void detailShelvesABookCollectsTheListAndOpensABook() {
        BookListDetailActivity detail = open(BookListDetailActivity.class, new Intent().putExtra("booklist_id", "2"));
        RecyclerView list = detail.findViewById(R.id.id_rv);
        // List 2 is opened while logged out and holds 3 books.
        idleUntil(() -> count(list) == 3);
        assertEquals("短篇里的大世界", text(detail.getWindow().getDecorView(), R.id.id_tv_name));
        // Adding the first row's book shelves 1002 locally and relabels its button.
        click(row(list, 0).findViewById(R.id.id_tv_add));
        assertTrue(CollBookHelper.getsInstance().findBookById("1002").getIsShelf());
        assertEquals("已在书架", text(row(list, 0), R.id.id_tv_add));
        // While logged out, collecting is recorded locally and the label flips.
        click(detail, R.id.id_tv_collection);
        assertTrue(BookListHelper.getsInstance().isCollectBookList("2"));
        assertEquals("取消收藏", text(detail.getWindow().getDecorView(), R.id.id_tv_collection));
        // The second row opens its book's detail page with that book's id.
        click(row(list, 1));
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1003", book.getStringExtra("bookId"));
    }

    @Test
    public void loggedInCollectReachesTheServerAndTheCreatorMayEdit() throws Exception {
        login();
        BookListDetailActivity detail = open(BookListDetailActivity.class, new Intent().putExtra("booklist_id", "2"));
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.id_tv_name).length() > 0);
        click(detail, R.id.id_tv_collection);
        idleUntil(() -> "取消收藏".equals(text(root, R.id.id_tv_collection)));
        // The server's collected lists for user 1 must now hold this list.
        assertTrue(get("/booklist/mine?uid=1&token=reader-token&type=collect&page=1&timestamp=1").contains("短篇里的大世界"));
        // List 3 belongs to the logged-in user, so edit shows and collect is hidden.
        BookListDetailActivity own = open(BookListDetailActivity.class, new Intent().putExtra("booklist_id", "3"));
        idleUntil(() -> own.findViewById(R.id.id_tv_edit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, own.findViewById(R.id.id_tv_collection).getVisibility());
        click(own, R.id.id_tv_edit);
        // The editor receives the id under the key bookList_id, spelled unlike booklist_id above.
        assertEquals("3", shadowOf(own).getNextStartedActivity().getStringExtra("bookList_id"));
    }

    @Test
    public void editorPublishesOnlyAFullyReviewedListOfEightBooks() throws Exception {
        login();
        // Seven reviewed books with a name and summary must not publish.
        BookListCreateActivity editor = pick(open(BookListCreateActivity.class, new Intent()), books(7, "好"));
        ((EditText) editor.findViewById(R.id.id_et_name)).setText("我的书单");
        ((EditText) editor.findViewById(R.id.id_et_summary)).setText("简介");
        click(editor, R.id.id_tv_toolbar_right);
        // Answers the dialog that comes up instead of a publish.
        positive();
        ArrayList<BookListCreateBean> eight = books(8, "好");
        // Eight books with the last one unreviewed are refused with a toast.
        eight.get(7).setReview("");
        click(pick(editor, eight), R.id.id_tv_toolbar_right);
        assertEquals("请为所有书籍添加点评", ShadowToast.getTextOfLatestToast());
        // the review dialog refuses a blank review and writes a text into the row
        RecyclerView list = editor.findViewById(R.id.id_rv);
        // Tapping a row opens the review dialog for that book.
        click(row(list, 7));
        Dialog review = ShadowDialog.getLatestDialog();
        ((EditText) review.findViewById(R.id.id_et_review)).setText("  ");
        // Whitespace alone counts as a blank review.
        click(review.findViewById(R.id.id_tv_positive));
        assertEquals("请对该书籍添加点评", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.id_et_review)).setText("好书");
        click(review.findViewById(R.id.id_tv_positive));
        // The saved review shows in the row after a prefix.
        assertEquals("书评：好书", text(row(list, 7), R.id.id_tv_review));
        click(editor, R.id.id_tv_toolbar_right);
        idleUntil(editor::isFinishing);
        // With every book reviewed the list is published. The editor finishes with result code 99
        // and opens the user's own lists.
        assertEquals(99, shadowOf(editor).getResultCode());
        assertEquals(MineBookListActivity.class.getName(), next(editor));
        // The new list appears in the server's latest feed.
        assertTrue(get("/booklist/index?type=latest&page=1&timestamp=1").contains("我的书单"));
    }

    @Test
    public void editModeShowsRemovalsAndAsksBeforeLeaving() {
        login();
        // Opening with bookList_id loads list 3 for editing.
        BookListCreateActivity editor = open(BookListCreateActivity.class, new Intent().putExtra("bookList_id", "3"));
        RecyclerView list = editor.findViewById(R.id.id_rv);
        idleUntil(() -> count(list) == 3);
        // Removing a row asks first, and confirming drops the count from 3 to 2.
        click(row(list, 0).findViewById(R.id.id_tv_remove));
        positive();
        assertEquals(2, count(list));
        // After a change, back brings up a dialog and the editor stays open.
        back(editor);
        assertFalse(editor.isFinishing());
        // The negative button closes the editor.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_negative));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void leavingSavesADraftOnlyWhileTheBoxHasRoom() {
        login();
        // Two books without reviews. Back then offers to save them as a draft, which positive()
        // accepts.
        BookListCreateActivity editor = pick(open(BookListCreateActivity.class, new Intent()), books(2, ""));
        back(editor);
        positive();
        assertTrue(editor.isFinishing());
        BookListDraftBean draft = BookListDraftHelper.getsInstance().findAllDraft().get(0);
        // The book count is stored as a string.
        assertEquals("2", draft.getBookNum());
        // continuing the draft restores it, and leaving updates the same row
        BookListCreateActivity again = open(BookListCreateActivity.class, new Intent().putExtra("isDraft", true)
                .putExtra("draft_id", (long) draft.get_id()).putExtra("title", "草稿").putExtra("summary", "")
                .putParcelableArrayListExtra("bean", draft.getBookList()));
        // The continued draft shows its two books again.
        assertEquals(2, count(again.findViewById(R.id.id_rv)));
        ((EditText) again.findViewById(R.id.id_et_name)).setText("草稿二");
        // In draft mode the toolbar back saves at once, with no dialog answered, over the same
        // first row.
        click(again, R.id.id_img_toolbar_back);
        assertEquals("草稿二", BookListDraftHelper.getsInstance().findAllDraft().get(0).getTitle());
        // Nine more drafts make 10, a full box.
        for (int i = 0; i < 9; i++) BookListDraftHelper.getsInstance().saveDraft(new BookListDraftBean());
        BookListCreateActivity full = pick(open(BookListCreateActivity.class, new Intent()), books(1, ""));
        // With the box full, leaving just closes the editor and adds no draft.
        click(full, R.id.id_img_toolbar_back);
        assertTrue(full.isFinishing());
        assertEquals(10, BookListDraftHelper.getsInstance().findAllDraft().size());
    }

    @Test
    public void shelfPickerOffersOnlineBooksAndReturnsTheSelection() {
        shelfBook("1001", false, 3);
        shelfBook("1002", false, 2);
        CollBookBean unsynced = shelfBook("1003", false, 1); // shelved from a book list, not yet synced
        // With no update time this book must still be offered.
        unsynced.setUpdated(null);
        // A local file book, which the picker must leave out.
        CollBookBean local = shelfBook("/sdcard/a.txt", false, 4);
        local.setIsLocal(true);
        // Writes the changes to both beans back to the database.
        CollBookHelper.getsInstance().saveBooks(Arrays.asList(unsynced, local));
        // 1001 comes in already picked, with its review.
        ShelfActivity picker = open(ShelfActivity.class, new Intent().putParcelableArrayListExtra("selectDatas", books(1, "好")));
        RecyclerView list = picker.findViewById(R.id.id_rv);
        // Only the three online books are listed.
        assertEquals(3, count(list));
        // Tapping the second row adds 1002 to the selection.
        click(row(list, 1));
        click(picker, R.id.id_tv_toolbar_right);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<BookListCreateBean> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectDatas");
        // The result keeps the preset book first with its review and appends the new pick after
        // it.
        assertEquals(2, picked.size());
        assertEquals("1002", picked.get(1).getBookId());
        assertEquals("好", picked.get(0).getReview());
    }
}
