// Stand-in of the app's backend: the Home tab's device endpoints (HomeNetworkUtils, gaps/api.md sections 3.4-3.8).
package com.lannevan.kkyl.stubserver;

public class DeviceApi {

    static void register(Api api) {
    }
}
