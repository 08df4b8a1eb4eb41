// Stand-in of the app's backend: the Home tab's call, locate, ring and reminder-message endpoints (HomeNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * What the device is asked to do lands in tables the device's side (tests) reads: deviceCall
 * (putCallDeviceData, the caller's number), deviceCommand (putDeviceDqwzData "locate",
 * putDeviceCzsbData "ring"), cameraControl (putHjkkControlData) and trtcRoom (startTrtcSpth and
 * startTrtcHjkk open a room the device joins, putExitTrtcRoomData ends it; the device's own hang-up reaches the
 * app over MQTT, StubServer.publishCall). Reminders are the table deviceMsg; a voice reminder keeps
 * its upload key and is listed as the file's URL (service_host_img_address + key).
 */
public class DeviceCallApi {
    /** The TRTC application (SDKAppID) and its key, which signs each user's userSig. */
    static final String TRTC_APP_ID = "1400000001";
    static final String TRTC_SECRET = "kkyl-stand-in-trtc-secret";

    static void register(Api api) {
        api.register("putCallDeviceData", DeviceCallApi::callDevice);
        api.register("putDeviceDqwzData", c -> command(c, "locate"));
        api.register("putDeviceCzsbData", c -> command(c, "ring"));
        api.register("getDeviceDqwzData", DeviceCallApi::position);
        api.register("getDeviceMsgList", DeviceCallApi::msgList);
        api.register("putUpdateDeviceMsgData", DeviceCallApi::msgStatus);
        api.register("putAddDeviceMsgData", DeviceCallApi::msgAdd);
        api.register("putEditDeviceMsgData", DeviceCallApi::msgEdit);
        api.register("putDeleteDeviceMsgData", DeviceCallApi::msgDelete);
        api.register("getTrtcUserSignData", DeviceCallApi::userSign);
        api.register("startTrtcSpth", c -> openRoom(c, "spth"));
        api.register("startTrtcHjkk", c -> openRoom(c, "hjkk"));
        api.register("putHjkkControlData", DeviceCallApi::cameraControl);
        api.register("putExitTrtcRoomData", DeviceCallApi::exitRoom);
    }

    /** The device with that id, bound to a family the user belongs to; else a refusal. */
    static JSONObject device(Api.Call c, String field, String value) {
        JSONObject device = c.store.findBy("device", field, value);
        if (device == null || device.get("familyId") == null) {
            throw Api.fail("设备不存在或未绑定");
        }
        for (JSONObject member : c.store.findAll("familyMember", "familyId", device.get("familyId"))) {
            if (member.getIntValue("userId") == c.userId()) {
                return device;
            }
        }
        throw Api.fail("您不是该设备所在家庭的成员");
    }

    /** The caller's number is put on the device's allowed list; returns the number to dial (the device's SIM). */
    private static Object callDevice(Api.Call c) {
        JSONObject device = device(c, "id", c.param("id"));
        JSONObject call = new JSONObject(true);
        call.put("deviceId", device.getIntValue("id"));
        call.put("userId", c.userId());
        call.put("phone", c.param("phone"));
        call.put("createDate", Store.now());
        c.store.insert("deviceCall", call);
        return device.getString("localPhone");
    }

    /** A command for the device ("locate": report the position now; "ring": make a sound). */
    private static Object command(Api.Call c, String name) {
        JSONObject device = device(c, "id", c.param("id"));
        JSONObject command = new JSONObject(true);
        command.put("deviceId", device.getIntValue("id"));
        command.put("imei", device.getString("imei"));
        command.put("command", name);
        command.put("userId", c.userId());
        command.put("createDate", Store.now());
        c.store.insert("deviceCommand", command);
        return "";
    }

    /** The device's latest position (DeviceDqwzBean); empty fields when it never reported one. */
    private static Object position(Api.Call c) {
        JSONObject device = device(c, "id", c.param("id"));
        JSONObject latest = null;
        for (JSONObject p : c.store.findAll("position", "imei", device.getString("imei"))) {
            if (latest == null || p.getString("locationUpdateDate").compareTo(latest.getString("locationUpdateDate")) >= 0) {
                latest = p;
            }
        }
        JSONObject wearer = c.store.find("wearer", device.get("memberId"));
        JSONObject bean = new JSONObject(true);
        bean.put("memberName", wearer == null ? "" : wearer.getString("name"));
        bean.put("lon", latest == null ? "" : latest.getString("lon"));
        bean.put("lat", latest == null ? "" : latest.getString("lat"));
        bean.put("locationUpdateDate", latest == null ? "" : latest.getString("locationUpdateDate"));
        bean.put("electric", latest == null ? device.getString("electric") : latest.getString("electric"));
        bean.put("photoUrl", device.getString("photoUrl"));
        return bean;
    }

    /** The device's reminders as [DeviceMsgBean]; a voice one's message is its file URL. */
    private static Object msgList(Api.Call c) {
        JSONObject device = device(c, "id", c.param("equipmentId"));
        JSONArray list = new JSONArray();
        for (JSONObject msg : c.store.findAll("deviceMsg", "equipmentId", device.getIntValue("id"))) {
            JSONObject item = new JSONObject(true);
            item.put("id", msg.getIntValue("id"));
            item.put("type", msg.getString("type"));
            item.put("date", msg.getString("date"));
            item.put("time", msg.getString("time"));
            item.put("frequency", msg.getString("frequency"));
            String message = msg.getString("message");
            item.put("message", "2".equals(msg.getString("type")) && !message.startsWith("http")
                    ? c.store.fileUrl(message) : message);
            item.put("status", msg.getString("status"));
            list.add(item);
        }
        return list;
    }

    /** The reminder with that id, on a device of the user's family. */
    private static JSONObject msg(Api.Call c) {
        JSONObject msg = c.store.find("deviceMsg", c.param("id"));
        if (msg == null) {
            throw Api.fail("该提醒留言不存在");
        }
        device(c, "id", msg.getString("equipmentId"));
        return msg;
    }

    /** Switches a reminder on ("0") or off. */
    private static Object msgStatus(Api.Call c) {
        msg(c).put("status", c.param("status"));
        return "";
    }

    /** A new reminder, on ("0"); message = the text, or the voice file's upload key. */
    private static Object msgAdd(Api.Call c) {
        JSONObject device = device(c, "id", c.param("equipmentId"));
        JSONObject msg = new JSONObject(true);
        msg.put("equipmentId", device.getIntValue("id"));
        for (String key : new String[]{"frequency", "date", "time", "message", "type"}) {
            msg.put(key, c.param(key));
        }
        msg.put("status", "0");
        msg.put("userId", c.userId());
        msg.put("createDate", Store.now());
        c.store.insert("deviceMsg", msg);
        return "";
    }

    /** Changes the fields that were sent. */
    private static Object msgEdit(Api.Call c) {
        JSONObject msg = msg(c);
        for (String key : new String[]{"frequency", "date", "time", "message", "type"}) {
            if (!c.param(key).isEmpty()) {
                msg.put(key, c.param(key));
            }
        }
        return "";
    }

    /** Removes a reminder of that device. */
    private static Object msgDelete(Api.Call c) {
        JSONObject msg = msg(c);
        if (!msg.getString("equipmentId").equals(c.param("equipmentId"))) {
            throw Api.fail("该提醒留言不存在");
        }
        c.store.delete("deviceMsg", msg.getIntValue("id"));
        return "";
    }

    /** The TRTC application id and the user's signature (the TRTC user id is the phone number). */
    private static Object userSign(Api.Call c) {
        JSONObject bean = new JSONObject(true);
        bean.put("appId", TRTC_APP_ID);
        bean.put("userSig", userSig(c.user.getString("phone")));
        bean.put("secertKey", TRTC_SECRET);
        return bean;
    }

    /** HMAC-SHA256 of "appId:userId" with the application key, base64. */
    static String userSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TRTC_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // A UserSig made the way TRTC itself makes one signs the user id, app id, issue time
            // and expiry, and is packed as zlib-compressed JSON in URL-safe base64. This one is
            // only the bare HMAC of "appId:userId", so it carries no expiry and has a different
            // format.
            byte[] sig = mac.doFinal((TRTC_APP_ID + ":" + userId).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a room for the user and the device, which the device is told to join; returns its id. */
    private static Object openRoom(Api.Call c, String kind) {
        JSONObject device = device(c, "id", c.param("equipmentId"));
        JSONObject room = new JSONObject(true);
        room.put("deviceId", device.getIntValue("id"));
        room.put("imei", device.getString("imei"));
        room.put("userId", c.userId());
        room.put("phone", c.user.getString("phone"));
        room.put("type", kind);
        room.put("state", "calling");
        room.put("startDate", Store.now());
        c.store.insert("trtcRoom", room);
        room.put("roomId", kind + "_" + device.getString("imei") + "_" + room.getIntValue("id"));
        return room.getString("roomId");
    }

    /** Turns the device's camera: type "2" starts moving towards direction, "0" stops. */
    private static Object cameraControl(Api.Call c) {
        JSONObject device = device(c, "imei", c.param("imei"));
        JSONObject control = new JSONObject(true);
        control.put("deviceId", device.getIntValue("id"));
        control.put("imei", device.getString("imei"));
        control.put("direction", c.param("direction"));
        control.put("type", c.param("type"));
        control.put("createDate", Store.now());
        c.store.insert("cameraControl", control);
        return "";
    }

    /** The user hangs up: the room ends and the device leaves it. */
    private static Object exitRoom(Api.Call c) {
        JSONObject device = device(c, "id", c.param("equipmentId"));
        List<JSONObject> rooms = c.store.findAll("trtcRoom", "roomId", c.param("roomId"));
        if (rooms.isEmpty() || rooms.get(0).getIntValue("deviceId") != device.getIntValue("id")) {
            throw Api.fail("通话房间不存在");
        }
        rooms.get(0).put("state", "ended");
        rooms.get(0).put("endDate", Store.now());
        return "";
    }
}
