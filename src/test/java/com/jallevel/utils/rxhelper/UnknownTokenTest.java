/*
 * Checks what happens when a book list is saved with an expired login. The test starts a local
 * StubServer, points the HTTP clients at it through the stub.server property, and saves a login in
 * SharedPreferences so that MyApp holds a user with a stale token. BookListCreatePresenter then
 * saves an eight-book list, and the test drives the main looper until a toast appears. It then
 * checks that the failure posted TRUE on RxBus tag 5, logged the user out, emptied the token and
 * never reported success.
 */
package com.jallevel.utils.rxhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jallevel.common.base.MyApp;
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.ui.booklist.create.BookListCreatePresenter;
import com.jallevel.ui.booklist.create.BookListCreateView;
import com.jallevel.ui.booklist.tab.detail.BookListDetailBean;
import com.jallevel.utils.SharedPreUtil;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.user.LoginHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UnknownTokenTest {

    @After
    public void tearDown() {
        // Stopping the server, clearing the property and dropping tag 5 keeps later tests from
        // sending requests to a dead address or receiving this test's events.
        StubServer.stop();
        System.clearProperty("stub.server");
        RxBus.$().unregister(5);
    }

    /** A stale login edits a book list: the server's 401 logs the user out (RxBus 5) and shows its message. */
    @Test
    public void unknownTokenLogsTheUserOut() throws Exception {
        // The base URL returned by StubServer.start becomes the stub.server property, which the
        // RxHttpUtils interceptor uses to replace each request's scheme, host and port.
        System.setProperty("stub.server", StubServer.start(0));
        Context context = MyApp.getAppContext();
        SharedPreUtil.putValue(context, "uid", "1");
        SharedPreUtil.putValue(context, "token", "expired-token");
        SharedPreUtil.putValue(context, "username", "reader");
        // Must run after the three values are stored, so MyApp.user picks up the expired token
        // that the last assertions check was cleared.
        MyApp.getInstance().initUserData();
        final AtomicReference<Object> loggedOut = new AtomicReference<>();
        // Keeps the last value posted on tag 5, where the logout is signalled.
        RxBus.$().register(5).subscribe(loggedOut::set);
        final AtomicBoolean saved = new AtomicBoolean();
        ArrayList<BookListCreateBean> books = new ArrayList<>();
        // Ids 1001 to 1008 give eight books in the list.
        for (int i = 1001; i <= 1008; i++) {
            books.add(new BookListCreateBean(String.valueOf(i), "", "", "好看"));
        }

        // Only bookListCreateSuccess records anything, so saved stays false unless the presenter
        // reports success.
        new BookListCreatePresenter(context, new BookListCreateView() {
            public void setDetailData(BookListDetailBean bean) {
            }

            public void bookListCreateSuccess() {
                saved.set(true);
            }

            public void finishWithRefreshLastActivity() {
            }

            public void finishNormal() {
            }
        }, null).bookListComplete("3", "古风爱好者必读", "喜欢古风的朋友", books, true);

        // Each round idles the main looper so queued main-thread work, such as showing the toast,
        // gets to run. The loop gives up after 1000 rounds of 10 ms (about ten seconds), and the
        // assertions below then fail.
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, loggedOut.get());
        assertFalse(LoginHelper.isLogin(context));
        assertEquals("", MyApp.user.getToken());
        assertFalse(saved.get());
    }
}
