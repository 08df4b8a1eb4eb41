/*
 * Runs a started, unbound foreground service whose only job is to hold an ongoing notification.
 * start() launches it with the platform-appropriate call. onCreate then registers a quiet channel
 * on Android 8.0 and later and promotes the service to the foreground. onStartCommand asks the
 * system to recreate it after it is killed. The channel has to exist before startForeground runs
 * on those versions, which is why onCreate creates it first.
 */
package com.lannevan.kkyl.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lannevan.kkyl.R;

/**
 * Foreground service started with the main screen. Its standing notification keeps the app's
 * process, with its calls and message connection, alive while the app is in the background.
 */
public class ToolKitService extends Service {
    /**
     * Id passed to startForeground; the platform rejects an id of 0, so it must stay nonzero.
     */
    private final int notificationId = 102;
    /**
     * The same id is used both to create the channel and to build the notification, so they must
     * match.
     */
    private final String channelId = "kkyl_111";

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolKitService.class);
        try {
            // From Android 8.0, a service started this way must call startForeground soon after
            // starting; onCreate does this on every start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // Any failure to start is caught and printed, so start() never throws to its caller.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "后台运行", NotificationManager.IMPORTANCE_LOW);
            // No sound, no vibration and no badge, so the standing notification never alerts the
            // user.
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.push_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        startForeground(notificationId, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it. The call may then
        // arrive with a null intent, which this method never reads.
        return START_STICKY;
    }
}
