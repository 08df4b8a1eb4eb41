package com.lannevan.kkyl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.ui.main.SplashUI;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.utils.DataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J1 start and privacy consent, J2 login. */
public class StartTest extends AppTest {

    @Test
    public void j1FirstStartAsksConsentThenShowsLogin() {
        SplashUI splash = launch(SplashUI.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy.findViewById(R.id.btn_enter));
        LoginUI login = next(splash, LoginUI.class);
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void j2LoginWithTheSentCodeOpensHome() {
        DataUtil.setBooleanData("firstRun", false);
        LoginUI login = next(launch(SplashUI.class), LoginUI.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        click(login, R.id.tv_code);
        waitFor(() -> server.lastCode("13900000009") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode("13900000009"));
        click(login, R.id.ll_protocol);
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainUI main = next(login, MainUI.class);
        assertEquals("13900000009", DataUtil.getStringData("userPhone", ""));
        assertTrue(DataUtil.getStringData("token", "").length() > 0);
        assertTrue(main.findViewById(R.id.rb_main_home).isShown());
    }
}
