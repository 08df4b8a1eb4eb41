/*
 * Drives a bound device's details screen and the settings screens it opens, checking both what is
 * shown and what reaches the test server's store. Each test makes a new family whose admin is
 * logged in and whose elderly member wears a device of a chosen product type, through adminWith.
 * It then opens the Home tab and that device's details and follows one setting through its screen.
 * A finished screen's result goes back to its starter with returnTo, after which the caller
 * reloads and the test waits for the new value. The stored JSONObjects returned by the fixture are
 * read directly to see what the app changed.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.home.DeviceInfoUI;
import com.lannevan.kkyl.ui.home.DeviceJjjyfwUI;
import com.lannevan.kkyl.ui.home.DeviceMemberChangeUI;
import com.lannevan.kkyl.ui.home.DeviceNoticeSetUI;
import com.lannevan.kkyl.ui.home.DevicePhoneChangeUI;
import com.lannevan.kkyl.ui.home.DeviceQuietSetUI;
import com.lannevan.kkyl.ui.home.DeviceWhhmSetUI;
import com.lannevan.kkyl.ui.home.DeviceYjhjszUI;
import com.lannevan.kkyl.ui.main.HomeUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A bound device's details and settings, opened from its row on the Home tab. */
public class DeviceSetTest extends DeviceFixture {
    /**
     * Set by adminWith; tests add members and invites to this family.
     */
    private JSONObject family;
    /**
     * The member created by adminWith; extra devices are bound to it, and rescue details are
     * written onto it.
     */
    private JSONObject wearer;

    /** The admin of a new family with one elderly member wearing a new device of that type. */
    private JSONObject adminWith(String phone, String productType, String productName) {
        // Returns the bound device's stored row and leaves family and wearer in fields for the
        // test to extend.
        family = familyOf(phone);
        loginAs(phone);
        wearer = wearer(family, "冯奶奶");
        return bound(device(productType, productName), wearer);
    }

    private static boolean shown(Activity activity, int id) {
        // isShown is true only if this view and every ancestor are visible, so a hidden parent row
        // also counts as not shown.
        return activity.findViewById(id).isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheRowsOfTheProductTypeAndRole() {
        // Product types 5, 6 and 2 are bound to one wearer; the test expects the rows in binding
        // order, with index 0 the watch, 1 the phone and 2 the band.
        JSONObject watch = adminWith("13600000011", "5", "健康手表");
        bound(device("6", "老人手机"), wearer);
        JSONObject band = bound(device("2", "定位手环"), wearer);
        band.put("openYm", "1");
        HomeUI home = home(3);
        DeviceInfoUI info = info(home, 0);
        assertEquals("健康手表", text(info, R.id.tv_name));
        assertEquals(watch.getString("imei"), text(info, R.id.tv_imei));
        assertEquals(watch.getString("localPhone"), text(info, R.id.tv_phone));
        assertEquals("冯奶奶", text(info, R.id.tv_owner));
        // A new device shows 80% battery, and quiet time and rescue as not turned on.
        assertEquals("80%", text(info, R.id.tv_cell));
        assertEquals("未开启", text(info, R.id.tv_quietTime));
        assertEquals("未开通", text(info, R.id.tv_rescue));
        assertTrue(shown(info, R.id.ll_quietTime) && shown(info, R.id.ll_rescue) && shown(info, R.id.ll_yjhjsz));
        assertTrue(shown(info, R.id.iv_phone) && shown(info, R.id.ll_noticeSet) && shown(info, R.id.btn_unbound));
        // Type 5 shows quiet time, rescue and one-touch call but not location or the key-to-number
        // list; type 6 shows the reverse; type 2 shows location and quiet time but not rescue or
        // the key-to-number list.
        assertFalse(shown(info, R.id.ll_location) || shown(info, R.id.ll_whhmSet));
        DeviceInfoUI phone = info(home, 1);
        assertTrue(shown(phone, R.id.ll_location) && shown(phone, R.id.ll_whhmSet));
        assertFalse(shown(phone, R.id.ll_quietTime) || shown(phone, R.id.ll_rescue) || shown(phone, R.id.ll_yjhjsz));
        DeviceInfoUI bandInfo = info(home, 2);
        assertTrue(shown(bandInfo, R.id.ll_location) && shown(bandInfo, R.id.ll_quietTime));
        assertFalse(shown(bandInfo, R.id.ll_rescue) || shown(bandInfo, R.id.ll_whhmSet));

        // a member who is not the admin sees the details but none of the admin's controls
        JSONObject member = server.login("13600000012");
        // A familyMember row with adminUser 0 makes the second user an ordinary member of the
        // admin's family; JSONObject(true) keeps the keys in insertion order.
        JSONObject row = new JSONObject(true);
        row.put("familyId", family.getIntValue("id"));
        row.put("userId", member.getIntValue("id"));
        row.put("adminUser", 0);
        row.put("urgentUser", 0);
        row.put("joinTypeCn", "申请加入");
        row.put("joinDate", Store.now());
        server.store().insert("familyMember", row);
        loginAs("13600000012");
        // Logging in as that member and reloading Home shows the same family's devices.
        DeviceInfoUI seen = info(home(3), 0);
        assertEquals("冯奶奶", text(seen, R.id.tv_owner));
        assertFalse(shown(seen, R.id.btn_unbound) || shown(seen, R.id.ll_noticeSet) || shown(seen, R.id.iv_phone));
        // For a non-admin, tapping quiet time and phone starts no screen.
        click(seen, R.id.tv_quietTime);
        click(seen, R.id.tv_phone);
        assertEquals(null, shadowOf(seen).getNextStartedActivity());
    }

    @Test
    public void editTheInstallLocation() {
        JSONObject device = adminWith("13600000013", "3", "智能拐杖");
        HomeUI home = home(1);
        DeviceInfoUI info = info(home, 0);
        EditText location = (EditText) info.findViewById(R.id.et_location);
        // A single space is refused as empty, so the text is trimmed before the check.
        location.setText(" ");
        click(info, R.id.btn_edit);
        assertEquals("安装位置不能为空", toast());
        location.setText("阳台");
        click(info, R.id.btn_edit);
        waitFor(() -> "安装位置修改成功".equals(toast()));
        assertEquals("阳台", device.getString("installPosition"));
        // Leaving details and handing its result to Home makes Home reload and show the location
        // in parentheses.
        click(info, R.id.btn_back);
        returnTo(home, info);
        waitFor(() -> texts(devices(home)).contains("(阳台)"));
    }

    @Test
    public void unbindTheDevice() {
        JSONObject device = adminWith("13600000014", "4", "看看智能屏");
        HomeUI home = home(1);
        DeviceInfoUI info = info(home, 0);
        click(info, R.id.btn_unbound);
        confirm("确定");
        waitFor(info::isFinishing);
        assertEquals("解除绑定成功", toast());
        // Unbinding sets activateStatus to 0 and leaves familyId null on the stored row; Home then
        // shows its no-device view.
        assertEquals("0", device.getString("activateStatus"));
        assertEquals(null, device.get("familyId"));
        returnTo(home, info);
        waitFor(() -> home.findViewById(R.id.ll_deviceNodata).isShown());
    }

    @Test
    public void changeTheDevicesMember() {
        JSONObject device = adminWith("13600000015", "5", "健康手表");
        // A second member is added so the picker has someone else to choose.
        JSONObject other = wearer(family, "冯爷爷");
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.tv_owner);
        DeviceMemberChangeUI change = next(info, DeviceMemberChangeUI.class);
        RecyclerView users = (RecyclerView) change.findViewById(R.id.mrv_user);
        waitFor(() -> texts(users).contains("冯爷爷"));
        // Child 1 is the added member; its cell is selected before the enter button and
        // confirmation.
        click(users.getChildAt(1).findViewById(R.id.ll_normal));
        click(change, R.id.btn_enter);
        confirm("确定");
        waitFor(change::isFinishing);
        assertEquals("设备更换绑定成功", toast());
        // The stored device's memberId now points at the chosen member.
        assertEquals(other.getIntValue("id"), device.getIntValue("memberId"));
        returnTo(info, change);
        waitFor(() -> "冯爷爷".equals(text(info, R.id.tv_owner)));
    }

    @Test
    public void changeTheDevicesNumberWithTheVoiceCode() {
        JSONObject device = adminWith("13600000016", "4", "看看智能屏");
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.tv_phone);
        DevicePhoneChangeUI change = next(info, DevicePhoneChangeUI.class);
        // Checks run phone first, then code, before any request is sent.
        click(change, R.id.btn_change);
        assertEquals("手机号不能为空", toast());
        ((EditText) change.findViewById(R.id.et_phone)).setText("13600000116");
        click(change, R.id.btn_change);
        assertEquals("验证码不能为空", toast());
        click(change, R.id.tv_code);
        waitFor(() -> "验证码已发出".equals(toast()));
        // The code the server sent is read back from it, and a different six-digit code is typed
        // first, so the wrong-code path runs whatever the real code is.
        String code = server.lastCode("13600000116");
        ((EditText) change.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        click(change, R.id.btn_change);
        waitFor(() -> "验证码错误".equals(toast()));
        ((EditText) change.findViewById(R.id.et_code)).setText(code);
        click(change, R.id.btn_change);
        waitFor(change::isFinishing);
        assertEquals("手机号修改成功", toast());
        assertEquals("13600000116", device.getString("localPhone"));
        returnTo(info, change);
        waitFor(() -> "13600000116".equals(text(info, R.id.tv_phone)));
    }

    @Test
    public void setQuietHours() {
        JSONObject device = adminWith("13600000017", "2", "定位手环");
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.tv_quietTime);
        DeviceQuietSetUI quiet = next(info, DeviceQuietSetUI.class);
        // A fresh setting shows 22:00 to 07:00 once loaded; tapping the state row turns it on
        // (openDisturb 1).
        waitFor(() -> "22:00".equals(text(quiet, R.id.tv_start)) && "07:00".equals(text(quiet, R.id.tv_end)));
        click(quiet, R.id.ll_state);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("1", device.getString("openDisturb"));
        click(quiet, R.id.ll_start);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 0 is taken as the hour wheel and 1 as the minute wheel, so 21 and 30 give 21:30.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        wheels.get(0).setValue(21);
        wheels.get(1).setValue(30);
        click(withText(picker.getWindow().getDecorView(), "确定"));
        // The quietSet row is fetched once and then polled, so the test relies on the app updating
        // that same object.
        JSONObject set = server.store().findBy("quietSet", "deviceId", device.getIntValue("id"));
        waitFor(() -> "21:30".equals(set.getString("startDate")));
        // Only the start changed; the end stays 07:00 and the state stays on.
        assertEquals("07:00", set.getString("endDate"));
        assertEquals("1", set.getString("state"));
        click(quiet, R.id.btn_back);
        returnTo(info, quiet);
        waitFor(() -> "已开启".equals(text(info, R.id.tv_quietTime)));
    }

    @Test
    public void registerForEmergencyRescue() {
        JSONObject device = adminWith("13600000018", "5", "健康手表");
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.tv_rescue);
        DeviceJjjyfwUI rescue = next(info, DeviceJjjyfwUI.class);
        // The form counts as loaded once the wearer's name appears.
        waitFor(() -> "冯奶奶".equals(text(rescue, R.id.tv_deviceUser)));
        ((EditText) rescue.findViewById(R.id.et_realName)).setText("冯秀兰");
        ((EditText) rescue.findViewById(R.id.et_userID)).setText("440106194501011234");
        ((EditText) rescue.findViewById(R.id.et_userPhone)).setText("13600000118");
        ((EditText) rescue.findViewById(R.id.et_address)).setText("天河路1号");
        // Province and city alone are refused; the area is needed, and after it the agreement
        // checkbox.
        pick(rescue, R.id.ll_province, "广东省");
        pick(rescue, R.id.ll_city, "广州市");
        click(rescue, R.id.btn_edit);
        assertEquals("请选择对应的省市区", toast());
        pick(rescue, R.id.ll_area, "天河区");
        click(rescue, R.id.btn_edit);
        assertEquals("请同意相关协议", toast());
        ((CheckBox) rescue.findViewById(R.id.cb_ktjyfw)).setChecked(true);
        click(rescue, R.id.btn_edit);
        waitFor(rescue::isFinishing);
        assertEquals("救援服务修改成功", toast());
        assertEquals("1", device.getString("openRescue"));
        // The picked names are stored on the wearer as codes 440000, 440100 and 440106, alongside
        // name, ID number, spare phone and address.
        assertEquals("冯秀兰 440106194501011234 13600000118 440000 440100 440106 天河路1号", String.join(" ",
                wearer.getString("realName"), wearer.getString("idcard"), wearer.getString("sparePhone"),
                wearer.getString("province"), wearer.getString("city"), wearer.getString("county"), wearer.getString("address")));
        returnTo(info, rescue);
        waitFor(() -> "已开通".equals(text(info, R.id.tv_rescue)));

        // opened again, the form shows what was registered
        click(info, R.id.tv_rescue);
        DeviceJjjyfwUI edit = next(info, DeviceJjjyfwUI.class);
        // Reopened, the form is filled from the stored values, and its button reads 修改.
        waitFor(() -> "天河区".equals(text(edit, R.id.tv_area)));
        assertEquals("广东省 广州市 冯秀兰 修改", String.join(" ", text(edit, R.id.tv_province), text(edit, R.id.tv_city),
                text(edit, R.id.et_realName), text(edit, R.id.btn_edit)));
    }

    /** Opens an area drop-down once its list is in and taps the entry of that name. */
    private static void pick(Activity activity, int dropDown, String name) {
        // Relies on the tapped drop-down's popup being the application's latest PopupWindow.
        click(activity, dropDown);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = (RecyclerView) pop.getContentView().findViewById(R.id.mrv_area);
        waitFor(() -> withText(areas, name) != null);
        // Taps the parent of the matching label, the list row that holds it.
        click((View) withText(areas, name).getParent());
        // The drop-down then shows the chosen name; trim removes whitespace around the collected
        // texts.
        assertEquals(name, texts(activity.findViewById(dropDown)).trim());
    }

    @Test
    public void chooseTheOneTouchCallContact() {
        JSONObject device = adminWith("13600000019", "5", "健康手表");
        // An invite for someone who has not joined; it appears as the second of two candidate
        // rows.
        JSONObject invite = new JSONObject(true);
        invite.put("familyId", family.getIntValue("id"));
        invite.put("phone", "13600000119");
        invite.put("name", "冯小妹");
        invite.put("inviteUserId", family.getIntValue("adminUserId"));
        invite.put("createDate", Store.now());
        server.store().insert("invite", invite);
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.ll_yjhjsz);
        DeviceYjhjszUI oneTouch = next(info, DeviceYjhjszUI.class);
        RecyclerView users = (RecyclerView) oneTouch.findViewById(R.id.mrv_yjhjszUser);
        waitFor(() -> users.getChildCount() == 2);
        assertTrue(texts(users).contains("冯小妹\n13600000119"));
        // Tapping that row saves at once and closes; oneTouchCall stores the name and phone joined
        // by a space.
        click(users.getChildAt(1));
        waitFor(oneTouch::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("冯小妹 13600000119", device.getString("oneTouchCall"));
        returnTo(info, oneTouch);
        waitFor(() -> "冯小妹 13600000119".equals(text(info, R.id.tv_yjhjsz)));
    }

    @Test
    public void keepTheKeyToNumberList() {
        JSONObject device = adminWith("13600000020", "6", "老人手机");
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.ll_whhmSet);
        DeviceWhhmSetUI whhm = next(info, DeviceWhhmSetUI.class);
        waitFor(() -> shown(whhm, R.id.ll_nodata));
        // The key is required first, then the number.
        click(whhm, R.id.btn_add);
        assertEquals("按键不能为空", toast());
        EditText key = (EditText) whhm.findViewById(R.id.et_key);
        EditText phone = (EditText) whhm.findViewById(R.id.et_phone);
        key.setText("1");
        click(whhm, R.id.btn_add);
        assertEquals("号码不能为空", toast());
        RecyclerView rows = (RecyclerView) whhm.findViewById(R.id.mrv_whhm);
        // The third number repeats the first under key 1, so the list stays at two rows
        // (Math.min(i + 1, 2) gives 1, 2, 2) and the duplicate toast appears.
        String[] numbers = {"13600000120", "13600000121", "13600000120"};
        for (int i = 0; i < numbers.length; i++) {
            int count = Math.min(i + 1, 2);
            phone.setText(numbers[i]);
            click(whhm, R.id.btn_add);
            waitFor(() -> rows.getChildCount() == count);
        }
        waitFor(() -> "该按键已有此号码".equals(toast()));
        // Rows keep the order they were added in, each with key, number and two buttons.
        assertEquals("按键1\n13600000120\n置顶\n删除\n按键1\n13600000121\n置顶\n删除\n", texts(rows));
        // Pinning the second row moves it to the top; deleting the new second row, the first
        // number, leaves only 13600000121 in the store.
        click(rows.getChildAt(1).findViewById(R.id.btn_top));
        waitFor(() -> texts(rows).startsWith("按键1\n13600000121"));
        assertEquals("置顶成功", toast());
        click(rows.getChildAt(1).findViewById(R.id.btn_delete));
        confirm("确定");
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("删除成功", toast());
        List<JSONObject> left = server.store().findAll("whhm", "imei", device.getString("imei"));
        assertEquals(1, left.size());
        assertEquals("13600000121", left.get(0).getString("phone"));
    }

    @Test
    public void switchTheDevicesNotices() {
        JSONObject device = adminWith("13600000021", "4", "看看智能屏");
        DeviceInfoUI info = info(home(1), 0);
        click(info, R.id.ll_noticeSet);
        DeviceNoticeSetUI notice = next(info, DeviceNoticeSetUI.class);
        // A new notice setting starts on; the first tap stores ddltx as 0.
        click(notice, R.id.ll_setDdltx);
        waitFor(() -> "修改成功".equals(toast()));
        JSONObject set = server.store().findBy("noticeSet", "deviceId", device.getIntValue("id"));
        assertEquals("0", set.getString("ddltx"));
        // the screen reloads after each change (the switch shows off), so a second tap turns it on again
        ImageView icon = (ImageView) notice.findViewById(R.id.iv_setDdltx);
        // Waiting for the off icon makes the second tap act on the reloaded state.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_switch_off);
        click(notice, R.id.ll_setDdltx);
        waitFor(() -> "1".equals(set.getString("ddltx")));
        // Switching yytx leaves rcgb at 1.
        click(notice, R.id.ll_setYytx);
        waitFor(() -> "0".equals(set.getString("yytx")));
        assertEquals("1", set.getString("rcgb"));
    }
}
