/*
 * Stand-in for OkGo's logger (com.zizoy.okgo.utils.OkLogger), which is not served.
 * Callers use only the static e(String), which writes to the Android log under the tag "OkGo".
 */
package com.zizoy.okgo.utils;

import android.util.Log;

public class OkLogger {

    private static final String TAG = "OkGo";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
