/*
 * Stand-in for the Qiniu upload SDK's outcome (com.qiniu.android.http.ResponseInfo): the HTTP
 * status of the upload reply (or NetworkError = -1 when no reply came) and its error text.
 * isOK() is a 200 without error, as in the SDK.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
