/*
 * Stand-in for the OkGo entry point (com.zizoy.okgo.OkGo, OkGo 2.x shape), which is not served.
 * Written from its callers (service/UpdateService): get(url) makes a GET request that is run with
 * a real okhttp3 client; callbacks are delivered on the main thread.
 */
package com.zizoy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.zizoy.okgo.request.BaseRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient okHttpClient;
    private static Handler delivery;

    public static BaseRequest get(String url) {
        return new BaseRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Handler of the main thread, on which every callback runs. */
    public static synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }
}
