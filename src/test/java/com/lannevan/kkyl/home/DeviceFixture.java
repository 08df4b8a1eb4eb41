package com.lannevan.kkyl.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.home.DeviceInfoUI;
import com.lannevan.kkyl.ui.main.HomeUI;


/** What the device tests share: families, wearers and devices in the stand-in, and the Home tab. */
abstract class DeviceFixture extends AppTest {
    /**
     * Static, so it keeps counting across tests in one JVM, and every device gets its own imei and
     * localPhone.
     */
    private static int lastImei = 0;

    /** A family whose admin is the user with that phone (created if new), as the family screens make one. */
    protected JSONObject familyOf(String phone) {
        // Reuses the user if one with that phone already exists, so two calls with the same phone
        // give the same admin.
        JSONObject user = server.store().userByPhone(phone);
        if (user == null) {
            user = server.login(phone);
        }
        return familyOf(user, user.getString("userName"));
    }

    protected JSONObject wearer(JSONObject family, String name) {
        JSONObject wearer = new JSONObject(true);
        wearer.put("familyId", family.getIntValue("id"));
        wearer.put("name", name);
        wearer.put("sex", "0");
        // Every optional field is an empty string rather than absent.
        for (String key : new String[]{"remarkName", "realName", "idcard", "sparePhone", "province", "city", "county", "address"}) {
            wearer.put(key, "");
        }
        return server.store().insert("wearer", wearer);
    }

    /** A new, unbound device of that product type (2 to 6), as the seed holds them. */
    protected JSONObject device(String productType, String productName) {
        JSONObject device = new JSONObject(true);
        // 8613600 plus eight digits, e.g. 861360000000001 for the first device.
        device.put("imei", String.format("8613600%08d", ++lastImei));
        device.put("productType", productType);
        device.put("productName", productName);
        device.put("photoUrl", server.host() + "/file/device" + productType + ".png");
        // Eleven digits, e.g. 13900000001, only while the counter stays at or below 9999.
        device.put("localPhone", "1390000" + String.format("%04d", lastImei));
        // Types 4 and 5 get customTel and openYm set to 1; the others get 0.
        boolean phoneType = "4".equals(productType) || "5".equals(productType);
        device.put("customTel", phoneType ? "1" : "0");
        device.put("electric", "80");
        device.put("activateStatus", "0");
        device.put("lastOnlineDate", "2024-06-03 20:00:00");
        device.put("installPosition", "");
        device.put("openDisturb", "0");
        device.put("openRescue", "0");
        device.put("openYm", phoneType ? "1" : "0");
        device.put("oneTouchCall", "");
        return server.store().insert("device", device);
    }

    protected JSONObject bound(JSONObject device, JSONObject wearer) {
        // The binding fields change together under the store's lock, so nothing locking the store
        // sees half a binding.
        synchronized (server.store()) {
            device.put("activateStatus", "1");
            device.put("familyId", wearer.getIntValue("familyId"));
            device.put("memberId", wearer.getIntValue("id"));
            device.put("activateDate", Store.now());
            device.put("bindTime", Store.now());
        }
        return device;
    }

    /**
     * Opens the Home tab (MainUI's default tab) as MainUI starts it, and returns it once its
     * members (which tell whether the user is the admin) and that many device rows are in.
     */
    protected HomeUI home(int rows) {
        HomeUI home = launch(HomeUI.class);
        // Waiting for only the device rows is not enough: the row count of 0 holds before anything
        // has loaded.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mrv_user)).getChildCount() > 1
                && devices(home).getChildCount() == rows);
        return home;
    }

    /** Opens the details of the device in that row of the Home tab, once they are in. */
    protected static DeviceInfoUI info(HomeUI home, int row) {
        click(devices(home).getChildAt(row).findViewById(R.id.btn_more));
        DeviceInfoUI info = next(home, DeviceInfoUI.class);
        // An empty imei field means the details have not arrived yet.
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_imei)).length() > 0);
        return info;
    }

    /** Hands what the finished screen set to the screen that started it, as Android does on return. */
    protected static void returnTo(Activity parent, Activity child) {
        // Only a finished screen has a final result to hand over.
        assertTrue(child.isFinishing());
        // The child's own intent stands in as the request, so this works even after the
        // started-activity queue has been read.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    protected static RecyclerView devices(HomeUI home) {
        return (RecyclerView) home.findViewById(R.id.mrv_device);
    }
}
