// Stand-in of the app's backend: the Mine endpoints (MineNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on the user row (profile fields of UserInfoBean plus province/city ids and token), the
 * tables pushSet {id, userId, voiceCall, videoCall, memberFamily, systemInfo} ("1" on, "0" off),
 * bzyfk {id, title, text} and fwjl {id, userId, serviceType, photoUrl, serviceTime, content}.
 */
public class MineApi {

    private static final String[] PUSH_KEYS = {"voiceCall", "videoCall", "memberFamily", "systemInfo"};
    private static final String[] PROFILE_KEYS = {"id", "photoUrl", "userName", "phone", "sex", "provinceCn",
            "cityCn", "realAuth", "name", "idcard"};

    static void register(Api api) {
        api.register("getUserInfoData", MineApi::userInfo);
        api.register("putPerfectInfoData", MineApi::perfectInfo);
        api.register("putUserQuiteData", MineApi::quit);
        api.register("putUserLogoutData", MineApi::cancelAccount);
        api.register("putChangeIcoData", MineApi::changeIco);
        api.register("putChangeNameData", c -> change(c, "userName", c.param("userName")));
        api.register("putChangeSexData", c -> change(c, "sex", c.param("sex")));
        api.register("putAuthenData", MineApi::authen);
        api.register("putChangePhoneData", MineApi::changePhone);
        api.register("putChangeAreaData", MineApi::changeArea);
        api.register("getPushSetData", c -> pushSet(c));
        api.register("changePushSetData", MineApi::changePushSet);
        api.register("getXtKfdhData", c -> c.store.seed.getJSONObject("dictTitle").getString(c.param("title")));
        api.register("getBzyfkDictData", MineApi::bzyfk);
        api.register("getFwjlList", MineApi::fwjl);
    }

    /** The caller's profile. */
    private static Object userInfo(Api.Call c) {
        JSONObject bean = new JSONObject(true);
        for (String key : PROFILE_KEYS) {
            bean.put(key, c.user.get(key));
        }
        return bean;
    }

    /** Avatar (an uploaded file's key), nickname and sex in one go. */
    private static Object perfectInfo(Api.Call c) {
        c.user.put("photoUrl", c.store.fileUrl(c.param("fileName")));
        c.user.put("userName", c.param("username"));
        c.user.put("sex", c.param("sex"));
        return "";
    }

    /** Log out: the token stops working. */
    private static Object quit(Api.Call c) {
        c.user.remove("token");
        return "";
    }

    /** Cancel the account: the user, their family memberships and settings are removed. */
    private static Object cancelAccount(Api.Call c) {
        int userId = c.userId();
        c.store.table("familyMember").removeAll(c.store.findAll("familyMember", "userId", userId));
        c.store.table("pushSet").removeAll(c.store.findAll("pushSet", "userId", userId));
        c.store.delete("user", userId);
        return "";
    }

    /** The avatar becomes the uploaded file with that key. */
    private static Object changeIco(Api.Call c) {
        c.user.put("photoUrl", c.store.fileUrl(c.param("fileName")));
        return "";
    }

    private static Object change(Api.Call c, String field, String value) {
        c.user.put(field, value);
        return "";
    }

    /** Real-name check: the ID number must be a valid 18-character resident ID (check digit). */
    private static Object authen(Api.Call c) {
        String idcard = c.param("idcard").toUpperCase();
        if (!validIdCard(idcard)) {
            throw Api.fail("身份证号码有误");
        }
        c.user.put("name", c.param("name"));
        c.user.put("idcard", idcard);
        c.user.put("realAuth", "已认证");
        return "";
    }

    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** The account's phone becomes the new one, checked with the code sent to it. */
    private static Object changePhone(Api.Call c) {
        String phone = c.param("phone");
        String code = c.param("code");
        if (code.isEmpty() || !code.equals(c.store.smsCode(phone))) {
            throw Api.fail("验证码错误");
        }
        if (c.store.userByPhone(phone) != null) {
            throw Api.fail("该手机号已被注册");
        }
        c.user.put("phone", phone);
        return "";
    }

    /** The residence: province and city ids from the area dictionary; getUserInfoData shows their names. */
    private static Object changeArea(Api.Call c) {
        JSONObject province = c.store.find("area", c.param("province"));
        JSONObject city = c.store.find("area", c.param("city"));
        if (province == null || city == null) {
            throw Api.fail("地区选择有误");
        }
        c.user.put("province", province.getString("id"));
        c.user.put("city", city.getString("id"));
        c.user.put("provinceCn", province.getString("name"));
        c.user.put("cityCn", city.getString("name"));
        return "";
    }

    /** The caller's push switches (all on until changed). */
    private static JSONObject pushSet(Api.Call c) {
        JSONObject set = c.store.findBy("pushSet", "userId", c.userId());
        if (set == null) {
            set = new JSONObject(true);
            set.put("userId", c.userId());
            for (String key : PUSH_KEYS) {
                set.put(key, "1");
            }
            c.store.insert("pushSet", set);
        }
        JSONObject bean = new JSONObject(true);
        for (String key : PUSH_KEYS) {
            bean.put(key, set.getString(key));
        }
        return bean;
    }

    /** Sets all four switches. */
    private static Object changePushSet(Api.Call c) {
        pushSet(c);
        JSONObject set = c.store.findBy("pushSet", "userId", c.userId());
        for (String key : PUSH_KEYS) {
            set.put(key, c.param(key));
        }
        return "";
    }

    /** The help articles, [{title, text}]. */
    private static Object bzyfk(Api.Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject row : c.store.table("bzyfk")) {
            JSONObject item = new JSONObject(true);
            item.put("title", row.getString("title"));
            item.put("text", row.getString("text"));
            list.add(item);
        }
        return list;
    }

    /** One page (pageCount 1-based, pageSize) of the caller's service records of a type, newest first. */
    private static Object fwjl(Api.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : c.store.findAll("fwjl", "userId", c.userId())) {
            if (c.param("serviceType").equals(row.getString("serviceType"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getString("serviceTime").compareTo(a.getString("serviceTime")));
        int size = Integer.parseInt(c.param("pageSize"));
        int from = (Integer.parseInt(c.param("pageCount")) - 1) * size;
        JSONArray data = new JSONArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            JSONObject item = new JSONObject(true);
            item.put("photoUrl", rows.get(i).getString("photoUrl"));
            item.put("serviceTime", rows.get(i).getString("serviceTime"));
            item.put("content", rows.get(i).getString("content"));
            data.add(item);
        }
        JSONObject page = new JSONObject(true);
        page.put("data", data);
        return page;
    }
}
