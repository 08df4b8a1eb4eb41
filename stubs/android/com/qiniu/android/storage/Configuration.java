/*
 * Stand-in for the Qiniu upload SDK's settings (com.qiniu.android.storage.Configuration). The
 * served SDK (7.3.15) finds its upload host through Qiniu's cloud, and the code names no zone, so
 * the upload is replaced (see UploadManager). Callers set the connect and response timeouts, in
 * seconds as in the SDK.
 */
package com.qiniu.android.storage;

public final class Configuration {

    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
