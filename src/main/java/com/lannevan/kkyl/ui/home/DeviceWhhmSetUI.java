/*
 * Manages the list of key and phone number pairs for the device given by the "imei" extra, through
 * WhhmSetP. The screen loads the list, adds a pair typed into the two fields, deletes a row after
 * confirmation, and moves a row to the top. Each successful add, delete or move reloads the whole
 * list, so the rows always show the server's order. Leaving the screen by the toolbar back or the
 * Back key finishes through finishActivityForResult with no extras, so the caller receives a
 * result either way.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.WhhmSetAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.WhhmSetInfoBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.presenter.home.WhhmSetP;
import com.lannevan.kkyl.utils.AntiShake;

/**
 * 外呼号码设置：设备按键对应的号码，可新增、删除、置顶
 */
public class DeviceWhhmSetUI extends SuperActivity implements WhhmSetP.InfoFace, WhhmSetP.AddFace,
        WhhmSetP.DeleteFace, WhhmSetP.TopFace {
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.mrv_whhm)
    RecyclerView mrv_whhm;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private WhhmSetP whhmSetP;
    private WhhmSetAdapter<WhhmSetInfoBean.ItemBean> whhmAdapter;
    /**
     * Read from the intent extras in initData. Every load, add, delete and move request sends it.
     */
    private String imeiStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_whhm_set;
    }

    @Override
    protected void initData() {
        super.initData();
        whhmSetP = new WhhmSetP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imeiStr = bundle.getString("imei");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("外呼号码设置");
        initAdapter();
        whhmSetP.getWhhmSetInfoData(imeiStr);
    }

    @Override
    protected void backActivity() {
        // The toolbar back does the same as Back in onKeyDown, so both exits deliver a result to
        // the caller.
        finishActivityForResult(null);
    }

    private void initAdapter() {
        LinearLayoutManager layManager = new LinearLayoutManager(activity);
        layManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_whhm.setLayoutManager(layManager);
        whhmAdapter = new WhhmSetAdapter<>();
        whhmAdapter.setActivity(activity);
        mrv_whhm.setAdapter(whhmAdapter);
        whhmAdapter.setCallBack(new WhhmSetAdapter.CallBack() {
            @Override
            public void doTop(WhhmSetInfoBean.ItemBean bean) {
                // The row's key and phone go to the presenter unchanged; the reload in
                // topWhhmKeyPhoneSuccess shows the new order.
                whhmSetP.putTopWhhmKeyPhoneData(imeiStr, bean.getKey(), bean.getPhone());
            }

            @Override
            public void doDelete(final WhhmSetInfoBean.ItemBean bean) {
                // The delete request is sent only from doEnter. Cancelling closes the dialog and
                // sends nothing.
                new ChoiceDialog(activity, "提示", "您确定要删除该号码吗", "确定", "取消").setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        whhmSetP.putDeleteWhhmKeyPhoneData(imeiStr, bean.getKey(), bean.getPhone());
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String keyStr = et_key.getText().toString().trim();
        String phoneStr = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(keyStr)) {
            makeText("按键不能为空");
            et_key.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            makeText("号码不能为空");
            et_phone.requestFocus();
            return;
        }
        whhmSetP.putAddWhhmKeyPhoneData(imeiStr, keyStr, phoneStr);
    }

    @Override
    public void getWhhmSetInfoSuccess(WhhmSetInfoBean responseBean) {
        // A null response or a null list leaves the current rows and views as they are. An empty
        // list shows the placeholder instead.
        if (responseBean != null && responseBean.getDataList() != null) {
            whhmAdapter.setList(responseBean.getDataList());
            if (responseBean.getDataList().size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                mrv_whhm.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.GONE);
                mrv_whhm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addWhhmKeyPhoneSuccess(String response) {
        makeText("添加成功");
        // Only the phone field is cleared; the key stays filled in for the next entry.
        et_phone.setText("");
        whhmSetP.getWhhmSetInfoData(imeiStr);
    }

    @Override
    public void deleteWhhmKeyPhoneSuccess(String response) {
        makeText("删除成功");
        whhmSetP.getWhhmSetInfoData(imeiStr);
    }

    @Override
    public void topWhhmKeyPhoneSuccess(String response) {
        makeText("置顶成功");
        whhmSetP.getWhhmSetInfoData(imeiStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes with a result. Every key returns true, so all other keys are consumed
            // here as well.
            finishActivityForResult(null);
        }
        return true;
    }
}
