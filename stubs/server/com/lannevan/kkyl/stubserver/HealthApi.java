// Stand-in of the app's backend: the Health endpoints (HealthNetworkUtils) and
// the wearer edits the health screens make (in HomeNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Readings come from the devices: a "record" row {imei, type 1-7, createDate, value (+ highPressure,
 * lowPressure for type 1, sugarType for type 2)} and a "position" row {imei, lat, lon,
 * locationUpdateDate} belong to the wearer the device with that imei is bound to (device.memberId).
 * Types: 1 blood pressure, 2 blood sugar, 3 temperature, 4 heart rate, 5 sleep (hours), 6 steps,
 * 7 blood oxygen.
 */
public class HealthApi {
    /** UserHealthBean's field name of each type (index = type). */
    private static final String[] FIELDS = {"", "bloodPressure", "bloodSugar", "temperature", "heartRate",
            "sleep", "walk", "oxygen"};
    /** How many of the latest readings the chart gets. */
    private static final int CHART_SIZE = 30;

    static void register(Api api) {
        api.register("getUserHealthData", HealthApi::userHealthData);
        api.register("getHealthRecordByType", HealthApi::recordPage);
        api.register("getTopHealthRecord", HealthApi::chartRecords);
        api.register("getDeviceYdgjData", HealthApi::track);
        api.register("putChangeMemberInfoData", HealthApi::changeWearer);
        api.register("putChangeMemberRemarkData", HealthApi::changeWearerRemark);
        api.register("putDeleteMemberData", HealthApi::deleteWearer);
    }

    /** The latest reading of each type with its state (XState text, XStateValue "1" normal), and advice. */
    private static Object userHealthData(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("memberId"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", wearer.getIntValue("id"));
        bean.put("memberId", wearer.getIntValue("id"));
        StringBuilder advice = new StringBuilder();
        boolean any = false;
        for (int type = 1; type < FIELDS.length; type++) {
            List<JSONObject> records = records(call.store, wearer, type);
            String field = FIELDS[type];
            if (records.isEmpty()) {
                bean.put(field, "");
                bean.put(field + "State", "");
                bean.put(field + "StateValue", "");
                bean.put(field + "Date", "");
                continue;
            }
            any = true;
            JSONObject latest = records.get(0);
            String state = state(type, latest);
            bean.put(field, latest.getString("value"));
            bean.put(field + "State", state);
            bean.put(field + "StateValue", "正常".equals(state) ? "1" : "0");
            bean.put(field + "Date", latest.getString("createDate"));
            if (!"正常".equals(state)) {
                advice.append("<p>").append(advice(type, state)).append("</p>");
            }
        }
        if (any && advice.length() == 0) {
            advice.append("<p>各项指标正常，请继续保持良好的生活习惯。</p>");
        }
        bean.put("healthAdvice", advice.toString());
        return bean;
    }

    /** One page (pageCount from 1, pageSize) of the readings of a type, newest first: {"data":[...]}. */
    private static Object recordPage(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("memberId"));
        List<JSONObject> records = records(call.store, wearer, Integer.parseInt(call.param("type")));
        int size = Integer.parseInt(call.param("pageSize"));
        int from = (Integer.parseInt(call.param("pageCount")) - 1) * size;
        List<JSONObject> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, records.size()); i++) {
            page.add(item(records.get(i)));
        }
        JSONObject bean = new JSONObject(true);
        bean.put("data", page);
        return bean;
    }

    /** The latest readings of a type for the chart, oldest first. */
    private static Object chartRecords(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("memberId"));
        List<JSONObject> records = records(call.store, wearer, Integer.parseInt(call.param("type")));
        List<JSONObject> chart = new ArrayList<>();
        for (int i = Math.min(CHART_SIZE, records.size()) - 1; i >= 0; i--) {
            chart.add(item(records.get(i)));
        }
        return chart;
    }

    /** The positions of the wearer's devices on the day "time" (yyyy-MM-dd), in time order: {"data":[...]}. */
    private static Object track(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("memberId"));
        Set<String> imeis = imeis(call.store, wearer);
        List<JSONObject> points = new ArrayList<>();
        for (JSONObject position : call.store.table("position")) {
            String date = position.getString("locationUpdateDate");
            if (imeis.contains(position.getString("imei")) && date != null && date.startsWith(call.param("time") + " ")) {
                JSONObject point = new JSONObject(true);
                point.put("lon", position.getString("lon"));
                point.put("lat", position.getString("lat"));
                point.put("locationUpdateDate", date);
                points.add(point);
            }
        }
        points.sort(Comparator.comparing(p -> p.getString("locationUpdateDate")));
        JSONObject bean = new JSONObject(true);
        bean.put("data", points);
        return bean;
    }

    /** Sets a wearer's name, remark name and sex (the family's admin). */
    private static Object changeWearer(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("id"));
        admin(call, wearer, "只有管理员可以修改使用者");
        wearer.put("name", call.param("name"));
        wearer.put("remarkName", call.param("remarkName"));
        wearer.put("sex", call.param("sex"));
        return null;
    }

    /** Sets the wearer's remark name (any member of the family). */
    private static Object changeWearerRemark(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("memberId"));
        wearer.put("remarkName", call.param("remarkName"));
        return null;
    }

    /** Removes the wearer (the family's admin); its devices stay in the family with no wearer. */
    private static Object deleteWearer(Api.Call call) {
        JSONObject wearer = wearer(call, call.param("id"));
        admin(call, wearer, "只有管理员可以删除使用者");
        for (JSONObject device : call.store.findAll("device", "memberId", wearer.get("id"))) {
            device.remove("memberId");
        }
        call.store.delete("wearer", wearer.get("id"));
        return null;
    }

    /** The wearer with that id, in a family the caller belongs to. */
    private static JSONObject wearer(Api.Call call, String id) {
        JSONObject wearer = call.store.find("wearer", id);
        if (wearer == null) {
            throw Api.fail("使用者不存在");
        }
        if (membership(call, wearer) == null) {
            throw Api.fail("您不是该家庭的成员");
        }
        return wearer;
    }

    private static JSONObject membership(Api.Call call, JSONObject wearer) {
        for (JSONObject member : call.store.findAll("familyMember", "familyId", wearer.get("familyId"))) {
            if (member.getIntValue("userId") == call.userId()) {
                return member;
            }
        }
        return null;
    }

    private static void admin(Api.Call call, JSONObject wearer, String refusal) {
        if (membership(call, wearer).getIntValue("adminUser") != 1) {
            throw Api.fail(refusal);
        }
    }

    /** IMEIs of the devices bound to the wearer. */
    private static Set<String> imeis(Store store, JSONObject wearer) {
        Set<String> imeis = new HashSet<>();
        for (JSONObject device : store.findAll("device", "memberId", wearer.get("id"))) {
            imeis.add(device.getString("imei"));
        }
        return imeis;
    }

    /** The wearer's readings of a type, newest first. */
    private static List<JSONObject> records(Store store, JSONObject wearer, int type) {
        Set<String> imeis = imeis(store, wearer);
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : store.table("record")) {
            if (imeis.contains(record.getString("imei")) && String.valueOf(type).equals(record.getString("type"))) {
                records.add(record);
            }
        }
        records.sort(Comparator.comparing((JSONObject r) -> r.getString("createDate")).reversed());
        return records;
    }

    /** A reading as RecordItemBean. */
    private static JSONObject item(JSONObject record) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"value", "createDate", "highPressure", "lowPressure", "sugarType"}) {
            if (record.containsKey(key)) {
                item.put(key, record.getString(key));
            }
        }
        return item;
    }

    /** "正常", or how the reading is off: 偏高/偏低 (偏少/偏多 for sleep and steps). */
    private static String state(int type, JSONObject record) {
        double value = type == 1 ? 0 : Double.parseDouble(record.getString("value"));
        switch (type) {
            case 1:
                int high = Integer.parseInt(record.getString("highPressure"));
                int low = Integer.parseInt(record.getString("lowPressure"));
                return high >= 140 || low >= 90 ? "偏高" : high < 90 || low < 60 ? "偏低" : "正常";
            case 2:
                double top = "空腹".equals(record.getString("sugarType")) ? 6.1 : 7.8;
                return value > top ? "偏高" : value < 3.9 ? "偏低" : "正常";
            case 3:
                return value > 37.3 ? "偏高" : value < 36.0 ? "偏低" : "正常";
            case 4:
                return value > 100 ? "偏高" : value < 60 ? "偏低" : "正常";
            case 5:
                return value < 6 ? "偏少" : value > 10 ? "偏多" : "正常";
            case 6:
                return value < 6000 ? "偏少" : "正常";
            default:
                return value < 95 ? "偏低" : "正常";
        }
    }

    private static String advice(int type, String state) {
        boolean up = "偏高".equals(state) || "偏多".equals(state);
        switch (type) {
            case 1:
                return up ? "血压偏高：请低盐饮食、按时服药，并注意复测血压。" : "血压偏低：起身时动作放缓，注意补充水分。";
            case 2:
                return up ? "血糖偏高：请控制主食和甜食，按时监测血糖。" : "血糖偏低：请及时补充含糖食物。";
            case 3:
                return up ? "体温偏高：请多饮水、注意休息，持续发热请及时就医。" : "体温偏低：请注意保暖。";
            case 4:
                return up ? "心率偏快：请注意休息，避免剧烈活动。" : "心率偏慢：如有头晕乏力请及时就医。";
            case 5:
                return up ? "睡眠偏多：建议白天适当活动。" : "睡眠偏少：建议规律作息，保证每天6小时以上睡眠。";
            case 6:
                return "步数偏少：建议每天适量散步。";
            default:
                return "血氧偏低：请注意休息，持续偏低请及时就医。";
        }
    }
}
