/*
 * Shows one member's blood-pressure detail screen, with a two-series line chart filled by
 * getTopHealthRecordSuccess and a paged record list filled by setHealthRecordSuccess and
 * addHealthRecordSuccess. initData reads the member and type from the intent extras, and then
 * codeLogic sends the first two presenter requests with pageIndex at 1. Pull-to-refresh resets the
 * page, the chart's extremes and the line list, then sends both requests again. The load-more
 * button only moves the list to the next page. Every chart reading updates maxNumber and
 * minNumber, and setLineChartData turns those into the chart's vertical range.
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
import com.lannevan.kkyl.adapter.health.HealthXyAdapter;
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

// **************************************************************************
//
// 功    能：血压明细
//
// **************************************************************************

public class HealthXyInfoUI extends SuperActivity implements HealthP.RecordFace, HealthP.TopFace {

    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.ll_lineNodata)
    LinearLayout ll_lineNodata;
    @BindView(R.id.mrv_healthXy)
    RecyclerView mrv_healthXy;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.btn_loadMore)
    LinearLayout btn_loadMore;

    /**
     * Holds the list rows: setHealthRecordSuccess replaces them and addHealthRecordSuccess appends
     * to them.
     */
    private HealthXyAdapter<RecordItemBean> xyAdapter;

    /**
     * Created in initData with this activity as the callback target, so it exists before codeLogic
     * sends any request.
     */
    private HealthP healthP;
    /**
     * One-based page number; the chart setters also read it and clear their point lists only when
     * it is 1.
     */
    private int pageIndex = 1;
    /**
     * A returned page shorter than this hides the load-more button.
     */
    private int pageSize = 10;
    /**
     * Empty until initData; Bundle.getString gives null here if the extra is absent.
     */
    private String memberIdStr = "";
    private String healthTypeStr = "";

    // 血压最大值
    private int maxNumber = 0;
    // 血压最小值
    private int minNumber = 100;
    // 收缩压:最高数据
    private Line gyLine = null;
    // 舒张压:最低数据
    private Line dyLine = null;
    // 表格数据
    private LineChartData lineChartData = null;
    // 折线表格集合
    private List<Line> lineDatas = new ArrayList<>();
    // 折线图数据
    private List<PointValue> gyPosDatas = new ArrayList<>();
    /**
     * Point list for the second series, rebuilt from scratch when pageIndex is 1.
     */
    private List<PointValue> dyPosDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_xy_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the list unfocusable again on every resume, so it does not take focus when the
        // screen returns.
        mrv_healthXy.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        healthP = new HealthP(this, activity);
        Bundle bundle = this.getIntent().getExtras();
        // With no extras, both ids stay empty strings and are sent as they are.
        if (bundle != null) {
            memberIdStr = bundle.getString("memberId");
            healthTypeStr = bundle.getString("healthType");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("血压");
        // The chart is set up before the requests go out, so a fast callback finds it already
        // configured.
        initLineChartData();
        // The chart and list requests are independent, and their callbacks may arrive in either
        // order.
        healthP.getTopHealthRecord(memberIdStr, healthTypeStr);
        healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
        // Paging uses btn_loadMore instead of the pull-up gesture, so onLoadMore only closes its
        // indicator.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                maxNumber = 0;
                minNumber = 100;
                // A fresh empty list makes the contains checks fail once, so both reused Line
                // objects are added again.
                lineDatas = new ArrayList<>();
                // The indicator closes at once, and setHealthRecordSuccess closes it again when
                // data arrives.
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

    @OnClick(R.id.btn_loadMore)
    public void onViewClicked(View view) {
        // Clicks are ignored while AntiShake.check reports true for this id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_loadMore:
                // The page moves forward before the request, so pageIndex already names the page
                // being fetched.
                pageIndex++;
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
                break;
        }
    }

    private void initAdapter() {
        LinearLayoutManager LM = new LinearLayoutManager(activity);
        LM.setOrientation(RecyclerView.VERTICAL);
        mrv_healthXy.setLayoutManager(LM);

        xyAdapter = new HealthXyAdapter<>();
        xyAdapter.setActivity(activity);
        mrv_healthXy.setAdapter(xyAdapter);
    }

    // 初始化折线图
    private void initLineChartData() {
        // Turns off touch, scrolling and automatic viewport calculation, so the viewport set in
        // setLineChartData alone decides the visible range.
        lineChartView.setInteractive(false);
        lineChartView.setScrollEnabled(false);
        lineChartView.setValueTouchEnabled(false);
        lineChartView.setFocusableInTouchMode(false);
        lineChartView.setViewportCalculationEnabled(false);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.VERTICAL);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);
        lineChartView.startDataAnimation();
    }

    // 设置收缩压折线图数据
    private void setXyHighLineData(List<Float> yValues, List<String> xValues) {
        if (1 == pageIndex) {
            gyPosDatas.clear();
        }
        if (yValues.size() > 0) {
            for (int i = 0; i < yValues.size(); ++i) {
                // Each point's x is its index in this batch, which matches the AxisValue index in
                // setLineChartData; three readings get x = 0, 1 and 2.
                PointValue pointValue = new PointValue(i, yValues.get(i));
                gyPosDatas.add(pointValue);
            }
        }
        // The line is built and styled once, then reused with new values on each call.
        if (gyLine == null) {
            gyLine = new Line();
            gyLine.setShape(ValueShape.CIRCLE);
            gyLine.setColor(Color.parseColor("#EE8572"));
            gyLine.setCubic(true);
            gyLine.setFilled(false);
            gyLine.setHasPoints(false);
            gyLine.setStrokeWidth(4);
        }
        gyLine.setValues(gyPosDatas);

        // 最后将生成好的折线放入集合lineDatas中
        if (!lineDatas.contains(gyLine)) {
            lineDatas.add(gyLine);
        }
        // Both setters rebuild the chart, so each response builds it twice; only the second build
        // has both lines.
        setLineChartData(xValues);
    }

    // 设置舒张压折线图数据
    private void setXyLowLineData(List<Float> yValues, List<String> xValues) {
        if (1 == pageIndex) {
            dyPosDatas.clear();
        }
        if (yValues.size() > 0) {
            for (int i = 0; i < yValues.size(); ++i) {
                PointValue pointValue = new PointValue(i, yValues.get(i));
                dyPosDatas.add(pointValue);
            }
        }
        if (dyLine == null) {
            dyLine = new Line();
            dyLine.setShape(ValueShape.CIRCLE);
            dyLine.setColor(Color.parseColor("#63B7AF"));
            dyLine.setCubic(true);
            dyLine.setFilled(false);
            dyLine.setHasPoints(false);
            dyLine.setStrokeWidth(4);
        }
        dyLine.setValues(dyPosDatas);

        // 最后将生成好的折线放入集合lineDatas中
        if (!lineDatas.contains(dyLine)) {
            lineDatas.add(dyLine);
        }
        setLineChartData(xValues);
    }

    /**
     * Rebuilds the axes and labels on each call, and sets the viewport from maxNumber, minNumber
     * and the label count.
     */
    private void setLineChartData(List<String> xValues) {
        Axis mAxisX = new Axis();//x坐标轴
        Axis mAxisY = new Axis();//y坐标轴

        mAxisX.setHasLines(false);
        mAxisY.setHasLines(false);

        mAxisX.setLineColor(Color.parseColor("#A5A5A5"));
        mAxisY.setLineColor(Color.parseColor("#A5A5A5"));

        mAxisX.setTextColor(Color.parseColor("#A5A5A5"));
        mAxisY.setLineColor(Color.parseColor("#A5A5A5"));

        mAxisY.setMaxLabelChars(3);

        //X轴对应的数据集合
        List<AxisValue> mAxisXValues = new ArrayList<>();
        if (xValues.size() > 0) {
            for (int i = 0; i < xValues.size(); i++) {
                mAxisXValues.add(new AxisValue(i).setLabel(xValues.get(i)));
            }
        }

        // 处理横坐标标签显示重叠问题，间隔为0时标签逐个显示
        if (mAxisXValues.size() > 0) {
            // Labels whose index is not a multiple of the interval are blanked; with interval 3
            // and seven labels, only 0, 3 and 6 keep text. An interval of 0 keeps every label and
            // skips the modulo.
            int interval = DataFlageUtil.get10IntervalByXValues(mAxisXValues);
            if (interval != 0) {
                for (int i = 0; i < mAxisXValues.size(); i++) {
                    if (i % interval != 0) {
                        mAxisXValues.get(i).setLabel("");
                    }
                }
            }
        }

        // One LineChartData is reused; only its lines and axes are replaced.
        if (lineChartData == null) {
            lineChartData = new LineChartData();
        }


        lineChartData.setLines(lineDatas);
        mAxisX.setValues(mAxisXValues);

        lineChartData.setAxisYLeft(mAxisY); //y轴设置在左边
        lineChartData.setAxisXBottom(mAxisX); //x轴设置在底部

        lineChartView.setLineChartData(lineChartData);

        // Pads the range around the extremes: maxNumber 140 gives top 160, and minNumber 75 gives
        // bottom 65. A minimum of 0 gives bottom 0. Values of 500 or more leave that edge at the
        // Viewport's own initial value.
        Viewport viewport = new Viewport();
        int maxBigNumber = maxNumber;
        int maxSmallNumber = minNumber;
        if (maxBigNumber < 100) {
            viewport.top = maxBigNumber + 10;
        } else if (maxBigNumber < 500) {
            viewport.top = maxBigNumber + 20;
        }
        if (maxSmallNumber < 100) {
            if (maxSmallNumber == 0) {
                viewport.bottom = 0;
            } else {
                viewport.bottom = maxSmallNumber - 10;
            }
        } else if (maxSmallNumber < 500) {
            viewport.bottom = maxSmallNumber - 20;
        }
        viewport.left = 0;
        // The right edge equals the label count, so the last point at index n−1 lies inside the
        // view.
        viewport.right = xValues.size();
        lineChartView.setMaximumViewport(viewport);
        lineChartView.setCurrentViewport(viewport);
    }

    //============================== 处理返回数据 ==============================

    @Override
    public void getTopHealthRecordSuccess(List<RecordItemBean> list) {
        // A null or empty list hides the chart and shows its placeholder.
        if (list != null) {
            if (list.size() > 0) {
                List<Float> maxValues = new ArrayList<>();
                List<Float> minValues = new ArrayList<>();
                List<String> xValues = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RecordItemBean bean = list.get(i);


                    // An empty pressure string counts as 0, which pulls minNumber to 0 and the
                    // bottom edge to 0. A non-numeric string makes Float.valueOf throw.
                    float maxValue = (0.0f);
                    if (!TextUtils.isEmpty(bean.getHighPressure())) {
                        maxValue = Float.valueOf(bean.getHighPressure());
                    }
                    float minValue = (0.0f);
                    if (!TextUtils.isEmpty(bean.getLowPressure())) {
                        minValue = Float.valueOf(bean.getLowPressure());
                    }


                    // Both readings of each record are checked against both extremes; readings of
                    // 130 and 85, starting from 0 and 100, give max 130 and min 85.
                    if (maxValue > maxNumber) {
                        maxNumber = Float.valueOf(maxValue).intValue();
                    }

                    if (maxValue < minNumber) {
                        minNumber = Float.valueOf(maxValue).intValue();
                    }

                    if (minValue > maxNumber) {
                        maxNumber = Float.valueOf(minValue).intValue();
                    }

                    if (minValue < minNumber) {
                        minNumber = Float.valueOf(minValue).intValue();
                    }

                    maxValues.add(maxValue);
                    minValues.add(minValue);
                    xValues.add(bean.getCreateDate());
                }
                // Both value lists always have one entry per record, so both branches run together
                // whenever the list is non-empty.
                if (maxValues.size() > 0) {
                    setXyHighLineData(maxValues, xValues);
                }
                if (minValues.size() > 0) {
                    setXyLowLineData(minValues, xValues);
                    ll_lineNodata.setVisibility(View.GONE);
                    lineChartView.setVisibility(View.VISIBLE);
                }
            } else {
                ll_lineNodata.setVisibility(View.VISIBLE);
                lineChartView.setVisibility(View.GONE);
            }
        } else {
            ll_lineNodata.setVisibility(View.VISIBLE);
            lineChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHealthRecordSuccess(HealthRecordBean bean) {
        // Both indicators are closed whichever gesture started the request.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (bean != null) {
            // When the data is null, visibility is left as it was.
            if (bean.getData() != null) {
                // Replaces the rows; with pageSize 10, a page of 7 hides the button, while a full
                // page of 10 shows it even if nothing follows.
                xyAdapter.setList(bean.getData());
                if (bean.getData().size() > 0) {
                    ll_nodata.setVisibility(View.GONE);
                    mrv_healthXy.setVisibility(View.VISIBLE);
                    if (bean.getData().size() < pageSize) {
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    btn_loadMore.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mrv_healthXy.setVisibility(View.GONE);
                }
            }
        } else {
            btn_loadMore.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            mrv_healthXy.setVisibility(View.GONE);
        }
    }

    @Override
    public void addHealthRecordSuccess(HealthRecordBean bean) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (bean != null) {
            if (bean.getData() != null) {
                // Appends the page to the rows already shown; an empty or short page hides the
                // button, and a null bean changes nothing.
                xyAdapter.addList(bean.getData());
                if (bean.getData().size() > 0) {
                    if (bean.getData().size() < pageSize) {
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

    // 返回键关闭页面，按键事件均被消费
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back never reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
