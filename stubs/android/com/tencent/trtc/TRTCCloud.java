/*
 * Stand-in for the TRTC SDK's room client (com.tencent.trtc.TRTCCloud); the real SDK is native-only
 * and talks to Tencent's cloud. No audio or video flows here:
 * - enterRoom reports onEnterRoom(time taken, > 0) and exitRoom reports onExitRoom(0) to the listener
 *   on the main thread, as the SDK does asynchronously;
 * - local audio/preview/mute and remote view calls are recorded in public fields that tests read;
 * - the far side (the device) is played by tests: remoteUserEnter(userId) reports
 *   onRemoteUserEnterRoom, onUserAudioAvailable(true) and onUserVideoAvailable(true);
 *   remoteUserLeave(userId, reason) reports onUserVideoAvailable(false), onUserAudioAvailable(false)
 *   and onRemoteUserLeaveRoom. Both only while this side is in the room.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    private static TRTCCloud instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;

    public TRTCCloudDef.TRTCParams roomParams;
    public int appScene;
    public boolean inRoom;
    public boolean localAudioStarted;
    public int audioQuality;
    public boolean localAudioMuted;
    public TXCloudVideoView localPreviewView;
    public boolean localPreviewFrontCamera;
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    public final Map<String, Integer> remoteRotations = new HashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    /**
     * Only drops the instance; the SDK also leaves the room and frees the client's resources.
     */
    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * Entering never fails here: onEnterRoom always gets a positive time, while the SDK reports a
     * negative error code on failure.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomParams = params;
        appScene = scene;
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                inRoom = true;
                if (listener != null) {
                    listener.onEnterRoom(Math.max(SystemClock.elapsedRealtime() - start, 1));
                }
            }
        });
    }

    public void exitRoom() {
        inRoom = false;
        remoteViews.clear();
        remoteRotations.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onExitRoom(0);
            }
        });
    }

    public void startLocalAudio(int quality) {
        localAudioStarted = true;
        audioQuality = quality;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreviewFrontCamera = frontCamera;
        localPreviewView = view;
    }

    public void stopLocalPreview() {
        localPreviewView = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        remoteRotations.put(userId, params.rotation);
    }

    /** Test hook: the remote side (the device) joins the room and publishes audio and video. */
    public void remoteUserEnter(final String userId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!inRoom || listener == null) return;
                listener.onRemoteUserEnterRoom(userId);
                listener.onUserAudioAvailable(userId, true);
                listener.onUserVideoAvailable(userId, true);
            }
        });
    }

    /** Test hook: the remote side (the device) leaves the room (reason 0: left by itself). */
    public void remoteUserLeave(final String userId, final int reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!inRoom || listener == null) return;
                listener.onUserVideoAvailable(userId, false);
                listener.onUserAudioAvailable(userId, false);
                listener.onRemoteUserLeaveRoom(userId, reason);
                remoteViews.remove(userId);
                remoteRotations.remove(userId);
            }
        });
    }
}
