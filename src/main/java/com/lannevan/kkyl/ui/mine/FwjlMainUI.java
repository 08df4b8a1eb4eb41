/*
 * Shows service records as four tabs over a pager of four FwjlMainFragment pages. The starting tab
 * comes from the int extra "changeType", which defaults to 0. A tab click restyles the four labels
 * and underlines and moves the pager to that index, so changeType, the tab styling and the visible
 * page stay in step. The pages are built in initFragment before flageTabMenu highlights the
 * starting tab, and codeLogic also records one operation log through LogP. initData must run
 * before codeLogic, because codeLogic uses logP and changeType.
 */
package com.lannevan.kkyl.ui.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperFragmentActivity;
import com.lannevan.kkyl.fragment.mine.FwjlMainFragment;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

public class FwjlMainUI  extends SuperFragmentActivity implements LogP.OperateFace{
    @BindView(R.id.tv_typeOne)
    TextView tv_typeOne;
    @BindView(R.id.vw_typeOne)
    View vw_typeOne;
    @BindView(R.id.tv_typeTwo)
    TextView tv_typeTwo;
    @BindView(R.id.vw_typeTwo)
    View vw_typeTwo;
    @BindView(R.id.tv_typeThree)
    TextView tv_typeThree;
    @BindView(R.id.vw_typeThree)
    View vw_typeThree;
    @BindView(R.id.tv_typeFour)
    TextView tv_typeFour;
    @BindView(R.id.vw_typeFour)
    View vw_typeFour;
    @BindView(R.id.mViewPager)
    ViewPagerUtil mViewPager;



    private LogP logP;

    /**
     * Tab and page index, 0 to 3. A value outside that range highlights no tab in flageTabMenu and
     * is still passed unchanged to setCurrentItem.
     */
    private int changeType=0;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fwjl_main;
    }
    @Override
    protected void initData() {
        super.initData();

        logP = new LogP(this,activity);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // getInt returns 0 when the key is absent, which selects the first tab.
            changeType = bundle.getInt("changeType");
        }
    }
    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();

        // The adapter must be set before flageTabMenu, and initFragment also moves the pager to
        // changeType after setting it.
        initFragment();
        flageTabMenu();

        setTitle("服务记录");

        //操作记录
        logP.addAppOperateLog("4", "9");

    }

    @OnClick({R.id.tv_typeOne,R.id.tv_typeTwo,R.id.tv_typeThree,R.id.tv_typeFour})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        // Each case passes the clicked label and underline first, then the other three, and uses
        // the matching index for the pager.
        switch (view.getId()) {
            case R.id.tv_typeOne:
                setTabSelectData(tv_typeOne,tv_typeTwo,tv_typeThree,tv_typeFour,vw_typeOne,vw_typeTwo,vw_typeThree,vw_typeFour);
                changeType=0;
                mViewPager.setCurrentItem(changeType);
                break;
            case R.id.tv_typeTwo:
                setTabSelectData(tv_typeTwo,tv_typeOne,tv_typeThree,tv_typeFour,vw_typeTwo,vw_typeOne,vw_typeThree,vw_typeFour);
                changeType=1;
                mViewPager.setCurrentItem(changeType);

                break;
            case R.id.tv_typeThree:
                setTabSelectData(tv_typeThree,tv_typeOne,tv_typeTwo,tv_typeFour,vw_typeThree,vw_typeOne,vw_typeTwo,vw_typeFour);
                changeType=2;
                mViewPager.setCurrentItem(changeType);

                break;
            case R.id.tv_typeFour:
                setTabSelectData(tv_typeFour,tv_typeOne,tv_typeTwo,tv_typeThree,vw_typeFour,vw_typeOne,vw_typeTwo,vw_typeThree);
                changeType=3;
                mViewPager.setCurrentItem(changeType);

                break;
        }
    }



    private void initFragment(){
        // The argument order differs from the tab order: tab 0 gets "1", tab 1 gets "3", tab 2
        // gets "4" and tab 3 gets "2". For example, changeType 2 shows the page created with "4".
        mFragments.add(FwjlMainFragment.getInstance("1"));
        mFragments.add(FwjlMainFragment.getInstance("3"));
        mFragments.add(FwjlMainFragment.getInstance("4"));
        mFragments.add(FwjlMainFragment.getInstance("2"));

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page is kept alive while switching tabs
        // instead of being recreated.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setCanScroll(false);
        mViewPager.setCurrentItem(changeType);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new measure and layout pass each time a page becomes selected.
                mViewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void flageTabMenu(){
        if(changeType == 0){
            setTabSelectData(tv_typeOne,tv_typeTwo,tv_typeThree,tv_typeFour,vw_typeOne,vw_typeTwo,vw_typeThree,vw_typeFour);
        }else if(1 == changeType){
            setTabSelectData(tv_typeTwo,tv_typeOne,tv_typeThree,tv_typeFour,vw_typeTwo,vw_typeOne,vw_typeThree,vw_typeFour);
        }else if(2 == changeType){
            setTabSelectData(tv_typeThree,tv_typeOne,tv_typeTwo,tv_typeFour,vw_typeThree,vw_typeOne,vw_typeTwo,vw_typeFour);
        }else if(3 == changeType){
            setTabSelectData(tv_typeFour,tv_typeOne,tv_typeTwo,tv_typeThree,vw_typeFour,vw_typeOne,vw_typeTwo,vw_typeThree);
        }
    }
    /**
     * Pairs are positional: the first TextView and first View are styled as selected (bold, black,
     * size 15, underline visible), and the other three as unselected (normal, color333333, size
     * 13, underline gone). A caller that mismatches a label and its underline highlights the wrong
     * underline.
     */
    private void setTabSelectData(TextView selectTv,TextView otherTv1,TextView otherTv2,TextView otherTv3,View selectVw,View otherVw1,View otherVw2,View otherVw3){
        selectTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        otherTv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        otherTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        otherTv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


        selectTv.setTextColor(getResources().getColor(R.color.black));
        otherTv1.setTextColor(getResources().getColor(R.color.color333333));
        otherTv2.setTextColor(getResources().getColor(R.color.color333333));
        otherTv3.setTextColor(getResources().getColor(R.color.color333333));

        selectTv.setTextSize(15);
        otherTv1.setTextSize(13);
        otherTv2.setTextSize(13);
        otherTv3.setTextSize(13);

        selectVw.setVisibility(View.VISIBLE);
        otherVw1.setVisibility(View.GONE);
        otherVw2.setVisibility(View.GONE);
        otherVw3.setVisibility(View.GONE);

    }



    /**
     * Pager adapter over a fixed list of fragments.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Keeps the caller's list itself, mFragments, and replaces the empty list created at
            // declaration, so changes to mFragments appear in getCount and getItem.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty, so the superclass step that removes a page's fragment is skipped and each
         * fragment stays in the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed whenever notifyDataSetChanged is called,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null keeps no saved state for the pager's pages.
            return null;
        }
    }

    /**
     * The back key finishes through activityFinish. Returning true for every key consumes all
     * other keys as well.
     */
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
