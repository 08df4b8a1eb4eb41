/*
 * Stand-in for the Qiniu upload SDK's uploader (com.qiniu.android.storage.UploadManager). The served
 * SDK (7.3.15) finds its upload host through Qiniu's cloud, and the code names no zone, so this one
 * does Qiniu's form upload itself: put(filePath, key, token, handler, options) posts the file with
 * okhttp3 as multipart/form-data (fields "token", "key", "file") to the backend stand-in at
 * System.getProperty("qiniu.upload", "http://127.0.0.1:18089/upload") and calls the handler on the
 * main thread with the key, a ResponseInfo made from the real reply, and the reply's JSON.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1:18089/upload";

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * options is ignored here, unlike the SDK, which reads progress, cancellation and extra params
     * from it.
     */
    public void put(String filePath, final String key, String token, final UpCompletionHandler completionHandler,
                    UploadOptions options) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("qiniu.upload", DEFAULT_UPLOAD_URL))
                .post(body)
                .build();
        // A single attempt; the SDK retries failed uploads, this stub never does.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(key, new ResponseInfo(ResponseInfo.NetworkError, e.toString()), null, completionHandler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    json = null;
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : text;
                }
                complete(key, new ResponseInfo(response.code(), error), json, completionHandler);
            }
        });
    }

    private void complete(final String key, final ResponseInfo info, final JSONObject json,
                          final UpCompletionHandler completionHandler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, info, json);
            }
        });
    }
}
