// Stand-in of the app's backend: the Home tab's family album endpoints (HomeNetworkUtils, gaps/api.md section 3.3).
package com.lannevan.kkyl.stubserver;

public class AlbumApi {

    static void register(Api api) {
    }
}
