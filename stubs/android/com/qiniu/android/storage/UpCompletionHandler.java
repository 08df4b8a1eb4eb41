/*
 * Stand-in for the Qiniu upload SDK's completion callback (com.qiniu.android.storage.UpCompletionHandler):
 * called on the main thread with the key, the outcome and the reply's JSON (null when the reply is
 * not JSON).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
