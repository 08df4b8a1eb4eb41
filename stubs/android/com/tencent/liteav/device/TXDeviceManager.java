/*
 * Stand-in for Tencent LiteAV's device manager (com.tencent.liteav.device.TXDeviceManager); the real
 * TRTC SDK is native-only. There is no camera or audio hardware behind it: the chosen camera and
 * audio route are kept in fields that tests read.
 */
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    public boolean frontCamera = true;
    public TXAudioRoute audioRoute = TXAudioRoute.TXAudioRouteSpeakerphone;

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }

    public int setAudioRoute(TXAudioRoute route) {
        audioRoute = route;
        return 0;
    }
}
