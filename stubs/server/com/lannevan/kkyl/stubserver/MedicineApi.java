// Stand-in of the app's backend: the Health tab's medicine plan endpoints (HealthNetworkUtils, gaps/api.md section 4).
package com.lannevan.kkyl.stubserver;

public class MedicineApi {

    static void register(Api api) {
    }
}
