// Stand-in of the app's backend: the Health tab's medicine plan endpoints (HealthNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Medicine plans live in the table "medicine", one row per plan of a wearer (memberId), in the
 * wire names of MedicineBean: {id, memberId, drug, take (wayoftaking code), unit (drugdosage
 * code), status ("0" reminders on, "1" off), childs: [{remindId, medicationDate (medicationdate
 * code), remindDate "HH:mm", value}]}. The drug dictionary is the seed table "drug" {name, code}.
 */
public class MedicineApi {

    static void register(Api api) {
        api.register("getUserMedicineList", MedicineApi::list);
        api.register("getMedicineInfoData", c -> plan(c, c.param("id")));
        api.register("putAddMedicineData", MedicineApi::add);
        api.register("putEditMedicineData", MedicineApi::edit);
        api.register("putDeleteMedicineData", MedicineApi::delete);
        api.register("getMedicineDictByName", MedicineApi::dictByName);
        api.register("getMedicineDictByCode", MedicineApi::dictByCode);
    }

    /** The wearer, if it belongs to a family the user is in; else a refusal. */
    private static JSONObject wearer(Api.Call c, Object memberId) {
        JSONObject wearer = c.store.find("wearer", memberId);
        if (wearer != null) {
            for (JSONObject member : c.store.findAll("familyMember", "familyId", wearer.get("familyId"))) {
                if (member.getIntValue("userId") == c.userId()) {
                    return wearer;
                }
            }
        }
        throw Api.fail("使用者不存在");
    }

    /** A plan of one of the user's wearers; else a refusal. */
    private static JSONObject plan(Api.Call c, Object id) {
        JSONObject plan = c.store.find("medicine", id);
        if (plan == null) {
            throw Api.fail("用药计划不存在");
        }
        wearer(c, plan.get("memberId"));
        return plan;
    }

    /** The wearer's plans, oldest first. */
    private static Object list(Api.Call c) {
        JSONObject wearer = wearer(c, c.param("memberId"));
        return c.store.findAll("medicine", "memberId", wearer.get("id"));
    }

    /** The time slots from "medications" ([{medicationDate, remindDate, value}]), each given a remindId. */
    private static JSONArray childs(Api.Call c) {
        int next = 1;
        for (JSONObject plan : c.store.table("medicine")) {
            for (Object child : plan.getJSONArray("childs")) {
                next = Math.max(next, ((JSONObject) child).getIntValue("remindId") + 1);
            }
        }
        JSONArray childs = new JSONArray();
        for (Object item : JSON.parseArray(c.param("medications"))) {
            JSONObject slot = (JSONObject) item;
            JSONObject child = new JSONObject(true);
            child.put("remindId", next++);
            child.put("medicationDate", slot.getString("medicationDate"));
            child.put("remindDate", slot.getString("remindDate"));
            child.put("value", slot.getString("value"));
            childs.add(child);
        }
        return childs;
    }

    /** A new plan of the wearer, reminders on. */
    private static Object add(Api.Call c) {
        JSONObject wearer = wearer(c, c.param("memberId"));
        JSONObject plan = new JSONObject(true);
        plan.put("memberId", wearer.getIntValue("id"));
        plan.put("drug", c.param("drug"));
        plan.put("take", c.param("take"));
        plan.put("unit", c.param("unit"));
        plan.put("status", "0");
        plan.put("childs", childs(c));
        c.store.insert("medicine", plan);
        return "";
    }

    /** Changes the fields that were sent, keeps the others (the list's switch sends only id and status). */
    private static Object edit(Api.Call c) {
        JSONObject plan = plan(c, c.param("id"));
        if (c.params.containsKey("memberId")) {
            plan.put("memberId", wearer(c, c.param("memberId")).getIntValue("id"));
        }
        for (String key : new String[]{"drug", "take", "unit", "status"}) {
            if (c.params.containsKey(key)) {
                plan.put(key, c.param(key));
            }
        }
        if (c.params.containsKey("medications")) {
            plan.put("childs", childs(c));
        }
        return "";
    }

    private static Object delete(Api.Call c) {
        c.store.delete("medicine", plan(c, c.param("id")).get("id"));
        return "";
    }

    /** Names of the drugs whose name holds the keyword. */
    private static Object dictByName(Api.Call c) {
        JSONArray names = new JSONArray();
        for (JSONObject drug : c.store.table("drug")) {
            if (drug.getString("name").contains(c.param("name"))) {
                names.add(drug.getString("name"));
            }
        }
        return names;
    }

    /** Names of the drugs with that barcode. */
    private static Object dictByCode(Api.Call c) {
        List<JSONObject> drugs = c.store.findAll("drug", "code", c.param("code"));
        if (drugs.isEmpty()) {
            throw Api.fail("未找到该药品");
        }
        JSONArray names = new JSONArray();
        for (JSONObject drug : drugs) {
            names.add(drug.getString("name"));
        }
        return names;
    }
}
