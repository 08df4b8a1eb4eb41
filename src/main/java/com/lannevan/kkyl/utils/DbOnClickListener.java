package com.lannevan.kkyl.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to dbClick only when the previous accepted click of this
 * listener is older than the window, so a double tap acts once.
 */
public abstract class DbOnClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private long lastClick = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // -1 means no click yet. A dropped click does not move lastClick, so taps at 0, 600 and
        // 1100 ms act at 0 and 1100.
        if (lastClick != -1 && now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        dbClick(v);
    }

    protected abstract void dbClick(View v);
}
