/*
 * Covers the app's background pieces under Robolectric: downloading and handing off an update
 * through UpdateService, the foreground ToolKitService that MainUI starts, and the push alias and
 * push service registration. Robolectric gives a bound client only a binder registered beforehand,
 * so bindUpdateService creates UpdateService and registers its binder; it is called before MineUI
 * is launched. The failed-download test changes the seeded update URL and restores it in finally.
 * The push test reads and clears static fields on JPushInterface to see what MainUI set.
 */
package com.lannevan.kkyl.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.dialog.UpdateDialog;
import com.lannevan.kkyl.jpush.PushService;
import com.lannevan.kkyl.service.ToolKitService;
import com.lannevan.kkyl.service.UpdateService;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.ui.main.MineUI;
import com.lannevan.kkyl.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The update download, the keep-alive service, the push alias and service. */
public class ServicesTest extends AppTest {

    @Test
    public void updateServiceDownloadsTheUpdateAndHandsItToTheInstaller() throws Exception {
        loginAs("13100000001");
        // Registered before launch so MineUI's bind receives this service.
        UpdateService service = bindUpdateService();
        MineUI mine = launch(MineUI.class);
        // Confirming the dialog starts the download as a foreground service.
        click(checkForUpdate(mine).findViewById(R.id.updateEnterBtn));
        // The download notification uses id 101 on this channel; ToolKitService uses 102.
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("kkyl_110", shadowOf(service).getLastForegroundNotification().getChannelId());
        // peek leaves the intent in place, so the next line can take it.
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);

        Intent install = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through a content URI under the app's provider, and the read grant
        // lets the installer open it.
        assertEquals("content://com.lannevan.kkyl.provider/files/update.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The saved file equals the server's APK byte for byte.
        assertArrayEquals(server.store().file("kkyl-update.apk"),
                Files.readAllBytes(new File(MApplication.filePath, "update.apk").toPath()));
        // The service leaves the foreground once the download has been handed off.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aFailedDownloadInstallsNothing() {
        loginAs("13100000002");
        bindUpdateService();
        MineUI mine = launch(MineUI.class);
        JSONObject update = server.store().seed.getJSONObject("update");
        String url = update.getString("url");
        // Points the update at a missing file, so the server answers 404.
        update.put("url", server.host() + "/file/no-such-update.apk");
        try {
            click(checkForUpdate(mine).findViewById(R.id.updateEnterBtn));
            // The 404 shows up only in the log under the OkGo tag, so the test waits for that
            // entry.
            waitFor(() -> ShadowLog.getLogsForTag("OkGo").stream().anyMatch(l -> l.msg.contains("HTTP 404")));
        } finally {
            update.put("url", url);
        }
        assertNull(shadowOf(mine).getNextStartedActivity());
        // No update.apk is left behind.
        assertFalse(new File(MApplication.filePath, "update.apk").exists());
    }

    @Test
    public void mainUIStartsTheToolKitServiceInTheForeground() {
        loginAs("13100000003");
        MainUI main = launch(MainUI.class);
        Intent started = null;
        // Picks the ToolKitService intent from every service MainUI started; if several match, the
        // last one wins.
        for (Intent intent : shadowOf(main).getAllStartedServices()) {
            if (ToolKitService.class.getName().equals(intent.getComponent().getClassName())) started = intent;
        }
        // Robolectric only records startService, so the service is built here and driven with the
        // intent MainUI sent.
        ToolKitService service = Robolectric.buildService(ToolKitService.class, started).create().get();
        // START_STICKY asks the system to restart the service if it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
        assertEquals(102, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在后台运行", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void mainUISetsThePushAliasOncePerUser() {
        // Clearing alias first shows whether this launch sets it.
        JPushInterface.alias = null;
        JSONObject user = loginAs("13100000004");
        launch(MainUI.class);
        assertTrue(JPushInterface.initialized);
        assertTrue(JPushInterface.pushResumed);
        assertEquals("kkyl_" + user.getIntValue("id"), JPushInterface.alias);

        // A second launch for the same user leaves alias unset, so the alias is set only once per
        // user.
        JPushInterface.alias = null;
        launch(MainUI.class);
        assertNull(JPushInterface.alias);

        Application app = RuntimeEnvironment.getApplication();
        // After logging out and logging in as another user, the alias is set again with the new
        // id.
        LoginUtil.quiteUser(app);
        JSONObject next = loginAs("13100000005");
        launch(MainUI.class);
        assertEquals("kkyl_" + next.getIntValue("id"), JPushInterface.alias);

        // The manifest must declare the push service under this action for the app's own package.
        List<ResolveInfo> push = app.getPackageManager().queryIntentServices(
                new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0);
        assertEquals(PushService.class.getName(), push.get(0).serviceInfo.name);
    }

    /** The system's side of MineUI's bindService: hands it the running UpdateService's binder. */
    private static UpdateService bindUpdateService() {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService to this component now receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpdateService.class), service.onBind(null));
        return service;
    }

    /** Mine → 检查更新: the stand-in names a newer version, so the update dialog opens. */
    private static UpdateDialog checkForUpdate(MineUI mine) {
        click(mine, R.id.ll_mine_jcgx);
        // Waits until the dialog is showing, not merely created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }
}
