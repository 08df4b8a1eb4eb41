/*
 * Covers app start and the main screens under Robolectric against the test server: the consent
 * dialogs on first run, login by SMS code and its refusals, the agreement page, the start log, tab
 * switching, the handling of a refused session, the mine popups, and the logs written when Mine
 * entries open. Tests set preferences through DataUtil and the signed-in user through loginAs,
 * launch a screen, tap and wait for the replies. They then check started intents, toasts, stored
 * preferences and rows in the server store. The popup rows the popup test inserts are removed
 * again in finally.
 */
package com.lannevan.kkyl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.dialog.PrivacyTwoDialog;
import com.lannevan.kkyl.dialog.WindowDialog;
import com.lannevan.kkyl.ui.main.AdvertWebUI;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.ui.main.MineUI;
import com.lannevan.kkyl.ui.main.SplashUI;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.ui.mine.BzyfkUI;
import com.lannevan.kkyl.ui.mine.FwjlMainUI;
import com.lannevan.kkyl.ui.mine.UserInfoUI;
import com.lannevan.kkyl.utils.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Start and privacy consent, login, agreements, start log, tabs, forced re-login, popups, usage logs. */
public class StartTest extends AppTest {

    @Test
    public void firstStartAsksConsentThenShowsLogin() {
        // On first run the splash shows the consent dialog, and entering goes on to LoginUI.
        SplashUI splash = launch(SplashUI.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy.findViewById(R.id.btn_enter));
        LoginUI login = next(splash, LoginUI.class);
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void refusingTwiceEndsTheAppAndAsksAgainNextTime() {
        // Refusing the first dialog brings a second one, and refusing that finishes the splash
        // without starting anything.
        SplashUI splash = launch(SplashUI.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyTwoDialog && again.isShowing());
        click(again.findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // With default true this only checks that firstRun was not stored as false, so consent is
        // asked again at the next start.
        assertTrue(DataUtil.getBooleanData("firstRun", true));
    }

    @Test
    public void loginWithTheSentCodeOpensHome() {
        // Setting firstRun to false skips the consent dialog, so the splash goes straight to
        // login.
        DataUtil.setBooleanData("firstRun", false);
        LoginUI login = next(launch(SplashUI.class), LoginUI.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        // Asking for a code makes the test server record it; the test reads it back and types it
        // in.
        click(login, R.id.tv_code);
        waitFor(() -> server.lastCode("13900000009") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode("13900000009"));
        // ll_protocol ticks the agreement, which login needs before it goes through.
        click(login, R.id.ll_protocol);
        click(login, R.id.btn_login);
        // The next activity starts only after the login reply, so it is peeked for before next
        // takes it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainUI main = next(login, MainUI.class);
        // A successful login stores the phone and a non-empty token.
        assertEquals("13900000009", DataUtil.getStringData("userPhone", ""));
        assertTrue(DataUtil.getStringData("token", "").length() > 0);
        assertTrue(main.findViewById(R.id.rb_main_home).isShown());
    }

    @Test
    public void loginRefusesMissingAgreementAndAWrongCode() {
        LoginUI login = launch(LoginUI.class);
        // The checks run in order: empty phone first, then the missing agreement, and only then
        // the server's code check.
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000010");
        click(login, R.id.tv_code);
        waitFor(() -> "验证码已发出".equals(toast()));
        // Picks whichever of the two fixed codes differs from the sent one, so the entered code is
        // always wrong.
        String wrong = server.lastCode("13900000010").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast());
        click(login, R.id.ll_protocol);
        click(login, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code starts nothing and leaves the token empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", DataUtil.getStringData("token", ""));
    }

    @Test
    public void agreementLinkShowsThePageTheDictionaryNames() {
        LoginUI login = launch(LoginUI.class);
        // The privacy link opens DictDetailUI with the policy title, loading the URL that the
        // server's seed lists under that title in dictTitle.
        click(login, R.id.tv_loginYsxy);
        DictDetailUI page = next(login, DictDetailUI.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.mWebView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.store().seed.getJSONObject("dictTitle").getString("隐私政策"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainUIRecordsTheAppStart() {
        JSONObject user = loginAs("13900000011");
        launch(MainUI.class);
        // MainUI posts a start log for the user with its channel sign and the equipment as
        // Android.
        waitFor(() -> !server.store().findAll("startLog", "userId", user.get("id")).isEmpty());
        JSONObject log = server.store().findBy("startLog", "userId", user.get("id"));
        assertEquals("1.0.0", log.getString("channelSign"));
        assertEquals("Android", log.getString("equipmentSign"));
    }

    @Test
    public void tabsSwitchBetweenHealthHomeAndMine() {
        loginAs("13900000012");
        MainUI main = launch(MainUI.class);
        // MainUI opens on tab2, the home tab; mine is tab4 and health tab1, and only the tapped
        // radio button stays checked.
        assertEquals("tab2", main.getTabHost().getCurrentTabTag());
        click(main, R.id.rb_main_mine);
        assertEquals("tab4", main.getTabHost().getCurrentTabTag());
        click(main, R.id.rb_main_health);
        assertEquals("tab1", main.getTabHost().getCurrentTabTag());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_health)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_main_mine)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
    }

    @Test
    public void aRefusedSessionClearsItAndOpensLogin() {
        loginAs("13900000013");
        // The same phone is logged in again on the server after loginAs, and once MineUI makes its
        // request the test expects the other-device toast, an empty token and LoginUI.
        server.login("13900000013");
        launch(MineUI.class);
        waitFor(() -> "账号在其他设备登录".equals(toast()));
        assertEquals("", DataUtil.getStringData("token", ""));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), intent.getComponent().getClassName());
        // LoginUI is started from the application context, where starting an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Robolectric's TabHost starts no tab activity, so the Mine tab is started here as MainUI
     * starts it, next to MainUI.
     */
    @Test
    public void popupsOpenATabOrAWebPage() {
        // Two mine popups are set up: one jumps in-app to the health tab, the other to a web page
        // with a title.
        JSONObject toTab = window("1", "health", "");
        JSONObject toWeb = window("2", server.host() + "/page/8", "会员中心");
        try {
            loginAs("13900000014");
            MainUI main = launch(MainUI.class);
            ActivityController<MineUI> mine = Robolectric.buildActivity(MineUI.class).setup();
            // The first popup shown is the in-app one, and tapping its cover switches MainUI to
            // tab1.
            WindowDialog first = popup();
            click(first.findViewById(R.id.iv_cover));
            assertEquals("tab1", main.getTabHost().getCurrentTabTag());

            // Each resume of Mine shows the next popup as a new dialog; tapping it starts
            // AdvertWebUI with the link and title extras.
            mine.pause().resume();
            WindowDialog second = popup();
            assertTrue(second != first);
            click(second.findViewById(R.id.iv_cover));
            Intent web = shadowOf(mine.get()).getNextStartedActivity();
            assertEquals(AdvertWebUI.class.getName(), web.getComponent().getClassName());
            assertEquals(server.host() + "/page/8", web.getStringExtra("link"));
            assertEquals("会员中心", web.getStringExtra("title"));

            // A third resume, after two idle passes, shows no new popup, so exactly two
            // WindowDialogs were ever shown.
            mine.pause().resume();
            idle();
            idle();
            assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof WindowDialog).count());
        } finally {
            // The rows are removed in finally, even when an assertion fails, so they do not stay
            // in the window table after this test.
            server.store().table("window").remove(toTab);
            server.store().table("window").remove(toWeb);
        }
    }

    @Test
    public void openingMineEntriesIsLogged() {
        JSONObject user = loginAs("13900000015");
        MineUI mine = launch(MineUI.class);
        // Each Mine entry opened writes one operateLog row, so the count waited for is 3.
        click(mine, R.id.btn_set);
        next(mine, UserInfoUI.class);
        click(mine, R.id.ll_mine_fwjl);
        next(mine, FwjlMainUI.class);
        click(mine, R.id.ll_mine_bzyfk);
        next(mine, BzyfkUI.class);
        waitFor(() -> server.store().findAll("operateLog", "userId", user.get("id")).size() == 3);
        StringBuilder logged = new StringBuilder();
        for (JSONObject log : server.store().findAll("operateLog", "userId", user.get("id"))) {
            logged.append(log.getString("menuName")).append(',').append(log.getString("content")).append(' ');
            assertEquals("Android", log.getString("phoneType"));
        }
        // menuName and content of the three rows appear in the order the entries were opened, and
        // each row is tagged Android.
        assertEquals("4,11 4,9 4,10 ", logged.toString());
    }

    /** A "mine" popup of the stand-in (jumpType 1 = in-app, 2 = web page). */
    private JSONObject window(String jumpType, String jumpPosition, String title) {
        // JSONObject(true) keeps the fields in insertion order.
        JSONObject window = new JSONObject(true);
        window.put("position", "mine");
        window.put("photoUrl", server.host() + "/file/window1.png");
        window.put("jumpType", jumpType);
        window.put("jumpPosition", jumpPosition);
        window.put("title", title);
        window.put("touchEquipmentId", "");
        window.put("touchMemberId", "");
        // The row returned here is the one the popup test later removes from the window table.
        return server.store().insert("window", window);
    }

    private static WindowDialog popup() {
        // The one-element array lets the lambda keep the dialog it saw, since a lambda cannot
        // assign a local; the wait ends when the latest dialog is a showing WindowDialog.
        Dialog[] shown = new Dialog[1];
        waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof WindowDialog && shown[0].isShowing());
        return (WindowDialog) shown[0];
    }
}
