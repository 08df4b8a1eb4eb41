// Stand-in of the app's backend: the Home tab's device endpoints (HomeNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Devices, their wearers (elderly members) and their settings. Table "device" (seeded): {id, imei,
 * productType, productName, photoUrl, localPhone, customTel, electric, activateStatus ("0" free,
 * "1" bound), familyId, memberId (wearer), activateDate, bindTime, lastOnlineDate,
 * installPosition, openDisturb, openRescue, openYm, oneTouchCall (text shown), oneTouch
 * ({familyUserId, inviteId, touchCallType})}; table "wearer": {id, familyId, name, sex,
 * remarkName, realName, idcard, sparePhone, province, city, county, address}. Settings: table
 * "quietSet" {deviceId, startDate, endDate ("HH:mm"), state}, table "noticeSet" {deviceId and the
 * six switches of NoticeSetBean, "1" on}, table "whhm" {imei, key, phone, sort} (a key's numbers in
 * sort order, the pinned one first).
 */
public class DeviceApi {
    /** The switches of a device's notice settings (NoticeSetBean's fields, the types changeDeviceNoticeSetData takes). */
    private static final List<String> NOTICES = Arrays.asList("rcgb", "ztyctx", "ddltx", "jtcy", "tqzx", "yytx");
    private static final String[] WEARER_FIELDS = {"remarkName", "realName", "idcard", "sparePhone", "province",
            "city", "county", "address"};

    static void register(Api api) {
        api.register("getFamilyDeviceList", DeviceApi::familyDevices);
        api.register("getFamilyDeviceInfo", c -> info(c, device(c, c.param("equipmentId"))));
        api.register("getDeviceInfoByCode", DeviceApi::infoByCode);
        api.register("putDeviceBindUserData", DeviceApi::bind);
        api.register("putDeviceApplyData", DeviceApi::apply);
        api.register("putDeviceUnBindUserData", DeviceApi::unbind);
        api.register("putDeviceChangeBindData", DeviceApi::changeBind);
        api.register("putChangeDeviceLocateData", DeviceApi::locate);
        api.register("putChangeDevicePhoneData", DeviceApi::phone);
        api.register("updateUserJjjyfwData", DeviceApi::rescue);
        api.register("getDeviceQuietSetData", DeviceApi::quiet);
        api.register("changeDeviceQuietSetData", DeviceApi::changeQuiet);
        api.register("getDeviceNoticeSetData", DeviceApi::notice);
        api.register("changeDeviceNoticeSetData", DeviceApi::changeNotice);
        api.register("getDeviceYjhjszList", DeviceApi::oneTouchList);
        api.register("putChangeDeviceYjhjszData", DeviceApi::changeOneTouch);
        api.register("getWhhmSetInfoData", DeviceApi::whhm);
        api.register("putAddWhhmKeyPhoneData", DeviceApi::addWhhm);
        api.register("putDeleteWhhmKeyPhoneData", DeviceApi::deleteWhhm);
        api.register("putTopWhhmKeyPhoneData", DeviceApi::topWhhm);
        api.register("getDeviceUserByFid", DeviceApi::wearers);
        api.register("getDeviceUserInfo", c -> wearerView(wearer(c, c.param("id"))));
        api.register("putAddDeviceUserData", DeviceApi::addWearer);
    }

    private static JSONObject device(Api.Call c, String id) {
        JSONObject device = c.store.find("device", id);
        if (device == null) {
            throw Api.fail("设备不存在");
        }
        return device;
    }

    private static JSONObject deviceByImei(Api.Call c, String imei) {
        JSONObject device = c.store.findBy("device", "imei", imei);
        if (device == null) {
            throw Api.fail("设备不存在，请核对设备识别码");
        }
        return device;
    }

    private static JSONObject wearer(Api.Call c, String id) {
        JSONObject wearer = c.store.find("wearer", id);
        if (wearer == null) {
            throw Api.fail("使用者不存在");
        }
        return wearer;
    }

    private static String text(JSONObject row, String key) {
        String value = row.getString(key);
        return value == null ? "" : value;
    }

    private static boolean bound(JSONObject device) {
        return "1".equals(device.getString("activateStatus"));
    }

    /** The devices bound to the family, as [DeviceListBean]. */
    private static Object familyDevices(Api.Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject device : c.store.findAll("device", "familyId", c.param("fId"))) {
            if (!bound(device)) {
                continue;
            }
            JSONObject wearer = c.store.find("wearer", device.get("memberId"));
            JSONObject item = new JSONObject(true);
            item.put("id", device.getIntValue("id"));
            item.put("imei", text(device, "imei"));
            item.put("productType", text(device, "productType"));
            item.put("productName", text(device, "productName"));
            item.put("memberName", wearer == null ? "" : text(wearer, "name"));
            item.put("remarkName", wearer == null ? "" : text(wearer, "remarkName"));
            item.put("position", text(device, "installPosition"));
            item.put("photoUrl", text(device, "photoUrl"));
            item.put("electric", text(device, "electric"));
            list.add(item);
        }
        return list;
    }

    /** A device with its family and wearer, as DeviceInfoBean. */
    private static Object info(Api.Call c, JSONObject device) {
        JSONObject family = bound(device) ? c.store.find("family", device.get("familyId")) : null;
        JSONObject wearer = bound(device) ? c.store.find("wearer", device.get("memberId")) : null;
        JSONObject info = new JSONObject(true);
        info.put("id", device.getIntValue("id"));
        info.put("imei", text(device, "imei"));
        info.put("activateStatus", text(device, "activateStatus"));
        info.put("familyId", family == null ? "" : family.getString("id"));
        info.put("familyName", family == null ? "" : text(family, "name"));
        info.put("memberId", wearer == null ? 0 : wearer.getIntValue("id"));
        info.put("memberName", wearer == null ? "" : text(wearer, "name"));
        info.put("remarkName", wearer == null ? "" : text(wearer, "remarkName"));
        for (String key : new String[]{"activateDate", "bindTime", "lastOnlineDate", "localPhone", "customTel",
                "installPosition", "productType", "productName", "photoUrl", "electric", "openDisturb", "openRescue",
                "openYm", "oneTouchCall"}) {
            info.put(key, text(device, key));
        }
        return info;
    }

    /** The device with that IMEI (typed or scanned), so the app can bind it or apply to its family. */
    private static Object infoByCode(Api.Call c) {
        return info(c, deviceByImei(c, c.param("equipmentNo")));
    }

    /** Binds a free device to the family and one of its wearers. */
    private static Object bind(Api.Call c) {
        JSONObject device = device(c, c.param("id"));
        if (bound(device)) {
            throw Api.fail("该设备已被绑定");
        }
        JSONObject wearer = wearer(c, c.param("memberId"));
        if (!wearer.getString("familyId").equals(c.param("familyId"))) {
            throw Api.fail("使用者不在该家庭中");
        }
        String now = Store.now();
        device.put("activateStatus", "1");
        device.put("familyId", wearer.getIntValue("familyId"));
        device.put("memberId", wearer.getIntValue("id"));
        device.put("activateDate", now);
        device.put("bindTime", now);
        return "";
    }

    /**
     * Asks to join the family that holds the device (familyId, deviceId = the IMEI): a
     * type-5 message to that family's admin, who decides it (putSqjrFamilyAudit).
     */
    private static Object apply(Api.Call c) {
        JSONObject device = deviceByImei(c, c.param("deviceId"));
        JSONObject family = c.store.find("family", c.param("familyId"));
        if (family == null || !bound(device) || !family.getString("id").equals(device.getString("familyId"))) {
            throw Api.fail("该设备不属于此家庭");
        }
        for (JSONObject member : c.store.findAll("familyMember", "familyId", family.get("id"))) {
            if (member.getIntValue("userId") == c.userId()) {
                throw Api.fail("您已经在该家庭中了");
            }
        }
        String content = text(c.user, "userName") + "（" + text(c.user, "phone") + "）通过设备" + text(device, "productName")
                + "申请加入“" + text(family, "name") + "的家”";
        JSONObject message = HomeApi.addMessage(c.store, family.getIntValue("adminUserId"), "5", content, family.getIntValue("id"));
        message.put("applicantUserId", c.userId());
        message.put("imei", text(device, "imei"));
        return "";
    }

    /** Frees the device from its family and wearer, with the family's settings of it. */
    private static Object unbind(Api.Call c) {
        JSONObject device = device(c, c.param("id"));
        device.put("activateStatus", "0");
        for (String key : new String[]{"familyId", "memberId", "activateDate", "bindTime", "oneTouch"}) {
            device.remove(key);
        }
        device.put("installPosition", "");
        device.put("oneTouchCall", "");
        return "";
    }

    /** Gives the device another wearer of its family. */
    private static Object changeBind(Api.Call c) {
        JSONObject device = device(c, c.param("equipmentId"));
        JSONObject wearer = wearer(c, c.param("memberId"));
        if (!wearer.getString("familyId").equals(device.getString("familyId"))) {
            throw Api.fail("使用者不在该家庭中");
        }
        device.put("memberId", wearer.getIntValue("id"));
        return "";
    }

    /** The device's install location. */
    private static Object locate(Api.Call c) {
        device(c, c.param("equipmentId")).put("installPosition", c.param("position"));
        return "";
    }

    /** The device's SIM number, once the voice code sent to that number is given back. */
    private static Object phone(Api.Call c) {
        JSONObject device = device(c, c.param("id"));
        String code = c.param("code");
        if (code.isEmpty() || !code.equals(c.store.smsCode(c.param("phone")))) {
            throw Api.fail("验证码错误");
        }
        device.put("localPhone", c.param("phone"));
        return "";
    }

    /** The wearer's rescue-service profile (id = wearer id); opens the service on the wearer's devices. */
    private static Object rescue(Api.Call c) {
        JSONObject wearer = wearer(c, c.param("id"));
        for (String key : new String[]{"realName", "idcard", "sparePhone", "province", "city", "county", "address"}) {
            wearer.put(key, c.param(key));
        }
        for (JSONObject device : c.store.findAll("device", "memberId", wearer.get("id"))) {
            device.put("openRescue", "1");
        }
        return "";
    }

    /** The device's quiet hours, as QuietSetBean (made on first read: 22:00-07:00, off). */
    private static Object quiet(Api.Call c) {
        JSONObject device = device(c, c.param("equipmentId"));
        JSONObject set = c.store.findBy("quietSet", "deviceId", device.get("id"));
        if (set == null) {
            set = new JSONObject(true);
            set.put("deviceId", device.getIntValue("id"));
            set.put("startDate", "22:00");
            set.put("endDate", "07:00");
            set.put("state", "1".equals(device.getString("openDisturb")) ? "1" : "0");
            c.store.insert("quietSet", set);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("id", set.getIntValue("id"));
        bean.put("state", set.getString("state"));
        bean.put("startDate", set.getString("startDate"));
        bean.put("endDate", set.getString("endDate"));
        return bean;
    }

    /** Changes quiet hours (id = the setting's id); the device's openDisturb follows the state. */
    private static Object changeQuiet(Api.Call c) {
        JSONObject set = c.store.find("quietSet", c.param("id"));
        if (set == null) {
            throw Api.fail("勿扰设置不存在");
        }
        set.put("startDate", c.param("startDate"));
        set.put("endDate", c.param("endDate"));
        set.put("state", c.param("state"));
        device(c, set.getString("deviceId")).put("openDisturb", "1".equals(c.param("state")) ? "1" : "0");
        return "";
    }

    private static JSONObject noticeSet(Api.Call c, JSONObject device) {
        JSONObject set = c.store.findBy("noticeSet", "deviceId", device.get("id"));
        if (set == null) {
            set = new JSONObject(true);
            set.put("deviceId", device.getIntValue("id"));
            for (String notice : NOTICES) {
                set.put(notice, "1");
            }
            c.store.insert("noticeSet", set);
        }
        return set;
    }

    /** The device's six notice switches, as NoticeSetBean (all on at first). */
    private static Object notice(Api.Call c) {
        JSONObject set = noticeSet(c, device(c, c.param("equipmentId")));
        JSONObject bean = new JSONObject(true);
        for (String notice : NOTICES) {
            bean.put(notice, set.getString(notice));
        }
        return bean;
    }

    /** Sets one notice switch (id = device id, type = the switch, value "1"/"0"). */
    private static Object changeNotice(Api.Call c) {
        if (!NOTICES.contains(c.param("type"))) {
            throw Api.fail("通知类型错误");
        }
        noticeSet(c, device(c, c.param("id"))).put(c.param("type"), c.param("value"));
        return "";
    }

    /**
     * Whom the device's one-touch key calls (no "onetouch" while unset), and who can be
     * chosen: the family's members (touchType "1") and the people invited to it (touchType "2",
     * with their invitation id).
     */
    private static Object oneTouchList(Api.Call c) {
        JSONObject device = device(c, c.param("equipmentId"));
        JSONArray list = new JSONArray();
        for (JSONObject member : c.store.findAll("familyMember", "familyId", device.get("familyId"))) {
            JSONObject user = c.store.find("user", member.get("userId"));
            JSONObject item = new JSONObject(true);
            item.put("userId", user.getIntValue("id"));
            item.put("inviteId", 0);
            item.put("touchType", "1");
            item.put("userName", text(user, "userName"));
            item.put("remarkName", remarkName(c, user.get("id")));
            item.put("phone", text(user, "phone"));
            item.put("photoUrl", text(user, "photoUrl"));
            item.put("roleName", member.getIntValue("adminUser") == 1 ? "管理员" : "成员");
            list.add(item);
        }
        for (JSONObject invite : c.store.findAll("invite", "familyId", device.get("familyId"))) {
            JSONObject user = c.store.userByPhone(invite.getString("phone"));
            JSONObject item = new JSONObject(true);
            item.put("userId", user == null ? 0 : user.getIntValue("id"));
            item.put("inviteId", invite.getIntValue("id"));
            item.put("touchType", "2");
            item.put("userName", text(invite, "name"));
            item.put("remarkName", remarkName(c, invite.get("id")));
            item.put("phone", text(invite, "phone"));
            item.put("photoUrl", "");
            item.put("roleName", "");
            list.add(item);
        }
        JSONObject oneTouch = device.getJSONObject("oneTouch");
        JSONObject bean = new JSONObject(true);
        if (oneTouch != null) {
            JSONObject current = new JSONObject(true);
            current.put("familyUserId", oneTouch.getIntValue("familyUserId"));
            bean.put("onetouch", current);
        }
        bean.put("dataList", list);
        return bean;
    }

    /** The caller's remark for a user or a pending invitee (table "remark" of HomeApi), or "". */
    private static String remarkName(Api.Call c, Object targetId) {
        for (JSONObject row : c.store.findAll("remark", "userId", c.userId())) {
            if (String.valueOf(targetId).equals(row.getString("targetId"))) {
                return row.getString("remarkName");
            }
        }
        return "";
    }

    /** Sets whom the one-touch key calls; the device's oneTouchCall shows the name and phone. */
    private static Object changeOneTouch(Api.Call c) {
        JSONObject device = device(c, c.param("equipmentId"));
        String name;
        String phone;
        if ("2".equals(c.param("touchCallType"))) {
            JSONObject invite = c.store.find("invite", c.param("inviteId"));
            if (invite == null) {
                throw Api.fail("邀请不存在");
            }
            name = text(invite, "name");
            phone = text(invite, "phone");
        } else {
            JSONObject user = c.store.find("user", c.param("familyUserId"));
            if (user == null) {
                throw Api.fail("用户不存在");
            }
            name = text(user, "userName");
            phone = text(user, "phone");
        }
        JSONObject oneTouch = new JSONObject(true);
        oneTouch.put("familyUserId", Integer.parseInt(c.param("familyUserId")));
        oneTouch.put("inviteId", c.param("inviteId"));
        oneTouch.put("touchCallType", c.param("touchCallType"));
        device.put("oneTouch", oneTouch);
        device.put("oneTouchCall", name + " " + phone);
        return "";
    }

    private static List<JSONObject> keyPhones(Api.Call c, String imei, String key) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : c.store.findAll("whhm", "imei", imei)) {
            if (key == null || key.equals(row.getString("key"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONObject keyPhone(Api.Call c) {
        for (JSONObject row : keyPhones(c, c.param("imei"), c.param("key"))) {
            if (c.param("phone").equals(row.getString("phone"))) {
                return row;
            }
        }
        return null;
    }

    /** The device's key-to-number list {dataList: [{key, phone}]}, by key, each key's pinned number first. */
    private static Object whhm(Api.Call c) {
        List<JSONObject> rows = keyPhones(c, deviceByImei(c, c.param("imei")).getString("imei"), null);
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("key"))
                .thenComparing(row -> row.getIntValue("sort")));
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject item = new JSONObject(true);
            item.put("key", row.getString("key"));
            item.put("phone", row.getString("phone"));
            list.add(item);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("dataList", list);
        return bean;
    }

    /** Adds a number to a key, after the key's other numbers. */
    private static Object addWhhm(Api.Call c) {
        deviceByImei(c, c.param("imei"));
        if (keyPhone(c) != null) {
            throw Api.fail("该按键已有此号码");
        }
        int sort = 0;
        for (JSONObject row : keyPhones(c, c.param("imei"), c.param("key"))) {
            sort = Math.max(sort, row.getIntValue("sort") + 1);
        }
        JSONObject row = new JSONObject(true);
        row.put("imei", c.param("imei"));
        row.put("key", c.param("key"));
        row.put("phone", c.param("phone"));
        row.put("sort", sort);
        c.store.insert("whhm", row);
        return "";
    }

    /** Removes a number from a key. */
    private static Object deleteWhhm(Api.Call c) {
        JSONObject row = keyPhone(c);
        if (row == null) {
            throw Api.fail("号码不存在");
        }
        c.store.delete("whhm", row.get("id"));
        return "";
    }

    /** Puts a number first among its key's numbers. */
    private static Object topWhhm(Api.Call c) {
        JSONObject row = keyPhone(c);
        if (row == null) {
            throw Api.fail("号码不存在");
        }
        int sort = 0;
        for (JSONObject other : keyPhones(c, c.param("imei"), c.param("key"))) {
            sort = Math.min(sort, other.getIntValue("sort") - 1);
        }
        row.put("sort", sort);
        return "";
    }

    /** A wearer as DeviceUserBean. */
    private static JSONObject wearerView(JSONObject wearer) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", wearer.getIntValue("id"));
        bean.put("familyId", wearer.getIntValue("familyId"));
        bean.put("name", text(wearer, "name"));
        bean.put("sex", text(wearer, "sex"));
        for (String key : WEARER_FIELDS) {
            bean.put(key, text(wearer, key));
        }
        return bean;
    }

    /** The family's wearers, as [DeviceUserBean]. */
    private static Object wearers(Api.Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject wearer : c.store.findAll("wearer", "familyId", c.param("fId"))) {
            list.add(wearerView(wearer));
        }
        return list;
    }

    /** Adds a wearer (name, sex) to the family. */
    private static Object addWearer(Api.Call c) {
        JSONObject family = c.store.find("family", c.param("familyId"));
        if (family == null) {
            throw Api.fail("家庭不存在");
        }
        JSONObject wearer = new JSONObject(true);
        wearer.put("familyId", family.getIntValue("id"));
        wearer.put("name", c.param("name"));
        wearer.put("sex", c.param("sex"));
        for (String key : WEARER_FIELDS) {
            wearer.put(key, "");
        }
        c.store.insert("wearer", wearer);
        return "";
    }
}
