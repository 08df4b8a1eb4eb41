/*
 * Stand-in for Tencent's video surface (com.tencent.rtmp.ui.TXCloudVideoView); the real TRTC SDK is
 * native-only. A plain FrameLayout usable from XML; TRTCCloud records which stream it shows.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
