/*
 * Each test seeds the stub server's store directly with a family, wearers bound to watches,
 * readings and positions. It then opens the Health tab through HealthBase and drives the real
 * screens, polling the main looper while HTTP replies arrive. Screens started from another are
 * built from the intent that screen last started (next). Results go back through result with
 * request code 111. Some assertions read the JSONObjects returned at insert time, so they rely on
 * the store changing those same objects when the app saves.
 */
package com.lannevan.kkyl.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.health.DeviceUserChoiceUI;
import com.lannevan.kkyl.ui.health.DeviceUserEditUI;
import com.lannevan.kkyl.ui.health.HealthBsInfoUI;
import com.lannevan.kkyl.ui.health.HealthBsTrackUI;
import com.lannevan.kkyl.ui.health.HealthSmInfoUI;
import com.lannevan.kkyl.ui.health.HealthTwInfoUI;
import com.lannevan.kkyl.ui.health.HealthXlInfoUI;
import com.lannevan.kkyl.ui.health.HealthXtInfoUI;
import com.lannevan.kkyl.ui.health.HealthXyInfoUI;
import com.lannevan.kkyl.ui.health.HealthXyangInfoUI;
import com.lannevan.kkyl.ui.main.HealthUI;
import com.lannevan.kkyl.ui.main.MainUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Latest readings and advice, choosing the wearer, editing or deleting a wearer, the history of
 * each kind of reading, a day's walking track; all from the Health tab of MainUI.
 */
public class HealthTest extends HealthBase {
    /**
     * Expected background colour of a state tag for a reading in range, as tagColour reads it.
     */
    private static final int NORMAL = 0xFF43A047;
    /**
     * Expected background colour of a state tag for a reading out of range.
     */
    private static final int ABNORMAL = 0xFFE53935;

    // ------------------------------------------------------------------ data, as the devices left it

    /** A wearer of the family wearing a watch with that IMEI (bound to the family and the wearer). */
    private JSONObject wearer(JSONObject family, String name, String imei) {
        Store store = server.store();
        // Holds the store's lock across both inserts, so code that also locks the store never sees
        // the wearer without its device.
        synchronized (store) {
            JSONObject wearer = new JSONObject(true);
            wearer.put("familyId", family.getIntValue("id"));
            wearer.put("name", name);
            wearer.put("sex", "0");
            // These fields are stored as empty strings rather than left absent.
            for (String key : new String[]{"realName", "idcard", "sparePhone", "province", "city", "county", "address"}) {
                wearer.put(key, "");
            }
            // Must come before the device is built, because memberId below reads the id this
            // insert puts on the wearer object.
            store.insert("wearer", wearer);
            JSONObject device = new JSONObject(true);
            device.put("imei", imei);
            device.put("productType", "5");
            device.put("productName", "健康手表");
            device.put("photoUrl", store.fileUrl("device5.png"));
            // Builds a phone number from the IMEI tail: "861330000000001".substring(7) is
            // "00000001", giving "13900000001".
            device.put("localPhone", "139" + imei.substring(7));
            device.put("customTel", "1");
            device.put("electric", "80");
            device.put("activateStatus", "1");
            device.put("familyId", family.getIntValue("id"));
            // Links the watch to the wearer; the delete test checks that this key is removed.
            device.put("memberId", wearer.getIntValue("id"));
            device.put("activateDate", Store.now());
            device.put("bindTime", Store.now());
            device.put("lastOnlineDate", Store.now());
            device.put("openDisturb", "0");
            device.put("openRescue", "0");
            device.put("openYm", "1");
            device.put("oneTouchCall", "");
            store.insert("device", device);
            return wearer;
        }
    }

    /** A reading the watch sent; extra = name, value pairs (highPressure, lowPressure, sugarType). */
    private void reading(String imei, String type, String createDate, String value, String... extra) {
        JSONObject record = new JSONObject(true);
        record.put("imei", imei);
        record.put("type", type);
        record.put("createDate", createDate);
        record.put("value", value);
        // Takes pairs two at a time; with an odd count the last name has no value and is dropped,
        // e.g. three extras store only the first pair.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            record.put(extra[i], extra[i + 1]);
        }
        server.store().insert("record", record);
    }

    private void bloodPressure(String imei, String createDate, int high, int low) {
        // Stores both the combined text and the two numbers; 150 and 95 give "150/95" with
        // separate high and low fields.
        reading(imei, "1", createDate, high + "/" + low, "highPressure", high + "", "lowPressure", low + "");
    }

    private void position(String imei, String date, String lat, String lon) {
        JSONObject position = new JSONObject(true);
        position.put("imei", imei);
        position.put("lat", lat);
        position.put("lon", lon);
        position.put("electric", "80");
        position.put("locationUpdateDate", date);
        server.store().insert("position", position);
    }

    // ------------------------------------------------------------------ driving the app

    /** Waits until Home has the family's members, i.e. has told the Health tab whether the user is admin. */
    private void waitForHomeMembers() {
        // Polls Home's member list until it holds more than one item.
        waitFor(() -> ((RecyclerView) home.get().findViewById(R.id.mrv_user)).getAdapter().getItemCount() > 1);
    }

    /** A user's pull-down on the refresh layout. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 10 to 1000, a 990px drag, at x 100, far enough for the layout to
        // start a refresh.
        float[] ys = {10, 60, 600, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Event times run t, t+50, t+100 and t+150, all sharing down time t, so the gesture
            // reads as one continuous drag.
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch.
            event.recycle();
        }
        // Lets the refresh callbacks and the replies they trigger run on the main looper.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int tagColour(Activity activity, int id) {
        // Works only when the view's background is a GradientDrawable; it returns the default
        // colour of its colour state list.
        return ((GradientDrawable) activity.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static boolean shown(Activity activity, int id) {
        // Checks only the view's own visibility, not its ancestors'; history uses isShown for
        // that.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The chart's lines' y values. */
    private static String chart(Activity activity) {
        StringBuilder out = new StringBuilder();
        // One group per chart line, with y truncated to int: 5.6 and 7.9 give "5,7;"; two lines
        // give two groups.
        for (Line line : ((LineChartView) activity.findViewById(R.id.lineChartView)).getLineChartData().getLines()) {
            for (int i = 0; i < line.getValues().size(); i++) {
                out.append(i == 0 ? "" : ",").append((int) line.getValues().get(i).getY());
            }
            out.append(';');
        }
        return out.toString();
    }

    /** Opens a history screen from the Health tab's card and waits for its first page. */
    private <T extends Activity> T history(HealthUI health, int button, Class<T> cls, int listId) {
        // The button must be visible and inside visible ancestors before the tap; shown alone
        // would pass while the card around it is still hidden.
        waitFor(() -> shown(health, button) && health.findViewById(button).isShown());
        click(health, button);
        T screen = next(health, cls);
        // The first page of rows and the chart can arrive separately, so both are awaited.
        waitFor(() -> list(screen, listId).getAdapter().getItemCount() > 0 && shown(screen, R.id.lineChartView));
        // One more pass so the rows just bound are laid out before the test reads them.
        idle();
        return screen;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void latestReadingsWithStatesAndAdvice() {
        // One reading of each type code 1 to 7; the history tests below pair each code with its
        // screen.
        JSONObject family = familyOf("13300000001");
        wearer(family, "张奶奶", "861330000000001");
        bloodPressure("861330000000001", "2024-06-01 08:00:00", 122, 80);
        // The later of the two pressure readings is the one the card must show.
        bloodPressure("861330000000001", "2024-06-02 08:00:00", 150, 95);
        reading("861330000000001", "2", "2024-06-02 07:30:00", "5.2", "sugarType", "空腹");
        reading("861330000000001", "3", "2024-06-02 09:00:00", "36.5");
        reading("861330000000001", "4", "2024-06-02 10:00:00", "72");
        reading("861330000000001", "5", "2024-06-02 06:30:00", "7.5");
        reading("861330000000001", "6", "2024-06-02 21:00:00", "8000");
        reading("861330000000001", "7", "2024-06-02 11:00:00", "93");
        HealthUI health = openHealthTab();
        // Waits on the newest pressure value, which only appears once the tab has loaded.
        waitFor(() -> "150/95".equals(text(health, R.id.tv_healthXyData)));
        assertEquals("张奶奶的健康数据", text(health, R.id.tv_userChange));
        assertTrue(shown(health, R.id.ll_healthNormal));
        assertFalse(shown(health, R.id.ll_healthNodata));
        assertEquals("2024-06-02 08:00:00", text(health, R.id.tv_healthXyTime));
        // 150/95 gets the out-of-range tag and colour.
        assertEquals("偏高", text(health, R.id.tv_healthXyType));
        assertEquals(ABNORMAL, tagColour(health, R.id.tv_healthXyType));
        // Value and tag are joined so that one assertion checks both the reading 5.2 and its
        // in-range state.
        assertEquals("5.2|正常", text(health, R.id.tv_healthXtData) + "|" + text(health, R.id.tv_healthXtType));
        assertEquals(NORMAL, tagColour(health, R.id.tv_healthXtType));
        assertEquals("36.5|72|7.5|8000", text(health, R.id.tv_healthTwData) + "|" + text(health, R.id.tv_healthXlData)
                + "|" + text(health, R.id.tv_healthSmData) + "|" + text(health, R.id.tv_healthBsData));
        // Oxygen 93 is flagged with the abnormal colour.
        assertEquals("偏低", text(health, R.id.tv_healthXyangType));
        assertEquals(ABNORMAL, tagColour(health, R.id.tv_healthXyangType));
        String advice = text(health, R.id.tv_waring);
        // The advice must name the flagged pressure and oxygen readings and say nothing about the
        // in-range sugar.
        assertTrue(advice, advice.contains("血压偏高") && advice.contains("血氧偏低") && !advice.contains("血糖"));
        // a new reading arrives; pulling down shows it
        reading("861330000000001", "7", "2024-06-03 11:00:00", "98");
        pullDown(health.findViewById(R.id.mSmartRefresh));
        waitFor(() -> "98".equals(text(health, R.id.tv_healthXyangData)));
        // The new oxygen reading of 98 turns the tag back to the normal colour, and its advice
        // line goes away.
        assertEquals(NORMAL, tagColour(health, R.id.tv_healthXyangType));
        assertFalse(text(health, R.id.tv_waring).contains("血氧"));
    }

    @Test
    public void chooseTheWearerToView() {
        // Two wearers: the first has a pressure reading, the second only a heart rate reading.
        JSONObject family = familyOf("13300000002");
        wearer(family, "张奶奶", "861330000000002");
        bloodPressure("861330000000002", "2024-06-02 08:00:00", 120, 78);
        wearer(family, "李爷爷", "861330000000003");
        reading("861330000000003", "4", "2024-06-02 10:00:00", "110");
        HealthUI health = openHealthTab();
        // The tab opens on the first wearer.
        waitFor(() -> "120/78".equals(text(health, R.id.tv_healthXyData)));
        click(health, R.id.ll_userChange);
        DeviceUserChoiceUI choice = next(health, DeviceUserChoiceUI.class);
        // getChildCount counts the laid-out rows, so both wearers are on screen.
        waitFor(() -> list(choice, R.id.mrv_user).getChildCount() == 2);
        assertEquals("李爷爷\n", texts(list(choice, R.id.mrv_user).getChildAt(1)));
        click(list(choice, R.id.mrv_user).getChildAt(1));
        // Tapping a row finishes the choice screen at once; its result is then handed back by
        // hand.
        assertTrue(choice.isFinishing());
        result(health, 111, choice);
        // The second wearer has no pressure reading, so the pressure card hides; heart rate 110
        // gets the high tag.
        waitFor(() -> "110".equals(text(health, R.id.tv_healthXlData)) && !shown(health, R.id.ll_healthXy));
        assertEquals("李爷爷的健康数据", text(health, R.id.tv_userChange));
        assertEquals("偏高", text(health, R.id.tv_healthXlType));
    }

    @Test
    public void editThenDeleteTheShownWearer() {
        JSONObject family = familyOf("13300000003");
        JSONObject grandma = wearer(family, "张奶奶", "861330000000004");
        wearer(family, "李爷爷", "861330000000005");
        HealthUI health = openHealthTab();
        // Admin rights decide whether the name can be edited and whether delete is offered, so
        // they must have arrived before the edit screen opens.
        waitForHomeMembers();
        waitFor(() -> "张奶奶的健康数据".equals(text(health, R.id.tv_userChange)));
        click(health, R.id.ll_userChange);
        DeviceUserChoiceUI choice = next(health, DeviceUserChoiceUI.class);
        waitFor(() -> list(choice, R.id.mrv_user).getChildCount() == 2);
        // Opens the edit screen from the first row's edit button rather than by tapping the row.
        click(list(choice, R.id.mrv_user).getChildAt(0).findViewById(R.id.btn_edit));
        DeviceUserEditUI edit = next(choice, DeviceUserEditUI.class);
        EditText name = edit.findViewById(R.id.et_userName);
        waitFor(() -> "张奶奶".equals(name.getText().toString()));
        assertTrue(name.isEnabled() && shown(edit, R.id.btn_delete));
        // A name of only a space is rejected with a toast and nothing is saved.
        name.setText(" ");
        click(edit, R.id.btn_edit);
        assertEquals("使用者名称不能为空", toast());
        name.setText("张姥姥");
        // The stored sex changes from "0" to "1" with this tap, as the assertion below shows.
        click(edit, R.id.ll_sexMan);
        ((EditText) edit.findViewById(R.id.et_userRemark)).setText("姥姥");
        click(edit, R.id.btn_edit);
        // The edit screen finishes only after the save reply comes back.
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        // Reads the object returned by wearer, which the save changed in place.
        assertEquals("张姥姥|1|姥姥", grandma.getString("name") + "|" + grandma.getString("sex") + "|" + grandma.getString("remarkName"));
        // The edit result goes to the choice screen first; the choice screen's own result then
        // goes to the tab.
        result(choice, 111, edit);
        waitFor(() -> texts(list(choice, R.id.mrv_user)).startsWith("张姥姥\n"));
        click(choice, R.id.btn_back);
        result(health, 111, choice);
        waitFor(() -> "张姥姥的健康数据".equals(text(health, R.id.tv_userChange)));
        // now delete her
        click(health, R.id.ll_userChange);
        DeviceUserChoiceUI choice2 = next(health, DeviceUserChoiceUI.class);
        waitFor(() -> list(choice2, R.id.mrv_user).getChildCount() == 2);
        click(list(choice2, R.id.mrv_user).getChildAt(0).findViewById(R.id.btn_edit));
        DeviceUserEditUI edit2 = next(choice2, DeviceUserEditUI.class);
        waitFor(() -> "张姥姥".equals(((EditText) edit2.findViewById(R.id.et_userName)).getText().toString()));
        click(edit2, R.id.btn_delete);
        // Confirms the delete dialog with its enter button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterBtn));
        waitFor(edit2::isFinishing);
        assertEquals("使用者删除成功", toast());
        // Deletion removes the wearer row and unbinds the watch from it.
        assertNull(server.store().find("wearer", grandma.get("id")));
        assertFalse(server.store().findBy("device", "imei", "861330000000004").containsKey("memberId"));
        result(choice2, 111, edit2);
        // Only the remaining wearer is listed after the reload.
        waitFor(() -> list(choice2, R.id.mrv_user).getChildCount() == 1);
        click(choice2, R.id.btn_back);
        result(health, 111, choice2);
        // With the wearer it was showing gone, the tab falls back to the remaining wearer.
        waitFor(() -> "李爷爷的健康数据".equals(text(health, R.id.tv_userChange)));
    }

    @Test
    public void bloodPressureHistoryChartPagesAndRefresh() {
        JSONObject family = familyOf("13300000004");
        wearer(family, "张奶奶", "861330000000006");
        // Day d stores 120+d over 70+d, so day 1 is 121/71 and day 12 is 132/82.
        for (int day = 1; day <= 12; day++) {
            bloodPressure("861330000000006", String.format("2024-06-%02d 08:00:00", day), 120 + day, 70 + day);
        }
        HealthUI health = openHealthTab();
        HealthXyInfoUI xy = history(health, R.id.btn_healthXyMore, HealthXyInfoUI.class, R.id.mrv_healthXy);
        // chart: oldest first, systolic and diastolic lines
        waitFor(() -> "121,122,123,124,125,126,127,128,129,130,131,132;71,72,73,74,75,76,77,78,79,80,81,82;".equals(chart(xy)));
        RecyclerView rows = list(xy, R.id.mrv_healthXy);
        // The first page holds 10 rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        // the list lies in the scrolling page: all ten rows laid out, each at its full height
        assertEquals(10, rows.getChildCount());
        int height = 0;
        for (int i = 0; i < 10; i++) {
            assertTrue(rows.getChildAt(i).getHeight() > 0);
            height += rows.getChildAt(i).getHeight();
        }
        // All rows are laid out at once, so the list's height is the sum of its rows' heights.
        assertEquals(height, rows.getHeight());
        // The list runs newest first, the reverse of the chart.
        assertEquals("2024-06-12\n08:00:00\n132\n82\n", texts(rows.getChildAt(0)));
        assertTrue(shown(xy, R.id.btn_loadMore));
        click(xy, R.id.btn_loadMore);
        // Loading more adds the last 2 rows; with nothing left, the button hides.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertFalse(shown(xy, R.id.btn_loadMore));
        // a new reading; pulling down starts again from the first page
        bloodPressure("861330000000006", "2024-06-13 08:00:00", 160, 100);
        pullDown(xy.findViewById(R.id.mSmartRefresh));
        // A refresh goes back to a first page of 10 rows, while the chart grows to 13 points
        // ending with 160 on the upper line.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && chart(xy).startsWith("121,") && chart(xy).contains(",160;"));
        // Lets the rebound rows lay out before row 0 is read.
        idle();
        assertTrue(texts(rows.getChildAt(0)).startsWith("2024-06-13\n"));
        assertTrue(shown(xy, R.id.btn_loadMore));
    }

    @Test
    public void bloodSugarHistory() {
        JSONObject family = familyOf("13300000005");
        wearer(family, "张奶奶", "861330000000007");
        reading("861330000000007", "2", "2024-06-01 07:30:00", "5.6", "sugarType", "空腹");
        reading("861330000000007", "2", "2024-06-02 09:30:00", "7.9", "sugarType", "餐后");
        HealthXtInfoUI xt = history(openHealthTab(), R.id.btn_healthXtMore, HealthXtInfoUI.class, R.id.mrv_healthXt);
        // 5.6 and 7.9 truncate to 5 and 7 on a single line.
        waitFor(() -> "5,7;".equals(chart(xt)));
        assertEquals(2, list(xt, R.id.mrv_healthXt).getAdapter().getItemCount());
        // Row 0 is the newest reading, taken after a meal.
        String row = texts(list(xt, R.id.mrv_healthXt).getChildAt(0));
        assertTrue(row, row.contains("餐后") && row.contains("7.9") && row.contains("2024-06-02"));
        // Two readings fit on one page, so there is no load-more button.
        assertFalse(shown(xt, R.id.btn_loadMore));
    }

    @Test
    public void temperatureHistory() {
        JSONObject family = familyOf("13300000006");
        wearer(family, "张奶奶", "861330000000008");
        reading("861330000000008", "3", "2024-06-01 09:00:00", "36.5");
        reading("861330000000008", "3", "2024-06-02 09:00:00", "38.2");
        HealthTwInfoUI tw = history(openHealthTab(), R.id.btn_healthTwMore, HealthTwInfoUI.class, R.id.mrv_healthTw);
        // 36.5 and 38.2 truncate to 36 and 38.
        waitFor(() -> "36,38;".equals(chart(tw)));
        assertTrue(texts(list(tw, R.id.mrv_healthTw).getChildAt(0)).contains("38.2"));
    }

    @Test
    public void heartRateHistory() {
        JSONObject family = familyOf("13300000007");
        wearer(family, "张奶奶", "861330000000009");
        reading("861330000000009", "4", "2024-06-01 10:00:00", "72");
        reading("861330000000009", "4", "2024-06-02 10:00:00", "98");
        HealthXlInfoUI xl = history(openHealthTab(), R.id.btn_healthXlMore, HealthXlInfoUI.class, R.id.mrv_healthXl);
        waitFor(() -> "72,98;".equals(chart(xl)));
        assertTrue(texts(list(xl, R.id.mrv_healthXl).getChildAt(0)).contains("98"));
    }

    @Test
    public void sleepHistory() {
        JSONObject family = familyOf("13300000008");
        wearer(family, "张奶奶", "861330000000010");
        reading("861330000000010", "5", "2024-06-01 06:30:00", "7.5");
        reading("861330000000010", "5", "2024-06-02 06:40:00", "5.5");
        HealthSmInfoUI sm = history(openHealthTab(), R.id.btn_healthSmMore, HealthSmInfoUI.class, R.id.mrv_healthSm);
        // 7.5 and 5.5 truncate to 7 and 5.
        waitFor(() -> "7,5;".equals(chart(sm)));
        // A row shows the date, the time and the value, each as its own text.
        assertEquals("2024-06-02\n06:40:00\n5.5\n", texts(list(sm, R.id.mrv_healthSm).getChildAt(0)));
    }

    @Test
    public void stepsHistory() {
        JSONObject family = familyOf("13300000009");
        wearer(family, "张奶奶", "861330000000011");
        reading("861330000000011", "6", "2024-06-01 21:00:00", "4560");
        reading("861330000000011", "6", "2024-06-02 21:00:00", "6120");
        HealthBsInfoUI bs = history(openHealthTab(), R.id.btn_healthBsMore, HealthBsInfoUI.class, R.id.mrv_healthBs);
        // Step counts are whole numbers, so the chart shows them unchanged.
        waitFor(() -> "4560,6120;".equals(chart(bs)));
        assertTrue(texts(list(bs, R.id.mrv_healthBs).getChildAt(0)).contains("6120"));
    }

    @Test
    public void bloodOxygenHistory() {
        JSONObject family = familyOf("13300000010");
        wearer(family, "张奶奶", "861330000000012");
        reading("861330000000012", "7", "2024-06-01 11:00:00", "97");
        reading("861330000000012", "7", "2024-06-02 11:00:00", "93");
        HealthXyangInfoUI xyang = history(openHealthTab(), R.id.btn_healthXyangMore, HealthXyangInfoUI.class, R.id.mrv_healthXyang);
        waitFor(() -> "97,93;".equals(chart(xyang)));
        assertTrue(texts(list(xyang, R.id.mrv_healthXyang).getChildAt(0)).contains("93"));
    }

    @Test
    public void aDaysWalkingTrack() {
        JSONObject family = familyOf("13300000011");
        wearer(family, "张奶奶", "861330000000013");
        reading("861330000000013", "6", "2024-06-01 21:00:00", "4560");
        reading("861330000000013", "6", "2024-06-02 21:00:00", "3210");
        reading("861330000000013", "6", "2024-06-03 21:00:00", "6120");
        // Three positions on the last step day, inserted out of time order, plus one on the first
        // day and none on the middle day.
        position("861330000000013", "2024-06-03 08:30:00", "39.910431", "116.401232");
        position("861330000000013", "2024-06-03 10:00:00", "39.912870", "116.412654");
        position("861330000000013", "2024-06-03 09:00:00", "39.913215", "116.404871");
        position("861330000000013", "2024-06-01 15:00:00", "39.958920", "116.462112");
        HealthBsInfoUI bs = history(openHealthTab(), R.id.btn_healthBsMore, HealthBsInfoUI.class, R.id.mrv_healthBs);
        // Row 0 is the newest step day, so the track opens on that day.
        click(list(bs, R.id.mrv_healthBs).getChildAt(0).findViewById(R.id.btn_track));
        HealthBsTrackUI track = next(bs, HealthBsTrackUI.class);
        // Waits for one marker for each of that day's three positions.
        waitFor(() -> ((MapView) track.findViewById(R.id.mMapView)).getMap().getMapScreenMarkers().size() == 3);
        List<Marker> markers = ((MapView) track.findViewById(R.id.mMapView)).getMap().getMapScreenMarkers();
        assertEquals("2024-06-03|6120步", text(track, R.id.tv_date) + "|" + text(track, R.id.tv_value));
        // Markers follow the time order, not the insert order: the first and last carry start and
        // end prefixes, and the middle one shows only its time.
        assertEquals("起点 2024-06-03 08:30:00", markers.get(0).getTitle());
        assertEquals("2024-06-03 09:00:00", markers.get(1).getTitle());
        assertEquals("终点 2024-06-03 10:00:00", markers.get(2).getTitle());
        // The camera targets the longitude of the day's last position, within 1e-6.
        assertEquals(116.412654, ((MapView) track.findViewById(R.id.mMapView)).getMap().getCameraPosition().target.longitude, 1e-6);
        // There is no next button on the newest day.
        assertFalse(shown(track, R.id.btn_next));
        // the day before: no positions
        click(track, R.id.btn_prev);
        // A day without positions shows a toast and no markers, while its date and step count
        // still update.
        waitFor(() -> "暂无运动轨迹".equals(toast()));
        assertEquals("2024-06-02|3210步", text(track, R.id.tv_date) + "|" + text(track, R.id.tv_value));
        assertEquals(0, ((MapView) track.findViewById(R.id.mMapView)).getMap().getMapScreenMarkers().size());
        click(track, R.id.btn_prev);
        waitFor(() -> ((MapView) track.findViewById(R.id.mMapView)).getMap().getMapScreenMarkers().size() == 1);
        // On the earliest step day the previous button hides, and its single position gives one
        // marker.
        assertFalse(shown(track, R.id.btn_prev));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void familyWithoutWearerShowsNoMemberAndOffersNoChoice() {
        // The family has only its admin and no wearer.
        familyOf("13300000012");
        HealthUI health = openHealthTab();
        waitForHomeMembers();
        idle();
        assertEquals("暂无使用者", text(health, R.id.tv_userChange));
        assertTrue(shown(health, R.id.ll_healthNodata));
        assertFalse(shown(health, R.id.ll_healthNormal));
        // The medicine-add button hides when there is no wearer.
        assertFalse(shown(health, R.id.btn_medicineAdd));
        click(health, R.id.ll_userChange);
        // Tapping the wearer picker starts no activity.
        assertNull(shadowOf(health).getNextStartedActivity());
    }

    @Test
    public void wearerWithoutReadingsShowsNoDataAndEmptyHistory() {
        JSONObject family = familyOf("13300000013");
        wearer(family, "张奶奶", "861330000000014");
        reading("861330000000014", "4", "2024-06-02 10:00:00", "72");
        // The second wearer has no readings at all.
        JSONObject grandpa = wearer(family, "李爷爷", "861330000000015");
        HealthUI health = openHealthTab();
        waitFor(() -> "72".equals(text(health, R.id.tv_healthXlData)));
        click(health, R.id.ll_userChange);
        DeviceUserChoiceUI choice = next(health, DeviceUserChoiceUI.class);
        waitFor(() -> list(choice, R.id.mrv_user).getChildCount() == 2);
        click(list(choice, R.id.mrv_user).getChildAt(1));
        result(health, 111, choice);
        // The heart rate card hides once the reading-less wearer is chosen.
        waitFor(() -> "李爷爷的健康数据".equals(text(health, R.id.tv_userChange)) && !shown(health, R.id.ll_healthXl));
        assertTrue(shown(health, R.id.ll_healthNodata));
        assertFalse(shown(health, R.id.ll_healthNormal));
        // a history screen opened for him (as the tab opens it) has neither chart nor rows
        Intent intent = new Intent();
        intent.putExtra("memberId", grandpa.getString("id"));
        intent.putExtra("memberName", "李爷爷");
        intent.putExtra("healthType", "7");
        HealthXyangInfoUI xyang = Robolectric.buildActivity(HealthXyangInfoUI.class, intent).setup().get();
        // Both the chart's empty view and the list's empty view show.
        waitFor(() -> shown(xyang, R.id.ll_lineNodata) && shown(xyang, R.id.ll_nodata));
        assertFalse(shown(xyang, R.id.lineChartView));
        assertFalse(shown(xyang, R.id.btn_loadMore));
    }

    @Test
    public void nonAdminMaySetOnlyTheRemark() {
        // The owner is logged in only at the server; the app's stored session belongs to the
        // member logged in by loginAs below.
        JSONObject owner = server.login("13300000099");
        JSONObject family = familyOf(owner, owner.getString("userName"));
        JSONObject grandma = wearer(family, "张奶奶", "861330000000016");
        // Joins as a plain member (admin 0).
        member(family, loginAs("13300000014"), 0);
        HealthUI health = openHealthTab();
        waitForHomeMembers();
        waitFor(() -> "张奶奶的健康数据".equals(text(health, R.id.tv_userChange)));
        click(health, R.id.ll_userChange);
        DeviceUserChoiceUI choice = next(health, DeviceUserChoiceUI.class);
        // The family's single wearer gives one row.
        waitFor(() -> list(choice, R.id.mrv_user).getChildCount() == 1);
        click(list(choice, R.id.mrv_user).getChildAt(0).findViewById(R.id.btn_edit));
        DeviceUserEditUI edit = next(choice, DeviceUserEditUI.class);
        EditText name = edit.findViewById(R.id.et_userName);
        waitFor(() -> "张奶奶".equals(name.getText().toString()));
        // A non-admin gets a disabled name field and no delete button.
        assertFalse(name.isEnabled());
        assertFalse(shown(edit, R.id.btn_delete));
        ((EditText) edit.findViewById(R.id.et_userRemark)).setText("外婆");
        click(edit, R.id.btn_edit);
        waitFor(edit::isFinishing);
        // Only the remark was saved; the name keeps its old value.
        assertEquals("张奶奶|外婆", grandma.getString("name") + "|" + grandma.getString("remarkName"));
    }
}
