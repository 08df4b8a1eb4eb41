/*
 * Renders each device as a card in a RecyclerView list: a styled two-line name, a cropped cover
 * image, a battery indicator and a row of operation buttons whose visibility depends on the
 * product type. loadView inflates the card and wraps it in ViewHolder. reflectionView binds the
 * view fields with ButterKnife, and prepareData fills them from the holder's bean. Clicks on the
 * more button and on the six operation buttons are forwarded to the Callback given to setCallback,
 * with the bean the holder shows at the moment of the click.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lannevan.kkyl.bean.home.DeviceListBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;
import com.lannevan.kkyl.utils.GlideUtil;

public class HomeDeviceAdapter<T extends DeviceListBean> extends BaseRecyclerAdapter<T> {

    /**
     * Read inside each click handler, not at bind time, so a callback set after rows are bound
     * still gets their clicks; while it is null, clicks do nothing.
     */
    private Callback callback;

    @Override
    protected BaseViewHolder loadView(Context mContext, int viewType) {
        // A null parent makes the inflater ignore the layout root's XML layout parameters, so the
        // next line supplies them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_home_device, null);
        // Cards fill the list width and wrap their content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Holders are recycled across items, so prepareData must reset every view it touches,
     * including visibilities and listeners.
     */
    protected class ViewHolder extends BaseViewHolder<T> {

        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_cell)
        ImageView iv_cell;
        @BindView(R.id.tv_cell)
        TextView tv_cell;
        @BindView(R.id.btn_more)
        ImageView btn_more;
        /**
         * flageBtnByType shows or hides ll_operate as a whole and each btn_* row separately.
         */
        @BindView(R.id.ll_operate)
        LinearLayout ll_operate;
        @BindView(R.id.btn_yyth)
        LinearLayout btn_yyth;
        @BindView(R.id.tv_yyth)
        TextView tv_yyth;
        @BindView(R.id.btn_spth)
        LinearLayout btn_spth;
        @BindView(R.id.tv_spth)
        TextView tv_spth;
        @BindView(R.id.btn_hjkk)
        LinearLayout btn_hjkk;
        @BindView(R.id.tv_hjkk)
        TextView tv_hjkk;
        @BindView(R.id.btn_txly)
        LinearLayout btn_txly;
        /**
         * tv_txly is the only label text that prepareData changes; it depends on the product type.
         */
        @BindView(R.id.tv_txly)
        TextView tv_txly;
        @BindView(R.id.btn_xzsb)
        LinearLayout btn_xzsb;
        @BindView(R.id.tv_xzsb)
        TextView tv_xzsb;
        @BindView(R.id.btn_ssdw)
        LinearLayout btn_ssdw;
        @BindView(R.id.tv_ssdw)
        TextView tv_ssdw;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void reflectionView(View view) {
            // Fills all the @BindView fields through HomeDeviceAdapter$ViewHolder_ViewBinding,
            // which throws if any id is missing from the card layout.
            ButterKnife.bind(this, view);
        }

        /**
         * Left empty, as is initFoot: header and footer beans get no content from this holder.
         */
        @Override
        protected void initHead(BaseHeadBean headBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }

        @Override
        protected void prepareData() {
            // Every value goes through getStringValue before the TextUtils.isEmpty checks below,
            // so empty values are handled by skipping their segment.
            String memberName = DataFlageUtil.getStringValue(bean.getMemberName());
            String productName = DataFlageUtil.getStringValue(bean.getProductName());
            String position = DataFlageUtil.getStringValue(bean.getPosition());
            String remarkName = DataFlageUtil.getStringValue(bean.getRemarkName());
            //拼接文本
            SpannableStringBuilder sp = new SpannableStringBuilder(memberName);
            // start is the offset where the next segment begins. For example, member name "AB",
            // remark "x" and product "Cam" give spans 0 to 2, then "(x)" at 2 to 5, then the
            // product segment of 5 characters at 5 to 10.
            int start = 0;
            if (!TextUtils.isEmpty(memberName)) {
                // Colour spans use SPAN_INCLUSIVE_INCLUSIVE, so they stretch over every later
                // append; each later segment sets its own colour span on its range.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, start + memberName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(14, true), start, start + memberName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.BOLD), start, start + memberName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + memberName.length();
            }
            // The remark follows the member name in parentheses, in smaller, normal-weight grey
            // text.
            if (!TextUtils.isEmpty(remarkName)) {
                String info = "(" + remarkName + ")";
                sp.append(info);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), start, start + info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(12, true), start, start + info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.NORMAL), start, start + info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + info.length();
            }
            if (!TextUtils.isEmpty(productName)) {
                // The "的" prefix ("of") ends the owner part, and the newline puts the product name
                // on a second line in the same bold 14sp black style as the member name.
                String name = "的\n" + productName;
                sp.append(name);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, start + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(14, true), start, start + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + name.length();
            }
            // The position is the last segment, so start is not advanced afterwards.
            if (!TextUtils.isEmpty(position)) {
                String info = "(" + position + ")";
                sp.append(info);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), start, start + info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(12, true), start, start + info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.NORMAL), start, start + info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_name.setText(sp);
            String photoUrl = DataFlageUtil.getStringValue(bean.getPhotoUrl());
            photoUrl = DataFlageUtil.getImgUrl(HomeDeviceAdapter.this.getActivity(), photoUrl);
            // Uses R.mipmap.ic_home_device_1 as the image resource argument, where the album
            // adapter uses a different one.
            GlideUtil.getInstance().loadImageCrop(HomeDeviceAdapter.this.getActivity(), photoUrl, iv_cover, R.mipmap.ic_home_device_1);

            String electric = DataFlageUtil.getStringValue(bean.getElectric());
            // An empty battery value falls back to the text "未知" ("unknown"), so the first branch
            // below handles it.
            if (TextUtils.isEmpty(electric)) electric = "未知";
            // The order of the checks decides the case: a value containing both "未知" and "%" takes
            // this branch, which passes "100" to flageDeviceCell and shows the text unchanged.
            if (electric.indexOf("未知") != -1) {
                //未知
                DataFlageUtil.flageDeviceCell("100", iv_cell);
                tv_cell.setText(electric);
            } else if (electric.indexOf("%") != -1) {
                //去掉百分号
                electric = electric.replace("%", "");
                DataFlageUtil.flageDeviceCell(electric, iv_cell);
                tv_cell.setText(electric + "%");
            } else if (electric.indexOf("电") != -1) {
                // A value containing "电" passes "-1" to flageDeviceCell and is shown as it is,
                // with no percent sign added.
                DataFlageUtil.flageDeviceCell("-1", iv_cell);
                tv_cell.setText(electric);
            } else {
                // Any other value is treated as a bare number: "45" gives the indicator "45" and
                // the label "45%".
                DataFlageUtil.flageDeviceCell(electric, iv_cell);
                tv_cell.setText(electric + "%");
            }

            // New listeners replace the old ones on every bind. Each reads the holder's bean field
            // when clicked, so a recycled holder reports its current item.
            btn_more.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.findMore(bean);
                }
            });

            btn_yyth.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.doYyth(bean);
                }
            });

            btn_spth.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.doSpth(bean);
                }
            });

            btn_hjkk.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.doHjkk(bean);
                }
            });

            btn_txly.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.doTxly(bean);
                }
            });

            btn_xzsb.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.doXzsb(bean);
                }
            });

            btn_ssdw.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callback != null) callback.doSsdw(bean);
                }
            });

            // The same product type drives both the button visibility and the tv_txly label below.
            String productType = DataFlageUtil.getStringValue(bean.getProductType());
            flageBtnByType(productType,
                    ll_operate,
                    btn_yyth,
                    btn_spth,
                    btn_hjkk,
                    btn_txly,
                    btn_xzsb,
                    btn_ssdw);

            // Only type "6" labels this button "文字留言"; every other type, including empty, gets
            // "提醒留言".
            if ("6".equals(productType)) {
                tv_txly.setText("文字留言");
            } else {
                tv_txly.setText("提醒留言");
            }
        }

        //按产品类型显示操作按钮
        private void flageBtnByType(String productType,
                                    LinearLayout ll_operate,
                                    LinearLayout btn_yyth,
                                    LinearLayout btn_spth,
                                    LinearLayout btn_hjkk,
                                    LinearLayout btn_txly,
                                    LinearLayout btn_xzsb,
                                    LinearLayout btn_ssdw) {
            // Types 1 to 3 and any unknown type hide the whole operation row. Types 4 to 6 set
            // every button explicitly. Type 7 shows the row with every button.
            if ("1".equals(productType)) {
                ll_operate.setVisibility(View.GONE);
            } else if ("2".equals(productType)) {
                ll_operate.setVisibility(View.GONE);
            } else if ("3".equals(productType)) {
                ll_operate.setVisibility(View.GONE);
            } else if ("4".equals(productType)) {
                // Every branch that shows the row sets all six buttons, because a recycled holder
                // may carry visibilities from a previous item of another type.
                ll_operate.setVisibility(View.VISIBLE);
                btn_yyth.setVisibility(View.VISIBLE);
                btn_spth.setVisibility(View.VISIBLE);
                btn_hjkk.setVisibility(View.VISIBLE);
                btn_txly.setVisibility(View.VISIBLE);
                btn_xzsb.setVisibility(View.GONE);
                btn_ssdw.setVisibility(View.GONE);
            } else if ("5".equals(productType)) {
                // Types 5 and 6 show the same buttons; they differ only in the tv_txly label set
                // in prepareData.
                ll_operate.setVisibility(View.VISIBLE);
                btn_yyth.setVisibility(View.VISIBLE);
                btn_spth.setVisibility(View.GONE);
                btn_hjkk.setVisibility(View.GONE);
                btn_txly.setVisibility(View.VISIBLE);
                btn_xzsb.setVisibility(View.VISIBLE);
                btn_ssdw.setVisibility(View.VISIBLE);
            } else if ("6".equals(productType)) {
                ll_operate.setVisibility(View.VISIBLE);
                btn_yyth.setVisibility(View.VISIBLE);
                btn_spth.setVisibility(View.GONE);
                btn_hjkk.setVisibility(View.GONE);
                btn_txly.setVisibility(View.VISIBLE);
                btn_xzsb.setVisibility(View.VISIBLE);
                btn_ssdw.setVisibility(View.VISIBLE);
            } else if ("7".equals(productType)) {
                ll_operate.setVisibility(View.VISIBLE);
                btn_yyth.setVisibility(View.VISIBLE);
                btn_spth.setVisibility(View.VISIBLE);
                btn_hjkk.setVisibility(View.VISIBLE);
                btn_txly.setVisibility(View.VISIBLE);
                btn_xzsb.setVisibility(View.VISIBLE);
                btn_ssdw.setVisibility(View.VISIBLE);
            }else {
                // Buttons keep their previous visibility here, but the hidden row hides them all.
                ll_operate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id, so ids shift whenever items before a
        // position are inserted or removed.
        return position;
    }

    /**
     * Receives clicks from the device cards; each method gets the bean bound to the card that was
     * clicked.
     */
    public interface Callback {
        void doYyth(DeviceListBean bean);

        void doSpth(DeviceListBean bean);

        void doHjkk(DeviceListBean bean);

        void doTxly(DeviceListBean bean);

        void doXzsb(DeviceListBean bean);

        void doSsdw(DeviceListBean bean);

        /**
         * Fired by btn_more, which stays clickable for every product type, unlike the six
         * operation buttons.
         */
        void findMore(DeviceListBean bean);
    }
}
