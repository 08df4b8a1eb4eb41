/*
 * Shows a paged, pull-to-refresh list filtered by a type string that is passed in as a fragment
 * argument. initData reads the type and creates the presenter, and codeLogic builds the list and
 * requests page 1. Refresh and load-more then ask FwjlP for further pages. Results come back
 * through setFwjlSuccess, which replaces the adapter's list, or addFwjlSuccess, which appends to
 * it. Any page shorter than pageSize switches load-more off.
 */
package com.lannevan.kkyl.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.XRecyclerView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.mine.FwjlMainAdapter;
import com.lannevan.kkyl.base.SuperFragment;
import com.lannevan.kkyl.bean.mine.FwjlMainBean;
import com.lannevan.kkyl.presenter.mine.FwjlP;

public class FwjlMainFragment extends SuperFragment implements FwjlP.Face, XRecyclerView.LoadingListener{

    @BindView(R.id.xrv_fwjl)
    XRecyclerView xrv_fwjl;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private FwjlP fwjlP;

    private FwjlMainAdapter<FwjlMainBean.FwjlItemBean> mAdapter;

    /**
     * Page number sent to the presenter: it starts at 1, is reset to 1 on refresh and grows by one
     * on each load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Stays empty when no arguments were set; if the bundle lacks the "type" key, getString yields
     * null instead.
     */
    private String typeStr = "";

    /**
     * Stores the type under the "type" key, which initData reads back.
     */
    public static FwjlMainFragment getInstance(String type) {
        FwjlMainFragment fragment = new FwjlMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fwjl_main;
    }

    @Override
    protected void initData() {
        super.initData();
        fwjlP = new FwjlP(this,activity);
        Bundle arguments = getArguments();
        if(arguments!=null){
            typeStr = arguments.getString("type");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        initAdapter();
        // This first request must follow initAdapter, because both success callbacks use mAdapter
        // and xrv_fwjl.
        fwjlP.getFwjlList(typeStr,pageIndex,pageSize);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_fwjl.setLayoutManager(layoutManager);
        xrv_fwjl.setLoadingMoreEnabled(true);
        xrv_fwjl.setPullRefreshEnabled(true);
        xrv_fwjl.setLoadingListener(this);
        mAdapter = new FwjlMainAdapter<>();
        mAdapter.setActivity(activity);
        xrv_fwjl.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        // Re-enables load-more, which a short earlier page may have turned off.
        xrv_fwjl.setLoadingMoreEnabled(true);
        fwjlP.getFwjlList(typeStr,pageIndex,pageSize);
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 1 and 2 are shown this becomes 3; the fragment never steps it
        // back down.
        pageIndex+=1;
        fwjlP.getFwjlList(typeStr,pageIndex,pageSize);
    }

    @Override
    public void setFwjlSuccess(FwjlMainBean bri) {
        // Ends the refresh spinner before the null check, so it stops even on an empty result.
        xrv_fwjl.refreshComplete();
        if(bri==null||bri.getData()==null)return;
        mAdapter.setList(bri.getData());
        // With pageSize 15, a page of 9 items means no later page exists, so load-more is
        // disabled.
        if(bri.getData().size()<pageSize){
            xrv_fwjl.setLoadingMoreEnabled(false);
        }
        // An empty first page hides the list and shows the no-data view; the next non-empty page
        // swaps them back.
        if(bri.getData().size()==0){
            ll_nodata.setVisibility(View.VISIBLE);
            xrv_fwjl.setVisibility(View.GONE);
        }else{
            ll_nodata.setVisibility(View.GONE);
            xrv_fwjl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addFwjlSuccess(FwjlMainBean bri) {
        xrv_fwjl.loadMoreComplete();
        if(bri==null || bri.getData()==null)return;
        mAdapter.addList(bri.getData());
        if(bri.getData().size()<pageSize){
            xrv_fwjl.setLoadingMoreEnabled(false);
        }
    }
}
