/*
 * Tests the message centre reached from the home dashboard. Each test seeds the signed-in user's
 * messages on the test server (invitations, join applications or plain notices), opens HomeMsgUI
 * from the message entry, and answers or follows the messages. Results are checked in the store's
 * membership rows, in the list rows and in toasts, with a wait after each tap because answers
 * arrive asynchronously. The messages helper opens the screen and waits until the list has rows.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.stubserver.HomeApi;
import com.lannevan.kkyl.ui.home.HomeMsgUI;
import com.lannevan.kkyl.ui.main.HomeUI;

import org.junit.Test;

/** The message centre, with the answers to invitations and to applications to join. */
public class HomeMsgTest extends FamilyFixture {

    @Test
    public void acceptAnInvitationAndApproveOrRejectApplications() {
        JSONObject me = loginAs("13700000411");
        int mine = createFamily(me, "子");
        JSONObject owner = server.login("13700000412");
        int theirs = createFamily(owner, "丑");
        // owner invites me's phone into 丑 through the server, which gives me one invitation
        // message.
        call(owner, "putAddInviteUserData", "familyId", theirs + "", "phone", me.getString("phone"), "name", "表妹");
        JSONObject rejected = server.login("13700000413");
        JSONObject approved = server.login("13700000414");
        synchronized (store()) {
            // as an application through a device of the family (putDeviceApplyData) leaves them for its admin
            HomeApi.addMessage(store(), me.getIntValue("id"), "5", "用户0413申请加入您的家庭", mine).put("applicantUserId", rejected.getIntValue("id"));
            HomeApi.addMessage(store(), me.getIntValue("id"), "5", "用户0414申请加入您的家庭", mine).put("applicantUserId", approved.getIntValue("id"));
        }
        HomeUI home = home();
        waitFor(() -> home.findViewById(R.id.iv_msg).isShown());
        HomeMsgUI messages = messages(home);
        RecyclerView list = messages.findViewById(R.id.xrv_msg);
        // Three rows are expected: the invitation and the two applications.
        assertEquals(3, list.getAdapter().getItemCount());

        // Accepting the invitation makes me a member of 丑 with the invitation join type and hides
        // that row's audit buttons.
        click(row(list, "丑的家").findViewById(R.id.btn_auditTg));
        waitFor(() -> membership(theirs, me) != null);
        assertEquals("邀请加入", membership(theirs, me).getString("joinTypeCn"));
        waitFor(() -> !row(list, "丑的家").findViewById(R.id.ll_audit).isShown());
        assertEquals("提交成功", toast());

        // Approving the application from 0414 adds that user to 子 with the application join type.
        click(row(list, "用户0414").findViewById(R.id.btn_auditTg));
        waitFor(() -> membership(mine, approved) != null);
        assertEquals("申请加入", membership(mine, approved).getString("joinTypeCn"));

        // Rejecting hides the buttons and adds no membership.
        click(row(list, "用户0413").findViewById(R.id.btn_auditJj));
        waitFor(() -> !row(list, "用户0413").findViewById(R.id.ll_audit).isShown());
        assertNull(membership(mine, rejected));
    }

    @Test
    public void messagesComeInPagesOpenTheirLinksAndClearTheDot() {
        JSONObject me = loginAs("13700000421");
        createFamily(me, "通知");
        synchronized (store()) {
            // One type "2" message with empty text carries a link, and sixteen numbered notices
            // follow it, 17 messages in all.
            HomeApi.addMessage(store(), me.getIntValue("id"), "2", "", 0).put("linkUrl", server.host() + "/page/8");
            for (int i = 1; i <= 16; i++) {
                HomeApi.addMessage(store(), me.getIntValue("id"), "1", "第" + i + "条通知", 0);
            }
        }
        HomeUI home = home();
        waitFor(() -> home.findViewById(R.id.iv_msg).isShown());
        HomeMsgUI messages = messages(home);
        RecyclerView list = messages.findViewById(R.id.xrv_msg);
        // The first page holds 15 messages, newest first, so the top row is the sixteenth notice.
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("第16条通知"));

        // Scrolling to the last loaded row and reporting the scroll as idle loads the next page,
        // taking the count from 15 to 17.
        list.scrollToPosition(14);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        list.scrollToPosition(16);
        idle();
        // The link message is the oldest, so it is the last row; tapping its link starts a screen
        // with the URL in the "url" extra.
        View link = row(list, server.host() + "/page/8").findViewById(R.id.tv_linkContent);
        click(link);
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(server.host() + "/page/8", web.getStringExtra("url"));

        // Pausing and resuming home refreshes the unread state, and after the centre has been
        // opened the dot is gone.
        homeController.pause().resume();
        waitFor(() -> !home.findViewById(R.id.iv_msg).isShown());
        assertFalse(home.findViewById(R.id.iv_msg).isShown());
    }

    private HomeMsgUI messages(HomeUI home) {
        // Taps the message entry and waits for the first rows.
        click(home, R.id.ll_msg);
        HomeMsgUI messages = next(home, HomeMsgUI.class);
        RecyclerView list = messages.findViewById(R.id.xrv_msg);
        waitFor(() -> list.getChildCount() > 0);
        return messages;
    }
}
