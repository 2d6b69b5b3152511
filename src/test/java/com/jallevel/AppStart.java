package com.jallevel;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jallevel.ui.MainActivity;
import com.jallevel.ui.find.FindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): `mvn -B test -Dtest=AppStart`. Starts the replacement server, then the app from
 * its launcher, and lets the real start chain run until MainActivity shows its find tab. Prints each activity it
 * reached and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver(new File("target/screens"));
        try {
            driver.launch();
            driver.run(() -> findTabShown(driver.reached.get(driver.reached.size() - 1)), 30000);
        } finally {
            driver.stop();
        }
    }

    public static boolean findTabShown(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
