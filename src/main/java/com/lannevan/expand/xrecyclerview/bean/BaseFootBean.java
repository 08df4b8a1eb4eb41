package com.lannevan.expand.xrecyclerview.bean;

/**
 * 底部数据Bean
 *
 */
public abstract class BaseFootBean {
}
