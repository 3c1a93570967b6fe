/*
 * Stands in for the app's API server: the IM part. At its start it imports the accounts of users.json into the IM cloud
 * stand-in (com.tencent.imsdk.v2.LocalIMServer) with their nick_name and portrait_url, as every account is an IM user.
 *   /api/account/im_user_sig  the UserSig of the logged-in account for the IM cloud (UserSigBean: user_sig):
 *                             the IM cloud stand-in (com.tencent.imsdk.v2.LocalIMServer) imports the account if
 *                             new, with its nick_name and portrait_url of users.json, and issues a fresh sig
 *   /api/im/group/join_record/check  whether the account (account_id) has a join request to the group (im_id)
 *                             that waits for approval in the IM cloud stand-in (GroupApplyStatusBean: exist)
 *   /api/im/group/forbid_join/check  whether the group (id) takes no new members, its join option in the IM
 *                             cloud stand-in (ForbidGroupChatBean: forbid)
 *   /api/im/group/join_record/list  the join requests to the group (im_id) in the IM cloud stand-in, newest first
 *                             (GroupApplyListBean: list of GroupApplyBean {im_id, account_id, nick_name, img_url,
 *                             sort_number = when asked, status 0 waiting, 1 agreed, 2 refused}, has_more,
 *                             total_count); status 0 the waiting ones, 1 the handled ones; start = sort_number of
 *                             the last row shown, size (20)
 *   /api/im/group/join_record/edit  the logged-in manager agrees (status 1) or refuses (2) the waiting requests of
 *                             the accounts (account_id, comma separated) to the group (im_id); no data
 *   /api/im/group/update_notification  the logged-in manager sets the group's (id) notice (notification) in the IM
 *                             cloud stand-in; no data
 *   /api/im/group/update_description  the same for the group's introduction (description); no data
 *   /api/social_group/search_category  the group categories of group_categories.json (GroupTypeListBean: list of
 *                             GroupTypeBean {id, name, logo})
 *   /api/social_group/apply_create_group  the logged-in account creates a group in the IM cloud stand-in as its owner:
 *                             group_name, group_desc (its introduction), group_logo_url (its picture), category_id
 *                             (one of group_categories.json; code, the group type the page sends, is not kept);
 *                             joining it needs the owner's approval; no data
 *   /api/social_group/group_infomation  the group categories with their groups (GroupNoticeBean: list of GroupListBean
 *                             {groupId = the category's id, groupInfo {id, groupName, faceUrl = logo}, groupList = the
 *                             groups created in it through apply_create_group that the IM cloud stand-in still has
 *                             (GroupInfo: id, type 2, groupName, groupType, faceUrl, owner)})
 *   /api/message/list         the message centre's entries (MessageResponse: message_list [{model, type, name,
 *                             time_line}]): model 3 the system notices (name: the newest of notices.json, when the
 *                             folder has it) and model 4 the hot push (name: the newest article of articles.json
 *                             by published_at); time_line is that item's day; model 10 the group notices, when
 *                             the logged-in account manages a group with a join request that waits in the IM cloud
 *                             stand-in (name: the newest request's applicant, unReadNum: the unread requests)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ImApi {
    static final int MODEL_NOTICE = 3;
    static final int MODEL_HOT_PUSH = 4;
    static final int MODEL_GROUP_NOTICE = 10;

    private ImApi() {
    }

    static void register(ApiServer s, Store st) {
        // every account of the app is an IM user: the accounts of users.json, with their profiles
        for (JsonObject u : st.list("users.json")) importUser(st, LocalIMServer.get(), Json.str(u, "id"));
        s.route("/api/account/im_user_sig", r -> userSig(st, r));
        s.route("/api/message/list", r -> messageList(st, r));
        s.route("/api/im/group/join_record/check", r -> joinRecordCheck(r));
        s.route("/api/im/group/forbid_join/check", r -> forbidJoinCheck(r));
        s.route("/api/im/group/join_record/list", r -> joinRecordList(r));
        s.route("/api/im/group/join_record/edit", r -> joinRecordEdit(st, r));
        s.route("/api/im/group/update_notification", r -> updateGroup(st, r, true));
        s.route("/api/im/group/update_description", r -> updateGroup(st, r, false));
        s.route("/api/social_group/search_category", r -> HomeApi.wrap("list", Store.array(st.list("group_categories.json"))));
        // category id -> the groups created in it through apply_create_group (GroupInfo of each), in order
        java.util.Map<String, JsonArray> created = new java.util.concurrent.ConcurrentHashMap<>();
        s.route("/api/social_group/apply_create_group", r -> applyCreateGroup(st, r, created));
        s.route("/api/social_group/group_infomation", r -> groupInformation(st, created));
    }

    /** The categories of group_categories.json, each with the groups created in it that the IM cloud stand-in still has. */
    static JsonObject groupInformation(Store st, java.util.Map<String, JsonArray> created) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.list("group_categories.json")) {
            String id = Json.str(c, "id");
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("groupName", Json.str(c, "name"));
            info.addProperty("faceUrl", Json.str(c, "logo"));
            JsonArray groups = new JsonArray();
            synchronized (created) {
                for (var g : created.getOrDefault(id, new JsonArray())) {
                    if (LocalIMServer.get().hasGroup(Json.str(g.getAsJsonObject(), "id"))) groups.add(g.deepCopy());
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("groupId", id);
            item.add("groupInfo", info);
            item.add("groupList", groups);
            list.add(item);
        }
        return HomeApi.wrap("list", list);
    }

    static JsonObject userSig(Store st, ApiServer.Req r) {
        String accountId = st.account(r.session);
        if (accountId == null) {
            throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        }
        LocalIMServer im = LocalIMServer.get();
        String sig = im.issueUserSig(accountId);
        JsonObject user = st.user(accountId);
        if (user != null) {
            im.setProfile(accountId, Json.str(user, "nick_name"), Json.str(user, "portrait_url"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_sig", sig);
        return data;
    }

    /** A circle's group chat (circles.json chat_groups): created in the IM cloud stand-in when it is not there. */
    static void circleGroup(Store st, JsonObject g) {
        LocalIMServer im = LocalIMServer.get();
        String id = Json.str(g, "im_id");
        if (id == null) {
            return;
        }
        synchronized (im) {
            if (im.hasGroup(id)) {
                return;
            }
            String owner = Json.str(g, "owner");
            importUser(st, im, owner);
            im.createGroup(owner, id, "Public", Json.str(g, "group_name"), Json.str(g, "introduction"),
                    (int) Json.num(g, "add_opt", 1));
        }
    }

    /** Imports an account of users.json into the IM cloud stand-in, with its profile, when it is not there. */
    static void importUser(Store st, LocalIMServer im, String accountId) {
        if (!im.hasUser(accountId)) {
            im.issueUserSig(accountId);
            JsonObject user = st.user(accountId);
            if (user != null) {
                im.setProfile(accountId, Json.str(user, "nick_name"), Json.str(user, "portrait_url"));
            }
        }
    }

    static JsonObject applyCreateGroup(Store st, ApiServer.Req r, java.util.Map<String, JsonArray> created) {
        String owner = NewsApi.needAccount(st, r);
        String name = r.need("group_name");
        String category = r.need("category_id");
        if (st.byId("group_categories.json", category) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "没有这个群分类: " + category);
        }
        LocalIMServer im = LocalIMServer.get();
        String id;
        synchronized (im) {
            importUser(st, im, owner);
            id = im.createGroup(owner, null, "Public", name, r.get("group_desc"), r.get("group_logo_url"),
                    V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("type", 2);
        g.addProperty("groupName", name);
        g.addProperty("groupType", "Public");
        g.addProperty("faceUrl", r.get("group_logo_url"));
        g.addProperty("owner", owner);
        synchronized (created) {
            created.computeIfAbsent(category, k -> new JsonArray()).add(g);
        }
        return null;
    }

    static JsonObject joinRecordCheck(ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("exist", LocalIMServer.get().hasPendingApplication(r.get("im_id"), r.get("account_id")));
        return data;
    }

    static JsonObject forbidJoinCheck(ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("forbid", LocalIMServer.get().isJoinForbidden(r.get("id")));
        return data;
    }

    static JsonObject joinRecordList(ApiServer.Req r) {
        String groupId = r.need("im_id");
        boolean handled = r.num("status", 0) != 0;
        long start = r.num("start", 0);
        int size = (int) r.num("size", 20);
        JsonArray rows = new JsonArray();
        int total = 0;
        for (V2TIMGroupApplication a : LocalIMServer.get().groupApplications(groupId)) {
            boolean waiting = a.getHandleStatus() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED;
            if (waiting == handled) {
                continue;
            }
            total++;
            if (start > 0 && a.getAddTime() >= start) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("im_id", groupId);
            row.addProperty("account_id", a.getFromUser());
            row.addProperty("nick_name", a.getFromUserNickName());
            row.addProperty("img_url", a.getFromUserFaceUrl());
            row.addProperty("sort_number", a.getAddTime());
            row.addProperty("status", waiting ? 0
                    : a.getHandleResult() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE ? 1 : 2);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        boolean more = rows.size() > size;
        while (rows.size() > size) {
            rows.remove(rows.size() - 1);
        }
        data.add("list", rows);
        data.addProperty("has_more", more);
        data.addProperty("total_count", total);
        return data;
    }

    static JsonObject joinRecordEdit(Store st, ApiServer.Req r) {
        String manager = NewsApi.needAccount(st, r);
        String groupId = r.need("im_id");
        List<String> accounts = Arrays.asList(r.need("account_id").split(","));
        int code = LocalIMServer.get().handleApplications(groupId, manager, accounts, r.num("status", 0) == 1);
        if (code != 0) {
            throw new ApiError(ApiError.FORBIDDEN, "无法处理该申请: " + code);
        }
        return null;
    }

    static JsonObject updateGroup(Store st, ApiServer.Req r, boolean notice) {
        String manager = NewsApi.needAccount(st, r);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(r.need("id"));
        if (notice) {
            info.setNotification(r.get("notification"));
        } else {
            info.setIntroduction(r.get("description"));
        }
        int code = LocalIMServer.get().modifyGroup(info, manager);
        if (code != 0) {
            throw new ApiError(ApiError.FORBIDDEN, "无法修改该群: " + code);
        }
        return null;
    }

    static JsonObject messageList(Store st, ApiServer.Req r) {
        JsonArray list = new JsonArray();
        list.add(entry(MODEL_NOTICE, newest(st.list("notices.json"))));
        list.add(entry(MODEL_HOT_PUSH, newest(st.articles())));
        JsonObject groupNotice = groupNotice(st.account(r.session));
        if (groupNotice != null) {
            list.add(groupNotice);
        }
        JsonObject data = new JsonObject();
        data.add("message_list", list);
        return data;
    }

    /** The group notices' entry of a manager with a waiting join request (newest first in the stand-in), or null. */
    private static JsonObject groupNotice(String accountId) {
        if (accountId == null) {
            return null;
        }
        V2TIMGroupApplicationResult result = LocalIMServer.get().applicationsFor(accountId);
        for (V2TIMGroupApplication a : result.getGroupApplicationList()) {
            if (a.getHandleStatus() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                JsonObject e = new JsonObject();
                e.addProperty("model", MODEL_GROUP_NOTICE);
                e.addProperty("type", MODEL_GROUP_NOTICE);
                e.addProperty("name", a.getFromUserNickName());
                e.addProperty("time_line", new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(a.getAddTime() * 1000L)));
                e.addProperty("unReadNum", result.getUnreadCount());
                return e;
            }
        }
        return null;
    }

    private static JsonObject newest(List<JsonObject> items) {
        return items.stream().max(Comparator.comparingLong(o -> time(o))).orElse(null);
    }

    private static long time(JsonObject o) {
        return Json.num(o, "published_at", Json.num(o, "created_at", 0));
    }

    private static JsonObject entry(int model, JsonObject newest) {
        JsonObject e = new JsonObject();
        e.addProperty("model", model);
        e.addProperty("type", model);
        if (newest != null) {
            String title = Json.str(newest, "list_title");
            e.addProperty("name", title == null || title.isEmpty() ? Json.str(newest, "title") : title);
            long t = time(newest);
            if (t > 0) {
                e.addProperty("time_line", new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(t)));
            }
        }
        return e;
    }
}
