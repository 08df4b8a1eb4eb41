// Stand-in of the app's backend: HTTP plumbing (form/multipart parsing, the reply envelope, the
// endpoint registry), the QiNiu-like upload, and the file and page downloads.
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves POST /api/&lt;name&gt; (form or multipart, params "token" and "ch", header "token") by the
 * handler registered under &lt;name&gt;, and replies in the envelope the app's JsonFormatUtil reads:
 * {"code":200,"msg":"...","result":"&lt;JSON text or plain string&gt;"} (never total/pageTotal).
 * Also POST /upload (QiNiu-like form upload: token, key, file), GET /file/&lt;key&gt; and
 * GET /page/&lt;n&gt;.
 */
public class Api {

    /** One endpoint. Its return value becomes "result": null = "", a String as it is, anything else as JSON text. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler to answer with code != 200 and a message the app shows. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A refusal with code 400 and the message the app toasts: {@code throw Api.fail("...")}. */
    public static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    /** A file part of a multipart request. */
    public static class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request to an endpoint. */
    public static class Call {
        public final String name;
        public final Map<String, String> params;
        /** File parts (multipart requests only). */
        public final List<Part> files;
        public final Store store;
        /** The token's user; null only for endpoints registered with registerOpen and no valid token. */
        public final JSONObject user;

        Call(String name, Map<String, String> params, List<Part> files, Store store, JSONObject user) {
            this.name = name;
            this.params = params;
            this.files = files;
            this.store = store;
            this.user = user;
        }

        /** The param's value, "" when it was not sent. */
        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The logged-in user's id. */
        public int userId() {
            return user.getIntValue("id");
        }
    }

    public static final int CODE_OK = 200;
    /** Missing or unknown token: the app clears its session and opens the login screen. */
    public static final int CODE_TOKEN = 40001;

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Api(Store store) {
        this.store = store;
    }

    /** Registers an endpoint that needs a valid token (else code 40001). */
    public void register(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** Registers an endpoint that the app calls before login (no token needed). */
    public void registerOpen(String name, Handler handler) {
        handlers.put(name, handler);
        open.add(name);
    }

    void mount(HttpServer server) {
        server.createContext("/api/", this::api);
        server.createContext("/upload", this::upload);
        server.createContext("/file/", this::file);
        server.createContext("/page/", this::page);
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Handler handler = handlers.get(name);
        if (handler == null) {
            System.out.println("[stub-server] unknown endpoint " + name);
            send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>();
        readParams(ex, params, files);
        String token = params.get("token");
        if (token == null || token.isEmpty()) {
            token = ex.getRequestHeaders().getFirst("token");
        }
        String reply;
        synchronized (store) {
            JSONObject user = store.userByToken(token);
            if (user == null && !open.contains(name)) {
                reply = envelope(CODE_TOKEN, "登录已失效，请重新登录", "");
            } else {
                try {
                    Object result = handler.handle(new Call(name, params, files, store, user));
                    reply = envelope(CODE_OK, "操作成功", resultText(result));
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        System.out.println("[stub-server] " + name + " " + params + " -> "
                + (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
        send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    static String resultText(Object result) {
        if (result == null) {
            return "";
        }
        if (result instanceof String) {
            return (String) result;
        }
        return JSON.toJSONString(result);
    }

    static String envelope(int code, String msg, String result) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        body.put("result", result);
        return body.toJSONString();
    }

    /** QiNiu-like form upload: fields token (from getQiNiuConfig), key, file; replies {"key","hash"}. */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>();
        readParams(ex, params, files);
        JSONObject reply = new JSONObject(true);
        int status;
        synchronized (store) {
            // This only checks that the token was issued by the store; QiNiu also verifies the
            // upload token's signature, deadline and bucket scope.
            if (store.findBy("qiniuToken", "token", params.get("token")) == null) {
                status = 401;
                reply.put("error", "bad token");
            } else {
                // A request with no file part throws here; QiNiu answers such an upload with an
                // error reply. Without a key param the file is stored under null, whereas QiNiu
                // names the file by its hash when no key is given.
                byte[] bytes = files.get(0).bytes;
                String key = params.get("key");
                store.putFile(key, bytes);
                status = 200;
                reply.put("key", key);
                reply.put("hash", etag(bytes));
            }
        }
        System.out.println("[stub-server] upload " + params + " -> " + status + " " + reply);
        send(ex, status, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/file/".length());
        byte[] bytes = store.file(key);
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(key), bytes);
    }

    private void page(HttpExchange ex) throws IOException {
        String n = ex.getRequestURI().getPath().substring("/page/".length());
        JSONObject page = store.seed.getJSONObject("pages").getJSONObject(n);
        if (page == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no page " + n).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                + "</title></head><body><h1>" + page.getString("title") + "</h1>" + page.getString("body")
                + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String key) {
        if (key.endsWith(".png")) {
            return "image/png";
        }
        if (key.endsWith(".jpg") || key.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (key.endsWith(".amr")) {
            return "audio/amr";
        }
        if (key.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string and body: url-encoded form, or multipart (text parts to params, file parts to files). */
    private static void readParams(HttpExchange ex, Map<String, String> params, List<Part> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            for (Part part : parseMultipart(body, type)) {
                if (part.filename == null) {
                    params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                } else {
                    files.add(part);
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    static List<Part> parseMultipart(byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        if (boundary.indexOf(';') >= 0) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        boundary = boundary.replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            parts.add(new Part(name.find() ? name.group(1) : "",
                    filename.find() ? filename.group(1) : null,
                    Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** QiNiu's hash of a small file: url-safe base64 of 0x16 followed by the SHA-1 of the bytes. */
    private static String etag(byte[] bytes) {
        try {
            // Every file gets the single-block form here; QiNiu's etag for a file over 4 MB
            // instead hashes the joined SHA-1s of its 4 MB blocks and prefixes 0x96.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
            byte[] tagged = new byte[sha1.length + 1];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, sha1.length);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
