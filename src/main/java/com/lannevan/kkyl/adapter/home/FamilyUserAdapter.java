/*
 * Lists family members in a RecyclerView built on BaseRecyclerAdapter. For each member,
 * prepareData writes the name, adds the remark name in smaller grey text when there is one, and
 * loads a round avatar. A member with a non-zero invite user is shown as a pending invite instead,
 * with a fixed head image and a "waiting to join" label. The admin marker and the settings label
 * appear only for a joined member whose admin flag is 1.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

public class FamilyUserAdapter<T extends FamilyUserBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // The view is inflated with no parent, so full-width, content-height params are set
        // explicitly.
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_family_user, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when rows move.
        return position;
    }


    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.iv_loop)
        ImageView iv_loop;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_set)
        BLTextView tv_set;
        @BindView(R.id.iv_next)
        ImageView iv_next;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void reflectionView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void prepareData() {
            // The name and remark both go through getStringValue before use; the remark decides
            // whether spans are built.
            String useName = DataFlageUtil.getStringValue(bean.getName());
            String remarkName = DataFlageUtil.getStringValue(bean.getRemarkName());
            if (!TextUtils.isEmpty(remarkName)) {
                // The remark is wrapped in parentheses before it is appended, so the span indices
                // below cover the brackets too.
                remarkName="(" + remarkName + ")";
                // For a name of length 3 and the remark "ab", the text becomes name + "(ab)" of
                // length 7; [0,3) is black at 16dp and [3,7) is grey at 13dp, with a normal style
                // on both parts.
                SpannableStringBuilder spannable = new SpannableStringBuilder(useName);
                ForegroundColorSpan nickSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                spannable.setSpan(nickSpan, 0, useName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The second argument true makes the size count in dip rather than pixels.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                spannable.setSpan(sizeSpan, 0, useName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
                spannable.setSpan(styleSpan, 0, useName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(remarkName);
                ForegroundColorSpan remarkSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                spannable.setSpan(remarkSpan, useName.length(), spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(13, true);
                spannable.setSpan(sizeSpan2, useName.length(), spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan2 = new StyleSpan(android.graphics.Typeface.NORMAL);
                spannable.setSpan(styleSpan2, useName.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name.setText(spannable);
            } else {
                tv_name.setText(useName);
            }
            // Zero is treated as a joined member; any other value takes the pending-invite branch
            // below.
            int userId=bean.getInviteUser();
            if (userId == 0) {
                // The stored photo path is turned into a full URL, and ic_user_nophoto is the
                // image used in its place by the loader.
                String imgUrl = DataFlageUtil.getImgUrl(getActivity(), DataFlageUtil.getStringValue(bean.getPhotoUrl()));
                ImageLoaderUtil.getInstance().loadCircleImage(imgUrl, iv_icon, R.mipmap.ic_user_nophoto);
                // Only an admin flag of exactly 1 shows both views; any other value hides them.
                if (1 == bean.getAdminUser()) {
                    // iv_loop is shown here and hidden in the admin-else branch,
                    // so a recycled holder does not keep a previous admin's marker.
                    iv_loop.setVisibility(View.VISIBLE);
                    tv_set.setVisibility(View.VISIBLE);
                } else {
                    iv_loop.setVisibility(View.GONE);
                    tv_set.setVisibility(View.GONE);
                }
            } else {
                // Clearing the bitmap lets the invite head background show, since a recycled
                // holder may still hold a loaded avatar.
                iv_icon.setImageBitmap(null);
                iv_icon.setBackgroundResource(R.mipmap.ic_family_invite_head);
                iv_loop.setVisibility(View.GONE);
                tv_set.setVisibility(View.GONE);
                // This replaces whatever name or spanned text was set above, so pending invites
                // always read "等待加入".
                tv_name.setText("等待加入");

            }

        }

        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }
    }


}
