/*
 * Drives the profile tab and every screen reached from it under Robolectric, checking both the
 * views and the records kept by the in-process server that the base class provides. Each test logs
 * in with its own phone number and launches MineUI. It then opens a child screen with next and
 * acts on it, and uses returnTo to hand the finished child's result code and intent back to its
 * caller, so the caller refreshes as it would on a device. Tests that edit shared seed data
 * restore it in a finally block, so later tests see the original value.
 */
package com.lannevan.kkyl.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.dialog.HeadPermissionDialog;
import com.lannevan.kkyl.dialog.UpdateDialog;
import com.lannevan.kkyl.ui.main.AreaChoiceOneUI;
import com.lannevan.kkyl.ui.main.AreaChoiceTwoUI;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.ui.main.MineUI;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.ui.mine.AboutUsUI;
import com.lannevan.kkyl.ui.mine.BzyfkUI;
import com.lannevan.kkyl.ui.mine.ChangeNameUI;
import com.lannevan.kkyl.ui.mine.ChangePhoneUI;
import com.lannevan.kkyl.ui.mine.ChangeSexUI;
import com.lannevan.kkyl.ui.mine.FwjlMainUI;
import com.lannevan.kkyl.ui.mine.LogoutUI;
import com.lannevan.kkyl.ui.mine.PushSetUI;
import com.lannevan.kkyl.ui.mine.UserAuthenUI;
import com.lannevan.kkyl.ui.mine.UserInfoUI;
import com.lannevan.kkyl.utils.DataUtil;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/** The Mine tab and the screens it opens. */
public class MineTest extends AppTest {
    /**
     * Set by profile and by tests that launch the tab themselves; logOutEndsTheSession relies on
     * profile having stored it, so it can check that the tab finishes too.
     */
    private MineUI mine;

    @Test
    public void mineShowsTheProfileAndVersion() {
        JSONObject user = loginAs("13900000070");
        // Edits the user under the store's lock, the same lock nicknameChangesEverywhere holds to
        // keep the profile from arriving, so the three fields change together before MineUI asks
        // for them.
        synchronized (server.store()) {
            user.put("sex", "0");
            user.put("provinceCn", "广东省");
            user.put("cityCn", "广州市");
        }
        mine = launch(MineUI.class);
        // Waiting on the phone first means the profile reply has been rendered before the other
        // fields are read.
        waitFor(() -> text(mine, R.id.tv_userPhone).equals("13900000070"));
        // The default nickname ends with the phone's last four digits: 13900000070 gives 0070, and
        // 13900000072 gives 0072 in nicknameChangesEverywhere.
        assertEquals("用户0070", text(mine, R.id.tv_userName));
        // Province and city are joined with a dot.
        assertEquals("广东省.广州市", text(mine, R.id.tv_userArea));
        assertEquals("V1.0.0", text(mine, R.id.tv_version));
        // Sex "0" selects the woman icon; sexChanges shows that 0 is also what the woman choice
        // stores.
        assertEquals(R.mipmap.ic_user_sex_woman, shadowOf(((ImageView) mine.findViewById(R.id.iv_userSex)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void avatarIsPickedCompressedUploadedAndSet() throws Exception {
        // The id keys the upload-token row and begins the stored photo key checked below.
        int id = loginAs("13900000071").getIntValue("id");
        UserInfoUI info = profile("13900000071");
        // The upload later in this test depends on this token row, so the avatar is not tapped
        // until the profile screen has requested it.
        waitFor(() -> server.store().findBy("qiniuToken", "userId", id) != null);
        click(info, R.id.iv_userIco);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof HeadPermissionDialog && ask.isShowing());
        // Confirming the explanation dialog triggers the runtime permission request read back
        // below.
        click(ask.findViewById(R.id.btn_enter));
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        // Robolectric does not answer permission requests, so the grant is applied and the
        // callback is invoked by hand with two granted results (0 is PERMISSION_GRANTED).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        info.onRequestPermissionsResult(shadowOf(info).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});
        // Once granted, the image picker activity is started.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());

        // 600 by 600 random pixels give a large PNG whose re-encoded form is reliably smaller.
        File photo = noisePng(info, 600);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Replies as the picker would, with the chosen paths as a string list under the extra
        // named result.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        waitFor(() -> "头像更新成功".equals(toast()));

        // The stored URL is the server host, then /file/, then the key; cutting that prefix leaves
        // the key.
        String url = server.store().find("user", id).getString("photoUrl");
        String key = url.substring((server.host() + "/file/").length());
        assertTrue(key, key.startsWith("photo/" + id) && key.endsWith(".png"));
        byte[] stored = server.store().file(key);
        // 0xFF 0xD8 opens a JPEG, so the upload was re-encoded even though the key still ends in
        // .png.
        assertTrue(stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);
        // The uploaded bytes must be smaller than the picked file.
        assertTrue(stored.length < photo.length());
    }

    @Test
    public void nicknameChangesEverywhere() {
        loginAs("13900000072");
        mine = launch(MineUI.class);
        UserInfoUI early;
        synchronized (server.store()) { // the profile has not arrived yet: a tap opens nothing
            click(mine, R.id.btn_set);
            // next and the tap also run inside the lock, so UserInfoUI is created and tapped
            // before any profile reply can land.
            early = next(mine, UserInfoUI.class);
            click(early, R.id.tv_nickName);
        }
        // No started intent shows that the tap did nothing while the screen still lacked data.
        assertNull(shadowOf(early).getNextStartedActivity());
        UserInfoUI info = profile("13900000072");
        click(info, R.id.tv_nickName);
        ChangeNameUI edit = next(info, ChangeNameUI.class);
        EditText name = edit.findViewById(R.id.et_content);
        assertEquals("用户0072", name.getText().toString());
        // Whitespace-only input is rejected the same way as empty input.
        name.setText("  ");
        click(edit, R.id.btn_enter);
        assertEquals("内容不能为空", toast());
        name.setText("小明");
        click(edit, R.id.btn_enter);
        // The edit screen finishes on a successful save; returnTo then replays its result so
        // UserInfoUI reloads the name.
        waitFor(edit::isFinishing);
        returnTo(info, edit);
        waitFor(() -> text(info, R.id.tv_nickName).equals("小明"));
        // Back goes through onKeyDown, which has to finish the screen, because returnTo asserts
        // that it is finishing.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(mine, info);
        // MineUI shows the new name only after the profile screen's result reaches it.
        waitFor(() -> text(mine, R.id.tv_userName).equals("小明"));
    }

    @Test
    public void sexChanges() {
        JSONObject user = loginAs("13900000073");
        UserInfoUI info = profile("13900000073");
        // A new user shows 男 before any change.
        assertEquals("男", text(info, R.id.tv_userSex));
        click(info, R.id.tv_userSex);
        ChangeSexUI edit = next(info, ChangeSexUI.class);
        click(edit, R.id.ll_sexWoman);
        click(edit, R.id.btn_enter);
        waitFor(edit::isFinishing);
        // The server record is checked before the result reaches UserInfoUI, so this covers the
        // save itself, apart from the display.
        assertEquals("0", server.store().find("user", user.get("id")).getString("sex"));
        returnTo(info, edit);
        waitFor(() -> text(info, R.id.tv_userSex).equals("女"));
    }

    @Test
    public void regionIsChosenOnTwoScreens() {
        JSONObject user = loginAs("13900000074");
        UserInfoUI info = profile("13900000074");
        click(info, R.id.tv_userArea);
        AreaChoiceOneUI provinces = next(info, AreaChoiceOneUI.class);
        // clickRow waits for the province list to load before tapping the row.
        clickRow(provinces.findViewById(R.id.mrv_area), "广东省");
        AreaChoiceTwoUI cities = next(provinces, AreaChoiceTwoUI.class);
        // The city screen is started with the chosen province's id as an extra.
        assertEquals("440000", cities.getIntent().getStringExtra("provinceId"));
        clickRow(cities.findViewById(R.id.mrv_area), "深圳市");
        // Choosing a city saves at once and closes the city screen, with no confirm button.
        waitFor(cities::isFinishing);
        assertEquals("修改成功", toast());
        // Results are replayed innermost first, city screen to province screen, then province
        // screen to profile, so the profile sees the new region.
        returnTo(provinces, cities);
        returnTo(info, provinces);
        waitFor(() -> text(info, R.id.tv_userArea).equals("广东省.深圳市"));
        // The stored city field holds the city's id, not its name.
        assertEquals("440300", server.store().find("user", user.get("id")).getString("city"));
    }

    @Test
    public void realNameCheckNeedsAValidIdNumber() {
        loginAs("13900000075");
        UserInfoUI info = profile("13900000075");
        assertEquals("未认证", text(info, R.id.tv_userAuthen));
        click(info, R.id.tv_userAuthen);
        UserAuthenUI authen = next(info, UserAuthenUI.class);
        // With both fields empty, the name check fails first.
        click(authen, R.id.btn_authen);
        assertEquals("姓名不能为空", toast());
        ((EditText) authen.findViewById(R.id.et_realName)).setText("张三");
        ((EditText) authen.findViewById(R.id.et_idCard)).setText("110105194912310021");
        // This number is rejected, and the rejection arrives later (hence waitFor), unlike the
        // immediate empty-name toast; the screen stays open.
        click(authen, R.id.btn_authen);
        waitFor(() -> "身份证号码有误".equals(toast()));
        assertFalse(authen.isFinishing());
        ((EditText) authen.findViewById(R.id.et_idCard)).setText("11010519491231002x");
        click(authen, R.id.btn_authen);
        waitFor(authen::isFinishing);
        assertEquals("认证成功", toast());
        returnTo(info, authen);
        waitFor(() -> text(info, R.id.tv_userAuthen).equals("已认证"));
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewNumber() {
        // Registers the target number first, so the first change attempt hits an already
        // registered number.
        server.login("13900002076");
        JSONObject user = loginAs("13900000076");
        UserInfoUI info = profile("13900000076");
        click(info, R.id.tv_userPhone);
        ChangePhoneUI change = next(info, ChangePhoneUI.class);
        EditText phone = change.findViewById(R.id.et_phone);
        EditText code = change.findViewById(R.id.et_code);
        phone.setText("13900002076");
        // Requesting a code starts the countdown shown on tv_code.
        click(change, R.id.tv_code);
        waitFor(() -> "验证码已发出".equals(toast()));
        // Reads the code the server issued for that number.
        code.setText(server.lastCode("13900002076"));
        click(change, R.id.btn_change);
        waitFor(() -> "该手机号已被注册".equals(toast()));

        // Advances Robolectric's clock by the full 60 seconds, and idle runs the due timer
        // callbacks, so the countdown ends and the code button shows its idle label again.
        SystemClock.sleep(60000);
        idle();
        assertEquals("获取验证码", text(change, R.id.tv_code));
        phone.setText("13900001076");
        click(change, R.id.tv_code);
        // No toast is awaited here; a code stored for the new number shows that the request went
        // through.
        waitFor(() -> server.lastCode("13900001076") != null);
        code.setText(server.lastCode("13900001076"));
        click(change, R.id.btn_change);
        waitFor(change::isFinishing);
        assertEquals("13900001076", server.store().find("user", user.get("id")).getString("phone"));
        returnTo(info, change);
        waitFor(() -> text(info, R.id.tv_userPhone).equals("13900001076"));
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        // Keeps the token to check afterwards that the server no longer accepts it.
        String token = loginAs("13900000077").getString("token");
        UserInfoUI info = profile("13900000077");
        click(info, R.id.btn_quite);
        // Confirms the logout dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterBtn));
        waitFor(() -> "用户退出成功，请重新登录".equals(toast()));
        assertEquals("", DataUtil.getStringData("token", ""));
        assertEquals(LoginUI.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // mine is the tab that profile launched; logout finishes it as well as the profile screen,
        // so no screen of the old session stays open.
        assertTrue(info.isFinishing() && mine.isFinishing());
        // After logout, the old token is refused with code 40001.
        assertEquals(40001, server.call("getUserInfoData", token).getIntValue("code"));
    }

    @Test
    public void cancelAccountRemovesIt() {
        loginAs("13900000078");
        UserInfoUI info = profile("13900000078");
        click(info, R.id.btn_logout);
        LogoutUI logout = next(info, LogoutUI.class);
        click(logout, R.id.btn_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ChoiceDialog);
        click(confirm.findViewById(R.id.dialogEnterBtn));
        waitFor(() -> "账号注销成功".equals(toast()));
        // The account row is gone from the server, not only the local token.
        assertNull(server.store().userByPhone("13900000078"));
        assertEquals("", DataUtil.getStringData("token", ""));
        assertEquals(LoginUI.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceRecordsAreListedByTypeAndPaged() {
        JSONObject user = loginAs("13900000079");
        // Sixteen type 1 records, one per day, which is one more than the 15 rows of the first
        // page, plus a single type 2 record.
        for (int i = 1; i <= 16; i++) {
            record(user, "1", String.format("2024-07-%02d 09:00:00", i), "上门服务" + i);
        }
        record(user, "2", "2024-07-20 10:00:00", "救援回访");
        mine = launch(MineUI.class);
        click(mine, R.id.ll_mine_fwjl);
        FwjlMainUI records = next(mine, FwjlMainUI.class);
        RecyclerView first = list(records, 0);
        waitFor(() -> first.getAdapter().getItemCount() == 15);
        // Newest first: the record from day 16 leads the list.
        assertTrue(texts(first).startsWith("2024-07-16"));
        // Scrolling to the last loaded row and then reporting an idle scroll state triggers the
        // next page load, which adds the sixteenth record.
        first.scrollToPosition(14);
        idle();
        first.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> first.getAdapter().getItemCount() == 16);

        // The fourth tab is pager index 3, and it lists the type 2 record.
        click(records, R.id.tv_typeFour);
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.mViewPager)).getCurrentItem());
        waitFor(() -> list(records, 3).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(records, 3)).contains("救援回访"));
        // Page 1 has no matching records and shows its empty view.
        assertEquals(View.VISIBLE, page(records, 1).findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void pushSwitchesAreKeptPerUser() {
        JSONObject user = loginAs("13900000080");
        mine = launch(MineUI.class);
        click(mine, R.id.ll_mine_tssz);
        PushSetUI push = next(mine, PushSetUI.class);
        // Switches show as on once the server's settings have loaded.
        waitFor(() -> icon(push, R.id.iv_systemInfo) == R.mipmap.ic_switch_open);
        // Tapping the row turns video calls off and saves at once.
        click(push, R.id.ll_videoCall);
        waitFor(() -> icon(push, R.id.iv_videoCall) == R.mipmap.ic_switch_off);
        assertEquals("修改成功", toast());
        assertEquals(R.mipmap.ic_switch_open, icon(push, R.id.iv_voiceCall));
        JSONObject set = server.store().findBy("pushSet", "userId", user.get("id"));
        // Each switch is stored as 1 or 0, in the order voice, video, family, system; only
        // videoCall changed.
        assertEquals("1,0,1,1", set.getString("voiceCall") + "," + set.getString("videoCall") + ","
                + set.getString("memberFamily") + "," + set.getString("systemInfo"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        loginAs("13900000081");
        // A 5 KB file in the cache folder makes the size shown at launch non-zero.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5 * 1024]);
        }
        mine = launch(MineUI.class);
        assertFalse(text(mine, R.id.tv_cache).equals("0KB"));
        click(mine, R.id.ll_mine_qchc);
        // Clearing runs synchronously, so the toast, the label and the file are checked with no
        // wait.
        assertEquals("缓存清理完成", toast());
        assertEquals("0KB", text(mine, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckAsksTheServer() {
        loginAs("13900000082");
        mine = launch(MineUI.class);
        click(mine, R.id.ll_mine_jcgx);
        // The server first offers a newer version, so the update dialog opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("你当前的版本是V1.0.0，发现新版本V1.0.1,是否下载新版本？", text(dialog.getWindow().getDecorView(), R.id.updateMessage));
        click(dialog.findViewById(R.id.updateCancelBtn));

        // Setting the seed version to the app's own makes the next check find no update; finally
        // restores it so other tests still get the dialog.
        JSONObject update = server.store().seed.getJSONObject("update");
        update.put("version", "1.0.0");
        try {
            click(mine, R.id.ll_mine_jcgx);
            waitFor(() -> "当前已经是最新版本".equals(toast()));
            // Only the dialog from the first check was ever shown.
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count());
        } finally {
            update.put("version", "1.0.1");
        }
    }

    @Test
    public void helpShowsAnswersAndDialsTheServicePhone() {
        loginAs("13900000083");
        mine = launch(MineUI.class);
        click(mine, R.id.ll_mine_bzyfk);
        BzyfkUI help = next(mine, BzyfkUI.class);
        RecyclerView questions = help.findViewById(R.id.mrv_bzyfk);
        // Waits until both the service phone and all three questions have loaded.
        waitFor(() -> text(help, R.id.tv_phone).equals("400-800-1234") && questions.getChildCount() == 3);
        // Answers start collapsed; tapping a question expands its answer.
        assertFalse(texts(questions).contains("输入或扫描设备背面的IMEI"));
        clickRow(questions, "如何绑定设备？");
        assertTrue(texts(questions).contains("输入或扫描设备背面的IMEI"));
        click(help, R.id.tv_phone);
        Intent dial = shadowOf(help).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() {
        loginAs("13900000084");
        mine = launch(MineUI.class);
        click(mine, R.id.ll_mine_gywm);
        AboutUsUI about = next(mine, AboutUsUI.class);
        // About shows the version without the V prefix used on the Mine tab.
        assertEquals("1.0.0", text(about, R.id.tv_version));
        click(about, R.id.ll_fwxy);
        DictDetailUI page = next(about, DictDetailUI.class);
        assertEquals("服务协议", text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.mWebView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The service agreement is loaded from the server's /page/3.
        assertEquals(server.host() + "/page/3", shadowOf(web).getLastLoadedUrl());
    }

    /** Mine → 编辑资料 (UserInfoUI), once the profile has arrived. */
    private UserInfoUI profile(String phone) {
        mine = launch(MineUI.class);
        click(mine, R.id.btn_set);
        UserInfoUI info = next(mine, UserInfoUI.class);
        // Matching the phone means the profile reply has arrived, so callers can read and tap
        // every field.
        waitFor(() -> text(info, R.id.tv_userPhone).equals(phone));
        return info;
    }

    /** A screen started for a result has closed: its caller gets what it set. */
    private static void returnTo(Activity caller, Activity closed) {
        // Fails if the child has not finished.
        assertTrue(closed.isFinishing());
        // Replays the child's launching intent, result code and data to the caller, which is what
        // the caller's onActivityResult receives.
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        // idle runs the work the caller queued on receiving the result.
        idle();
    }

    /** Clicks the list row that shows the text (once the list shows it). */
    private static void clickRow(RecyclerView list, String text) {
        waitFor(() -> texts(list).contains(text));
        // Scans only the attached children, so the row must be laid out; if none matches, nothing
        // is clicked and the method returns.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
    }

    private void record(JSONObject user, String type, String time, String content) {
        // The true flag makes the object keep its fields in insertion order.
        JSONObject row = new JSONObject(true);
        row.put("userId", user.get("id"));
        row.put("serviceType", type);
        row.put("photoUrl", server.host() + "/file/service.png");
        row.put("serviceTime", time);
        row.put("content", content);
        // Inserted straight into the store, so the list screens find these records when they load.
        server.store().insert("fwjl", row);
    }

    private static View page(FwjlMainUI records, int tab) {
        ViewGroup pager = records.findViewById(R.id.mViewPager);
        // Relies on getItem returning the fragment the pager already shows, since only that
        // fragment has a view.
        Fragment fragment = ((FragmentStatePagerAdapter) ((androidx.viewpager.widget.ViewPager) pager).getAdapter()).getItem(tab);
        return fragment.getView();
    }

    private static RecyclerView list(FwjlMainUI records, int tab) {
        return page(records, tab).findViewById(R.id.xrv_fwjl);
    }

    private static int icon(Activity activity, int id) {
        // Returns the drawable resource the ImageView was given, so icons compare as resource ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        // Searches from the window's decor view; the View overload does the same lookup for
        // dialogs.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A PNG of random pixels (big, so compression has work to do) in the cache folder. */
    private static File noisePng(Activity activity, int side) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(side, side, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Random random = new Random(71);
        // Each pixel gets a random 24-bit colour from 0 to 0xFFFFFF; the fixed seed 71 makes the
        // file identical on every run.
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        File file = new File(activity.getCacheDir(), "picked.png");
        // Written with ImageIO from the JVM that runs the test, not through Android's bitmap
        // classes.
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }
}
