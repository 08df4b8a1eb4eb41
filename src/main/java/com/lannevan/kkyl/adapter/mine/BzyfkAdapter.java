/*
 * Shows a list of BzyfkDictBean entries as collapsible rows. Each row shows a title, and when the
 * bean's isShow flag is set it also shows an HTML body with a down arrow; otherwise it shows only
 * a right arrow. The base adapter calls loadView to inflate a row, the holder binds its views in
 * reflectionView, and prepareData fills them from the holder's current bean. The open or closed
 * state is read only from the bean, so changing a row means changing the flag and rebinding that
 * item.
 */
package com.lannevan.kkyl.adapter.mine;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.mine.BzyfkDictBean;
import com.lannevan.kkyl.utils.DataFlageUtil;

public class BzyfkAdapter<T extends BzyfkDictBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.view_item_bzyfk,null);
        // Inflating with a null parent leaves the view without layout params, so full-width,
        // content-height params are set here to make the row span the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item keeps its id only while nothing is inserted or removed
        // ahead of it.
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T>{

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_ico)
        ImageView iv_ico;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void reflectionView(View itemView) {
            // Sets tv_name, iv_ico and tv_content through the binding class; prepareData relies on
            // these fields being set.
            ButterKnife.bind(this,itemView);
        }

        @Override
        protected void initHead(BaseHeadBean head) {

        }

        @Override
        protected void initFoot(BaseFootBean foot) {

        }

        @Override
        protected void prepareData() {
            tv_name.setText(bean.getTitle());
            // The open branch swaps the arrow and shows the parsed body; the closed branch hides
            // the body with GONE so it takes no space, and leaves its old text in place.
            if(bean.getIsShow()){//显示
                tv_content.setVisibility(View.VISIBLE);
                iv_ico.setImageResource(R.mipmap.ic_arrow_down_black);
                String content= DataFlageUtil.getStringValue(bean.getText());
                Spanned spanned;
                // From API 24 the flag-taking fromHtml is used with legacy mode, which keeps the
                // older parsing behaviour; earlier devices only have the one-argument form.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                    spanned= Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                }else{
                    spanned=Html.fromHtml(content);
                }
                tv_content.setText(spanned);
            }else{
                tv_content.setVisibility(View.GONE);
                iv_ico.setImageResource(R.mipmap.ic_arrow_right_black);
            }
        }
    }
}
