/*
 * Shows a screen for one member and one health type, both read from the intent extras: a line
 * chart of the most recent records and a paged list of records. codeLogic uses the presenter and
 * the extras set up in initData, prepares the list and chart, and asks HealthP for both data sets.
 * The results come back through the RecordFace/TopFace callbacks. getTopHealthRecordSuccess
 * converts the values to floats and tracks their max and min, which setLineChartData uses to size
 * the viewport. setHealthRecordSuccess replaces the list, addHealthRecordSuccess appends to it,
 * and pull-to-refresh resets the page and the bounds before fetching again.
 */
package com.lannevan.kkyl.ui.health;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.health.HealthXyangAdapter;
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
 * 血氧
 */
public class HealthXyangInfoUI extends SuperActivity implements HealthP.RecordFace,HealthP.TopFace {

    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.ll_lineNodata)
    LinearLayout ll_lineNodata;
    @BindView(R.id.mrv_healthXyang)
    RecyclerView mrv_healthXyang;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.btn_loadMore)
    LinearLayout btn_loadMore;

    private HealthXyangAdapter<RecordItemBean> xyangAdapter;

    /**
     * These are running bounds over the chart values, truncated to int and used only to size the
     * viewport. They start at 0 and 100, so any value above 0 raises the max and any value below
     * 100 lowers the min. A refresh restores these starting values.
     */
    private int maxNumber = 0;
    private int minNumber = 100;

    /**
     * Pages are 1-based, and page 1 means the chart points and the list start over.
     */
    private int pageIndex = 1;
    /**
     * This is also the threshold for the load-more button: a page with fewer items than this hides
     * it.
     */
    private int pageSize=10;
    private String memberIdStr = "";
    private String healthTypeStr = "";
    private HealthP healthP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_xyang_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list never keeps focus after the screen comes back.
        mrv_healthXyang.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        healthP = new HealthP(this,activity);

        Bundle bundle = getIntent().getExtras();
        // Without extras, both keys stay as empty strings; with extras, each takes whatever the
        // bundle holds for its key.
        if (bundle!=null){
            memberIdStr=bundle.getString("memberId");
            healthTypeStr=bundle.getString("healthType");
        }

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("血氧");
        initLineChartData();
        // Both requests fire together, and their results arrive independently through the
        // callbacks below.
        healthP.getTopHealthRecord(memberIdStr,healthTypeStr);
        healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);

        // The swipe-up load-more gesture is turned off; paging happens only through btn_loadMore.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The bounds and line list are reset so the viewport is recomputed from fresh
                // data. A new lineDatas also lets setHealthLineData re-add mLine.
                pageIndex=1;
                maxNumber = 0;
                minNumber = 100;
                lineDatas = new ArrayList<>();
                refreshLayout.finishRefresh();
                healthP.getTopHealthRecord(memberIdStr,healthTypeStr);
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is disabled above, so this only closes the indicator.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.btn_loadMore})
    public void onViewClicked(View v) {
        // Skips repeated clicks on the same id in quick succession.
        if (AntiShake.check(v.getId()))	//判断是否多次点击
            return;
        switch (v.getId()){
            case R.id.btn_loadMore://加载更多
                // The page number is incremented before the request, so the next page is the one
                // requested.
                pageIndex++;
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
                break;
        }
    }

    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_healthXyang.setLayoutManager(layoutManager);

        xyangAdapter=new HealthXyangAdapter<>();
        xyangAdapter.setActivity(activity);
        mrv_healthXyang.setAdapter(xyangAdapter);
    }

    /**
     * Chart state is built once and reused: mLine is the single line, lineDatas holds it, and
     * pointValueDatas are its points.
     */
    private Line mLine = null;
    private LineChartData lineChartData = null;
    private List<Line> lineDatas = new ArrayList<>();
    private List<PointValue> pointValueDatas = new ArrayList<>();

    /**
     * 初始化折线图
     */
    private void initLineChartData() {
        lineChartView.setInteractive(false);//设置图表是可以交互的（拖拽，缩放等效果的前提）
        lineChartView.setScrollEnabled(false);//设置是否可以滑动
        lineChartView.setValueTouchEnabled(false);//设置触摸点 弹出文字
        lineChartView.setFocusableInTouchMode(false);
        // With automatic viewport calculation off, the chart shows only the viewport set by hand
        // in setLineChartData.
        lineChartView.setViewportCalculationEnabled(false);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.VERTICAL);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);
        lineChartView.startDataAnimation();
    }

    /**
     * 设置折线图数据
     */
    private void setHealthLineData(List<Float> list,List<String> list_xData) {

        // Page 1 clears the old points; any other page appends to them.
        if(1 == pageIndex){
            pointValueDatas.clear();
        }

        if(list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                // Each value gets its list index as its x, e.g. values [97, 98, 96] become points
                // (0,97), (1,98), (2,96), which match the x labels built with the same indices.
                PointValue pointValue = new PointValue(i, list.get(i));
                pointValueDatas.add(pointValue);
            }
        }
        if (mLine == null) {
            mLine = new Line();
            mLine.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状 这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
            mLine.setColor(Color.parseColor("#63B7AF"));//折线的颜色（Color类可以自定义）
            mLine.setCubic(true);//曲线是否平滑，即是曲线还是折线
            mLine.setFilled(false);//是否填充曲线的面积
            mLine.setHasPoints(false);//是否显示数据点
            mLine.setStrokeWidth(4);//线条的粗细
        }
        mLine.setValues(pointValueDatas);
        // The contains check keeps the same line from being drawn twice across calls.
        if(!lineDatas.contains(mLine)){
            lineDatas.add(mLine);
        }
        setLineChartData(list_xData);
    }

    /**
     * 设置X 轴的显示
     * @param list
     */
    private void setLineChartData(List<String> list) {

        //设置x轴和y轴的显示
        Axis axisX = new Axis();//x轴
        Axis axisY = new Axis();//y轴
        axisX.setHasLines(false);//x轴分割线
        axisY.setHasLines(false);//y轴分割线
        axisX.setLineColor(Color.parseColor("#A5A5A5"));//设置轴线颜色
        axisY.setLineColor(Color.parseColor("#A5A5A5"));//设置轴线颜色
        axisX.setTextColor(Color.parseColor("#A5A5A5"));//设置字体颜色
        axisY.setTextColor(Color.parseColor("#A5A5A5"));//设置字体颜色
        axisY.setMaxLabelChars(3);//max label length, for example 60


        List<AxisValue> mAxisXValues = new ArrayList<>();
        // Labels are numbered with the same indices as the points, so label i sits under point i.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mAxisXValues.add(new AxisValue(i).setLabel(list.get(i)));
            }
        }
        if(mAxisXValues.size() > 0){

            int interval = DataFlageUtil.get24IntervalByXValues(mAxisXValues);
            // Only every interval-th label is kept. For example, interval 3 with 7 labels keeps
            // indices 0, 3 and 6 and blanks the rest; an interval of 0 leaves every label.
            if(0 != interval){
                for (int i = 0; i < mAxisXValues.size(); i++) {
                    if( i % interval != 0){
                        mAxisXValues.get(i).setLabel("");
                    }
                }
            }
        }


        // The chart data object is created once and then only has its lines and axes replaced.
        if(null == lineChartData){
            lineChartData = new LineChartData();
        }

        lineChartData.setLines(lineDatas);//设置折线数据
        axisX.setValues(mAxisXValues);
        lineChartData.setAxisYLeft(axisY);
        lineChartData.setAxisXBottom(axisX);
        lineChartView.setLineChartData(lineChartData);

        //设置表格显示的大小
        Viewport v = new Viewport();
        // The top gets padding above the max: under 100 it is +4 (max 98 gives top 102), and from
        // 100 to 199 it is +8. At 200 or more the top is not set here.
        if (maxNumber<100){
            v.top = maxNumber+4;
        }else if (maxNumber<200){
            v.top = maxNumber+8;
        }
        // The bottom is padded the same way, except that a min of 0 stays at 0. For example, min
        // 95 gives bottom 91, and min 150 gives 142.
        if (minNumber<100){
            if (minNumber == 0){
                v.bottom =0;
            }else {
                v.bottom = minNumber-4;
            }
        }else if (minNumber<200){
            v.bottom = minNumber-8;
        }
        v.left = 0;
        // The x range spans 0 to the label count, e.g. 7 labels give 0..7.
        v.right= list.size();
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
    }

    /**
     * 获取最近的记录成功
     * @param data
     */
    @Override
    public void getTopHealthRecordSuccess(List<RecordItemBean> data) {
        if (data!=null){
            if (data.size()>0){
                List<Float> dataList = new ArrayList<>();
                List<String> xList = new ArrayList<>();
                for (int i=0;i<data.size();i++){
                    RecordItemBean itemBean = data.get(i);
                    // An empty value is charted as 0, which pulls minNumber to 0 and so puts the
                    // viewport bottom at 0.
                    float itemV = TextUtils.isEmpty(itemBean.getValue())?0:Float.valueOf(itemBean.getValue());
                    if (itemV>maxNumber){
                        // Truncation means a value of 97.6 records max 97; the +4 padding still
                        // keeps the point inside the top of 101.
                        maxNumber = Float.valueOf(itemV).intValue();
                    }
                    if (itemV<minNumber){
                        minNumber = Float.valueOf(itemV).intValue();
                    }
                    dataList.add(Float.valueOf(itemV));
                    xList.add(itemBean.getCreateDate());
                }
                if (dataList.size()>0){
                    setHealthLineData(dataList,xList);
                    ll_lineNodata.setVisibility(View.GONE);
                    lineChartView.setVisibility(View.VISIBLE);
                }
            }else {
                // A null or empty result swaps the chart for the no-data panel.
                ll_lineNodata.setVisibility(View.VISIBLE);
                lineChartView.setVisibility(View.GONE);
            }
        }else {
            ll_lineNodata.setVisibility(View.VISIBLE);
            lineChartView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取记录列表成功
     * @param data
     */
    @Override
    public void setHealthRecordSuccess(HealthRecordBean data) {
        // Both indicators are closed whichever gesture started the request.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (data!=null){
            if (data.getData()!=null){
                // setList replaces the list contents. A null list inside a non-null bean leaves
                // every view as it was.
                xyangAdapter.setList(data.getData());

                if (data.getData().size()>0){
                    ll_nodata.setVisibility(View.GONE);
                    mrv_healthXyang.setVisibility(View.VISIBLE);
                    // A full page may have more after it: with pageSize 10, a page of 10 shows the
                    // button and a page of 7 hides it.
                    if (data.getData().size()<pageSize){
                        btn_loadMore.setVisibility(View.GONE);
                    }else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                }else {
                    btn_loadMore.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mrv_healthXyang.setVisibility(View.GONE);
                }
            }
        }else {
            btn_loadMore.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            mrv_healthXyang.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多记录成功
     * @param data
     */
    @Override
    public void addHealthRecordSuccess(HealthRecordBean data) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (data!=null){
            if (data.getData()!=null){
                // addList appends the page to what is shown. An empty page only hides the button
                // and leaves the existing list and no-data panel untouched.
                xyangAdapter.addList(data.getData());

                if (data.getData().size()>0){
                    if (data.getData().size()<pageSize){
                        btn_loadMore.setVisibility(View.GONE);
                    }else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                }else {
                    btn_loadMore.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through activityFinish. The method returns true for every key code, so no
        // key reaches the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
        }
        return true;
    }
}
