// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the group manager: joined groups, group profiles, members (list, lookup, search, invite, remove),
// join requests (list, mark read, accept, refuse), group attributes and the owner's transfer. Rules as the IM cloud's:
// a private ("Work") group is seen by its members only; the owner removes anyone but himself and
// an admin ordinary members only; join requests are handled by the owner and admins.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every call from the in-process LocalIMServer singleton instead of sending a request to
 * the IM cloud as the SDK does. Each public method first calls requireLogin and returns at once
 * when it gives null, leaving the callback to whatever requireLogin did. The methods that read
 * groups directly hold the server's monitor while they check the group and the caller's membership
 * and build their result, then report through the success, value and error helpers of
 * V2TIMManager. The others pass the logged-in user to one LocalIMServer call and turn its code
 * into the callback: 0 means success, anything else becomes an error with the described code.
 */
public class V2TIMGroupManager {
    private static final int MEMBER_PAGE = 100;

    protected V2TIMGroupManager() {
    }

    private static LocalIMServer server() {
        return LocalIMServer.get();
    }

    private static boolean visible(LocalIMServer.Group group, String user) {
        return !"Work".equals(group.type) || group.members.containsKey(user);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        V2TIMManager.value(callback, server().joinedGroups(user));
    }

    /** One result per id: code 0 with the group, or an error code (not found, or a private group of others). */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (groupIDList == null || groupIDList.isEmpty()) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        LocalIMServer server = server();
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (server) {
            for (String id : groupIDList) {
                LocalIMServer.Group group = server.group(id);
                if (group == null) {
                    results.add(new V2TIMGroupInfoResult(LocalIMServer.ERR_GROUP_NOT_FOUND,
                            V2TIMManager.describe(LocalIMServer.ERR_GROUP_NOT_FOUND), null));
                } else if (!visible(group, user)) {
                    results.add(new V2TIMGroupInfoResult(LocalIMServer.ERR_GROUP_NO_PERMISSION,
                            V2TIMManager.describe(LocalIMServer.ERR_GROUP_NO_PERMISSION), null));
                } else {
                    results.add(new V2TIMGroupInfoResult(0, "", server.groupInfoFor(group, user)));
                }
            }
        }
        V2TIMManager.value(callback, results);
    }

    /** The given users that are members of the group, with their roles (for a member of the group). */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        LocalIMServer server = server();
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (server) {
            LocalIMServer.Group group = server.group(groupID);
            if (group == null || !visible(group, user)) {
                int code = group == null ? LocalIMServer.ERR_GROUP_NOT_FOUND : LocalIMServer.ERR_GROUP_NO_PERMISSION;
                V2TIMManager.error(callback, code, V2TIMManager.describe(code));
                return;
            }
            // Only members (and anyone in an AVChatRoom) may read the member profiles.
            if (!group.members.containsKey(user) && !"AVChatRoom".equals(group.type)) {
                V2TIMManager.error(callback, LocalIMServer.ERR_GROUP_NOT_MEMBER, V2TIMManager.describe(LocalIMServer.ERR_GROUP_NOT_MEMBER));
                return;
            }
            if (memberList != null) {
                for (String id : memberList) {
                    LocalIMServer.Member member = group.members.get(id);
                    if (member != null) {
                        list.add(server.memberInfo(group, member));
                    }
                }
            }
        }
        V2TIMManager.value(callback, list);
    }

    /**
     * A page of the member list (100 members), filtered by role: V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_*.
     * nextSeq 0 starts; the result's nextSeq is 0 on the last page.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        LocalIMServer server = server();
        List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
        synchronized (server) {
            LocalIMServer.Group group = server.group(groupID);
            if (group == null || !visible(group, user)) {
                int code = group == null ? LocalIMServer.ERR_GROUP_NOT_FOUND : LocalIMServer.ERR_GROUP_NO_PERMISSION;
                V2TIMManager.error(callback, code, V2TIMManager.describe(code));
                return;
            }
            for (LocalIMServer.Member member : group.members.values()) {
                boolean keep;
                switch (filter) {
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER:
                        keep = member.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
                        break;
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN:
                        keep = member.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
                        break;
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON:
                        keep = member.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                        break;
                    default:
                        keep = true;
                }
                if (keep) {
                    all.add(server.memberInfo(group, member));
                }
            }
        }
        // Unlike the SDK's cursor from the server, nextSeq here is an offset into the filtered
        // list, which is rebuilt on every call. With 250 matching members, seq 0 gives entries 0
        // to 99 and next 100, and seq 200 gives entries 200 to 249 and next 0. A negative seq is
        // treated as 0, and a seq past the end gives an empty page with next 0.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(all.size(), from + MEMBER_PAGE);
        long next = to < all.size() ? to : 0;
        V2TIMManager.value(callback, new V2TIMGroupMemberInfoResult(next, new ArrayList<>(all.subList(from, to))));
    }

    /**
     * Members whose id, nickname or name card (as the param selects) holds one of the keywords,
     * keyed by group id, in the given groups or in all joined groups.
     */
    public void searchGroupMembers(V2TIMGroupMemberSearchParam param,
                                   V2TIMValueCallback<HashMap<String, List<V2TIMGroupMemberFullInfo>>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (param == null || param.getKeywordList() == null || param.getKeywordList().isEmpty()) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        LocalIMServer server = server();
        HashMap<String, List<V2TIMGroupMemberFullInfo>> result = new HashMap<>();
        synchronized (server) {
            List<String> ids = new ArrayList<>();
            if (param.getGroupIDList() != null) {
                ids.addAll(param.getGroupIDList());
            } else {
                for (V2TIMGroupInfo info : server.joinedGroups(user)) {
                    ids.add(info.getGroupID());
                }
            }
            for (String id : ids) {
                LocalIMServer.Group group = server.group(id);
                if (group == null || !group.members.containsKey(user)) {
                    continue;
                }
                List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
                for (LocalIMServer.Member member : group.members.values()) {
                    V2TIMGroupMemberFullInfo info = server.memberInfo(group, member);
                    for (String keyword : param.getKeywordList()) {
                        if (TextUtils.isEmpty(keyword)) {
                            continue;
                        }
                        if (param.isSearchMemberUserID() && contains(info.userID, keyword)
                                || param.isSearchMemberNickName() && contains(info.nickName, keyword)
                                || param.isSearchMemberNameCard() && contains(info.nameCard, keyword)
                                || param.isSearchMemberRemark() && contains(info.friendRemark, keyword)) {
                            found.add(info);
                            break;
                        }
                    }
                }
                if (!found.isEmpty()) {
                    result.put(id, found);
                }
            }
        }
        V2TIMManager.value(callback, result);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** Adds users to a group the caller is a member of; one result per user (1 added, 0 already a member, 2 no such user). */
    public void inviteUserToGroup(String groupID, List<String> userList,
                                  V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (userList == null || userList.isEmpty()) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        LocalIMServer server = server();
        List<V2TIMGroupMemberOperationResult> results;
        synchronized (server) {
            LocalIMServer.Group group = server.group(groupID);
            if (group == null) {
                V2TIMManager.error(callback, LocalIMServer.ERR_GROUP_NOT_FOUND, V2TIMManager.describe(LocalIMServer.ERR_GROUP_NOT_FOUND));
                return;
            }
            if (!group.members.containsKey(user)
                    || "AVChatRoom".equals(group.type)
                    || group.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID && !LocalIMServer.isManager(group, user)) {
                V2TIMManager.error(callback, LocalIMServer.ERR_GROUP_NO_PERMISSION, V2TIMManager.describe(LocalIMServer.ERR_GROUP_NO_PERMISSION));
                return;
            }
            results = server.invite(group, user, userList);
        }
        V2TIMManager.value(callback, results);
    }

    /** Removes members: the owner removes anyone but himself, an admin ordinary members; one result per user. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        LocalIMServer server = server();
        List<V2TIMGroupMemberOperationResult> results;
        synchronized (server) {
            LocalIMServer.Group group = server.group(groupID);
            if (group == null) {
                V2TIMManager.error(callback, LocalIMServer.ERR_GROUP_NOT_FOUND, V2TIMManager.describe(LocalIMServer.ERR_GROUP_NOT_FOUND));
                return;
            }
            if (!LocalIMServer.isManager(group, user)) {
                V2TIMManager.error(callback, LocalIMServer.ERR_GROUP_NO_PERMISSION, V2TIMManager.describe(LocalIMServer.ERR_GROUP_NO_PERMISSION));
                return;
            }
            results = server.kick(group, user, memberList == null ? new ArrayList<>() : memberList);
        }
        V2TIMManager.value(callback, results);
    }

    /** The join requests of the groups the caller owns or administers, newest first, and how many are unread. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        V2TIMManager.value(callback, server().applicationsFor(user));
    }

    public void setGroupApplicationRead(V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        server().markApplicationsRead(user);
        V2TIMManager.success(callback);
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handle(application, reason, true, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handle(application, reason, false, callback);
    }

    private void handle(V2TIMGroupApplication application, String reason, boolean agree, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = server().handleApplication(application, user, agree, reason);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** Members set attributes of a live or meeting group (e.g. who is on the microphone). */
    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        LocalIMServer server = server();
        synchronized (server) {
            LocalIMServer.Group group = server.group(groupID);
            if (group == null || !group.members.containsKey(user)) {
                int code = group == null ? LocalIMServer.ERR_GROUP_NOT_FOUND : LocalIMServer.ERR_GROUP_NOT_MEMBER;
                V2TIMManager.error(callback, code, V2TIMManager.describe(code));
                return;
            }
            if (attributes != null) {
                group.attributes.putAll(attributes);
                server.attributesChanged(group);
            }
        }
        V2TIMManager.success(callback);
    }

    /** The group attributes with the given keys (all when keys is null). */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        LocalIMServer server = server();
        Map<String, String> result = new LinkedHashMap<>();
        synchronized (server) {
            LocalIMServer.Group group = server.group(groupID);
            if (group == null || !group.members.containsKey(user)) {
                int code = group == null ? LocalIMServer.ERR_GROUP_NOT_FOUND : LocalIMServer.ERR_GROUP_NOT_MEMBER;
                V2TIMManager.error(callback, code, V2TIMManager.describe(code));
                return;
            }
            for (Map.Entry<String, String> e : group.attributes.entrySet()) {
                if (keys == null || keys.contains(e.getKey())) {
                    result.put(e.getKey(), e.getValue());
                }
            }
        }
        V2TIMManager.value(callback, result);
    }

    private static void answer(V2TIMCallback callback, int code) {
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** A manager changes the group's name, notice, introduction, avatar or join option (the fields set on info). */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        answer(callback, server().modifyGroup(info, user));
    }

    /** Sets a member's name card in the group (one's own, or as a manager another's). */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        answer(callback, server().modifyMember(groupID, info, user));
    }

    /** The owner sets a member's role: V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN or _MEMBER. */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        answer(callback, server().setRole(groupID, userID, role, user));
    }

    /** The owner makes a member the group's owner. */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        answer(callback, server().transferOwner(groupID, userID, user));
    }
}
