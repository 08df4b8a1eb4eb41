/*
 * Plain RecyclerView adapter that lists device users with radio-style selection and an optional
 * trailing "add" cell. The item count is the list size plus one unless the add cell is hidden, and
 * a position past the end of the list draws the add button. Rows are marked as selected only from
 * selectPos. Taps on a row or on the add cell go to the CallBack, which must update the selection
 * and refresh the list itself.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceUserAddAdapter extends RecyclerView.Adapter<DeviceUserAddAdapter.ViewHolder> {

    private Context mContext;
    private List<DeviceUserBean> dataList;
    private CallBack callBack;
    /**
     * -1 means no row is selected; the index refers to dataList.
     */
    private int selectPos = -1;
    /**
     * false by default, so the add cell is shown unless setAddBtnHide(true) is called.
     */
    private boolean addIsHide = false;

    public DeviceUserAddAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }
    /**
     * Keeps the caller's list reference instead of copying it; it must not be null, because
     * getItemCount calls size() on it.
     */
    public void setList(List<DeviceUserBean> list){
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so call it before setList or refresh the list afterwards.
     */
    public void setAddBtnHide(boolean hide) {
        this.addIsHide = hide;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Also does not notify; the radio icons change only on the next bind.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public int getItemCount() {
        int count=dataList.size();
        // For example, 3 users give 4 items with the add cell at position 3, or 3 items when the
        // add cell is hidden.
        return addIsHide ? dataList.size() : dataList.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_item_device_user_add, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (addIsHide) {//隐藏添加按钮时全部显示数据
            userDataFlage(holder, position);
        } else {//判断是普通标签就显示数据 其它的就显示添加按钮
            // position + 1 > size holds only for position == size, which is the trailing add cell.
            if (position + 1 > dataList.size()) {
                holder.ll_normal.setVisibility(View.GONE);
                holder.btn_add.setVisibility(View.VISIBLE);
            } else {
                userDataFlage(holder, position);
            }
        }
        // The add listener is set on every holder, including data rows where btn_add is hidden, so
        // a recycled holder always has it.
        holder.btn_add.setOnClickListener(new DbOnClickListener() {
            @Override
            protected void dbClick(View v) {
                if (callBack != null) {
                    callBack.doAddUser();
                }
            }
        });

    }

    /**
     * Shows a data row; position is used directly as an index into dataList, so it must be less
     * than its size.
     */
    public void userDataFlage(ViewHolder holder, int position) {
        DeviceUserBean userBean = dataList.get(position);
        holder.ll_normal.setVisibility(View.VISIBLE);
        holder.btn_add.setVisibility(View.GONE);
        holder.tv_name.setText(DataFlageUtil.getStringValue(userBean.getName()));
        // Only the row whose position equals selectPos gets the filled radio icon; every other row
        // gets the empty one.
        if (selectPos == position) {
            holder.iv_selected.setImageResource(R.mipmap.ic_radio_true);
        } else {
            holder.iv_selected.setImageResource(R.mipmap.ic_radio_false);
        }

        // The listener captures the bean and position from bind time and passes both to itemClick.
        holder.ll_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.itemClick(userBean, position);
                }
            }
        });
        holder.ll_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.itemClick(userBean, position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final BLLinearLayout btn_add;
        private final LinearLayout ll_normal;
        private final ImageView iv_selected;

        public ViewHolder(View view) {
            super(view);
            ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
            btn_add = (BLLinearLayout) view.findViewById(R.id.btn_add);
            iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface CallBack {
        void doAddUser();

        void itemClick(DeviceUserBean bean, int pos);

    }

}
