/*
 * Stand-in for the TRTC SDK's definitions (com.tencent.trtc.TRTCCloudDef); the real SDK is
 * native-only. The constants and parameter classes the callers use, with the SDK's values.
 */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_ROTATION_270 = 3;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
    }

    public static class TRTCRenderParams {
        public int rotation;
    }
}
