/*
 * Shows a member's step records, titled 步数, as a line chart of top records above a paged list.
 * initData reads memberId and healthType from the intent extras and creates the HealthP presenter.
 * codeLogic then prepares the list and chart and requests both the chart records and page 1.
 * Results come back through the TopFace callback for the chart and the RecordFace callbacks for
 * the list. pageIndex, maxNumber and minNumber are shared between requests and callbacks:
 * pull-to-refresh resets them, and the load-more button increments pageIndex. Tapping an item's
 * track action opens HealthBsTrackUI with a reversed copy of the list and the matching position.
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
import com.lannevan.kkyl.adapter.health.HealthBsAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.BsTrackBean;
import com.lannevan.kkyl.bean.health.HealthRecordBean;
import com.lannevan.kkyl.bean.health.RecordItemBean;
import com.lannevan.kkyl.presenter.health.HealthP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

import java.util.ArrayList;
import java.util.Collections;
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

public class HealthBsInfoUI extends SuperActivity implements HealthP.RecordFace , HealthP.TopFace {

    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.ll_lineNodata)
    LinearLayout ll_lineNodata;
    @BindView(R.id.mrv_healthBs)
    RecyclerView mrv_healthBs;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.btn_loadMore)
    LinearLayout btn_loadMore;

    private HealthBsAdapter<RecordItemBean> bsAdapter;
    private HealthP healthP;

    /**
     * Page numbers start at 1, and the value 1 also tells setHealthLineData to start a fresh point
     * list instead of appending to the old one.
     */
    private int pageIndex = 1;
    /**
     * Also the threshold that decides whether more pages may exist: a page shorter than 10 hides
     * the load-more button.
     */
    private int pageSize = 10;

    /**
     * These empty defaults remain only when the intent has no extras at all; if the bundle exists
     * but lacks a key, getString returns null and that null replaces the default.
     */
    private String memberIdStr = "";
    private String healthTypeStr = "";
    //当前曲线上的最大值
    private int maxNumber = 0;
    //当前曲线上的最小值
    private int minNumber = 100;

    //曲线
    private Line mLine = null;
    /**
     * Holds at most one line, mLine. A refresh replaces it with an empty list, so mLine is added
     * back on the next chart update.
     */
    private List<Line> lineDatas = new ArrayList<>();
    private LineChartData lineChartData = null;
    /**
     * Each point's x is its index within the batch it arrived in, matching the x of the axis label
     * at the same index.
     */
    private List<PointValue> pointValueDatas = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        mrv_healthBs.setFocusable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_bs_info;
    }

    @Override
    protected void initData() {
        super.initData();
        healthP = new HealthP(this, activity);

        Bundle bundle = getIntent().getExtras();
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

        setTitle("步数");

        initLineChartData();

        healthP.getTopHealthRecord(memberIdStr, healthTypeStr);
        healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);

        // Paging goes through the btn_loadMore button rather than the refresh layout's own
        // load-more, which is why onLoadMore only finishes.
        mSmartRefresh.setEnableLoadMore(false);
        //刷新
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The bounds are reset before requesting again so the chart's y range is
                // recomputed from the new data alone. minNumber goes back to 100 because it can
                // only move down as records arrive.
                pageIndex = 1;
                maxNumber = 0;
                minNumber = 100;
                lineDatas = new ArrayList<>();

                // The spinner is closed at once instead of waiting for the callbacks;
                // setHealthRecordSuccess and addHealthRecordSuccess also call finish.
                refreshLayout.finishRefresh();
                healthP.getTopHealthRecord(memberIdStr, healthTypeStr);
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
            }
        });
    }

    @OnClick({R.id.btn_loadMore})
    public void onViewClicked(View view) {
        if(AntiShake.check(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_loadMore:
                // The next page is requested with the incremented index, and its rows come back
                // through the list callbacks.
                pageIndex++;
                healthP.getHealthRecordByType(memberIdStr, healthTypeStr, pageIndex, pageSize);
                break;
        }
    }

    /**
     * 设置adapter
     */
    private void initAdapter() {
        LinearLayoutManager mgr = new LinearLayoutManager(activity);
        mgr.setOrientation(RecyclerView.VERTICAL);
        mrv_healthBs.setLayoutManager(mgr);
        bsAdapter = new HealthBsAdapter<>();
        bsAdapter.setActivity(activity);
        mrv_healthBs.setAdapter(bsAdapter);
        bsAdapter.setCallBack(new HealthBsAdapter.CallBack() {
            @Override
            public void doTrack(RecordItemBean recordItemBean, int position) {
                BsTrackBean bsTrackBean = new BsTrackBean();
                //确保上一个界面逆序后在下一个界面不会被干扰（引用到了同一对象）
                List<RecordItemBean> recordItemBeans = new ArrayList<>();
                recordItemBeans.addAll(bsAdapter.getList());
                bsTrackBean.setRecordDatas(recordItemBeans);
                gotoBsTrackUI(memberIdStr, bsTrackBean, recordItemBean);
            }
        });
    }

    private void gotoBsTrackUI(String memberId, BsTrackBean bsTrackBean, RecordItemBean recordItemBean) {
        // Stays 0 when the list is empty, when recordItemBean is null, or when no createDate
        // matches.
        int clickPos = 0;
        if (bsTrackBean.getRecordDatas() != null && bsTrackBean.getRecordDatas().size() > 0) {
            //恢复一下数据顺序
            Collections.reverse(bsTrackBean.getRecordDatas());
            if (recordItemBean != null) {
                // Matching is by createDate string, and the first match in the reversed list wins.
                // For example, an adapter list [C, B, A] becomes [A, B, C], so tapping B gives
                // position 1.
                String createDateStr = DataFlageUtil.getStringValue(recordItemBean.getCreateDate());
                for (int i = 0; i < bsTrackBean.getRecordDatas().size(); i++) {
                    if (createDateStr.equals(bsTrackBean.getRecordDatas().get(i).getCreateDate())) {
                        clickPos = i;
                        break;
                    }
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("position", clickPos);
        bundle.putString("memberId", memberId);
        // The track screen receives the reversed list, the tapped record and its position in that
        // list.
        bundle.putSerializable("bsTrackBean", bsTrackBean);
        bundle.putSerializable("recordBean", recordItemBean);
        startActivity(HealthBsTrackUI.class, bundle);
    }

    private void initLineChartData() {
        // Touch, scroll, zoom and automatic viewport calculation are all turned off, because
        // setLineChartData sets the viewport by hand every time and nothing should move it
        // afterwards.
        lineChartView.setInteractive(false);
        lineChartView.setScrollEnabled(false);
        lineChartView.setValueTouchEnabled(false);
        lineChartView.setFocusableInTouchMode(false);
        lineChartView.setViewportCalculationEnabled(false);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.VERTICAL);
        lineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);
        lineChartView.startDataAnimation();
    }

    private void setHealthLineData(List<Float> numberlists, List<String> times) {
        // Only the first page starts from an empty point list; calls made while pageIndex is above
        // 1 append to the existing points.
        if (1 == pageIndex) {
            pointValueDatas.clear();
        }
        if (numberlists.size() > 0) {
            for (int i = 0; i < numberlists.size(); i++) {
                PointValue pointValue = new PointValue(i, numberlists.get(i));
                pointValueDatas.add(pointValue);
            }
        }

        // The line is built once and then reused, and its values are set to pointValueDatas itself
        // rather than to a copy.
        if (mLine == null) {
            mLine = new Line();
            mLine.setShape(ValueShape.CIRCLE);
            mLine.setColor(Color.parseColor("#63B7AF"));
            mLine.setCubic(true);
            mLine.setFilled(false);
            mLine.setHasPoints(false);
            mLine.setStrokeWidth(4);
        }
        mLine.setValues(pointValueDatas);
        // The contains check keeps mLine from being added twice. After a refresh has replaced
        // lineDatas with an empty list, the check fails and mLine is added again.
        if (!lineDatas.contains(mLine)) {
            lineDatas.add(mLine);
        }

        setLineChartData(times);
    }


    /**
     * 初始化X轴Y轴数据
     */
    private void setLineChartData(List<String> times) {

        Axis axisX = new Axis();    //X轴
        Axis axisY = new Axis();    //Y轴
        axisX.setHasLines(false);    //是否格隔线
        axisY.setHasLines(false);
        axisX.setLineColor(Color.parseColor("#A5A5A5"));    //X,Y轴颜色
        axisY.setLineColor(Color.parseColor("#A5A5A5"));
        axisX.setTextColor(Color.parseColor("#A5A5A5"));    //x,y 轴数据字体颜色
        axisY.setTextColor(Color.parseColor("#A5A5A5"));
        // Reserves y-label width by the size of maxNumber; for example, 3200 falls in the
        // under-5000 band and gets 5 characters.
        if (maxNumber < 100) {
            axisY.setMaxLabelChars(3);
        } else if (maxNumber < 500) {
            axisY.setMaxLabelChars(3);
        } else if (maxNumber < 1000) {
            axisY.setMaxLabelChars(4);
        } else if (maxNumber < 5000) {
            axisY.setMaxLabelChars(5);
        } else {
            axisY.setMaxLabelChars(6);
        }

        List<AxisValue> axisXYValues = new ArrayList<>();
        if (times.size() > 0) {
            for (int i = 0; i < times.size(); i++) {
                // Label i sits at x = i, the same x as the point built from record i, so each date
                // lines up under its value.
                axisXYValues.add(new AxisValue(i).setLabel(times.get(i)));
            }
        }
        if (axisXYValues.size() > 0) {
            // Thins the labels by blanking every label whose index is not a multiple of interval.
            // With interval 3 and 10 labels, indices 0, 3, 6 and 9 keep their text. An interval of
            // 0 is skipped because i % 0 would throw ArithmeticException.
            int interval = DataFlageUtil.get10IntervalByXValues(axisXYValues);
            if (interval != 0) {
                for (int i = 0; i < axisXYValues.size(); i++) {
                    if (i % interval != 0) {
                        axisXYValues.get(i).setLabel("");
                    }
                }
            }
        }

        // Created once and reused; the lines and axes are reassigned on every update.
        if (lineChartData == null) {
            lineChartData = new LineChartData();
        }
        lineChartData.setLines(lineDatas);
        axisX.setValues(axisXYValues);
        lineChartData.setAxisYLeft(axisY);
        lineChartData.setAxisXBottom(axisX);

        lineChartView.setLineChartData(lineChartData);


        // The padding above and below grows with maxNumber. For example, max 3200 and min 1500
        // give top 3500 and bottom 1500 - 300 = 1200.
        Viewport viewport = new Viewport();
        //最大值
        if (maxNumber < 100) {
            viewport.top = maxNumber + 20;
        } else if (maxNumber < 500) {
            viewport.top = maxNumber + 50;
        } else if (maxNumber < 1000) {
            viewport.top = maxNumber + 150;
        } else if (maxNumber < 5000) {
            viewport.top = maxNumber + 300;
        } else if (maxNumber < 8000) {
            viewport.top = maxNumber + 600;
        } else {
            viewport.top = maxNumber + 1200;
        }

        //最小值
        if (maxNumber < 100) {
            // Small values get special handling when min is 0. If max is 15, the bottom is 0; if
            // max is 60, the bottom is -10. A minimum of 30 with max under 100 gives a bottom of
            // 10.
            if (minNumber == 0) {
                //以设置的最小值来算
                if (maxNumber < 20) {
                    viewport.bottom = 0;
                } else {
                    viewport.bottom = minNumber - 10;
                }
            } else {
                viewport.bottom = minNumber - 20;
            }
        } else if (maxNumber < 500) {
            viewport.bottom = minNumber - 50;
        } else if (maxNumber < 1000) {
            viewport.bottom = minNumber - 100;
        } else if (maxNumber < 5000) {
            viewport.bottom = minNumber - 300;
        } else if (maxNumber < 8000) {
            viewport.bottom = minNumber - 600;
        } else {
            viewport.bottom = minNumber - 1200;
        }


        viewport.left = 0;
        // The right edge is the label count, so 7 labels at x 0 to 6 leave one unit of space after
        // the last point.
        viewport.right = times.size();

        // The maximum and current viewports are set to the same box, so the whole range is shown
        // and, with interaction off, it stays that way.
        lineChartView.setMaximumViewport(viewport);

        lineChartView.setCurrentViewport(viewport);
    }


    @Override
    public void getTopHealthRecordSuccess(List<RecordItemBean> mdlist) {
        // A null or empty result shows the no-data placeholder in place of the chart.
        if (mdlist != null) {
            if (mdlist.size() > 0) {
                List<Float> numberlists = new ArrayList<>();
                List<String> times = new ArrayList<>();
                float itemValue;
                String createDateStr;

                for (int i = 0; i < mdlist.size(); i++) {
                    RecordItemBean recordItemBean = mdlist.get(i);
                    // An empty value counts as 0 and can pull minNumber down to 0. A non-numeric
                    // value makes Float.valueOf throw NumberFormatException.
                    if (TextUtils.isEmpty(recordItemBean.getValue())) {
                        itemValue = 0;
                    } else {
                        itemValue = Float.valueOf(recordItemBean.getValue());
                    }

                    // The bounds are stored as truncated ints, so 87.9 becomes 87. maxNumber only
                    // rises from 0 and minNumber only falls from 100, so together they cover every
                    // record since the last refresh. If all values are above 100, minNumber stays
                    // at 100.
                    if (itemValue > maxNumber) {
                        maxNumber = Float.valueOf(itemValue).intValue();
                    }

                    if (itemValue < minNumber) {
                        minNumber = Float.valueOf(itemValue).intValue();
                    }
                    numberlists.add(itemValue);

                    createDateStr = recordItemBean.getCreateDate();
                    times.add(createDateStr);
                }

                if (numberlists.size() > 0) {
                    setHealthLineData(numberlists, times);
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
    public void setHealthRecordSuccess(HealthRecordBean baseEntity) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();

        if (baseEntity != null) {
            if (baseEntity.getData() != null) {
                // Replaces the adapter contents, so an empty page clears the list. When getData()
                // is null, the list and all visibilities are left unchanged.
                bsAdapter.setList(baseEntity.getData());
                if (baseEntity.getData().size() > 0) {
                    //有数据
                    ll_nodata.setVisibility(View.GONE);
                    mrv_healthBs.setVisibility(View.VISIBLE);
                    // A short page means there are no more pages: 7 rows hide the button. Exactly
                    // 10 rows keep it visible, and if the next page then comes back empty,
                    // addHealthRecordSuccess hides it.
                    if (baseEntity.getData().size() < pageSize) {
                        //数据不够，不显示查看更多
                        btn_loadMore.setVisibility(View.GONE);
                    } else {
                        //数据够，可以加载更多
                        btn_loadMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    //没数据
                    btn_loadMore.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    mrv_healthBs.setVisibility(View.GONE);
                }
            }
        } else {
            //没数据
            btn_loadMore.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            mrv_healthBs.setVisibility(View.GONE);
        }
    }

    @Override
    public void addHealthRecordSuccess(HealthRecordBean baseEntity) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (baseEntity != null && baseEntity.getData() != null) {
            // Appends to the rows already shown. The list and placeholder visibility are not
            // touched here; only the load-more button changes.
            bsAdapter.addList(baseEntity.getData());
            if (baseEntity.getData().size() > 0) {
                if (baseEntity.getData().size() < pageSize) {
                    //没数据了
                    btn_loadMore.setVisibility(View.GONE);
                } else {
                    //还有数据
                    btn_loadMore.setVisibility(View.VISIBLE);
                }
            } else {
                //没数据了
                btn_loadMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through activityFinish. Every key returns true, so no key event reaches
        // the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            activityFinish();//定义的关闭当前的方法
        }
        return true;
    }
}
