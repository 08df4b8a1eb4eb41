/*
 * Stand-in for OkGo's request (com.zizoy.okgo.request.BaseRequest), which is not served.
 * Written from service/UpdateService: OkGo.get(url).execute(FileCallback) downloads the URL with
 * okhttp3 into the callback's folder and file name. onBefore, downloadProgress, onSuccess and
 * onError are called on the main thread.
 */
package com.zizoy.okgo.request;

import com.zizoy.okgo.OkGo;
import com.zizoy.okgo.callback.FileCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {

    private final String url;

    public BaseRequest(String url) {
        this.url = url;
    }

    public void execute(final FileCallback callback) {
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                Request request = new Request.Builder().url(url).get().build();
                OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        postError(callback, call, null, e);
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) {
                        if (!response.isSuccessful()) {
                            response.close();
                            postError(callback, call, response,
                                    new IOException("HTTP " + response.code() + " " + response.message()));
                            return;
                        }
                        try {
                            final File file = callback.saveFile(response);
                            OkGo.getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(file, call, response);
                                }
                            });
                        } catch (Exception e) {
                            postError(callback, call, response, e);
                        }
                    }
                });
            }
        });
    }

    private static void postError(final FileCallback callback, final Call call, final Response response, final Exception e) {
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
