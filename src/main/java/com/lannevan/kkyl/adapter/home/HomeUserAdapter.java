/*
 * Shows the home screen's family members as a list of rows followed by one extra add tile.
 * dataList and userIdStr are set from outside through setList and setUserId, and each of these
 * redraws every row. onBindViewHolder then draws either the add tile or one member with a styled
 * name, an avatar and admin markers. Taps on an avatar or on the add tile go only to the CallBack
 * from setCallBack, and they are dropped while it is null.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeUserAdapter extends RecyclerView.Adapter<HomeUserAdapter.ViewHolder> {

    private Context mContext;
    private CallBack callBack;
    private List<FamilyUserBean> dataList;

    /**
     * The current user's id, compared as text against each member's id to label that member. It
     * must stay non-null, because bind calls equals on it.
     */
    private String userIdStr = "";

    public HomeUserAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    public void setList(List<FamilyUserBean> list) {
        // The list is kept by reference, not copied. It must be non-null, since getItemCount calls
        // size on it.
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setUserId(String userId) {
        this.userIdStr = userId;
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        // Returns one row more than there are members. With 3 members the count is 4: rows 0 to 2
        // are members and row 3 is the add tile. An empty list still shows the tile.
        return dataList.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout root's params, so the next lines give the row full width
        // and wrapped height.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_item_home_user, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This equals position >= dataList.size(), which holds only for the last row.
        if (position + 1 > dataList.size()) {
            holder.ll_normal.setVisibility(View.GONE);
            holder.ll_add.setVisibility(View.VISIBLE);
            holder.ll_add.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.doAddUser();
                    }
                }
            });
        } else {
            FamilyUserBean familyUserBean = dataList.get(position);
            holder.ll_add.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.VISIBLE);

            String showNameStr = DataFlageUtil.getStringValue(familyUserBean.getName());
            String redrik = DataFlageUtil.getStringValue(familyUserBean.getRemarkName());
            // A member who has a name, whose id as text matches userIdStr and who has no remark
            // gets the literal 我 in the remark slot.
            if (!TextUtils.isEmpty(showNameStr) && userIdStr.equals(familyUserBean.getId() + "") && TextUtils.isEmpty(redrik)) {
                redrik = "我";
            }
            // Example: name "abcd" with remark "xy" gives "abcd(xy)". Indices 0 to 4 get black
            // 14dp text and 4 to 8 get grey #555555 12dp text, all at normal weight.
            if (!TextUtils.isEmpty(redrik)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(showNameStr);
                String str = "(" + redrik + ")";

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, showNameStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(14, true), 0, showNameStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, showNameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(str);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), showNameStr.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(12, true), showNameStr.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.NORMAL), showNameStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tv_name.setText(builder);
            } else {
                holder.tv_name.setText(showNameStr);
            }
            if (familyUserBean.getInviteUser() == 0) {
                //非邀请用户显示头像，否则显示邀请默认头像
                String urlStr = DataFlageUtil.getStringValue(familyUserBean.getPhotoUrl());
                urlStr = DataFlageUtil.getImgUrl(mContext, urlStr);
                ImageLoaderUtil.getInstance().loadCircleImage(urlStr, holder.iv_icon, R.mipmap.ic_user_nophoto);
                if (1 == familyUserBean.getAdminUser()) {
                    // iv_loop is shown here and hidden for a non-admin below, so a recycled holder
                    // does not keep it.
                    holder.iv_loop.setVisibility(View.VISIBLE);//1管理者
                    holder.tv_set.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_loop.setVisibility(View.GONE);
                    holder.tv_set.setVisibility(View.GONE);
                }
            } else {
                // Clearing the bitmap removes any avatar left by a recycled holder, so the invite
                // background shows.
                holder.iv_icon.setImageBitmap(null);
                holder.iv_icon.setBackgroundResource(R.mipmap.ic_home_invite_head);
                holder.iv_loop.setVisibility(View.GONE);
                holder.tv_set.setVisibility(View.GONE);
            }
            // The listener is set on every bind and captures this row's member, so a recycled
            // holder reports the member it now shows.
            holder.iv_icon.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.itemClick(familyUserBean);
                    }
                }
            });
        }
    }

    /**
     * The host screen implements this: itemClick handles an avatar tap and doAddUser handles the
     * add tile.
     */
    public interface CallBack {

        void itemClick(FamilyUserBean item);

        void doAddUser();
    }

    /**
     * Caches the six views once per holder. ll_normal and ll_add are toggled so each row shows
     * only one of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
        private LinearLayout ll_normal;
        private ImageView iv_loop;
        private LinearLayout ll_add;
        private BLTextView tv_set;

        public ViewHolder(View view) {
            super(view);
            ll_normal = view.findViewById(R.id.ll_normal);
            ll_add = view.findViewById(R.id.ll_add);
            iv_icon = view.findViewById(R.id.iv_icon);
            iv_loop = view.findViewById(R.id.iv_loop);
            tv_set = view.findViewById(R.id.tv_set);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
