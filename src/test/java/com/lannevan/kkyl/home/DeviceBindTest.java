/*
 * Drives device binding from Home's add button through step one (typing or scanning a code) into
 * step two or step three. Step two chooses an elderly member and binds the device; step three
 * applies to join the family that owns it; a new member can also be added from step two. Families,
 * wearers and devices are seeded through DeviceFixture, and the tests check toasts, screen texts
 * and the device, message and wearer rows. The device objects the fixture returns are read again
 * after binding and are expected to show the server's changes.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.home.BindDeviceOneUI;
import com.lannevan.kkyl.ui.home.BindDeviceThreeUI;
import com.lannevan.kkyl.ui.home.BindDeviceTwoUI;
import com.lannevan.kkyl.ui.home.DeviceUserAddUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.ScanUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Binding a new device, applying to the family that owns one, adding an elderly member. */
public class DeviceBindTest extends DeviceFixture {

    @Test
    public void bindNewDeviceByScannedImeiShowsItOnHome() throws Exception {
        // familyOf creates the user on the server if needed; loginAs then logs the app in as that
        // user.
        JSONObject family = familyOf("13600000001");
        loginAs("13600000001");
        JSONObject wearer = wearer(family, "赵奶奶");
        JSONObject device = device("5", "健康手表");
        // home(0) waits for the member list and for no device rows, so the empty-device view is
        // showing.
        HomeUI home = home(0);
        assertTrue(home.findViewById(R.id.ll_deviceNodata).isShown());

        click(home, R.id.btn_deviceAdd);
        BindDeviceOneUI one = next(home, BindDeviceOneUI.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(one, R.id.btn_scan);
        ScanUI scan = next(one, ScanUI.class);
        // the preview surface comes up, the camera hands over a frame showing the label's QR code
        SurfaceHolder holder = ((SurfaceView) scan.findViewById(R.id.sv_scan)).getHolder();
        // Calls every surface callback of the scan view, as the preview surface appearing would.
        for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) scan.findViewById(R.id.sv_scan))
                .getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scan screen's private camera is read by reflection, so the frame can match its
        // preview size.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Feeds one preview frame whose QR code holds the device's imei.
        shadowOf(camera).invokePreviewCallback(frame(device.getString("imei"), size.width, size.height));
        returnTo(one, scan);
        assertEquals(device.getString("imei"), ((EditText) one.findViewById(R.id.et_code)).getText().toString());

        click(one, R.id.btn_next);
        // Step one moves on only after its code check returns, so the test waits until it starts
        // the next screen.
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        BindDeviceTwoUI two = next(one, BindDeviceTwoUI.class);
        waitFor(() -> texts(two.findViewById(R.id.mrv_user)).contains("赵奶奶"));
        assertTrue(texts(two.getWindow().getDecorView()).contains("健康手表"));
        click(two, R.id.btn_enter);
        waitFor(two::isFinishing);
        assertEquals("设备添加成功", toast());
        // The shared device object now shows it active, worn by that wearer and in that family.
        assertEquals("1", device.getString("activateStatus"));
        assertEquals(wearer.getIntValue("id"), device.getIntValue("memberId"));
        assertEquals(family.getIntValue("id"), device.getIntValue("familyId"));

        // step 1 closes with step 2, and the Home tab reloads its devices
        returnTo(one, two);
        returnTo(home, one);
        // Home's device row reads the wearer's name, "的", a line break, then the product name.
        waitFor(() -> texts(devices(home)).contains("赵奶奶的\n健康手表"));
    }

    @Test
    public void typedCodeIsCheckedBeforeBinding() {
        JSONObject family = familyOf("13600000002");
        loginAs("13600000002");
        // One device already bound in this family and one unbound, so the checks below hit
        // different refusals.
        JSONObject mine = bound(device("2", "定位手环"), wearer(family, "孙爷爷"));
        JSONObject taken = device("3", "智能拐杖");
        // One row on Home for the device already bound.
        HomeUI home = home(1);
        click(home, R.id.btn_deviceAdd);
        BindDeviceOneUI one = next(home, BindDeviceOneUI.class);
        EditText code = (EditText) one.findViewById(R.id.et_code);
        // Blank text is refused at once with no request, so the toast is read without waiting.
        code.setText("  ");
        click(one, R.id.btn_next);
        assertEquals("设备识别码不能为空", toast());
        // An imei no seeded device has.
        code.setText("860000999999999");
        click(one, R.id.btn_next);
        waitFor(() -> "设备不存在，请核对设备识别码".equals(toast()));
        // This user's own bound device gives the already-in-family refusal.
        code.setText(mine.getString("imei"));
        click(one, R.id.btn_next);
        waitFor(() -> "您已经在该家庭中了，无需重复绑定".equals(toast()));
        // a device someone else binds while this user is choosing its member
        code.setText(taken.getString("imei"));
        click(one, R.id.btn_next);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        BindDeviceTwoUI two = next(one, BindDeviceTwoUI.class);
        waitFor(() -> texts(two.findViewById(R.id.mrv_user)).contains("孙爷爷"));
        // The device is bound elsewhere only after step two has loaded, so the refusal comes from
        // the bind request itself.
        bound(taken, wearer(familyOf("13600000003"), "周奶奶"));
        click(two, R.id.btn_enter);
        waitFor(() -> "该设备已被绑定".equals(toast()));
        // On that refusal, step two stays open.
        assertTrue(!two.isFinishing());
    }

    @Test
    public void applyToJoinTheFamilyThatOwnsTheDevice() {
        JSONObject owners = familyOf("13600000004");
        JSONObject device = bound(device("4", "看看智能屏"), wearer(owners, "吴奶奶"));
        // The applicant has a family of their own, but the device belongs to another one.
        familyOf("13600000005");
        JSONObject me = loginAs("13600000005");
        HomeUI home = home(0);
        click(home, R.id.btn_deviceAdd);
        BindDeviceOneUI one = next(home, BindDeviceOneUI.class);
        ((EditText) one.findViewById(R.id.et_code)).setText(device.getString("imei"));
        click(one, R.id.btn_next);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        // A device that already has a family leads to step three instead of step two.
        BindDeviceThreeUI three = next(one, BindDeviceThreeUI.class);
        String shown = texts(three.getWindow().getDecorView());
        assertTrue(shown, shown.contains("看看智能屏") && shown.contains("吴奶奶") && shown.contains(owners.getString("name")));
        click(three, R.id.btn_apply);
        waitFor(three::isFinishing);
        assertEquals("绑定申请提交成功", toast());
        JSONObject message = server.store().findBy("message", "applicantUserId", me.getIntValue("id"));
        // The application message goes to the owning family's admin, with an empty result.
        assertEquals("5", message.getString("type"));
        assertEquals(owners.getIntValue("adminUserId"), message.getIntValue("recipientUserId"));
        assertEquals(owners.getIntValue("id"), message.getIntValue("familyId"));
        assertEquals("", message.getString("result"));
    }

    @Test
    public void addElderlyMemberWhileBinding() {
        JSONObject family = familyOf("13600000006");
        loginAs("13600000006");
        wearer(family, "郑奶奶");
        wearer(family, "老郑爷爷"); // listed before the new member and holds its name
        JSONObject device = device("6", "老人手机");
        HomeUI home = home(0);
        click(home, R.id.btn_deviceAdd);
        BindDeviceOneUI one = next(home, BindDeviceOneUI.class);
        ((EditText) one.findViewById(R.id.et_code)).setText(device.getString("imei"));
        click(one, R.id.btn_next);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        BindDeviceTwoUI two = next(one, BindDeviceTwoUI.class);
        RecyclerView users = (RecyclerView) two.findViewById(R.id.mrv_user);
        // Two wearers plus a third row holding the add button.
        waitFor(() -> users.getChildCount() == 3);
        click(users.getChildAt(2).findViewById(R.id.btn_add));
        DeviceUserAddUI add = next(two, DeviceUserAddUI.class);
        click(add, R.id.btn_add);
        // An empty name is refused before any request.
        assertEquals("使用者名称不能为空", toast());
        ((EditText) add.findViewById(R.id.et_userName)).setText("郑爷爷");
        click(add, R.id.btn_add);
        waitFor(add::isFinishing);
        assertEquals("成功添加使用者", toast());
        JSONObject added = server.store().findBy("wearer", "name", "郑爷爷");
        // The member is added with sex "1" although none was chosen, in the device's family.
        assertEquals("1", added.getString("sex"));
        assertEquals(family.getIntValue("id"), added.getIntValue("familyId"));
        // back on step 2 the new member is listed and chosen
        returnTo(two, add);
        // Step two reloads its list, now four rows.
        waitFor(() -> users.getChildCount() == 4);
        click(two, R.id.btn_enter);
        waitFor(two::isFinishing);
        // The new member is the one chosen, so the device is bound to it.
        assertEquals(added.getIntValue("id"), device.getIntValue("memberId"));
    }

    /** A luminance (NV21 Y) frame of that size with the text's QR code on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The QR code is asked for at 240 × 240 modules' worth of pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // NV21 size is a full luminance plane plus half that for chroma: 640 × 480 gives 307200 +
        // 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Everything starts white; only the luminance plane is then drawn on.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // Centres the code: a width of 640 and a code of 240 give left = (640 − 240) / 2 = 200.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules become black pixels at row top + y and column left + x of the
                    // luminance plane.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
