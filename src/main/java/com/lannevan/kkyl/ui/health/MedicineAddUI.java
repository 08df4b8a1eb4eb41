/*
 * Screen for adding a medication plan for the member whose id arrives in the "memberId" extra. It
 * loads three dictionary lists (dose times, ways of taking, dose units) through DictP, and fills
 * the two lists and the unit popup as getDictSuccess hands back each code's entries. The name
 * field looks up matching medicine names as the user types or presses search, or finds one from a
 * code returned by the scanner (ScanUI), and shows the matches in a dropdown list. Pressing add
 * checks the name, unit, time rows and way of taking in a fixed order and sends them to MedicineP.
 * The camera permission is requested before the scanner opens.
 */
package com.lannevan.kkyl.ui.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.lannevan.kkyl.bean.main.DictBean;
import com.lannevan.kkyl.dialog.CameraPermissionDialog;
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
 * 添加用药计划
 */
public class MedicineAddUI extends SuperActivity implements DictP.CodeFace, DictP.YpNameFace, DictP.YpCodeFace, MedicineP.AddFace {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.mrv_yysj)
    RecyclerViewUtil mrv_yysj;
    @BindView(R.id.mrv_fyfs)
    RecyclerViewUtil mrv_fyfs;
    /**
     * Container of the medicine-name suggestion list; it is shown only while a non-empty lookup
     * result is on screen.
     */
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
     * Empty until initData reads the "memberId" extra; Bundle.getString gives null if the extras
     * lack that key.
     */
    private String memberIdStr = "";
    private String drugStr = "";
    /**
     * Code of the chosen way of taking, set by the two-column grid's item click; empty means none
     * chosen and blocks submission.
     */
    private String takeStr = "";
    /**
     * Code of the chosen dose unit; the visible name goes into tv_unit and onto every time row
     * instead.
     */
    private String unitStr = "";
    /**
     * Set just before the field is filled from a suggestion, so the text watcher skips the lookup
     * that setText would otherwise trigger; the watcher clears it.
     */
    private boolean nameIsSelect = false;
    /**
     * Set after a scan result is sent for lookup; it makes the name lookup callback put the first
     * match into the field, and makes the watcher skip the lookup for that change.
     */
    private boolean isScan = false;

    /**
     * Request code given to ActivityCompat.requestPermissions in openAppPersimmions;
     * onRequestPermissionsResult does not compare against it.
     */
    private final int permissionsCode = 1001;

    /**
     * Creates both presenters with this screen as their callback target before codeLogic uses
     * dictP.
     */
    @Override
    protected void initData() {
        super.initData();
        dictP = new DictP(this, activity);
        medicineP = new MedicineP(this, activity);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            memberIdStr = extras.getString("memberId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_add;
    }

    /**
     * Builds the adapters first, since the dictionary callbacks write into yysjAdapter,
     * fyfsAdapter and unitPopUtil.
     */
    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("添加用药");
        // Each request carries its code, and getDictSuccess uses that same code to pick which list
        // receives the entries.
        dictP.getDictByCode("medicationdate");//用药时间
        dictP.getDictByCode("wayoftaking");//服药方式

        dictP.getDictByCode("drugdosage");//用药单位
        // The popup is created after the unit request is sent; its entries arrive later through
        // getDictSuccess with "drugdosage".
        unitPopUtil = new MedicineUnitPopUtil(tv_unit, activity);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every change to the name: clearing the field hides the dropdown, and
            // other text starts a name lookup unless the change was made by the code itself.
            @Override
            public void afterTextChanged(Editable s) {
//                数据删除检查情况
                String keyWordStr = s.toString().trim();
                if (TextUtils.isEmpty(keyWordStr)) {
                    ll_ypmc.setVisibility(View.GONE);
                } else {
                    // Both flags are one-shot: each suppresses exactly one lookup and is reset
                    // here, so the next change by the user searches again.
                    if (nameIsSelect) {
                        nameIsSelect = false;
                        return;
                    }
                    if (isScan) {
                        isScan = false;
                        return;
                    }
                    dictP.getMedicineDictByName(keyWordStr);
                }
            }
        });

        // The keyboard's search action hides the keyboard and runs the same name lookup directly,
        // with a toast instead of a lookup when the field is blank.
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String messageStr = et_name.getText().toString().trim();
                    SoftInputUtils.hideInput(activity);
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("药品名称不能为空！");
                    } else {
                        dictP.getMedicineDictByName(messageStr);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.btn_scan, R.id.ll_unit, R.id.btn_add, R.id.ll_ypmc})
    public void onViewClicked(View view) {
        // Taps that AntiShake reports for the same view id are dropped before any branch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_scan:
                // With the camera already granted the scanner opens at once; otherwise the
                // explainer or permission path in initPersimmionsData runs.
                if (getPersimmionsData()) {
                    flagePersimmions();
                } else {
                    initPersimmionsData();
                }
                break;
            case R.id.ll_unit:
                unitPopUtil.showAsDropDown(tv_unit);
                // The callback is set again on every open; a picked unit stores its code for
                // submission and copies its name onto each time row so the rows show it.
                unitPopUtil.setPopCallBack(new MedicineUnitPopUtil.PopCallBack() {
                    @Override
                    public void unitItemClick(DictBean dictBean) {
                        tv_unit.setText(dictBean.getName());
                        unitStr = dictBean.getCode();
                        //用药时间中显示所选单位
                        for (DictBean yysjBean : yysjAdapter.getList()) {
                            yysjBean.setUnit(dictBean.getName());
                        }
                        yysjAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.btn_add:
                // Validation runs in order: name present, name accepted by DataFlageUtil (a
                // refusal is reported as emoji in the text), unit chosen, time rows, way of
                // taking; the first failure shows a toast and stops.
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
                // With a null or empty time list the row checks, including the "at least one"
                // rule, are skipped and an empty array is sent.
                if (yysjList != null && yysjList.size() > 0) {
                    boolean timeIsNull = false;
                    for (int i = 0; i < yysjList.size(); i++) {
                        DictBean dictBean = yysjList.get(i);
                        // Only selected rows are checked; each needs a time and a count that is
                        // neither empty nor exactly "0", and becomes one MedicineAddBean of code,
                        // time and count.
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
                    // Still false when no row was selected, e.g. three rows with none ticked gives
                    // the toast and nothing is sent.
                    if (!timeIsNull) {
                        makeText("至少选择一个用药时间");
                        return;
                    }
                }

                if (TextUtils.isEmpty(takeStr)) {
                    makeText("请选择对应的服用方式");
                    return;
                }
                // fastjson turns the beans into one JSON array string, one element per selected
                // row; two ticked rows give a two-element array.
                String childStr = JSON.toJSONString(childData);
                medicineP.putAddMedicineData(memberIdStr, drugStr, takeStr, unitStr, childStr);
                break;
            // Tapping the suggestion container closes it and the keyboard without changing the
            // name.
            case R.id.ll_ypmc:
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
        ypmcAdapter = new MedicineNameAdapter<>();
        ypmcAdapter.setActivity(activity);
        mrv_ypmc.setAdapter(ypmcAdapter);
        // Picking a suggestion fills the name field with it, moves the cursor to its end and hides
        // the list; nameIsSelect is raised first so the resulting text change does not search
        // again.
        ypmcAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<String> list = ypmcAdapter.getList();
                String ypmcStr = list.get(position);
                nameIsSelect = true;
                et_name.setText(ypmcStr);
                et_name.setSelection(et_name.getText().toString().trim().length());
                ll_ypmc.setVisibility(View.GONE);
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
        // Time rows are toggled by doSelected and timed by doTime; the picked hour is written both
        // to the row's TextView and to the bean, and the bean's value is what add checks and
        // sends.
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
                fyfsAdapter.setSelectedPos(position);
                fyfsAdapter.notifyDataSetChanged();
                takeStr = dictBean.getCode() ;
            }
        });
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
            if ("medicationdate".equals(code)) {
                yysjAdapter.setList(dictBeans);
            } else if ("wayoftaking".equals(code)) {
                fyfsAdapter.setList(dictBeans);
            } else if ("drugdosage".equals(code)) {
                unitPopUtil.setUnitDatas(dictBeans);
            }
        }
    }

    @Override
    public void addMedicineSuccess(String msg) {
        makeText("添加成功");
        finishActivityForResult(null);
    }

    //处理下拉列表
    @Override
    public void getDictSuccess(List<String> strings) {
        if (strings != null) {
            if (strings.size() > 0) {
                // For a scan, the first match becomes the name; isScan is still set here, so the
                // watcher skips the lookup this setText would cause.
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
        if (cameraPermission) {
            flagePersimmions();
        } else {
//            强制弹出权限开启框
            CameraPermissionDialog cameraDialog = new CameraPermissionDialog(activity);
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
        // Any permission result rechecks the camera, so a grant opens the scanner right away and a
        // refusal shows the hint.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        flagePersimmions();
    }

    //处理二维码扫一扫回调数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including from the scanner, are ignored.
        if (resultCode != RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量
            return;
        }
        if (111 == requestCode) {
            // The scanned text in the "result" extra is sent for lookup by code; isScan marks the
            // coming result as coming from a scan.
            if (data.getExtras() != null) {
                String code = data.getExtras().getString("result");
                dictP.getMedicineDictByCode(code);
                isScan = true;
            }
        }
    }

    /**
     * Back finishes the screen through activityFinish; the method returns true for every key code,
     * so each key-down it receives is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

}
