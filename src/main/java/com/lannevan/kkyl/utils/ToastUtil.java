/*
 * Shows short or long toasts from any thread by reusing one shared Toast. Each call starts a
 * thread that only posts a Runnable to a main-looper Handler. On the main thread, under a shared
 * lock, the existing Toast gets the new text and duration, or a new one is created with the
 * supplied context. removeToast drops the shared instance so the next call builds a fresh one, and
 * the instance methods use a context stored on the singleton by setContext.
 */
package com.lannevan.kkyl.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * getToastUtil creates this lazily, without any locking.
     */
    private static ToastUtil toastUtil;
    private Context context;
    /**
     * Bound to the main looper, so toast work runs on the UI thread whatever thread the caller is
     * on.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared across every call and every context. The context this Toast was built with stays
     * referenced until removeToast clears it.
     */
    private static Toast toast = null;
    private static Object synObj = new Object();

    public static ToastUtil getToastUtil() {
        if (toastUtil == null)
            toastUtil = new ToastUtil();
        return toastUtil;
    }

    public static void showMessage(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);

    }

    public static void showMessage(final Context context, final int msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessageLong(final Context context, final int msg) {
        showMessage(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 只需要调用这个方法，快速显示Toast（非阻碍式）
     *
     * @param context  应用程序上下文 context
     * @param msg      显示的消息
     * @param duration 显示时长，Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    private static void showMessage(final Context context, final String msg,
                                    final int duration) {
        // The thread does nothing but post to the handler; all Toast calls happen on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (synObj) {
                            // Reusing the Toast means a new message replaces the one already
                            // showing instead of being queued behind it.
                            if (toast != null) {
                                toast.setText(msg);
                                toast.setDuration(duration);
                            } else {
                                toast = Toast.makeText(context, msg, duration);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 只需要调用这个方法，快速显示Toast（非阻碍式）
     *
     * @param context  应用程序上下文 context
     * @param msg      显示的消息的资源 id
     * @param duration 显示时长，Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    private static void showMessage(final Context context, final int msg,
                                    final int duration) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                // For an existing Toast, setText(int) resolves the resource id
                                // through the context that Toast was created with.
                                toast.setText(msg);
                                toast.setDuration(duration);
                            } else {
                                try {
                                    toast = Toast.makeText(context, msg, duration);
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    public static void removeToast() {
        toast = null;
    }

    /**
     * Call this before the instance showMessage methods, which pass this context on. Until it is
     * set, the field is null and null is what they pass.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void showMessage(String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public void showMessage(int msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public void showMessageLong(String msg) {
        showMessage(context, msg, Toast.LENGTH_LONG);
    }

    public void showMessageLong(int msg) {
        showMessage(context, msg, Toast.LENGTH_LONG);
    }

}
