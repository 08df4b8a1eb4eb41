package com.lannevan.kkyl.ui.mine;

import com.lannevan.kkyl.ui.main.DictDetailUI;

/**
 *    文件名：    HyzxWebUI
 *    描述：       会员中心：与 DictDetailUI 相同，加载字典中 keyword 对应的链接
 */
public class HyzxWebUI extends DictDetailUI {
}
