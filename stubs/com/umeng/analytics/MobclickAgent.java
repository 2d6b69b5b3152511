// Stand-in for the Umeng analytics SDK (served, but its classes fail verification on Java 17):
// session timing calls that record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
