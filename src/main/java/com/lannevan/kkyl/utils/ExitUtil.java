package com.lannevan.kkyl.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.lannevan.kkyl.api.MApplication;

/**
 * "Press back twice to quit": the first press asks for a second one, a second press within the
 * window closes every screen of the app.
 */
public class ExitUtil {
    private static final long EXIT_INTERVAL = 2000;
    private final Activity activity;
    private long firstPressTime = -1;

    public ExitUtil(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores clock changes. After exiting, the mark goes back to -1. A press
        // after the 2000 ms window counts as a new first press.
        if (firstPressTime != -1 && now - firstPressTime < EXIT_INTERVAL) {
            firstPressTime = -1;
            MApplication.getAppManager().finishAllActivity();
        } else {
            firstPressTime = now;
            ToastUtil.showMessage(activity, "再按一次退出程序");
        }
    }
}
