/*
 * Home screen for one selected family: it shows banners, the membership row, the family's devices,
 * album and members, and unread-message and popup state, each loaded by a presenter that calls
 * back into the Face methods this activity implements. The selected family is persisted as JSON
 * under "selectedFamily" and mirrored in familyIdStr. When that id is empty, onResume,
 * pull-to-refresh and several callbacks fetch the family list first. getFamilySuccess then picks
 * one family and starts the four per-family loads: album, members, devices and info. Child screens
 * return under request codes 111 to 555, and onActivityResult reloads only the section each one
 * affects. EventBus carries the chosen family, a no-family marker and the admin flag outward, and
 * FamilyErrorBean events inward.
 */
package com.lannevan.kkyl.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.noober.background.view.BLView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.HomeAlbumAdapter;
import com.lannevan.kkyl.adapter.home.HomeDeviceAdapter;
import com.lannevan.kkyl.adapter.home.HomeUserAdapter;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.bean.home.BannerListBean;
import com.lannevan.kkyl.bean.home.DeviceListBean;
import com.lannevan.kkyl.bean.home.FamilyAllUserBean;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.bean.home.InviteUserBean;
import com.lannevan.kkyl.bean.home.UserSignBean;
import com.lannevan.kkyl.bean.main.FamilyErrorBean;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.dialog.CallDeviceDialog;
import com.lannevan.kkyl.dialog.WarningDialog;
import com.lannevan.kkyl.dialog.WindowDialog;
import com.lannevan.kkyl.presenter.home.AlbumP;
import com.lannevan.kkyl.presenter.home.BannerP;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.home.FamilyP;
import com.lannevan.kkyl.presenter.home.MemberP;
import com.lannevan.kkyl.presenter.home.MsgP;
import com.lannevan.kkyl.presenter.home.TrtcP;
import com.lannevan.kkyl.presenter.main.DictP;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.presenter.main.WindowP;
import com.lannevan.kkyl.ui.home.AlbumDetailUI;
import com.lannevan.kkyl.ui.home.AlbumMainUI;
import com.lannevan.kkyl.ui.home.BindDeviceOneUI;
import com.lannevan.kkyl.ui.home.DeviceFindLocateUI;
import com.lannevan.kkyl.ui.home.DeviceImHjkkUI;
import com.lannevan.kkyl.ui.home.DeviceImSpthUI;
import com.lannevan.kkyl.ui.home.DeviceInfoUI;
import com.lannevan.kkyl.ui.home.DeviceMessageUI;
import com.lannevan.kkyl.ui.home.FamilyChoiceUI;
import com.lannevan.kkyl.ui.home.FamilyUserAddUI;
import com.lannevan.kkyl.ui.home.FamilyUserInfoUI;
import com.lannevan.kkyl.ui.home.HomeMsgUI;
import com.lannevan.kkyl.ui.mine.HyzxWebUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ExitUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;
import com.lannevan.kkyl.utils.ScreenUtil;
import com.lannevan.kkyl.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented Face is the result callback of one presenter request; every presenter is built
 * with this activity as its listener, so results arrive here rather than being returned.
 */
public class HomeUI extends SuperActivity implements BannerP.Face, FamilyP.ListFace, MemberP.AllListFace,
        FamilyP.QuiteFace, FamilyP.TransferFace, AlbumP.HomeFace, DeviceP.ListFace,
        DeviceP.CallFace, FamilyP.UrgentFace, FamilyP.RemoveFace, DeviceP.CzsbFace,
        DeviceP.PutDqwzFace, MsgP.UnReadFace, FamilyP.InfoFace, LogP.OperateFace,
        WindowP.Face, DictP.TitleFace, TrtcP.SignFace, TrtcP.SpthFace, TrtcP.HjkkFace {
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.mXBanner)
    XBanner mXBanner;
    @BindView(R.id.tv_vipTitle)
    TextView tv_vipTitle;
    @BindView(R.id.tv_vipTime)
    TextView tv_vipTime;
    @BindView(R.id.ll_family)
    LinearLayout ll_family;
    @BindView(R.id.tv_familyChange)
    TextView tv_familyChange;
    @BindView(R.id.iv_familyChange)
    ImageView iv_familyChange;
    @BindView(R.id.ll_deviceNodata)
    LinearLayout ll_deviceNodata;
    @BindView(R.id.mrv_device)
    RecyclerViewUtil mrv_device;
    @BindView(R.id.mrv_album)
    RecyclerViewUtil mrv_album;
    @BindView(R.id.mrv_user)
    RecyclerViewUtil mrv_user;
    @BindView(R.id.iv_msg)
    BLView iv_msg;
    @BindView(R.id.ll_noAlbum)
    LinearLayout ll_noAlbum;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.iv_vipIco)
    ImageView iv_vipIco;

    private HomeUserAdapter userAdapter;
    private HomeDeviceAdapter<DeviceListBean> deviceAdapter;
    private HomeAlbumAdapter<AlbumItemBean> albumAdapter;
    /**
     * Presenters are created in initData and created again in onResume only if still null, so both
     * lifecycle paths can call them.
     */
    private BannerP bannerP;
    private FamilyP familyP;
    private MemberP memberP;
    private DeviceP deviceP;
    private AlbumP albumP;
    private WindowP windowP;
    private DictP dictP;
    private LogP logP;
    private MsgP msgP;
    /**
     * Handles the back key in onKeyDown; created in initData.
     */
    private ExitUtil exitUtil;
    private TrtcP trtcP;

    /**
     * Index into the fetched family list that getFamilySuccess selects; set from FamilyChoiceUI's
     * result (request 111) and reset to 0 after each use, so later list reloads pick the first
     * family.
     */
    private int homePos = 0;
    /**
     * Logged-in user id as a string, refreshed in getAllUserSuccess only when the member list is
     * non-empty, and passed to userAdapter.
     */
    private String userIdStr = "";
    /**
     * Id of the family on screen; an empty string means none is selected, which routes loading
     * through familyP.getFamilyList instead of the per-family requests.
     */
    private String familyIdStr = "";
    /**
     * True while a popup WindowDialog is open; onResume neither shows a cached popup nor fetches a
     * new one while it is set.
     */
    private boolean dialogIsShow = false;
    /**
     * True when the logged-in user's id equals the id of the member whose adminUser is 1;
     * forwarded to device and member screens and posted on EventBus.
     */
    private boolean adminUserFlage = false;
    /**
     * Last album list received; handed with the tapped index to AlbumDetailUI.
     */
    private List<AlbumItemBean> albumDatas = new ArrayList<>();

    /**
     * userPhoneStr is the stored "userPhone" value, used both to prefill the dial dialog and as
     * the call userId; the other three come from getUserSignSuccess and stay empty until it
     * succeeds.
     */
    private String userPhoneStr = "",userSigStr = "",appIdStr = "",secertKeyStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the lists from taking focus, which inside a scrolling parent could jump the page
        // down to them on resume.
        mrv_device.setFocusable(false);
        mrv_album.setFocusable(false);
        mrv_user.setFocusable(false);
        // Autoplay is stopped in onStop and restarted here on every return to the screen.
        mXBanner.startAutoPlay();

        // With nested scrolling off, the lists move with the outer page instead of scrolling on
        // their own.
        mrv_device.setNestedScrollingEnabled(false);
        mrv_album.setNestedScrollingEnabled(false);
        mrv_user.setNestedScrollingEnabled(false);

        if (msgP == null) {
            msgP = new MsgP(HomeUI.this, activity);
        }
        // Unread count, banners and the membership title are refetched on every resume, whatever
        // the family state.
        msgP.getHomeUnReadData();

        if (bannerP == null) {
            bannerP = new BannerP(HomeUI.this, activity);
        }
        bannerP.getBannerByType("1");

        if (dictP == null) {
            dictP = new DictP(HomeUI.this, activity);
        }
        // The result arrives in getDictSuccess, which puts the title into tv_vipTitle.
        dictP.getDictByTitle("会员入口",false);

        if (windowP == null) {
            windowP = new WindowP(HomeUI.this, activity);
        }
        // A popup left in MApplication.windowBean is shown directly and cleared on enter or close,
        // so it appears once; with none cached, a "family" popup is requested and shown by
        // getWindowSuccess. Neither branch runs while a dialog is already up.
        if (!dialogIsShow) {
            if (MApplication.windowBean != null) {
                dialogIsShow = true;
                WindowDialog dialog = new WindowDialog(activity, MApplication.windowBean);
                dialog.setForce(true);
                dialog.setCallBack(new WindowDialog.CallBack() {
                    @Override
                    public void doEnter(WindowBean bean) {
                        // The entered bean is passed on before the shared copy is cleared and the
                        // flag released.
                        flageWindowIntentAct(bean);
                        MApplication.windowBean = null;
                        dialogIsShow = false;
                    }

                    @Override
                    public void doClose() {
                        MApplication.windowBean = null;
                        dialogIsShow = false;
                    }
                });
            } else {
                windowP.getWindowData("family");
            }
        }

        if (familyP == null) {
            familyP = new FamilyP(HomeUI.this, activity);
        }
        if (albumP == null) {
            albumP = new AlbumP(HomeUI.this, activity);
        }
        if (memberP == null) {
            memberP = new MemberP(HomeUI.this, activity);
        }
        if (deviceP == null) {
            deviceP = new DeviceP(HomeUI.this, activity);
        }
        // Restores the persisted family, so the screen survives restarts; if nothing is stored,
        // familyIdStr keeps whatever value it already had.
        FamilyListBean familyBean = getSelectedFamilyData();
        if (familyBean != null) {
            setFamilyName(familyBean.getName(), 1);
            familyIdStr = familyBean.getId() + "";
        }
        // With an id, the four sections load in parallel; without one, only the list is fetched
        // and getFamilySuccess chooses a family and starts the same four loads.
        if (!TextUtils.isEmpty(familyIdStr)) {
            ll_family.setVisibility(View.VISIBLE);
            albumP.getHomeAlbumData(familyIdStr);
            memberP.getFamilyAllMember(familyIdStr, false);
            deviceP.getFamilyDeviceList(familyIdStr);
            familyP.getFamilyInfoDate(familyIdStr);
        } else {
            familyP.getFamilyList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startAutoPlay in onResume so the banner does not advance while hidden.
        mXBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData; the isRegistered check prevents
        // unregistering a subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds every presenter with this activity as callback target and registers for EventBus so
     * familyIdEventBus receives events. codeLogic calls trtcP directly and its refresh listener
     * uses several presenters, so it relies on this method having run first.
     */
    @Override
    protected void initData() {
        super.initData();
        exitUtil = new ExitUtil(activity);
        bannerP = new BannerP(HomeUI.this, activity);
        familyP = new FamilyP(HomeUI.this, activity);
        memberP = new MemberP(HomeUI.this, activity);
        windowP = new WindowP(HomeUI.this, activity);
        deviceP = new DeviceP(HomeUI.this, activity);
        albumP = new AlbumP(HomeUI.this, activity);
        dictP = new DictP(HomeUI.this,activity);
        logP = new LogP(HomeUI.this, activity);
        msgP = new MsgP(HomeUI.this, activity);
        trtcP = new TrtcP(HomeUI.this, activity);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("");
        initAdapter();
        // Read once here; onResume does not reread it.
        userPhoneStr = DataUtil.getStringData(activity, "userPhone", "");
        // Only pull-to-refresh is used; the load-more callback just closes itself.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once; reloaded data arrives later through the Face
                // callbacks.
                refreshLayout.finishRefresh();

                msgP.getHomeUnReadData();

                bannerP.getBannerByType("1");
                if (!TextUtils.isEmpty(familyIdStr)) {
                    albumP.getHomeAlbumData(familyIdStr);
                    memberP.getFamilyAllMember(familyIdStr, false);
                    deviceP.getFamilyDeviceList(familyIdStr);
                    familyP.getFamilyInfoDate(familyIdStr);
                } else {
                    familyP.getFamilyList();
                }
                // Unlike onResume, refresh requests the popup without checking dialogIsShow.
                windowP.getWindowData("family");
                dictP.getDictByTitle("会员入口",false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        // Banner width is screen width minus 20dp margins on each side, height 42% of that,
        // truncated. For example, 1080px at density 3: 40dp is 120px, width 960, height 403 from
        // 403.2.
        int width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(activity, 40);
        int height = Double.valueOf(width * 0.42).intValue();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.topMargin = ScreenUtil.dp2px(activity, 15);
        params.leftMargin = ScreenUtil.dp2px(activity, 20);
        params.bottomMargin = ScreenUtil.dp2px(activity, 0);
        params.rightMargin = ScreenUtil.dp2px(activity, 20);
        mXBanner.setLayoutParams(params);

        // Call credentials are requested once per screen creation; both call-start callbacks
        // refuse to open a call while they are empty.
        trtcP.getTrtcUserSignData();
    }

    /**
     * Wires the three lists: devices vertical with per-action callbacks, album horizontal, members
     * in a three-column grid. Their request codes decide what onActivityResult reloads.
     */
    private void initAdapter() {
        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_device.setLayoutManager(manager1);
        deviceAdapter = new HomeDeviceAdapter();
        deviceAdapter.setActivity(activity);
        mrv_device.setAdapter(deviceAdapter);
        // Tapping a device row does nothing; every device action comes through the Callback below.
        deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
        deviceAdapter.setCallback(new HomeDeviceAdapter.Callback() {
            @Override
            public void findMore(DeviceListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyIdStr);
                bundle.putSerializable("deviceBean", bean);
                bundle.putBoolean("adminUserFlage", adminUserFlage);
                // Request 555 makes onActivityResult reload the device list, so edits or unbinding
                // on the info screen show up.
                startActivityForResult(DeviceInfoUI.class, bundle, 555);
            }

            @Override
            public void doYyth(DeviceListBean deviceBean) {
                // The dialog is prefilled with the user's stored phone; on confirm the device id
                // and the chosen number go to the presenter, and callDeviceSuccess dials once the
                // server accepts.
                new CallDeviceDialog(activity, userPhoneStr, "立即拨打", "取消").setCallBack(new CallDeviceDialog.CallBack() {
                    @Override
                    public void doEnter(String phone) {
                        deviceP.putCallDeviceData(deviceBean.getId() + "", phone);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }

            @Override
            public void doSpth(DeviceListBean bean) {
                // This only asks for a room; DeviceImSpthUI opens from startTrtcSpthSuccess.
                trtcP.startTrtcSpth(bean.getId()+"");
            }

            @Override
            public void doHjkk(DeviceListBean bean) {
                // As with doSpth, DeviceImHjkkUI opens only from startTrtcHjkkSuccess, which also
                // receives the IMEI.
                trtcP.startTrtcHjkk(bean.getId()+"",bean.getImei());
            }

            @Override
            public void doTxly(DeviceListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", bean.getId() + "");
                bundle.putString("deviceType", bean.getProductType());
                startActivity(DeviceMessageUI.class, bundle);
            }

            @Override
            public void doXzsb(DeviceListBean bean) {
                deviceP.putDeviceCzsbData(bean.getId() + "");
            }

            @Override
            public void doSsdw(DeviceListBean bean) {
                // The location request is sent and the locate screen opened at once, without
                // waiting for putDeviceDqwzSuccess.
                deviceP.putDeviceDqwzData(bean.getId() + "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceBean", bean);
                startActivity(DeviceFindLocateUI.class, bundle);
            }
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mrv_album.setLayoutManager(manager2);
        albumAdapter = new HomeAlbumAdapter();
        albumAdapter.setActivity(activity);
        mrv_album.setAdapter(albumAdapter);
        // Opens the viewer at the tapped photo with the whole list; request 444 reloads the album
        // on return.
        albumAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("selectPos", position);
                bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) albumDatas);
                startActivityForResult(AlbumDetailUI.class, bundle, 444);
            }
        });
        // Adding and opening a member both use request 333, so the member list reloads after
        // either screen returns OK.
        GridLayoutManager manager3 = new GridLayoutManager(this, 3);
        mrv_user.setLayoutManager(manager3);
        userAdapter = new HomeUserAdapter(activity);
        mrv_user.setAdapter(userAdapter);
        userAdapter.setCallBack(new HomeUserAdapter.CallBack() {
            @Override
            public void doAddUser() {
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyIdStr);
                startActivityForResult(FamilyUserAddUI.class, bundle, 333);
            }

            @Override
            public void itemClick(FamilyUserBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyIdStr);
                bundle.putString("userId", bean.getId() + "");
                bundle.putBoolean("adminUserFlage", adminUserFlage);
                bundle.putInt("inviteUser", bean.getInviteUser());
                bundle.putString("inviteId", bean.getInviteId() + "");
                startActivityForResult(FamilyUserInfoUI.class, bundle, 333);
            }
        });
    }

    /**
     * Delivered on the main thread; only type 1 matters, and it restarts family selection from the
     * server list. Null or other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyIdEventBus(FamilyErrorBean bean) {
        if (bean == null) {
            return;
        }
        if (1 == bean.getType()) {
            familyP.getFamilyList();
        }
    }

    @OnClick({R.id.btn_deviceAdd, R.id.btn_familyQuite, R.id.btn_albumMore, R.id.ll_msg,
            R.id.ll_familyChange, R.id.btn_vipFind})
    public void onViewClicked(View view) {
        // A tap that AntiShake.check reports on the same view id is dropped, so quick double taps
        // do not open screens twice.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Every case gets familyId, even the message screen, which is opened with null extras
        // instead.
        Bundle bundle = new Bundle();
        bundle.putString("familyId", familyIdStr);
        switch (view.getId()) {
            case R.id.btn_albumMore:
                startActivityForResult(AlbumMainUI.class, bundle, 444);
                break;
            case R.id.btn_deviceAdd:
                bundle.putBoolean("adminUserFlage", adminUserFlage);
                startActivityForResult(BindDeviceOneUI.class, bundle, 222);
                break;
            case R.id.btn_familyQuite:
                // Quitting is sent only after confirmation; quiteFamilySuccess then refetches the
                // list to pick another family or fall into the no-family state.
                new WarningDialog(activity, "提示", "您确定要退出该家庭吗？", "确定", "取消")
                        .setDialogClick(new WarningDialog.DialogClickInterface() {
                            @Override
                            public void doEnter() {
                                familyP.putQuiteFamilyData(familyIdStr);
                            }

                            @Override
                            public void doCancel() {
                            }
                        });
                break;
            case R.id.ll_familyChange:
                // Result handled under 111: either a family bean to switch to, or isBack with an
                // index to select after a list reload.
                startActivityForResult(FamilyChoiceUI.class, bundle, 111);
                break;
            case R.id.ll_msg:
                startActivity(HomeMsgUI.class, null);
                break;
            case R.id.btn_vipFind:
                bundle.putString("title","会员中心");
                bundle.putString("keyword","会员中心");
                startActivity(HyzxWebUI.class, bundle);
                break;
        }
    }

    /**
     * Indicators and autoplay are enabled only for two or more banners; a single banner stays
     * still without dots. The click listener reads from the datas passed to this call, so taps map
     * to the latest list.
     */
    private void initBannerData(List<BannerListBean> datas) {
        mXBanner.setPageTransformer(Transformer.Default);
        if (1 == datas.size()) {
            mXBanner.setPointsIsVisible(false);
        } else {
            mXBanner.setPointsIsVisible(true);
        }
        mXBanner.setBannerData(datas);
        mXBanner.setAutoPlayAble(datas.size() > 1);
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Every banner tap is logged with codes "2" and "5", even when the banner has no
                // link.
                logP.addAppOperateLog("2", "5");
                BannerListBean bean = datas.get(position);
                // Only banners with a non-empty redirect open the web screen; others are just
                // logged.
                if (!TextUtils.isEmpty(bean.getRedir())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("url", bean.getRedir());
                    startActivity(MWebViewUI.class, bundle);
                }
            }
        });
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                BannerListBean bean = (BannerListBean) model;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // FIT_XY stretches the image to the computed banner box; the mipmap is the
                // placeholder and 10 is the corner radius passed to the loader.
                ImageLoaderUtil.getInstance().loadRadianImage(bean.getUrl(), imageView, R.mipmap.ic_home_top_banner, 10);
            }
        });
    }

    /**
     * Resets to the no-family state: the plain label, hidden family row and empty device
     * placeholder. It posts a FamilyListBean marked nodata for other subscribers and clears the
     * stored selection so onResume will not restore it.
     */
    private void familyHaveNodata() {
        setFamilyName("暂无家庭数据", 0);
        ll_family.setVisibility(View.GONE);
        FamilyListBean bean = new FamilyListBean();
        bean.setNodata(true);
        EventBus.getDefault().post(bean);
        ll_deviceNodata.setVisibility(View.VISIBLE);
        mrv_device.setVisibility(View.GONE);
        setSelectedFamilyData(null);
        familyIdStr = "";
    }

    /**
     * With flage 0 the text is shown as given; any other value appends "的家", so a family named "A"
     * shows as "A的家".
     */
    private void setFamilyName(String name, int flage) {
        if (flage == 0) {
            tv_familyChange.setText(name);
        } else {
            tv_familyChange.setText(name + "的家");
        }
    }

    /**
     * Serialized with fastjson; null is stored as an empty string, which getSelectedFamilyData
     * reads back as no selection.
     */
    private void setSelectedFamilyData(FamilyListBean familyData) {
        if (familyData != null) {
            DataUtil.setStringData("selectedFamily", JSON.toJSONString(familyData));
        } else {
            DataUtil.setStringData("selectedFamily", "");
        }
    }

    private FamilyListBean getSelectedFamilyData() {
        String familyStr = DataUtil.getStringData("selectedFamily", "");
        if (!TextUtils.isEmpty(familyStr)) {
            // Parsed back into the same bean type written by setSelectedFamilyData.
            return JSON.parseObject(familyStr, FamilyListBean.class);
        } else {
            return null;
        }
    }

    /**
     * A null or empty list hides the banner instead of showing an empty carousel.
     */
    @Override
    public void getBannerSuccess(List<BannerListBean> advertisDatas) {
        if (advertisDatas != null) {
            if (advertisDatas.size() > 0) {
                mXBanner.setVisibility(View.VISIBLE);
                initBannerData(advertisDatas);
            } else {
                mXBanner.setVisibility(View.GONE);
            }
        } else {
            mXBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the family at homePos, which is 0 unless FamilyChoiceUI returned an index, persists
     * it, loads its four sections and posts it on EventBus. A null or empty list goes to
     * familyHaveNodata.
     */
    @Override
    public void getFamilySuccess(List<FamilyListBean> familyDatas) {
        if (familyDatas != null) {
            if (familyDatas.size() > 0) {
                FamilyListBean bean = familyDatas.get(homePos);
                setFamilyName(bean.getName(), 1);
                familyIdStr = bean.getId() + "";
                setSelectedFamilyData(bean);
                albumP.getHomeAlbumData(familyIdStr);
                memberP.getFamilyAllMember(familyIdStr, false);
                deviceP.getFamilyDeviceList(familyIdStr);
                familyP.getFamilyInfoDate(familyIdStr);
                // Reset after use so the chosen index applies to this one reload only.
                homePos = 0;
                ll_family.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(bean);
            } else {
                familyHaveNodata();
            }
        } else {
            familyHaveNodata();
        }
    }

    /**
     * The membership row becomes visible whenever info arrives; the end date is rewritten only
     * when non-empty, otherwise the previous text stays.
     */
    @Override
    public void getFamilyInfoSuccess(FamilyListBean familyInfoBean) {
        if (familyInfoBean != null) {
            ll_vip.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(familyInfoBean.getServiceEndDate())){
                tv_vipTime.setText(DataFlageUtil.getStringValue(familyInfoBean.getServiceEndDate()) + "到期");
            }
        }
    }

    /**
     * A null list leaves the adapter and views unchanged; an empty list swaps in the no-device
     * placeholder.
     */
    @Override
    public void getDeviceSuccess(List<DeviceListBean> deviceDatas) {
        if (deviceDatas != null) {
            deviceAdapter.setList(deviceDatas);
            if (deviceDatas.size() == 0) {
                ll_deviceNodata.setVisibility(View.VISIBLE);
                mrv_device.setVisibility(View.GONE);
            } else {
                ll_deviceNodata.setVisibility(View.GONE);
                mrv_device.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the grid list from real members followed by pending invitees. Each invitee becomes a
     * FamilyUserBean with inviteUser 1 and both id and inviteId set to the invite record's id. If
     * several members have adminUser 1, the last one sets adminUserId.
     */
    @Override
    public void getAllUserSuccess(FamilyAllUserBean familyAllUserBean) {
        if (familyAllUserBean != null) {
            List<FamilyUserBean> datas = new ArrayList<>();
            String adminUserId = "";
            if (familyAllUserBean.getFamilyUser() != null && familyAllUserBean.getFamilyUser().size() > 0) {
                datas.addAll(familyAllUserBean.getFamilyUser());
                for (int i = 0; i < familyAllUserBean.getFamilyUser().size(); i++) {
                    FamilyUserBean bean = familyAllUserBean.getFamilyUser().get(i);
                    if (1 == bean.getAdminUser()) {
                        adminUserId = bean.getId() + "";
                    }
                }
            }
            if (familyAllUserBean.getInviteUser() != null && familyAllUserBean.getInviteUser().size() > 0) {
                for (int i = 0; i < familyAllUserBean.getInviteUser().size(); i++) {
                    InviteUserBean bean = familyAllUserBean.getInviteUser().get(i);
                    FamilyUserBean user = new FamilyUserBean();
                    user.setInviteUser(1);
                    user.setId(bean.getId());
                    user.setName(bean.getName());
                    user.setPhone(bean.getPhone());
                    user.setInviteId(bean.getId());
                    user.setInviteUserId(bean.getUserId() + "");
                    datas.add(user);
                }
            }

            // Swaps the admin to slot 0 and the urgent contact to slot 1, using the bean read
            // before any swap in that pass. For example, [A, B admin, C urgent]: at i=1, B swaps
            // with slot 0 giving [B, A, C]; at i=2, C swaps with slot 1 giving [B, C, A].
            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    FamilyUserBean bean = datas.get(i);
                    if (1 == bean.getAdminUser()) {
                        FamilyUserBean firstUser = datas.get(0);
                        datas.set(0, datas.get(i));
                        datas.set(i, firstUser);
                    }
                    if (1 == bean.getUrgentUser()) {
                        if(datas.size() > 1){
                            FamilyUserBean secondUser = datas.get(1);
                            datas.set(1, datas.get(i));
                            datas.set(i, secondUser);
                        }
                    }
                }
                // The admin flag is recomputed and posted only when there is at least one entry;
                // with none, the flag and userIdStr keep their previous values.
                userIdStr = DataUtil.getIntData(activity, "userId", 0) + "";
                if (adminUserId.equals(userIdStr)) {
                    adminUserFlage = true;
                } else {
                    adminUserFlage = false;
                }
                EventBus.getDefault().post(adminUserFlage);
            }
            userAdapter.setList(datas);
            userAdapter.setUserId(userIdStr);
        }
    }

    /**
     * Reloads the list so another family is selected, at homePos (normally 0), or the no-family
     * state is shown.
     */
    @Override
    public void quiteFamilySuccess(String string) {
        makeText("家庭退出成功");
        familyP.getFamilyList();
    }

    @Override
    public void setUrgentUserSuccess(String string) {
        makeText("设置紧急联系人成功");
        // Member changes reload with true, while first loads in onResume, refresh and
        // getFamilySuccess pass false.
        memberP.getFamilyAllMember(familyIdStr, true);
    }

    @Override
    public void adminTransferSuccess(String string) {
        makeText("家庭管理员转让成功");
        memberP.getFamilyAllMember(familyIdStr, true);
    }

    @Override
    public void removeUserSuccess(String string) {
        makeText("移除家庭成员成功");
        memberP.getFamilyAllMember(familyIdStr, true);
    }

    /**
     * Keeps the list reference for the detail screen; a null response changes nothing.
     */
    @Override
    public void getAlbumSuccess(List<AlbumItemBean> ablumDatas) {
        if (ablumDatas != null) {
            this.albumDatas = ablumDatas;
            albumAdapter.setList(ablumDatas);
            if (ablumDatas.size() == 0) {
                mrv_album.setVisibility(View.GONE);
                ll_noAlbum.setVisibility(View.VISIBLE);
            } else {
                mrv_album.setVisibility(View.VISIBLE);
                ll_noAlbum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getAlbumError(String error) {
        // An album load failure restarts family selection, which reloads all four sections for the
        // family it picks.
        familyP.getFamilyList();
    }

    @Override
    public void addOperateLogSuccess(String string) {

    }

    @Override
    public void callDeviceSuccess(String phone) {
        makeText("请求呼叫提交成功，请拨打电话");
        // Dials the number returned by the presenter, or a fixed fallback number when it is empty.
        DataFlageUtil.callPhone(this, TextUtils.isEmpty(phone) ? "010-55501234" : phone);
    }

    @Override
    public void putDeviceCzsbSuccess(String string) {
        makeText("提交寻找设备成功");
    }

    @Override
    public void putDeviceDqwzSuccess(String string) {

    }

    /**
     * The unread dot is shown for any non-empty count other than "0", and hidden for empty or "0".
     */
    @Override
    public void getUnReadSuccess(String unReadCount) {
        if (!TextUtils.isEmpty(unReadCount)) {
            if (!"0".equals(unReadCount) && !"".equals(unReadCount)) {
                iv_msg.setVisibility(View.VISIBLE);
            } else {
                iv_msg.setVisibility(View.GONE);
            }
        } else {
            iv_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Same dialog as the cached-popup path in onResume, but MApplication.windowBean is not
     * touched; null data leaves dialogIsShow unchanged.
     */
    @Override
    public void getWindowSuccess(WindowBean data) {
        if (data != null) {
            dialogIsShow = true;
            WindowDialog dialog = new WindowDialog(activity, data);
            dialog.setForce(true);
            dialog.setCallBack(new WindowDialog.CallBack() {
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

    @Override
    public void getDictSuccess(String title) {
        // A null title keeps the current text.
        if(title != null){
            tv_vipTitle.setText(title);
        }
    }

    @Override
    public void getUserSignSuccess(UserSignBean bean) {
        // A null bean keeps the previous values, empty at first, so call attempts then stop at the
        // empty-field checks.
        if(bean != null){
            userSigStr = bean.getUserSig();
            appIdStr = bean.getAppId();
            secertKeyStr = bean.getSecertKey();
        }
    }

    /**
     * An empty roomId does nothing. Otherwise appId, phone and signature are checked in that
     * order, and the first empty one stops with a toast. appIdStr is parsed to the int sdkAppId,
     * so "123" becomes 123, and the phone number serves as the call userId.
     */
    @Override
    public void startTrtcSpthSuccess(String deviceId,String roomId) {
        if(!TextUtils.isEmpty(roomId)){
            if(TextUtils.isEmpty(appIdStr)){
                ToastUtil.showMessage(activity,"sdkAppId数据为空");
                return;
            }
            if(TextUtils.isEmpty(userPhoneStr)){
                ToastUtil.showMessage(activity,"userId数据为空");
                return;
            }
            if(TextUtils.isEmpty(userSigStr)){
                ToastUtil.showMessage(activity,"userSig数据为空");
                return;
            }
            // 进入联系窗口
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putString("userSig", userSigStr);
            bundle.putString("userId", userPhoneStr);
            bundle.putString("deviceId", deviceId);
            bundle.putInt("sdkAppId", Integer.parseInt(appIdStr));
            startActivity(DeviceImSpthUI.class, bundle);
        }
    }

    @Override
    public void startTrtcHjkkSuccess(String deviceId, String imei,String roomId) {
        // Same checks and extras as startTrtcSpthSuccess, plus the device IMEI for DeviceImHjkkUI.
        if(!TextUtils.isEmpty(roomId)){
            if(TextUtils.isEmpty(appIdStr)){
                ToastUtil.showMessage(activity,"sdkAppId数据为空");
                return;
            }
            if(TextUtils.isEmpty(userPhoneStr)){
                ToastUtil.showMessage(activity,"userId数据为空");
                return;
            }
            if(TextUtils.isEmpty(userSigStr)){
                ToastUtil.showMessage(activity,"userSig数据为空");
                return;
            }
            // 进入联系窗口
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putString("userSig", userSigStr);
            bundle.putString("userId", userPhoneStr);
            bundle.putString("deviceId", deviceId);
            bundle.putString("imei", imei);
            bundle.putInt("sdkAppId", Integer.parseInt(appIdStr));
            startActivity(DeviceImHjkkUI.class, bundle);
        }
    }

    /**
     * Only RESULT_OK results reload anything; each request code refreshes just the section its
     * screen can change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (111 == requestCode) {
                if (data.getExtras() != null) {
                    boolean isBack = data.getExtras().getBoolean("isBack");
                    // isBack means FamilyChoiceUI returned an index instead of a bean: the list is
                    // refetched and getFamilySuccess selects homePos.
                    if (isBack) {
                        homePos = data.getExtras().getInt("homePos");
                        familyP.getFamilyList();
                    } else {
                        // A direct pick switches immediately without a list fetch and leaves
                        // homePos unchanged.
                        FamilyListBean bean = (FamilyListBean) data.getExtras().getSerializable("familyBean");
                        setFamilyName(bean.getName(), 1);
                        familyIdStr = bean.getId() + "";
                        setSelectedFamilyData(bean);
                        albumP.getHomeAlbumData(familyIdStr);
                        memberP.getFamilyAllMember(familyIdStr, false);
                        deviceP.getFamilyDeviceList(familyIdStr);
                        familyP.getFamilyInfoDate(familyIdStr);
                        EventBus.getDefault().post(bean);
                    }
                }
            } else if (222 == requestCode) {
                // After binding a device with no family selected, the list fetch chooses a family,
                // whose device load then runs.
                if (TextUtils.isEmpty(familyIdStr)) {
                    familyP.getFamilyList();
                } else {
                    deviceP.getFamilyDeviceList(familyIdStr);
                }
            } else if (333 == requestCode) {
                memberP.getFamilyAllMember(familyIdStr, true);
            } else if (444 == requestCode) {
                albumP.getHomeAlbumData(familyIdStr);
            }else if(555 == requestCode){
                deviceP.getFamilyDeviceList(familyIdStr);
            }
        }
    }

    /**
     * Back calls exitUtil.exit() instead of finishing; returning true consumes every key event,
     * including non-back keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitUtil.exit();
        }
        return true;
    }
}
