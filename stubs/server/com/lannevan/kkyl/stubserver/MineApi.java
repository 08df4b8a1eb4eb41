// Stand-in of the app's backend: the Mine endpoints (MineNetworkUtils, gaps/api.md section 2).
package com.lannevan.kkyl.stubserver;

public class MineApi {

    static void register(Api api) {
    }
}
