package com.lannevan.kkyl.bean.home;

/**
 * Notice settings of a device.
 */
public class NoticeSetBean {
}
