/*
 * Drives the device buttons on HomeUI for a device owned by the logged-in phone and checks what
 * each one causes: the dial intent and toast for a voice call, the joined room and view wiring for
 * video calls and watching, the rows the stub server records, and the ring command. Video tests
 * read the fields that the TRTCCloud instance for a screen records, such as inRoom, roomParams and
 * remoteViews, and end calls either from the device side through server.publishCall or from the
 * user's side. Each test waits with waitFor for work that finishes later.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.home.DeviceImHjkkUI;
import com.lannevan.kkyl.ui.home.DeviceImSpthUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Voice call, video call, watching and turning the device's camera, making the device ring. */
public class CallTest extends CallBase {

    @Test
    public void voiceCallDialsTheNumberTheServerGives() {
        ownDevice("13500000551", "4");
        HomeUI home = home();
        clickRow(home, R.id.btn_yyth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13500000551", ((EditText) dialog.findViewById(R.id.et_phone)).getText().toString());
        click(dialog.findViewById(R.id.btn_enter));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + device.getString("localPhone"), dial.getDataString());
        assertEquals("请求呼叫提交成功，请拨打电话", toast());
        assertEquals("13500000551", rows("deviceCall").get(0).getString("phone"));
    }

    @Test
    public void callNeedsANumberAndFallsBackWithoutDeviceNumber() {
        ownDevice("13500000552", "5");
        device.put("localPhone", "");
        HomeUI home = home();
        clickRow(home, R.id.btn_yyth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.et_phone);
        // Two spaces check that the number is trimmed before the empty test.
        number.setText("  ");
        click(dialog.findViewById(R.id.btn_enter));
        toastShows("手机号不能为空");
        assertTrue(dialog.isShowing());
        number.setText("13500000999");
        click(dialog.findViewById(R.id.btn_enter));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("tel:010-55501234", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals("13500000999", rows("deviceCall").get(0).getString("phone"));
    }

    /**
     * Waits for both the new call screen and its room join, so callers can send device codes or
     * hang up at once.
     */
    private DeviceImSpthUI startVideoCall(HomeUI home) {
        clickRow(home, R.id.btn_spth);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DeviceImSpthUI call = next(home, DeviceImSpthUI.class);
        waitFor(() -> TRTCCloud.sharedInstance(call).inRoom);
        return call;
    }

    /** The device's side sends that code until the call screen has heard it and closed. */
    private void deviceSends(String code, DeviceImSpthUI call) {
        // Publishing inside the polled condition repeats the code on every poll, so the test does
        // not depend on when the screen starts listening.
        waitFor(() -> {
            server.publishCall(phone, code);
            return call.isFinishing();
        });
    }

    @Test
    public void videoCallEndsWhenTheDeviceOrTheUserHangsUp() {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ownDevice("13500000561", "4");
        HomeUI home = home();
        DeviceImSpthUI call = startVideoCall(home);
        TRTCCloud trtc = TRTCCloud.sharedInstance(call);
        JSONObject room = rows("trtcRoom").get(0);
        assertEquals(room.getString("roomId"), trtc.roomParams.strRoomId);
        assertEquals(phone, trtc.roomParams.userId);
        assertEquals(1400000001, trtc.roomParams.sdkAppId);
        assertTrue(call.findViewById(R.id.ll_loading).isShown());
        trtc.remoteUserEnter(device.getString("imei"));
        waitFor(() -> !call.findViewById(R.id.ll_loading).isShown());
        assertTrue(((TextView) call.findViewById(R.id.tv_time)).getText().toString().matches("00:00:\\d\\d"));
        assertEquals(call.findViewById(R.id.trtcViewBig), trtc.remoteViews.get(device.getString("imei")));
        assertEquals(call.findViewById(R.id.trtcViewSmall), trtc.localPreviewView);
        // Code 1005 from the device is expected to end the call with the hang-up toast and leave
        // the room.
        deviceSends("1005", call);
        toastShows("对方已挂断");
        assertFalse(trtc.inRoom);

        // The second call is ended by the user with a confirmed hang-up, which should mark its own
        // row, the second trtcRoom row, as ended.
        DeviceImSpthUI second = startVideoCall(home);
        click(second, R.id.ll_imGuaduan);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterBtn));
        waitFor(second::isFinishing);
        assertEquals("ended", rows("trtcRoom").get(1).getString("state"));
    }

    @Test
    public void deviceRejectsOrDoesNotAnswer() {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ownDevice("13500000562", "4");
        HomeUI home = home();
        deviceSends("1003", startVideoCall(home));
        toastShows("对方已拒接");
        deviceSends("1004", startVideoCall(home));
        toastShows("对方超时未接听");
    }

    @Test
    public void watchTheDeviceAndTurnItsCamera() {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ownDevice("13500000571", "4");
        HomeUI home = home();
        clickRow(home, R.id.btn_hjkk);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DeviceImHjkkUI look = next(home, DeviceImHjkkUI.class);
        TRTCCloud trtc = TRTCCloud.sharedInstance(look);
        waitFor(() -> trtc.inRoom);
        assertTrue(trtc.localAudioStarted);
        assertNull(trtc.localPreviewView);
        trtc.remoteUserEnter(device.getString("imei"));
        waitFor(() -> !look.findViewById(R.id.ll_loading).isShown());
        assertEquals(look.findViewById(R.id.trtcViewOther), trtc.remoteViews.get(device.getString("imei")));

        click(look, R.id.ll_left);
        click(look, R.id.ll_right);
        // One tap each on left and right gives four cameraControl rows; they are sorted because
        // the order in which they arrive is not fixed, and each direction appears with type 0 and
        // type 2.
        waitFor(() -> rows("cameraControl").size() == 4);
        List<String> moves = new ArrayList<>();
        for (JSONObject control : rows("cameraControl")) {
            moves.add(control.getString("direction") + control.getString("type"));
        }
        Collections.sort(moves);
        assertEquals(Arrays.asList("left0", "left2", "right0", "right2"), moves);

        // Leaving the watch screen should end its room row and leave the room.
        click(look, R.id.btn_back);
        waitFor(look::isFinishing);
        assertEquals("ended", rows("trtcRoom").get(0).getString("state"));
        assertFalse(trtc.inRoom);
    }

    @Test
    public void watchAsksForTheCameraThatAnotherScreenWasRefused() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ownDevice("13500000572", "4");
        HomeUI home = home();
        clickRow(home, R.id.btn_hjkk);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DeviceImHjkkUI look = next(home, DeviceImHjkkUI.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter));
        ShadowActivity.PermissionsRequest asked = shadowOf(look).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        grant(Manifest.permission.CAMERA);
        look.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> TRTCCloud.sharedInstance(look).inRoom);
    }

    @Test
    public void makeTheDeviceRing() {
        ownDevice("13500000631", "6");
        HomeUI home = home();
        clickRow(home, R.id.btn_xzsb);
        toastShows("提交寻找设备成功");
        assertEquals("ring", rows("deviceCommand").get(0).getString("command"));
    }
}
