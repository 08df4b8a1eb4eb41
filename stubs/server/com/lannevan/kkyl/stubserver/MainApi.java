// Stand-in of the app's backend: the main/login/common endpoints (MainNetworkUtils and
// QiNiuNetworkUtils), and the SMS gateway stand-in.
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Api api) {
        api.registerOpen("sendCodeSms", c -> sendSms(c, "SMS"));
        api.registerOpen("sendVoiceSms", c -> sendSms(c, "voice call"));
        api.registerOpen("putUserLoginData", MainApi::login);
        api.registerOpen("getGuideData", c -> c.store.seed.getJSONObject("guide"));
        api.register("putUploadData", MainApi::upload);
        api.registerOpen("getUpdateData", MainApi::update);
        api.register("getTwoAreaData", MainApi::areas);
        api.register("getThreeAreaData", MainApi::areas);
        api.registerOpen("getDictByTitle", MainApi::dictByTitle);
        api.register("getDictByCode", MainApi::dictByCode);
        api.register("addStartAppLog", MainApi::startLog);
        api.register("addAppOperateLog", MainApi::operateLog);
        api.register("getWindowData", MainApi::window);
        api.register("getQiNiuConfig", MainApi::qiNiuConfig);
    }

    /** Makes a 6-digit code for the phone, "sends" it (prints it) and keeps it. */
    private static Object sendSms(Api.Call c, String how) {
        String phone = c.param("phone");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.putSmsCode(phone, code);
        System.out.println("[stub-server] " + how + " to " + phone + " (smstype " + c.param("smstype") + "): code " + code);
        return "";
    }

    /** Phone + SMS code; creates the user if new, issues a token; returns the user (UserInfoBean + token, id). */
    private static Object login(Api.Call c) {
        String phone = c.param("phone");
        String code = c.param("code");
        if (code.isEmpty() || !code.equals(c.store.smsCode(phone))) {
            throw Api.fail("验证码错误");
        }
        return c.store.login(phone);
    }

    /** Multipart upload; stores each file under key/filename; returns their URLs, comma-joined. */
    private static Object upload(Api.Call c) {
        String dir = c.param("key");
        List<String> urls = new ArrayList<>();
        for (Api.Part part : c.files) {
            String key = dir.isEmpty() ? part.filename : dir + "/" + part.filename;
            c.store.putFile(key, part.bytes);
            urls.add(c.store.fileUrl(key));
        }
        return String.join(",", urls);
    }

    /** The latest version and its download URL; "" when the installed one is the latest. */
    private static Object update(Api.Call c) {
        JSONObject update = c.store.seed.getJSONObject("update");
        if (update.getString("version").equals(c.param("oldversion"))) {
            return "";
        }
        return update;
    }

    /** The areas under parentId ("0" = provinces), as [{id, name}]. */
    private static Object areas(Api.Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject area : c.store.findAll("area", "parentId", c.param("parentId"))) {
            JSONObject item = new JSONObject(true);
            item.put("id", area.getString("id"));
            item.put("name", area.getString("name"));
            list.add(item);
        }
        return list;
    }

    /** A title's value (URL of a page or a short text). */
    private static Object dictByTitle(Api.Call c) {
        String value = c.store.seed.getJSONObject("dictTitle").getString(c.param("title"));
        if (value == null) {
            throw Api.fail("未找到该字典");
        }
        return value;
    }

    /** The [{code, name}] entries of a dictionary. */
    private static Object dictByCode(Api.Call c) {
        JSONArray entries = c.store.seed.getJSONObject("dictCode").getJSONArray(c.param("dictCode"));
        return entries == null ? new JSONArray() : entries;
    }

    /** Records an app start. */
    private static Object startLog(Api.Call c) {
        JSONObject log = new JSONObject(true);
        log.put("userId", c.userId());
        log.put("channelSign", c.param("channelSign"));
        log.put("equipmentSign", c.param("equipmentSign"));
        log.put("createDate", Store.now());
        c.store.insert("startLog", log);
        return "";
    }

    /** Records an operation (menuName = module code, content = action code). */
    private static Object operateLog(Api.Call c) {
        JSONObject log = new JSONObject(true);
        log.put("userId", c.userId());
        for (String key : new String[]{"phoneType", "operateTag", "startTime", "menuName", "content"}) {
            log.put(key, c.param(key));
        }
        c.store.insert("operateLog", log);
        return "";
    }

    /** The pop-up of a page, shown once per user; "" when there is none left to show. */
    private static Object window(Api.Call c) {
        for (JSONObject window : c.store.findAll("window", "position", c.param("position"))) {
            boolean seen = false;
            for (JSONObject mark : c.store.findAll("windowSeen", "userId", c.userId())) {
                seen |= mark.getIntValue("windowId") == window.getIntValue("id");
            }
            if (!seen) {
                JSONObject mark = new JSONObject(true);
                mark.put("userId", c.userId());
                mark.put("windowId", window.getIntValue("id"));
                c.store.insert("windowSeen", mark);
                return window;
            }
        }
        return "";
    }

    /** An upload token (accepted by POST /upload) and the key prefix of the category. */
    private static Object qiNiuConfig(Api.Call c) {
        String type = c.param("type");
        JSONObject token = new JSONObject(true);
        // A random id kept in the qiniuToken table, unlike a real Qiniu upload token, which is
        // signed with the account's keys and carries an upload policy.
        token.put("token", "qn" + UUID.randomUUID().toString().replace("-", ""));
        token.put("type", type);
        token.put("userId", c.userId());
        c.store.insert("qiniuToken", token);
        JSONObject config = new JSONObject(true);
        config.put("token", token.getString("token"));
        config.put("prefix", c.store.seed.getJSONObject("qiniuPrefix").getString(type));
        return config;
    }
}
