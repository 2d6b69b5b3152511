/*
 * Drives the whole app inside one Robolectric test. The constructor clears the app's static
 * singletons and starts the in-process server, storing what start returns in the stub.server
 * system property. launch finds the launcher activity through the package manager. run then polls
 * in 20 ms steps, each sleeping real time and moving the main looper by the same amount; it starts
 * each in-package activity the app asks for and grants requested permissions, until a condition
 * holds. Every started controller is kept so destroyFinished and stop can take activities down,
 * and stop must run last to shut the server and clear the property.
 */
package com.jallevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.helper.BookChapterHelper;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.module.book.db.helper.BookDownloadHelper;
import com.jallevel.module.book.db.helper.BookRecordHelper;
import com.jallevel.module.book.db.helper.CacheBookHelper;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.db.helper.DaoDbHelper;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.module.book.db.helper.UserHelper;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.module.book.utils.rx.RxBusBook;
import com.jallevel.utils.BookListHelper;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.widget.loadlayout.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as a user would under Robolectric: the replacement server in-process, the launcher activity from
 * the manifest, then every activity the app starts in turn, with the main looper's clock following real time.
 */
public class AppDriver {
    /**
     * reached lists every started activity in order; its index also numbers the saved screens.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> reached = new ArrayList<>();
    /**
     * Controllers are kept so that finished activities can later be taken through their remaining
     * lifecycle steps.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Where each shown screen is saved as a PNG; null saves none. */
    private final File screens;
    /**
     * The shadow keeps returning its last request, so the answered one is remembered to avoid
     * answering it again on every step.
     */
    private ShadowActivity.PermissionsRequest answered;

    public AppDriver(File screens) throws Exception {
        this.screens = screens;
        // Cleared before the server starts, so no helper keeps an object from an earlier test.
        resetSingletons();
        System.setProperty("stub.server", StubServer.start(0));
    }

    /** A fresh database, chapter cache and buses for each test (Robolectric gives each test a new app). */
    public static void resetSingletons() throws Exception {
        // Each listed class holds its instance in a static field named sInstance, which is nulled
        // through reflection.
        for (Class<?> c : Arrays.asList(DaoDbHelper.class, CollBookHelper.class, BookChapterHelper.class,
                BookRecordHelper.class, BookDownloadHelper.class, CacheBookHelper.class, HistoryBookHelper.class,
                BookListDraftHelper.class, UserHelper.class, BookListHelper.class, RxBusBook.class, RxBus.class)) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Removes chapter files that earlier tests left on disk.
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        // ButterKnife drops clicks until a posted runnable re-enables them; a previous test's may never have run
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Destroys the activities that finished, as the system would. The pages still loading get their answers first
     * (up to 10 s), so that none lands on a destroyed screen's unbound views.
     */
    public void destroyFinished() {
        // Polls in 20 ms steps while any live screen still shows a loading view, but stops after
        // 10 s and destroys anyway.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && anyLoading()) {
            step(20);
        }
        for (ActivityController<? extends Activity> c : controllers) {
            // Only activities that are finishing and not yet destroyed are taken through pause,
            // stop and destroy; the others stay alive.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private boolean anyLoading() {
        for (ActivityController<? extends Activity> c : controllers) {
            // Destroyed activities are skipped, since their views no longer matter.
            if (!c.get().isDestroyed() && loading(c.get().getWindow().getDecorView())) {
                return true;
            }
        }
        return false;
    }

    private static boolean loading(View view) {
        if (view instanceof LoadingLayout) {
            try {
                // The state is read from LoadingLayout's private loadingView field; visible means
                // a page is still waiting for its answer.
                Field loadingView = LoadingLayout.class.getDeclaredField("loadingView");
                loadingView.setAccessible(true);
                return ((View) loadingView.get(view)).getVisibility() == View.VISIBLE;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Depth-first search of the view tree. The loop condition also stops at leaf views that
        // are not ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            // Every started activity is finished first, so destroyFinished takes them all down
            // once their loads settle.
            c.get().finish();
        }
        destroyFinished();
        // The server stops only after the activities, so their last requests can still be
        // answered.
        StubServer.stop();
        System.clearProperty("stub.server");
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        // The first match is taken; an app with no launcher activity fails here with an index
        // error.
        return start(main.setClassName(app, found.get(0).activityInfo.name));
    }

    /** Starts an activity from the intent, as the system would. */
    public Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component, so the intent must name an explicit
            // class.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, as for a new
            // screen.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            reached.add(c.get());
            System.out.println("reached " + cls.getSimpleName());
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run (real time) until it starts another activity or the condition holds; the user grants the
     * permissions an activity asks for. Returns the newest activity.
     */
    public Activity run(BooleanSupplier until, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // This is the activity on top before the step; it is the one saved when the app moves
            // on or the condition holds.
            Activity top = reached.get(reached.size() - 1);
            step(20);
            // Each step answers a new permission request before checking for a start, so a screen
            // waiting on permission can go on.
            grantRequestedPermissions(top);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only explicit intents for the app's own package are followed. Others have already
            // been taken off the queue, so they are dropped and polling continues.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                save(top);
                start(next);
            } else if (until.getAsBoolean()) {
                save(top);
                return top;
            }
        }
        throw new AssertionError("timed out; reached " + reached);
    }

    /** Waits (real time, main looper following) until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step(20);
        }
    }

    /**
     * Sleeps real time first so background threads can run, then advances the main looper's clock
     * by the same amount so posted delays fall due.
     */
    public static void step(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered || activity.isFinishing()) {
            return;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        int[] results = new int[request.requestedPermissions.length];
        // It is recorded before the callback, so a request made again from inside the callback is
        // a new object and is answered on the next step.
        answered = request;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Draws the activity's window into target/... as NN-Name.png. */
    public void save(Activity activity) {
        if (screens == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // A fixed 480 by 800 px layout gives every screenshot the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        screens.mkdirs();
        // Files are numbered by the activity's place in reached; the second activity reached gives
        // 02-MainActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", reached.indexOf(activity) + 1, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("saved " + file);
    }
}
