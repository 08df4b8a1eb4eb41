/*
 * Sleep screen with a line chart and a paged record list for the member and health type given in
 * the intent. codeLogic sets up both, then asks HealthP for the chart records and the first list
 * page. The presenter answers through getTopHealthRecordSuccess for the chart, and through
 * setHealthRecordSuccess, which replaces the list, or addHealthRecordSuccess, which appends to it.
 * Chart state is shared by several methods: the bounds maxNumber and minNumber, the point list and
 * the single reused line. setLineChartData turns that state into axes and a fixed viewport.
 * Pull-to-refresh resets paging and bounds and requests both again; the load-more button asks for
 * the next page.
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
import com.lannevan.kkyl.adapter.health.HealthSmAdapter;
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
 * @Description: 睡眠记录
 */
public class HealthSmInfoUI extends SuperActivity implements HealthP.RecordFace, HealthP.TopFace {
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.ll_lineNodata)
    LinearLayout ll_lineNodata;
    @BindView(R.id.mrv_healthSm)
    RecyclerView mrv_healthSm;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.btn_loadMore)
    LinearLayout btn_loadMore;

    private HealthP healthP;
    private HealthSmAdapter<RecordItemBean> smAdapter;

    /**
     * Starts at 0 and is raised by each larger value; the chart's viewport top is derived from it.
     */
    private int maxNumber = 0;//表中最大值
    /**
     * Starts at 100, so values of 100 or more never move it. Values 6, 8 and 7 give a minimum of 6
     * and a maximum of 8.
     */
    private int minNumber = 100;//表中最小值
    /**
     * Page number starting at 1; the load-more button raises it and refresh resets it.
     */
    private int pageIndex = 1;
    /**
     * Also decides the last page: a response with fewer than 10 items hides the load-more button.
     */
    private int pageSize = 10;//每页加载10条数据

    private String memberIdStr = "";//点击传过来的家人id
    private String healthTypeStr = "";//点击传过来的健康类型

    /**
     * One Line object is reused across updates; its values are pointValueDatas.
     */
    private Line mLine = null;//表格中的第一根线
    private LineChartData lineChartData = null;//整个表的数据
    private List<Line> lineDatas = new ArrayList<>();//表格数据
    private List<PointValue> pointValueDatas = new ArrayList<>();//点数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_sm_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        mrv_healthSm.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        healthP = new HealthP(this, activity);
        Bundle bundle = this.getIntent().getExtras();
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
        setTitle("睡眠");

        //初始化表格
        initLineChartData();

        // The chart request and the list request are independent and may answer in any order.
        healthP.getTopHealthRecord(memberIdStr, healthTypeStr);

        //获取记录数据
        healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);

        // The load-more gesture is off, so paging happens only through btn_loadMore; onLoadMore
        // merely ends the gesture.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Resetting the bounds lets the refreshed values set new ones. Replacing lineDatas
                // makes setHealthLineData add mLine to the new list.
                maxNumber = 0;
                minNumber = 100;
                lineDatas = new ArrayList<>();
                // The gesture is ended at once; setHealthRecordSuccess ends it again when data
                // arrives.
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

    @OnClick({R.id.btn_loadMore})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.btn_loadMore) {
            // The page is advanced before the request, so the response handler sees the new page
            // number.
            pageIndex++;
            healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_healthSm.setLayoutManager(layoutManager);
        smAdapter = new HealthSmAdapter<>();
        smAdapter.setActivity(activity);
        mrv_healthSm.setAdapter(smAdapter);
    }

    private void initLineChartData() {
        // Touch, scrolling and automatic viewport calculation are all turned off, so only the
        // viewport set in setLineChartData is ever shown.
        lineChartView.setInteractive(false);//可交互
        lineChartView.setScrollEnabled(false);//可滑动
        lineChartView.setValueTouchEnabled(false);//值触摸
        lineChartView.setFocusableInTouchMode(false);//焦点
        lineChartView.setViewportCalculationEnabled(false);//自动计算视口
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.VERTICAL);//滑动容器,滚动效果
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);//水平方向滑动容器
        lineChartView.startDataAnimation();
    }

    //设置睡眠数据
    private void setHealthLineData(List<Float> nums, List<String> times) {
        if (1 == pageIndex) {
            // Points are cleared only when pageIndex is 1, as it is after start-up and refresh;
            // otherwise new points are appended.
            pointValueDatas.clear();
        }
        if (nums.size() > 0) {
            for (int j = 0; j < nums.size(); j++) {
                // x is the index within this batch and y is the value: nums 7.5, 6, 8 give points
                // (0, 7.5), (1, 6) and (2, 8).
                PointValue value = new PointValue(j, nums.get(j));
                pointValueDatas.add(value);
            }
        }
        // The line is created and styled once; later calls only replace its values.
        if (mLine == null) {
            mLine = new Line();
            mLine.setShape(ValueShape.CIRCLE);//点为圆圈
            mLine.setColor(Color.parseColor("#63B7AF"));//线的颜色
            mLine.setCubic(true);//折线为曲线
            mLine.setFilled(false);//折线下区域不填充
            mLine.setHasPoints(false);//有无点
            mLine.setStrokeWidth(4);//折线线宽
        }
        mLine.setValues(pointValueDatas);

        // The contains check keeps mLine in lineDatas just once. After a refresh swaps in an empty
        // list, mLine is added again.
        if (!lineDatas.contains(mLine)) {
            lineDatas.add(mLine);
        }

        setLineChartData(times);
    }

    private void setLineChartData(List<String> times) {
        Axis xAxis = new Axis();//X轴
        Axis yAxis = new Axis();//Y轴
        xAxis.setHasLines(false);//轴线
        yAxis.setHasLines(false);//轴线
        xAxis.setLineColor(Color.parseColor("#A5A5A5"));
        yAxis.setLineColor(Color.parseColor("#A5A5A5"));
        xAxis.setTextColor(Color.parseColor("#A5A5A5"));
        yAxis.setLineColor(Color.parseColor("#A5A5A5"));
        yAxis.setMaxLabelChars(3);

        //设置X轴,时间
        List<AxisValue> axisXValues = new ArrayList<>();
        if (times.size() > 0) {
            for (int i = 0; i < times.size(); i++) {
                // Each label sits at x equal to its index, matching the x values of the points.
                AxisValue axisValue = new AxisValue(i).setLabel(times.get(i));
                axisXValues.add(axisValue);
            }
        }
        if (axisXValues.size() > 0) {
            int interval = DataFlageUtil.get10IntervalByXValues(axisXValues);//获得显示间隔
            if (interval != 0) {
                for (int m = 0; m < axisXValues.size(); m++) {
                    // Only every interval-th label is kept: with 10 labels and an interval of 3,
                    // labels 0, 3, 6 and 9 stay. An interval of 0 keeps every label and avoids
                    // division by zero.
                    if (m % interval != 0) {
                        axisXValues.get(m).setLabel("");//剔除多余的标签
                    }
                }
            }
        }
        //------------图标数据------------

        if (lineChartData == null) {
            // The chart data object is created once and refilled on each call.
            lineChartData = new LineChartData();
        }
        lineChartData.setLines(lineDatas);
        xAxis.setValues(axisXValues);
        lineChartData.setAxisYLeft(yAxis);
        lineChartData.setAxisXBottom(xAxis);
        lineChartView.setLineChartData(lineChartData);

        // 让Y轴刻度适应数据,动态调整,上下留余量
        Viewport v = new Viewport();
        // Top margin grows with the value: a maximum of 8 gives a top of 10, and 60 gives 64. At
        // 200 or more, none of these branches sets top.
        if (maxNumber < 50) {
            int z = maxNumber + 2;
            v.top = z;
        } else if (maxNumber < 100) {
            int z = maxNumber + 4;
            v.top = z;
        } else if (maxNumber < 200) {
            int z = maxNumber + 8;
            v.top = z;
        }
        if (minNumber < 50) {
            // A minimum of 0 keeps the bottom at 0 instead of going to -2. A minimum of 6 gives 4,
            // and 120 gives 112.
            if (minNumber == 0) {
                v.bottom = 0f;
            } else {
                int y = minNumber - 2;
                v.bottom = y;
            }
        } else if (minNumber < 100) {
            int y = minNumber - 4;
            v.bottom = y;
        } else if (minNumber < 200) {
            int y = minNumber - 8;
            v.bottom = y;
        }
        v.left = 0f;
        // With 7 times the points run from x = 0 to 6 and the viewport spans 0 to 7.
        v.right = times.size();
        lineChartView.setMaximumViewport(v);//最大视图
        lineChartView.setCurrentViewport(v);//当前视图
    }

    @Override
    public void getTopHealthRecordSuccess(List<RecordItemBean> beans) {
        if (beans != null) {
            if (beans.size() > 0) {
                List<Float> nums = new ArrayList<>();
                List<String> times = new ArrayList<>();

                for (int i = 0; i < beans.size(); i++) {
                    RecordItemBean item = beans.get(i);
                    float number;
                    // An empty value is plotted as 0, which also pulls minNumber, and with it the
                    // viewport bottom, to 0.
                    if (TextUtils.isEmpty(item.getValue())) {
                        number = 0f;
                    } else {
                        // Float.valueOf throws NumberFormatException when the value text is not a
                        // number.
                        number = Float.valueOf(item.getValue());
                    }
                    if (number > maxNumber) {
                        // intValue truncates, so 7.8 stores 7. The top of 9 computed later still
                        // lies above the point.
                        maxNumber = Float.valueOf(number).intValue();
                    }
                    if (number < minNumber) {
                        minNumber = Float.valueOf(number).intValue();
                    }
                    nums.add(number);
                    // The creation date text is used as the x-axis label unchanged.
                    String timeStr = item.getCreateDate();
                    times.add(timeStr);
                }

                if (nums.size() > 0) {
                    setHealthLineData(nums, times);
                    ll_lineNodata.setVisibility(View.GONE);
                    lineChartView.setVisibility(View.VISIBLE);
                }

            } else {
                //暂无数据
                ll_lineNodata.setVisibility(View.VISIBLE);
                lineChartView.setVisibility(View.GONE);
            }
        } else {
            //无数据
            ll_lineNodata.setVisibility(View.VISIBLE);
            lineChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHealthRecordSuccess(HealthRecordBean bean) {
        // Both gestures are ended, whichever one led to this response.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (bean != null) {
            if (bean.getData() != null) {
                // setList replaces the adapter's contents with this page.
                smAdapter.setList(bean.getData());
                if (bean.getData().size() > 0) {
                    ll_nodata.setVisibility(View.GONE);
                    mrv_healthSm.setVisibility(View.VISIBLE);
                    // With pageSize 10, a page of 7 items hides load-more. A page of exactly 10
                    // keeps it visible, and a later empty page hides it.
                    if (bean.getData().size() < pageSize) {
                        //已是最后一页
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    //no data
                    btn_loadMore.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mrv_healthSm.setVisibility(View.GONE);
                }

            }
        } else {
            btn_loadMore.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            mrv_healthSm.setVisibility(View.GONE);
        }
    }

    @Override
    public void addHealthRecordSuccess(HealthRecordBean bean) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (bean != null) {
            if (bean.getData() != null) {
                // Appends to the list. A null or empty page changes no visibility except the
                // load-more button, so items already shown stay on screen.
                smAdapter.addList(bean.getData());
                if (bean.getData().size() > 0) {
                    if (bean.getData().size() < pageSize) {
                        //已是最后一页
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    //no data
                    btn_loadMore.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the track screen, every key is consumed and only back closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
