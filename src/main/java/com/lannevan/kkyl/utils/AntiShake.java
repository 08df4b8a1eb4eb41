package com.lannevan.kkyl.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated clicks: a click on the same view id within the window of the previous accepted
 * one counts as a repeat.
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    /**
     * Holds one entry per tag, never removed. It is shared by all screens, so equal view ids on
     * different screens share one window.
     */
    private static final Map<Object, Long> lastClicks = new HashMap<>();

    /**
     * @return true when this is a repeat click that the caller should ignore
     */
    public static boolean check(Object tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(tag);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        // Only accepted clicks reset the time. Taps at 0, 600 and 1100 ms: the one at 600 is
        // dropped, the one at 1100 passes.
        lastClicks.put(tag, now);
        return false;
    }
}
