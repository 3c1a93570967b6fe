// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the IM cloud behind it, kept in memory on this machine. It holds the imported accounts with the
// UserSig issued to each, the groups with their members and join requests, the messages and every
// user's conversations with their unread counts. The SDK classes of this package call it; the
// app's own server (its stand-in) calls the public methods, which are the server-side REST calls
// of the IM cloud: import an account and issue its UserSig, set a profile, create a group, add or
// delete members, get and set a group's attributes, send a message to a group, and the callback after
// a group message that the app's server sets. Members of a group hear when others join or leave it.
// It keeps the files of image and video messages too.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LocalIMServer {
    // Error codes of the IM SDK and server.
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_CONVERSATION = 6004;
    static final int ERR_USER_SIG_INVALID = 70003;
    static final int ERR_ACCOUNT_NOT_FOUND = 20003;
    static final int ERR_GROUP_NO_PERMISSION = 10007;
    static final int ERR_GROUP_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_NOT_MEMBER = 10007;
    static final int ERR_GROUP_APPLICATION_HANDLED = 10024;
    static final int ERR_NOT_FRIEND = 30001;
    static final int ERR_NO_FRIEND_APPLICATION = 30010;

    /** The app's administrator account, the sender of what the app's server sends as no account. */
    static final String ADMINISTRATOR = "administrator";

    private static LocalIMServer instance = new LocalIMServer();

    /** The IM cloud's callback after a group message is sent (Group.CallbackAfterSendMsg), which the app's server sets. */
    public interface AfterSendGroupMessage {
        void afterSend(String groupId, String sender, V2TIMMessage message);
    }

    private static volatile AfterSendGroupMessage afterSendGroupMessage;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, List<V2TIMMessage>> c2cMessages = new HashMap<>();
    /** The files of image and video messages, by their id in the cloud. */
    private final Map<String, byte[]> files = new HashMap<>();
    private long messageCounter;
    private long groupCounter;
    private long applicationCounter;

    private LocalIMServer() {
    }

    public static synchronized LocalIMServer get() {
        return instance;
    }

    /** Drops everything the cloud holds (a fresh cloud), and logs the SDK out. */
    public static synchronized void reset() {
        instance = new LocalIMServer();
        V2TIMManager.getInstance().dropSession();
    }

    // ---- server-side calls (the IM cloud's REST API, used by the app's server) ----

    /** Sets the app server's callback after group messages (null: none); it outlives a reset, as the cloud's settings do. */
    public static void setAfterSendGroupMessage(AfterSendGroupMessage callback) {
        afterSendGroupMessage = callback;
    }

    /** The group's attributes (get_group_attr), empty when there is no such group. */
    public synchronized Map<String, String> groupAttributes(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? new LinkedHashMap<>() : new LinkedHashMap<>(group.attributes);
    }

    /** Sets attributes of the group (modify_group_attr); its members hear of the change. False when there is no such group. */
    public synchronized boolean modifyGroupAttributes(String groupId, Map<String, String> attributes) {
        Group group = groups.get(groupId);
        if (group == null) {
            return false;
        }
        group.attributes.putAll(attributes);
        attributesChanged(group);
        return true;
    }

    synchronized void attributesChanged(Group group) {
        V2TIMManager.onGroupAttributeChanged(group.id, new LinkedHashMap<>(group.attributes), new ArrayList<>(group.members.keySet()));
    }

    /** Imports the account if new and issues a fresh UserSig for it; the ones issued before stay valid, as signed UserSigs do. */
    public synchronized String issueUserSig(String userId) {
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("userId is empty");
        }
        User user = users.get(userId);
        if (user == null) {
            user = new User(userId);
            users.put(userId, user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sig = new StringBuilder();
        for (byte b : bytes) {
            sig.append(String.format(Locale.ROOT, "%02x", b));
        }
        user.sigs.add(sig.toString());
        return sig.toString();
    }

    public synchronized void setProfile(String userId, String nickName, String faceUrl) {
        User user = requireUser(userId);
        user.nickName = nickName;
        user.faceUrl = faceUrl;
    }

    /**
     * Creates a group owned by ownerId (an imported account) and returns its id: groupId when given,
     * else a new one. addOpt: V2TIMGroupInfo.V2TIM_GROUP_ADD_*.
     */
    public synchronized String createGroup(String ownerId, String groupId, String groupType, String groupName,
                                           String introduction, int addOpt) {
        return createGroup(ownerId, groupId, groupType, groupName, introduction, null, addOpt);
    }

    /** The same, with the group's picture (FaceUrl). */
    public synchronized String createGroup(String ownerId, String groupId, String groupType, String groupName,
                                           String introduction, String faceUrl, int addOpt) {
        User owner = requireUser(ownerId);
        if (TextUtils.isEmpty(groupId)) {
            groupId = "@TGS#" + (++groupCounter);
        }
        if (groups.containsKey(groupId)) {
            throw new IllegalStateException("group exists: " + groupId);
        }
        Group group = new Group(groupId);
        group.type = TextUtils.isEmpty(groupType) ? "Public" : groupType;
        group.name = groupName;
        group.introduction = introduction;
        group.faceUrl = faceUrl;
        group.addOpt = addOpt;
        group.owner = owner.id;
        group.createTime = now();
        group.lastInfoTime = group.createTime;
        groups.put(groupId, group);
        addMember(group, owner.id, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
        return groupId;
    }

    /** Adds imported accounts to a group as ordinary members; returns the ids that were added. */
    public synchronized List<String> addGroupMembers(String groupId, List<String> userIds) {
        Group group = requireGroup(groupId);
        List<String> added = new ArrayList<>();
        for (String id : userIds) {
            if (users.containsKey(id) && !group.members.containsKey(id)) {
                addMember(group, id, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                added.add(id);
            }
        }
        return added;
    }

    /** Removes members from a group (not its owner); returns the ids that were removed. */
    public synchronized List<String> deleteGroupMembers(String groupId, List<String> userIds) {
        Group group = requireGroup(groupId);
        List<String> removed = new ArrayList<>();
        for (String id : userIds) {
            if (!TextUtils.equals(id, group.owner) && group.members.remove(id) != null) {
                removed.add(id);
            }
        }
        return removed;
    }

    /** Sets a member's role (V2TIM_GROUP_MEMBER_ROLE_ADMIN or _MEMBER); the owner's role stays. */
    public synchronized void setGroupMemberRole(String groupId, String userId, int role) {
        Group group = requireGroup(groupId);
        Member member = group.members.get(userId);
        if (member == null || TextUtils.equals(userId, group.owner)) {
            throw new IllegalArgumentException("not a member, or the owner: " + userId);
        }
        member.role = role;
    }

    // ---- used by the SDK classes ----

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    synchronized boolean checkSig(String userId, String sig) {
        User user = users.get(userId);
        return user != null && user.sigs.contains(sig);
    }

    /** Whether the account is imported (the app's server asks it too). */
    public synchronized boolean hasUser(String userId) {
        return users.containsKey(userId);
    }

    synchronized V2TIMUserFullInfo userInfo(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return null;
        }
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = user.id;
        info.nickName = user.nickName;
        info.faceUrl = user.faceUrl;
        return info;
    }

    synchronized Group group(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    private User requireUser(String userId) {
        User user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("no such account: " + userId);
        }
        return user;
    }

    private Group requireGroup(String groupId) {
        Group group = groups.get(groupId);
        if (group == null) {
            throw new IllegalArgumentException("no such group: " + groupId);
        }
        return group;
    }

    private void addMember(Group group, String userId, int role) {
        Member member = new Member(userId);
        member.role = role;
        member.joinTime = now();
        group.members.put(userId, member);
        // The new member's conversation of the group starts empty.
        conversation(users.get(userId), "group_" + group.id);
    }

    // ---- groups ----

    synchronized V2TIMGroupInfo groupInfoFor(Group group, String viewer) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(group.id);
        info.setGroupType(group.type);
        info.setGroupName(group.name);
        info.setIntroduction(group.introduction);
        info.setNotification(group.notification);
        info.setFaceUrl(group.faceUrl);
        info.setOwner(group.owner);
        info.setCreateTime(group.createTime);
        info.setGroupAddOpt(group.addOpt);
        info.setLastInfoTime(group.lastInfoTime);
        info.setLastMessageTime(group.lastMessageTime);
        info.setMemberCount(group.members.size());
        Member self = viewer == null ? null : group.members.get(viewer);
        if (self != null) {
            info.setRole(self.role);
            info.setJoinTime(self.joinTime);
            User user = users.get(viewer);
            Integer opt = user == null ? null : user.groupRecvOpt.get(group.id);
            info.setRecvOpt(opt == null ? 0 : opt);
        }
        info.modifyFlags = 0;
        return info;
    }

    synchronized List<V2TIMGroupInfo> joinedGroups(String userId) {
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(userId) && !"AVChatRoom".equals(group.type)) {
                list.add(groupInfoFor(group, userId));
            }
        }
        return list;
    }

    synchronized V2TIMGroupMemberFullInfo memberInfo(Group group, Member member) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        User user = users.get(member.userId);
        info.userID = member.userId;
        info.nickName = user == null ? null : user.nickName;
        info.faceUrl = user == null ? null : user.faceUrl;
        info.nameCard = member.nameCard;
        info.role = member.role;
        info.joinTime = member.joinTime;
        info.muteUntil = member.muteUntil;
        return info;
    }

    /** Server side: whether the user has a join request to the group that waits for approval. */
    public synchronized boolean hasPendingApplication(String groupId, String userId) {
        Group group = groups.get(groupId);
        if (group == null) {
            return false;
        }
        for (V2TIMGroupApplication application : group.applications) {
            if (application.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED
                    && TextUtils.equals(application.fromUser, userId)) {
                return true;
            }
        }
        return false;
    }

    /** Server side: the group's join requests, newest first (none for an unknown group). */
    public synchronized List<V2TIMGroupApplication> groupApplications(String groupId) {
        Group group = groups.get(groupId);
        List<V2TIMGroupApplication> list = group == null ? new ArrayList<>() : new ArrayList<>(group.applications);
        Collections.sort(list, (a, b) -> Long.compare(b.addTime, a.addTime));
        return list;
    }

    /** Server side: accepts or refuses as userId the pending join requests of the users to the group; 0 or an error code. */
    public synchronized int handleApplications(String groupId, String userId, List<String> fromUsers, boolean agree) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        for (V2TIMGroupApplication application : new ArrayList<>(group.applications)) {
            if (application.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED
                    && fromUsers.contains(application.fromUser)) {
                int code = handleApplication(application, userId, agree, null);
                if (code != 0) {
                    return code;
                }
            }
        }
        return 0;
    }

    /** Server side: whether the group exists. */
    public synchronized boolean hasGroup(String groupId) {
        return groups.containsKey(groupId);
    }

    /** Server side: whether the group takes no new members (its add option forbids joining). */
    public synchronized boolean isJoinForbidden(String groupId) {
        Group group = groups.get(groupId);
        return group != null && group.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID;
    }

    /** Joins (groups open to all) or files a join request (groups that need approval). 0 or an error code. */
    synchronized int join(String groupId, String userId, String requestMsg) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (group.members.containsKey(userId)) {
            return ERR_GROUP_ALREADY_MEMBER;
        }
        if ("AVChatRoom".equals(group.type) || group.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
            addMember(group, userId, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            addTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, userId, new ArrayList<String>());
            memberEntered(group, userId);
            return 0;
        }
        if (group.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID || "Work".equals(group.type)) {
            return ERR_GROUP_NO_PERMISSION;
        }
        // A second request from the same user replaces the pending one.
        for (V2TIMGroupApplication old : group.applications) {
            if (old.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED
                    && TextUtils.equals(old.fromUser, userId)) {
                old.requestMsg = requestMsg;
                old.addTime = now();
                return 0;
            }
        }
        User user = users.get(userId);
        V2TIMGroupApplication application = new V2TIMGroupApplication();
        application.key = group.id + "#" + (++applicationCounter);
        application.groupID = group.id;
        application.fromUser = userId;
        application.fromUserNickName = user == null ? null : user.nickName;
        application.fromUserFaceUrl = user == null ? null : user.faceUrl;
        application.toUser = group.owner;
        application.addTime = now();
        application.requestMsg = requestMsg;
        group.applications.add(application);
        return 0;
    }

    synchronized int quit(String groupId, String userId) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!group.members.containsKey(userId)) {
            return ERR_GROUP_NOT_MEMBER;
        }
        if (TextUtils.equals(group.owner, userId) && !"AVChatRoom".equals(group.type)) {
            return ERR_GROUP_OWNER_CANNOT_QUIT;
        }
        addTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT, userId, new ArrayList<String>());
        V2TIMGroupMemberInfo member = tipsMember(group, userId);
        group.members.remove(userId);
        V2TIMManager.onMemberLeave(group.id, member, new ArrayList<>(group.members.keySet()));
        return 0;
    }

    /** The group's other members hear that userId joined it. */
    private void memberEntered(Group group, String userId) {
        List<String> others = new ArrayList<>(group.members.keySet());
        others.remove(userId);
        V2TIMManager.onMemberEnter(group.id, Collections.singletonList(tipsMember(group, userId)), others);
    }

    static boolean isManager(Group group, String userId) {
        Member member = group.members.get(userId);
        return member != null && member.role >= V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    synchronized List<V2TIMGroupMemberOperationResult> invite(Group group, String inviter, List<String> userIds) {
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        for (String id : userIds) {
            if (!users.containsKey(id)) {
                results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
            } else if (group.members.containsKey(id)) {
                results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            } else {
                addMember(group, id, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                added.add(id);
                results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
            }
        }
        if (!added.isEmpty()) {
            addTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE, inviter, added);
        }
        return results;
    }

    synchronized List<V2TIMGroupMemberOperationResult> kick(Group group, String operator, List<String> userIds) {
        Member op = group.members.get(operator);
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<V2TIMGroupMemberInfo> removed = new ArrayList<>();
        for (String id : userIds) {
            Member member = group.members.get(id);
            // The owner removes anyone but himself; an admin removes ordinary members only.
            if (member == null || op == null || TextUtils.equals(id, group.owner) || member.role >= op.role) {
                results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            } else {
                removed.add(tipsMember(group, id));
                group.members.remove(id);
                results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
            }
        }
        if (!removed.isEmpty()) {
            V2TIMGroupTipsElem elem = new V2TIMGroupTipsElem(group.id, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED, tipsMember(group, operator));
            elem.getMemberList().addAll(removed);
            storeTips(group, elem);
        }
        return results;
    }

    public synchronized V2TIMGroupApplicationResult applicationsFor(String userId) {
        User user = users.get(userId);
        List<V2TIMGroupApplication> list = new ArrayList<>();
        int unread = 0;
        for (Group group : groups.values()) {
            if (!isManager(group, userId)) {
                continue;
            }
            for (V2TIMGroupApplication application : group.applications) {
                list.add(application);
                if (application.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED
                        && (user == null || !user.readApplications.contains(application.key))) {
                    unread++;
                }
            }
        }
        // Newest first.
        Collections.sort(list, (a, b) -> Long.compare(b.addTime, a.addTime));
        return new V2TIMGroupApplicationResult(unread, list);
    }

    synchronized void markApplicationsRead(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return;
        }
        for (V2TIMGroupApplication application : applicationsFor(userId).getGroupApplicationList()) {
            user.readApplications.add(application.key);
        }
    }

    /** Accepts or refuses a join request as userId; 0 or an error code. */
    synchronized int handleApplication(V2TIMGroupApplication application, String userId, boolean agree, String reason) {
        Group group = application == null ? null : groups.get(application.groupID);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        V2TIMGroupApplication stored = null;
        for (V2TIMGroupApplication a : group.applications) {
            if (TextUtils.equals(a.key, application.key)) {
                stored = a;
            }
        }
        if (stored == null) {
            return ERR_INVALID_PARAMETERS;
        }
        if (!isManager(group, userId)) {
            return ERR_GROUP_NO_PERMISSION;
        }
        if (stored.handleStatus != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
            return ERR_GROUP_APPLICATION_HANDLED;
        }
        stored.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF;
        stored.handledBy = userId;
        stored.handledMsg = reason;
        stored.handleResult = agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
        if (agree && !group.members.containsKey(stored.fromUser) && users.containsKey(stored.fromUser)) {
            addMember(group, stored.fromUser, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        }
        return 0;
    }

    /** The owner dismisses a group; 0 or an error code. */
    synchronized int dismiss(String groupId, String userId) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!TextUtils.equals(group.owner, userId)) {
            return ERR_GROUP_NO_PERMISSION;
        }
        groups.remove(groupId);
        return 0;
    }

    /** A manager changes the fields of the group that the given profile's setters changed; 0 or an error code. */
    public synchronized int modifyGroup(V2TIMGroupInfo info, String userId) {
        Group group = info == null ? null : groups.get(info.getGroupID());
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!isManager(group, userId)) {
            return ERR_GROUP_NO_PERMISSION;
        }
        // The change shows in the group as a tips message naming the fields changed, as the SDK sends it.
        V2TIMGroupTipsElem tips = new V2TIMGroupTipsElem(group.id, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE, tipsMember(group, userId));
        if ((info.modifyFlags & V2TIMGroupInfo.MODIFY_NAME) != 0) {
            group.name = info.getGroupName();
            tips.getGroupChangeInfoList().add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, group.name));
        }
        if ((info.modifyFlags & V2TIMGroupInfo.MODIFY_NOTIFICATION) != 0) {
            group.notification = info.getNotification();
            tips.getGroupChangeInfoList().add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, group.notification));
        }
        if ((info.modifyFlags & V2TIMGroupInfo.MODIFY_INTRODUCTION) != 0) {
            group.introduction = info.getIntroduction();
            tips.getGroupChangeInfoList().add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, group.introduction));
        }
        if ((info.modifyFlags & V2TIMGroupInfo.MODIFY_FACE_URL) != 0) {
            group.faceUrl = info.getFaceUrl();
            tips.getGroupChangeInfoList().add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, group.faceUrl));
        }
        if (!tips.getGroupChangeInfoList().isEmpty()) {
            storeTips(group, tips);
        }
        if ((info.modifyFlags & V2TIMGroupInfo.MODIFY_ADD_OPT) != 0) {
            group.addOpt = info.getGroupAddOpt();
        }
        group.lastInfoTime = now();
        return 0;
    }

    /** A member sets his own name card; a manager sets anyone's below his role. 0 or an error code. */
    synchronized int modifyMember(String groupId, V2TIMGroupMemberInfo info, String userId) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        Member self = group.members.get(userId);
        Member target = info == null ? null : group.members.get(info.getUserID());
        if (self == null || target == null) {
            return ERR_GROUP_NOT_MEMBER;
        }
        if (target != self && target.role >= self.role) {
            return ERR_GROUP_NO_PERMISSION;
        }
        target.nameCard = info.getNameCard();
        return 0;
    }

    /** The owner hands the group to a member, who becomes its owner while he becomes a member; 0 or an error code. */
    synchronized int transferOwner(String groupId, String memberId, String userId) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        Member member = group.members.get(memberId);
        if (member == null) {
            return ERR_GROUP_NOT_MEMBER;
        }
        if (!TextUtils.equals(group.owner, userId) || TextUtils.equals(memberId, userId) || "AVChatRoom".equals(group.type)) {
            return ERR_GROUP_NO_PERMISSION;
        }
        group.members.get(userId).role = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
        member.role = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        group.owner = memberId;
        V2TIMGroupTipsElem tips = new V2TIMGroupTipsElem(group.id, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE, tipsMember(group, userId));
        tips.getGroupChangeInfoList().add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, memberId));
        storeTips(group, tips);
        group.lastInfoTime = now();
        return 0;
    }

    /** The owner makes a member an admin or an admin a member again; 0 or an error code. */
    synchronized int setRole(String groupId, String memberId, int role, String userId) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        Member member = group.members.get(memberId);
        if (member == null) {
            return ERR_GROUP_NOT_MEMBER;
        }
        if (!TextUtils.equals(group.owner, userId) || TextUtils.equals(memberId, group.owner)
                || "Work".equals(group.type) || "AVChatRoom".equals(group.type)
                || role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN && role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            return ERR_GROUP_NO_PERMISSION;
        }
        member.role = role;
        return 0;
    }

    synchronized int setGroupRecvOpt(String userId, String groupId, int opt) {
        Group group = groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!group.members.containsKey(userId)) {
            return ERR_GROUP_NOT_MEMBER;
        }
        users.get(userId).groupRecvOpt.put(groupId, opt);
        return 0;
    }

    /** Clears the user's view of a group's history: its conversation keeps no last message nor unread ones. */
    synchronized int clearGroupHistory(String userId, String groupId) {
        User user = users.get(userId);
        Conv conv = user == null ? null : user.conversations.get("group_" + groupId);
        if (conv == null) {
            return ERR_INVALID_CONVERSATION;
        }
        conv.lastMessage = null;
        conv.unread.clear();
        conv.atMessages.clear();
        conv.clearedBefore = messageCounter;
        return 0;
    }

    // ---- messages and conversations ----

    private static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private Conv conversation(User user, String conversationId) {
        Conv conv = user.conversations.get(conversationId);
        if (conv == null) {
            conv = new Conv(conversationId);
            user.conversations.put(conversationId, conv);
        }
        return conv;
    }

    /** Stores a sent message and delivers it to the conversations of sender and receivers; 0 or an error code. */
    /**
     * Stores a group tip in the group's history (read by history(), like the IM cloud's own tips):
     * made by opUserId, about the members memberIds; not unread and not the conversation's last
     * message.
     */
    private void addTips(Group group, int type, String opUserId, List<String> memberIds) {
        V2TIMGroupTipsElem elem = new V2TIMGroupTipsElem(group.id, type, tipsMember(group, opUserId));
        for (String id : memberIds) {
            elem.getMemberList().add(tipsMember(group, id));
        }
        storeTips(group, elem);
    }

    private void storeTips(Group group, V2TIMGroupTipsElem elem) {
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = "tips-" + (++messageCounter) + "-" + Long.toHexString(random.nextLong());
        message.order = messageCounter;
        message.groupID = group.id;
        message.timestamp = now();
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
        message.groupTipsElem = elem;
        message.excludedFromUnreadCount = true;
        message.excludedFromLastMessage = true;
        group.messages.add(message);
        message.seq = group.messages.size();
    }

    /** The member as a tip names him: id, nickname, avatar and his name card in the group. */
    private V2TIMGroupMemberInfo tipsMember(Group group, String userId) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = userId;
        User user = users.get(userId);
        if (user != null) {
            info.nickName = user.nickName;
            info.faceUrl = user.faceUrl;
        }
        Member member = group.members.get(userId);
        if (member != null) {
            info.nameCard = member.nameCard;
        }
        return info;
    }

    synchronized int send(V2TIMMessage message, String sender, String receiver, String groupId) {
        User from = users.get(sender);
        if (from == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        Group group = null;
        if (!TextUtils.isEmpty(groupId)) {
            group = groups.get(groupId);
            if (group == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            Member member = group.members.get(sender);
            if (member == null) {
                return ERR_GROUP_NOT_MEMBER;
            }
            if (member.muteUntil > now()) {
                return ERR_GROUP_NO_PERMISSION;
            }
        } else if (!users.containsKey(receiver)) {
            return ERR_ACCOUNT_NOT_FOUND;
        }
        int uploaded = upload(message);
        if (uploaded != 0) {
            return uploaded;
        }
        stamp(message, sender, from);
        List<User> receivers = new ArrayList<>();
        String senderConvId;
        if (group != null) {
            message.groupID = group.id;
            message.userID = null;
            message.nameCard = group.members.get(sender).nameCard;
            group.messages.add(message);
            message.seq = group.messages.size();
            group.lastMessageTime = message.timestamp;
            senderConvId = "group_" + group.id;
            for (String id : group.members.keySet()) {
                if (!id.equals(sender)) {
                    receivers.add(users.get(id));
                }
            }
        } else {
            message.userID = receiver;
            message.groupID = null;
            List<V2TIMMessage> list = c2cMessages.get(c2cKey(sender, receiver));
            if (list == null) {
                list = new ArrayList<>();
                c2cMessages.put(c2cKey(sender, receiver), list);
            }
            list.add(message);
            message.seq = list.size();
            senderConvId = "c2c_" + receiver;
            if (!receiver.equals(sender)) {
                receivers.add(users.get(receiver));
            }
        }
        deliver(conversation(from, senderConvId), message, false);
        List<String> receiverIds = new ArrayList<>();
        for (User user : receivers) {
            String convId = group != null ? "group_" + group.id : "c2c_" + sender;
            deliver(conversation(user, convId), message, true);
            receiverIds.add(user.id);
        }
        V2TIMMessageManager.onDelivered(message, receiverIds);
        AfterSendGroupMessage callback = afterSendGroupMessage;
        if (group != null && callback != null) {
            callback.afterSend(group.id, sender, message);
        }
        return 0;
    }

    /** Gives a sent message its id, order, sender (from: the sender's profile, or null), time and sent status. */
    private void stamp(V2TIMMessage message, String sender, User from) {
        message.msgID = "msg-" + (++messageCounter) + "-" + Long.toHexString(random.nextLong());
        message.order = messageCounter;
        message.sender = sender;
        message.nickName = from == null ? null : from.nickName;
        message.faceUrl = from == null ? null : from.faceUrl;
        message.timestamp = now();
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    }

    /**
     * Sends message to the group as fromAccount, an imported account that need not be a member
     * (send_group_msg with From_Account, which the app's server calls); null sends it as the app's
     * administrator. Every member hears of it, the sender's own devices too (it was not sent from
     * them); the callback after a group message does not run for it. False when there is no such
     * group or account.
     */
    public synchronized boolean sendGroupMessage(String groupId, String fromAccount, V2TIMMessage message) {
        Group group = groups.get(groupId);
        User from = fromAccount == null ? null : users.get(fromAccount);
        if (group == null || fromAccount != null && from == null) {
            return false;
        }
        stamp(message, fromAccount == null ? ADMINISTRATOR : fromAccount, from);
        message.groupID = group.id;
        message.userID = null;
        Member member = fromAccount == null ? null : group.members.get(fromAccount);
        message.nameCard = member == null ? null : member.nameCard;
        group.messages.add(message);
        message.seq = group.messages.size();
        group.lastMessageTime = message.timestamp;
        List<String> receiverIds = new ArrayList<>(group.members.keySet());
        for (String id : receiverIds) {
            deliver(conversation(users.get(id), "group_" + group.id), message, !id.equals(fromAccount));
        }
        V2TIMMessageManager.onDelivered(message, receiverIds);
        return true;
    }

    /**
     * The stored messages of userId's chat with peerId or in groupId, newest first: up to count
     * messages older than lastMsg (null: from the newest), none from before the user cleared the
     * chat; null when the group does not exist or the user is not in it.
     */
    synchronized List<V2TIMMessage> history(String userId, String peerId, String groupId, int count, V2TIMMessage lastMsg) {
        User user = users.get(userId);
        if (user == null) {
            return null;
        }
        List<V2TIMMessage> all;
        String convId;
        if (!TextUtils.isEmpty(groupId)) {
            Group group = groups.get(groupId);
            if (group == null || !group.members.containsKey(userId)) {
                return null;
            }
            all = group.messages;
            convId = "group_" + groupId;
        } else {
            all = c2cMessages.get(c2cKey(userId, peerId));
            convId = "c2c_" + peerId;
        }
        List<V2TIMMessage> list = new ArrayList<>();
        if (all == null) {
            return list;
        }
        Conv conv = user.conversations.get(convId);
        long clearedBefore = conv == null ? 0 : conv.clearedBefore;
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            V2TIMMessage message = all.get(i);
            if (message.order <= clearedBefore) {
                break;
            }
            if (lastMsg == null || message.order < lastMsg.order) {
                list.add(message);
            }
        }
        return list;
    }

    private void deliver(Conv conv, V2TIMMessage message, boolean incoming) {
        if (!message.excludedFromLastMessage) {
            conv.lastMessage = message;
        }
        conv.orderKey = messageCounter;
        if (incoming && !message.excludedFromUnreadCount) {
            conv.unread.add(message.msgID);
            if (!message.groupAtUserList.isEmpty()) {
                // Whom it mentions is read when the receiver's list is built.
                conv.atMessages.add(message);
            }
        }
    }

    synchronized boolean isRead(String userId, V2TIMMessage message) {
        User user = users.get(userId);
        if (user == null) {
            return false;
        }
        String convId = !TextUtils.isEmpty(message.groupID) ? "group_" + message.groupID : "c2c_" + message.sender;
        Conv conv = user.conversations.get(convId);
        return conv == null || !conv.unread.contains(message.msgID);
    }

    synchronized List<V2TIMConversation> conversationsOf(String userId, int type) {
        User user = users.get(userId);
        List<V2TIMConversation> list = new ArrayList<>();
        if (user == null) {
            return list;
        }
        for (Conv conv : user.conversations.values()) {
            boolean group = conv.id.startsWith("group_");
            if (type == V2TIMConversation.V2TIM_C2C && group || type == V2TIMConversation.V2TIM_GROUP && !group) {
                continue;
            }
            if (group && !groups.containsKey(conv.id.substring(6))) {
                continue;
            }
            list.add(toConversation(user, conv));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    private V2TIMConversation toConversation(User user, Conv conv) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conv.id;
        c.unreadCount = conv.unread.size();
        c.lastMessage = conv.lastMessage;
        c.orderKey = conv.orderKey;
        c.draftText = conv.draftText;
        c.draftTimestamp = conv.draftTime;
        if (conv.id.startsWith("group_")) {
            Group group = groups.get(conv.id.substring(6));
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = group.id;
            c.groupType = group.type;
            c.showName = group.name;
            c.faceUrl = group.faceUrl;
            Integer opt = user.groupRecvOpt.get(group.id);
            c.recvOpt = opt == null ? 0 : opt;
            for (V2TIMMessage m : conv.atMessages) {
                if (!conv.unread.contains(m.msgID)) {
                    continue;
                }
                boolean me = m.groupAtUserList.contains(user.id);
                boolean all = m.groupAtUserList.contains(V2TIMGroupAtInfo.AT_ALL_TAG);
                if (me || all) {
                    c.groupAtInfoList.add(new V2TIMGroupAtInfo(m.seq, me && all ? V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME
                            : me ? V2TIMGroupAtInfo.TIM_AT_ME : V2TIMGroupAtInfo.TIM_AT_ALL));
                }
            }
        } else {
            String peerId = conv.id.substring(4);
            User peer = users.get(peerId);
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = peerId;
            c.showName = peer == null || TextUtils.isEmpty(peer.nickName) ? peerId : peer.nickName;
            c.faceUrl = peer == null ? null : peer.faceUrl;
            Integer opt = user.c2cRecvOpt.get(peerId);
            c.recvOpt = opt == null ? 0 : opt;
        }
        return c;
    }

    /** Clears the unread count of one conversation, of all one-to-one ("c2c") or group ("group") ones, or of all (null). */
    synchronized int clearUnread(String userId, String conversationId) {
        User user = users.get(userId);
        if (user == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        if (TextUtils.isEmpty(conversationId) || "c2c".equals(conversationId) || "group".equals(conversationId)) {
            for (Conv conv : user.conversations.values()) {
                if (TextUtils.isEmpty(conversationId) || conv.id.startsWith(conversationId + "_")) {
                    conv.unread.clear();
                }
            }
            return 0;
        }
        Conv conv = user.conversations.get(conversationId);
        if (conv == null) {
            return ERR_INVALID_CONVERSATION;
        }
        conv.unread.clear();
        return 0;
    }

    /** Keeps (or with an empty text removes) the user's unsent text of one conversation, which it creates if needed. */
    synchronized int setDraft(String userId, String conversationId, String draftText) {
        User user = users.get(userId);
        if (user == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        if (conversationId == null || !conversationId.startsWith("c2c_") && !conversationId.startsWith("group_")) {
            return ERR_INVALID_CONVERSATION;
        }
        Conv conv = user.conversations.get(conversationId);
        if (conv == null) {
            if (TextUtils.isEmpty(draftText)) {
                return 0;
            }
            conv = conversation(user, conversationId);
        }
        conv.draftText = TextUtils.isEmpty(draftText) ? null : draftText;
        conv.draftTime = conv.draftText == null ? 0 : now();
        return 0;
    }

    /** Removes one conversation ("c2c_<user>" / "group_<group>") from the user's list; 0 or an error code. */
    synchronized int deleteConversation(String userId, String conversationId) {
        User user = users.get(userId);
        if (user == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        if (TextUtils.isEmpty(conversationId) || user.conversations.remove(conversationId) == null) {
            return ERR_INVALID_CONVERSATION;
        }
        return 0;
    }

    synchronized int c2cRecvOpt(String userId, String peerId) {
        User user = users.get(userId);
        Integer opt = user == null ? null : user.c2cRecvOpt.get(peerId);
        return opt == null ? 0 : opt;
    }

    synchronized void setC2cRecvOpt(String userId, List<String> peerIds, int opt) {
        User user = users.get(userId);
        for (String id : peerIds) {
            user.c2cRecvOpt.put(id, opt);
        }
    }

    /** The messages of the user's conversations (or one of them) whose text or custom description holds a keyword. */
    synchronized V2TIMMessageSearchResult search(String userId, V2TIMMessageSearchParam param) {
        User user = users.get(userId);
        List<V2TIMMessageSearchResultItem> items = new ArrayList<>();
        int total = 0;
        if (user != null) {
            for (Conv conv : user.conversations.values()) {
                if (!TextUtils.isEmpty(param.getConversationID()) && !conv.id.equals(param.getConversationID())) {
                    continue;
                }
                List<V2TIMMessage> source;
                if (conv.id.startsWith("group_")) {
                    Group group = groups.get(conv.id.substring(6));
                    source = group == null ? Collections.emptyList() : group.messages;
                } else {
                    List<V2TIMMessage> list = c2cMessages.get(c2cKey(userId, conv.id.substring(4)));
                    source = list == null ? Collections.emptyList() : list;
                }
                List<V2TIMMessage> matches = new ArrayList<>();
                for (int i = source.size() - 1; i >= 0; i--) {
                    if (source.get(i).order > conv.clearedBefore && matches(source.get(i), param.getKeywordList())) {
                        matches.add(source.get(i));
                    }
                }
                if (!matches.isEmpty()) {
                    total += matches.size();
                    int from = Math.min(matches.size(), param.getPageIndex() * param.getPageSize());
                    int to = Math.min(matches.size(), from + param.getPageSize());
                    // Searching one conversation pages its messages; searching all gives one item per conversation.
                    List<V2TIMMessage> page = TextUtils.isEmpty(param.getConversationID())
                            ? new ArrayList<>() : new ArrayList<>(matches.subList(from, to));
                    items.add(new V2TIMMessageSearchResultItem(conv.id, matches.size(), page));
                }
            }
        }
        return new V2TIMMessageSearchResult(total, items);
    }

    private static boolean matches(V2TIMMessage message, List<String> keywords) {
        String text = null;
        if (message.textElem != null) {
            text = message.textElem.getText();
        } else if (message.customElem != null) {
            text = message.customElem.getDescription();
        }
        if (text == null) {
            return false;
        }
        if (keywords == null || keywords.isEmpty()) {
            return true;
        }
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---- friendship ----

    /** Adds (or removes) users to the user's black list; 0 or an error code. */
    synchronized int setBlackListed(String userId, List<String> peerIds, boolean add) {
        User user = users.get(userId);
        if (user == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        for (String peerId : peerIds) {
            if (!users.containsKey(peerId)) {
                return ERR_ACCOUNT_NOT_FOUND;
            }
        }
        if (add) {
            user.blackList.addAll(peerIds);
        } else {
            user.blackList.removeAll(peerIds);
        }
        return 0;
    }

    synchronized List<String> blackListOf(String userId) {
        User user = users.get(userId);
        return user == null ? new ArrayList<>() : new ArrayList<>(user.blackList);
    }

    synchronized boolean isFriend(String userId, String peerId) {
        User user = users.get(userId);
        return user != null && user.friends.contains(peerId);
    }

    /** Sets the remark of a friend of the user; 0 or an error code. */
    synchronized int setFriendRemark(String userId, String friendId, String remark) {
        User user = users.get(userId);
        if (user == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        if (!user.friends.contains(friendId)) {
            return ERR_NOT_FRIEND;
        }
        user.friendRemarks.put(friendId, remark);
        return 0;
    }

    /** Clears the user's view of a one-to-one chat's history (the peer keeps its own). */
    synchronized int clearC2CHistory(String userId, String peerId) {
        User user = users.get(userId);
        if (user == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        Conv conv = user.conversations.get("c2c_" + peerId);
        if (conv == null) {
            return ERR_INVALID_CONVERSATION;
        }
        conv.lastMessage = null;
        conv.unread.clear();
        conv.clearedBefore = messageCounter;
        return 0;
    }

    // ---- records ----

    // ---- files of image and video messages ----

    /**
     * Uploads the local files of an image or video message that has not been sent before: the
     * image in its three sizes (the same file, as this cloud does not scale), the video and its
     * snapshot. 0, or the error code when a file cannot be read.
     */
    private int upload(V2TIMMessage message) {
        try {
            if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && message.imageElem != null
                    && message.imageElem.getImageList().isEmpty()) {
                byte[] data = readFile(message.imageElem.path);
                String uuid = store(data);
                int[] size = imageSize(data);
                for (int type : new int[]{V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB,
                        V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE}) {
                    message.imageElem.getImageList().add(new V2TIMImageElem.V2TIMImage(uuid, type, data.length, size[0], size[1]));
                }
            } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO && message.videoElem != null
                    && message.videoElem.videoUUID == null) {
                V2TIMVideoElem elem = message.videoElem;
                byte[] video = readFile(elem.videoPath);
                byte[] snapshot = readFile(elem.snapshotPath);
                int[] size = imageSize(snapshot);
                elem.videoUUID = store(video);
                elem.videoSize = video.length;
                elem.snapshotUUID = store(snapshot);
                elem.snapshotSize = snapshot.length;
                elem.snapshotWidth = size[0];
                elem.snapshotHeight = size[1];
            }
            return 0;
        } catch (IOException e) {
            return ERR_INVALID_PARAMETERS;
        }
    }

    private static byte[] readFile(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no file");
        }
        return Files.readAllBytes(new File(path).toPath());
    }

    private String store(byte[] data) {
        String uuid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        files.put(uuid, data);
        return uuid;
    }

    /** Width and height of an image file's data; 0, 0 when it is no image. */
    private static int[] imageSize(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Saves the cloud's file uuid to path; the callback hears of it on the main looper. */
    void download(String uuid, String path, V2TIMDownloadCallback callback) {
        byte[] data;
        synchronized (this) {
            data = uuid == null ? null : files.get(uuid);
        }
        if (data == null || TextUtils.isEmpty(path)) {
            if (callback != null) {
                V2TIMManager.post(() -> callback.onError(ERR_INVALID_PARAMETERS, "no such file"));
            }
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            if (callback != null) {
                V2TIMManager.post(() -> callback.onError(ERR_INVALID_PARAMETERS, e.getMessage()));
            }
            return;
        }
        if (callback != null) {
            V2TIMManager.post(() -> {
                callback.onProgress(new V2TIMElem.V2ProgressInfo(data.length, data.length));
                callback.onSuccess();
            });
        }
    }

    static final class User {
        final String id;
        final Set<String> sigs = new HashSet<>();
        String nickName;
        String faceUrl;
        final Map<String, Conv> conversations = new LinkedHashMap<>();
        final Map<String, Integer> c2cRecvOpt = new HashMap<>();
        final Map<String, Integer> groupRecvOpt = new HashMap<>();
        final Set<String> readApplications = new HashSet<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Map<String, String> friendRemarks = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Group {
        final String id;
        String type;
        String name;
        String introduction;
        String notification;
        String faceUrl;
        String owner;
        int addOpt;
        long createTime;
        long lastInfoTime;
        long lastMessageTime;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<V2TIMGroupApplication> applications = new ArrayList<>();
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<V2TIMMessage> messages = new ArrayList<>();

        Group(String id) {
            this.id = id;
        }
    }

    static final class Member {
        final String userId;
        int role;
        String nameCard;
        long joinTime;
        long muteUntil;

        Member(String userId) {
            this.userId = userId;
        }
    }

    static final class Conv {
        final String id;
        V2TIMMessage lastMessage;
        long orderKey;
        final Set<String> unread = new HashSet<>();
        final List<V2TIMMessage> atMessages = new ArrayList<>();
        /** Messages up to this counter were cleared from this user's history. */
        long clearedBefore;
        String draftText;
        long draftTime;

        Conv(String id) {
            this.id = id;
        }
    }
}
