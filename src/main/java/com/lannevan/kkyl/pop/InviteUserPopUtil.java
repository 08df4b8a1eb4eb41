/*
 * Popup with three buttons, each of which closes it and then notifies a PopCallBack, plus a text
 * line naming the invited user. The constructor inflates and wires the layout, so setInviteUser
 * and setPopCallBack can be called afterwards in either order.
 */
package com.lannevan.kkyl.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;

/**
 * 类名：InviteUserPopUtil
 * 功能描述：接受邀请pop
 */
public class InviteUserPopUtil extends CorePopUtil {

    private PopCallBack popCallBack;
    private TextView inviteUserTv;

    public InviteUserPopUtil(View view, Context context) {
        super(view, context, R.layout.view_pop_invite_user);
        // initLayout must run here, after the parent has inflated mView, so that inviteUserTv is
        // found before setInviteUser is called.
        initLayout(mView, mContext);
    }

    @Override
    public void initLayout(View view, Context context) {
        LinearLayout llPopBg;
        LinearLayout btnCfyqxx;
        LinearLayout btnQxyq;
        LinearLayout btnCancel;
        llPopBg = view.findViewById(R.id.ll_pop_bg);
        btnCfyqxx = view.findViewById(R.id.btn_cfyqxx);
        btnQxyq = view.findViewById(R.id.btn_qxyq);
        inviteUserTv = view.findViewById(R.id.tv_inviteUser);
        btnCancel = view.findViewById(R.id.btn_cancel);
        //背景透明度
        llPopBg.getBackground().setAlpha(80);

        // Each button gets its own listener instance, and all of them route into the same dbClick
        // switch.
        btnQxyq.setOnClickListener(new popItemClick());
        btnCfyqxx.setOnClickListener(new popItemClick());
        btnCancel.setOnClickListener(new popItemClick());
    }

    public void setInviteUser(String inviteUser) {
        // The label prefix is fixed, and the name passes through DataFlageUtil.getStringValue
        // before being appended.
        inviteUserTv.setText("被邀请人：" + DataFlageUtil.getStringValue(inviteUser));
    }

    /**
     * 按钮监听
     */
    private class popItemClick extends DbOnClickListener {
        @Override
        protected void dbClick(View v) {
            // Dispatch is by view id; the popup is dismissed first, a tap with no callback set
            // only closes it, and ids not listed do nothing.
            switch (v.getId()) {
                case R.id.btn_qxyq:
                    dismissPop();
                    if (popCallBack != null) {
                        popCallBack.doQxyq();
                    }
                    break;
                case R.id.btn_cfyqxx:
                    dismissPop();
                    if (popCallBack != null) {
                        popCallBack.doCfyqxx();
                    }
                    break;
                case R.id.btn_cancel:
                    dismissPop();
                    if (popCallBack != null) {
                        popCallBack.popCancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One method for each button: doQxyq for btn_qxyq, doCfyqxx for btn_cfyqxx and popCancel for
     * btn_cancel.
     */
    public interface PopCallBack {
        void doQxyq();

        void doCfyqxx();

        void popCancel();
    }

    public void setPopCallBack(PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

}
