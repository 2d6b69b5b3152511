/*
 * Robolectric tests of core utility rules, each using the real classes with the test application
 * as the context. They cover the RxBus tag bus, the KyValidator input and version checks, and
 * AppHelper's patch version floor together with PatchManipulateImp finding the downloaded patch
 * jar. They also check that CrashHandler writes a crash log and then passes the exception on. The
 * RxBus singleton and the default uncaught-exception handler are shared by the whole process, so
 * the tests unregister their tags and restore the handler when done.
 */
package com.jallevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallevel.common.manager.StorageManager;
import com.jallevel.utils.crash.CrashHandler;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.sdk.robust.PatchManipulateImp;
import com.meituan.robust.Patch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * The Robolectric application, passed to AppHelper, PatchManipulateImp and CrashHandler.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void rxBusReachesEverySubscriberOfTheTagUntilUnregistered() {
        final List<Object> got = new ArrayList<>();
        Consumer<Object> add = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                got.add(o);
            }
        };
        // Two subscriptions on tag 5 and one on tag 6 all append to got. Posting on tag 5 must
        // therefore reach both tag-5 subscribers and give two items, with the tag-6 subscriber
        // untouched.
        RxBus.$().register(5).subscribe(add);
        RxBus.$().register(5).subscribe(add);
        RxBus.$().register(6).subscribe(add);
        RxBus.$().post(5, true);
        assertEquals(2, got.size());
        // After unregister(5), the post on tag 5 reaches no one and the post on tag 6 adds one
        // item, so got ends at 3 with the Integer 1 at index 2.
        RxBus.$().unregister(5);
        RxBus.$().post(5, false);
        RxBus.$().post(6, 1);
        assertEquals(3, got.size());
        assertEquals(1, got.get(2));
        // The RxBus singleton outlives this test, so tag 6 is dropped to leave no subscriber
        // behind.
        RxBus.$().unregister(6);
    }

    @Test
    public void validatorRules() {
        // The cast picks the String overload for null. Null and whitespace-only text count as
        // empty, while a non-string 0 does not.
        assertTrue(KyValidator.isEmpty((String) null) && KyValidator.isEmpty(" ") && !KyValidator.isEmpty(0));
        // Letters and digits pass as a password; a space inside it or an empty string fails.
        assertTrue(KyValidator.isPassword("abc123") && !KyValidator.isPassword("abc 12") && !KyValidator.isPassword(""));
        // Three characters are enough for an account name and two are too few.
        assertTrue(KyValidator.isAccountRegister("ab1") && !KyValidator.isAccountRegister("ab"));
        // A 16-character name fails, and so does one containing non-ASCII letters.
        assertFalse(KyValidator.isAccountRegister("abcdefghij123456") || KyValidator.isAccountRegister("张三abc"));
        // Eleven digits pass as a phone number and ten fail.
        assertTrue(KyValidator.isPhone("13800138000") && !KyValidator.isPhone("1380013800"));
        // An https address passes; an ftp address and the in-app "book:1" form do not.
        assertTrue(KyValidator.isUrl("https://a.b/c") && !KyValidator.isUrl("ftp://a.b") && !KyValidator.isUrl("book:1"));
        // The parts are compared as numbers: 231.1 > 231.0 gives 1, 231.10 equals 231.1 and gives
        // 0, and 230.9 < 231.0 gives -1.
        assertEquals(1, KyValidator.compareFloatString("231.1", "231.0"));
        assertEquals(0, KyValidator.compareFloatString("231.10", "231.1"));
        assertEquals(-1, KyValidator.compareFloatString("230.9", "231.0"));
        // installed: versionName 2.3.1, versionCode 231
        assertTrue(KyValidator.isUpdate("2.3.2") && KyValidator.isUpdate("2.10") && KyValidator.isUpdate("232"));
        // An equal or older dotted name or code is no update. The 2.10 case above passes because
        // each part is compared as a number (10 > 3), not as text.
        assertFalse(KyValidator.isUpdate("2.3.1") || KyValidator.isUpdate("2.2.9") || KyValidator.isUpdate("231"));
    }

    @Test
    public void patchVersionRuleAndPatchFileAreFoundByRobust() throws Exception {
        // With nothing saved, the patch version is the installed versionCode 231 with ".0".
        assertEquals("231.0", AppHelper.getPatchVersion(ctx));
        // A saved value below that base is ignored and 231.0 is still returned; 231.1 above it is
        // kept.
        AppHelper.setPatchVersion(ctx, "230.9");
        assertEquals("231.0", AppHelper.getPatchVersion(ctx));
        AppHelper.setPatchVersion(ctx, "231.1");
        assertEquals("231.1", AppHelper.getPatchVersion(ctx));
        // saved by AppVersionManager.startPatchDownload as patch_<version>.jar
        File jar = new File(StorageManager.getPatchDir(), "patch_231.1.jar");
        // An empty jar is enough: the test only checks that fetchPatchList returns this file as
        // its first patch and that verifyPatch accepts it.
        new FileOutputStream(jar).close();
        PatchManipulateImp manipulate = new PatchManipulateImp();
        Patch patch = manipulate.fetchPatchList(ctx).get(0);
        assertEquals(jar.getAbsolutePath(), new File(patch.getLocalPath()).getAbsolutePath());
        assertTrue(manipulate.verifyPatch(ctx, patch));
    }

    @Test
    public void crashIsLoggedWhereMainPresenterLooksAndHandedOn() throws Exception {
        final AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // The current default handler is kept so the finally block can put it back for later
        // tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The recording handler keeps only the first throwable it gets; any later one is printed
        // rather than overwriting it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (!handedOn.compareAndSet(null, e)) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // init runs after the recording handler is installed, so CrashHandler takes that
            // handler as the one to hand crashes on to. The assertSame below depends on this
            // order.
            CrashHandler.getInstance().init(ctx);
            RuntimeException boom = new RuntimeException("boom-crash");
            // The default handler, now CrashHandler, is called directly on this thread, so nothing
            // is actually thrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertSame(boom, handedOn.get());
            // MainPresenter.uploadCrash reads crash-<DateUtils.getOtherDay(-1)>.log from here
            String log = CrashHandler.getGlobalpath() + "crash-" + DateUtils.getOtherDay(0) + ".log";
            assertTrue(KyFileUtils.readFile(log).contains("boom-crash"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
