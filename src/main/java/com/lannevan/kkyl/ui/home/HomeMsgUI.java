/*
 * Shows a paged message list with pull-to-refresh and load-more, lets the user answer two kinds of
 * family audit items from that list, and fetches a popup window config for the "message" screen.
 * MsgP loads pages and submits audits, reporting back through setMsgSuccess, addMsgSuccess and
 * putAuditSuccess, while WindowP reports through getWindowSuccess. Paging state (pageIndex,
 * pageSize, timeStr) is shared by regetData and onLoadMore, and regetData is the one place it is
 * reset. The presenters must exist before codeLogic runs, because codeLogic sends the first list
 * request and the window request straight away.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.XRecyclerView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.HomeMsgAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.HomeMsgBean;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.dialog.WindowDialog;
import com.lannevan.kkyl.presenter.home.MsgP;
import com.lannevan.kkyl.presenter.main.WindowP;
import com.lannevan.kkyl.ui.main.MWebViewUI;
import com.lannevan.kkyl.utils.StaticDataUtil;

/**
 * 消息通知
 */
public class HomeMsgUI extends SuperActivity implements XRecyclerView.LoadingListener,MsgP.ListFace,MsgP.AuditFace,WindowP.Face{
    private HomeMsgAdapter<HomeMsgBean.MsgItemBean> mAdapter;

    private MsgP msgP;
    private WindowP windowP;

    private int pageIndex=1;//当前页码
    private int pageSize=15;//每页个数
    /**
     * Set to the current time only in regetData, so every later page in one scroll session is
     * queried against the same base moment.
     */
    private String timeStr="";//分页查询的基准时间

    @BindView(R.id.xrv_msg)
    XRecyclerView xrv_msg;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;






    @Override
    protected void initData() {
        super.initData();
        msgP=new MsgP(this,activity);
        windowP=new WindowP(this,activity);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("消息通知");

        regetData();
        // The window request is tagged with the screen key "message"; its reply arrives in
        // getWindowSuccess.
        windowP.getWindowData("message");
    }

    private void initAdapter(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);//创建线性布局
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//垂直排列
        xrv_msg.setLayoutManager(linearLayoutManager);//给RecyclerView设置布局管理器
        xrv_msg.setLoadingMoreEnabled(true);
        xrv_msg.setPullRefreshEnabled(true);
        xrv_msg.setLoadingListener(this);
        mAdapter=new HomeMsgAdapter<>();
        mAdapter.setActivity(activity);
        xrv_msg.setAdapter(mAdapter);

        mAdapter.setCallBack(new HomeMsgAdapter.CallBack() {
            @Override
            public void doSqjrJj(HomeMsgBean.MsgItemBean bean) {
                // Each of the four adapter callbacks sends the item's id as a string with a status
                // code "1" or "2"; the Sqjr pair goes to putSqjrFamilyAudit and the Yqjr pair to
                // putYqjrFamilyAudit, and a success from either lands in putAuditSuccess.
                msgP.putSqjrFamilyAudit(bean.getId()+"","1");
            }

            @Override
            public void doSqjrTg(HomeMsgBean.MsgItemBean bean) {
                msgP.putSqjrFamilyAudit(bean.getId()+"","2");
            }

            @Override
            public void doYqjrJj(HomeMsgBean.MsgItemBean bean) {
                msgP.putYqjrFamilyAudit(bean.getId()+"","1");
            }

            @Override
            public void doYqjrTg(HomeMsgBean.MsgItemBean bean) {
                msgP.putYqjrFamilyAudit(bean.getId()+"","2");
            }

            @Override
            public void doFindMore(HomeMsgBean.MsgItemBean bean) {
                // An item without a link does nothing here; with one, the URL and a fixed title
                // are passed to MWebViewUI in a Bundle.
                if (!TextUtils.isEmpty(bean.getLinkUrl())){
                    Bundle bundle=new Bundle();
                    bundle.putString("title","消息通知");
                    bundle.putString("url",bean.getLinkUrl());
                    startActivity(MWebViewUI.class,bundle);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_msg;
    }

    @Override
    public void onRefresh() {
        regetData();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, and the timeStr from the last refresh is
        // reused so successive pages stay anchored to one base time.
        pageIndex++;
        msgP.getHomeMsgList(pageIndex,pageSize,timeStr);
    }

    /**
     * 重新初始化列表数据
     */
    private void regetData(){
        // Resets paging: back to page 1, load-more switched on again in case a short page turned
        // it off, and a fresh base time.
        pageIndex=1;
        xrv_msg.setLoadingMoreEnabled(true);
        timeStr= StaticDataUtil.getNowDateTime();
        msgP.getHomeMsgList(pageIndex,pageSize,timeStr);
    }

    @Override
    public void setMsgSuccess(HomeMsgBean bean) {
        // Stops the refresh spinner first, so it ends even when bean or its data is null; in that
        // case the list and the empty view are left as they were.
        xrv_msg.refreshComplete();
        if (bean!=null&&bean.getData()!=null){
            mAdapter.setList(bean.getData());
            // A page shorter than pageSize marks the end: with pageSize 15, a reply of 9 items
            // turns load-more off until the next regetData.
            if (bean.getData().size()<pageSize)
                xrv_msg.setLoadingMoreEnabled(false);//没有更多，禁止上拉
            // An empty reply swaps the list for the no-data view, and any non-empty reply swaps
            // back.
            if (bean.getData().size()==0){
                ll_nodata.setVisibility(View.VISIBLE);
                xrv_msg.setVisibility(View.GONE);
            }else {
                ll_nodata.setVisibility(View.GONE);
                xrv_msg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addMsgSuccess(HomeMsgBean bean) {
        xrv_msg.loadMoreComplete();
        if (bean!=null&&bean.getData()!=null){
            // Appends rather than replaces, and leaves the empty-view state untouched.
            mAdapter.addList(bean.getData());
            if (bean.getData().size()<pageSize)
                xrv_msg.setLoadingMoreEnabled(false);//没有更多，禁止上拉
        }
    }

    @Override
    public void putAuditSuccess(String result) {
        // After either audit succeeds, the whole list is reloaded from page 1, so the answered
        // item's new state comes from the server.
        makeText("提交成功");
        regetData();
    }

    @Override
    public void getWindowSuccess(WindowBean bean) {
        if (bean!=null){
            // Only a non-null reply builds the dialog; setForce(true) is passed, the enter action
            // goes to flageWindowIntentAct, and close does nothing.
            WindowDialog windowDialog=new WindowDialog(activity,bean);
            windowDialog.setForce(true);
            windowDialog.setCallBack(new WindowDialog.CallBack() {
                @Override
                public void doEnter(WindowBean bean) {
                    flageWindowIntentAct(bean);
                }

                @Override
                public void doClose() {

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through activityFinish; returning true for every key means no key, volume
        // keys included, reaches the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
        }
        return true;
    }
}
