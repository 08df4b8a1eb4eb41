/*
 * Shows the health summary and medicine list for one family member, who is identified by
 * memberIdStr. The chosen member is kept as JSON under "selectedMember" and read back in onResume.
 * A FamilyListBean event or a member-choice result replaces that member, and each change requests
 * health data and the medicine list through presenters built with this activity as their callback.
 * getHealthMainSuccess fills seven measurement blocks, and getMedicineListSuccess fills the
 * adapter. Child screens opened with request codes 111 (member choice) and 222 (medicine add or
 * edit) lead to reloads in onActivityResult.
 */
package com.lannevan.kkyl.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.health.MedicineAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.bean.health.MedicineBean;
import com.lannevan.kkyl.bean.health.UserHealthBean;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.dialog.WindowDialog;
import com.lannevan.kkyl.presenter.health.HealthP;
import com.lannevan.kkyl.presenter.health.MedicineP;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.main.WindowP;
import com.lannevan.kkyl.ui.health.DeviceUserChoiceUI;
import com.lannevan.kkyl.ui.health.HealthBsInfoUI;
import com.lannevan.kkyl.ui.health.HealthSmInfoUI;
import com.lannevan.kkyl.ui.health.HealthTwInfoUI;
import com.lannevan.kkyl.ui.health.HealthXlInfoUI;
import com.lannevan.kkyl.ui.health.HealthXtInfoUI;
import com.lannevan.kkyl.ui.health.HealthXyInfoUI;
import com.lannevan.kkyl.ui.health.HealthXyangInfoUI;
import com.lannevan.kkyl.ui.health.MedicineAddUI;
import com.lannevan.kkyl.ui.health.MedicineEditUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ExitUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthUI extends SuperActivity implements DeviceP.UserListFace,
        HealthP.UserFace, MedicineP.ListFace, MedicineP.EditFace, WindowP.Face {

    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.iv_userChange)
    ImageView iv_userChange;
    @BindView(R.id.tv_userChange)
    TextView tv_userChange;
    @BindView(R.id.ll_userChange)
    LinearLayout ll_userChange;
    @BindView(R.id.ll_healthNormal)
    LinearLayout ll_healthNormal;
    @BindView(R.id.ll_healthNodata)
    LinearLayout ll_healthNodata;
    @BindView(R.id.ll_medicineNodata)
    LinearLayout ll_medicineNodata;
    @BindView(R.id.ll_waring)
    LinearLayout ll_waring;
    @BindView(R.id.ll_healthXy)
    LinearLayout ll_healthXy;
    @BindView(R.id.tv_healthXyType)
    TextView tv_healthXyType;
    @BindView(R.id.tv_healthXyTime)
    TextView tv_healthXyTime;
    @BindView(R.id.tv_healthXyData)
    TextView tv_healthXyData;
    @BindView(R.id.tv_healthXyUnit)
    TextView tv_healthXyUnit;
    @BindView(R.id.btn_healthXyMore)
    ImageView btn_healthXyMore;
    @BindView(R.id.ll_healthXt)
    LinearLayout ll_healthXt;
    @BindView(R.id.tv_healthXtType)
    TextView tv_healthXtType;
    @BindView(R.id.tv_healthXtTime)
    TextView tv_healthXtTime;
    @BindView(R.id.tv_healthXtData)
    TextView tv_healthXtData;
    @BindView(R.id.tv_healthXtUnit)
    TextView tv_healthXtUnit;
    @BindView(R.id.btn_healthXtMore)
    ImageView btn_healthXtMore;
    @BindView(R.id.ll_healthTw)
    LinearLayout ll_healthTw;
    @BindView(R.id.tv_healthTwType)
    TextView tv_healthTwType;
    @BindView(R.id.tv_healthTwTime)
    TextView tv_healthTwTime;
    @BindView(R.id.tv_healthTwData)
    TextView tv_healthTwData;
    @BindView(R.id.tv_healthTwUnit)
    TextView tv_healthTwUnit;
    @BindView(R.id.btn_healthTwMore)
    ImageView btn_healthTwMore;
    @BindView(R.id.ll_healthXl)
    LinearLayout ll_healthXl;
    @BindView(R.id.tv_healthXlType)
    TextView tv_healthXlType;
    @BindView(R.id.tv_healthXlTime)
    TextView tv_healthXlTime;
    @BindView(R.id.tv_healthXlData)
    TextView tv_healthXlData;
    @BindView(R.id.tv_healthXlUnit)
    TextView tv_healthXlUnit;
    @BindView(R.id.btn_healthXlMore)
    ImageView btn_healthXlMore;
    @BindView(R.id.ll_healthXyang)
    LinearLayout ll_healthXyang;
    @BindView(R.id.tv_healthXyangType)
    TextView tv_healthXyangType;
    @BindView(R.id.tv_healthXyangTime)
    TextView tv_healthXyangTime;
    @BindView(R.id.tv_healthXyangData)
    TextView tv_healthXyangData;
    @BindView(R.id.tv_healthXyangUnit)
    TextView tv_healthXyangUnit;
    @BindView(R.id.btn_healthXyangMore)
    ImageView btn_healthXyangMore;
    @BindView(R.id.ll_healthSm)
    LinearLayout ll_healthSm;
    @BindView(R.id.tv_healthSmType)
    TextView tv_healthSmType;
    @BindView(R.id.tv_healthSmTime)
    TextView tv_healthSmTime;
    @BindView(R.id.tv_healthSmData)
    TextView tv_healthSmData;
    @BindView(R.id.tv_healthSmUnit)
    TextView tv_healthSmUnit;
    @BindView(R.id.btn_healthSmMore)
    ImageView btn_healthSmMore;
    @BindView(R.id.ll_healthBs)
    LinearLayout ll_healthBs;
    @BindView(R.id.tv_healthBsType)
    TextView tv_healthBsType;
    @BindView(R.id.tv_healthBsTime)
    TextView tv_healthBsTime;
    @BindView(R.id.tv_healthBsData)
    TextView tv_healthBsData;
    @BindView(R.id.tv_healthBsUnit)
    TextView tv_healthBsUnit;
    @BindView(R.id.btn_healthBsMore)
    ImageView btn_healthBsMore;
    @BindView(R.id.tv_waring)
    TextView tv_waring;


    @BindView(R.id.btn_medicineAdd)
    LinearLayout btn_medicineAdd;
    @BindView(R.id.mrv_medicine)
    RecyclerViewUtil mrv_medicine;

    /**
     * Used only in onKeyDown, where the back key goes to exit() instead of closing this screen.
     */
    private ExitUtil exitUtil;
    private DeviceP deviceP;
    private HealthP healthP;
    private WindowP windowP;
    private MedicineP medicineP;

    /**
     * The current member's family id, id and name, as strings. An empty memberIdStr means no
     * member is selected: data requests are skipped and the add-medicine button stays hidden.
     */
    private String familyIdStr = "";
    private String memberIdStr = "";
    private String memberNameStr = "";
    /**
     * Recomputed on every getHealthMainSuccess call. It starts false and becomes true once any
     * measurement block has a non-empty value, which decides between the normal and no-data
     * panels.
     */
    private boolean jksjFlage = false;

    /**
     * Index of the member to pick from the next list getUserSuccess receives. It is set from a
     * member-choice result that carries isBack and is reset to 0 after use, so later lists pick
     * their first entry.
     */
    private int healthPos = 0;
    /**
     * Holds the last Boolean posted on EventBus and is passed to the member-choice screen as
     * "adminUserFlage".
     */
    private boolean adminUserFlage = false;
    /**
     * Set when window data arrives and cleared by either dialog callback. While it is true,
     * onResume does not request the "health" window again.
     */
    private boolean dialogIsShow = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Turning off focus and nested scrolling stops the medicine list from taking focus or
        // running its own nested scroll.
        mrv_medicine.setFocusable(false);
        mrv_medicine.setNestedScrollingEnabled(false);
        // Any presenter that already exists is reused; one is built here only if the field is
        // still null.
        if (healthP == null) {
            healthP = new HealthP(this, activity);
        }
        if (medicineP == null) {
            medicineP = new MedicineP(this, activity);
        }
        if (windowP == null) {
            windowP = new WindowP(this, activity);
        }
        if (!dialogIsShow) {
            windowP.getWindowData("health");
        }
        // The stored member survives restarts of this screen. If nothing is stored, the fields
        // keep their current values, and an empty memberIdStr hides the add button below.
        DeviceUserBean deviceUserBean = getSelectedMemberData();
        if (deviceUserBean != null) {
            memberNameStr = deviceUserBean.getName();
            memberIdStr = deviceUserBean.getId() + "";
            familyIdStr = deviceUserBean.getFamilyId() + "";
            tv_userChange.setText(deviceUserBean.getName() + "的健康数据");
        }
        // The same request-or-hide branch as in the pull-to-refresh handler, so both paths leave
        // the button in the same state.
        if (!TextUtils.isEmpty(memberIdStr)) {
            healthP.getUserHealthData(memberIdStr);
            medicineP.getUserMedicineList(memberIdStr);
            btn_medicineAdd.setVisibility(View.VISIBLE);
        } else {
            btn_medicineAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered checks pair register and unregister safely, because EventBus rejects a
        // second registration of the same subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        exitUtil = new ExitUtil(activity);
        deviceP = new DeviceP(this, activity);
        healthP = new HealthP(this, activity);
        windowP = new WindowP(this, activity);
        medicineP = new MedicineP(this, activity);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("");
        initAdapter();
        // Only pull-to-refresh is used; load-more is switched off, and its handler just closes the
        // footer.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed straight away, before the requests start, so it
                // does not wait for any result.
                refreshlayout.finishRefresh();
                if (!TextUtils.isEmpty(memberIdStr)) {
                    healthP.getUserHealthData(memberIdStr);
                    medicineP.getUserMedicineList(memberIdStr);
                    btn_medicineAdd.setVisibility(View.VISIBLE);
                } else {
                    btn_medicineAdd.setVisibility(View.GONE);
                }

                // Unlike onResume, a refresh requests the window data even while dialogIsShow is
                // true.
                windowP.getWindowData("health");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.btn_healthXyMore, R.id.btn_healthXtMore, R.id.btn_healthTwMore,
            R.id.btn_healthXlMore, R.id.btn_healthSmMore, R.id.btn_healthBsMore,
            R.id.btn_healthXyangMore, R.id.ll_userChange, R.id.btn_medicineAdd})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within the AntiShake window are dropped before any screen
        // opens.
        if (AntiShake.check(view.getId())) {
            return;        //判断是否多次点击
        }
        // Every target gets the member id and name. Detail screens also get a healthType code: Xy
        // 1, Xt 2, Tw 3, Xl 4, Sm 5, Bs 6, Xyang 7.
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberIdStr);
        bundle.putString("memberName", memberNameStr);
        switch (view.getId()) {
            case R.id.btn_medicineAdd:
                // Request code 222 makes onActivityResult reload the medicine list when this
                // screen returns RESULT_OK.
                startActivityForResult(MedicineAddUI.class, bundle, 222);
                break;
            case R.id.btn_healthXyMore:
                bundle.putString("healthType", "1");
                startActivity(HealthXyInfoUI.class, bundle);
                break;
            case R.id.btn_healthXtMore:
                bundle.putString("healthType", "2");
                startActivity(HealthXtInfoUI.class, bundle);
                break;
            case R.id.btn_healthTwMore:
                bundle.putString("healthType", "3");
                startActivity(HealthTwInfoUI.class, bundle);
                break;
            case R.id.btn_healthXlMore:
                bundle.putString("healthType", "4");
                startActivity(HealthXlInfoUI.class, bundle);
                break;
            case R.id.btn_healthSmMore:
                bundle.putString("healthType", "5");
                startActivity(HealthSmInfoUI.class, bundle);
                break;
            case R.id.btn_healthBsMore:
                bundle.putString("healthType", "6");
                startActivity(HealthBsInfoUI.class, bundle);
                break;
            case R.id.btn_healthXyangMore:
                bundle.putString("healthType", "7");
                startActivity(HealthXyangInfoUI.class, bundle);
                break;
            case R.id.ll_userChange:
                // Member choice opens only when a member is already set; with no member there is
                // nothing to switch from. The result comes back under request code 111.
                if (!TextUtils.isEmpty(memberIdStr)) {
                    bundle.putString("memberId", memberIdStr);
                    bundle.putString("familyId", familyIdStr);
                    bundle.putBoolean("adminUserFlage", adminUserFlage);
                    startActivityForResult(DeviceUserChoiceUI.class, bundle, 111);
                }
                break;
        }
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_medicine.setLayoutManager(linearLayoutManager);
        medicineAdapter = new MedicineAdapter<MedicineBean>();
        medicineAdapter.setActivity(activity);
        mrv_medicine.setAdapter(medicineAdapter);
        medicineAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, which getMedicineListSuccess
                // replaces on each load.
                MedicineBean bean = medicineAdapter.getList().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("memberName", memberNameStr);
                bundle.putString("id", bean.getId() + "");
                startActivityForResult(MedicineEditUI.class, bundle, 222);
            }
        });
        medicineAdapter.setCallback(new MedicineAdapter.Callback() {
            @Override
            public void medicineSet(MedicineBean item, int position, String type) {
                // Only the id and the last argument carry values; the other fields are passed as
                // empty strings. The last argument flips the type: "0" becomes "1", while "1" or
                // any other value becomes "0".
                medicineP.putEditMedicineData(item.getId() + "", "", "",
                        "", "", "", "0".equals(type) ? "1" : "0");
            }

            @Override
            public void itemClick(MedicineBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("memberName", memberNameStr);
                bundle.putString("id", bean.getId() + "");
                startActivityForResult(MedicineEditUI.class, bundle, 222);
            }
        });
    }

    /**
     * Created in initAdapter, which codeLogic calls. Callbacks that read it depend on that call
     * having run first.
     */
    private MedicineAdapter<MedicineBean> medicineAdapter;


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void familyEventBus(FamilyListBean familyListBean) {
        // A family flagged as having no data clears the member at once. Otherwise the family id is
        // stored and its members are requested, and getUserSuccess takes the list.
        if (familyListBean != null) {
            if (familyListBean.getNodata()) {
                memberHaveNodata();
            } else {
                familyIdStr = familyListBean.getId() + "";
                deviceP.getDeviceUserByFid(familyIdStr);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void familyAdminEventBus(Boolean adminFlage) {
        adminUserFlage = adminFlage;
    }


    /**
     * 暂存选中成员数据
     */
    private void setSelectedMemberData(DeviceUserBean deviceUserBean) {
        // A null member is stored as an empty string, which getSelectedMemberData reads back as
        // null.
        if (deviceUserBean != null) {
            DataUtil.setStringData("selectedMember",
                    JSON.toJSONString(deviceUserBean));
        } else {
            DataUtil.setStringData("selectedMember", "");
        }
    }

    /**
     * 取出数据
     */
    private DeviceUserBean getSelectedMemberData() {
        String result = DataUtil.getStringData("selectedMember", "");
        // An empty or missing entry gives null, and onResume then keeps its current fields.
        if (!TextUtils.isEmpty(result)) {
            return JSON.parseObject(result, DeviceUserBean.class);
        } else {
            return null;
        }
    }

    /**
     * 无成员数据
     */
    private void memberHaveNodata() {
        // Clears both the in-memory and the stored member, so later resumes and refreshes skip
        // data requests. It then shows both no-data panels.
        memberIdStr = "";
        memberNameStr = "";
        setSelectedMemberData(null);
        tv_userChange.setText("暂无使用者");
        mrv_medicine.setVisibility(View.GONE);
        btn_medicineAdd.setVisibility(View.GONE);
        ll_healthNormal.setVisibility(View.GONE);
        ll_healthNodata.setVisibility(View.VISIBLE);
        ll_medicineNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUserSuccess(List<DeviceUserBean> beanList) {
        if (beanList != null) {
            if (beanList.size() > 0) {
                // The member is taken from healthPos, which is 0 unless a member-choice result set
                // it. Example: healthPos 2 picks the third member, and the reset below makes the
                // next list start at its first entry again.
                DeviceUserBean deviceUserBean = beanList.get(healthPos);
                tv_userChange.setText(deviceUserBean.getName() + "的健康数据");
                // Both requests go out before memberIdStr is updated; they use the id directly,
                // not the field.
                medicineP.getUserMedicineList(deviceUserBean.getId() + "");
                healthP.getUserHealthData(deviceUserBean.getId() + "");
                memberIdStr = (deviceUserBean.getId() + "");
                memberNameStr = deviceUserBean.getName();
                setSelectedMemberData(deviceUserBean);
                btn_medicineAdd.setVisibility(View.VISIBLE);
                healthPos = 0;
            } else {
                memberHaveNodata();
            }
        } else {
            memberHaveNodata();
        }
    }

    @Override
    public void getHealthMainSuccess(UserHealthBean healthBean) {
        if (healthBean != null) {
            jksjFlage = false;
            // Each block follows the same steps. The state value picks the badge background, and
            // the state text fills the badge. Date and value are shown. The block is hidden when
            // its value is empty, and any non-empty value sets jksjFlage.
            flageDataState(tv_healthXyType, DataFlageUtil.getStringValue(healthBean.getBloodPressureStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getBloodPressureState()));
            tv_healthXyTime.setText(DataFlageUtil.getStringValue(healthBean.getBloodPressureDate()));
            tv_healthXyData.setText(DataFlageUtil.getStringValue(healthBean.getBloodPressure()));
            tv_healthXyType.setVisibility(View.VISIBLE);
            tv_healthXyTime.setVisibility(View.VISIBLE);
            // For example, an empty blood-pressure value hides ll_healthXy while its badge and
            // time views are still filled and set visible inside it.
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getBloodPressure()))) {
                ll_healthXy.setVisibility(View.GONE);
            } else {
                ll_healthXy.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            flageDataState(tv_healthXtType, DataFlageUtil.getStringValue(healthBean.getBloodSugarStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getBloodSugarState()));
            tv_healthXtTime.setText(DataFlageUtil.getStringValue(healthBean.getBloodSugarDate()));
            tv_healthXtData.setText(DataFlageUtil.getStringValue(healthBean.getBloodSugar()));
            tv_healthXtType.setVisibility(View.VISIBLE);
            tv_healthXtTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getBloodSugar()))) {
                ll_healthXt.setVisibility(View.GONE);
            } else {
                ll_healthXt.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            flageDataState(tv_healthTwType, DataFlageUtil.getStringValue(healthBean.getTemperatureStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getTemperatureState()));
            tv_healthTwTime.setText(DataFlageUtil.getStringValue(healthBean.getTemperatureDate()));
            tv_healthTwData.setText(DataFlageUtil.getStringValue(healthBean.getTemperature()));
            tv_healthTwType.setVisibility(View.VISIBLE);
            tv_healthTwTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getTemperature()))) {
                ll_healthTw.setVisibility(View.GONE);
            } else {
                ll_healthTw.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            flageDataState(tv_healthXlType, DataFlageUtil.getStringValue(healthBean.getHeartRateStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getHeartRateState()));
            tv_healthXlTime.setText(DataFlageUtil.getStringValue(healthBean.getHeartRateDate()));
            tv_healthXlData.setText(DataFlageUtil.getStringValue(healthBean.getHeartRate()));
            tv_healthXlType.setVisibility(View.VISIBLE);
            tv_healthXlTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getHeartRate()))) {
                ll_healthXl.setVisibility(View.GONE);
            } else {
                ll_healthXl.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            flageDataState(tv_healthXyangType, DataFlageUtil.getStringValue(healthBean.getOxygenStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getOxygenState()));
            tv_healthXyangTime.setText(DataFlageUtil.getStringValue(healthBean.getOxygenDate()));
            tv_healthXyangData.setText(DataFlageUtil.getStringValue(healthBean.getOxygen()));
            tv_healthXyangType.setVisibility(View.VISIBLE);
            tv_healthXyangTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getOxygen()))) {
                ll_healthXyang.setVisibility(View.GONE);
            } else {
                ll_healthXyang.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            flageDataState(tv_healthSmType, DataFlageUtil.getStringValue(healthBean.getSleepStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getSleepState()));
            tv_healthSmTime.setText(DataFlageUtil.getStringValue(healthBean.getSleepDate()));
            tv_healthSmData.setText(DataFlageUtil.getStringValue(healthBean.getSleep()));
            tv_healthSmType.setVisibility(View.VISIBLE);
            tv_healthSmTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getSleep()))) {
                ll_healthSm.setVisibility(View.GONE);
            } else {
                ll_healthSm.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            flageDataState(tv_healthBsType, DataFlageUtil.getStringValue(healthBean.getWalkStateValue()),
                    DataFlageUtil.getStringValue(healthBean.getWalkState()));
            tv_healthBsTime.setText(DataFlageUtil.getStringValue(healthBean.getWalkDate()));
            tv_healthBsData.setText(DataFlageUtil.getStringValue(healthBean.getWalk()));
            tv_healthBsType.setVisibility(View.VISIBLE);
            tv_healthBsTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(healthBean.getWalk()))) {
                ll_healthBs.setVisibility(View.GONE);
            } else {
                ll_healthBs.setVisibility(View.VISIBLE);
                jksjFlage = true;
            }

            // The normal panel is shown only if at least one of the seven blocks has data; if none
            // does, the no-data panel replaces it.
            if (jksjFlage) {
                ll_healthNormal.setVisibility(View.VISIBLE);
                ll_healthNodata.setVisibility(View.GONE);
            } else {
                ll_healthNormal.setVisibility(View.GONE);
                ll_healthNodata.setVisibility(View.VISIBLE);
            }
            Spanned spanned;
            // The advice is parsed as HTML. API 24 and above use the flag-taking overload with
            // legacy mode, and older versions use the single-argument form. The advice panel is
            // shown even when the text is empty.
            String data = DataFlageUtil.getStringValue(healthBean.getHealthAdvice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(data);
            }
            tv_waring.setText(spanned);
            ll_waring.setVisibility(View.VISIBLE);
        } else {
            // A null bean hides the whole summary, but the block views and the advice panel keep
            // whatever they showed before.
            ll_healthNormal.setVisibility(View.GONE);
            ll_healthNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMedicineListSuccess(List<MedicineBean> beanList) {
        // A null list leaves the adapter and the panels unchanged. An empty list is still set on
        // the adapter, so old rows are cleared before the no-data view appears.
        if (beanList != null) {
            medicineAdapter.setList(beanList);
            if (beanList.size() == 0) {
                ll_medicineNodata.setVisibility(View.VISIBLE);
                mrv_medicine.setVisibility(View.GONE);
            } else {
                ll_medicineNodata.setVisibility(View.GONE);
                mrv_medicine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void editMedicineSuccess(String empty) {
        // After any edit, including the toggle from the adapter callback, the list is reloaded for
        // the current member.
        medicineP.getUserMedicineList(memberIdStr);
    }

    @Override
    public void getWindowSuccess(WindowBean bean) {
        if (bean != null) {
            // Marked as shown as soon as a non-null bean arrives. The dialog is forced, and both
            // callbacks clear the flag; doEnter first hands the bean to flageWindowIntentAct.
            dialogIsShow = true;
            WindowDialog windowDialog = new WindowDialog(activity, bean);
            windowDialog.setForce(true);
            windowDialog.setCallBack(new WindowDialog.CallBack() {
                @Override
                public void doEnter(WindowBean bean) {
                    flageWindowIntentAct(bean);
                    dialogIsShow = false;
                }

                @Override
                public void doClose() {
                    dialogIsShow = false;
                }
            });
        }
    }


    private void flageDataState(TextView tview, String state, String data) {
        // The text is always set. Only the state string "1" gives the normal background, and any
        // other value, including an empty one, gives the abnormal one.
        tview.setText(data);
        if ("1".equals(state)) {
            tview.setBackground(getResources().getDrawable(R.drawable.view_shape_health_data_normal));
        } else {
            tview.setBackground(getResources().getDrawable(R.drawable.view_shape_health_data_abnormal));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or other results change nothing, not even for
        // request 111.
        if (resultCode != -1) {
            return;
        }
        if (111 == requestCode) {
            if (data.getExtras() != null) {
                // With isBack set, the member list for familyIdStr is requested again, and
                // healthPos marks which entry getUserSuccess should take from it.
                if (data.getExtras().getBoolean("isBack")) {

                    healthPos = data.getExtras().getInt("healthPos");

                    deviceP.getDeviceUserByFid(familyIdStr);
                    return;
                }
                // Otherwise the chosen member comes back directly as a Serializable. It is applied
                // the same way as in getUserSuccess, but the add button's visibility is left as it
                // is.
                DeviceUserBean deviceUserBean = (DeviceUserBean)
                        data.getExtras().getSerializable("deviceUserBean");
                tv_userChange.setText(deviceUserBean.getName() + "的健康数据");
                medicineP.getUserMedicineList(deviceUserBean.getId() + "");
                healthP.getUserHealthData(deviceUserBean.getId() + "");
                memberIdStr = deviceUserBean.getId() + "";
                memberNameStr = deviceUserBean.getName();


                setSelectedMemberData(deviceUserBean);
            }
        } else if (222 == requestCode) {
            // Request 222 is used by both the add and the edit screens, so either one returning
            // RESULT_OK reloads the medicine list.
            medicineP.getUserMedicineList(memberIdStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitUtil.exit();
        }
        // Returns true for every key, so no key event reaches the default handling. For the back
        // key this means exit() runs instead of the usual finish.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health;
    }
}
