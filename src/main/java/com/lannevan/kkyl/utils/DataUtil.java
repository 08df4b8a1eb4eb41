/*
 * Stores simple values in one private SharedPreferences file. Some overloads take a Context and
 * others fall back to the application context. The boolean overloads that take a fileName read and
 * write that separate file instead.
 */
package com.lannevan.kkyl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannevan.kkyl.api.MApplication;

/**
 * Values kept across starts (login token, user id, phone, chosen family and member, flags) in
 * SharedPreferences. Without a context, or with a null one, the application context is used.
 */
public class DataUtil {
    private static final String FILE_NAME = "kkyl_data";

    private static SharedPreferences getPreferences(Context context, String fileName) {
        if (context == null) {
            // A null context is replaced, so every method here can be called from places that have
            // no Activity at hand.
            context = MApplication.getContext();
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getPreferences(context, FILE_NAME).getString(key, defValue);
    }

    public static String getStringData(String key, String defValue) {
        return getStringData(null, key, defValue);
    }

    public static void setStringData(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after returns the new value before it reaches disk.
        getPreferences(null, FILE_NAME).edit().putString(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return getPreferences(context, FILE_NAME).getInt(key, defValue);
    }

    public static void setIntData(Context context, String key, int value) {
        getPreferences(context, FILE_NAME).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return getPreferences(null, FILE_NAME).getBoolean(key, defValue);
    }

    public static void setBooleanData(String key, boolean value) {
        getPreferences(null, FILE_NAME).edit().putBoolean(key, value).apply();
    }

    /**
     * Reads from the preferences file named fileName.
     */
    public static boolean getBooleanData(Context context, String fileName, String key, boolean defValue) {
        // Same mode and fallback as the main file, but keys here are kept apart from FILE_NAME, so
        // the same key may hold different values in each file.
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void setBooleanData(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }
}
