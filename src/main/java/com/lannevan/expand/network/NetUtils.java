package com.lannevan.expand.network;

import android.os.Handler;
import android.os.Looper;

import com.lannevan.expand.network.builder.PostBuilder;
import com.lannevan.expand.network.builder.UploadBuilder;
import com.lannevan.expand.network.response.RawResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client of the expand library. Each post()/upload() starts a new request builder; replies
 * reach the RawResponseHandler on the main thread.
 */
public class NetUtils {

    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so every handler callback runs on the UI thread, whichever OkHttp
     * thread delivers the reply.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    //表单提交
    public PostBuilder post() {
        return new PostBuilder(this);
    }

    //文件上传
    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Sends the request asynchronously. A 2xx reply goes to onSuccess with its body, any other
     * status to onFailure with that status, and an IO error to onFailure with status 0 and the
     * exception text (it names the cause, e.g. "timeout" or "UnknownHostException").
     */
    public void enqueue(Request request, final RawResponseHandler handler) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connect errors and timeouts. No reply exists, hence status 0.
                postFailure(handler, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final int code = response.code();
                    if (response.isSuccessful()) {
                        // Read here on the OkHttp thread, because the body can no longer be read
                        // once the finally block closes the response.
                        final String body = response.body().string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onSuccess(code, body);
                            }
                        });
                    } else {
                        // The body of a non-2xx reply is not read; only its status reaches the
                        // handler.
                        postFailure(handler, code, "fail status=" + code);
                    }
                } catch (IOException e) {
                    // Reading the body can fail after a 2xx status; that is reported as status 0
                    // too.
                    postFailure(handler, 0, e.toString());
                } finally {
                    // Runs on every path, so the connection is released even when reading fails.
                    response.close();
                }
            }
        });
    }

    private void postFailure(final RawResponseHandler handler, final int statusCode, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(statusCode, msg);
            }
        });
    }
}
