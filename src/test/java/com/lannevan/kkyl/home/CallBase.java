package com.lannevan.kkyl.home;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.utils.DataUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A user with a family, an elderly member and a bound device of one type; the Home tab with its device row. */
public abstract class CallBase extends AppTest {
    protected JSONObject user;
    protected JSONObject device;
    protected String phone;

    /** Logs the phone in as admin of a new family whose member 王<phone end> wears a new device of that type; Home shows that family. */
    protected void ownDevice(String phone, String productType) {
        // Kept for the later hooks: the dialog and the voice-call device use this phone, and so
        // does the channel deviceSends publishes on.
        this.phone = phone;
        user = loginAs(phone);
        Store store = server.store();
        // Held across every insert and the family choice, so nothing else locking the store sees a
        // family without its member, wearer or device.
        synchronized (store) {
            // Family and wearer are both named 王 plus the last four digits of an 11-digit phone,
            // e.g. 13500000551 gives 王0551.
            JSONObject family = row("family", "name", "王" + phone.substring(7), "adminUserId", user.getIntValue("id"),
                    "serviceEndDate", "2026-12-31", "createDate", Store.now());
            row("familyMember", "familyId", family.getIntValue("id"), "userId", user.getIntValue("id"), "adminUser", 1,
                    "urgentUser", 0, "joinTypeCn", "创建家庭", "joinDate", Store.now());
            JSONObject wearer = row("wearer", "familyId", family.getIntValue("id"), "name", "王" + phone.substring(7),
                    "sex", "0");
            // The imei is 8600 plus the phone (860013500000551), and localPhone is 1390 plus
            // digits 5 to 11 (13900000551), so both are distinct for each test phone.
            device = row("device", "imei", "8600" + phone, "productType", productType, "productName", "设备" + productType,
                    "photoUrl", store.fileUrl("device" + productType + ".png"), "localPhone", "1390" + phone.substring(4),
                    "customTel", "0", "electric", "85", "activateStatus", "1", "familyId", family.getIntValue("id"),
                    "memberId", wearer.getIntValue("id"), "activateDate", Store.now(), "bindTime", Store.now(),
                    "lastOnlineDate", Store.now(), "installPosition", "卧室", "openDisturb", "0", "openRescue", "0",
                    "openYm", "0", "oneTouchCall", "");
            // Written by hand as JSON; the name is 王 plus digits, so it needs no escaping.
            DataUtil.setStringData("selectedFamily", "{\"id\":" + family.getIntValue("id") + ",\"name\":\""
                    + family.getString("name") + "\"}");
        }
    }

    /**
     * Takes key, value pairs in order; a trailing key without a value is dropped.
     */
    protected JSONObject row(String table, Object... keyValues) {
        // Ordered, so the row keeps its keys in insertion order.
        JSONObject row = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return server.store().insert(table, row);
    }

    /** The rows of a table that belong to this test's device. */
    protected List<JSONObject> rows(String table) {
        synchronized (server.store()) {
            // Copied while the lock is held, so the caller iterates a list no later insert
            // changes.
            return new ArrayList<>(server.store().findAll(table, "deviceId", device.getIntValue("id")));
        }
    }

    /** The Home tab as MainUI starts it (Robolectric's TabHost starts no tab activity), once it shows the device row. */
    protected HomeUI home() {
        HomeUI home = launch(HomeUI.class);
        // Until the row is in, clickRow would find no child at index 0.
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.mrv_device)).getChildCount() > 0);
        return home;
    }

    /** Taps a button of the (only) device row. */
    protected static void clickRow(HomeUI home, int buttonId) {
        View row = ((ViewGroup) home.findViewById(R.id.mrv_device)).getChildAt(0);
        click(row.findViewById(buttonId));
    }

    /** Waits for that toast (ToastUtil shows its toasts from another thread). */
    protected static void toastShows(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Granted on the application, so every activity's permission check passes.
     */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
