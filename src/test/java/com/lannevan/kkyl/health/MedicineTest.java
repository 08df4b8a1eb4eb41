/*
 * Robolectric tests that drive the Health tab's medicine-plan screens against the server stub and
 * store inherited from HealthBase. Helpers seed a family with one wearer in the store, add plans
 * through the endpoint, open the tab, add and edit screens, and wait until each has loaded. Tests
 * then click views, fill fields and pick values, and check both the rendered rows and the stored
 * records. Plans are seeded before the tab opens so its first load shows them. After an add, edit
 * or delete, result(health, 222, screen) returns the screen's result so the tab reloads its list.
 * Each test seeds its own phone number, so no test sees another's wearer.
 */
package com.lannevan.kkyl.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.health.MedicineAddUI;
import com.lannevan.kkyl.ui.health.MedicineEditUI;
import com.lannevan.kkyl.ui.main.HealthUI;
import com.lannevan.kkyl.ui.main.ScanUI;
import com.lannevan.kkyl.utils.DataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Medicine plans of a wearer on the Health tab. */
public class MedicineTest extends HealthBase {
    /** A family of that phone with one wearer; returns the wearer. */
    private JSONObject wearerOf(String phone, String name) {
        JSONObject family = familyOf(phone);
        // The true flag makes a fastjson JSONObject that keeps insertion order.
        JSONObject wearer = new JSONObject(true);
        wearer.put("familyId", family.getIntValue("id"));
        wearer.put("name", name);
        wearer.put("sex", "0");
        // Every listed profile field is stored as an empty string rather than left absent.
        for (String key : new String[]{"realName", "idcard", "sparePhone", "province", "city", "county", "address"}) {
            wearer.put(key, "");
        }
        // The returned record carries the "id" that plans() and addPlan look plans up by.
        return server.store().insert("wearer", wearer);
    }

    private List<JSONObject> plans(JSONObject wearer) {
        // Plans link to a wearer through "memberId" holding the wearer's id.
        return server.store().findAll("medicine", "memberId", wearer.get("id"));
    }

    /** Adds a plan through the endpoint, as the logged-in user. */
    private JSONObject addPlan(JSONObject wearer, String drug, String medications) throws Exception {
        // The call takes the user's stored token (empty if none) and then key/value pairs; take
        // and unit are fixed to 口服 and 片, and medications is a JSON array of time slots.
        server.call("putAddMedicineData", DataUtil.getStringData("token", ""), "memberId", wearer.getString("id"),
                "drug", drug, "take", "口服", "unit", "片", "medications", medications);
        List<JSONObject> plans = plans(wearer);
        // Takes the last match as the new plan, which holds because each test adds at most one
        // plan per wearer.
        return plans.get(plans.size() - 1);
    }

    /** The Health tab once it shows the wearer's plans. */
    private HealthUI openHealth(JSONObject wearer) {
        HealthUI tab = openHealthTab();
        // The row count must equal the stored plan count, so for a wearer with no plans the wait
        // ends once the add button shows and the list is empty.
        waitFor(() -> tab.findViewById(R.id.btn_medicineAdd).isShown()
                && list(tab, R.id.mrv_medicine).getChildCount() == plans(wearer).size());
        return tab;
    }

    /** The add screen opened from the Health tab, once its dictionaries are in. */
    private MedicineAddUI openAdd(HealthUI health) {
        click(health, R.id.btn_medicineAdd);
        MedicineAddUI add = next(health, MedicineAddUI.class);
        // Five time-slot rows and four way rows mean both dictionaries have loaded; later clicks
        // rely on these indices.
        waitFor(() -> list(add, R.id.mrv_yysj).getChildCount() == 5 && list(add, R.id.mrv_fyfs).getChildCount() == 4);
        return add;
    }

    /** The edit screen of the list's first plan, once the plan is filled in. */
    private MedicineEditUI openEdit(HealthUI health, String drug) {
        // Row 0 is the only row, since each test gives its wearer one plan.
        click(list(health, R.id.mrv_medicine).getChildAt(0));
        MedicineEditUI edit = next(health, MedicineEditUI.class);
        // The name field holding the drug shows the plan's data has reached the screen.
        waitFor(() -> drug.equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        return edit;
    }

    @Test
    public void plansOfTheMemberAreListedWithTheirTimes() throws Exception {
        JSONObject wearer = wearerOf("13200000002", "赵爷爷");
        addPlan(wearer, "二甲双胍片", "[{\"medicationDate\":\"早晨\",\"remindDate\":\"08:00\",\"value\":\"1\"},"
                + "{\"medicationDate\":\"晚上\",\"remindDate\":\"18:30\",\"value\":\"0.5\"}]");
        HealthUI health = openHealth(wearer);
        assertTrue(health.findViewById(R.id.mrv_medicine).isShown());
        // Each row reads as drug, way plus 服用, then name, time and amount plus unit for each slot,
        // in stored order.
        assertEquals("二甲双胍片\n口服服用\n早晨\n08:00\n1片\n晚上\n18:30\n0.5片\n",
                texts(list(health, R.id.mrv_medicine).getChildAt(0)));
    }

    @Test
    public void reminderSwitchTurnsOffAndOn() throws Exception {
        JSONObject wearer = wearerOf("13200000003", "钱奶奶");
        JSONObject plan = addPlan(wearer, "复方丹参滴丸", "[{\"medicationDate\":\"中午\",\"remindDate\":\"11:00\",\"value\":\"3\"}]");
        HealthUI health = openHealth(wearer);
        // Stored status "0" shows the open switch icon.
        assertEquals(R.mipmap.ic_switch_open, switchIcon(health));
        click(list(health, R.id.mrv_medicine).getChildAt(0).findViewById(R.id.iv_set));
        // The wait reads plan directly, so it depends on the endpoint updating this same stored
        // record; status "1" pairs with the off icon.
        waitFor(() -> "1".equals(plan.getString("status")) && switchIcon(health) == R.mipmap.ic_switch_off);
        click(list(health, R.id.mrv_medicine).getChildAt(0).findViewById(R.id.iv_set));
        waitFor(() -> "0".equals(plan.getString("status")) && switchIcon(health) == R.mipmap.ic_switch_open);
        // Toggling changes only status: the drug and the one slot stay as added.
        assertEquals("复方丹参滴丸", plan.getString("drug"));
        assertEquals(1, plan.getJSONArray("childs").size());
    }

    private int switchIcon(HealthUI health) {
        ImageView icon = (ImageView) list(health, R.id.mrv_medicine).getChildAt(0).findViewById(R.id.iv_set);
        // The shadow reports the resource id the drawable was created from, so it can be compared
        // with mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addPlanWithSuggestedNameUnitTimeSlotsAndWay() {
        JSONObject wearer = wearerOf("13200000001", "王奶奶");
        HealthUI health = openHealth(wearer);
        // With no plans the empty-state view shows instead of the list.
        assertTrue(health.findViewById(R.id.ll_medicineNodata).isShown());
        MedicineAddUI add = openAdd(health);
        // typing asks for name suggestions; tapping one fills the name
        ((EditText) add.findViewById(R.id.et_name)).setText("阿司");
        // The suggestion panel must show with exactly one match before the tap.
        waitFor(() -> add.findViewById(R.id.ll_ypmc).isShown() && list(add, R.id.mrv_ypmc).getChildCount() == 1);
        click(list(add, R.id.mrv_ypmc).getChildAt(0));
        assertEquals("阿司匹林肠溶片", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        assertFalse(add.findViewById(R.id.ll_ypmc).isShown());
        // unit from the pop-up; the time slots then show it
        click(add, R.id.ll_unit);
        // The unit list lives in a pop-up outside the activity, so it is found through the
        // application shadow's latest pop-up window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView units = (RecyclerView) pop.getContentView().findViewById(R.id.mrv_unit);
        click(units.getChildAt(0));
        // The first unit row is 片.
        assertTrue(texts(add.findViewById(R.id.ll_unit)).contains("片"));
        // slot 早晨 at its default time, slot 睡前 at a picked time
        RecyclerView slots = list(add, R.id.mrv_yysj);
        // Tapping ll_selected toggles a slot; row 1 is 早晨 and row 4 is 睡前, and the amount goes in
        // et_number.
        click(slots.getChildAt(1).findViewById(R.id.ll_selected));
        ((EditText) slots.getChildAt(1).findViewById(R.id.et_number)).setText("1");
        click(slots.getChildAt(4).findViewById(R.id.ll_selected));
        ((EditText) slots.getChildAt(4).findViewById(R.id.et_number)).setText("2");
        click(slots.getChildAt(4).findViewById(R.id.tv_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // wheels returns the dialog's pickers in layout order, hour first and minute second, so 21
        // and 30 give 21:30.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        wheels.get(0).setValue(21);
        wheels.get(1).setValue(30);
        // The confirm button is found by its text in the dialog's decor view.
        click(button(picker.getWindow().getDecorView(), "确定"));
        assertTrue(texts(slots.getChildAt(4)).contains("21:30"));
        assertTrue(texts(slots.getChildAt(4)).contains("片"));
        // Way row 0 is 口服.
        click(list(add, R.id.mrv_fyfs).getChildAt(0));
        click(add, R.id.btn_add);
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());
        JSONObject plan = plans(wearer).get(0);
        assertEquals("阿司匹林肠溶片", plan.getString("drug"));
        assertEquals("口服", plan.getString("take"));
        assertEquals("片", plan.getString("unit"));
        assertEquals("0", plan.getString("status"));
        // Only selected slots are saved, in slot order, with 早晨 keeping its default 08:00; remind
        // ids are stripped before comparing.
        assertEquals("[{\"medicationDate\":\"早晨\",\"remindDate\":\"08:00\",\"value\":\"1\"},"
                        + "{\"medicationDate\":\"睡前\",\"remindDate\":\"21:30\",\"value\":\"2\"}]",
                plan.getJSONArray("childs").toJSONString().replaceAll("\"remindId\":\\d+,", ""));
        // Request code 222 returns the add screen's result to the tab, which then reloads and
        // shows one row.
        result(health, 222, add);
        waitFor(() -> list(health, R.id.mrv_medicine).getChildCount() == 1);
        assertEquals("阿司匹林肠溶片\n口服服用\n早晨\n08:00\n1片\n睡前\n21:30\n2片\n",
                texts(list(health, R.id.mrv_medicine).getChildAt(0)));
    }

    @Test
    public void editPlanFromTheList() throws Exception {
        JSONObject wearer = wearerOf("13200000004", "孙爷爷");
        JSONObject plan = addPlan(wearer, "硝苯地平缓释片", "[{\"medicationDate\":\"晨起\",\"remindDate\":\"06:30\",\"value\":\"1\"}]");
        HealthUI health = openHealth(wearer);
        MedicineEditUI edit = openEdit(health, "硝苯地平缓释片");
        RecyclerView slots = list(edit, R.id.mrv_yysj);
        // The edit screen is filled from the stored plan: unit, the 06:30 slot and amount 1.
        assertTrue(texts(edit.findViewById(R.id.ll_unit)).contains("片"));
        assertTrue(texts(slots.getChildAt(0)).contains("06:30"));
        assertEquals("1", ((EditText) slots.getChildAt(0).findViewById(R.id.et_number)).getText().toString());
        assertFalse(edit.findViewById(R.id.ll_ypmc).isShown());
        // drop 晨起, take 2 at 中午 (default time), sublingual
        click(slots.getChildAt(0).findViewById(R.id.ll_selected));
        click(slots.getChildAt(2).findViewById(R.id.ll_selected));
        ((EditText) slots.getChildAt(2).findViewById(R.id.et_number)).setText("2");
        // Way row 1 is 含服.
        click(list(edit, R.id.mrv_fyfs).getChildAt(1));
        click(edit, R.id.btn_edit);
        waitFor(() -> edit.isFinishing());
        assertEquals("修改成功", toast());
        assertEquals("含服", plan.getString("take"));
        assertEquals("0", plan.getString("status"));
        // After the edit the plan holds only the 中午 slot.
        assertEquals("[{\"medicationDate\":\"中午\",\"remindDate\":\"11:00\",\"value\":\"2\"}]",
                plan.getJSONArray("childs").toJSONString().replaceAll("\"remindId\":\\d+,", ""));
        result(health, 222, edit);
        // contains is used because the row also begins with the drug name.
        waitFor(() -> texts(list(health, R.id.mrv_medicine).getChildAt(0)).contains("含服服用\n中午\n11:00\n2片"));
    }

    @Test
    public void deletePlanAfterConfirming() throws Exception {
        JSONObject wearer = wearerOf("13200000005", "周奶奶");
        addPlan(wearer, "阿莫西林胶囊", "[{\"medicationDate\":\"晚上\",\"remindDate\":\"17:00\",\"value\":\"2\"}]");
        HealthUI health = openHealth(wearer);
        MedicineEditUI edit = openEdit(health, "阿莫西林胶囊");
        click(edit, R.id.btn_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog leaves the plan in the store.
        click(confirm.findViewById(R.id.dialogCancelBtn));
        assertEquals(1, plans(wearer).size());
        click(edit, R.id.btn_delete);
        // Only the confirm button of a fresh dialog deletes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterBtn));
        waitFor(() -> edit.isFinishing());
        assertEquals("删除成功", toast());
        assertEquals(0, plans(wearer).size());
        result(health, 222, edit);
        // With the last plan gone the tab shows the empty state and hides the list.
        waitFor(() -> health.findViewById(R.id.ll_medicineNodata).isShown());
        assertFalse(health.findViewById(R.id.mrv_medicine).isShown());
    }

    @Test
    public void scanningTheBoxFillsTheName() {
        MedicineAddUI add = openAdd(openHealth(wearerOf("13200000006", "吴爷爷")));
        // Camera permission is granted first, so tapping scan starts ScanUI, as the next assertion
        // expects.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.btn_scan);
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(ScanUI.class.getName(), scan.getComponent().getClassName());
        // The barcode comes back in the "result" extra, and the screen looks it up to fill the
        // name.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6901234567003"));
        EditText name = (EditText) add.findViewById(R.id.et_name);
        waitFor(() -> "二甲双胍片".equals(name.getText().toString()));
        // a barcode the dictionary lacks leaves the name and says so
        click(add, R.id.btn_scan);
        scan = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6900000000000"));
        waitFor(() -> "未找到该药品".equals(toast()));
        // A failed lookup leaves the earlier name in place.
        assertEquals("二甲双胍片", name.getText().toString());
    }

    @Test
    public void withoutAWearerNoPlanCanBeAdded() {
        // A family is seeded without any wearer.
        familyOf("13200000007");
        HealthUI health = openHealthTab();
        // With no wearer the user label shows 暂无使用者, the add button stays hidden and the empty
        // state shows.
        waitFor(() -> "暂无使用者".equals(((TextView) health.findViewById(R.id.tv_userChange)).getText().toString()));
        assertFalse(health.findViewById(R.id.btn_medicineAdd).isShown());
        assertTrue(health.findViewById(R.id.ll_medicineNodata).isShown());
    }

    @Test
    public void addRefusesMissingNameUnitTimeSlotAmountOrWay() {
        JSONObject wearer = wearerOf("13200000008", "郑奶奶");
        MedicineAddUI add = openAdd(openHealth(wearer));
        // Checks run in a fixed order, each message naming the first missing or bad field: name,
        // emoji, unit, time slot, amount, way.
        click(add, R.id.btn_add);
        assertEquals("药品名称不能为空", toast());
        EditText name = (EditText) add.findViewById(R.id.et_name);
        // The escape is a surrogate pair, so the name holds a character outside the basic plane.
        name.setText("降压药\uD83D\uDC8A");
        click(add, R.id.btn_add);
        assertEquals("文字含有表情符号，请修改后再提交", toast());
        name.setText("降压药");
        click(add, R.id.btn_add);
        assertEquals("请选择对应的用药单位", toast());
        click(add, R.id.ll_unit);
        click(((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.mrv_unit)).getChildAt(1));
        click(add, R.id.btn_add);
        assertEquals("至少选择一个用药时间", toast());
        RecyclerView slots = list(add, R.id.mrv_yysj);
        click(slots.getChildAt(3).findViewById(R.id.ll_selected));
        click(add, R.id.btn_add);
        // A selected slot with an empty amount is refused, and amount "0" below gets the same
        // message.
        assertEquals("请输入正确的用药数量", toast());
        ((EditText) slots.getChildAt(3).findViewById(R.id.et_number)).setText("0");
        click(add, R.id.btn_add);
        assertEquals("请输入正确的用药数量", toast());
        ((EditText) slots.getChildAt(3).findViewById(R.id.et_number)).setText("1");
        click(add, R.id.btn_add);
        assertEquals("请选择对应的服用方式", toast());
        // A refused add neither closes the screen nor stores a plan.
        assertFalse(add.isFinishing());
        assertEquals(0, plans(wearer).size());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, so buttons
     * match too; returns null when none matches.
     */
    private static View button(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
