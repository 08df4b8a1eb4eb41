/*
 * Checks three groups of app-wide behaviour against the stub server's Store. The first test walks
 * five screens through their permission explainer and a refusal, using refuse to deliver denied
 * results and wait for each screen's hint. The second opens the web screens with the extras their
 * callers pass and uses leaves to check the back behaviour. The third links Home, Health and the
 * album, then deletes the family membership in the Store so that an album call fails and Home and
 * Health reload as empty. ownFamily must run first, because home, homeTab and photo read the user
 * and family rows it stores in the two fields.
 */
package com.lannevan.kkyl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.dialog.AlbumPermissionDialog;
import com.lannevan.kkyl.dialog.CameraPermissionDialog;
import com.lannevan.kkyl.dialog.LocatePermissionDialog;
import com.lannevan.kkyl.dialog.PermissionDialog;
import com.lannevan.kkyl.dialog.RecorderPermissionDialog;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.health.DeviceUserChoiceUI;
import com.lannevan.kkyl.ui.home.AlbumDetailUI;
import com.lannevan.kkyl.ui.home.AlbumMainUI;
import com.lannevan.kkyl.ui.home.BindDeviceOneUI;
import com.lannevan.kkyl.ui.home.DeviceFindLocateUI;
import com.lannevan.kkyl.ui.home.DeviceImSpthUI;
import com.lannevan.kkyl.ui.home.RecorderUI;
import com.lannevan.kkyl.ui.main.AdvertWebUI;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.ui.main.HealthUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.MWebViewUI;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.ui.mine.HyzxWebUI;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The permission explainers and a refusal, the web screens, the EventBus flows. */
public class EntryPointsTest extends AppTest {
    /**
     * Set by ownFamily to the logged-in user row and the created family row, which the helpers
     * read for ids and the family name.
     */
    private JSONObject user;
    private JSONObject family;

    @Test
    public void permissionExplainersAskTheSystemAndARefusalShowsTheHint() {
        ownFamily("13100000011", "4", "5");
        HomeUI home = home();

        click(home, R.id.btn_albumMore);
        AlbumMainUI album = next(home, AlbumMainUI.class);
        click(album, R.id.btn_goto);
        refuse(album, AlbumPermissionDialog.class, "您需要开启文件存储和拍照权限才能使用此功能");
        assertNull(shadowOf(album).getNextStartedActivity());

        click(home, R.id.btn_deviceAdd);
        BindDeviceOneUI bind = next(home, BindDeviceOneUI.class);
        click(bind, R.id.btn_scan);
        refuse(bind, CameraPermissionDialog.class, "您需要开启相机权限才能使用扫一扫功能");
        assertNull(shadowOf(bind).getNextStartedActivity());

        click(deviceRow(home, "设备5").findViewById(R.id.btn_ssdw));
        DeviceFindLocateUI locate = next(home, DeviceFindLocateUI.class);
        refuse(locate, LocatePermissionDialog.class, "请开启对应的精准定位权限");

        click(deviceRow(home, "设备4").findViewById(R.id.btn_spth));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DeviceImSpthUI call = next(home, DeviceImSpthUI.class);
        refuse(call, PermissionDialog.class, "您需要开启文件存储,录音和拍照权限才能使用此功能");
        assertEquals(3, shadowOf(call).getLastRequestedPermission().requestedPermissions.length); // camera and storage too
        // Mute is tapped after the refusal, while no room has been joined, and the room must stay
        // unjoined.
        click(call, R.id.ll_imJingyin); // no room was joined: the tap does nothing
        assertFalse(TRTCCloud.sharedInstance(call).inRoom);

        RecorderUI recorder = launch(RecorderUI.class);
        click(recorder, R.id.btn_record);
        refuse(recorder, RecorderPermissionDialog.class, "您需要开启文件存储和录音权限才能使用此功能");
        // After a refusal, a second record tap must show the hint toast again without a new
        // explainer: the latest dialog stays the one from the first tap.
        Dialog explained = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        click(recorder, R.id.btn_record);
        waitFor(() -> "您需要开启文件存储和录音权限才能使用此功能".equals(toast()));
        assertEquals(explained, ShadowDialog.getLatestDialog());
    }

    @Test
    public void webScreensLoadWhatTheyAreGivenAndCallAppReturnOnBack() {
        loginAs("13100000021");
        String page8 = server.host() + "/page/8";
        MWebViewUI banner = open(MWebViewUI.class, "url", page8, "title", "会员中心");
        WebView web = banner.findViewById(R.id.mWebView);
        assertEquals(page8, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        click(banner, R.id.btn_back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(banner.isFinishing());
        shadowOf(web).setCanGoBack(false);
        leaves(banner);

        String noScheme = server.host().substring("http://".length()) + "/page/3";
        AdvertWebUI advert = open(AdvertWebUI.class, "link", noScheme, "title", "服务协议");
        assertEquals("http://" + noScheme, shadowOf((WebView) advert.findViewById(R.id.mWebView)).getLastLoadedUrl());
        leaves(advert);

        // Both classes receive only a title and a keyword, and are expected to end up loading
        // page8.
        for (Class<? extends DictDetailUI> cls : Arrays.asList(DictDetailUI.class, HyzxWebUI.class)) {
            DictDetailUI dict = open(cls, "title", "会员中心", "keyword", "会员中心");
            waitFor(() -> page8.equals(shadowOf((WebView) dict.findViewById(R.id.mWebView)).getLastLoadedUrl()));
            leaves(dict);
        }
    }

    @Test
    public void homeTellsHealthTheFamilyAndAnAlbumErrorReloadsHome() {
        ownFamily("13100000031");
        photo();
        launch(MainUI.class);
        HealthUI health = launch(HealthUI.class);
        HomeUI home = homeTab();
        waitFor(() -> userChange(health).equals("王0031的健康数据"));
        click(health, R.id.ll_userChange);
        Intent choose = shadowOf(health).getNextStartedActivity();
        assertEquals(DeviceUserChoiceUI.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("adminUserFlage", false));

        click(home, R.id.btn_albumMore);
        AlbumMainUI album = next(home, AlbumMainUI.class);
        RecyclerView days = album.findViewById(R.id.xrv_album);
        waitFor(() -> days.getChildCount() > 0 && days.getChildAt(0).findViewById(R.id.mrv_item) != null);
        click(((RecyclerView) days.getChildAt(0).findViewById(R.id.mrv_item)).getChildAt(0));
        AlbumDetailUI detail = next(album, AlbumDetailUI.class);

        // Removing the membership under the store's lock leaves no family for this user, so the
        // like on the photo detail is expected to fail; both album screens then close and Home and
        // Health fall back to their empty labels.
        synchronized (server.store()) {
            server.store().table("familyMember").removeAll(server.store().findAll("familyMember", "familyId", family.get("id")));
        }
        click(detail.findViewById(R.id.mViewPager).findViewById(R.id.iv_like));
        waitFor(() -> detail.isFinishing() && album.isFinishing());
        waitFor(() -> "暂无家庭数据".equals(((TextView) home.findViewById(R.id.tv_familyChange)).getText().toString()));
        assertEquals("暂无使用者", userChange(health));
    }

    /** Logs the phone in as admin of a new family 王<phone end> with its elderly member and devices of these types. */
    private void ownFamily(String phone, String... deviceTypes) {
        // Names use the phone's last four digits: 13100000011 gives 王0011, localPhone "1390" plus
        // substring(4) gives 13900000011, and a type 4 device gets imei 86413100000011.
        user = loginAs(phone);
        Store store = server.store();
        // The inserts are made while holding the store's monitor, so code that also locks the
        // store sees the family, membership, wearer and devices together.
        synchronized (store) {
            family = row("family", "name", "王" + phone.substring(7), "adminUserId", user.getIntValue("id"),
                    "serviceEndDate", "2026-12-31", "createDate", Store.now());
            row("familyMember", "familyId", family.getIntValue("id"), "userId", user.getIntValue("id"), "adminUser", 1,
                    "urgentUser", 0, "joinTypeCn", "创建家庭", "joinDate", Store.now());
            JSONObject wearer = row("wearer", "familyId", family.getIntValue("id"), "name", "王" + phone.substring(7), "sex", "0");
            for (String type : deviceTypes) {
                row("device", "imei", "86" + type + phone, "productType", type, "productName", "设备" + type,
                        "photoUrl", store.fileUrl("device" + type + ".png"), "localPhone", "1390" + phone.substring(4),
                        "customTel", "0", "electric", "85", "activateStatus", "1", "familyId", family.getIntValue("id"),
                        "memberId", wearer.getIntValue("id"), "activateDate", Store.now(), "bindTime", Store.now(),
                        "lastOnlineDate", Store.now(), "installPosition", "卧室", "openDisturb", "0", "openRescue", "0",
                        "openYm", "0", "oneTouchCall", "");
            }
        }
    }

    /**
     * Adds one album photo for the family, which the third test opens through the album screens.
     */
    private void photo() {
        row("album", "familyId", family.getIntValue("id"), "userId", user.getIntValue("id"), "key", "avatar.png",
                "url", server.store().fileUrl("avatar.png"), "createDate", Store.now());
    }

    /**
     * Reads the arguments as name and value pairs, and a trailing name with no value is skipped;
     * JSONObject(true) keeps insertion order, and the row returned by insert is used by callers
     * for its id.
     */
    private JSONObject row(String table, Object... keyValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return server.store().insert(table, row);
    }

    /** The app after login on its Home tab, once the family is shown (Robolectric's TabHost starts no tab, so it is launched here). */
    private HomeUI home() {
        launch(MainUI.class);
        return homeTab();
    }

    /**
     * Waits until the family label starts with the family's name, so callers act only after Home
     * has loaded the family.
     */
    private HomeUI homeTab() {
        HomeUI home = launch(HomeUI.class);
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_familyChange)).getText().toString().startsWith(family.getString("name")));
        return home;
    }

    /**
     * Waits for the device list, then returns the first row whose texts include the product name,
     * for example "设备4"; an AssertionError follows if no row has it.
     */
    private static View deviceRow(HomeUI home, String productName) {
        RecyclerView devices = home.findViewById(R.id.mrv_device);
        waitFor(() -> devices.getChildCount() > 0);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (texts(devices.getChildAt(i)).contains(productName)) return devices.getChildAt(i);
        }
        throw new AssertionError(productName + " not on Home");
    }

    /** The explainer the screen shows: its button asks the system, which is refused; the screen then shows the hint. */
    private static void refuse(Activity screen, Class<? extends Dialog> explainer, String hint) {
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), explainer.isInstance(shown) && shown.isShowing());
        click(shown.findViewById(R.id.btn_enter));
        assertFalse(shown.isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Every requested permission is answered as denied, and the rationale flags are set as the
        // system sets them after a refusal.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        for (String permission : asked.requestedPermissions) { // as the system marks a refusal
            shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Started activities and toasts are cleared first, so the checks after this call see only
        // what the refusal caused.
        shadowOf(screen).clearNextStartedActivities();
        ShadowToast.reset();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        waitFor(() -> ShadowToast.showedToast(hint));
    }

    /** A screen started with the extras its callers hand it (name, value...). */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Back on the title bar with no earlier page: the page is told (App.appreturn()) and the screen closes. */
    private static void leaves(Activity screen) {
        click(screen, R.id.btn_back);
        assertEquals("javascript:App.appreturn();", shadowOf((WebView) screen.findViewById(R.id.mWebView)).getLastEvaluatedJavascript());
        assertTrue(screen.isFinishing());
    }

    /**
     * Text of the Health screen's user-change label, which the third test compares with the wearer
     * line and the empty state.
     */
    private static String userChange(HealthUI health) {
        return ((TextView) health.findViewById(R.id.tv_userChange)).getText().toString();
    }
}
