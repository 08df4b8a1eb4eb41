/*
 * Shows a list of medicine-taking entries, each a checkable row with a name, a time and, when
 * checked, an amount with its unit. Each bind fills the row from its DictBean, sets a default time
 * from keywords in the name when the bean has none, and writes typed amounts back into the list.
 * The adapter changes neither the selection nor the time itself. Both go to the Callback set by
 * setCallback, which has to update the bean and refresh the list before the row shows the change.
 */
package com.lannevan.kkyl.adapter.health;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.main.DictBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;
import com.lannevan.kkyl.utils.DecimalInputTextWatcher;

/**
 * 用药事件适配器
 */
public class MedicineYysjAdapter<T extends DictBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflating with a null parent drops the root's layout params, so the next line gives the
        // row full-width, wrap-height RecyclerView params.
        View view = LayoutInflater.from(context).inflate( R.layout.view_item_health_medicine_yysj, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.ll_selected) LinearLayout ll_selected;
        @BindView(R.id.iv_selected) ImageView iv_selected;
        @BindView(R.id.tv_type) TextView tv_type;
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.ll_number) LinearLayout ll_number;
        @BindView(R.id.et_number) EditText et_number;
        @BindView(R.id.tv_unit) TextView tv_unit;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_type.setText(DataFlageUtil.getStringValue(bean.getName()));
            // An empty or "0" amount is stored as empty so the field starts blank. This also hides
            // the "0" that afterInputChanged stores when the field is cleared.
            if("".equals(bean.getNumber())||"0".equals(bean.getNumber())){
                bean.setNumber("");
            }
            et_number.setText(bean.getNumber());
            tv_unit.setText(bean.getUnit());
            // Only a row without a time gets the keyword default. setTimeByType writes that
            // default into the bean, so later binds of the row take the else branch.
            if(TextUtils.isEmpty(bean.getTime())){
                setTimeByType(DataFlageUtil.getStringValue(bean.getName()),bean,tv_time);
            }else{
                tv_time.setText(DataFlageUtil.getStringValue(bean.getTime()));
            }
            if(bean.getSelect()){
                iv_selected.setImageResource(R.mipmap.ic_checkbox_checked);
                ll_number.setVisibility(View.VISIBLE);
                et_number.setEnabled(true);
            }else{
                iv_selected.setImageResource(R.mipmap.ic_checkbox_normal);
                ll_number.setVisibility(View.GONE);
                et_number.setEnabled(false);
            }
            if(!TextUtils.isEmpty(bean.getUnit())){
                tv_unit.setVisibility(View.VISIBLE);
            }else{
                tv_unit.setVisibility(View.GONE);
            }
            ll_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        callback.doSelected(bean);
                    }
                }
            });
            tv_time.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if(callback!=null){
                        callback.doTime(bean,tv_time);
                    }
                }
            });
            DecimalInputTextWatcher inputWatcher = new DecimalInputTextWatcher(et_number, DecimalInputTextWatcher.Type.decimal, 3);
            inputWatcher.setInputClick(new DecimalInputTextWatcher.InputChangeInterface() {
                @Override
                public void afterInputChanged(String s) {
                    // Empty text or a lone dot is saved as "0". A value with no digits after the
                    // point is then trimmed: "12." splits into ["12"] because split drops trailing
                    // empty strings, so "12" is saved. "12.5" splits into two parts and is kept as
                    // typed.
                    if("".equals(s)||".".equals(s)){
                        s="0";
                    }
                    String[] numberSplit = s.split("\\.");
                    if (numberSplit.length == 1) {
                        s = numberSplit[0];
                    }
                    // The amount goes into the list element at the holder's position, not into
                    // bean.
                    list.get(position).setNumber(s);
                }
            });
            et_number.addTextChangedListener(inputWatcher);
        }

        /**
         * Picks a default time from the first keyword found in the name, checked in the order 晨起,
         * 早晨, 中午, 晚上, 睡前, which give 06:00, 08:00, 11:00, 17:00 and 20:00. A name containing none
         * of them leaves the time unset, and the label then shows whatever
         * DataFlageUtil.getStringValue returns for it.
         */
        private void setTimeByType(String name,final DictBean dictBean,final TextView textView){
            if(name.indexOf("晨起")!=-1){
                dictBean.setTime("06:00");
            }else if(name.indexOf("早晨")!=-1){
                dictBean.setTime("08:00");
            }else if(name.indexOf("中午")!=-1){
                dictBean.setTime("11:00");
            }else if(name.indexOf("晚上")!=-1){
                dictBean.setTime("17:00");
            }else if(name.indexOf("睡前")!=-1){
                dictBean.setTime("20:00");
            }
            textView.setText(DataFlageUtil.getStringValue(dictBean.getTime()));
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {

        }

        @Override
        protected void reflectionView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void initFoot(BaseFootBean footBean) {

        }
    }
    /**
     * May stay null. Every click handler checks it, so taps do nothing until setCallback is
     * called.
     */
    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    /**
     * doSelected gets the tapped row's bean. doTime also gets the time label, so the chosen time
     * can be written into it.
     */
    public interface Callback{
        void doSelected(DictBean dictBean);
        void doTime(DictBean dictBean, TextView textView);
    }
}
