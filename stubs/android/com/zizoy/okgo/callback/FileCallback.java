/*
 * Stand-in for OkGo's file download callback (com.zizoy.okgo.callback.FileCallback), which is not
 * served. Written from service/UpdateService: the response body is written to
 * destFileDir/destFileName; downloadProgress(currentSize, totalSize, progress 0..1, bytes per
 * second) is reported on the main thread while writing (at most every 200 ms, and once at the end).
 */
package com.zizoy.okgo.callback;

import com.zizoy.okgo.OkGo;
import com.zizoy.okgo.request.BaseRequest;
import com.zizoy.okgo.utils.OkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback {

    private static final long REFRESH_MS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e) {
        OkLogger.e("download failed: " + e);
    }

    /** Runs on okhttp's thread: writes the body to the destination file, reporting progress. */
    public File saveFile(Response response) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        final long totalSize = body.contentLength();
        long currentSize = 0;
        long startTime = now();
        long lastRefresh = startTime;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                currentSize += len;
                long now = now();
                if (now - lastRefresh >= REFRESH_MS) {
                    lastRefresh = now;
                    postProgress(currentSize, totalSize, startTime, now);
                }
            }
            out.flush();
            postProgress(currentSize, totalSize, startTime, now());
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    private void postProgress(final long currentSize, long totalSize, long startTime, long now) {
        final long total = totalSize > 0 ? totalSize : currentSize;
        final float progress = total > 0 ? currentSize * 1.0f / total : 0;
        long elapsed = Math.max(now - startTime, 1);
        final long speed = currentSize * 1000 / elapsed;
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(currentSize, total, progress, speed);
            }
        });
    }
}
