package com.lannevan.kkyl.bean.mine;

/**
 * Push settings of the user.
 */
public class PushSetBean {
}
