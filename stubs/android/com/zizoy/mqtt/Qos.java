/*
 * Stand-in for the MQTT helper library's QoS enum (com.zizoy.mqtt.Qos), which is not served.
 * The callers pass QOS_TWO; value() is the MQTT QoS level handed to Eclipse Paho.
 */
package com.zizoy.mqtt;

public enum Qos {
    QOS_ZERO(0), QOS_ONE(1), QOS_TWO(2);

    private final int value;

    Qos(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
