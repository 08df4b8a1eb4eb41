/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface); the real SDK needs native
 * jcore and JPush's servers. There is no push server here: init marks the client started,
 * setAlias keeps the alias (and the request's sequence) and resumePush marks push as running, in
 * static fields that tests read.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static volatile boolean initialized;
    public static volatile String alias;
    public static volatile int aliasSequence;
    public static volatile boolean pushResumed;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.aliasSequence = sequence;
        JPushInterface.alias = alias;
    }

    public static void resumePush(Context context) {
        pushResumed = true;
    }
}
