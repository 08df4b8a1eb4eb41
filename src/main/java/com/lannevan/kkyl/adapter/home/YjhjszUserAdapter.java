/*
 * Adapts a list of selectable users on BaseRecyclerAdapter, one row per item. loadView inflates
 * the row, and each ViewHolder gets its fields from ButterKnife in reflectionView. prepareData
 * then draws the item's name with an optional remark, its phone, a checkbox image from its
 * selected flag, and either its avatar with admin markers or an invite placeholder. No click
 * handling is set here; the checkbox only mirrors getSelected at bind time.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.noober.background.view.BLTextView;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.YjhjszListBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

public class YjhjszUserAdapter<T extends YjhjszListBean.ItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {

        // A null parent drops the root's params, so the next line restores full width and wrapped
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_yjhjsz_user, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row positions, so they follow the row rather than the item when items move.
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_loop)
        ImageView iv_loop;//管理者
        @BindView(R.id.tv_set)
        BLTextView tv_set;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            String userName = DataFlageUtil.getStringValue(bean.getUserName());
            String remarkName = DataFlageUtil.getStringValue(bean.getRemarkName());
            // Example: userName "abcd" with remark "xy" becomes "abcd(xy)", with indices 0 to 4
            // black at 16dp and 4 to 8 grey #999999 at 13dp. An empty remark shows the plain name.
            if (!TextUtils.isEmpty(remarkName)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(userName);
                String str = "(" + remarkName + ")";

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, userName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(16, true), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(str);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), userName.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(13, true), userName.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.NORMAL), userName.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_name.setText(builder);
            } else {
                tv_name.setText(userName);
            }

            // Both branches set visibility, so a recycled row never keeps its previous item's
            // phone line state.
            if (!TextUtils.isEmpty(bean.getPhone())) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText(bean.getPhone());
            }else {
                tv_phone.setVisibility(View.GONE);
            }

            // The checkbox always gets one of the two images, so it tracks the item's selected
            // flag after recycling.
            if (bean.getSelected()) {
                iv_selected.setImageResource(R.mipmap.ic_checkbox_checked);
            } else {
                iv_selected.setImageResource(R.mipmap.ic_checkbox_normal);
            }

            if (bean.getInviteId() == 0) {
                //非邀请用户显示头像，否则显示邀请默认头像
                String urlStr = DataFlageUtil.getStringValue(bean.getPhotoUrl());
                urlStr = DataFlageUtil.getImgUrl(getActivity(), urlStr);
                ImageLoaderUtil.getInstance().loadCircleImage(urlStr, iv_icon, R.mipmap.ic_user_nophoto);
                // A role name containing 管理 anywhere marks the member as admin; any other role, or
                // an empty one, hides both markers.
                if (DataFlageUtil.getStringValue(bean.getRoleName()).indexOf("管理") != -1) {
                    iv_loop.setVisibility(View.VISIBLE);//管理者
                    tv_set.setVisibility(View.VISIBLE);
                } else {
                    iv_loop.setVisibility(View.GONE);
                    tv_set.setVisibility(View.GONE);
                }
            } else {
                // Clearing the bitmap removes any avatar a recycled row loaded, so the invite
                // background shows through.
                iv_icon.setImageBitmap(null);
                iv_icon.setBackgroundResource(R.mipmap.ic_home_invite_head);
                iv_loop.setVisibility(View.GONE);
                tv_set.setVisibility(View.GONE);
            }
        }

        @Override
        protected void reflectionView(View itemView) {
            // Fills the @BindView fields via YjhjszUserAdapter$ViewHolder_ViewBinding; prepareData
            // needs this to have run first.
            ButterKnife.bind(this, itemView);
        }

        /**
         * This holder does not use head and foot beans.
         */
        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }
    }

}
