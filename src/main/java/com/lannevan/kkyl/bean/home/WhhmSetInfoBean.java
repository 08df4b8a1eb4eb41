package com.lannevan.kkyl.bean.home;

/**
 * Whitelist settings of a device.
 */
public class WhhmSetInfoBean {
}
