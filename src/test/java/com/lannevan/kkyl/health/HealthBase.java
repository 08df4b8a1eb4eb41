package com.lannevan.kkyl.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.main.HealthUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.MainUI;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** MainUI's Health tab, with the Home tab that hands it the family, as the Health tab's tests open it. */
public abstract class HealthBase extends AppTest {
    protected ActivityController<HealthUI> health;
    protected ActivityController<HomeUI> home;

    @After
    public void closeTabs() {
        // Either controller is null when a test fails before openHealthTab assigns it; each open
        // tab is taken through pause, stop and destroy.
        for (ActivityController<?> tab : new ActivityController<?>[]{health, home}) {
            if (tab != null) {
                tab.pause().stop().destroy();
            }
        }
    }

    /** Logs the phone in and makes it the admin of a new family; returns the family. */
    protected JSONObject familyOf(String phone) {
        JSONObject admin = loginAs(phone);
        // The admin's own userName is passed on as the name for the new family's admin.
        return familyOf(admin, admin.getString("userName"));
    }

    protected static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Starts MainUI as after login and opens its Health tab. Robolectric's TabHost starts no tab
     * activity, so the tabs are launched as MainUI starts them: the Health tab first (added
     * first), then Home, shown first, which loads the family and hands it on; then the tap on the
     * Health tab brings that back to the front.
     */
    protected HealthUI openHealthTab() {
        MainUI main = launch(MainUI.class);
        // setup() runs the Health tab through create, start and resume; it is paused at once
        // because it sits behind Home.
        health = Robolectric.buildActivity(HealthUI.class).setup().pause();
        home = Robolectric.buildActivity(HomeUI.class).setup();
        // The tab is tapped while Home is still resumed; only then is Home paused and Health
        // brought back to the front.
        click(main, R.id.rb_main_health);
        home.pause();
        health.resume();
        return health.get();
    }

    /**
     * Hands what {@code from} finished with to {@code to}'s onActivityResult; the Health tab is
     * paused while the started screen shows and resumed after the result, as on a phone.
     */
    protected void result(Activity to, int requestCode, Activity from) {
        // Only the Health tab's lifecycle is driven here; any other receiving screen is left as it
        // is.
        boolean tab = to == health.get();
        if (tab) {
            health.pause();
        }
        try {
            // onActivityResult is protected on Activity, hence the reflection; invoke dispatches
            // to the screen's own override.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(to, requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        } catch (Exception e) {
            // Any failure, including one thrown inside the screen's onActivityResult, fails the
            // test.
            throw new AssertionError(e);
        }
        if (tab) {
            health.resume();
        }
        // Runs the work the result posted, such as reloading the readings.
        idle();
    }
}
