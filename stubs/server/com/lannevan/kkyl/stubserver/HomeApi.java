// Stand-in of the app's backend: the Home tab's family, member, invitation, message and banner endpoints (HomeNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables: family {id, name, adminUserId, serviceEndDate, createDate}; familyMember {id, familyId,
 * userId, adminUser 0/1, urgentUser 0/1, joinTypeCn, joinDate}; invite {id, familyId, phone, name,
 * inviteUserId (who invited), createDate, delivered}; remark {id, userId (who gives it), targetId
 * (a user id, or an invitation id for a pending invitee: the app sends both as "userId"), remarkName};
 * message (see {@link #addMessage}).
 */
public class HomeApi {

    /**
     * Adds a message for a user to the table "message" and returns the row; the caller puts the
     * reference fields on it. Other areas call it too: a join application (putDeviceApplyData)
     * adds type "5" for the family's admin and puts "applicantUserId" (and "imei") on it; putSqjrFamilyAudit then
     * approves or rejects it. Row shape: the wire names of HomeMsgBean.MsgItemBean (id, type,
     * sendDate, content, result, photoUrl, linkUrl) + recipientUserId + read (false until listed by
     * getHomeMsgList) + familyId + the reference: type "4" inviteId, type "5" applicantUserId.
     * type: "1" text, "2" link, "3" image, "4" invitation, "5" application.
     */
    public static JSONObject addMessage(Store store, int recipientUserId, String type, String content, int familyId) {
        JSONObject message = new JSONObject(true);
        message.put("recipientUserId", recipientUserId);
        message.put("type", type);
        message.put("sendDate", Store.now());
        message.put("content", content);
        message.put("result", "");
        message.put("photoUrl", "");
        message.put("linkUrl", "");
        message.put("read", false);
        message.put("familyId", familyId);
        return store.insert("message", message);
    }

    static void register(Api api) {
        api.register("getBannerByType", HomeApi::banners);
        api.register("getFamilyList", HomeApi::familyList);
        api.register("getFamilyInfoDate", HomeApi::familyInfo);
        api.register("putAddFamilyData", HomeApi::addFamily);
        api.register("putEditFamilyData", HomeApi::editFamily);
        api.register("getFamilyAllMember", HomeApi::allMembers);
        api.register("putDeleteFamilyData", HomeApi::deleteFamily);
        api.register("putQuiteFamilyData", HomeApi::quitFamily);
        api.register("putAdminTransferData", HomeApi::transferAdmin);
        api.register("getFamilyUserInfo", HomeApi::memberInfo);
        api.register("getInviteUserInfo", HomeApi::inviteInfo);
        api.register("changeFamilyUserRemark", HomeApi::remark);
        api.register("putAddInviteUserData", HomeApi::invite);
        api.register("putCancelInviteUserData", HomeApi::cancelInvite);
        api.register("putSetUrgentUserData", HomeApi::urgent);
        api.register("putRemoveUserData", HomeApi::removeMember);
        api.register("getHomeUnReadData", HomeApi::unread);
        api.register("getHomeMsgList", HomeApi::messages);
        api.register("putSqjrFamilyAudit", HomeApi::auditApplication);
        api.register("putYqjrFamilyAudit", HomeApi::auditInvitation);
    }

    /** The banners of a type, as [{id, url, redir, title}]. */
    private static Object banners(Api.Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject banner : c.store.findAll("banner", "type", c.param("type"))) {
            JSONObject item = new JSONObject(true);
            item.put("id", banner.get("id"));
            item.put("url", banner.getString("url"));
            item.put("redir", banner.getString("redir"));
            item.put("title", banner.getString("title"));
            list.add(item);
        }
        return list;
    }

    /** The user's families, in the order joined. */
    private static Object familyList(Api.Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject member : c.store.findAll("familyMember", "userId", c.userId())) {
            JSONObject family = c.store.find("family", member.get("familyId"));
            if (family != null) {
                list.add(familyBean(c.store, family));
            }
        }
        return list;
    }

    /** One family with its counts (memberNum = wearers, equipmentNum = devices) and service end date. */
    private static Object familyInfo(Api.Call c) {
        return familyBean(c.store, family(c, c.param("familyId")));
    }

    /** Creates a family; the caller becomes its admin. */
    private static Object addFamily(Api.Call c) {
        JSONObject family = new JSONObject(true);
        family.put("name", c.param("name"));
        family.put("adminUserId", c.userId());
        family.put("serviceEndDate", "");
        family.put("createDate", Store.now());
        c.store.insert("family", family);
        addMember(c.store, family.getIntValue("id"), c.userId(), 1, "创建家庭");
        return "";
    }

    /** Renames a family (admin). */
    private static Object editFamily(Api.Call c) {
        JSONObject family = family(c, c.param("id"));
        admin(c, family);
        family.put("name", c.param("name"));
        return "";
    }

    /** Members (with the caller's remarks) and pending invitations of a family. */
    private static Object allMembers(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        JSONArray users = new JSONArray();
        for (JSONObject member : c.store.findAll("familyMember", "familyId", family.get("id"))) {
            JSONObject user = c.store.find("user", member.get("userId"));
            JSONObject item = new JSONObject(true);
            item.put("id", user.getIntValue("id"));
            item.put("name", user.getString("userName"));
            item.put("remarkName", remarkName(c, user.get("id")));
            item.put("phone", user.getString("phone"));
            item.put("photoUrl", user.getString("photoUrl"));
            item.put("adminUser", member.getIntValue("adminUser"));
            item.put("urgentUser", member.getIntValue("urgentUser"));
            item.put("inviteUser", 0);
            users.add(item);
        }
        JSONArray invites = new JSONArray();
        for (JSONObject invite : c.store.findAll("invite", "familyId", family.get("id"))) {
            JSONObject invitee = c.store.userByPhone(invite.getString("phone"));
            JSONObject item = new JSONObject(true);
            item.put("id", invite.getIntValue("id"));
            item.put("name", invite.getString("name"));
            item.put("phone", invite.getString("phone"));
            item.put("userId", invitee == null ? 0 : invitee.getIntValue("id"));
            invites.add(item);
        }
        JSONObject all = new JSONObject(true);
        all.put("familyUser", users);
        all.put("inviteUser", invites);
        return all;
    }

    /** The admin deletes a family that has no other member and no device. */
    private static Object deleteFamily(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        admin(c, family);
        if (c.store.findAll("familyMember", "familyId", family.get("id")).size() > 1) {
            throw Api.fail("有其他家庭成员的家庭无法删除");
        }
        if (!c.store.findAll("device", "familyId", family.get("id")).isEmpty()) {
            throw Api.fail("请先移除设备及家庭成员后，再删除家庭");
        }
        removeFamily(c.store, family);
        return "";
    }

    /**
     * The caller leaves a family. An admin who leaves hands the role to the member who joined
     * next; when the last member leaves, the family goes.
     */
    private static Object quitFamily(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        JSONObject me = member(c, family);
        c.store.delete("familyMember", me.get("id"));
        List<JSONObject> rest = c.store.findAll("familyMember", "familyId", family.get("id"));
        if (rest.isEmpty()) {
            removeFamily(c.store, family);
        } else if (me.getIntValue("adminUser") == 1) {
            rest.get(0).put("adminUser", 1);
            family.put("adminUserId", rest.get(0).getIntValue("userId"));
        }
        return "";
    }

    /** The admin hands the role to another member. */
    private static Object transferAdmin(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        JSONObject me = admin(c, family);
        JSONObject target = memberOf(c.store, family, c.param("userId"));
        if (target == null) {
            throw Api.fail("该用户不是家庭成员");
        }
        me.put("adminUser", 0);
        target.put("adminUser", 1);
        family.put("adminUserId", target.getIntValue("userId"));
        return "";
    }

    /** A member's details as the caller sees them. */
    private static Object memberInfo(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        member(c, family);
        JSONObject member = memberOf(c.store, family, c.param("id"));
        if (member == null) {
            throw Api.fail("该用户不是家庭成员");
        }
        JSONObject user = c.store.find("user", member.get("userId"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", user.getIntValue("id"));
        bean.put("userName", user.getString("userName"));
        bean.put("phone", user.getString("phone"));
        bean.put("photoUrl", user.getString("photoUrl"));
        bean.put("roleName", member.getIntValue("adminUser") == 1 ? "管理员" : "成员");
        bean.put("joinTypeCn", member.getString("joinTypeCn"));
        bean.put("joinDate", member.getString("joinDate"));
        bean.put("remarkName", remarkName(c, user.get("id")));
        bean.put("adminUser", member.getIntValue("adminUser"));
        bean.put("urgentUser", member.getIntValue("urgentUser"));
        return bean;
    }

    /** A pending invitation's details; inviteUserId = who invited. */
    private static Object inviteInfo(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        member(c, family);
        JSONObject invite = invite(c, c.param("id"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", invite.getIntValue("id"));
        bean.put("userName", invite.getString("name"));
        bean.put("phone", invite.getString("phone"));
        bean.put("photoUrl", "");
        bean.put("roleName", "");
        bean.put("joinTypeCn", "邀请加入");
        bean.put("joinDate", invite.getString("createDate"));
        bean.put("remarkName", remarkName(c, invite.get("id")));
        bean.put("inviteUser", 1);
        bean.put("inviteId", invite.getIntValue("id"));
        bean.put("inviteUserId", invite.getString("inviteUserId"));
        return bean;
    }

    /** The remark the caller gives a member (or a pending invitee). */
    private static Object remark(Api.Call c) {
        JSONObject remark = null;
        for (JSONObject row : c.store.findAll("remark", "userId", c.userId())) {
            if (row.getString("targetId").equals(c.param("userId"))) {
                remark = row;
            }
        }
        if (remark == null) {
            remark = new JSONObject(true);
            remark.put("userId", c.userId());
            remark.put("targetId", c.param("userId"));
            c.store.insert("remark", remark);
        }
        remark.put("remarkName", c.param("remarkName"));
        return "";
    }

    /**
     * Invites a phone into a family, or sends an invitation again (same family and phone). The
     * invitee gets the type "4" message when their account next asks for messages (getHomeUnReadData, getHomeMsgList), so a
     * phone that has no account yet gets it after its first login.
     */
    private static Object invite(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        member(c, family);
        String phone = c.param("phone");
        JSONObject user = c.store.userByPhone(phone);
        if (user != null && memberOf(c.store, family, user.get("id")) != null) {
            throw Api.fail("该用户已是家庭成员");
        }
        JSONObject invite = null;
        for (JSONObject row : c.store.findAll("invite", "familyId", family.get("id"))) {
            if (row.getString("phone").equals(phone)) {
                invite = row;
            }
        }
        if (invite == null) {
            invite = new JSONObject(true);
            invite.put("familyId", family.getIntValue("id"));
            invite.put("phone", phone);
            c.store.insert("invite", invite);
        }
        invite.put("name", c.param("name"));
        invite.put("inviteUserId", c.userId() + "");
        invite.put("createDate", Store.now());
        invite.put("delivered", false);
        return "";
    }

    /** The admin or the inviter withdraws an invitation. */
    private static Object cancelInvite(Api.Call c) {
        JSONObject invite = invite(c, c.param("id"));
        JSONObject family = family(c, invite.get("familyId"));
        if (member(c, family).getIntValue("adminUser") != 1 && !invite.getString("inviteUserId").equals(c.userId() + "")) {
            throw Api.fail("只有管理员或邀请人可以取消邀请");
        }
        c.store.delete("invite", invite.get("id"));
        return "";
    }

    /** Makes a member the family's emergency contact (one per family). */
    private static Object urgent(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        member(c, family);
        JSONObject target = memberOf(c.store, family, c.param("userId"));
        if (target == null) {
            throw Api.fail("该用户不是家庭成员");
        }
        for (JSONObject row : c.store.findAll("familyMember", "familyId", family.get("id"))) {
            row.put("urgentUser", row == target ? 1 : 0);
        }
        return "";
    }

    /** The admin removes another member. */
    private static Object removeMember(Api.Call c) {
        JSONObject family = family(c, c.param("familyId"));
        JSONObject me = admin(c, family);
        JSONObject target = memberOf(c.store, family, c.param("userId"));
        if (target == null || target == me) {
            throw Api.fail("该用户不是可移除的家庭成员");
        }
        c.store.delete("familyMember", target.get("id"));
        return "";
    }

    /** How many of the caller's messages are unread. */
    private static Object unread(Api.Call c) {
        deliverInvitations(c);
        int count = 0;
        for (JSONObject message : c.store.findAll("message", "recipientUserId", c.userId())) {
            if (!message.getBooleanValue("read")) {
                count++;
            }
        }
        return count + "";
    }

    /** A page of the caller's messages sent up to dateTime, newest first; they become read. */
    private static Object messages(Api.Call c) {
        deliverInvitations(c);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject message : c.store.findAll("message", "recipientUserId", c.userId())) {
            if (c.param("dateTime").isEmpty() || message.getString("sendDate").compareTo(c.param("dateTime")) <= 0) {
                mine.add(0, message);
            }
        }
        int size = Integer.parseInt(c.param("pageSize"));
        int from = (Integer.parseInt(c.param("pageCount")) - 1) * size;
        JSONArray data = new JSONArray();
        for (int i = from; i < mine.size() && i < from + size; i++) {
            JSONObject message = mine.get(i);
            message.put("read", true);
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"id", "type", "sendDate", "content", "result", "photoUrl", "linkUrl"}) {
                item.put(key, message.get(key));
            }
            data.add(item);
        }
        JSONObject page = new JSONObject(true);
        page.put("data", data);
        return page;
    }

    /** The admin approves ("2") or rejects ("1") an application to join (message type 5). */
    private static Object auditApplication(Api.Call c) {
        JSONObject message = message(c, "5");
        JSONObject family = family(c, message.get("familyId"));
        admin(c, family);
        if ("2".equals(c.param("result")) && memberOf(c.store, family, message.get("applicantUserId")) == null) {
            addMember(c.store, family.getIntValue("id"), message.getIntValue("applicantUserId"), 0, "申请加入");
        }
        answered(c, message);
        return "";
    }

    /** The invitee accepts ("2") or declines ("1") an invitation (message type 4). */
    private static Object auditInvitation(Api.Call c) {
        JSONObject message = message(c, "4");
        JSONObject invite = c.store.find("invite", message.get("inviteId"));
        if (invite == null) {
            throw Api.fail("该邀请已失效");
        }
        JSONObject family = family(c, invite.get("familyId"));
        if ("2".equals(c.param("result")) && memberOf(c.store, family, c.userId()) == null) {
            addMember(c.store, family.getIntValue("id"), c.userId(), 0, "邀请加入");
        }
        c.store.delete("invite", invite.get("id"));
        answered(c, message);
        return "";
    }

    /** The caller's message of that type named by msgId. */
    private static JSONObject message(Api.Call c, String type) {
        JSONObject message = c.store.find("message", c.param("msgId"));
        if (message == null || message.getIntValue("recipientUserId") != c.userId() || !type.equals(message.getString("type"))) {
            throw Api.fail("消息不存在");
        }
        return message;
    }

    /** Keeps the answer on the message and on the caller's other messages about the same request. */
    private static void answered(Api.Call c, JSONObject message) {
        for (JSONObject row : c.store.findAll("message", "recipientUserId", c.userId())) {
            if (row.getString("type").equals(message.getString("type"))
                    && row.getIntValue("familyId") == message.getIntValue("familyId")
                    && row.getIntValue("inviteId") == message.getIntValue("inviteId")
                    && row.getIntValue("applicantUserId") == message.getIntValue("applicantUserId")) {
                row.put("result", c.param("result"));
            }
        }
    }

    /** Turns the invitations to the caller's phone that are not delivered yet into type "4" messages. */
    private static void deliverInvitations(Api.Call c) {
        for (JSONObject invite : c.store.findAll("invite", "phone", c.user.getString("phone"))) {
            if (!invite.getBooleanValue("delivered")) {
                JSONObject family = c.store.find("family", invite.get("familyId"));
                JSONObject inviter = c.store.find("user", invite.get("inviteUserId"));
                addMessage(c.store, c.userId(), "4", inviter.getString("userName") + "邀请您加入“"
                        + family.getString("name") + "的家”", family.getIntValue("id")).put("inviteId", invite.getIntValue("id"));
                invite.put("delivered", true);
            }
        }
    }

    private static JSONObject familyBean(Store store, JSONObject family) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", family.getIntValue("id"));
        bean.put("name", family.getString("name"));
        bean.put("familyName", family.getString("name"));
        bean.put("adminUserId", family.getIntValue("adminUserId"));
        bean.put("serviceEndDate", family.getString("serviceEndDate"));
        bean.put("memberNum", store.findAll("wearer", "familyId", family.get("id")).size());
        bean.put("equipmentNum", store.findAll("device", "familyId", family.get("id")).size());
        return bean;
    }

    private static void addMember(Store store, int familyId, int userId, int admin, String joinType) {
        JSONObject member = new JSONObject(true);
        member.put("familyId", familyId);
        member.put("userId", userId);
        member.put("adminUser", admin);
        member.put("urgentUser", 0);
        member.put("joinTypeCn", joinType);
        member.put("joinDate", Store.now());
        store.insert("familyMember", member);
    }

    private static void removeFamily(Store store, JSONObject family) {
        store.table("familyMember").removeAll(store.findAll("familyMember", "familyId", family.get("id")));
        store.table("invite").removeAll(store.findAll("invite", "familyId", family.get("id")));
        store.delete("family", family.get("id"));
    }

    private static JSONObject family(Api.Call c, Object id) {
        JSONObject family = c.store.find("family", id);
        if (family == null) {
            throw Api.fail("该家庭不存在");
        }
        return family;
    }

    private static JSONObject invite(Api.Call c, Object id) {
        JSONObject invite = c.store.find("invite", id);
        if (invite == null) {
            throw Api.fail("该邀请已失效");
        }
        return invite;
    }

    private static JSONObject memberOf(Store store, JSONObject family, Object userId) {
        for (JSONObject member : store.findAll("familyMember", "familyId", family.get("id"))) {
            if (String.valueOf(userId).equals(member.getString("userId"))) {
                return member;
            }
        }
        return null;
    }

    /** The caller's membership of the family; refuses others. */
    private static JSONObject member(Api.Call c, JSONObject family) {
        JSONObject member = memberOf(c.store, family, c.userId());
        if (member == null) {
            throw Api.fail("您不是该家庭成员");
        }
        return member;
    }

    /** The caller's membership when they are the family's admin; refuses others. */
    private static JSONObject admin(Api.Call c, JSONObject family) {
        JSONObject member = member(c, family);
        if (member.getIntValue("adminUser") != 1) {
            throw Api.fail("只有家庭管理员可以操作");
        }
        return member;
    }

    private static String remarkName(Api.Call c, Object targetId) {
        for (JSONObject row : c.store.findAll("remark", "userId", c.userId())) {
            if (row.getString("targetId").equals(String.valueOf(targetId))) {
                return row.getString("remarkName");
            }
        }
        return "";
    }
}
