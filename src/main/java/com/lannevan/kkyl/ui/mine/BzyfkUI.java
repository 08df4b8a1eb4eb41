/*
 * Shows a help list whose items expand on tap, plus a service phone number that can be dialed.
 * initData builds three presenters with this screen as their callback. codeLogic then sets up the
 * list adapter, asks for the phone number and the help entries, and sends an operate log. Results
 * return through getXtKfdhSuccess and getDictSuccess, which fill the label and the adapter.
 */
package com.lannevan.kkyl.ui.mine;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.mine.BzyfkAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.mine.BzyfkDictBean;
import com.lannevan.kkyl.presenter.main.DictP;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.presenter.mine.PhoneP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

import java.util.List;

public class BzyfkUI extends SuperActivity implements DictP.BzyfkFace, PhoneP.XtKfdhFace, LogP.OperateFace {

    @BindView(R.id.mrv_bzyfk)
    RecyclerView mrv_bzyfk;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    private DictP dictP; //字典P
    private PhoneP phoneP;
    private BzyfkAdapter<BzyfkDictBean> mAdapter;
    /**
     * Starts empty and stays empty until getXtKfdhSuccess runs, so a tap on the number before then
     * does nothing.
     */
    private String phoneStr = "";
    private LogP logP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bzyfk;
    }

    @Override
    protected void initData() {
        super.initData();
        logP=new LogP(this,activity);
        dictP = new DictP(this, activity);
        phoneP = new PhoneP(this, activity);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // The adapter is created before the requests go out, so a result never reaches a null
        // mAdapter.
        initAdapter();
        setTitle("帮助与反馈");
        phoneP.getXtKfdhData();
        dictP.getBzyfkDictData();
        logP.addAppOperateLog("4","10");
    }

    @OnClick({R.id.tv_phone})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_phone:
                // Dialing happens only once a non-empty number has been stored.
                if(!TextUtils.isEmpty(phoneStr)){
                    DataFlageUtil.callPhone(this,phoneStr);
                }
                break;
        }
    }

    private void initAdapter() {
        LinearLayoutManager ms = new LinearLayoutManager(activity);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_bzyfk.setLayoutManager(ms);
        mAdapter = new BzyfkAdapter<>();
        mAdapter.setActivity(activity);
        mrv_bzyfk.setAdapter(mAdapter);
        // A tap flips the item's isShow flag and redraws the whole list, so a second tap on the
        // same item returns it to its first state.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BzyfkDictBean bzyfkDictBean = mAdapter.getList().get(position);
                bzyfkDictBean.setIsShow(!bzyfkDictBean.getIsShow());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getDictSuccess(List<BzyfkDictBean> bzyfkDictBeans) {
        // A null list leaves the current entries in place.
        if(bzyfkDictBeans!=null){
            mAdapter.setList(bzyfkDictBeans);
        }
    }

    @Override
    public void getXtKfdhSuccess(String xtKfdh) {
        // A null number leaves phoneStr empty and the label unchanged.
        if (xtKfdh != null) {
            phoneStr = DataFlageUtil.getStringValue(xtKfdh);
            tv_phone.setText(phoneStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

    @Override
    public void addOperateLogSuccess(String msg) {

    }
}
