/*
 * Stand-in for the MQTT helper library (com.zizoy.mqtt.MqttHelper), which is not served. A small
 * wrapper over the real Eclipse Paho mqttv3 client, written from its callers (DeviceImHjkkUI,
 * DeviceImSpthUI):
 * - new MqttHelper(context, serverUri, userName, password, clientId);
 * - connect(topic, qos, retry, callback) connects, subscribes to the topic once connected (again
 *   after each reconnect) and hands the connection events and messages to the caller's callback
 *   on the main thread (the callers touch the UI and call disconnect() from it). When retry is
 *   true a failed first connect is tried again every 5 s and a lost connection is re-established;
 *   when false (as the callers pass) one attempt is made.
 * - disconnect() stops retrying and closes the connection.
 * The broker URIs the code names do not resolve here: when the system property "mqtt.server" is
 * set (e.g. tcp://127.0.0.1:1883), it replaces the URI the code gives.
 */
package com.zizoy.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttHelper {

    private static final String TAG = "MqttHelper";
    private static final long RETRY_DELAY_MS = 5000;

    private final String serverUri;
    private final String userName;
    private final String password;
    private final String clientId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MqttAsyncClient client;
    private volatile boolean closed;

    public MqttHelper(Context context, String serverUri, String userName, String password, String clientId) {
        this.serverUri = System.getProperty("mqtt.server", serverUri);
        this.userName = userName;
        this.password = password;
        this.clientId = clientId;
    }

    public void connect(final String topic, final Qos qos, final boolean retry, final MqttCallback callback) {
        closed = false;
        try {
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            Log.e(TAG, "cannot create the client for " + serverUri, e);
            return;
        }
        final MqttAsyncClient current = client;
        current.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String uri) {
                try {
                    current.subscribe(topic, qos.value());
                } catch (MqttException e) {
                    Log.e(TAG, "subscribe to " + topic + " failed", e);
                }
            }

            @Override
            public void connectionLost(final Throwable cause) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) callback.connectionLost(cause);
                    }
                });
            }

            @Override
            public void messageArrived(final String t, final MqttMessage message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (closed) return;
                        try {
                            callback.messageArrived(t, message);
                        } catch (Exception e) {
                            Log.e(TAG, "message handling failed", e);
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(final IMqttDeliveryToken token) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) callback.deliveryComplete(token);
                    }
                });
            }
        });
        final MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setAutomaticReconnect(retry);
        options.setUserName(userName);
        options.setPassword(password.toCharArray());
        tryConnect(current, options, retry);
    }

    private void tryConnect(final MqttAsyncClient current, final MqttConnectOptions options, final boolean retry) {
        try {
            current.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "connected to " + serverUri);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "connect to " + serverUri + " failed", exception);
                    if (retry) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!closed && current == client) tryConnect(current, options, true);
                            }
                        }, RETRY_DELAY_MS);
                    }
                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "connect to " + serverUri + " failed", e);
        }
    }

    public void disconnect() {
        closed = true;
        mainHandler.removeCallbacksAndMessages(null);
        final MqttAsyncClient current = client;
        client = null;
        if (current == null) return;
        if (current.isConnected()) {
            try {
                current.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        close(current);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        close(current);
                    }
                });
                return;
            } catch (MqttException e) {
                Log.e(TAG, "disconnect failed", e);
            }
        }
        try {
            current.disconnectForcibly(0, 100);
        } catch (MqttException e) {
            Log.d(TAG, "not connected: " + e.getMessage());
        }
        close(current);
    }

    private static void close(MqttAsyncClient current) {
        try {
            current.close();
        } catch (MqttException e) {
            Log.e(TAG, "close failed", e);
        }
    }
}
