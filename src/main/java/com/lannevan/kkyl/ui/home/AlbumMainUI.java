/*
 * Family album home screen. It lists album entries from AlbumP in a pull-to-refresh XRecyclerView,
 * in pages of 150, and adds new photos. Adding runs gotoClick, then the permission checks, a
 * multi-select picker, size checks in onActivityResult, Luban compression, a QnUploadP upload
 * using the token and prefix fetched at start, and an AlbumP add call, then reloads the list.
 * Tapping a photo opens AlbumDetailUI under request code 111, and an OK result reloads the list.
 * Load and add failures close this screen, switch MainUI to tab 1 and post a type 1
 * FamilyErrorBean. A type 2 event from the detail screen closes it and re-posts as type 1.
 */
package com.lannevan.kkyl.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.XRecyclerView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.AlbumMainAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.AlbumDataBean;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.bean.home.AlbumMainBean;
import com.lannevan.kkyl.bean.main.FamilyErrorBean;
import com.lannevan.kkyl.bean.main.ImgBean;
import com.lannevan.kkyl.bean.main.QiNiuConfigBean;
import com.lannevan.kkyl.dialog.AlbumPermissionDialog;
import com.lannevan.kkyl.presenter.home.AlbumP;
import com.lannevan.kkyl.presenter.main.QnUploadP;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.FileSizeUtil;
import com.lannevan.kkyl.utils.ToastUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 此类描述的是：家庭相册首页
 */
public class AlbumMainUI extends SuperActivity implements XRecyclerView.LoadingListener, AlbumP.ListFace,
        AlbumP.AddFace, QnUploadP.ConfigFace, QnUploadP.UploadFace {
    @BindView(R.id.xrv_album)
    XRecyclerView xrv_album;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private AlbumMainAdapter<AlbumMainBean> mAdapter;
    /**
     * One-based page number. reGetData resets it to 1 and onLoadMore advances it.
     */
    private int pageIndex=1;
    /**
     * A reply with fewer items than this is taken as the last page and turns load-more off.
     */
    private int pageSize=150;
    /**
     * Comes from the "familyId" extra and is sent with every list and add request.
     */
    private String familyIdStr="";

    private AlbumP albumP;

    /**
     * Request code for the image picker. The detail screen uses 111, so the two results are told
     * apart in onActivityResult.
     */
    private static int REQUEST_IMG_CODE = 101;
    /**
     * Passed to the picker as its maxNum, so one batch holds at most 9 photos.
     */
    private int maxSelectNum=9;
    /**
     * Request code for the permission request. onRequestPermissionsResult does not check it.
     */
    private final int permissionsCode=1001;
    private QnUploadP qnUploadP;
    /**
     * Filled by getConfigSuccess and passed unchanged, together with qnPrefixStr, to every upload.
     */
    private String qnTokenStr="";
    private String qnPrefixStr="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        albumP = new AlbumP(this, activity);
        qnUploadP = new QnUploadP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            familyIdStr = bundle.getString("familyId");
        }

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setGotoBtn();
        initAdapter();
        setTitle("家庭相册");
        // The "album" config request runs alongside the first page request. Uploads use whatever
        // token and prefix have arrived by the time compression ends.
        qnUploadP.getQiNiuConfig("album");
        albumP.getAlbumListData(familyIdStr,pageIndex,pageSize);
    }

    @Override
    protected void gotoClick() {
        takephoto();
    }

    @Override
    protected void backActivity() {
        finishActivityForResult(null);
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_album.setLayoutManager(layoutManager);
        xrv_album.setLoadingMoreEnabled(true);
        xrv_album.setPullRefreshEnabled(true);
        // Pull and scroll events call onRefresh and onLoadMore on this activity.
        xrv_album.setLoadingListener(this);
        mAdapter=new AlbumMainAdapter<>();
        mAdapter.setActivity(activity);
        xrv_album.setAdapter(mAdapter);
        mAdapter.setCallBack(new AlbumMainAdapter.CallBack() {
            @Override
            public void photosClick(List<AlbumItemBean> photoDatas,int selectPos) {
                Bundle bundle = new Bundle();
                bundle.putInt("selectPos", selectPos);
                bundle.putString("intentCls","AlbumMainUI");
                bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) photoDatas);
                // 111 is matched in onActivityResult to reload the list after deletions.
                startActivityForResult(AlbumDetailUI.class,bundle,111);
            }
        });
    }

    @Override
    public void onRefresh() {
        reGetData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the second scroll-to-end asks for page 2.
        pageIndex++;
        albumP.getAlbumListData(familyIdStr,pageIndex,pageSize);
    }

    /**
     * Goes back to page 1 and turns load-more back on, since a short last page may have turned it
     * off.
     */
    private void reGetData(){
        pageIndex=1;
        xrv_album.setLoadingMoreEnabled(true);
        albumP.getAlbumListData(familyIdStr,pageIndex,pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyIdEventBus(FamilyErrorBean familyErrorBean){
        // AlbumDetailUI posts type 2 only when opened from here. It is turned into type 1 for the
        // next listener.
        if(familyErrorBean!=null&&2==familyErrorBean.getType()){
            finishActivity();
            familyErrorBean.setType(1);
            EventBus.getDefault().post(familyErrorBean);
        }
    }

    @Override
    public void setAlbumSuccess(AlbumDataBean result) {
        // Replaces the whole list and stops the refresh spinner. An empty page swaps the list out
        // for the no-data view.
        xrv_album.refreshComplete();
        if(result!=null){
            if(result.getData()!=null){
                mAdapter.setList(result.getData());
                // For example, 40 items on a page size of 150 ends paging until the next refresh.
                if(result.getData().size()<pageSize){
                    xrv_album.setLoadingMoreEnabled(false);
                }

                if(result.getData().size()==0){
                    ll_nodata.setVisibility(View.VISIBLE);
                    xrv_album.setVisibility(View.GONE);
                }else{
                    ll_nodata.setVisibility(View.GONE);
                    xrv_album.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void addAlbumSuccess(AlbumDataBean result) {
        // Appends a later page and stops the load-more spinner. The no-data view is left as it is.
        xrv_album.loadMoreComplete();
        if(result!=null){
            if(result.getData()!=null){
                mAdapter.addList(result.getData());
                if(result.getData().size()<pageSize){
                    xrv_album.setLoadingMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void getAlbumError(String error) {
        finishActivity();
        MainUI.getTabUI().setTab(1);
        FamilyErrorBean familyErrorBean=new FamilyErrorBean();
        familyErrorBean.setType(1);
        EventBus.getDefault().post(familyErrorBean);
    }

    @Override
    public void getConfigSuccess(QiNiuConfigBean result) {
        if(result!=null){
            qnTokenStr= DataFlageUtil.getStringValue(result.getToken());
            qnPrefixStr= DataFlageUtil.getStringValue(result.getPrefix());
        }
    }

    @Override
    public void uploadSuccess(String result) {
        if(result!=null){
            albumP.putAddAlbumData(familyIdStr,result);
        }
    }

    @Override
    public void addAlbumSuccess(String result) {
        makeText("相册添加成功");
        reGetData();
    }

    @Override
    public void addAlbumError(String error) {
        finishActivity();
        MainUI.getTabUI().setTab(1);
        FamilyErrorBean familyErrorBean=new FamilyErrorBean();
        familyErrorBean.setType(1);
        EventBus.getDefault().post(familyErrorBean);
    }

    private void takephoto() {
        // Opens the picker straight away only if both permissions are already granted; otherwise
        // the explanation flow runs.
        boolean getPermissionSuss = getPersimmionsData();
        if (!getPermissionSuss) {
            initPersimmionsData();
        } else {
            flagePersimmions();
        }
    }

    /**
     * 设置相机
     */
    private void setTakePhoto() {
        // Picker settings: multiple selection, no remembered selection, camera shown as the first
        // tile, and at most maxSelectNum photos. The chosen paths come back in onActivityResult
        // under REQUEST_IMG_CODE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#6E94CD"))

                // 标题背景颜色
                .titleBgColor(Color.parseColor("#6E94CD"))
                // 标题
                .title("图片")

                .titleColor(Color.WHITE)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(maxSelectNum)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_IMG_CODE);
    }

    /**
     * 组装数据
     */
    private ImgBean addimg(int type, String url) {
        // Wraps a path as an image of type 0. In this file it only carries the picked path to the
        // File built in onActivityResult.
        ImgBean bean = new ImgBean();
        bean.setImgType(type);
        bean.setImg(url);
        return bean;
    }

    private void disposeCameraPhotos(List<String> lubanlist) {
        try {
            // Collects the compressed outputs that Luban reports one by one. Files below the
            // ignoreBy threshold are returned without compression.
            List<File> files=new ArrayList<>();
            Luban.with(this)
                    .load(lubanlist)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            files.add(file);
                            // With three picked photos, the third onSuccess makes 3 == 3 and
                            // uploads all three as ".png" in one call. An onError for any one of
                            // them keeps the count short, so nothing is uploaded.
                            if (lubanlist.size() == files.size() && files.size() != 0) {
                                qnUploadP.putUploadFiles(files,qnTokenStr,qnPrefixStr,".png");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态获取文件读写和相机权限
     */
    @SuppressLint("NewApi")
    private void initPersimmionsData() {
        // The stored flag records that the explanation dialog was accepted once. After that, this
        // path only re-checks permissions and shows a toast, without asking the system again.
        boolean permissionFlag = DataUtil.getBooleanData("pzwjxrPermission", false);
        if (permissionFlag) {
            flagePersimmions();
        } else {
            AlbumPermissionDialog dialog = new AlbumPermissionDialog(activity);
            dialog.setForce(true);
            dialog.setCallBack(new AlbumPermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    openAppPersimmions();
                    // Saved after the request so the dialog is not offered again on later
                    // attempts.
                    DataUtil.setBooleanData("pzwjxrPermission", true);
                }
            });
        }
    }

    //获取文件读写权限
    private boolean getPersimmionsData() {
        // True only when both CAMERA and WRITE_EXTERNAL_STORAGE are already granted.
        boolean flag = false;
        List<String> permissionList = new ArrayList<>();
        // 检测读写权限、相机权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionList.size() > 0) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    //申请文件读写相机权限
    private void openAppPersimmions() {
        // 检测是否有读写权限、相机权限
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Asks only for the permissions still missing. The answer arrives in
        // onRequestPermissionsResult.
        if (permissionList.size() > 0) {//有权限没有通过，需要申请
            String[] permission = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                permission[i] = permissionList.get(i);
            }
            ActivityCompat.requestPermissions(activity, permission, permissionsCode);
        }
    }

    private void flagePersimmions() {
        // 判断读写权限、相机权限是否申请成功
        final boolean writeGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        final boolean cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (writeGranted && cameraGranted) {
            setTakePhoto();
        } else {
            ToastUtil.showMessage(activity, "您需要开启文件存储和拍照权限才能使用此功能");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Re-checks the live state whatever the request code or results are, so the picker opens
        // as soon as both permissions are granted.
        flagePersimmions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a detail screen closed without RESULT_OK, changes nothing here.
        if(resultCode!=RESULT_OK){
            return;
        }
        if (REQUEST_IMG_CODE == requestCode) {
            if (data.getExtras() == null) {
                return;
            }
            if (!data.hasExtra("result")) {
                return;
            }

            List<String> lubanList = data.getStringArrayListExtra("result");
            if (lubanList == null || lubanList.size() == 0) {
                return;
            }

            List<String> lubpath = new ArrayList<>();
            // One null path aborts the whole batch before anything is compressed.
            for (String s : lubanList) {
                if (s == null) {
                    return;
                }

                // Any file whose FileSizeUtil measure for unit 3 exceeds 10 stops the whole batch
                // with the 10M message.
                if(10<FileSizeUtil.getFileOrFilesSize(s, 3)){
                    makeText("图片的大小不能超过10M");
                    return;
                }

                ImgBean imgbean = addimg(0, s);
                // Building a File and reading getPath returns the picked path in the form File
                // normalises it to.
                File f = new File(imgbean.getImg());
                lubpath.add(f.getPath());
            }
            disposeCameraPhotos(lubpath);
        }else if(111==requestCode){
            reGetData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the same way as backActivity. True is returned for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishActivityForResult(null);
        }
        return true;
    }
}
