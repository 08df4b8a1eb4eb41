package com.lannevan.kkyl.adapter.main;

import com.lannevan.kkyl.adapter.home.AreaSelectAdapter;
import com.lannevan.kkyl.bean.main.AreaDataBean;

/**
 * Province names of the user's region page; the rows are those of the area drop-down.
 */
public class AreaChoiceOneAdapter<T extends AreaDataBean> extends AreaSelectAdapter<T> {
}
