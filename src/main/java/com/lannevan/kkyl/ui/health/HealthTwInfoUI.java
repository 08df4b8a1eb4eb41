/*
 * Shows one member's body-temperature history as a line chart of recent readings above a paged
 * list of records. initData reads the memberId and healthType extras and builds the HealthP
 * presenter. codeLogic then sets up the list and the chart and requests both the chart readings
 * and list page 1. The presenter answers through three callbacks: getTopHealthRecordSuccess feeds
 * the chart, setHealthRecordSuccess replaces the list, and addHealthRecordSuccess appends to it.
 * pageIndex, maxNumber and minNumber are shared state: pull-to-refresh resets all three, and the
 * load-more button advances pageIndex.
 */
package com.lannevan.kkyl.ui.health;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.health.HealthTwAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.HealthRecordBean;
import com.lannevan.kkyl.bean.health.RecordItemBean;
import com.lannevan.kkyl.presenter.health.HealthP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * @Description: 体温记录
 */
public class HealthTwInfoUI extends SuperActivity implements HealthP.RecordFace, HealthP.TopFace {

    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.ll_lineNodata)
    LinearLayout ll_lineNodata;
    @BindView(R.id.mrv_healthTw)
    RecyclerView mrv_healthTw;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.btn_loadMore)
    LinearLayout btn_loadMore;

    private HealthP healthP;

    private HealthTwAdapter<RecordItemBean> twAdapter;

    /**
     * A reading moves these only when it lies beyond them. maxNumber therefore never drops below 0
     * and minNumber never rises above 36. For readings 36.5 and 37.2, max becomes 37 and min stays
     * 36.
     */
    private int maxNumber=0;
    private int minNumber=36;

    /**
     * One-based page number, reset to 1 on refresh and raised by the load-more button.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private String memberIdStr = "";
    private String healthTypeStr = "";

    /**
     * Both are built on first use and reused on every later chart update.
     */
    private Line mLine = null;
    private LineChartData lineChartData = null;

    /**
     * Refresh swaps in a new list, so the contains check in setHealthLineData fails and mLine is
     * added again exactly once.
     */
    private List<Line> lineDatas=new ArrayList<>();
    /**
     * The points shown by mLine; cleared only while pageIndex is 1, otherwise new points are
     * appended.
     */
    private List<PointValue> pointValueDatas=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_tw_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        mrv_healthTw.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        healthP = new HealthP(this, activity);

        Bundle bundle = getIntent().getExtras();
        // Without extras both ids stay empty strings. A missing key inside a present bundle yields
        // null instead.
        if (bundle != null) {
            memberIdStr = bundle.getString("memberId");
            healthTypeStr = bundle.getString("healthType");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();

        // The adapter must exist before the presenter can deliver records to it.
        initAdapter();

        setTitle("体温");
        // The chart is configured before data arrives, because the readings request goes out on
        // the next line.
        initLineChartData();
        healthP.getTopHealthRecord(memberIdStr, healthTypeStr);
        healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);

        // SmartRefresh's own load-more is off; paging goes through btn_loadMore, and onLoadMore
        // only closes the indicator.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The range bounds are reset before the new requests so the viewport is rebuilt
                // from fresh readings only.
                pageIndex = 1;
                maxNumber=0;
                minNumber=36;
                lineDatas=new ArrayList<>();

                // The indicator closes at once without waiting for the response;
                // setHealthRecordSuccess closes it again anyway.
                refreshLayout.finishRefresh();
                healthP.getTopHealthRecord(memberIdStr, healthTypeStr);
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });

    }

    @OnClick({ R.id.btn_loadMore})
    public void onViewClicked(View view) {
        // When AntiShake.check reports a repeat for this id, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.btn_loadMore) {
            pageIndex++;
            healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);

        } 
    }



    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mrv_healthTw.setLayoutManager(linearLayoutManager);
        twAdapter = new HealthTwAdapter<>();
        twAdapter.setActivity(activity);
        mrv_healthTw.setAdapter(twAdapter);
    }

    private void initLineChartData() {
        lineChartView.setInteractive(false);
        lineChartView.setScrollEnabled(false);
        lineChartView.setValueTouchEnabled(false);
        lineChartView.setFocusableInTouchMode(false);
        // With automatic viewport calculation off, the chart shows exactly the viewport built in
        // setLineChartData instead of fitting itself to the data.
        lineChartView.setViewportCalculationEnabled(false);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.VERTICAL); //垂直方向不跟随父View滚动
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL); //水平方向不跟随父View滚动

        lineChartView.startDataAnimation();
    }

    private void setHealthLineData(List<Float> values, List<String> labels) {
        // Page 1 starts the point list over; any other page appends to it.
        if (1 == pageIndex) {
            pointValueDatas.clear();
        }
        if (values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                // x is the reading's index in this batch and y is the reading, matching the label
                // index used in setLineChartData.
                PointValue pointValue = new PointValue(i, values.get(i));
                pointValueDatas.add(pointValue);
            }
        }

        if (null == mLine) {
            mLine = new Line();
            mLine.setShape(ValueShape.CIRCLE);
            mLine.setColor(Color.parseColor("#63B7AF"));
            mLine.setCubic(true);  // 曲线是否平滑
            mLine.setFilled(false); // 是否填充曲线的面积
            mLine.setHasPoints(false); // 是否显示各个数据点
            mLine.setStrokeWidth(4);
        }
        // mLine holds the shared pointValueDatas list, so later clears and appends change what it
        // draws.
        mLine.setValues(pointValueDatas);

        // Without this check every update would add another copy of the same line.
        if(!lineDatas.contains(mLine)){
            lineDatas.add(mLine);
        }
        setLineChartData(labels);
    }

    private void setLineChartData(List<String> labels) {
        // topLine becomes the bottom x axis and sideLine the left y axis.
        Axis topLine = new Axis();
        Axis sideLine = new Axis();
        topLine.setHasLines(false);  // 是否显示x轴坐标线
        sideLine.setHasLines(false);
        topLine.setLineColor(Color.parseColor("#A5A5A5"));
        sideLine.setLineColor(Color.parseColor("#A5A5A5"));
        topLine.setTextColor(Color.parseColor("#A5A5A5"));
        sideLine.setLineColor(Color.parseColor("#A5A5A5"));
        sideLine.setMaxLabelChars(4);

        List<AxisValue> upperAxisValues = new ArrayList<AxisValue>();
        if (labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                // Label i sits at x = i, under point i.
                upperAxisValues.add(new AxisValue(i).setLabel(labels.get(i)));
            }
        }

        if (upperAxisValues.size() > 0) {
            // The returned step keeps only labels whose index is a multiple of it and blanks the
            // rest. A step of 3 on 10 labels keeps indexes 0, 3, 6 and 9. A step of 0 keeps every
            // label.
            int limitSize = DataFlageUtil.get24IntervalByXValues(upperAxisValues);
            if (0 != limitSize) {
                for (int i = 0; i < upperAxisValues.size(); i++) {
                    if (i % limitSize != 0) {
                        upperAxisValues.get(i).setLabel("");
                    }
                }
            }
        }

        if (null == lineChartData) {
            lineChartData = new LineChartData();
        }
        lineChartData.setLines(lineDatas);
        topLine.setValues(upperAxisValues);
        lineChartData.setAxisYLeft(sideLine);
        lineChartData.setAxisXBottom(topLine);
        lineChartView.setLineChartData(lineChartData);

        // Top is maxNumber + 2 below 50 and + 5 from 50 to 99. Bottom is 0 when minNumber is 0,
        // minNumber − 2 below 50, and − 5 from 50 to 99. Outside these ranges the bound is left
        // unset. For max 37 and min 36 the y range is 34 to 39.
        final Viewport viewport = new Viewport();
        if(maxNumber<50){
            int top=maxNumber+2;
            viewport.top= top;
        }else if(maxNumber<100){
            int top=maxNumber+5;
            viewport.top= top;
        }
        if(minNumber<50){
            if(minNumber==0){
                viewport.bottom =0;
            }else {
                int bottom=minNumber-2;
                viewport.bottom = bottom;
            }
        }else if(minNumber<100){
            int bottom=minNumber-5;
            viewport.bottom = bottom;
        }

        // right equals the label count, so n points at x = 0..n−1 leave one unit of space on the
        // right.
        viewport.left = 0;
        viewport.right = labels.size();
        // Setting both the maximum and the current viewport fixes the visible window to these
        // bounds.
        lineChartView.setMaximumViewport(viewport);
        lineChartView.setCurrentViewport(viewport);

    }

    @Override
    public void getTopHealthRecordSuccess(List<RecordItemBean> topHealthRecordList) {
        if (null != topHealthRecordList) {
            if (topHealthRecordList.size() > 0) {
                List<Float> lineValues = new ArrayList<>();
                List<String> lineLabels = new ArrayList<>();
                float lineValue = 0;
                for (int i = 0; i < topHealthRecordList.size(); i++) {
                    RecordItemBean updateRecordBean = topHealthRecordList.get(i);
                    // An empty value is plotted as 0, which also pulls minNumber, and so the
                    // viewport bottom, to 0.
                    if (TextUtils.isEmpty(updateRecordBean.getValue())) {
                        lineValue = 0;
                    } else {
                        // Float.valueOf throws NumberFormatException on text that is not a number.
                        lineValue = Float.valueOf(updateRecordBean.getValue());
                    }

                    if(lineValue>maxNumber){
                        // intValue truncates, so 37.8 gives 37 and 35.9 gives 35; the ±2 margin
                        // still keeps such points inside the viewport.
                        maxNumber=Float.valueOf(lineValue).intValue();
                    }
                    if(lineValue<minNumber){
                        minNumber=Float.valueOf(lineValue).intValue();
                    }

                    lineValues.add(lineValue);
                    lineLabels.add(updateRecordBean.getCreateDate());
                }
                if (lineValues.size() > 0) {
                    setHealthLineData(lineValues, lineLabels);
                    ll_lineNodata.setVisibility(View.GONE);
                    lineChartView.setVisibility(View.VISIBLE);
                }
            } else {
                // Both an empty list and a null list show the no-data placeholder in place of the
                // chart.
                ll_lineNodata.setVisibility(View.VISIBLE);
                lineChartView.setVisibility(View.GONE);
            }
        } else {
            ll_lineNodata.setVisibility(View.VISIBLE);
            lineChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHealthRecordSuccess(HealthRecordBean healthRecordBean) {
        // Both calls are made so that whichever indicator is showing closes.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();

        // A bean with null data leaves the list and its views unchanged; only a null bean shows
        // the empty state.
        if (null != healthRecordBean) {
            if(null!=healthRecordBean.getData()) {
                twAdapter.setList(healthRecordBean.getData());
                if(healthRecordBean.getData().size()>0) {
                    ll_nodata.setVisibility(View.GONE);
                    mrv_healthTw.setVisibility(View.VISIBLE);
                    // A short page is taken as the last one. 7 of 10 hides the button, but exactly
                    // 10 shows it, even if nothing follows.
                    if (healthRecordBean.getData().size() < pageSize) {
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                }else{
                    btn_loadMore.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mrv_healthTw.setVisibility(View.GONE);
                }
            }
        } else {
            btn_loadMore.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            mrv_healthTw.setVisibility(View.GONE);
        }
    }

    @Override
    public void addHealthRecordSuccess(HealthRecordBean healthRecordBean) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (null != healthRecordBean && null != healthRecordBean.getData()) {
            // Appends to the rows already shown. The empty-state views are left untouched, so a
            // later page never hides existing rows.
            twAdapter.addList(healthRecordBean.getData());

            if(healthRecordBean.getData().size()>0) {
                if (healthRecordBean.getData().size() < pageSize) {
                    btn_loadMore.setVisibility(View.GONE);
                } else {
                    btn_loadMore.setVisibility(View.VISIBLE);
                }
            }else{
                btn_loadMore.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs activityFinish. Every key returns true, so no key event reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

}
