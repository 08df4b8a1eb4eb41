/*
 * Stand-in for the Qiniu upload SDK's per-upload options (com.qiniu.android.storage.UploadOptions).
 * Type only: the callers pass null.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
