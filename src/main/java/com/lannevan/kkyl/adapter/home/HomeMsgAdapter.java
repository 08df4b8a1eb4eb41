/*
 * Adapts home-screen message items for a list built on BaseRecyclerAdapter. loadView inflates one
 * item layout per holder, and each ViewHolder gets its fields from ButterKnife in reflectionView.
 * In prepareData the holder shows one of three sections (text, image or link), chosen by the
 * item's type string, and hooks its buttons to the shared CallBack. Clicks reach the screen only
 * through that callback; it is installed by setCallBack, and until then every click does nothing.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lannevan.kkyl.bean.home.HomeMsgBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;
import com.lannevan.kkyl.utils.GlideUtil;

public class HomeMsgAdapter<T extends HomeMsgBean.MsgItemBean> extends BaseRecyclerAdapter<T> {

    private CallBack callBack;

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflating with a null parent drops the root's layout parameters, so the next line sets
        // full-width, wrap-height RecyclerView params explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_home_msg, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so an id follows its row rather than its item when the list
        // shifts.
        return position;
    }

    /**
     * Fields are filled only by reflectionView's ButterKnife call, so prepareData relies on that
     * binding having run; prepareData reads the current item from the inherited bean field.
     */
    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_ico)
        ImageView iv_ico;
        @BindView(R.id.ll_text)
        LinearLayout ll_text;
        @BindView(R.id.tv_tvContent)
        TextView tv_tvContent;
        @BindView(R.id.ll_audit)
        LinearLayout ll_audit;
        @BindView(R.id.btn_auditJj)
        BLTextView btn_auditJj;
        @BindView(R.id.btn_auditTg)
        BLTextView btn_auditTg;
        @BindView(R.id.ll_image)
        LinearLayout ll_image;
        @BindView(R.id.tv_ivContent)
        TextView tv_ivContent;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.btn_imageMore)
        TextView btn_imageMore;
        @BindView(R.id.ll_link)
        LinearLayout ll_link;
        @BindView(R.id.tv_linkContent)
        TextView tv_linkContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_time.setText(DataFlageUtil.getStringValue(bean.getSendDate()));
            // Type codes pick the section: "1", "4" and "5" show text, "3" an image, and "2" a
            // link. Any other value sets no section visibility, so the holder keeps whatever its
            // previous bind left.
            String typeStr = DataFlageUtil.getStringValue(bean.getType());
            if ("1".equals(typeStr) || "4".equals(typeStr) || "5".equals(typeStr)) {
                ll_text.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.GONE);
                ll_link.setVisibility(View.GONE);
                tv_tvContent.setText(DataFlageUtil.getStringValue(bean.getContent()));
                if ("4".equals(typeStr) || "5".equals(typeStr)) {
                    // The audit buttons show only while the result is empty, so an item that has
                    // already been handled hides them. For type "1" ll_audit is hidden.
                    if (TextUtils.isEmpty(bean.getResult())) {
                        ll_audit.setVisibility(View.VISIBLE);
                    } else {
                        ll_audit.setVisibility(View.GONE);
                    }
                } else {
                    ll_audit.setVisibility(View.GONE);
                }
            } else if ("3".equals(typeStr)) {
                ll_text.setVisibility(View.GONE);
                ll_image.setVisibility(View.VISIBLE);
                ll_link.setVisibility(View.GONE);
                tv_ivContent.setText(DataFlageUtil.getStringValue(bean.getContent()));
                // The photo path is passed through DataFlageUtil.getImgUrl with the activity
                // before GlideUtil loads it into iv_cover.
                String urlStr = DataFlageUtil.getStringValue(bean.getPhotoUrl());
                urlStr = DataFlageUtil.getImgUrl(getActivity(), urlStr);
                GlideUtil.getInstance().loadImageCrop(getActivity(), urlStr, iv_cover);
            } else if ("2".equals(typeStr)) {
                ll_text.setVisibility(View.GONE);
                ll_image.setVisibility(View.GONE);
                ll_link.setVisibility(View.VISIBLE);
                String linkStr = DataFlageUtil.getStringValue(bean.getLinkUrl());
                Spanned spanned;
                // Html.fromHtml(String, int) exists from API 24 on; older devices use the
                // one-argument form, and FROM_HTML_MODE_LEGACY keeps the two paths rendering
                // alike.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(linkStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(linkStr);
                }
                tv_linkContent.setText(spanned);
            }

            // Listeners are replaced on every bind and capture this bind's bean and typeStr, so a
            // recycled holder reports the item it now shows. Type "4" goes to doYqjrJj; every
            // other type, including "5", goes to doSqjrJj.
            btn_auditJj.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        if ("4".equals(typeStr)) {
                            callBack.doYqjrJj(bean);
                        } else {
                            callBack.doSqjrJj(bean);
                        }

                    }
                }
            });
            // This button uses the same split as the one above: "4" goes to doYqjrTg, and anything
            // else goes to doSqjrTg.
            btn_auditTg.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        if ("4".equals(typeStr)) {
                            callBack.doYqjrTg(bean);
                        } else {
                            callBack.doSqjrTg(bean);
                        }
                    }
                }
            });
            // The image section's more button and the link text both report through doFindMore, so
            // the callback can tell them apart only by the item.
            btn_imageMore.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.doFindMore(bean);
                    }
                }
            });

            tv_linkContent.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.doFindMore(bean);
                    }
                }
            });
        }

        @Override
        protected void reflectionView(View itemView) {
            // Fills the @BindView fields through HomeMsgAdapter$ViewHolder_ViewBinding; a missing
            // id in the layout throws here.
            ButterKnife.bind(this, itemView);
        }

        /**
         * This holder ignores head and foot beans.
         */
        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }
    }


    /**
     * The screen hosting the list implements this; every method receives the item whose row was
     * clicked.
     */
    public interface CallBack {
        void doYqjrTg(HomeMsgBean.MsgItemBean item);

        void doYqjrJj(HomeMsgBean.MsgItemBean item);

        void doSqjrTg(HomeMsgBean.MsgItemBean item);

        void doSqjrJj(HomeMsgBean.MsgItemBean item);

        void doFindMore(HomeMsgBean.MsgItemBean item);
    }
}
