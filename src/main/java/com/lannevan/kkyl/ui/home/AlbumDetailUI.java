/*
 * Shows the album photos handed over by AlbumMainUI in a swipeable pager, with one
 * AlbumDetailFragment per photo and a "current/total" indicator. A delete request arrives as an
 * AlbumItemBean on the EventBus. It is confirmed in a dialog and sent through AlbumP. On success
 * the photo and its fragment are removed from the two parallel lists behind the adapter, and the
 * indicator is recomputed. A type 3 family error, or a failed delete call, closes this screen and
 * passes the error on: as type 2 when AlbumMainUI opened it, so that screen closes too, or as type
 * 1 otherwise.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperFragmentActivity;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.bean.main.FamilyErrorBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.fragment.home.AlbumDetailFragment;
import com.lannevan.kkyl.presenter.home.AlbumP;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此类描述的是：相册详情UI
 */
public class AlbumDetailUI extends SuperFragmentActivity implements AlbumP.DeleteFace {
    private HackyViewPager mViewPager;
    private TextView tv_indicator;

    /**
     * Zero-based page to open first. It comes from the "selectPos" extra and is replaced by the
     * saved value when the activity is recreated.
     */
    private int selectPos = 0;
    /**
     * Name of the opening screen. Only the value "AlbumMainUI" changes which error type is
     * forwarded.
     */
    private String intentCls = "";
    private MPagerAdapter mPagerAdapter;
    /**
     * Kept index-for-index with photoDatas. The same list object is given to MPagerAdapter, so
     * removing from it changes the adapter's count.
     */
    private ArrayList<Fragment> fragments = null;
    private AlbumP albumP;
    private List<AlbumItemBean> photoDatas=null;//相册数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Guarded so a second call does not register twice; onDestroy unregisters behind the same
        // check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        albumP = new AlbumP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectPos = bundle.getInt("selectPos");
            intentCls=bundle.getString("intentCls");
            photoDatas= bundle.getParcelableArrayList("photos");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
    }

    @Override
    protected void backActivity() {
        finishActivityForResult(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewPager=findViewById(R.id.mViewPager);
        tv_indicator=findViewById(R.id.tv_indicator);

        // With no photos in the extras, no adapter is attached and the indicator is never set, so
        // the pager stays empty.
        if(photoDatas==null||photoDatas.size()<=0){
            return;
        }

        fragments = new ArrayList<>();
        for(int i=0;i<photoDatas.size();i++){
            AlbumItemBean itemBean=photoDatas.get(i);
            fragments.add(AlbumDetailFragment.getInstance(itemBean));
        }

        mPagerAdapter = new MPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);

        // Starts at 1 of N. The listener is added before setCurrentItem, so a non-zero selectPos
        // fires onPageSelected, which corrects the text.
        String indicator = getString(R.string.viewpager_indicator, 1, mViewPager.getAdapter().getCount());
        tv_indicator.setText(indicator);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so page index 2 of five reads "3/5".
                String indicator = getString(R.string.viewpager_indicator, i + 1, mViewPager.getAdapter().getCount());
                tv_indicator.setText(indicator);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A recreated activity reopens the page that was showing, not the one from the intent.
        if(savedInstanceState != null) {
            selectPos = savedInstanceState.getInt("selectPos");
        }

        mViewPager.setCurrentItem(selectPos);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the live page so the restore step in onCreate can use it.
        outState.putInt("selectPos", mViewPager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEventBus(AlbumItemBean itemBean){
        if(itemBean!=null){
            int finalDeletePos=0;
            if(photoDatas.size()>0){
                for(int i=0;i<photoDatas.size();i++){
                    // Finds the photo's position by id so that the index sent to the delete call
                    // lines up with both photoDatas and fragments.
                    if(itemBean.getId()==photoDatas.get(i).getId()){
                        finalDeletePos=i;
                        break;
                    }
                }
            }

            final int deleteIndex = finalDeletePos;
            new ChoiceDialog(activity, "提示", "您确定要删除当前图片吗？", "确定", "取消").setDialogClick(new ChoiceDialog.DialogClickInterface() {
                @Override
                public void doCancel() {
                }

                @Override
                public void doEnter() {
                    // The id is sent as a string, and deleteIndex comes back unchanged as
                    // deletePos in deleteAlbumSuccess.
                    albumP.putDeleteAlbumData(itemBean.getId()+"",deleteIndex);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyIdEventBus(FamilyErrorBean familyErrorBean){
        // Only type 3 is handled here. Types 2 and 1 are meant for the screens below, so
        // re-posting the same bean does not come back to this method.
        if(familyErrorBean!=null&&3==familyErrorBean.getType()){
            finishActivity();
            if("AlbumMainUI".equals(intentCls)){
                familyErrorBean.setType(2);
            }else{
                familyErrorBean.setType(1);
                // Switches MainUI to tab 1 before the error is passed on.
                MainUI.getTabUI().setTab(1);
            }
            EventBus.getDefault().post(familyErrorBean);
        }
    }

    @Override
    public void deleteAlbumSuccess(String result, int deletePos) {
        makeText("删除成功");
        int showFlage=0;
        // With only one photo left the screen just closes. AlbumMainUI reloads on request code 111
        // when the result is RESULT_OK.
        if(1==photoDatas.size()){//最后一张直接返回
            finishActivityForResult(null);
            return;
        }else{
            photoDatas.remove(deletePos);
            fragments.remove(deletePos);
            // Must come after both removals so that count and items agree when the pager rebuilds.
            mPagerAdapter.notifyDataSetChanged();
            // The indicator is 1-based. Deleting the last of five (deletePos 4, size now 4) shows
            // "4/4". Deleting index 2 of five shows "3/4", because the next photo moves into the
            // deleted slot.
            if(deletePos==photoDatas.size()){//最后一张
                if(deletePos==0){
                    showFlage=deletePos+1;
                }else{
                    showFlage=deletePos;
                }
            }else{
                showFlage=deletePos+1;
            }
            String indicator = getString(R.string.viewpager_indicator, showFlage, mViewPager.getAdapter().getCount());
            tv_indicator.setText(indicator);
        }
    }

    /**
     * A failed delete is handled like a type 3 family error: the screen closes and the same
     * forwarding is done with a new bean.
     */
    @Override
    public void deleteAlbumError(String error) {
        finishActivity();
        FamilyErrorBean familyErrorBean=new FamilyErrorBean();
        if("AlbumMainUI".equals(intentCls)){
            familyErrorBean.setType(2);
        }else{
            familyErrorBean.setType(1);
            MainUI.getTabUI().setTab(1);
        }
        EventBus.getDefault().post(familyErrorBean);
    }

    /**
     * Pages are read straight from the shared fragments list. FragmentStatePagerAdapter may
     * destroy off-screen pages and keep their saved state.
     */
    private class MPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = null;

        public MPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the opener the same way backActivity does. True is returned for every
        // key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishActivityForResult(null);
        }
        return true;
    }
}
