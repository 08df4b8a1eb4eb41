/*
 * Reads the app's own package info. Any exception is logged and becomes an empty name or a zero
 * code.
 */
package com.lannevan.kkyl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Version name and code of the installed app; "" and 0 when they cannot be read.
 */
public class VersionUtil {

    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A manifest without a versionName gives null here, which is mapped to "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVerCode(Context context) {
        try {
            // A failed lookup returns 0, which looks the same to callers as a real code of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
