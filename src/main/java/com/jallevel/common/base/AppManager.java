/*
 * Keeps a stack of live activities, newest on top, with each method except finishService guarded
 * by the instance lock. Code with no activity reference can use it to find or finish screens, and
 * it stops the book download service by its class name.
 */
package com.jallevel.common.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds and removes itself).
 */
public class AppManager {
    public static final String BOOK_DOWNLOAD_SERVICE = "com.jallevel.module.book.service.BookDownloadService";
    private final Stack<Activity> mActivities = new Stack<>();
    private final Context mContext;

    AppManager(Context context) {
        mContext = context;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first means an activity appears at most once, and one that is added again moves
        // to the top.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The top activity, or null.
     */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    /**
     * Finishes the top activity.
     */
    public synchronized void finishThis() {
        Activity activity = currentActivity();
        if (activity != null) {
            // It comes off the stack before finish, so currentActivity at once returns the next
            // screen down.
            mActivities.remove(activity);
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        // The stack is emptied after the loop rather than by each activity's own removal, which
        // comes later when that activity is destroyed; activities already finishing are skipped.
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /**
     * Stops the book download service.
     */
    public void finishService() {
        Intent intent = new Intent();
        // The component is named by string, so no class reference is needed; stopService does
        // nothing if the service is not running.
        intent.setComponent(new ComponentName(mContext.getPackageName(), BOOK_DOWNLOAD_SERVICE));
        mContext.stopService(intent);
    }
}
