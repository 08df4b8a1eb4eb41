package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.main.HomeUI;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the family and message tests share: other users acting through the stand-in, families, and the Home tab. */
abstract class FamilyFixture extends AppTest {
    protected ActivityController<HomeUI> homeController;

    /** What HomeUI hands the Health tab over the EventBus. */
    public static class Events {
        public final List<FamilyListBean> families = new ArrayList<>();
        public final List<Boolean> adminFlags = new ArrayList<>();

        @Subscribe
        public void family(FamilyListBean bean) {
            families.add(bean);
        }

        @Subscribe
        public void admin(Boolean flag) {
            adminFlags.add(flag);
        }
    }

    protected Store store() {
        return server.store();
    }

    /** Calls an endpoint as that user (as their own phone would) and checks it succeeded. */
    protected JSONObject call(JSONObject user, String endpoint, String... keyValues) {
        JSONObject reply = callFor(user, endpoint, keyValues);
        // The whole reply is the failure message, so a failed call shows what the server said.
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("code"));
        return reply;
    }

    protected JSONObject callFor(JSONObject user, String endpoint, String... keyValues) {
        try {
            return server.call(endpoint, user.getString("token"), keyValues);
        } catch (IOException e) {
            // Wrapped so that tests need not declare IOException.
            throw new AssertionError(e);
        }
    }

    /** The user creates a family with that name; returns its id. */
    protected int createFamily(JSONObject user, String name) {
        call(user, "putAddFamilyData", "name", name);
        // The server changes the store from another thread, so it is read under the store's lock.
        synchronized (store()) {
            List<JSONObject> own = store().findAll("family", "adminUserId", user.getIntValue("id"));
            // A user can admin several families; the family created last is taken as the last one
            // found.
            return own.get(own.size() - 1).getIntValue("id");
        }
    }

    /** The inviter invites the user and the user accepts the invitation message. */
    protected void join(JSONObject user, int familyId, JSONObject inviter) {
        call(inviter, "putAddInviteUserData", "familyId", familyId + "", "phone", user.getString("phone"), "name", "家人");
        call(user, "getHomeUnReadData");
        // A result of "2" accepts the invitation.
        call(user, "putYqjrFamilyAudit", "msgId", invitationMessage(user, familyId).getString("id"), "result", "2");
    }

    /** The latest invitation message the user got for that family. */
    protected JSONObject invitationMessage(JSONObject user, int familyId) {
        JSONObject found = null;
        synchronized (store()) {
            for (JSONObject message : store().findAll("message", "recipientUserId", user.getIntValue("id"))) {
                if ("4".equals(message.getString("type")) && message.getIntValue("familyId") == familyId) {
                    found = message;
                }
            }
        }
        assertNotNull("no invitation message", found);
        return found;
    }

    protected JSONObject membership(int familyId, JSONObject user) {
        synchronized (store()) {
            for (JSONObject row : store().findAll("familyMember", "familyId", familyId)) {
                if (row.getIntValue("userId") == user.getIntValue("id")) {
                    return row;
                }
            }
            return null;
        }
    }

    /**
     * Opens the Home tab (MainUI's default tab) as MainUI starts it, and returns it once the family and
     * its members are in (the user is in a family). Robolectric does not start the activities of a TabActivity's tabs, so the tab
     * is launched by itself with the intent MainUI gives it.
     */
    protected HomeUI home() {
        homeController = Robolectric.buildActivity(HomeUI.class).setup();
        HomeUI home = homeController.get();
        // The grid always ends with an add cell, so more than one child means at least one member
        // has loaded.
        waitFor(() -> members(home).getChildCount() > 1);
        return home;
    }

    /** Back on the Home tab from a screen it started for a result: hands it that screen's result. */
    protected static void back(Activity caller, Activity started) {
        assertTrue(started.isFinishing());
        // The started screen's intent identifies the request, so the caller's result handler
        // receives its code and data.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // Runs the main-looper work the result posted, such as the reload.
        idle();
    }

    protected static String familyName(HomeUI home) {
        return ((TextView) home.findViewById(R.id.tv_familyChange)).getText().toString();
    }

    protected static RecyclerView members(HomeUI home) {
        return home.findViewById(R.id.mrv_user);
    }

    /** The name shown under each member cell of the Home tab, in order ("" for the trailing add cell). */
    protected static List<String> memberNames(HomeUI home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members(home).getChildCount(); i++) {
            TextView name = members(home).getChildAt(i).findViewById(R.id.tv_name);
            names.add(name.isShown() ? name.getText().toString() : "");
        }
        return names;
    }

    /** Taps the member cell whose name starts with that text. */
    protected static void tapMember(HomeUI home, String name) {
        List<String> names = memberNames(home);
        for (int i = 0; i < names.size(); i++) {
            // Matches by prefix, so a name followed by a remark in parentheses still matches.
            if (names.get(i).startsWith(name)) {
                click(members(home).getChildAt(i).findViewById(R.id.iv_icon));
                return;
            }
        }
        throw new AssertionError(name + " not in " + names);
    }

    /** The row of a list whose texts contain that text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    protected static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    protected static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
