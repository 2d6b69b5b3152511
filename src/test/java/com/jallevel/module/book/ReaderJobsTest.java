/*
 * End-to-end checks of the book reader and the screens it opens, run with Robolectric against the
 * in-process server. Most tests open a book through the ReaderTests helpers, drive it with clicks,
 * key presses and taps on the page view, and then check the page loader's chapter and page
 * positions, the reading settings, the database helpers and RxBus posts. Network failure comes
 * from pointing the stub.server property at an unreachable address, which is restored before the
 * test goes on.
 */
package com.jallevel.module.book;

import static com.jallevel.module.book.ReaderTests.app;
import static com.jallevel.module.book.ReaderTests.idleUntil;
import static com.jallevel.module.book.ReaderTests.loader;
import static com.jallevel.module.book.ReaderTests.onlineBook;
import static com.jallevel.module.book.ReaderTests.open;
import static com.jallevel.module.book.ReaderTests.pageView;
import static com.jallevel.module.book.ReaderTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.manager.ReadSettingManager;
import com.jallevel.module.book.service.BookDownloadService;
import com.jallevel.module.book.ui.directory.ReadDirectoryActivity;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.ui.read.mask.MaskActivity;
import com.jallevel.module.book.ui.read.res.BookResourceActivity;
import com.jallevel.module.book.ui.scan.BookScanActivity;
import com.jallevel.module.book.widget.page.PageLoader;
import com.jallevel.module.book.widget.page.PageView;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pages draw the ads' bitmaps
public class ReaderJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the state ReaderTests.setUp prepares.
        ReaderTests.setUp();
    }

    private static void click(Activity activity, int id) {
        // The main looper is idled after the click so that whatever the click posted, such as a
        // dialog or a started activity, is done before the test looks.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // Waits until the row is laid out, since a list filled by a background load may not have
        // it yet.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean key(BookReadActivity reader, int code) {
        // Calls onKeyDown directly and returns whether the reader consumed the key; the volume
        // tests rely on that flag.
        return reader.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private static void centre(BookReadActivity reader) {
        PageView page = pageView(reader);
        // A tap at the centre of the page view is what opens or closes the menu.
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
    }

    /** The next activity the reader started of that class (the mask may come first). */
    private static Intent started(BookReadActivity reader, Class<? extends Activity> cls) {
        // getNextStartedActivity takes intents off the queue, so skipped ones are gone; the result
        // is null if no activity of that class was started.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(cls.getName())) {
            intent = shadowOf(reader).getNextStartedActivity();
        }
        return intent;
    }

    /** Reader → cache → "后面全部" → confirm, with the service bound as the reader binds it; it starts after the task was posted. */
    private static ServiceController<BookDownloadService> cacheTheRest(BookReadActivity reader) {
        ServiceController<BookDownloadService> service = Robolectric.buildService(BookDownloadService.class);
        // The service's binder is registered for bindService before the cache button is clicked,
        // so the reader's bind receives it.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), BookDownloadService.class), service.get().onBind(null));
        click(reader, R.id.id_img_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickRow(dialog.findViewById(R.id.id_rv_error_list), 2); // all the rest
        dialog.findViewById(R.id.id_btn_positive).performClick();
        // The controller is returned so a test can check whether the service stopped itself.
        return service.create();
    }

    @Test
    public void opensAnOnlineBookFromTheServerAndCachesItsChapter() {
        onlineBook(false);
        BookReadActivity reader = open("1001");
        // The server's book has three chapters, and opening it saves the first chapter's text to
        // disk.
        assertEquals(3, reader.getLocalTxtChapters().size());
        assertTrue(BookManager.isChapterCached("1001", "第一章 雨夜借宿"));
        // first read ever: the mask opens over the reader, a tap closes it for good
        Intent mask = shadowOf(reader).getNextStartedActivity();
        assertEquals(MaskActivity.class.getName(), mask.getComponent().getClassName());
        // Robolectric only records the start intent, so the mask activity is built by hand from
        // it.
        MaskActivity maskActivity = Robolectric.buildActivity(MaskActivity.class, mask).setup().get();
        click(maskActivity, R.id.idll);
        assertTrue(maskActivity.isFinishing());
        // LoginHelper's flag is cleared, so the mask is not shown on later reads.
        assertFalse(LoginHelper.getReadMask(app()));
    }

    @Test
    public void volumeKeysTurnPagesIntoChaptersStillLoadingAndRetryAfterAnError() {
        // Volume keys turn pages only with this setting on.
        ReadSettingManager.getInstance().setVolumeTurnPage(true);
        onlineBook(true);
        BookReadActivity reader = open("1001");
        PageLoader loader = loader(reader);
        // the next chapter is not on disk and the server can't be reached
        idleUntil(() -> BookManager.isChapterCached("1001", "第二章 旧剑有主")); // the reader's own load of it is done
        String server = System.getProperty("stub.server");
        System.setProperty("stub.server", "http://127.0.0.1:1");
        // Deleting the saved second chapter forces the next turn to fetch it from the unreachable
        // address.
        BookManager.getChapterFile("1001", "第二章 旧剑有主").delete();
        // Goes back to the first chapter, whose text is on disk, so its pages load without the
        // network.
        loader.skipToChapter(0);
        idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        while (loader.getChapterPos() == 0) assertTrue(key(reader, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The loader reports the net error for the chapter it could not fetch.
        idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_NET_ERROR);
        System.setProperty("stub.server", server);
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN); // retries the chapter
        idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // The retry lands on the second chapter, index 1.
        assertEquals(1, loader.getChapterPos());
        // Pages on to the last page of the third chapter, waiting for each load.
        while (loader.getChapterPos() < 2 || !loader.isLastPage()) {
            key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
            idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        }
        // At the very end volume-down is not consumed and a toast says there is no next chapter,
        // while volume-up still turns back.
        assertFalse(key(reader, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("已经没有下一章了", ShadowToast.getTextOfLatestToast());
        assertTrue(key(reader, KeyEvent.KEYCODE_VOLUME_UP));
    }

    @Test
    public void centreTapTogglesTheMenuAndBackClosesGuideThenMenu() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        View menu = reader.findViewById(R.id.id_abl_top_menu);
        // The first opening of the menu also shows the change-source guide once, which clears
        // LoginHelper's flag.
        centre(reader);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(LoginHelper.getReadRes(app())); // the change-source guide was shown once
        key(reader, KeyEvent.KEYCODE_BACK); // removes the guide
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Only the second back press hides the menu.
        key(reader, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void nightButtonSwitchesNightModeAndTellsTheApp() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        List<Object> posted = new ArrayList<>();
        // RxBus code 1 receives the night-mode flag after each click.
        RxBus.$().register(1).subscribe(posted::add);
        click(reader, R.id.id_img_night_mode);
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        click(reader, R.id.id_img_night_mode);
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        // There is one post per click, in order.
        assertEquals(List.of(true, false), posted);
        // Unregistered so the subscription does not outlive the test.
        RxBus.$().unregister(1);
    }

    @Test
    public void settingsDialogStoresFontSpacingAndBackground() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        click(reader, R.id.id_img_setting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int size = ReadSettingManager.getInstance().getTextSize();
        // Font plus raises the stored size by one.
        dialog.findViewById(R.id.read_setting_tv_font_plus).performClick();
        assertEquals(size + 1, ReadSettingManager.getInstance().getTextSize());
        ((RadioButton) dialog.findViewById(R.id.read_setting_rb_high)).setChecked(true);
        assertEquals("1", ReadSettingManager.getInstance().getInterval());
        // The fourth background row stores theme 3.
        clickRow(dialog.findViewById(R.id.read_setting_rv_bg), 3);
        assertEquals(3, ReadSettingManager.getInstance().getReadBgTheme());
        dialog.dismiss();
        // a later dialog shows the stored spacing
        Dialog again = new com.jallevel.module.book.ui.read.dialog.setting.ReadSettingDialog(reader, loader(reader));
        // A new dialog reads the stored setting when it is shown.
        again.show();
        assertTrue(((RadioButton) again.findViewById(R.id.read_setting_rb_high)).isChecked());
    }

    @Test
    public void readAloudTurnsThePageItselfAndTheTimerStopsIt() {
        // Page mode 1 is set first, so the test can show that starting read-aloud stores 0 in its
        // place.
        ReadSettingManager.getInstance().setPageMode(1);
        onlineBook(true);
        BookReadActivity reader = open("1001");
        PageLoader loader = loader(reader);
        click(reader, R.id.id_img_change_voice); // before the settings dialog was ever opened
        assertTrue(reader.isVoiceStart);
        assertEquals(0, ReadSettingManager.getInstance().getPageMode());
        Dialog voice = ShadowDialog.getLatestDialog();
        assertTrue(voice.isShowing());
        int page = loader.getPagePos();
        int chapter = loader.getChapterPos();
        // Waits until the reader has turned a page or chapter by itself while reading aloud.
        idleUntil(() -> loader.getPagePos() != page || loader.getChapterPos() != chapter);
        // Picks the 15-minute timer; moving the looper 16 minutes on lets it fire and stop the
        // reading.
        voice.findViewById(R.id.id_tv_15m).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertFalse(reader.isVoiceStart);
    }

    @Test
    public void cacheDialogTaskReachesTheServiceThatReportsAndPostsTheBookName() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        List<Object> done = new ArrayList<>();
        // RxBus code 7 receives the book name when a cache task finishes.
        RxBus.$().register(7).subscribe(done::add);
        cacheTheRest(reader);
        TextView info = reader.findViewById(R.id.id_tv_cache_info);
        idleUntil(() -> !done.isEmpty());
        // One post, carrying the book's title.
        assertEquals(List.of("青岚剑歌"), done);
        // The progress line is hidden when the task is done but keeps its last text, which starts
        // with the bracketed title.
        assertEquals(View.GONE, info.getVisibility());
        assertTrue(info.getText().toString().startsWith("《青岚剑歌》"));
        // All three chapters are listed, and the third is marked cached in the database.
        assertEquals(3, BookManager.getBookChapterNum("1001"));
        assertTrue(BookChapterHelper.getsInstance().findBookChapterByCid("1001", "3").getIsCache());
        RxBus.$().unregister(7);
    }

    @Test
    public void cacheTaskWithAChapterNotSavedEndsInErrorWithoutTheFinishedPost() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        List<Object> done = new ArrayList<>();
        RxBus.$().register(7).subscribe(done::add);
        idleUntil(() -> BookManager.isChapterCached("1001", "第二章 旧剑有主")); // the reader's own load of it is done
        String server = System.getProperty("stub.server");
        // From here every request fails, so the remaining chapter can't be saved.
        System.setProperty("stub.server", "http://127.0.0.1:1");
        ServiceController<BookDownloadService> service = cacheTheRest(reader);
        // The test waits for the service to stop itself once the task ends.
        idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        System.setProperty("stub.server", server);
        TextView info = reader.findViewById(R.id.id_tv_cache_info);
        // The progress line stays visible at 2 of 3 and no finished post is made.
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("《青岚剑歌》正在缓存 2/3", info.getText().toString());
        assertTrue(done.isEmpty());
        RxBus.$().unregister(7);
    }

    @Test
    public void directoryShowsStateSortsAndJumpsToTheTappedChapter() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        // The category button starts the directory; the test replays that intent by hand.
        click(reader, R.id.id_img_category);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        ReadDirectoryActivity directory = Robolectric.buildActivity(ReadDirectoryActivity.class, intent).setup().get();
        // The header shows the book's status and its chapter count, 3.
        assertEquals("完结 共3章", ((TextView) directory.findViewById(R.id.id_tv_num)).getText().toString());
        // Sorting changes the label to the reversed order.
        click(directory, R.id.id_ll_sort);
        assertEquals("倒序", ((TextView) directory.findViewById(R.id.id_tv_sort)).getText().toString());
        clickRow(directory.findViewById(R.id.id_rv), 0); // the last chapter, reversed
        // The directory's result is handed back to the reader, as happens after it finishes.
        shadowOf(reader).receiveResult(intent, Activity.RESULT_OK, shadowOf(directory).getResultIntent());
        // Row 0 of the reversed list is chapter index 2.
        assertEquals(2, loader(reader).getChapterPos());
        idleUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        // the chapter read is marked by its own id: the third, not the one at id 2
        assertTrue(BookChapterHelper.getsInstance().findBookChapterByIndex("1001", "3").getIsReaded());
        assertFalse(BookChapterHelper.getsInstance().findBookChapterByIndex("1001", "2").getIsReaded());
    }

    @Test
    public void directoryOfALocalBookOpensTheTappedChapter() throws Exception {
        // Three chapters, each starting at its heading line.
        BookReadActivity reader = ReaderTests.openLocal("第1章 甲\n一\n第2章 乙\n二\n第3章 丙\n三\n");
        click(reader, R.id.id_img_category);
        // started() skips the mask intent that a first read may start before the directory.
        Intent intent = started(reader, ReadDirectoryActivity.class);
        ReadDirectoryActivity directory = Robolectric.buildActivity(ReadDirectoryActivity.class, intent).setup().get();
        // Row 1 of the list in normal order is the second chapter, index 1.
        clickRow(directory.findViewById(R.id.id_rv), 1);
        shadowOf(reader).receiveResult(intent, Activity.RESULT_OK, shadowOf(directory).getResultIntent());
        idleUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(1, loader(reader).getChapterPos());
    }

    @Test
    public void refreshReloadsTheCurrentChapter() {
        ReadSettingManager.getInstance().setVolumeTurnPage(true);
        onlineBook(true);
        BookReadActivity reader = open("1001");
        // One volume-down turns to page 1 of the first chapter.
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, loader(reader).getPagePos());
        // Refresh reloads the chapter and goes back to its first page.
        click(reader, R.id.id_img_refresh);
        idleUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(0, loader(reader).getChapterPos());
        assertEquals(0, loader(reader).getPagePos());
    }

    @Test
    public void changingTheSourceReloadsTheBookFromTheOtherSite() {
        onlineBook(false);
        BookReadActivity reader = open("1001");
        click(reader, R.id.id_img_change_res);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        BookResourceActivity sources = Robolectric.buildActivity(BookResourceActivity.class, intent).setup().get();
        RecyclerView list = sources.findViewById(R.id.id_rv);
        // Waits for both sources to load into the list.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Picking the second source finishes the source list with a result.
        clickRow(list, 1);
        idleUntil(sources::isFinishing);
        shadowOf(reader).receiveResult(intent, Activity.RESULT_OK, shadowOf(sources).getResultIntent());
        // The reader's book now carries site id 2, and its chapter list is reloaded until the
        // first chapter's link reads "2".
        assertEquals("2", reader.getmCollBook().getSiteId());
        idleUntil(() -> "2".equals(reader.getLocalTxtChapters().get(0).getLink()));
    }

    @Test
    public void moreDialogFeedbackReportsTheChapterError() {
        onlineBook(true);
        BookReadActivity reader = open("1001");
        click(reader, R.id.id_img_more);
        // Feedback in the more dialog opens an error dialog fragment, found here by its tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment error = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("BookReadPresenter");
        Dialog dialog = error.getDialog();
        // The positive button stays hidden until an error row is ticked.
        assertEquals(View.GONE, dialog.findViewById(R.id.id_btn_positive).getVisibility());
        clickRow(dialog.findViewById(R.id.id_rv_error_list), 0);
        dialog.findViewById(R.id.id_btn_positive).performClick();
        // Success shows only as the toast text.
        idleUntil(() -> "反馈成功，等待处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingAnUnshelvedBookAsksAndAddsItToTheShelf() {
        onlineBook(false);
        BookReadActivity reader = open("1001");
        // Back on a book that is not on the shelf opens a tip dialog instead of closing.
        key(reader, KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("BookReadActivity");
        // Confirming both closes the reader and saves the book with its shelf flag set.
        tip.getDialog().findViewById(R.id.id_btn_positive).performClick();
        assertTrue(reader.isFinishing());
        CollBookBean saved = CollBookHelper.getsInstance().findBookById("1001");
        assertTrue(saved.getIsShelf());
    }

    @Test
    public void unshelvedBookWhoseDirectoryFailsShowsTheErrorAndCanStillBeShelved() {
        onlineBook(false);
        String server = System.getProperty("stub.server");
        System.setProperty("stub.server", "http://127.0.0.1:1");
        // Built directly so that the reader opens while the server can't be reached.
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class,
                new Intent(app(), BookReadActivity.class).putExtra("bookId", "1001")).setup().get();
        idleUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_NET_ERROR);
        System.setProperty("stub.server", server);
        // The cache button of a book whose chapter list failed still puts it on the shelf, saved
        // in the background.
        reader.findViewById(R.id.id_img_cache).performClick();
        idleUntil(() -> CollBookHelper.getsInstance().findBookById("1001") != null);
        assertTrue(CollBookHelper.getsInstance().findBookById("1001").getIsShelf());
    }

    @Test
    public void brokenChapterPageOffersTheSourceChange() {
        CollBookBean book = new CollBookBean();
        book.set_id("1006"); // its third chapter has no text in the server's data
        book.setTitle("梧桐巷的春天");
        book.setSiteId("1");
        book.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(book);
        BookReadActivity reader = open("1006");
        loader(reader).skipToChapter(2);
        idleUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        // The loader marks the third chapter's content as empty with 1.
        assertEquals(1, reader.getLocalTxtChapters().get(2).getContentIsNull());
        PageView page = pageView(reader);
        // The tap height comes from the reader's font metrics: 4.5 line heights below a point 100
        // px above centre. With top -28 and bottom 8 that is 36 * 4.5 = 162 px, so the tap lands
        // 62 px below centre.
        Paint paint = new Paint();
        paint.setTextSize(ReadSettingManager.getInstance().getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f - 100 + 4.5f * (fm.bottom - fm.top)); // the drawn button's baseline
        Intent intent = started(reader, BookResourceActivity.class);
        assertNotNull(intent);
        // The source list is told that the book is on the shelf.
        assertTrue(intent.getBooleanExtra("isCollected", false));
    }

    @Test
    public void scanFindsTxtFilesAndAddsTheTickedOnesAsLocalBooks() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "novels/故事.txt");
        txt.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(txt);
        // Writes a 2048-byte .txt file under novels/ on external storage for the scan to find.
        out.write(new byte[2048]);
        out.close();
        BookScanActivity scan = Robolectric.buildActivity(BookScanActivity.class).setup().get();
        click(scan, R.id.id_tv_scan);
        RecyclerView list = scan.findViewById(R.id.id_rv);
        // The loading view turns INVISIBLE when the scan ends.
        idleUntil(() -> scan.findViewById(R.id.id_rl_loading).getVisibility() == View.INVISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        // The add button stays hidden until a row is ticked.
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.id_tv_toolbar_right).getVisibility());
        clickRow(list, 0);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.id_tv_toolbar_right).getVisibility());
        click(scan, R.id.id_tv_toolbar_right);
        // A local book is stored with its absolute path as id and titled by the file name without
        // its extension.
        CollBookBean book = CollBookHelper.getsInstance().findBookById(txt.getAbsolutePath());
        assertTrue(book.isLocal());
        assertEquals("故事", book.getTitle());
        // The toast reports how many books were added.
        assertEquals("成功添加1本书籍", ShadowToast.getTextOfLatestToast());
    }
}
