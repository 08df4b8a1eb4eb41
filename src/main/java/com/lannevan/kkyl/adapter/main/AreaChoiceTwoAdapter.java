package com.lannevan.kkyl.adapter.main;

import com.lannevan.kkyl.adapter.home.AreaSelectAdapter;
import com.lannevan.kkyl.bean.main.AreaDataBean;

/**
 * City names of the chosen province; the rows are those of the area drop-down.
 */
public class AreaChoiceTwoAdapter<T extends AreaDataBean> extends AreaSelectAdapter<T> {
}
