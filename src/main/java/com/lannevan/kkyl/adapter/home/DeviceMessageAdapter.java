/*
 * Shows device messages in a RecyclerView built on BaseRecyclerAdapter. Each row has a time label,
 * an on/off switch icon and either a text body or a voice-play button, chosen by the message type.
 * The ViewHolder binds its views with ButterKnife in reflectionView, and prepareData fills them
 * from the holder's bean. A tap on the switch hands the bean to the CallBack given to setCallBack.
 * A tap on the voice button starts or stops playback through the shared MediaPlayerUtil instance,
 * and its animation follows the player's start and completion callbacks.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.noober.background.view.BLLinearLayout;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.DeviceMsgBean;
import com.lannevan.kkyl.utils.AnimImageViewUtil;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;
import com.lannevan.kkyl.utils.MediaPlayerUtil;
import com.lannevan.kkyl.utils.ToastUtil;
import com.lannevan.kkyl.widget.ExpandableTextView;

public class DeviceMessageAdapter<T extends DeviceMsgBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // The view is inflated with no parent, so the root's XML layout params are not applied;
        // the next line sets full width and content height instead.
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_device_message, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * Null until setCallBack is called; the switch click checks for null before forwarding.
     */
    private CallBack callBack;

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_state)
        ImageView iv_state;
        @BindView(R.id.tv_content)
        ExpandableTextView tv_content;
        @BindView(R.id.ll_voicePlay)
        LinearLayout ll_voicePlay;
        @BindView(R.id.btn_voicePlay)
        BLLinearLayout btn_voicePlay;
        @BindView(R.id.tv_voicePlay)
        TextView tv_voicePlay;
        @BindView(R.id.iv_voicePlay)
        AnimImageViewUtil iv_voicePlay;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void reflectionView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void prepareData() {
            String date = DataFlageUtil.getStringValue(bean.getDate());
            String time = DataFlageUtil.getStringValue(bean.getTime());
            // The three frames are set again on every bind, so a recycled holder always animates
            // with the voice icons.
            iv_voicePlay.setImages(new int[]{R.mipmap.ic_txly_voice_1, R.mipmap.ic_txly_voice_2, R.mipmap.ic_txly_voice_3});
            String frequency = DataFlageUtil.getStringValue(bean.getFrequency());
            // With an empty time the label is just the date; for example, frequency "1" and time
            // "08:00" give "每天 08:00" (daily), and any other frequency with date D gives "D
            // 08:00".
            if (!TextUtils.isEmpty(time)) {
                if ("1".equals(frequency)) {
                    date = "每天 " + time;
                } else {
                    date = date + " " + time;
                }
            }
            tv_time.setText(date);
            String status = DataFlageUtil.getStringValue(bean.getStatus());
            // A missing status counts as "1", so only an explicit "0" shows the open switch; every
            // other value shows the off switch.
            if ("0".equals(TextUtils.isEmpty(status) ? "1" : status)) {
                iv_state.setImageResource(R.mipmap.ic_switch_open);
            } else {
                iv_state.setImageResource(R.mipmap.ic_switch_off);
            }
            // Type "1" shows the text and hides the voice row, and "2" does the opposite; any
            // other type leaves both visibilities as the previous bind set them.
            if ("1".equals(bean.getType())) {
                tv_content.setVisibility(View.VISIBLE);
                ll_voicePlay.setVisibility(View.GONE);
                tv_content.setText(DataFlageUtil.getStringValue(bean.getMessage()));
            } else if ("2".equals(bean.getType())) {
                tv_content.setVisibility(View.GONE);
                ll_voicePlay.setVisibility(View.VISIBLE);

            }
            // The message is captured at bind time, and the same field that holds the text for
            // type "1" is passed as the voice source here.
            String voiceStr = bean.getMessage();
            btn_voicePlay.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    try {
                        // The player is one shared instance, so a tap while any clip is playing
                        // stops that clip and returns without starting this row's clip.
                        if (MediaPlayerUtil.getInstance().isPlaying()) {
                            MediaPlayerUtil.getInstance().stopPlay();
                            return;
                        }
                        if (TextUtils.isEmpty(voiceStr)) {
                            ToastUtil.showMessage(getActivity(), "语音文件异常暂不能播放");
                            return;
                        }
                        // onStart starts the animation and disables this button; onCompleted stops
                        // it, re-enables the button and resets the icon to the last frame.
                        MediaPlayerUtil.getInstance().startPlay(voiceStr, new MediaPlayerUtil.Callback() {
                            @Override
                            public void onCompleted(Boolean b) {
                                iv_voicePlay.stopAnim();
                                btn_voicePlay.setEnabled(true);
                                iv_voicePlay.setImageResource(R.mipmap.ic_txly_voice_3);
                            }

                            @Override
                            public void onStart() {
                                iv_voicePlay.startAnim();
                                btn_voicePlay.setEnabled(false);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The switch only reports the tap; changing the status and redrawing the row are up to
            // the callback.
            iv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.changeStatus(bean);
                    }
                }
            });

        }

        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the screen that owns the list, to act when a row's switch is tapped.
     */
    public interface CallBack {
        void changeStatus(DeviceMsgBean bean);
    }

}
