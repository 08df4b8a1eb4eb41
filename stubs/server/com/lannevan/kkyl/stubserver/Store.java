// Stand-in of the app's backend: its in-memory data store, seeded from stubs/server/seed.json.
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's data. Every entity is a table of JSON rows whose keys are the wire names;
 * each row has an int "id" that the table assigns. Tables in use:
 * user, family, familyMember, wearer, device, record, position, area, bzyfk, banner, window,
 * drug, fwjl (from the seed) and whatever the endpoints add (startLog, operateLog, qiniuToken,
 * windowSeen, ...). The seed's plain objects (dictTitle, dictCode, update, guide, pages,
 * qiniuPrefix) stay in {@link #seed}. Endpoint calls run one at a time under this object's lock;
 * a test that reads or changes the store while the app runs should hold it too.
 */
public class Store {
    /** The seed's non-table values, with ${host} already replaced by the server's base URL. */
    public final JSONObject seed;
    /** Base URL of the server, http://127.0.0.1:PORT. */
    public final String host;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();

    Store(File seedFile, String host) throws IOException {
        this.host = host;
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)
                .replace("${host}", host);
        JSONObject all = JSON.parseObject(text, Feature.OrderedField);
        seed = new JSONObject(true);
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                JSONArray rows = (JSONArray) e.getValue();
                for (int i = 0; i < rows.size(); i++) {
                    insert(e.getKey(), rows.getJSONObject(i));
                }
            } else {
                seed.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The rows of a table (created empty on first use); the list itself may be changed. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row; gives it the next free int id unless it has one already. Returns the row. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        Integer next = nextIds.get(table);
        if (next == null) {
            next = 1;
        }
        Object id = row.get("id");
        if (id == null) {
            row.put("id", next);
            next++;
        } else if (id instanceof Integer && (Integer) id >= next) {
            next = (Integer) id + 1;
        }
        nextIds.put(table, next);
        table(table).add(row);
        return row;
    }

    /** The row whose "id" is {@code id} (compared as text, so "3" finds 3), or null. */
    public synchronized JSONObject find(String table, Object id) {
        return findBy(table, "id", id);
    }

    /** The first row whose {@code field} equals {@code value} as text, or null. */
    public synchronized JSONObject findBy(String table, String field, Object value) {
        List<JSONObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows whose {@code field} equals {@code value} as text, in insertion order. */
    public synchronized List<JSONObject> findAll(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        String wanted = String.valueOf(value);
        for (JSONObject row : table(table)) {
            if (row.get(field) != null && wanted.equals(String.valueOf(row.get(field)))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Removes the row with that id; true if there was one. */
    public synchronized boolean delete(String table, Object id) {
        return table(table).remove(find(table, id));
    }

    /** The user who holds this login token, or null. */
    public synchronized JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return findBy("user", "token", token);
    }

    public synchronized JSONObject userByPhone(String phone) {
        return findBy("user", "phone", phone);
    }

    /**
     * Logs a phone in: loads the user with that phone, or creates one (login is registration),
     * and issues a fresh token. One session per account: the previous token stops working
     * (the app then hears 40001, "账号在其他设备登录"). Returns the user row (with "token").
     */
    public synchronized JSONObject login(String phone) {
        JSONObject user = userByPhone(phone);
        if (user == null) {
            user = new JSONObject(true);
            user.put("phone", phone);
            user.put("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.put("sex", "1");
            user.put("photoUrl", fileUrl("avatar.png"));
            user.put("name", "");
            user.put("idcard", "");
            user.put("realAuth", "未认证");
            user.put("province", "");
            user.put("city", "");
            user.put("provinceCn", "");
            user.put("cityCn", "");
            user.put("createDate", now());
            insert("user", user);
        }
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        return user;
    }

    /** Keeps the SMS code last sent to a phone (the one the login, phone change and device phone checks use). */
    public synchronized void putSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    /** The SMS code last sent to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Stores file bytes under a key (served at /file/key). */
    public synchronized void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    /** The bytes stored under a key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Absolute URL of a stored file: http://127.0.0.1:PORT/file/key. */
    public String fileUrl(String key) {
        return host + "/file/" + key;
    }

    /** Current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
