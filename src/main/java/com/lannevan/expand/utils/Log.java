package com.lannevan.expand.utils;

/**
 * Logcat output of the expand library, under one tag.
 */
public final class Log {

    /**
     * Every message of the library is logged under this one tag.
     */
    private static final String TAG = "zizoy";

    private Log() {
    }

    //msg may be null; it is then logged as "null"
    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
