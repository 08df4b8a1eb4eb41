/*
 * Drives a device's reminder screens against the test server's store: the list opened from the
 * Home row, adding text and voice reminders, editing, deleting, and recording a clip. Each test
 * gives the logged-in user a device, seeds deviceMsg rows through reminder, and opens the list
 * with list(count) before driving a follow-on screen. A finished screen's result is handed back to
 * the list through returnTo, after which the list reloads. Assertions then read both the rows
 * shown and the rows in the store, the latter under the store's lock.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.home.DeviceMessageAddWzUI;
import com.lannevan.kkyl.ui.home.DeviceMessageAddZhUI;
import com.lannevan.kkyl.ui.home.DeviceMessageEditUI;
import com.lannevan.kkyl.ui.home.DeviceMessageEditWzUI;
import com.lannevan.kkyl.ui.home.DeviceMessageUI;
import com.lannevan.kkyl.ui.home.RecorderUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.utils.MediaPlayerUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The reminder list and switch, adding a text or a voice reminder, editing or deleting one, recording a clip. */
public class DeviceMsgTest extends CallBase {
    /**
     * Bytes written as a recorded clip; they start with the AMR header text, and the voice test
     * compares the uploaded file against them byte for byte.
     */
    private static final byte[] CLIP = "#!AMR\n stand-in recording".getBytes(StandardCharsets.UTF_8);

    /**
     * Inserts a deviceMsg row for the current device with every field as a string and returns it;
     * tests read the returned object later to see what the app changed, as the switch test does
     * with status.
     */
    private JSONObject reminder(String type, String frequency, String date, String time, String message, String status) {
        return row("deviceMsg", "equipmentId", device.getIntValue("id"), "frequency", frequency, "date", date,
                "time", time, "message", message, "type", type, "status", status);
    }

    private List<JSONObject> reminders() {
        // Holds the store's monitor while reading so the read does not interleave with other code
        // that locks the store.
        synchronized (server.store()) {
            return server.store().findAll("deviceMsg", "equipmentId", device.getIntValue("id"));
        }
    }

    /** The device's reminder list, opened from its Home row, once it shows count rows. */
    private DeviceMessageUI list(int count) {
        // The reminder list is reached here only through the device row's btn_txly entry on the
        // Home tab.
        HomeUI home = home();
        clickRow(home, R.id.btn_txly);
        DeviceMessageUI list = next(home, DeviceMessageUI.class);
        // For count 0 it also waits for the no-data view, so an empty list is known to be loaded
        // rather than not yet filled.
        waitFor(() -> rows(list).getChildCount() == count && (count > 0 || list.findViewById(R.id.ll_nodata).isShown()));
        return list;
    }

    private static ViewGroup rows(DeviceMessageUI list) {
        return list.findViewById(R.id.mrv_message);
    }

    /** Hands the screen's result back to the one that started it for that request code. */
    private static void returnTo(Activity caller, Activity child) {
        // Consumes the caller's next started-for-result intent, so call it once per started
        // screen, in start order; receiveResult then runs the caller's onActivityResult with the
        // child's code and intent.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void listRemindersAndSwitchOneOff() {
        // With "4" passed to ownDevice the list title is 提醒留言; the text test passes "6" and gets
        // 文字留言 and the text-only add screen.
        ownDevice("13500000581", "4");
        // Frequency 1 is listed as 每天 before the time; status 0 is what the switch below turns to
        // 1.
        JSONObject daily = reminder("1", "1", "2024-06-01", "08:00:00", "记得吃降压药", "0");
        // Frequency 2 with a future date is listed by date and time; type 2 with an .amr path
        // gives this second row the voice play control.
        reminder("2", "2", "2099-01-02", "09:30:00", "message/clip.amr", "1");
        DeviceMessageUI list = list(2);
        assertEquals("提醒留言", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        String shown = texts(list.findViewById(R.id.mrv_message));
        assertTrue(shown, shown.contains("每天 08:00:00") && shown.contains("记得吃降压药"));
        assertTrue(shown, shown.contains("2099-01-02 09:30:00"));
        assertTrue(rows(list).getChildAt(1).findViewById(R.id.ll_voicePlay).isShown());

        // The switch reply arrives asynchronously, so the toast is awaited before the seeded
        // object is checked.
        click(rows(list).getChildAt(0).findViewById(R.id.iv_state));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("1", daily.getString("status"));
    }

    @Test
    public void addATextReminderToAPhone() {
        ownDevice("13500000591", "6");
        DeviceMessageUI list = list(0);
        assertEquals("文字留言", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        click(list, R.id.btn_goto);
        DeviceMessageAddWzUI add = next(list, DeviceMessageAddWzUI.class);
        ((EditText) add.findViewById(R.id.et_messageText)).setText(" 下午三点去公园散步 ");
        // The counter shows 9 of 60, the nine characters between the spaces, so it counts the
        // trimmed text, matching the trimmed message saved below.
        assertEquals("9/60", ((TextView) add.findViewById(R.id.tv_messageCount)).getText().toString());
        // Choosing every day gives frequency 1 in the saved row.
        click(add, R.id.ll_loopEveryday);
        click(add, R.id.btn_add);
        waitFor(add::isFinishing);
        assertEquals("提醒留言添加成功", toast());
        JSONObject saved = reminders().get(0);
        assertEquals("1", saved.getString("frequency"));
        assertEquals("下午三点去公园散步", saved.getString("message"));
        assertEquals("1", saved.getString("type"));
        // The screen supplies the time, so only its hh:mm:ss shape is checked, and its value is
        // reused for the list text.
        assertTrue(saved.getString("time").matches("\\d\\d:\\d\\d:\\d\\d"));

        // The list reloads only after it receives the add screen's result.
        returnTo(list, add);
        waitFor(() -> rows(list).getChildCount() == 1);
        assertTrue(texts(list.findViewById(R.id.mrv_message)).contains("每天 " + saved.getString("time")));
    }

    @Test
    public void textMustBeGivenWithoutEmoji() {
        ownDevice("13500000592", "6");
        DeviceMessageUI list = list(0);
        click(list, R.id.btn_goto);
        DeviceMessageAddWzUI add = next(list, DeviceMessageAddWzUI.class);
        // Empty text is refused first, then a text ending in an emoji written as a surrogate pair;
        // neither attempt writes a row.
        click(add, R.id.btn_add);
        assertEquals("文字内容不能为空", toast());
        ((EditText) add.findViewById(R.id.et_messageText)).setText("早点休息\uD83D\uDE00");
        click(add, R.id.btn_add);
        assertEquals("文字含有表情符号，请修改后再提交", toast());
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void addAVoiceReminder() throws Exception {
        ownDevice("13500000601", "5");
        DeviceMessageUI list = list(0);
        click(list, R.id.btn_goto);
        DeviceMessageAddZhUI add = next(list, DeviceMessageAddZhUI.class);
        // tv_typeTwo picks the voice kind, so adding without a recording is refused with a prompt
        // to record.
        click(add, R.id.tv_typeTwo);
        click(add, R.id.btn_add);
        assertEquals("请录制对应的语音", toast());

        // The recorder is started for a result; the test writes the clip into the cache directory
        // itself and delivers the result by hand.
        click(add, R.id.btn_messageVoice);
        assertEquals(RecorderUI.class.getName(), shadowOf(add).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        File clip = new File(add.getCacheDir(), "clip.amr");
        Files.write(clip.toPath(), CLIP);
        // Waits until a qiniuToken row exists for the user, meaning the screen has fetched an
        // upload token, before the recording is returned.
        waitFor(() -> !server.store().findAll("qiniuToken", "userId", user.getIntValue("id")).isEmpty());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("recorderFile", clip.getPath()));
        // After the result the play control shows and the record button reads 重新录音.
        waitFor(() -> add.findViewById(R.id.ll_voicePlay).isShown());
        assertEquals("重新录音", ((TextView) add.findViewById(R.id.tv_messageVoice)).getText().toString());
        click(add, R.id.btn_add);
        waitFor(add::isFinishing);
        JSONObject saved = reminders().get(0);
        assertEquals("2", saved.getString("type"));
        // The upload key is message/, the user id and more digits, then .amr; the stored file must
        // equal CLIP.
        assertTrue(saved.getString("message"), saved.getString("message").matches("message/" + user.getIntValue("id") + "\\d+\\.amr"));
        assertArrayEquals(CLIP, server.store().file(saved.getString("message")));

        returnTo(list, add);
        waitFor(() -> rows(list).getChildCount() == 1);
        assertTrue(rows(list).getChildAt(0).findViewById(R.id.ll_voicePlay).isShown());
    }

    @Test
    public void editAVoiceReminderThenDeleteIt() {
        ownDevice("13500000611", "4");
        server.store().putFile("message/13500000611.amr", CLIP);
        JSONObject voice = reminder("2", "2", "2099-03-04", "07:30:00", "message/13500000611.amr", "0");
        String url = server.store().fileUrl("message/13500000611.amr");
        // Gives ShadowMediaPlayer a 60000 ms duration and no preparation delay for the clip's URL,
        // so the edit screen's player can play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DeviceMessageUI list = list(1);
        click(rows(list).getChildAt(0));
        DeviceMessageEditUI edit = next(list, DeviceMessageEditUI.class);
        assertTrue(edit.findViewById(R.id.ll_voicePlay).isShown());
        click(edit, R.id.btn_voicePlay);
        assertTrue(MediaPlayerUtil.getInstance().isPlaying());
        // While MediaPlayerUtil's player plays, the play button is disabled.
        assertFalse(edit.findViewById(R.id.btn_voicePlay).isEnabled());
        click(edit, R.id.btn_voicePlay);

        // Switching to every day and saving changes only frequency; the message keeps its stored
        // path.
        click(edit, R.id.ll_loopEveryday);
        click(edit, R.id.btn_edit);
        waitFor(edit::isFinishing);
        assertEquals("提醒留言修改成功", toast());
        assertEquals("1", voice.getString("frequency"));
        assertEquals("message/13500000611.amr", voice.getString("message"));

        returnTo(list, edit);
        // 每天 appears once the list has reloaded with the changed row; that row is reopened to
        // reach delete.
        waitFor(() -> texts(list.findViewById(R.id.mrv_message)).contains("每天 "));
        click(rows(list).getChildAt(0));
        DeviceMessageEditUI again = next(list, DeviceMessageEditUI.class);
        click(again, R.id.btn_delete);
        // Delete asks for confirmation; the dialog's enter button sends it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterBtn));
        waitFor(again::isFinishing);
        assertEquals("提醒留言删除成功", toast());
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void aOnceReminderCannotBeMovedIntoThePast() {
        ownDevice("13500000612", "6");
        // A one-time reminder (frequency 2) dated in the past.
        JSONObject text = reminder("1", "2", "2020-01-01", "08:00:00", "量血压", "0");
        DeviceMessageUI list = list(1);
        click(rows(list).getChildAt(0));
        DeviceMessageEditWzUI edit = next(list, DeviceMessageEditWzUI.class);
        assertEquals("量血压", ((EditText) edit.findViewById(R.id.et_messageText)).getText().toString());
        // Saving it unchanged is refused because its date has passed, and the screen stays open.
        click(edit, R.id.btn_edit);
        assertEquals("已过提醒时间，请重新选择后添加", toast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_messageText)).setText("量血压和心率");
        // With every day chosen the same save goes through, storing frequency 1 and the new text.
        click(edit, R.id.ll_loopEveryday);
        click(edit, R.id.btn_edit);
        waitFor(edit::isFinishing);
        assertEquals("1", text.getString("frequency"));
        assertEquals("量血压和心率", text.getString("message"));
    }

    @Test
    public void recordAVoiceClipAfterAllowingTheMicrophone() throws Exception {
        ownDevice("13500000621", "5");
        // RecorderUI is launched alone rather than from a reminder screen.
        RecorderUI recorder = launch(RecorderUI.class);
        click(recorder, R.id.btn_record);
        // A dialog comes first; its enter button leads to the permission request, whose second
        // permission must be storage.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(recorder).getLastRequestedPermission().requestedPermissions[1]);
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grants are made on the shadow, then code 1001 and two 0 (granted) results are passed
        // to the activity by hand, which starts recording.
        recorder.onRequestPermissionsResult(1001, shadowOf(recorder).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        assertEquals("停止", ((TextView) recorder.findViewById(R.id.btn_record)).getText().toString());
        assertTrue(recorder.findViewById(R.id.lll_time).isShown());
        // No audio is captured, so the test writes the expected recoder.amr in external storage
        // before stopping.
        File file = new File(Environment.getExternalStorageDirectory(), "recoder.amr");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), CLIP);
        // Stopping finishes with RESULT_OK and the file's absolute path under recorderFile.
        click(recorder, R.id.btn_record);
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(recorder).getResultIntent().getStringExtra("recorderFile"));
    }
}
