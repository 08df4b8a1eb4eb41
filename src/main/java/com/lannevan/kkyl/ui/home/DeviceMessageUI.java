/*
 * Shows one device's reminder messages, fetched through DeviceMsgP, and lets the user add, edit or
 * switch each one on or off. initData reads the device id and type from the intent extras, and
 * every later request and screen launch uses them. The type check "6" chooses both the title and
 * which add or edit screen opens. Any successful change causes a full reload: a status toggle, or
 * an add or edit screen returning RESULT_OK. The screen also stops the shared MediaPlayerUtil
 * playback when the activity stops, and it handles hardware keys itself.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.DeviceMessageAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.DeviceMsgBean;
import com.lannevan.kkyl.presenter.home.DeviceMsgP;
import com.lannevan.kkyl.utils.MediaPlayerUtil;

import java.util.List;

/**
 * 提醒留言列表：设备类型6只有文字留言
 */
public class DeviceMessageUI extends SuperActivity implements DeviceMsgP.ListFace, DeviceMsgP.UpdateFace {
    @BindView(R.id.mrv_message)
    RecyclerView mrv_message;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private DeviceMsgP deviceMsgP;
    private DeviceMessageAdapter<DeviceMsgBean> msgAdapter;

    /**
     * Keeps "" unless initData finds an extras bundle; getDeviceMsgList and both launch bundles
     * send it as it stands.
     */
    private String deviceIdStr = "";
    private String deviceTypeStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message;
    }

    @Override
    protected void initData() {
        super.initData();
        // Every list request, status change and reload goes through this presenter, so it must
        // exist before codeLogic asks for the first list.
        deviceMsgP = new DeviceMsgP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceIdStr = bundle.getString("deviceId");
            deviceTypeStr = bundle.getString("deviceType");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // The same "6" test is repeated in the item click and in gotoClick, so a type "6" device
        // opens the text-only screens everywhere.
        setTitle("6".equals(deviceTypeStr) ? "文字留言" : "提醒留言");
        setGotoBtn("新增");
        // The adapter is set up before the first request, so getDeviceMsgSuccess always has an
        // adapter to fill.
        initAdapter();
        deviceMsgP.getDeviceMsgList(deviceIdStr);
    }

    private void initAdapter() {
        LinearLayoutManager layManager = new LinearLayoutManager(activity);
        layManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_message.setLayoutManager(layManager);
        msgAdapter = new DeviceMessageAdapter<>();
        msgAdapter.setActivity(activity);
        mrv_message.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceIdStr);
                // The position indexes the adapter's current list, and getDeviceMsgSuccess
                // replaces that list on each reload.
                bundle.putSerializable("deviceMsgBean", msgAdapter.getList().get(position));
                if ("6".equals(deviceTypeStr)) {
                    // Request code 111 marks an edit; onActivityResult reloads the list when the
                    // edit returns RESULT_OK.
                    startActivityForResult(DeviceMessageEditWzUI.class, bundle, 111);
                } else {
                    startActivityForResult(DeviceMessageEditUI.class, bundle, 111);
                }
            }
        });
        msgAdapter.setCallBack(new DeviceMessageAdapter.CallBack() {
            @Override
            public void changeStatus(DeviceMsgBean bean) {
                // "0" is on: an open message is switched to "1", anything else to "0".
                String status = "0".equals(bean.getStatus()) ? "1" : "0";
                // The id is concatenated with "" to send it as a string. For example, a bean with
                // status "0" sends "1".
                deviceMsgP.putUpdateDeviceMsgData(bean.getId() + "", status);
            }
        });
    }

    @Override
    protected void gotoClick() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceIdStr);
        if ("6".equals(deviceTypeStr)) {
            // Request code 222 marks an add, and it is checked next to 111 in onActivityResult.
            startActivityForResult(DeviceMessageAddWzUI.class, bundle, 222);
        } else {
            startActivityForResult(DeviceMessageAddZhUI.class, bundle, 222);
        }
    }

    @Override
    public void getDeviceMsgSuccess(List<DeviceMsgBean> data) {
        // A null list leaves the adapter and both views as they were. An empty list is stored, and
        // the placeholder replaces the list view.
        if (data != null) {
            msgAdapter.setList(data);
            if (data.size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                mrv_message.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.GONE);
                mrv_message.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void putMsgUpdateSuccess(String data) {
        makeText("修改成功");
        // The list reloads instead of patching the bean, so each switch shows the status the
        // server returns.
        deviceMsgP.getDeviceMsgList(deviceIdStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or any other request code, triggers no reload.
        if (resultCode == RESULT_OK && (111 == requestCode || 222 == requestCode)) {
            deviceMsgP.getDeviceMsgList(deviceIdStr);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback on the shared player is stopped whenever this screen leaves the foreground.
        if (MediaPlayerUtil.getInstance().isPlaying()) {
            MediaPlayerUtil.getInstance().stopPlay();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream and show the system volume bar, and Back finishes
        // through activityFinish. The method returns true for every key, so no key reaches the
        // default handling.
        AudioManager ad = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ad.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ad.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
            default:
                break;
        }
        return true;
    }
}
