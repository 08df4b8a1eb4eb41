// Stand-in of the app's backend: the Home endpoints (HomeNetworkUtils, gaps/api.md sections 3 and 8.1).
package com.lannevan.kkyl.stubserver;

public class HomeApi {

    static void register(Api api) {
    }
}
