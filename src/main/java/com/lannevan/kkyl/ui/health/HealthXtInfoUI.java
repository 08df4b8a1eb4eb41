/*
 * Shows one member's blood-sugar records as a line chart and a paged list, fetched through HealthP
 * using the memberId and healthType extras read in initData. codeLogic sets up the list and the
 * chart, then asks for the top records and the first page. Answers come back through the
 * overridden callbacks, which either plot the values or fill the adapter and switch the
 * empty-state views and the load-more button. The chart state (points, the reused line, the
 * running max and min) lives in fields shared by the callbacks, the refresh listener and the
 * plotting helpers. Pull-to-refresh resets the page and the extremes before asking again.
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
import com.lannevan.kkyl.adapter.health.HealthXtAdapter;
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
 * 健康记录详情（血糖）
 */
public class HealthXtInfoUI extends SuperActivity implements HealthP.RecordFace, HealthP.TopFace {
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.ll_lineNodata)
    LinearLayout ll_lineNodata;
    @BindView(R.id.mrv_healthXt)
    RecyclerView mrv_healthXt;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.btn_loadMore)
    LinearLayout btn_loadMore;

    private HealthXtAdapter<RecordItemBean> xtAdapter;
    private HealthP healthP;
    /**
     * Running extremes of the plotted readings, used only to pad the chart's vertical range.
     * maxNumber starts at 0, so any positive reading replaces it; minNumber starts at 100, so any
     * reading below 100 replaces it.
     */
    private int maxNumber = 0;
    private int minNumber = 100;

    /**
     * Page number sent with each list request. It starts at 1, goes back to 1 on refresh and is
     * advanced by the load-more button. pageSize also decides whether the button stays: a page
     * shorter than it hides the button.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private String memberIdStr = "";
    private String healthTypeStr = "";

    /**
     * The single chart line is created once in setHealthLineData and then reused. pointValueDatas
     * collects its points across calls and is cleared only while pageIndex is 1.
     */
    private Line mLine = null;
    private LineChartData lineChartData = null;
    private List<Line> lineDatas = new ArrayList<>();
    private List<PointValue> pointValueDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_xt_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // HealthP gets this activity as its callback target, so it must exist before codeLogic
        // issues any request.
        healthP = new HealthP(this, this.activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both values stay empty strings if the activity was started without extras.
            memberIdStr = extras.getString("memberId");
            healthTypeStr = extras.getString("healthType");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mrv_healthXt.setFocusable(false);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // The adapter and the chart must be set up before the two requests, so the callbacks find
        // them ready.
        initAdapter();
        setTitle("血糖");
        initLineChartData();
        healthP.getTopHealthRecord(memberIdStr,healthTypeStr);
        healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);

        // Pull-up load more is turned off; further pages come from the btn_loadMore button, and
        // onLoadMore only closes its indicator.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over. It goes back to page 1, puts the extremes back to their
                // starting values so the new data sets the viewport, and makes a fresh line list
                // so setHealthLineData adds the reused line again.
                pageIndex = 1;
                maxNumber = 0;
                minNumber = 100;
                lineDatas = new ArrayList<>();
                refreshlayout.finishRefresh();
                healthP.getTopHealthRecord(memberIdStr,healthTypeStr);
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
            }
        });
    }

    @OnClick({R.id.btn_loadMore})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        if (view.getId() == R.id.btn_loadMore) {
            // The page is advanced before the request, so the request asks for the next page;
            // after the first page, pageIndex becomes 2.
            pageIndex = pageIndex + 1;
            healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mrv_healthXt.setLayoutManager(layoutManager);
        xtAdapter = new HealthXtAdapter<>();
        xtAdapter.setActivity(activity);
        mrv_healthXt.setAdapter(xtAdapter);
    }

    private void initLineChartData() {
        // The chart is display-only. Touch, scrolling and automatic viewport calculation are off,
        // so only the viewport set in setLineChartData decides the visible range.
        lineChartView.setInteractive(false);
        lineChartView.setScrollEnabled(false);
        lineChartView.setValueTouchEnabled(false);
        lineChartView.setFocusableInTouchMode(false);
        lineChartView.setViewportCalculationEnabled(false);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.VERTICAL);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);
        lineChartView.startDataAnimation();
    }

    /**
     * Turns readings into points whose x is their index in dataList, so they line up with the axis
     * labels built from xValues in setLineChartData. On page 1 the old points are cleared first.
     */
    private void setHealthLineData(List<Float> dataList, List<String> xValues) {
        if (1 == pageIndex) {
            pointValueDatas.clear();
        }
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                PointValue mPointValue = new PointValue(i, dataList.get(i));
                pointValueDatas.add(mPointValue);
            }
        }
        if (mLine == null) {
            mLine = new Line();
            mLine.setShape(ValueShape.CIRCLE);
            mLine.setColor(Color.parseColor("#63B7AF"));
            mLine.setCubic(true);
            mLine.setFilled(false);
            mLine.setHasPoints(false);//设置曲线是否显示各个实际值的小圆点
            mLine.setStrokeWidth(4);
        }
        mLine.setValues(pointValueDatas);
        // After a refresh lineDatas is a new list, so the reused line is added only when missing;
        // this keeps a single copy of it.
        if (!lineDatas.contains(mLine)) {
            lineDatas.add(mLine);
        }

        setLineChartData(xValues);

    }

    /**
     * Builds both axes from the labels, gives the shared line list to the single LineChartData,
     * and fixes the viewport from the recorded extremes.
     */
    private void setLineChartData(List<String> axisValues) {
        Axis mAxis_X = new Axis();//x轴
        Axis mAxis_Y = new Axis();//y轴
        mAxis_X.setHasLines(false);
        mAxis_Y.setHasLines(false);

        mAxis_X.setLineColor(Color.parseColor("#A5A5A5"));
        mAxis_Y.setLineColor(Color.parseColor("#A5A5A5"));
        mAxis_X.setTextColor(Color.parseColor("#A5A5A5"));
        mAxis_Y.setLineColor(Color.parseColor("#A5A5A5"));
        mAxis_Y.setMaxLabelChars(3);

        List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
        if (axisValues.size() > 0) {
            for (int i = 0; i < axisValues.size(); i++) {
                xAxisValues.add(new AxisValue(i).setLabel(axisValues.get(i)));
            }
        }

        if (xAxisValues.size() > 0) {
            // Labels are thinned to every interval-th position: with an interval of 3, indices 0,
            // 3 and 6 keep their text and the others are blanked. An interval of 0 keeps all
            // labels and avoids a modulo by zero.
            int interval = DataFlageUtil.get10IntervalByXValues(xAxisValues);
            if (interval != 0) {
                for (int i = 0; i < xAxisValues.size(); i++) {
                    if (i % interval != 0) {
                        xAxisValues.get(i).setLabel("");
                    }
                }
            }
        }

        if (lineChartData == null) {
            lineChartData = new LineChartData();
        }

        lineChartData.setLines(lineDatas);

        mAxis_X.setValues(xAxisValues);//填充X轴的坐标名称
        lineChartData.setAxisYLeft(mAxis_Y);
        lineChartData.setAxisXBottom(mAxis_X);
        lineChartView.setLineChartData(lineChartData);
        // 在最大、最小值外留出余量，不改动记录的极值
        Viewport viewport = new Viewport();
        int maxNumber = this.maxNumber;
        // The top gets 5 of headroom below 50 and 10 below 100, so a max of 42 gives 47 and a max
        // of 72 gives 82. A max of 100 or more leaves top unset.
        if (maxNumber < 50) {
            maxNumber = maxNumber + 5;
            viewport.top = maxNumber;
        } else if (maxNumber < 100) {
            maxNumber = maxNumber + 10;
            viewport.top = maxNumber;
        }

        int minNumber = this.minNumber;
        if (minNumber < 50) {
            // A minimum of 0 sets the bottom to 0 rather than -5. Otherwise a minimum of 30 gives
            // 25 and 80 gives 70, and a minimum of 100 or more leaves bottom unset.
            if (minNumber == 0) {
                viewport.bottom = 0;
            } else {
                minNumber = minNumber - 5;
                viewport.bottom = minNumber;
            }
        } else if (minNumber < 100) {
            minNumber = minNumber - 10;
            viewport.bottom = minNumber;
        }
        viewport.left = 0f;
        // The x range is one unit per label, from 0 to the label count, so points at indices 0 to
        // n-1 all fit.
        viewport.right = axisValues.size();
        lineChartView.setMaximumViewport(viewport);
        // Setting both the maximum and the current viewport pins the chart to this range.
        lineChartView.setCurrentViewport(viewport);
    }

    @Override
    public void getTopHealthRecordSuccess(List<RecordItemBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                List<Float> yValues = new ArrayList<>();
                List<String> xValues = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RecordItemBean recordItemBean = list.get(i);

                    float value = 0;
                    // An empty value is plotted as 0. A non-numeric value makes Float.valueOf
                    // throw NumberFormatException.
                    if (TextUtils.isEmpty(recordItemBean.getValue())) {
                        value = 0;
                    } else {
                        value = Float.valueOf(recordItemBean.getValue());
                    }
                    if (value > maxNumber) {
                        // The extremes are truncated to int, so a reading of 6.8 records 6 as the
                        // max or the min.
                        maxNumber = Float.valueOf(value).intValue();
                    }
                    if (value < minNumber) {
                        minNumber = Float.valueOf(value).intValue();
                    }
                    yValues.add(value);
                    xValues.add(recordItemBean.getCreateDate());
                }
                if (yValues.size() > 0) {
                    setHealthLineData(yValues, xValues);
                    ll_lineNodata.setVisibility(View.GONE);
                    lineChartView.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty or null list hides the chart and shows the no-data view instead.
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
        // Both indicators are finished whatever the response holds, so the spinner does not stay
        // on.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (healthRecordBean != null) {
            if (healthRecordBean.getData() != null) {
                // Replaces the adapter contents. When getData() is null, nothing below changes on
                // screen.
                xtAdapter.setList(healthRecordBean.getData());
                if (healthRecordBean.getData().size() > 0) {
                    ll_nodata.setVisibility(View.GONE);
                    mrv_healthXt.setVisibility(View.VISIBLE);
                    // A full page of pageSize (10) rows suggests more records and shows the
                    // button; a page of 7 rows hides it.
                    if (healthRecordBean.getData().size() < pageSize) {
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    btn_loadMore.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mrv_healthXt.setVisibility(View.GONE);
                }
            }
        } else {
            btn_loadMore.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            mrv_healthXt.setVisibility(View.GONE);
        }
    }

    @Override
    public void addHealthRecordSuccess(HealthRecordBean healthRecordBean) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (healthRecordBean != null) {
            if (healthRecordBean.getData() != null) {
                // Appends to the list instead of replacing it. The empty-state views are left as
                // they are, and only the load-more button follows the full-page rule.
                xtAdapter.addList(healthRecordBean.getData());
                if (healthRecordBean.getData().size() > 0) {
                    if (healthRecordBean.getData().size() < pageSize) {
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    btn_loadMore.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through activityFinish. Returning true consumes every key, so no
        // other key reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
