/*
 * Robolectric tests of the mine tab and the screens it leads to: account, login and register,
 * password change, about and feedback, the user's book lists, cache, history, downloads and the
 * custom-made recommendations. Every test runs against a stub HTTP server that fresh restarts.
 * Each test seeds local state through the app's database helpers, preferences or cache files, then
 * drives real views with click, type and tapSpan. It then waits with idleUntil for the toasts,
 * rows or finishing flags that asynchronous answers produce. serverData and restartServer let a
 * test edit the server's JSON and restart the server on that copy, and Gallery is a content
 * provider that serves one picture path to the feedback picker.
 */
package com.jallevel.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallevel.AppDriver;
import com.jallevel.R;
import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.BookDownloadHelper;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.module.book.service.BookDownloadService;
import com.jallevel.ui.MainActivity;
import com.jallevel.ui.booklist.BookListFragment;
import com.jallevel.ui.mine.about.AboutActivity;
import com.jallevel.ui.mine.about.AboutTextActivity;
import com.jallevel.ui.mine.about.LoginRuleActivity;
import com.jallevel.ui.mine.about.feedback.FeedbackActivity;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.ui.mine.account.login.fragment.login.LoginFragment;
import com.jallevel.ui.mine.account.login.fragment.register.RegisterFragment;
import com.jallevel.ui.mine.account.password.ResetActivity;
import com.jallevel.ui.mine.booklist.MineBookListActivity;
import com.jallevel.ui.mine.booklist.draft.DraftFragment;
import com.jallevel.ui.mine.booklist.favorites.BookListFavoritesFragment;
import com.jallevel.ui.mine.booklist.release.ReleaseFragment;
import com.jallevel.ui.mine.cache.CacheActivity;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.jallevel.ui.mine.custom.fragment.ClassifyFragment;
import com.jallevel.ui.mine.custom.fragment.RecommendAdapter;
import com.jallevel.ui.mine.custom.fragment.RecommendFragment;
import com.jallevel.ui.mine.custom.recommend.RecommendActivity;
import com.jallevel.ui.mine.down.BookDownloadActivity;
import com.jallevel.ui.mine.history.HistoryReadActivity;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.user.LoginBean;
import com.jallevel.utils.user.LoginHelper;
import com.jallevel.widget.xrefresh.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The mine tab's jobs and the rules they rest on, through the app's screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Holds the JSON read by serverData and later written by restartServer, so serverData must run
     * first or restartServer throws NullPointerException.
     */
    private JsonObject data;

    @Before
    public void fresh() throws Exception {
        StubServer.stop();
        System.setProperty("stub.server", StubServer.start(0));
        AppDriver.resetSingletons();
        CustomActivity.instance = null;
    }

    @After
    public void idleAway() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ helpers

    static void idleUntil(BooleanSupplier condition) {
        // Every wait in this class shares the same 15000 ms limit given to AppDriver.waitFor.
        AppDriver.waitFor(condition, 15000);
    }

    static void idleFor(long millis) {
        // Builds a pause of millis from idleUntil with a time-based condition, so it passes
        // through the same waiting loop as any other wait.
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The server's user 1. */
    static void login() {
        // Gson parses the unquoted keys and single-quoted values leniently. The bean is handed to
        // LoginHelper.setUserInfo before initUserData runs.
        LoginBean bean = new Gson().fromJson("{uid:'1',token:'reader-token',username:'reader'}", LoginBean.class);
        LoginHelper.setUserInfo(RuntimeEnvironment.getApplication(), bean);
        MyApp.getInstance().initUserData();
    }

    static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // extras may be null for screens that need none.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View root(Activity activity) {
        // The decor view spans the whole window, so ids in both the content and the toolbar can be
        // found from it.
        return activity.getWindow().getDecorView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Draining the looper lets the effects of the click, and anything it posted, show before
        // asserts. Answers from the server still need idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * The cast assumes the id names a TextView or a subclass such as EditText.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        // Returns null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        // text.equals(...) tolerates a null toast, so the wait simply keeps polling until that
        // toast appears.
        idleUntil(() -> text.equals(toast()));
    }

    static View dialog() {
        // Reads the most recently shown dialog, and throws if none has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void okDialog() {
        click(dialog(), R.id.id_btn_positive);
    }

    static View row(RecyclerView list, int position) {
        // Unlike BookListTests.row, this does not scroll, so position must already be within the
        // laid-out area.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).getItemViewType() >= 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapSpan(TextView view, int index) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[index].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Only top-level fragments are searched, and the first instance of cls wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** MainActivity with its bottom bar's mine item tapped. */
    static View mineTab(MainActivity main) {
        // The bottom-bar tap attaches MineFragment, whose view is read after the click's looper
        // drain.
        click(root(main), R.id.id_ly_mine);
        return fragment(main, MineFragment.class).getView();
    }

    static void cacheChapter(String bookId, String title, int bytes) throws Exception {
        // Writes title.txt under Constant.BOOK_CACHE_PATH plus bookId, filled with bytes
        // zero-valued bytes. For example, 1536 bytes is what the mine tab shows as "1.5KB" (1536 /
        // 1024 = 1.5).
        File dir = new File(Constant.BOOK_CACHE_PATH + bookId);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, title + ".txt"))) {
            out.write(new byte[bytes]);
        }
    }

    static CollBookBean book(String id) {
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setTitle("书" + id);
        book.setCover("");
        return book;
    }

    static void chapter(boolean cached) {
        // Each call saves one chapter of book 1001 with only its cache flag chosen. The download
        // test's "2/3" comes from one uncached call and two cached calls.
        BookChapterBean chapter = new BookChapterBean();
        chapter.setBookId("1001");
        chapter.setIsCache(cached);
        BookChapterHelper.getsInstance().saveBookChapter(chapter);
    }

    /** The replacement server's data, to change before {@link #restartServer()}. */
    JsonObject serverData() throws Exception {
        // The path is relative to the working directory the tests run in.
        data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/stubserver/data.json").toPath()), "UTF-8")).getAsJsonObject();
        return data;
    }

    void restartServer() throws Exception {
        // stub.data points at the edited copy only while start(0) runs. It is cleared afterwards,
        // so later restarts go back to the default data.
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        StubServer.stop();
        System.setProperty("stub.data", file.getPath());
        System.setProperty("stub.server", StubServer.start(0));
        System.clearProperty("stub.data");
    }

    /** The gallery's media store: one picture, at {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because the provider instance is created by Robolectric. The test sets path
         * before any picker result is delivered.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ account, cache size, share, logout

    @Test
    public void mineTabShowsTheAccountAndCacheSizeSharesAndLogsOut() throws Exception {
        CacheBookHelper.getsInstance().saveBook(book("1001"));
        // 1536 cached bytes must show as "1.5KB" once user 1 is logged in.
        cacheChapter("1001", "第一章", 1536);
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        // Child 1 of the ViewSwitcher is the logged-in header. Logging out switches it back to
        // child 0 and hides the exit button.
        assertEquals(1, ((ViewSwitcher) mine.findViewById(R.id.id_vs)).getDisplayedChild());
        assertEquals("reader", text(mine, R.id.id_tv_nickname));
        assertEquals("1.5KB", text(mine, R.id.id_tv_cache_size));
        // Clearing the log first means only share logs from this test count. The share tap and the
        // dialog choice are retried inside the wait until the ShareAction log mentions
        // /page/share/app.
        ShadowLog.clear();
        idleUntil(() -> {
            click(mine, R.id.id_img_share);
            click(dialog(), R.id.id_ll_wechat);
            return ShadowLog.getLogsForTag("ShareAction").toString().contains("/page/share/app");
        });
        waitToast("分享成功");
        click(mine, R.id.id_tv_exit);
        assertEquals(0, ((ViewSwitcher) mine.findViewById(R.id.id_vs)).getDisplayedChild());
        assertEquals(View.GONE, mine.findViewById(R.id.id_tv_exit).getVisibility());
        assertFalse(LoginHelper.isLogin(main));
    }

    @Test
    public void shelfSyncMergesTheServerShelf() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mineTab(main), R.id.id_ll_shelf_sync);
        waitToast("同步成功");
        // Syncing marks 1001 and 1005 as shelf books and stores a read record at chapter 1 for
        // 1001.
        assertTrue(CollBookHelper.getsInstance().findBookById("1001").getIsShelf());
        assertEquals(1, BookRecordHelper.getsInstance().findBookRecordById("1001").getChapter());
        assertTrue(CollBookHelper.getsInstance().findBookById("1005").getIsShelf());
    }

    @Test
    public void menuOpensItsScreensAndAnEmptyFavouritesLinkShowsTheBookListTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        while (next(main) != null) ;
        // rows and screens are parallel arrays: row i must open screens[i]. Only the custom-made
        // row, index 4, sets isFromMine to true.
        int[] rows = {R.id.id_ll_about, R.id.id_img_avatar, R.id.id_ll_modify_pwd, R.id.id_ll_history, R.id.id_ll_custom_made};
        Class<?>[] screens = {AboutActivity.class, AccountActivity.class, AccountActivity.class, HistoryReadActivity.class, CustomActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            Intent intent = next(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 4, intent.getBooleanExtra("isFromMine", false));
        }
        click(mine, R.id.id_ll_booklist);
        Intent request = next(main);
        // The list screen is built from the very intent main started, so it keeps that intent's
        // extras.
        MineBookListActivity lists = Robolectric.buildActivity(MineBookListActivity.class, request).setup().get();
        click(root(lists), R.id.id_ll_colletion);
        assertEquals(View.VISIBLE, lists.findViewById(R.id.id_tv_colletion_indicator).getVisibility());
        assertEquals(View.INVISIBLE, lists.findViewById(R.id.id_tv_release_indicator).getVisibility());
        View favourites = fragment(lists, BookListFavoritesFragment.class).getView();
        idleUntil(() -> favourites.findViewById(R.id.id_ll_null).getVisibility() == View.VISIBLE);
        click(favourites, R.id.id_tv_null);
        assertTrue(lists.isFinishing());
        // The empty favourites link finishes the list screen. Feeding its result code back to main
        // must switch to BookListFragment and hide MineFragment.
        shadowOf(main).receiveResult(request, shadowOf(lists).getResultCode(), null);
        idleUntil(() -> fragment(main, BookListFragment.class) != null && fragment(main, BookListFragment.class).isVisible());
        assertFalse(fragment(main, MineFragment.class).isVisible());
    }

    // ------------------------------------------------------------------ login and register

    @Test
    public void registerLogsTheNewUserInAndTheAgreementLinksToThePolicy() {
        AccountActivity account = start(AccountActivity.class, null);
        click(root(account), R.id.id_ll_register);
        View reg = fragment(account, RegisterFragment.class).getView();
        type(reg, R.id.id_et_user, "newbie7");
        type(reg, R.id.id_et_pwd, "abc123");
        type(reg, R.id.id_et_pwd2, "abc123");
        ((CheckBox) reg.findViewById(R.id.id_cb_rule)).setChecked(true);
        click(reg, R.id.id_btn_register);
        // A successful register finishes AccountActivity and leaves the new user stored as logged
        // in.
        idleUntil(account::isFinishing);
        assertEquals("newbie7", LoginHelper.getUsername(account));
        tapSpan(reg.findViewById(R.id.id_tv_rule), 0);
        Intent rule = next(account);
        // Span 0 of the rule text opens LoginRuleActivity with USER_AGREEMENT as its type.
        assertEquals(LoginRuleActivity.USER_AGREEMENT, rule.getIntExtra("type", 0));
        LoginRuleActivity reader = Robolectric.buildActivity(LoginRuleActivity.class, rule).setup().get();
        TextView text = reader.findViewById(R.id.id_tv);
        assertTrue(text.getText().toString().startsWith("用户服务协议"));
        // The agreement's first span switches the same screen to the privacy policy, which then
        // contains exactly one clickable span.
        tapSpan(text, 0);
        assertEquals("隐私政策", text(root(reader), R.id.id_tv_title));
        assertTrue(text.getText().toString().startsWith("个人信息保护及隐私政策"));
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void accountTabsAndTheLoginAndRegisterChecks() {
        AccountActivity account = start(AccountActivity.class, null);
        assertEquals(View.VISIBLE, account.findViewById(R.id.id_img_login).getVisibility());
        click(root(account), R.id.id_ll_register);
        // The login indicator is visible on the login tab and turns INVISIBLE on the register tab.
        assertEquals(View.INVISIBLE, account.findViewById(R.id.id_img_login).getVisibility());
        View reg = fragment(account, RegisterFragment.class).getView();
        // Each case holds user, password, repeat and the expected toast: an account that is too
        // short, a password with a disallowed character, a mismatch, and an account that is
        // already registered.
        String[][] cases = {{"ab", "abc123", "abc123", "账号为3到15位的英文、数字"}, {"abc", "abc12!", "abc12!", "密码格式不正确，仅为字母和数字"},
                {"abc", "abc123", "abc124", "两次输入密码不一致"}, {"reader", "abc123", "abc123", "该账号已被注册"}};
        click(reg, R.id.id_btn_register);
        assertNull(toast()); // the rule box is not ticked: nothing happens
        ((CheckBox) reg.findViewById(R.id.id_cb_rule)).setChecked(true);
        for (String[] c : cases) {
            type(reg, R.id.id_et_user, c[0]);
            type(reg, R.id.id_et_pwd, c[1]);
            type(reg, R.id.id_et_pwd2, c[2]);
            click(reg, R.id.id_btn_register);
            waitToast(c[3]);
        }
        // After the last rejected register, the repeat field is left empty.
        assertEquals("", text(reg, R.id.id_et_pwd2));
        click(root(account), R.id.id_ll_login);
        View login = fragment(account, LoginFragment.class).getView();
        ((CheckBox) login.findViewById(R.id.id_cb_rule)).setChecked(true);
        type(login, R.id.id_et_user, "reader");
        type(login, R.id.id_et_pwd, "wrong1");
        click(login, R.id.id_btn_login);
        // A wrong password clears the user field and leaves nobody logged in. The right password
        // then finishes the screen with uid 1.
        waitToast("账号或密码错误");
        assertEquals("", text(login, R.id.id_et_user));
        assertFalse(LoginHelper.isLogin(account));
        type(login, R.id.id_et_user, "reader");
        type(login, R.id.id_et_pwd, "reader123");
        click(login, R.id.id_btn_login);
        idleUntil(account::isFinishing);
        assertEquals("1", MyApp.user.getUid());
    }

    @Test
    public void loginSendsThePasswordInTheBodyNotInTheAddress() throws Exception {
        AccountActivity account = start(AccountActivity.class, null);
        click(root(account), R.id.id_ll_login);
        View login = fragment(account, LoginFragment.class).getView();
        ((CheckBox) login.findViewById(R.id.id_cb_rule)).setChecked(true);
        type(login, R.id.id_et_user, "reader");
        type(login, R.id.id_et_pwd, "reader123");
        String server = System.getProperty("stub.server");
        // A bare ServerSocket on a free port receives the login request. Only the request line is
        // read, so the check covers the method, path and query, not the body.
        try (ServerSocket capture = new ServerSocket(0)) {
            System.setProperty("stub.server", "http://127.0.0.1:" + capture.getLocalPort());
            click(login, R.id.id_btn_login);
            try (Socket request = capture.accept()) {
                String requestLine = new BufferedReader(new InputStreamReader(request.getInputStream())).readLine();
                assertTrue(requestLine, requestLine.startsWith("POST /user/login"));
                assertFalse(requestLine, requestLine.contains("reader123"));
            }
        } finally {
            // The finally block restores the stub address even if the request never arrives.
            System.setProperty("stub.server", server);
        }
    }

    @Test
    public void passwordChangeChecksTheInputThenLogsOutAndOpensTheLogin() {
        login();
        ResetActivity reset = start(ResetActivity.class, null);
        View root = root(reset);
        // Each case holds the old password, the new one, the repeat and the expected toast: a new
        // password containing a space, a new password equal to the old one, a mismatch, and a
        // wrong old password.
        String[][] cases = {{"reader123", "abc 1", "abc 1", "密码格式不正确，仅为字母和数字"}, {"reader123", "reader123", "reader123", "新密码不能与旧密码相同"},
                {"reader123", "abc456", "abc457", "两次输入密码不一致"}, {"reader999", "abc456", "abc456", "原密码错误"}};
        for (String[] c : cases) {
            type(root, R.id.id_et_pwd_old, c[0]);
            type(root, R.id.id_et_pwd_new, c[1]);
            type(root, R.id.id_et_pwd_new2, c[2]);
            click(root, R.id.id_btn_reset);
            waitToast(c[3]);
        }
        // The failures empty the old-password field but keep the user logged in.
        assertEquals("", text(root, R.id.id_et_pwd_old));
        assertTrue(LoginHelper.isLogin(reset));
        type(root, R.id.id_et_pwd_old, "reader123");
        type(root, R.id.id_et_pwd_new, "abc456");
        type(root, R.id.id_et_pwd_new2, "abc456");
        click(root, R.id.id_btn_reset);
        // A valid change finishes the screen, logs out, and starts AccountActivity.
        idleUntil(reset::isFinishing);
        assertFalse(LoginHelper.isLogin(reset));
        assertEquals(AccountActivity.class.getName(), next(reset).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ about, feedback, update

    @Test
    public void aboutShowsTheServerTextsAndOffersTheUpdate() {
        AboutActivity about = start(AboutActivity.class, null);
        View root = root(about);
        // The version text is shown at once, while the intro and the update hint arrive from the
        // server.
        assertEquals("2.3.1", text(root, R.id.id_tv_version));
        idleUntil(() -> text(root, R.id.id_tv_info).contains("简洁的小说阅读应用") && text(root, R.id.id_tv_update).equals("有新版本"));
        click(root, R.id.id_ll_version);
        // Tapping the version row opens a dialog whose message holds the release notes.
        idleUntil(() -> dialog().findViewById(R.id.id_tv_msg) != null && text(dialog(), R.id.id_tv_msg).contains("书单支持编辑"));
        click(root, R.id.id_ll_privacy);
        Intent privacy = next(about);
        // The privacy row's intent is replayed so the text page loads its own server text and
        // title.
        Activity page = Robolectric.buildActivity(AboutTextActivity.class, privacy).setup().get();
        idleUntil(() -> text(root(page), R.id.id_tv).startsWith("隐私政策"));
        assertEquals("隐私条款", text(root(page), R.id.id_tv_title));
    }

    @Test
    public void feedbackChecksItsInputKeepsThePageOnFailureAndSendsAPicture() throws Exception {
        // The write permission is granted before the screen starts, and the picture steps below
        // rely on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(png.toPath(), new byte[]{1, 2, 3, 4});
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.path = png.getPath();
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        View root = root(feedback);
        click(root, R.id.id_btn_confirm);
        // The first two sends are rejected locally: the first has no advice, and the second has an
        // invalid phone number.
        assertEquals("请输入您的建议", toast());
        type(root, R.id.id_et_advice, "好用");
        type(root, R.id.id_et_phone, "123");
        click(root, R.id.id_btn_confirm);
        assertEquals("请输入正确的手机号", toast());
        type(root, R.id.id_et_phone, "13800138000");
        String server = System.getProperty("stub.server");
        // Nothing listens on port 1, so the send fails. The wait ends when the toast changes from
        // the phone-number message.
        System.setProperty("stub.server", "http://127.0.0.1:1");
        click(root, R.id.id_btn_confirm);
        idleUntil(() -> !toast().equals("请输入正确的手机号"));
        System.setProperty("stub.server", server);
        idleFor(2500);
        // Even 2500 ms after the failed send, the page stays open.
        assertFalse(feedback.isFinishing());
        click(root, R.id.id_img);
        assertEquals(Intent.ACTION_PICK, next(feedback).getAction());
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        // The picked URI is delivered with request code 1, as the pick intent's answer.
        feedback.onActivityResult(1, Activity.RESULT_OK, picked);
        // the long press only offers to remove it
        assertTrue(root.findViewById(R.id.id_img).performLongClick());
        // Confirming the dialog removes the picture, and the same result is delivered again to add
        // it back. The wait then holds until Glide has set its drawable.
        okDialog();
        feedback.onActivityResult(1, Activity.RESULT_OK, picked);
        idleUntil(() -> ((ImageView) root.findViewById(R.id.id_img)).getDrawable() instanceof GlideDrawable);
        click(root, R.id.id_btn_confirm);
        waitToast("反馈成功，等待处理");
        // StubServer.received("feedback") lists the requests it got. The first must carry the
        // image name with its 4-byte size, the advice and the phone number.
        String sent = StubServer.received("feedback").get(0).toString();
        assertTrue(sent, sent.contains("img=shot.png (4 bytes)") && sent.contains("content=好用") && sent.contains("contact=13800138000"));
        idleUntil(feedback::isFinishing);
    }

    // ------------------------------------------------------------------ book lists

    @Test
    public void releasedListsPageAndDeleteAndAReturnReloadsFromTheFirstPage() throws Exception {
        JsonArray lists = serverData().getAsJsonArray("booklists");
        // Eleven copies of list 2 are appended, with ids 10 to 20 and names 书单10 to 书单20, before
        // the server restarts with them.
        for (int i = 10; i < 21; i++) {
            JsonObject copy = lists.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(i));
            copy.addProperty("name", "书单" + i);
            lists.add(copy);
        }
        restartServer();
        login();
        ActivityController<MineBookListActivity> host = Robolectric.buildActivity(MineBookListActivity.class).setup();
        XRecyclerView rv = fragment(host.get(), ReleaseFragment.class).getView().findViewById(R.id.id_rv);
        idleUntil(() -> rv.getAdapter().getItemCount() >= 10);
        int firstPage = rv.getAdapter().getItemCount();
        rv.scrollToPosition(firstPage - 1);
        idleFor(100);
        // An idle scroll at the end of the first page loads more, and the new page must add
        // exactly two rows.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idleUntil(() -> rv.getAdapter().getItemCount() == firstPage + 2);
        // Pausing and resuming the host reloads from the first page, so the count drops back to
        // firstPage.
        host.pause().resume();
        idleUntil(() -> rv.getAdapter().getItemCount() == firstPage);
        rv.scrollToPosition(0);
        assertEquals("古风爱好者必读", text(row(rv, 0), R.id.id_tv_name));
        click(row(rv, 0), R.id.id_tv_remove);
        // The delete dialog quotes the list's favourite count, 12 in the stub data. After OK, row
        // 0 becomes 书单10.
        assertEquals("该书单已经有12人收藏，\n确定要删除它吗？", text(dialog(), R.id.id_tv_msg));
        okDialog();
        idleUntil(() -> text(row(rv, 0), R.id.id_tv_name).equals("书单10"));
    }

    @Test
    public void draftsListContinueAndRemove() {
        // The drafts are saved in this order, and the list shows the newest, 新草稿, first.
        for (String title : new String[]{"旧草稿", "新草稿"}) {
            BookListDraftBean draft = new BookListDraftBean();
            draft.setTitle(title);
            BookListDraftHelper.getsInstance().saveDraft(draft);
        }
        MineBookListActivity host = start(MineBookListActivity.class, null);
        click(root(host), R.id.id_ll_draft);
        assertEquals(View.VISIBLE, host.findViewById(R.id.id_tv_draft_indicator).getVisibility());
        RecyclerView rv = fragment(host, DraftFragment.class).getView().findViewById(R.id.id_rv);
        assertEquals("新草稿", text(row(rv, 0), R.id.id_tv_name));
        click(row(rv, 0), R.id.id_ll);
        Intent edit = next(host);
        assertTrue(edit.getBooleanExtra("isDraft", false));
        assertEquals("新草稿", edit.getStringExtra("title"));
        // A draft with no summary or books passes an empty summary and an empty bean list to the
        // editor.
        assertEquals("", edit.getStringExtra("summary"));
        assertEquals(0, edit.getParcelableArrayListExtra("bean").size());
        click(row(rv, 1), R.id.id_tv_remove);
        okDialog();
        // Removing row 1, 旧草稿, leaves one draft in the database, and the list shrinks to one row.
        assertEquals(1, BookListDraftHelper.getsInstance().findAllDraft().size());
        idleUntil(() -> rv.findViewHolderForAdapterPosition(1) == null);
        assertEquals("新草稿", text(row(rv, 0), R.id.id_tv_name));
    }

    // ------------------------------------------------------------------ cache and history

    @Test
    public void cacheListDropsEmptyBooksAndClearsOneOrAll() throws Exception {
        // Three books are cached in the database, but only 1001 and 1003 get files. Opening the
        // screen drops 1002, which has no files.
        for (String id : new String[]{"1001", "1002", "1003"}) {
            CacheBookHelper.getsInstance().saveBook(book(id));
        }
        cacheChapter("1001", "第一章", 10);
        cacheChapter("1001", "第二章", 10);
        cacheChapter("1003", "第一章", 10);
        // One cached chapter row for 1001, so clearing that book must also empty its cached
        // chapters.
        chapter(true);
        Activity cache = start(CacheActivity.class, null);
        RecyclerView rv = cache.findViewById(R.id.id_rv);
        assertNull(CacheBookHelper.getsInstance().findBookById("1002"));
        assertEquals(2, rv.getAdapter().getItemCount());
        // "已缓存2章" matches the two files written for 1001.
        assertEquals("已缓存2章", text(row(rv, 0), R.id.id_tv_cache_num));
        click(row(rv, 0), R.id.id_tv_clear);
        waitToast("删除成功");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(new File(Constant.BOOK_CACHE_PATH + "1001").exists());
        assertTrue(BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId("1001").isEmpty());
        // The toolbar's right button clears every cached book and empties the list.
        click(root(cache), R.id.id_tv_right);
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(CacheBookHelper.getsInstance().findAllBooks().isEmpty());
    }

    @Test
    public void historyShowsServerDetailsOpensABookAndClears() {
        HistoryBookHelper.getsInstance().saveBook(book("1001"));
        HistoryBookHelper.getsInstance().saveBook(book("1002"));
        Activity page = start(HistoryReadActivity.class, null);
        RecyclerView rv = page.findViewById(R.id.id_rv);
        // Row 1's intro is filled from the server's details. Once it is filled, both rows are
        // bound.
        idleUntil(() -> !text(row(rv, 1), R.id.id_tv_intro).isEmpty());
        click(row(rv, 0), R.id.id_ll);
        // Either id is accepted for row 0, since the check does not fix the row order.
        assertTrue(next(page).getStringExtra("bookId").matches("100[12]"));
        click(root(page), R.id.id_tv_right);
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(HistoryBookHelper.getsInstance().findAllBooksByTime().isEmpty());
    }

    @Test
    public void downloadTasksShowTheirProgress() {
        // One uncached and two cached chapters of 1001, for a task whose total is 3.
        chapter(false);
        chapter(true);
        chapter(true);
        BookDownloadHelper.getsInstance().saveDownloadTask(new DownloadTaskBean("书", "书", "1001", 0, 3, 3, BookDownloadService.STATUS_LOADING, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        while (next(main) != null) ;
        click(mine, R.id.id_ll_download);
        Activity tasks = Robolectric.buildActivity(BookDownloadActivity.class, next(main)).setup().get();
        View row = row(tasks.findViewById(R.id.id_rv), 0);
        assertEquals("书", text(row, R.id.id_tv_name));
        // The row shows the cached count over the total, 2/3, and its progress bar stands at 2.
        assertEquals("缓存中 · 2/3章", text(row, R.id.id_tv_data));
        assertEquals(2, ((ProgressBar) row.findViewById(R.id.id_pb)).getProgress());
    }

    // ------------------------------------------------------------------ custom-made page

    @Test
    public void customFlowStoresUpToFiveClassesAndShelvesTheChosenBook() throws Exception {
        JsonArray categories = serverData().getAsJsonArray("categories");
        // Two extra classes, keyed boy0 and boy1, are added so there are more classes than can be
        // picked.
        for (int i = 0; i < 2; i++) {
            JsonObject copy = categories.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("key", "boy" + i);
            categories.add(copy);
        }
        restartServer();
        CustomActivity custom = start(CustomActivity.class, null);
        click(root(custom), R.id.id_img_female);
        ClassifyFragment girl = fragment(custom, ClassifyFragment.class);
        RecyclerView tags = girl.getView().findViewById(R.id.id_rv);
        // row(tags, 0) only waits until the female tags are bound.
        row(tags, 0);
        click(girl.getView(), R.id.id_btn_start);
        // none picked: all of the gender's classes
        assertEquals(tags.getAdapter().getItemCount(), AppHelper.getCustomData(custom).split(",").length);
        click(fragment(custom, RecommendFragment.class).getView(), R.id.id_btn_back);
        assertTrue(girl.isVisible());
        click(girl.getView(), R.id.id_btn_back);
        click(root(custom), R.id.id_img_male);
        for (Fragment f : custom.getSupportFragmentManager().getFragments()) {
            if (f != girl && f instanceof ClassifyFragment) tags = f.getView().findViewById(R.id.id_rv);
        }
        // Six tags are tapped, but the sixth stays unselected. The stored value keeps the first
        // five keys in tap order.
        for (int i = 0; i < 6; i++) {
            click(row(tags, i), R.id.id_tv_tip);
        }
        assertFalse(row(tags, 5).findViewById(R.id.id_tv_tip).isSelected());
        // The start button sits in the tag list's parent view.
        click((View) tags.getParent(), R.id.id_btn_start);
        assertEquals("wuxia,kehuan,xuanhuan,xuanyi,boy0", AppHelper.getCustomData(custom));
        View recommend = null;
        // The visible RecommendFragment is the one shown for the male picks.
        for (Fragment f : custom.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment && f.isVisible()) recommend = f.getView();
        }
        RecyclerView books = recommend.findViewById(R.id.id_rv);
        View first = row(books, 0);
        click(recommend, R.id.id_btn_confirm);
        // Confirming with no book selected starts nothing.
        assertNull(next(custom));
        click(first, R.id.id_rl);
        String id = ((RecommendAdapter) books.getAdapter()).getSelectDatas().get(0).getBook_id();
        click(recommend, R.id.id_btn_confirm);
        idleUntil(() -> CollBookHelper.getsInstance().findBookById(id) != null);
        assertTrue(CollBookHelper.getsInstance().findBookById(id).getIsShelf());
        // With one book selected, confirming shelves it, opens MainActivity and finishes the
        // custom screen.
        assertEquals(MainActivity.class.getName(), next(custom).getComponent().getClassName());
        assertTrue(custom.isFinishing());
    }

    @Test
    public void dailyRecommendationsShelveTheChosenBookAndStayClosed() {
        login();
        // The custom data "wuxia" decides which recommendations the daily screen loads.
        AppHelper.setCustomData(RuntimeEnvironment.getApplication(), "wuxia");
        Activity daily = start(RecommendActivity.class, null);
        RecyclerView books = daily.findViewById(R.id.id_rv);
        View row = row(books, 0);
        click(row, R.id.id_rl);
        ImageView mark = row.findViewById(R.id.id_img_select);
        // The selected row shows the icon_circle_select_on drawable.
        assertEquals(R.drawable.icon_circle_select_on, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // recycled for another book, the row shows that book's mark
        books.getAdapter().onBindViewHolder(books.findViewHolderForAdapterPosition(0), 1);
        assertEquals(R.drawable.icon_circle_select_theme_off, shadowOf(mark.getDrawable()).getCreatedFromResId());
        click(root(daily), R.id.id_btn_confirm);
        // Confirming finishes the screen and shelves the chosen book.
        assertTrue(daily.isFinishing());
        String id = ((RecommendAdapter) books.getAdapter()).getSelectDatas().get(0).getBook_id();
        idleUntil(() -> CollBookHelper.getsInstance().findBookById(id) != null);
        idleFor(1500);
        // Even 1.5 s later no activity has been started, unlike the custom flow, which opens
        // MainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
