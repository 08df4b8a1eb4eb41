/*
 * Loads one existing medication plan for editing, lets the user change the drug name, dosage unit,
 * time slots with doses and way of taking, and then saves the edit or deletes the plan. The three
 * dictionary lists (time slots, ways of taking, units) and the plan details come back through
 * separate presenter callbacks, in any order. Each arrival reruns the flage* matchers, and these
 * mark choices only once both the dictionary list and the plan values are present. Typing in the
 * name field fills a suggestion dropdown. The nameIsSelect and isScan flags let text written by
 * code skip that lookup once. Scanning needs the camera permission; the scanned code is then
 * looked up to fill the name.
 */
package com.lannevan.kkyl.ui.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.health.MedicineFyfsAdapter;
import com.lannevan.kkyl.adapter.health.MedicineNameAdapter;
import com.lannevan.kkyl.adapter.health.MedicineYysjAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.MedicineAddBean;
import com.lannevan.kkyl.bean.health.MedicineBean;
import com.lannevan.kkyl.bean.health.MedicineItemBean;
import com.lannevan.kkyl.bean.main.DictBean;
import com.lannevan.kkyl.dialog.CameraPermissionDialog;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.pop.MedicineUnitPopUtil;
import com.lannevan.kkyl.presenter.health.MedicineP;
import com.lannevan.kkyl.presenter.main.DictP;
import com.lannevan.kkyl.ui.main.ScanUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;
import com.lannevan.kkyl.utils.SoftInputUtils;
import com.lannevan.kkyl.utils.TimePickerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through the implemented callbacks. The two getDictSuccess overloads
 * are told apart by their parameters: coded dictionary lists arrive with their code, and drug-name
 * suggestions arrive as plain strings.
 */
public class MedicineEditUI extends SuperActivity implements DictP.CodeFace, DictP.YpNameFace,DictP.YpCodeFace, MedicineP.InfoFace, MedicineP.EditFace, MedicineP.DeleteFace {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.mrv_yysj)
    RecyclerViewUtil mrv_yysj;
    @BindView(R.id.mrv_fyfs)
    RecyclerViewUtil mrv_fyfs;
    @BindView(R.id.ll_ypmc)
    LinearLayout ll_ypmc;
    @BindView(R.id.mrv_ypmc)
    RecyclerViewUtil mrv_ypmc;

    private DictP dictP;
    private MedicineP medicineP;
    private MedicineYysjAdapter<DictBean> yysjAdapter;
    private MedicineFyfsAdapter<DictBean> fyfsAdapter;
    private MedicineNameAdapter<String> ypmcAdapter;
    private MedicineUnitPopUtil unitPopUtil;

    /**
     * Plan id taken from the "id" extra; it is replaced by the id returned with the plan details,
     * and used for the info, edit and delete requests.
     */
    private String idStr = "";
    private String memberIdStr = "";
    private String drugStr = "";
    /**
     * Code of the chosen way of taking. It is set by a grid tap or by the plan details, and saving
     * is refused while it is empty.
     */
    private String takeStr = "";
    /**
     * Code of the chosen dosage unit. It is set by the unit popup or by the plan details, and
     * saving is refused while it is empty.
     */
    private String unitStr = "";
    private String statusStr = "";
    private String memberNameStr = "";
    /**
     * Set just before code writes into et_name, so the text watcher skips one name lookup and
     * clears the flag.
     */
    private boolean nameIsSelect = false;
    /**
     * Set after a scan result. The next suggestion result then writes its first entry into
     * et_name, and the watcher skips the lookup that write would start.
     */
    private boolean isScan = false;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult rechecks the camera
     * permission whatever code comes back.
     */
    private final int permissionsCode = 1001;
    /**
     * The dictionary lists stay empty until getDictSuccess fills them, and while a list is empty
     * its matcher does nothing.
     */
    private List<DictBean> yydwDatas = new ArrayList<>();
    private List<DictBean> yysjDatas = new ArrayList<>();
    private List<DictBean> fyfsDatas = new ArrayList<>();
    /**
     * Stays null until the plan details arrive. It is kept so that time-slot marking can run again
     * when a dictionary list arrives after the plan.
     */
    private List<MedicineItemBean> medicineChilds;

    @Override
    protected void initData() {
        super.initData();
        // Both presenters get this activity as the receiver of their callbacks.
        dictP = new DictP(this, activity);
        medicineP = new MedicineP(this, activity);

        // Only the id and the member name are read from the launching intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            idStr = extras.getString("id");
            memberNameStr = extras.getString("memberName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_edit;
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("修改用药");
        // The three requests share one callback, and getDictSuccess tells the answers apart by the
        // code passed back, so the order of replies does not matter.
        dictP.getDictByCode("medicationdate");//用药时间
        dictP.getDictByCode("wayoftaking");//服药方式

        dictP.getDictByCode("drugdosage");//用药单位
        // The plan info is requested 800 ms after the three dictionary requests. The matching in
        // flageYydwData, flageYysjData and flageFyfsData only works if the dictionary lists have
        // already arrived. If a dictionary answers later than this delay, the matching runs again
        // in getDictSuccess when that list arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                medicineP.getMedicineInfoData(idStr);
            }
        }, 800);

        // The popup is anchored to tv_unit; its list is filled when the "drugdosage" dictionary
        // arrives.
        unitPopUtil = new MedicineUnitPopUtil(tv_unit, activity);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
//                数据删除检查情况
                String keyWordStr = s.toString().trim();
                // Clearing the field hides the dropdown without sending a request.
                if (TextUtils.isEmpty(keyWordStr)) {
                    ll_ypmc.setVisibility(View.GONE);
                } else {
                    // Example: picking a suggestion sets nameIsSelect, and its setText comes back
                    // here, where the flag is cleared and no request is sent. If both flags are
                    // set, only nameIsSelect is cleared on this pass.
                    if (nameIsSelect) {
                        nameIsSelect = false;
                        return;
                    }
                    // Consumes the flag when a post-scan suggestion result writes its first name
                    // into the field.
                    if (isScan) {
                        isScan = false;
                        return;
                    }
                    dictP.getMedicineDictByName(keyWordStr);
                }
            }
        });

        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key sends the same lookup as typing, but shows a message
                // when the field is empty. Returning false lets the default editor action run as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String messageStr = et_name.getText().toString().trim();
                    SoftInputUtils.hideInput(activity);
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("药品名称不能为空！");
                    } else {
                        dictP.getMedicineDictByName(messageStr);
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_scan, R.id.ll_unit, R.id.btn_edit, R.id.btn_delete, R.id.ll_ypmc})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_scan:
                // If the camera permission is already granted, the scanner opens at once.
                // Otherwise the permission dialog flow runs first.
                if (getPersimmionsData()) {
                    flagePersimmions();
                } else {
                    initPersimmionsData();
                }
                break;
            case R.id.ll_unit:
                unitPopUtil.showAsDropDown(tv_unit);
                // The callback is set again on every open, replacing the previous one; picking a
                // unit stores its name for display and its code for saving.
                unitPopUtil.setPopCallBack(new MedicineUnitPopUtil.PopCallBack() {
                    @Override
                    public void unitItemClick(DictBean dictBean) {
                        tv_unit.setText(dictBean.getName());
                        unitStr = dictBean.getCode();
                    }
                });
                break;
            case R.id.btn_edit:
                // Checks run in this order, and the first failure shows a message and stops: name
                // present, name passes flageHaveHzzmsz, unit chosen, slot details, at least one
                // slot, way of taking chosen.
                drugStr = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(drugStr)) {
                    makeText("药品名称不能为空");
                    et_name.requestFocus();
                    return;
                }
                if (!DataFlageUtil.flageHaveHzzmsz(drugStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                if (TextUtils.isEmpty(unitStr)) {
                    makeText("请选择对应的用药单位");
                    return;
                }
                List<MedicineAddBean> childData = new ArrayList<>();
                List<DictBean> yysjList = yysjAdapter.getList();
                // When the time-slot list is null or empty, the slot checks are skipped and
                // childData stays empty.
                if (yysjList != null && yysjList.size() > 0) {
                    boolean timeIsNull = false;
                    for (int i = 0; i < yysjList.size(); i++) {
                        DictBean dictBean = yysjList.get(i);
                        if (dictBean.getSelect()) {
                            if (TextUtils.isEmpty(dictBean.getTime())) {
                                makeText("请选择" + dictBean.getName() + "的用药时间");
                                return;
                            } else if (TextUtils.isEmpty(dictBean.getNumber()) || "0".equals(dictBean.getNumber())) {
                                makeText("请输入正确的用药数量");
                                return;
                            } else {
                                MedicineAddBean addBean = new MedicineAddBean();
                                addBean.setMedicationDate(dictBean.getCode());
                                addBean.setRemindDate(dictBean.getTime());
                                addBean.setValue(dictBean.getNumber());
                                childData.add(addBean);
                                timeIsNull = true;
                            }
                        }
                    }
                    // timeIsNull becomes true once any selected slot passes both checks, so it
                    // records that at least one slot was chosen.
                    if (!timeIsNull) {
                        makeText("至少选择一个用药时间");
                        return;
                    }
                }

                if (TextUtils.isEmpty(takeStr)) {
                    makeText("请选择对应的服用方式");
                    return;
                }
                // Each entry carries the slot code as medicationDate, the picked time as
                // remindDate and the dose as value.
                String childStr = JSON.toJSONString(childData);
                // statusStr and memberIdStr come from the loaded plan and are sent back unchanged.
                medicineP.putEditMedicineData(idStr, memberIdStr, drugStr, takeStr, unitStr, childStr, statusStr);
                break;
            case R.id.btn_delete:
                // The delete request is sent only from the dialog's confirm button; cancel does
                // nothing.
                ChoiceDialog choiceDialog = new ChoiceDialog(activity, "提示", "您确定要删除该用药计划吗？", "确定", "取消");
                choiceDialog.setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void doEnter() {
                        medicineP.putDeleteMedicineData(idStr);
                    }
                });
                break;
            case R.id.ll_ypmc:
                // Tapping the dropdown container closes it and hides the keyboard.
                ll_ypmc.setVisibility(View.GONE);
                SoftInputUtils.hideInput(activity);
                break;
        }
    }


    //适配器
    private void initAdapter() {
//        下拉药品名称
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mrv_ypmc.setLayoutManager(linearLayoutManager1);
        // The adapter holds plain name strings shown in the suggestion dropdown.
        ypmcAdapter = new MedicineNameAdapter<>();
        ypmcAdapter.setActivity(activity);
        mrv_ypmc.setAdapter(ypmcAdapter);
        ypmcAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<String> list = ypmcAdapter.getList();
                String ypmcStr = list.get(position);
                // The flag is set before setText so that the watcher does not search again for the
                // name just chosen.
                nameIsSelect = true;
                et_name.setText(ypmcStr);
                et_name.setSelection(et_name.getText().toString().trim().length());
                ll_ypmc.setVisibility(View.GONE);
                // drugStr is read again from et_name when saving, so this assignment is not the
                // value that gets sent.
                drugStr = ypmcStr;
            }
        });

//        用药时间
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mrv_yysj.setLayoutManager(linearLayoutManager2);
        yysjAdapter = new MedicineYysjAdapter<>();
        yysjAdapter.setActivity(activity);
        mrv_yysj.setAdapter(yysjAdapter);
        // doSelected toggles a slot and redraws the whole list. doTime writes the picked time into
        // both the row's TextView and the bean, and the save step reads the bean.
        yysjAdapter.setCallback(new MedicineYysjAdapter.Callback() {
            @Override
            public void doSelected(DictBean dictBean) {
                dictBean.setSelect(!dictBean.getSelect());
                yysjAdapter.notifyDataSetChanged();
            }

            @Override
            public void doTime(DictBean dictBean, TextView tv_time) {
                TimePickerUtil.getHourData(activity, "时间选择", tv_time, new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String s) {
                        tv_time.setText(s);
                        dictBean.setTime(s);
                    }
                });
            }
        });

//        服药方式
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(activity, 2);
        gridLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        mrv_fyfs.setLayoutManager(gridLayoutManager3);
        fyfsAdapter = new MedicineFyfsAdapter<>();
        fyfsAdapter.setActivity(activity);
        mrv_fyfs.setAdapter(fyfsAdapter);
        fyfsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<DictBean> list = fyfsAdapter.getList();
                DictBean dictBean = list.get(position);
                // The selected position drives the highlight, and the code stored in takeStr is
                // what gets saved.
                fyfsAdapter.setSelectedPos(position);
                fyfsAdapter.notifyDataSetChanged();
                takeStr = dictBean.getCode() ;
            }
        });
    }

    //处理用药单位
    private void flageYydwData(String unitStr, List<MedicineItemBean> childDatas) {
        // Looks up the plan's unit code in the unit dictionary, shows its name and only then marks
        // the time slots, passing the unit name on. Time slots are therefore marked only when both
        // lists are loaded and the unit code matches an entry.
        if (yydwDatas.size() > 0) {
            for (int i = 0; i < yydwDatas.size(); i++) {
                DictBean dictBean = yydwDatas.get(i);
                String codeStr = dictBean.getCode();
                if (unitStr.equals(codeStr)) {
                    tv_unit.setText(dictBean.getName());
//                    选中了单位再筛选时间选项
                    flageYysjData(childDatas, dictBean.getName());
                    break;
                }
            }
        }
    }

    //处理用药时间
    private void flageYysjData(List<MedicineItemBean> childDatas, String yydwStr) {
        // Every slot gets the unit name for display. A slot whose code matches a plan child is
        // selected and takes that child's time and dose. Slots with no matching child keep their
        // current state, and when two children share a code only the first is used.
        if (yysjDatas.size() > 0) {
            for (int i = 0; i < yysjDatas.size(); i++) {
//                先添加选项去初始化数据
                DictBean dictBean1 = yysjDatas.get(i);
                dictBean1.setUnit(yydwStr);

                if (childDatas != null && childDatas.size() > 0) {
                    for (int j = 0; j < childDatas.size(); j++) {
                        MedicineItemBean addBean = childDatas.get(j);
                        String codeStr1 = dictBean1.getCode();
                        String codeStr2 = addBean.getMedicationDate();
                        if (codeStr1.equals(codeStr2)) {
                            dictBean1.setSelect(true);
                            dictBean1.setTime(addBean.getRemindDate());
                            dictBean1.setNumber(addBean.getValue());
                            yysjAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    //处理服药方式
    private void flageFyfsData(String takeStr) {
        // Highlights the entry whose code equals takeStr. With no match, the grid keeps its
        // current selection.
        if (fyfsDatas.size() > 0) {
            for (int i = 0; i < fyfsDatas.size(); i++) {
                DictBean dictBean = fyfsDatas.get(i);
                String codeStr = dictBean.getCode();
                if (takeStr.equals(codeStr)) {
                    fyfsAdapter.setSelectedPos(i);
                    fyfsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 回调 用药计划
     *
     * @param medicineBean
     */
    @Override
    public void getMedicineInfoSuccess(MedicineBean medicineBean) {
        // A null plan leaves the screen unchanged.
        if (medicineBean != null) {
            idStr = "" + medicineBean.getId();
            memberIdStr = "" + medicineBean.getMemberId();
            drugStr = DataFlageUtil.getStringValue(medicineBean.getDrug());
            takeStr = DataFlageUtil.getStringValue(medicineBean.getTake());
            unitStr = DataFlageUtil.getStringValue(medicineBean.getUnit());
            statusStr = DataFlageUtil.getStringValue(medicineBean.getStatus());
            // Kept so that dictionary lists arriving after this call can still mark the time
            // slots.
            medicineChilds = medicineBean.getChilds();

            // Prevents the name written below from sending a suggestion lookup.
            nameIsSelect = true;
            et_name.setText(drugStr);
            et_name.setSelection(et_name.getText().toString().trim().length());
            // Runs the matchers now; any dictionary that has not arrived yet runs them again from
            // getDictSuccess.
            flageYydwData(unitStr, medicineBean.getChilds());
            flageFyfsData(takeStr);
        }
    }


    /**
     * 回调
     *
     * @param dictBeans
     * @param code
     */
    @Override
    public void getDictSuccess(List<DictBean> dictBeans, String code) {
        if (dictBeans != null) {
            // A time-slot list arriving calls flageYydwData rather than flageYysjData, because
            // slot marking also needs the unit name that flageYydwData finds.
            if ("medicationdate".equals(code)) {
                yysjAdapter.setList(dictBeans);
                yysjDatas = dictBeans;
                flageYydwData(unitStr, medicineChilds);
            } else if ("wayoftaking".equals(code)) {
                fyfsAdapter.setList(dictBeans);
                fyfsDatas = dictBeans;
                flageFyfsData(takeStr);
            } else if ("drugdosage".equals(code)) {
                // The unit list feeds both the popup and the matcher; its arrival also triggers
                // time-slot marking.
                unitPopUtil.setUnitDatas(dictBeans);
                yydwDatas = dictBeans;
                flageYydwData(unitStr, medicineChilds);
            }
        }
    }

    @Override
    public void editMedicineSuccess(String s) {
        makeText("修改成功");
        // Both success paths close the screen through finishActivityForResult so that the caller
        // can refresh.
        finishActivityForResult(null);
    }

    @Override
    public void deleteMedicineSuccess(String s) {
        makeText("删除成功");
        finishActivityForResult(null);
    }

    //处理下拉列表
    @Override
    public void getDictSuccess(List<String> strings) {
        // A null list changes nothing, an empty list hides the dropdown, and a non-empty list
        // shows it. After a scan, the first suggestion is also written into the name field.
        if (strings != null) {
            if (strings.size() > 0) {
                if (isScan) {
                    et_name.setText(strings.get(0));
                }
                ypmcAdapter.setList(strings);
                ll_ypmc.setVisibility(View.VISIBLE);
            } else {
                ll_ypmc.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 初始化相机权限
     */
    @SuppressLint("NewApi")
    private void initPersimmionsData() {
//        相机权限
        boolean cameraPermission = DataUtil.getBooleanData("cameraPermission", false);
        // The stored "cameraPermission" flag is set once the dialog's confirm button is pressed.
        // Later scans then skip the dialog and go to flagePersimmions, which shows a message if
        // the permission is still denied.
        if (cameraPermission) {
            flagePersimmions();
        } else {
//            强制弹出权限开启框
            CameraPermissionDialog cameraDialog = new CameraPermissionDialog(activity);
            // The dialog is marked as forced; its confirm button asks the system for the
            // permission and records that the dialog was answered.
            cameraDialog.setForce(true);
            cameraDialog.setCallBack(new CameraPermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    openAppPersimmions();
                    DataUtil.setBooleanData("cameraPermission", true);
                }
            });
        }
    }

    /**
     * 获取权限数据
     */
    private boolean getPersimmionsData() {
        // Returns true only when CAMERA is granted, since that is the only permission checked.
        List<String> permissionList = new ArrayList<>();
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (permissionList.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 开启应用权限
     */
    private void openAppPersimmions() {
        // Builds an array of the permissions still missing (only CAMERA can be added) and asks for
        // them with permissionsCode.
        List<String> permissionList = new ArrayList<>();

        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (permissionList.size() > 0) {
            String[] strings = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                strings[i] = permissionList.get(i);
            }
            ActivityCompat.requestPermissions(activity, strings, permissionsCode);
        }
    }

    /**
     * 标记权限标识
     */
    private void flagePersimmions() {
        boolean cameraPermission = false;
        int cameraNeed = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // Request code 111 is matched in onActivityResult to recognise the scan result.
        if (cameraNeed == PackageManager.PERMISSION_GRANTED) {
            cameraPermission = true;
        }
        boolean canClick = false;
        if (cameraPermission) {
            canClick = true;
        }
        if (canClick) {
            startActivityForResult(ScanUI.class, null, 111);
        } else {
            makeText("您需要开启相机权限才能使用扫一扫功能");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks after any permission answer, so granting the permission opens the scanner right
        // away, and refusing it shows the message.
        flagePersimmions();
    }

    //处理二维码扫一扫回调数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan is ignored.
        if (resultCode != RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量
            return;
        }
        if (111 == requestCode) {
            if (data.getExtras() != null) {
                // The scanned text in the "result" extra is looked up by code. isScan then makes
                // the suggestion callback write the first matching name into et_name.
                String code = data.getExtras().getString("result");
                dictP.getMedicineDictByCode(code);
                isScan = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen through activityFinish. True is returned for every key code, so
        // each key-down counts as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

}
