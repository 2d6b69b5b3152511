/*
 * Robolectric tests of the find area: the tabs of MainActivity's FindFragment, rankings and
 * categories, search and its history, picking books for a book list, and book detail. The tests
 * run against the stub server prepared by ReaderTests.setUp. Helpers wait with idleUntil until
 * asynchronous answers have bound rows, then click and run the main looper so click handlers
 * finish. The intents the app starts are popped from the shadow of app() with next, or replayed
 * into the target activity by follow. One test points stub.server at a socket that never answers,
 * to check that closing the screen drops late answers without errors.
 */
package com.jallevel.ui.find;

import static com.jallevel.module.book.ReaderTests.app;
import static com.jallevel.module.book.ReaderTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.common.Constants;
import com.jallevel.module.book.ReaderTests;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.ui.MainActivity;
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.ui.booklist.create.searchList.SearchListActivity;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.find.detail.directory.DetailDirectoryActivity;
import com.jallevel.ui.find.search.SearchActivity;
import com.jallevel.ui.find.search.list.ListActivity;
import com.jallevel.ui.find.tab.category.subCategory.SubCategoryActivity;
import com.jallevel.ui.find.tab.male.otherRanking.OtherRankingActivity;
import com.jallevel.ui.find.tab.male.ranking.RankingActivity;
import com.jallevel.utils.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    @Before
    public void setUp() throws Exception {
        ReaderTests.setUp();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Pops the next started intent, checks that it targets cls, and builds cls from that same
     * intent so its extras carry over. Each call consumes one intent, so an earlier start nobody
     * consumed would make the class check fail.
     */
    private static <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /**
     * Consumes the next recorded started intent; it returns null when none is left.
     */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static View view(Object root, int id) {
        // Accepts either an Activity or a View root, so the same helpers work on screens, fragment
        // views and row views. Any other type makes the cast throw.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static RecyclerView list(Object root, int id, int rows) {
        RecyclerView rv = (RecyclerView) view(root, id);
        // Waits for at least rows items and a laid-out holder at rows - 1, so positions 0 to rows
        // - 1 can be clicked. rows must be at least 1.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rows
                && rv.findViewHolderForAdapterPosition(rows - 1) != null);
        return rv;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView rv, int position) {
        // a row, not the list's header or footer (negative view types)
        idleUntil(() -> list(rv, rv.getId(), position + 1).findViewHolderForAdapterPosition(position).getItemViewType() >= 0);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    private static View page(List<Fragment> pages, int index) {
        // pages is checked afresh on each poll until the page at index exists and has created its
        // view.
        idleUntil(() -> pages.size() > index && pages.get(index).getView() != null);
        return pages.get(index).getView();
    }

    /** Lets the server answer and the main looper run for about half a second. */
    private static void settle() throws InterruptedException {
        // Twenty-five rounds of a 20 ms sleep followed by a looper drain, about 500 ms in all.
        // Background answers can arrive during the sleeps, and their main-thread callbacks run in
        // the drains between them.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void findTabsShowChoiceRankingsAndCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindFragment find = null;
        // Keeps the last FindFragment among the activity's top-level fragments. Its child manager
        // holds the tab pages, which this test reads at index 0 (choice), 1 (male) and 3
        // (category).
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) find = (FindFragment) f;
        }
        List<Fragment> pages = find.getChildFragmentManager().getFragments();
        View choice = page(pages, 0);
        // The swipe-refresh container becoming visible is taken as the signal that the choice page
        // has loaded.
        idleUntil(() -> choice.findViewById(R.id.id_srl).getVisibility() == View.VISIBLE);
        assertEquals(3, list(choice, R.id.id_rv_guess, 3).getAdapter().getItemCount());
        assertEquals("科幻", text(choice, R.id.id_tv_male_1));
        click(choice.findViewById(R.id.id_ll_male_1));
        assertEquals(View.VISIBLE, choice.findViewById(R.id.id_tv_male_1_indicator).getVisibility());
        clickRow(choice.findViewById(R.id.id_rv_male), 0);
        // The first row of the male list must carry bookId 1002, and the male button must pass key
        // "kehuan".
        assertEquals("1002", next().getStringExtra("bookId"));
        click(choice.findViewById(R.id.id_btn_male));
        assertEquals("kehuan", next().getStringExtra("key"));

        // Tapping the category header must move the pager to item 3 and show that header's
        // indicator.
        click(find.getView().findViewById(R.id.id_ll_category));
        assertEquals(3, ((ViewPager) find.getView().findViewById(R.id.id_vp_content)).getCurrentItem());
        assertEquals(View.VISIBLE, find.getView().findViewById(R.id.id_tv_category_indicator).getVisibility());
        View category = page(pages, 3);
        // The female list is awaited only so the page is fully loaded. The first male category row
        // then opens SubCategoryActivity titled with that category.
        list(category, R.id.id_rv_female, 3);
        clickRow(list(category, R.id.id_rv_male, 4), 0);
        SubCategoryActivity sub = follow(SubCategoryActivity.class);
        assertEquals("武侠", text(sub, R.id.id_tv_title));

        View male = page(pages, 1);
        RecyclerView sections = list(male, R.id.id_rv, 3);
        // The "more" link inside the first section row opens the ranking screen.
        click(sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_tv_more));
        RankingActivity ranking = follow(RankingActivity.class);
        click(ranking.findViewById(R.id.id_ll_month));
        assertEquals(1, ((ViewPager) ranking.findViewById(R.id.id_vp_content)).getCurrentItem());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.id_tv_month_indicator).getVisibility());
        View month = page(ranking.getSupportFragmentManager().getFragments(), 1);
        clickRow(list(month, R.id.id_rv, 1), 0);
        // The check accepts any of 1001 to 1004 rather than one fixed id.
        assertTrue(next().getStringExtra("bookId").matches("100[1-4]"));

        clickRow(list(male, R.id.id_rv_other, 3), 0);
        OtherRankingActivity other = follow(OtherRankingActivity.class);
        assertEquals("字数榜", text(other, R.id.id_tv_title));
        clickRow(list(other, R.id.id_rv, 1), 0);
        assertEquals(NovelDetailActivity.class.getName(), next().getComponent().getClassName());

        click(choice.findViewById(R.id.id_tv_more));
        // Tapping "more" on the choice page must hide the FindFragment; isHidden is polled until
        // it turns true.
        idleUntil(find::isHidden);
    }

    @Test
    public void leavingTheFindTabsWhileTheyLoadDropsTheirAnswers() throws Exception {
        // a server that takes the requests and answers none until the app is closed
        List<Socket> held = Collections.synchronizedList(new ArrayList<>());
        String server = System.getProperty("stub.server");
        try (ServerSocket silent = new ServerSocket(0)) {
            new Thread(() -> {
                // The accept loop keeps every incoming connection open in held without answering.
                // Closing silent at the end of the try makes accept throw, which ends the thread.
                try {
                    while (true) held.add(silent.accept());
                } catch (IOException closed) {
                }
            }).start();
            System.setProperty("stub.server", "http://127.0.0.1:" + silent.getLocalPort());
            // Creating the activity makes its tabs send requests to the silent port. The activity
            // is then torn down before any answer can arrive.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        } finally {
            // The finally block restores the real address even if building the activity fails.
            System.setProperty("stub.server", server);
        }
        synchronized (held) {
            // Closing the held sockets makes each pending request fail only after the screen is
            // gone. Iterating inside synchronized(held) uses the lock that the synchronized list
            // requires for iteration.
            for (Socket s : held) s.close();
        }
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // a callback's crash lands here, not in the app's crash handler
        try {
            settle(); // the failed requests land after the tabs' views are unbound
        } finally {
            // reset brings back the default error handler, so later tests do not share this list.
            RxJavaPlugins.reset();
        }
        // Comparing against an empty list makes any caught throwable appear in the failure
        // message.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void categoryFiltersRestartAndPagingStopsAtTheLastPage() throws Exception {
        SubCategoryActivity sub = start(SubCategoryActivity.class, new Intent(app(), SubCategoryActivity.class)
                .putExtra("key", "wuxia").putExtra("title", "武侠"));
        RecyclerView books = list(sub, R.id.id_xrv_book, 3);
        // one book, one page: load-more asks for no page beyond it
        Field page = SubCategoryActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            books.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            settle();
        }
        assertEquals(1, page.getInt(sub));
        // Position 0 of the book list is its header, which holds the status filter list.
        View header = books.findViewHolderForAdapterPosition(0).itemView;
        clickRow(list(header, R.id.id_rv_status, 3), 1);
        // Picking the second status reloads the books. Waiting for exactly two items marks the new
        // result.
        idleUntil(() -> books.getAdapter().getItemCount() == 2);
        clickRow(list(header, R.id.id_rv_status, 3), 2);
        clickRow(list(sub, R.id.id_xrv_book, 3), 1);
        assertEquals("1001", next().getStringExtra("bookId"));
        // The label joins the three filter choices with "·". After the third status is picked, the
        // last part reads 完结.
        assertEquals("全部·全部·完结", text(sub, R.id.id_tv_select));
    }

    @Test
    public void searchKeepsTenDistinctKeywordsAndOpensResults() {
        List<String> old = new ArrayList<>();
        // Ten keywords, k1 to k10, are joined with "####" as stored, filling the history.
        for (int i = 1; i <= 10; i++) old.add("k" + i);
        SharedPreUtil.putValue(app(), Constants.SP_SEARCH_HISTORY_KEY, String.join("####", old));
        SearchActivity search = start(SearchActivity.class, new Intent(app(), SearchActivity.class));
        ViewGroup hot = search.findViewById(R.id.id_tfl);
        idleUntil(() -> hot.getChildCount() >= 5);
        EditText input = search.findViewById(R.id.id_et_search);
        click(search.findViewById(R.id.id_img_search));
        // Searching with an empty box must start nothing.
        assertNull(next());
        input.setText("k3");
        // The keyboard's search action searches the typed "k3", which arrives as the title extra.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("k3", next().getStringExtra("title"));
        click(hot.getChildAt(0));
        assertEquals("青岚剑歌", next().getStringExtra("title"));
        old.remove(0);
        old.add("青岚剑歌");
        // Searching a hot word appends it and drops k1, so at most ten entries remain. Searching
        // k3, which was already present, left the order unchanged, so the expected value is k2 to
        // k10 followed by 青岚剑歌.
        assertEquals(String.join("####", old), SharedPreUtil.getValue(app(), Constants.SP_SEARCH_HISTORY_KEY, ""));
        // Row 9, the last one, holds the newest keyword.
        clickRow(list(search, R.id.id_rv, 10), 9);
        assertEquals("青岚剑歌", next().getStringExtra("title"));
        click(list(search, R.id.id_rv, 10).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_img_delete));
        // Deleting row 0, which holds k2, leaves k3 first in the stored history.
        assertTrue(SharedPreUtil.getValue(app(), Constants.SP_SEARCH_HISTORY_KEY, "").startsWith("k3####"));
        click(search.findViewById(R.id.id_tv_clear));
        assertEquals("", SharedPreUtil.getValue(app(), Constants.SP_SEARCH_HISTORY_KEY, ""));
    }

    @Test
    public void searchListPagesResultsAndShowsTheEmptyState() {
        ListActivity list = start(ListActivity.class, new Intent(app(), ListActivity.class)
                .putExtra("title", "林墨白").putExtra("type", "1"));
        clickRow(list(list, R.id.id_rv, 1), 0);
        Intent detail = next();
        assertEquals("1001", detail.getStringExtra("bookId"));
        // The detail intent must carry FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing detail
        // screen is brought forward instead of stacking.
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // An unknown title with an empty type must end in the id_ll_null view being shown.
        ListActivity none = start(ListActivity.class, new Intent(app(), ListActivity.class)
                .putExtra("title", "无此书").putExtra("type", ""));
        idleUntil(() -> none.findViewById(R.id.id_ll_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchPicksBooksForABookList() {
        ArrayList<BookListCreateBean> chosen = new ArrayList<>();
        // Book 1005 is already chosen when the search opens, and isFrom 1 selects the picking
        // mode.
        chosen.add(new BookListCreateBean("1005", "长安月下", "", "好书"));
        SearchActivity search = start(SearchActivity.class, new Intent(app(), SearchActivity.class)
                .putExtra("isFrom", 1).putParcelableArrayListExtra("selectDatas", chosen));
        ((EditText) search.findViewById(R.id.id_et_search)).setText("长安");
        click(search.findViewById(R.id.id_img_search));
        // In this mode the search button starts a picker for a result, and that intent is replayed
        // into SearchListActivity.
        Intent picker = shadowOf(search).getNextStartedActivityForResult().intent;
        SearchListActivity list = start(SearchListActivity.class, picker);
        RecyclerView rows = list(list, R.id.id_rv, 2);
        clickRow(rows, 0);   // 1005 was chosen: now dropped
        clickRow(rows, 1);   // 1007 added
        // The toolbar's right button returns the current picks as selectDatas.
        click(list.findViewById(R.id.id_tv_toolbar_right));
        Intent result = shadowOf(list).getResultIntent();
        ArrayList<BookListCreateBean> picked = result.getParcelableArrayListExtra("selectDatas");
        assertEquals(1, picked.size());
        assertEquals("1007", picked.get(0).getBookId());
        // Delivering the picker's OK result makes SearchActivity finish, passing the same intent
        // on as its own result.
        shadowOf(search).receiveResult(picker, Activity.RESULT_OK, result);
        assertTrue(search.isFinishing());
        assertEquals(result, shadowOf(search).getResultIntent());
    }

    @Test
    public void detailAddsAndRemovesTheBookReadsSharesAndListsChapters() {
        NovelDetailActivity detail = start(NovelDetailActivity.class, new Intent(app(), NovelDetailActivity.class)
                .putExtra("bookId", "1001"));
        // The loading view turning GONE marks the detail answer as bound.
        idleUntil(() -> detail.findViewById(R.id.id_ll_loading).getVisibility() == View.GONE);
        assertEquals("青岚剑歌", text(detail, R.id.id_tv_name));
        idleUntil(() -> detail.findViewById(R.id.id_rl_adv).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.id_img_adv));
        // The ad image opens an intent whose data contains "/page/adv/".
        assertTrue(next().getDataString().contains("/page/adv/"));

        click(detail.findViewById(R.id.id_ll_add));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        // The shelf copy is polled, since it may be saved after the toast appears.
        idleUntil(() -> CollBookHelper.getsInstance().findBookById("1001") != null);
        assertTrue(CollBookHelper.getsInstance().findBookById("1001").getIsShelf());
        click(detail.findViewById(R.id.id_ll_add));
        // A second tap on add opens a confirm dialog fragment tagged "NovelDetailActivity". Its OK
        // button takes the book off the shelf, either by deleting the row or by clearing isShelf.
        DialogFragment tip = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("NovelDetailActivity");
        click(tip.getDialog().findViewById(R.id.id_btn_positive));
        CollBookBean off = CollBookHelper.getsInstance().findBookById("1001");
        assertTrue(off == null || !off.getIsShelf());
        assertEquals("加入书架", text(detail, R.id.id_tv_add));

        click(detail.findViewById(R.id.id_ll_read));
        assertEquals("1001", next().getStringExtra("bookId"));
        clickRow(list(detail, R.id.id_rv, 3), 0);
        Intent chapter = next();
        assertEquals(BookReadActivity.class.getName(), chapter.getComponent().getClassName());
        // Row 0 carries cid 3 and position 2, so the default order shows that chapter first. After
        // the order is reversed, row 2 carries cid 1.
        assertEquals(3, chapter.getIntExtra("cid", 0));
        assertEquals(2, chapter.getIntExtra("position", 0));

        click(detail.findViewById(R.id.id_img_toolbar_right));
        // Picking the id_ll_wechat entry of the share dialog must show the success toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Tapping the author opens a search list titled with the author's name.
        click(detail.findViewById(R.id.id_tv_author));
        assertEquals("林墨白", next().getStringExtra("title"));

        click(detail.findViewById(R.id.id_ll_chapter_list));
        DetailDirectoryActivity directory = follow(DetailDirectoryActivity.class);
        RecyclerView chapters = list(directory, R.id.id_rv, 3);
        // The directory header shows the status followed by the chapter count.
        assertEquals("完结 共3章", text(directory, R.id.id_tv_num));
        click(directory.findViewById(R.id.id_ll_sort));
        assertEquals("倒序", text(directory, R.id.id_tv_sort));
        clickRow(chapters, 2);
        assertEquals(1, next().getIntExtra("cid", 0));
    }
}
