// Stand-in of the app's backend: the Home tab's family, member, invitation, message and banner endpoints (HomeNetworkUtils, gaps/api.md sections 3.1, 3.2, 3.5).
package com.lannevan.kkyl.stubserver;

public class HomeApi {

    static void register(Api api) {
    }
}
