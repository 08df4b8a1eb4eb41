package com.lannevan.expand.xrecyclerview.bean;

/**
 * 头部数据Bean
 *
 */
public abstract class BaseHeadBean {
}
