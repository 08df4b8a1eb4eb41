// Stand-in of the app's backend: the Home tab's call, locate, ring and reminder-message endpoints (HomeNetworkUtils, gaps/api.md sections 3.4, 3.6, 3.8).
package com.lannevan.kkyl.stubserver;

public class DeviceCallApi {

    static void register(Api api) {
    }
}
