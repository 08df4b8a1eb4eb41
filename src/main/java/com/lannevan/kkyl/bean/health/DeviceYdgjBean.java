package com.lannevan.kkyl.bean.health;

/**
 * Movement track of a device.
 */
public class DeviceYdgjBean {
}
