/*
 * Drives the app's start-up and main jobs end to end through AppDriver, with network calls
 * answered by the stub server named in the stub.server system property. Each test gets a new
 * AppDriver in setUp, which is stopped in tearDown. The driver launches or starts activities,
 * keeps the ones it reaches in order, and runs or waits on conditions with timeouts. Started
 * activities are read back from the Robolectric shadow of the application, and toasts and dialogs
 * from their own shadows. Some tests point stub.server at a refusing port to follow the paths
 * taken when the server fails.
 */
package com.jallevel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.jallevel.AppDriver;
import com.jallevel.AppStart;
import com.jallevel.R;
import com.jallevel.common.ApiConfig;
import com.jallevel.common.manager.AppVersionManager;
import com.jallevel.common.manager.StorageManager;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.ui.booklist.BookListFragment;
import com.jallevel.ui.find.detail.NovelDetailActivity;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.shelf.ShelfFragment;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.crash.CrashHandler;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.sdk.jpush.MyReceiver;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The start and the core jobs, each through the app's own code against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver(null);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Returns the simple class names of the reached activities in the driver's order, for
     * comparing with an expected sequence.
     */
    private List<String> reachedNames() {
        String[] names = new String[driver.reached.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = driver.reached.get(i).getClass().getSimpleName();
        }
        return Arrays.asList(names);
    }

    /**
     * Pops the next recorded start from the application's shadow. It returns null once none are
     * left, which the last test relies on.
     */
    private Intent nextStarted() {
        return shadowOf(driver.app).getNextStartedActivity();
    }

    /**
     * True only if an attached fragment of the given class is visible. The activity must be a
     * FragmentActivity for the cast to work.
     */
    private static boolean shown(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Config from the server, storage permission, the patch, the start ad, then the main screen. */
    @Test
    public void startChainTakesTheConfigAndShowsTheAdBeforeMain() throws Exception {
        driver.launch();
        // Waits up to 30 seconds until the last reached activity shows its tabs.
        driver.run(() -> AppStart.findTabShown(driver.reached.get(driver.reached.size() - 1)), 30000);

        assertEquals(Arrays.asList("WelcomeActivity", "AdvActivity", "MainActivity"), reachedNames());
        // The API base came from the config that the stub server returned.
        assertTrue(ApiConfig.getApi().startsWith(System.getProperty("stub.server")));
        // The start also fetched the patch at version 231.1.
        assertTrue(new File(StorageManager.getPatchDir(), "patch_231.1.jar").exists());
    }

    /** With no server the start still goes on; a first run opens the custom-made page at once. */
    @Test
    public void firstRunWithoutServerOpensTheCustomPage() throws Exception {
        // Port 1 on the loopback address refuses connections, so the requests fail.
        System.setProperty("stub.server", "http://127.0.0.1:1");
        driver.launch();
        // Runs until a second activity has been reached and returns the latest one.
        Activity last = driver.run(() -> driver.reached.size() > 1, 20000);

        assertTrue(last instanceof CustomActivity);
    }

    /** A tap on the ad opens its web target, a tap on the ring skips to the main screen. */
    @Test
    public void adPageOpensItsTargetAndSkips() throws Exception {
        String target = System.getProperty("stub.server") + "/page/adv";
        Activity adv = driver.start(new Intent(driver.app, AdvActivity.class)
                .putExtra("url", System.getProperty("stub.server") + "/static/img/adv_start.png").putExtra("target", target));

        // Tapping the ad image hands its target to a browser as a view intent.
        adv.findViewById(R.id.id_img_intro).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(target), browser.getData());

        // The ring is the progress view, and tapping it skips to the main screen.
        adv.findViewById(R.id.id_progress_view).performClick();
        // Lets the queued work run before the start of MainActivity is checked.
        AppDriver.step(20);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(adv.isFinishing());
    }

    /** The tabs, tab switching and the cache toast by RxBus, deep links, and back twice to leave. */
    @Test
    public void mainShellSwitchesTabsOpensDeepLinksAndLeavesOnSecondBack() throws Exception {
        driver.launch();
        Activity main = driver.run(() -> AppStart.findTabShown(driver.reached.get(driver.reached.size() - 1)), 30000);

        main.findViewById(R.id.id_ly_shelf).performClick();
        AppDriver.step(20);
        assertTrue(shown(main, ShelfFragment.class));
        // The event under code 6 with argument 2 must bring up the book list tab.
        RxBus.$().post(6, 2);
        AppDriver.waitFor(() -> shown(main, BookListFragment.class), 5000);
        // The event under code 7 with a book title must end in the cache-finished toast naming
        // that title.
        RxBus.$().post(7, "山海问道");
        AppDriver.waitFor(() -> "《山海问道》缓存完成".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // A book deep link sent to a new MainActivity opens the detail page with the id taken from
        // the link.
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("jallevel://open?type=book&id=1001"))
                .setClass(driver.app, MainActivity.class));
        Intent detail = nextStarted();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("bookId"));
        // the same link delivered to the running main screen (singleTask)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(Intent.ACTION_VIEW, Uri.parse("jallevel://open?type=book&id=1001")));
        assertEquals(NovelDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The first back press only warns with a toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // opened again in the same process: the old screen's subscriptions are gone with it
        driver.destroyFinished();
        // After the finished screen is destroyed, a new MainActivity starts in the same process.
        Activity again = driver.start(new Intent(driver.app, MainActivity.class));
        // Posting events 10 and 5 must leave the new screen open.
        RxBus.$().post(10, true);
        RxBus.$().post(5, true);
        AppDriver.step(100);
        assertFalse(again.isFinishing());
    }

    /** The newer version is offered, downloaded and handed to the installer; too little storage stops it. */
    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Activity main = driver.start(new Intent(driver.app, MainActivity.class));
        // The update offer appears as a dialog on its own once MainActivity starts.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The permissions are granted up front, so the click goes straight to the storage check.
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // With no storage stats registered, the first try must stop with the low-storage toast.
        offer.findViewById(R.id.id_btn_positive).performClick();
        AppDriver.step(20);
        assertEquals("手机存储不足", ShadowToast.getTextOfLatestToast());

        // 100000 blocks with 50000 free and 50000 available give the second try enough room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        offer.findViewById(R.id.id_btn_positive).performClick();
        Intent[] install = new Intent[1];
        // Polls until the installer start is recorded. The array lets the lambda keep the intent.
        AppDriver.waitFor(() -> (install[0] = nextStarted()) != null, 10000);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // This is the standard APK MIME type that the package installer opens.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().getPath().contains("v2.4.0.apk"));
        assertFalse(main.isFinishing());
    }

    /** The patch is fetched as patch_<v>.jar; a server version behind the local one wipes the patch dir. */
    @Test
    public void patchIsFetchedAndWipedWhenTheServerIsBehind() throws Exception {
        File patch = new File(StorageManager.getPatchDir(), "patch_231.1.jar");
        AppVersionManager.appPatchVersion(driver.app);
        AppDriver.waitFor(patch::exists, 10000);
        // The stored patch version follows the fetched 231.1.
        AppDriver.waitFor(() -> "231.1".equals(AppHelper.getPatchVersion(driver.app)), 10000);

        // A local 231.5 is ahead of the server's 231.1, so the next check wipes the patch
        // directory and the jar with it.
        AppHelper.setPatchVersion(driver.app, "231.5");
        AppVersionManager.appPatchVersion(driver.app);
        AppDriver.waitFor(() -> !patch.exists(), 10000);
    }

    /** The reading history and yesterday's crash log reach the server; an empty log is not sent. */
    @Test
    public void dailyReportSendsHistoryAndYesterdaysCrashLog() throws Exception {
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        book.setTitle("山海问道");
        HistoryBookHelper.getsInstance().saveBook(book);
        // Crash logs are named by date, and getOtherDay(-1) gives yesterday, the day whose log is
        // uploaded.
        File log = new File(CrashHandler.getGlobalpath() + "crash-" + DateUtils.getOtherDay(-1) + ".log");
        log.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(log)) {
            w.write("java.lang.IllegalStateException: boom");
        }

        MainPresenter presenter = new MainPresenter();
        presenter.syncReadingRecords();
        presenter.uploadCrash();
        // The stub server keeps the form fields of each request under its endpoint, and they are
        // read back here.
        AppDriver.waitFor(() -> !StubServer.received("readingRecords").isEmpty() && !StubServer.received("crash").isEmpty(), 10000);
        assertEquals("1001", StubServer.received("readingRecords").get(0).get("novelIds"));
        Map<String, String> crash = StubServer.received("crash").get(0);
        assertEquals("java.lang.IllegalStateException: boom", crash.get("content"));

        // Opening a new writer truncates the log to zero bytes.
        new FileWriter(log).close();
        presenter.uploadCrash();
        // A fixed wait is used here, since the check is that nothing arrives.
        AppDriver.step(200);
        // Only the first upload is recorded, because the empty log was not sent.
        assertEquals(1, StubServer.received("crash").size());
    }

    /** An opened notification opens the main screen, then the book its extra names; a bad extra only the main. */
    @Test
    public void openedNotificationOpensMainThenTheBook() {
        MyReceiver receiver = new MyReceiver();
        // The book id sits as a number under data in the extra's JSON.
        receiver.onReceive(driver.app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"k\":{\"data\":{\"novelId\":123}}}"));
        Intent detail = nextStarted(); // the newest start comes first: the book on top of the main screen
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The numeric id arrives as the string "123".
        assertEquals("123", detail.getStringExtra("bookId"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        receiver.onReceive(driver.app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "not json"));
        // An extra that is not JSON gives exactly one start, the main screen, and nothing after
        // it.
        assertNotNull(nextStarted());
        assertNull(nextStarted());
    }
}
