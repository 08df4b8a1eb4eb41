// Stand-in of the app's backend: the Health endpoints (HealthNetworkUtils, gaps/api.md section 4).
package com.lannevan.kkyl.stubserver;

public class HealthApi {

    static void register(Api api) {
    }
}
