// Stand-in of the app's backend: starts it (HTTP on 127.0.0.1:18089, MQTT on 127.0.0.1:18830)
// and gives tests their handles on it.
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The backend the app talks to: endpoints at http://127.0.0.1:PORT/api/&lt;name&gt; (PORT = system
 * property server.port, default 18089), files at /file/&lt;key&gt;, pages at /page/&lt;n&gt;, the
 * QiNiu-like upload at /upload; an MQTT broker at tcp://127.0.0.1:18830 (also put in the system
 * property mqtt.server, which the app's MqttHelper stand-in reads). Data: {@link Store}, seeded
 * from stubs/server/seed.json (system property server.seed may name another file; the path is
 * relative to the working directory, the project root).
 */
public class StubServer {
    public static final String ADDRESS = "127.0.0.1";
    public static final int MQTT_PORT = 18830;

    private static StubServer instance;

    public final int port;
    private final Store store;
    private final Broker broker;

    /** Starts the server once per JVM (later calls return the running one). */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("server.port", 18089));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) {
        StubServer server = start();
        System.out.println("stand-in backend: " + server.host() + "/api/<endpoint>, files " + server.host()
                + "/file/<key>, MQTT " + System.getProperty("mqtt.server"));
    }

    private StubServer(int port) throws IOException {
        this.port = port;
        System.setProperty("java.awt.headless", "true");
        store = new Store(new File(System.getProperty("server.seed", "stubs/server/seed.json")),
                "http://" + ADDRESS + ":" + port);
        seedFiles();
        Api api = new Api(store);
        MainApi.register(api);
        MineApi.register(api);
        HomeApi.register(api);
        DeviceApi.register(api);
        AlbumApi.register(api);
        DeviceCallApi.register(api);
        MedicineApi.register(api);
        HealthApi.register(api);
        HttpServer http = HttpServer.create(new InetSocketAddress(ADDRESS, port), 0);
        api.mount(http);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        broker = new Broker(ADDRESS, MQTT_PORT);
        System.setProperty("mqtt.server", "tcp://" + ADDRESS + ":" + MQTT_PORT);
    }

    /** The seed's images (plain coloured PNGs: [colour, width, height]) and files (text). */
    private void seedFiles() throws IOException {
        for (Map.Entry<String, Object> e : store.seed.getJSONObject("images").entrySet()) {
            JSONArray spec = (JSONArray) e.getValue();
            BufferedImage image = new BufferedImage(spec.getIntValue(1), spec.getIntValue(2), BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(spec.getString(0)).getRGB();
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            store.putFile(e.getKey(), png.toByteArray());
        }
        for (Map.Entry<String, Object> e : store.seed.getJSONObject("files").entrySet()) {
            store.putFile(e.getKey(), String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** http://127.0.0.1:PORT */
    public String host() {
        return store.host;
    }

    public Store store() {
        return store;
    }

    /** The SMS (or voice) code last sent to that phone, or null. */
    public String lastCode(String phone) {
        return store.smsCode(phone);
    }

    /**
     * Logs a phone in on the server side (creating the user if new) and returns the user row; its
     * "token" lets a test act as that user through {@link #call}. This ends that account's
     * previous session, so use it for a second user, not for the one the app is logged in as.
     */
    public JSONObject login(String phone) {
        return store.login(phone);
    }

    /** The device's side: publishes {"code":code} (1003/1004/1005) on server/phone/&lt;phone&gt;. */
    public void publishCall(String phone, String code) {
        JSONObject message = new JSONObject(true);
        message.put("code", code);
        broker.publish("server/phone/" + phone, message.toJSONString());
    }

    /**
     * Calls an endpoint as the app does (form POST with token, ch=1 and the token header) and
     * returns the reply envelope {code, msg, result}. keyValues = name1, value1, name2, value2...
     */
    public JSONObject call(String endpoint, String token, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder("ch=1&token=").append(URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append('&').append(URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + "/api/" + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        connection.setRequestProperty("token", token);
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        String body = new String(Api.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        connection.disconnect();
        return JSON.parseObject(body);
    }
}
