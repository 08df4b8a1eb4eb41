package com.lannevan.kkyl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.stubserver.StubServer;
import com.lannevan.kkyl.utils.DataUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Base of the app's tests: the backend stand-in, a logged-in user, and helpers to drive the real screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    /**
     * Robolectric restarts the clock for each test while AntiShake's static map keeps the earlier
     * tests' clicks, which would drop this test's first clicks on the same ids: forget them. Likewise
     * ButterKnife's debounce flag, whose re-enabling post may have been dropped with the last test's
     * main looper queue.
     */
    @Before
    public void forgetEarlierClicks() throws Exception {
        // Fields are found by name. Renaming lastClicks or enabled breaks every test here with
        // NoSuchFieldException.
        java.lang.reflect.Field clicks = com.lannevan.kkyl.utils.AntiShake.class.getDeclaredField("lastClicks");
        clicks.setAccessible(true);
        ((java.util.Map<?, ?>) clicks.get(null)).clear();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence null as the target.
        enabled.setBoolean(null, true);
    }

    /**
     * Earlier tests' screens are never destroyed, so they stay registered on the static EventBus
     * and would take this test's events (and change them): start each test on a fresh bus.
     */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling the default instance makes the next EventBus.getDefault() build a new bus.
        // Screens from earlier tests stay on the old one.
        bus.set(null, null);
    }

    /** The app's endpoint classes are made once per JVM: point them all at this test's application. */
    @Before
    public void networkOnThisApplication() {
        com.lannevan.kkyl.network.NetworkUtils utils = com.lannevan.kkyl.network.NetworkUtils.getNetworkUtils();
        com.lannevan.kkyl.api.MApplication application = utils.getApplication();
        utils.getMainNetworkUtils().setApplication(application);
        utils.getHomeNetworkUtils().setApplication(application);
        utils.getHealthNetworkUtils().setApplication(application);
        utils.getMineNetworkUtils().setApplication(application);
        utils.getQiNiuNetworkUtils().setApplication(application);
    }

    /** Logs the phone in at the stand-in and stores the session where the app reads it, as LoginUI does. */
    protected JSONObject loginAs(String phone) {
        JSONObject user = server.login(phone);
        DataUtil.setStringData("token", user.getString("token"));
        // A null context makes DataUtil use the application context. These are the keys
        // LoginUtil.quiteUser clears.
        DataUtil.setIntData(null, "userId", user.getIntValue("id"));
        DataUtil.setStringData("userPhone", phone);
        return user;
    }

    /** A family of that name whose admin is the user, as the family screens make one. */
    protected JSONObject familyOf(JSONObject admin, String name) {
        // true gives an ordered JSONObject that keeps fields in insertion order.
        JSONObject family = new JSONObject(true);
        family.put("name", name);
        family.put("adminUserId", admin.getIntValue("id"));
        family.put("serviceEndDate", "2026-12-31");
        family.put("createDate", Store.now());
        server.store().insert("family", family);
        // member reads the family's "id", so the family must carry one once stored.
        member(family, admin, 1);
        return family;
    }

    /** Adds the user to the family, as its admin (1) or a member (0). */
    protected void member(JSONObject family, JSONObject user, int admin) {
        JSONObject member = new JSONObject(true);
        member.put("familyId", family.getIntValue("id"));
        member.put("userId", user.getIntValue("id"));
        member.put("adminUser", admin);
        member.put("urgentUser", 0);
        member.put("joinTypeCn", admin == 1 ? "创建家庭" : "邀请加入");
        member.put("joinDate", Store.now());
        server.store().insert("familyMember", member);
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        // setup() takes the activity through create, start and resume to a visible state.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The intent is taken off the queue, so a second call returns the following start, or
        // fails when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull("no such view", view);
        // idle() advances the clock 1100 ms, past DbOnClickListener's 1000 ms window, so
        // back-to-back clicks are not dropped as double taps. The idle after the click runs what
        // it posted.
        idle();
        view.performClick();
        idle();
    }

    /** Lets the main looper run until the condition holds (HTTP replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Wall time, since the emulated clock moves only when idle() is called.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                // The real sleep lets HTTP threads deliver; idle() then runs the callbacks they
                // posted.
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            // fail() throws an Error, which passes this catch; only exceptions from the condition
            // are wrapped.
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        SystemClock.sleep(1100);
        // Runs every task due on the main looper, including those the sleep brought due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        // null when no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view among view's descendants that shows exactly this text, or null. */
    protected static View withText(View view, String text) {
        // The whole text must match. The search is depth first and returns the first hit in child
        // order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button of that text in the dialog shown last. */
    protected static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was shown, which fails here; a missing button
        // fails in click.
        click(withText(dialog.getWindow().getDecorView(), button));
    }

    /** All texts the view tree shows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view, whether INVISIBLE or GONE, hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each non-empty text ends with a newline, so callers can test for whole lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The number wheels under the view, in layout order (a picker's columns). */
    protected static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        // A picker's own children are not searched further.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}

