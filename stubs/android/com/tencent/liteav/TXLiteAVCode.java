/*
 * Stand-in for Tencent LiteAV's error codes (com.tencent.liteav.TXLiteAVCode); the real TRTC SDK
 * is native-only. Only the code the callers compare with.
 */
package com.tencent.liteav;

public class TXLiteAVCode {
    /** Entering the room failed. */
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
