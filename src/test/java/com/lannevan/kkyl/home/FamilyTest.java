/*
 * Drives the home tab and the family screens under Robolectric against a local test server, whose
 * data store the tests seed and read directly under the store's lock. Each test signs the app in
 * as one user, sets up families, memberships and messages on the server, then starts HomeUI or a
 * family screen, taps through it and waits for the replies before checking views, toasts, started
 * intents and store rows. Screens opened by a tap are picked up with next and returned from with
 * back, so these calls follow the order in which the app opens its screens. EventBus subscribers
 * are registered only around the checks on the posted family and admin-flag events. The helpers at
 * the end open the family chooser or the management screen and wait until its list or name has
 * loaded.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.stubserver.HomeApi;
import com.lannevan.kkyl.ui.home.FamilyAddUI;
import com.lannevan.kkyl.ui.home.FamilyChoiceUI;
import com.lannevan.kkyl.ui.home.FamilyManageUI;
import com.lannevan.kkyl.ui.home.FamilyUserAddUI;
import com.lannevan.kkyl.ui.home.FamilyUserInfoUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.MWebViewUI;
import com.lannevan.kkyl.ui.mine.HyzxWebUI;
import com.lannevan.kkyl.utils.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The family dashboard, switching, creating, renaming, deleting and leaving families, members and invitations. */
public class FamilyTest extends FamilyFixture {

    @Test
    public void dashboardShowsTheFamilyWithItsAdminFirst() {
        // me is the user the app runs as; owner acts in this test only through server calls such
        // as call(owner, ...).
        JSONObject me = loginAs("13700000261");
        JSONObject owner = server.login("13700000262");
        int family = createFamily(owner, "周");
        join(me, family, owner);
        // Handing the admin role to me is why the dashboard lists me first and why the last admin
        // flag event is TRUE.
        call(owner, "putAdminTransferData", "familyId", family + "", "userId", me.getString("id"));
        // A service end date and one unread type "1" message are written straight into the store
        // under its lock, so the dashboard has an expiry line and a message dot to show.
        synchronized (store()) {
            store().find("family", family).put("serviceEndDate", "2027-06-30");
            HomeApi.addMessage(store(), me.getIntValue("id"), "1", "欢迎加入", family);
        }
        // The collector must be registered before home() starts, or the events posted while the
        // dashboard loads would be missed.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            HomeUI home = home();
            assertEquals("周的家", familyName(home));
            // The admin, marked as self, comes first, then the other member, then an empty entry
            // for the trailing add cell.
            assertEquals("[用户0261(我), 用户0262, ]", memberNames(home).toString());
            // The expiry text and the message dot come from later replies, so they are waited for
            // rather than read at once.
            waitFor(() -> shown(home).contains("2027-06-30到期") && home.findViewById(R.id.iv_msg).isShown());
            assertTrue(shown(home).contains("开通会员，享专属看护服务"));
            assertTrue(home.findViewById(R.id.mXBanner).isShown());
            // Only the last posted event is checked, because it matches the family the dashboard
            // ended up showing.
            assertEquals(family, events.families.get(events.families.size() - 1).getId());
            assertEquals(Boolean.TRUE, events.adminFlags.get(events.adminFlags.size() - 1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void openABannerShowsItsPageAndABannerWithoutLinkOpensNothing() {
        JSONObject me = loginAs("13700000271");
        createFamily(me, "横幅");
        HomeUI home = home();
        // The banner's first child is its pager, and the pager's two children are the two banner
        // pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mXBanner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        int opened = 0;
        // Both pages are tapped but only one carries a link, so exactly one tap starts a screen
        // and opened ends at 1.
        for (int i = 0; i < 2; i++) {
            click(pager.getChildAt(i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (intent != null) {
                opened++;
                // The started intent is run here to check that the linked page opens with its
                // title and with the URL under the test server's host.
                MWebViewUI web = Robolectric.buildActivity(MWebViewUI.class, intent).setup().get();
                assertTrue(shown(web).contains("会员中心"));
                assertEquals(server.host() + "/page/8", shadowOf((android.webkit.WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
            }
        }
        assertEquals(1, opened);
        // Each of the two taps writes one operateLog row for the user, whether or not it had a
        // link, so the count reaches 2.
        waitFor(() -> {
            synchronized (store()) {
                return store().findAll("operateLog", "userId", me.getIntValue("id")).size() == 2;
            }
        });
    }

    @Test
    public void vipCentreOpensTheMembershipPage() {
        createFamily(loginAs("13700000281"), "会员");
        HomeUI home = home();
        // The membership button opens HyzxWebUI on the same page as the linked banner; the loaded
        // URL is waited for rather than read at once.
        click(home, R.id.btn_vipFind);
        HyzxWebUI vip = next(home, HyzxWebUI.class);
        android.webkit.WebView web = vip.findViewById(R.id.mWebView);
        waitFor(() -> (server.host() + "/page/8").equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(shown(vip).contains("会员中心"));
    }

    @Test
    public void switchTheFamilyTheHomeTabShows() {
        JSONObject me = loginAs("13700000291");
        createFamily(me, "甲");
        // The families are created in this order, so the dashboard starts on the first one, 甲.
        int second = createFamily(me, "乙");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            HomeUI home = home();
            assertEquals("甲的家", familyName(home));
            FamilyChoiceUI choice = choice(home);
            // Tapping a row in the chooser selects that family, and the home tab shows it only
            // after the test returns there.
            click(row(choice.findViewById(R.id.mrv_family), "乙"));
            back(home, choice);
            waitFor(() -> familyName(home).equals("乙的家"));
            // The choice is stored under selectedFamily, which is why a freshly started HomeUI
            // shows the same family.
            assertTrue(DataUtil.getStringData("selectedFamily", "").contains("乙"));
            assertEquals(second, events.families.get(events.families.size() - 1).getId());
            // the choice holds on the next start
            assertEquals("乙的家", familyName(home()));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void createAFamilyNeedsAName() {
        JSONObject me = loginAs("13700000301");
        createFamily(me, "甲");
        FamilyChoiceUI choice = choice(home());
        // The chooser's add button opens FamilyAddUI.
        click(choice, R.id.btn_familyAdd);
        FamilyAddUI add = next(choice, FamilyAddUI.class);
        // An empty name is refused with a toast, and the screen stays open.
        click(add, R.id.btn_add);
        assertEquals("家庭名称不能为空", toast());
        ((EditText) add.findViewById(R.id.et_name)).setText(" 丙 ");
        // The name is typed with spaces around it; the result extra and the stored row both show
        // it trimmed to 丙.
        click(add, R.id.btn_add);
        waitFor(() -> add.isFinishing());
        assertEquals("成功添加新的家庭", toast());
        // The result intent hands the new name back to the chooser.
        assertEquals("丙", shadowOf(add).getResultIntent().getStringExtra("addFamilyName"));
        back(choice, add);
        RecyclerView list = choice.findViewById(R.id.mrv_family);
        // The list grows from one row to two once the chooser reloads after the add screen closes.
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(row(list, "丙"));
        synchronized (store()) {
            // Index 1 is the second family this user administers, the one added after 甲.
            assertEquals("丙", store().findAll("family", "adminUserId", me.getIntValue("id")).get(1).getString("name"));
        }
    }

    @Test
    public void renameAFamilyOnlyAsItsAdmin() {
        JSONObject me = loginAs("13700000311");
        // me administers 丁 but is only a member of 己, so the two management screens are expected
        // to differ.
        int mine = createFamily(me, "丁");
        JSONObject owner = server.login("13700000312");
        int theirs = createFamily(owner, "己");
        join(me, theirs, owner);
        FamilyChoiceUI choice = choice(home());
        FamilyManageUI manage = manageFromChoice(choice, "丁");
        ((EditText) manage.findViewById(R.id.et_familyName)).setText("戊");
        // Saving closes the screen; the new name is then checked in the store and, after
        // returning, in the chooser.
        click(manage, R.id.btn_nameSave);
        waitFor(() -> manage.isFinishing());
        assertEquals("名称修改成功", toast());
        synchronized (store()) {
            assertEquals("戊", store().find("family", mine).getString("name"));
        }
        back(choice, manage);
        waitFor(() -> shown(choice).contains("戊"));

        // As a plain member of 己, me finds the name field disabled, save and delete hidden, and
        // only the quit button offered.
        FamilyManageUI member = manageFromChoice(choice, "己");
        assertFalse(member.findViewById(R.id.et_familyName).isEnabled());
        assertFalse(member.findViewById(R.id.btn_nameSave).isShown());
        assertFalse(member.findViewById(R.id.btn_delete).isShown());
        assertTrue(member.findViewById(R.id.btn_quite).isShown());
    }

    @Test
    public void deleteAFamilyByItsKind() {
        // The four families cover the four delete cases: nothing attached, a running service, a
        // device with its wearer, and another member.
        JSONObject me = loginAs("13700000321");
        int plain = createFamily(me, "零");
        int served = createFamily(me, "一");
        int equipped = createFamily(me, "二");
        int shared = createFamily(me, "三");
        JSONObject other = server.login("13700000322");
        join(other, shared, me);
        // The wearer is inserted first because the device's memberId is read from the id the
        // wearer row gets on insert.
        synchronized (store()) {
            store().find("family", served).put("serviceEndDate", "2027-01-01");
            // JSONObject(true) keeps the fields in insertion order.
            JSONObject wearer = new JSONObject(true);
            wearer.put("familyId", equipped);
            wearer.put("name", "老人");
            store().insert("wearer", wearer);
            JSONObject device = new JSONObject(true);
            device.put("imei", "861370000032201");
            device.put("productType", "4");
            device.put("familyId", equipped);
            device.put("memberId", wearer.getIntValue("id"));
            store().insert("device", device);
        }

        // A family with a device is refused; confirming only closes the dialog and the family row
        // stays.
        FamilyManageUI two = manage(equipped, "二");
        click(two, R.id.btn_delete);
        assertTrue(dialogText().contains("请先移除设备及家庭成员后，再删除家庭"));
        confirm("确定");
        assertNotNull(family(equipped));

        // A family with a running service warns that the service will lapse, then deletes on
        // confirm.
        FamilyManageUI one = manage(served, "一");
        click(one, R.id.btn_delete);
        assertTrue(dialogText().contains("康康关爱服务将会失效"));
        confirm("确定");
        waitFor(() -> one.isFinishing());
        assertEquals("该家庭删除成功", toast());
        assertNull(family(served));

        // A family with another member cannot be deleted; confirming leaves it instead, and the
        // remaining member becomes admin with adminUser 1.
        FamilyManageUI three = manage(shared, "三");
        click(three, R.id.btn_delete);
        assertTrue(dialogText().contains("有其他家庭成员的家庭无法删除，您是想退出家庭吗？"));
        confirm("确定");
        waitFor(() -> three.isFinishing());
        assertEquals("家庭退出成功", toast());
        assertNull(membership(shared, me));
        assertEquals(1, membership(shared, other).getIntValue("adminUser"));

        // once its other member is removed, the admin alone is offered deletion, not leaving
        int emptied = createFamily(me, "四");
        join(server.login("13700000323"), emptied, me);
        FamilyManageUI four = manage(emptied, "四");
        RecyclerView fourMembers = four.findViewById(R.id.mrv_familyUser);
        waitFor(() -> texts(fourMembers).contains("用户0323"));
        // Removing the other member from the info screen leaves me alone in 四.
        click(row(fourMembers, "用户0323"));
        FamilyUserInfoUI removed = next(four, FamilyUserInfoUI.class);
        waitFor(() -> removed.findViewById(R.id.btn_familyYccy).isShown());
        click(removed, R.id.btn_familyYccy);
        confirm("确定");
        waitFor(removed::isFinishing);
        // The name field is cleared before going back, so the wait after back can only pass once
        // the screen has reloaded the family.
        TextView fourName = four.findViewById(R.id.et_familyName);
        fourName.setText("");
        back(four, removed);
        waitFor(() -> fourName.getText().length() > 0); // the family's info is in again
        click(four, R.id.btn_delete);
        // With no other member left, the plain delete prompt replaces the leave prompt shown for
        // 三.
        assertTrue(dialogText().contains("您确定要删除该家庭吗？"));
        confirm("确定");
        waitFor(four::isFinishing);
        assertNull(family(emptied));

        // The family with nothing attached deletes after the same plain prompt.
        FamilyManageUI zero = manage(plain, "零");
        click(zero, R.id.btn_delete);
        assertTrue(dialogText().contains("您确定要删除该家庭吗？"));
        confirm("确定");
        waitFor(() -> zero.isFinishing());
        assertNull(family(plain));
        // The result carries homePos back, 0 as manage passed it in.
        assertEquals(0, shadowOf(zero).getResultIntent().getIntExtra("homePos", -1));
    }

    @Test
    public void leaveTheFamilyFromHome() {
        JSONObject me = loginAs("13700000331");
        JSONObject owner = server.login("13700000332");
        int family = createFamily(owner, "庚");
        join(me, family, owner);
        HomeUI home = home();
        assertEquals("庚的家", familyName(home));
        // The dashboard's quit button offers to leave a family in which me is only a member.
        click(home, R.id.btn_familyQuite);
        assertTrue(dialogText().contains("您确定要退出该家庭吗？"));
        confirm("确定");
        // With no family left, the name field shows the no-data placeholder.
        waitFor(() -> familyName(home).equals("暂无家庭数据"));
        assertEquals("家庭退出成功", toast());
        assertNull(membership(family, me));
        // The default "x" tells an absent key from a stored empty string, so this checks that
        // selectedFamily was set to "" rather than removed.
        assertEquals("", DataUtil.getStringData("selectedFamily", "x"));
    }

    @Test
    public void inviteAMemberByNameAndPhone() {
        JSONObject me = loginAs("13700000341");
        int family = createFamily(me, "辛");
        HomeUI home = home();
        // The grid's last child is the add cell, after the member entries.
        RecyclerView grid = members(home);
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ll_add));
        FamilyUserAddUI add = next(home, FamilyUserAddUI.class);
        // The checks run in order: empty name, then empty phone, then the server refusing a phone
        // already in the family (me's own), each shown as a toast; only the server answer needs a
        // wait.
        click(add, R.id.btn_add);
        assertEquals("用户姓名不能为空", toast());
        ((EditText) add.findViewById(R.id.et_userName)).setText("小王");
        click(add, R.id.btn_add);
        assertEquals("用户手机号不能为空", toast());
        ((EditText) add.findViewById(R.id.et_userPhone)).setText("13700000341");
        click(add, R.id.btn_add);
        waitFor(() -> "该用户已是家庭成员".equals(toast()));
        ((EditText) add.findViewById(R.id.et_userPhone)).setText("13700000342");
        click(add, R.id.btn_add);
        waitFor(() -> add.isFinishing());
        assertEquals("邀请成功", toast());
        back(home, add);
        waitFor(() -> memberNames(home).contains("小王"));

        // The invitee has one unread message, the invitation that names the family.
        JSONObject invitee = server.login("13700000342");
        assertEquals("1", call(invitee, "getHomeUnReadData").getString("result"));
        assertTrue(invitationMessage(invitee, family).getString("content").contains("辛的家"));
    }

    @Test
    public void viewAMemberThenCallOrCopyTheNumber() {
        JSONObject me = loginAs("13700000351");
        int family = createFamily(me, "壬");
        JSONObject other = server.login("13700000352");
        join(other, family, me);
        HomeUI home = home();
        // tapMember opens that member's info screen from the dashboard grid.
        tapMember(home, "用户0352");
        FamilyUserInfoUI info = next(home, FamilyUserInfoUI.class);
        waitFor(() -> shown(info).contains("13700000352"));
        // A member who joined by invitation shows role 成员 and join way 邀请加入, and as admin, me is
        // offered transfer and removal.
        assertEquals("成员", ((TextView) info.findViewById(R.id.tv_familySfzt)).getText().toString());
        assertEquals("邀请加入", ((TextView) info.findViewById(R.id.tv_familyJrfs)).getText().toString());
        assertTrue(info.findViewById(R.id.btn_familyZrgly).isShown());
        assertTrue(info.findViewById(R.id.btn_familyYccy).isShown());

        // Copy puts the phone on the system clipboard.
        click(info, R.id.btn_phoneCopy);
        assertEquals("手机号复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13700000352", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Call starts ACTION_DIAL with a tel: URI, which opens the dialer without placing the
        // call.
        click(info, R.id.btn_phoneCall);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000352", dial.getDataString());

        // On its own info screen the user sees the quit button instead of the operate row, and the
        // remark field holds 我.
        tapMember(home, "用户0351");
        FamilyUserInfoUI self = next(home, FamilyUserInfoUI.class);
        waitFor(() -> shown(self).contains("13700000351"));
        assertTrue(self.findViewById(R.id.btn_familyTcjt).isShown());
        assertFalse(self.findViewById(R.id.ll_operate).isShown());
        assertEquals("我", ((TextView) self.findViewById(R.id.et_userRemark)).getText().toString());
    }

    @Test
    public void giveAMemberARemarkName() {
        JSONObject me = loginAs("13700000361");
        int family = createFamily(me, "癸");
        join(server.login("13700000362"), family, me);
        HomeUI home = home();
        tapMember(home, "用户0362");
        FamilyUserInfoUI info = next(home, FamilyUserInfoUI.class);
        waitFor(() -> shown(info).contains("13700000362"));
        ((EditText) info.findViewById(R.id.et_userRemark)).setText("二哥");
        // Saving the remark is confirmed by a toast after the reply.
        click(info, R.id.btn_remarkSave);
        waitFor(() -> "备注信息设置成功".equals(toast()));
        // The back key goes through onKeyDown as a device press would, before the test returns to
        // home.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(home, info);
        // The grid shows the remark in brackets after the member's name.
        waitFor(() -> memberNames(home).contains("用户0362(二哥)"));
    }

    @Test
    public void resendOrCancelAnInvitation() {
        JSONObject me = loginAs("13700000371");
        int family = createFamily(me, "子");
        // The invitation is made directly on the server, so the invitee has one unread message
        // before the app starts.
        call(me, "putAddInviteUserData", "familyId", family + "", "phone", "13700000372", "name", "小李");
        JSONObject invitee = server.login("13700000372");
        assertEquals("1", call(invitee, "getHomeUnReadData").getString("result"));
        HomeUI home = home();
        tapMember(home, "小李");
        FamilyUserInfoUI info = next(home, FamilyUserInfoUI.class);
        // A pending invitee's screen shows the waiting state and the invite note.
        waitFor(() -> shown(info).contains("等待加入"));
        assertTrue(info.findViewById(R.id.tv_invite).isShown());
        // Resending closes the screen and adds a second unread message, taking the count from 1 to
        // 2.
        click(info, R.id.btn_familyCfyq);
        waitFor(() -> info.isFinishing());
        assertEquals("重新邀请提交成功", toast());
        assertEquals("2", call(invitee, "getHomeUnReadData").getString("result"));
        back(home, info);

        tapMember(home, "小李");
        FamilyUserInfoUI again = next(home, FamilyUserInfoUI.class);
        waitFor(() -> again.findViewById(R.id.btn_familyQxyq).isShown());
        click(again, R.id.btn_familyQxyq);
        confirm("确定");
        waitFor(() -> again.isFinishing());
        assertEquals("取消邀请提交成功", toast());
        // After the cancel, the invitee's late answer to the earlier message gets the
        // expired-invitation reply and creates no membership.
        JSONObject late = callFor(invitee, "putYqjrFamilyAudit", "msgId", invitationMessage(invitee, family).getString("id"), "result", "2");
        assertEquals("该邀请已失效", late.getString("msg"));
        assertNull(membership(family, invitee));
        back(home, again);
        // The cancelled invitee drops out of the grid.
        waitFor(() -> !memberNames(home).contains("小李"));
    }

    @Test
    public void removeAMemberOnlyAsAdmin() {
        JSONObject me = loginAs("13700000381");
        int family = createFamily(me, "丑");
        JSONObject other = server.login("13700000382");
        join(other, family, me);
        HomeUI home = home();
        tapMember(home, "用户0382");
        FamilyUserInfoUI info = next(home, FamilyUserInfoUI.class);
        // The remove button shows only once the member's info has loaded.
        waitFor(() -> info.findViewById(R.id.btn_familyYccy).isShown());
        click(info, R.id.btn_familyYccy);
        confirm("确定");
        waitFor(() -> info.isFinishing());
        assertEquals("移除家庭成员成功", toast());
        assertNull(membership(family, other));
        back(home, info);
        // Two entries remain: me and the trailing add cell.
        waitFor(() -> memberNames(home).size() == 2);

        // a member who is not the admin sees neither transfer nor remove on another member
        int theirs = createFamily(other, "寅");
        join(me, theirs, other);
        // The extras are set by hand to open the owner of 寅 as me sees them, with adminUserFlage
        // false because me is not that family's admin.
        Bundle bundle = new Bundle();
        bundle.putString("familyId", theirs + "");
        bundle.putString("userId", other.getString("id"));
        bundle.putBoolean("adminUserFlage", false);
        bundle.putInt("inviteUser", 0);
        bundle.putString("inviteId", "0");
        FamilyUserInfoUI seen = Robolectric.buildActivity(FamilyUserInfoUI.class,
                new Intent(home, FamilyUserInfoUI.class).putExtras(bundle)).setup().get();
        // The operate row shows, but without the transfer or remove buttons.
        waitFor(() -> seen.findViewById(R.id.ll_operate).isShown());
        assertFalse(seen.findViewById(R.id.btn_familyZrgly).isShown());
        assertFalse(seen.findViewById(R.id.btn_familyYccy).isShown());
    }

    @Test
    public void transferTheAdminRole() {
        JSONObject me = loginAs("13700000391");
        int family = createFamily(me, "卯");
        JSONObject other = server.login("13700000392");
        join(other, family, me);
        HomeUI home = home();
        tapMember(home, "用户0392");
        FamilyUserInfoUI info = next(home, FamilyUserInfoUI.class);
        // Transfer swaps adminUser between the two memberships, from me to the other user.
        waitFor(() -> info.findViewById(R.id.btn_familyZrgly).isShown());
        click(info, R.id.btn_familyZrgly);
        confirm("确定");
        waitFor(() -> info.isFinishing());
        assertEquals("家庭管理员转让成功", toast());
        assertEquals(1, membership(family, other).getIntValue("adminUser"));
        assertEquals(0, membership(family, me).getIntValue("adminUser"));
        // The collector is registered only now, to catch the events posted when home reloads after
        // the transfer.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            back(home, info);
            // The new admin is listed first, and the last admin flag posted for me is FALSE.
            waitFor(() -> memberNames(home).get(0).equals("用户0392"));
            assertEquals(Boolean.FALSE, events.adminFlags.get(events.adminFlags.size() - 1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    private FamilyChoiceUI choice(HomeUI home) {
        // Opens the chooser from the dashboard and waits until at least one family row is shown.
        click(home, R.id.ll_familyChange);
        FamilyChoiceUI choice = next(home, FamilyChoiceUI.class);
        waitFor(() -> ((RecyclerView) choice.findViewById(R.id.mrv_family)).getChildCount() > 0);
        return choice;
    }

    private FamilyManageUI manageFromChoice(FamilyChoiceUI choice, String name) {
        // Taps the edit button in the named row and waits until the name field is filled.
        click(row(choice.findViewById(R.id.mrv_family), name).findViewById(R.id.btn_edit));
        FamilyManageUI manage = next(choice, FamilyManageUI.class);
        waitFor(() -> ((TextView) manage.findViewById(R.id.et_familyName)).getText().length() > 0);
        return manage;
    }

    /** The family's management screen, started as FamilyChoiceUI starts it, once the family's info is in. */
    private FamilyManageUI manage(int familyId, String name) {
        // Only the id and name are set on the bean, and the rest of the family's info arrives
        // later, which the wait below covers.
        FamilyListBean bean = new FamilyListBean();
        bean.setId(familyId);
        bean.setName(name);
        Bundle bundle = new Bundle();
        // deleteAFamilyByItsKind expects this homePos back in the result.
        bundle.putInt("homePos", 0);
        bundle.putSerializable("familyBean", bean);
        FamilyManageUI manage = Robolectric.buildActivity(FamilyManageUI.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyManageUI.class).putExtras(bundle)).setup().get();
        waitFor(() -> ((TextView) manage.findViewById(R.id.et_familyName)).getText().length() > 0);
        return manage;
    }

    private JSONObject family(int id) {
        // Reads under the store's lock like every other store access in these tests; returns null
        // once the family is deleted.
        synchronized (store()) {
            return store().find("family", id);
        }
    }
}
