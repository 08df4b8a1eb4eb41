/*
 * Downloads an APK in the background, shows its progress in a foreground notification and then
 * opens the system installer on the file. A client binds, gets the DownloadBinder and calls
 * startDownLoad with the URL and an Activity. OkGo then drives the callbacks in order: onBefore
 * registers the channel and goes foreground, downloadProgress redraws the notification, and
 * onSuccess or onError ends foreground mode. The stored activity and the cached builder are shared
 * by all those callbacks and by getNotification and getChanneData.
 */
package com.lannevan.kkyl.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.zizoy.okgo.OkGo;
import com.zizoy.okgo.callback.FileCallback;
import com.zizoy.okgo.request.BaseRequest;
import com.zizoy.okgo.utils.OkLogger;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateService extends Service {
    /**
     * One id is used by startForeground, every progress notify and both cancel calls, so each
     * update replaces the same notification rather than adding a new one.
     */
    private final int notificationId = 101;
    private final String channelId ="kkyl_110";
    /**
     * Created on the first getNotification call and reused for every later update; each call
     * re-applies the silent settings and a fresh RemoteViews.
     */
    private NotificationCompat.Builder builder=null;
    /**
     * Set by startDownLoad and read later by notification building, size formatting, the
     * FileProvider lookup and the install launch, so startDownLoad must run before any of those.
     */
    private Activity activity;
    private final DownloadBinder mBinder = new DownloadBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public class DownloadBinder extends Binder {
        public void startDownLoad(String apkUrl,Activity activity1) {
            activity = activity1;
            // The file is saved to MApplication.filePath under the fixed name update.apk, so every
            // download targets the same path.
            OkGo.get(apkUrl).execute(new FileCallback(MApplication.filePath, "update.apk") {

                @Override
                public void onBefore(BaseRequest request) {
                    OkLogger.e("----文件开始下载----onSuccess--");
                    // On Android O and later a notification must name an existing channel, so the
                    // channel is registered before startForeground posts the first notification;
                    // registering the same id again on a later download is allowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getNotificationManager().createNotificationChannel(getChanneData());
                    }
                    startForeground(notificationId, getNotification("APP下载中...", 0));
                }

                @Override
                public void onSuccess(File file, Call call, Response response) {
                    OkLogger.e("----文件下载完成----onSuccess--");
                    // Posts the 100% state and then removes it at once together with foreground
                    // status, leaving the installer screen as the visible result.
                    getNotificationManager().notify(notificationId, getNotification("APP已下载完成", 100));
                    getNotificationManager().cancel(notificationId);
                    stopForeground(true);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(activity, "com.lannevan.kkyl.provider", file);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(activity, "com.lannevan.kkyl.provider", file);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    }
                    activity.startActivity(intent);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    System.out.println("downloadProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);
                    String downloadLength = Formatter.formatFileSize(activity, currentSize);
                    String allLength = Formatter.formatFileSize(activity, totalSize);
                    String speed = Formatter.formatFileSize(activity, networkSpeed);
                    // progress is handled as a 0–1 fraction. Multiplying by 10000, rounding and
                    // dividing by 100 keeps two decimals of percent, e.g. 0.123456 → 1234.56 →
                    // 1235 → 12.35.
                    float vFloat = progress * 10000;
                    OkLogger.e("--" + downloadLength + "/" + allLength + "--" + speed + "/S" + Math.round(vFloat) * 1.0f / 100 + "%");
                    getNotificationManager().notify(notificationId, getNotification("APP下载中...", Math.round(vFloat) * 1.0f / 100));
                }

                @Override
                public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                    // Dropping foreground status and cancelling the notification means a failed
                    // download leaves no progress bar behind; nothing is retried.
                    super.onError(call, response, e);
                    stopForeground(true);
                    getNotificationManager().cancel(notificationId);
                }
            });
        }
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The title fills the title view and progress is shown as text with its decimals (12.35 →
     * "12.35%"), while the bar gets the value truncated to an int out of 100 (12). From 100 on,
     * the notification is set to dismiss when tapped.
     */
    private Notification getNotification(String title, float progress) {
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.view_notify_load);
        mRemoteViews.setImageViewResource(R.id.iv_pushIco, R.mipmap.push_icon);
        mRemoteViews.setTextViewText(R.id.tv_pushTitle, title);
        mRemoteViews.setTextViewText(R.id.tv_pushResult, progress + "%");
        mRemoteViews.setProgressBar(R.id.pb_pushPlan, 100, (int) progress, false);
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder =new NotificationCompat.Builder(getApplicationContext(), channelId);
            } else {
                // Below O the builder takes the activity as its context, which is why activity
                // must already be set.
                builder =new NotificationCompat.Builder(activity);
            }
        }
        builder.setSound(null);
        builder.setLights(0, 0, 0);
        builder.setOnlyAlertOnce(true);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setSmallIcon(R.mipmap.push_icon);
        builder.setContent(mRemoteViews);
        builder.setAutoCancel(progress >= 100);
        return builder.build();
    }

    /**
     * Returns null below O; its only caller checks the version first.
     */
    private NotificationChannel getChanneData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "软件更新", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(ContextCompat.getColor(activity, R.color.colorFF6633));
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});

            notificationChannel.setDescription("康康医疗软件更新");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            return notificationChannel;
        }
        return null;
    }
}
