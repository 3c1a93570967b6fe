/*
 * Stands in for the app's API server and its passport server: sessions, login and the follow endpoints.
 *   /api/account/init               a new anonymous session (DataApiInit: session, account)
 *   /api/account/auth_login         exchanges the code of a passport login (PassportApi: auth_token, else
 *                                   code) for a logged-in session
 *                                   (ZBLoginBean: session, account)
 *   /api/account/log_out            the session turns anonymous (ZBLoginBean: session, account = the account
 *                                   logged out)
 *   /api/account/account_detail     the session's account (AccountDetailBean: account); an anonymous session's is empty
 *   /api/account/get_access_token   the passport access token of the logged-in session (AccessTokenBean: access_token
 *                                   = the session id, as PassportApi takes it)
 *   /api/account/log_off_forever    logs the logged-in account off for good (kept in memory: is_logoff refuses its
 *                                   phone number from then on); the session turns anonymous (ZBLoginBean: session,
 *                                   account = the account logged off)
 *   /api/user_follow/follow, /unfollow, /follow_list, /fans_list   (UserFollowResponse: follow_status)
 *   /api/user_follow/follow_list, /fans_list (account_id, default the logged-in one), /friends_list (the
 *                                   logged-in account's mutual follows): FollowFansFriendBean (elements of
 *                                   UserInfoBean: account_id, nick_name, image_url, follow_status of the viewer,
 *                                   sort_number = newest follow first; start = sort_number of the last row shown)
 *   /api/user_follow/search_by_name  the follows of account_id (default the logged-in one) whose nick_name holds name
 *                                   (none: all), as follow_list gives them (SearchFollowListBean: elements, has_more)
 *   /api/user_follow/search         the logged-in account's friends, follows and fans whose nick_name holds keyword
 *                                   (type 1 follows first, 2 fans first, else friends first; each account once),
 *                                   as follow_list gives them
 *   /api/topic_label_column/follow  follows (is_follow true) or unfollows the column (topic) id, kept in memory;
 *   /api/follow_channel/nav_followed_content  the articles of the columns the account follows (topic_ids, or
 *                                   column_id of audios), newest first, after the start cursor (RecommendBean:
 *                                   follow_recommend_list, count_follows, has_more)
 *   /api/user_follow/followed_topic_label  the columns the account follows (topics.json and audio_columns.json;
 *                                   ColumnFollowListBean: topic_label_favorite_list, has_more)
 *   /api/account/add_feedback, /api/ai/create/feedback   kept in memory
 * The session travels in the X-SESSION-ID header, as DailyHeaderInterceptor sends it.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/account/init", r -> init(st, r));
        s.route("/api/account/auth_login", r -> authLogin(st, r));
        s.route("/api/account/log_out", r -> logOut(st, r));
        s.route("/api/account/get_access_token", r -> accessToken(st, r));
        s.route("/api/account/log_off_forever", r -> logOffForever(st, r));
        s.route("/api/account/account_detail", r -> accountDetail(st, r));
        s.route("/api/user_follow/follow", r -> follow(st, r, true));
        s.route("/api/user_follow/unfollow", r -> follow(st, r, false));
        s.route("/api/user_follow/follow_list", r -> followList(st, r, false));
        s.route("/api/user_follow/fans_list", r -> followList(st, r, true));
        s.route("/api/user_follow/friends_list", r -> friendsList(st, r));
        s.route("/api/user_follow/search_by_name", r -> searchFollows(st, r));
        s.route("/api/user_follow/search", r -> searchRelations(st, r));
        s.route("/api/topic_label_column/follow", r -> followTopic(st, r));
        s.route("/api/user_follow/followed_topic_label", r -> followedTopics(st, r));
        s.route("/api/follow_channel/nav_followed_content", r -> followedColumnContent(st, r));
        s.route("/api/account/add_feedback", r -> feedback(st, r));
        s.route("/api/ai/create/feedback", r -> feedback(st, r));
    }

    /** A user of users.json as the app sees it: every field but the password. */
    static JsonObject account(JsonObject user) {
        JsonObject a = user.deepCopy();
        a.remove("password");
        if (!a.has("author_url") && a.has("portrait_url")) a.add("author_url", a.get("portrait_url"));
        a.addProperty("anonymous", false);
        return a;
    }

    static JsonObject session(Store st, String id) {
        JsonObject s = new JsonObject();
        String account = st.account(id);
        s.addProperty("id", id);
        s.addProperty("account_id", account);
        s.addProperty("anonymous", account == null);
        s.addProperty("expired", false);
        return s;
    }

    static JsonObject init(Store st, ApiServer.Req r) {
        // A session the server still knows is kept; anything else gets a new anonymous one.
        String id = r.session != null && st.sessions.containsKey(r.session) ? r.session : st.newSession(null);
        JsonObject s = session(st, id);
        String deviceId = r.first("device_id");
        if (deviceId != null) s.addProperty("device_id", deviceId);
        JsonObject data = new JsonObject();
        data.add("session", s);
        String account = st.account(id);
        JsonObject user = account == null ? null : st.user(account);
        data.add("account", user == null ? JsonNull.INSTANCE : account(user));
        return data;
    }

    static JsonObject authLogin(Store st, ApiServer.Req r) {
        String code = r.need("auth_token", "code");
        String accountId = st.authCodes.remove(code);
        if (accountId == null) throw new ApiError(ApiError.BAD_LOGIN, "登录已失效，请重新登录");
        JsonObject user = st.user(accountId);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在: " + accountId);
        String sid = st.newSession(accountId);
        JsonObject data = new JsonObject();
        data.add("session", session(st, sid));
        data.add("account", account(user));
        return data;
    }

    static JsonObject logOut(Store st, ApiServer.Req r) {
        String accountId = st.account(r.session);
        if (r.session != null && st.sessions.containsKey(r.session)) st.sessions.put(r.session, "");
        // As log_off_forever: the session, now anonymous, and the account that logged out (the app's logout
        // takes an answer without an account as failed).
        JsonObject user = accountId == null ? null : st.user(accountId);
        JsonObject data = new JsonObject();
        data.add("session", session(st, r.session));
        data.add("account", user == null ? JsonNull.INSTANCE : account(user));
        return data;
    }

    static JsonObject accessToken(Store st, ApiServer.Req r) {
        NewsApi.needAccount(st, r);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", r.session);
        return data;
    }

    static JsonObject logOffForever(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        JsonObject user = st.user(accountId);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在: " + accountId);
        st.loggedOff.add(accountId);
        st.sessions.put(r.session, "");
        JsonObject data = new JsonObject();
        data.add("session", session(st, r.session));
        data.add("account", account(user));
        return data;
    }

    static JsonObject accountDetail(Store st, ApiServer.Req r) {
        if (st.account(r.session) == null) {
            // An anonymous session (logged out): an account with no user behind it, which the Me tab binds as logged out.
            JsonObject data = new JsonObject();
            data.add("account", new JsonObject());
            return data;
        }
        String accountId = NewsApi.needAccount(st, r);
        JsonObject user = st.user(accountId);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在: " + accountId);
        JsonObject data = new JsonObject();
        JsonObject account = account(user);
        String portrait;
        String refCode;
        synchronized (st) {
            portrait = st.portraits.get(accountId);
            refCode = st.refCodes.get(accountId);
        }
        // The invitation code it entered (MeApi's /api/account/update_ref_code).
        if (refCode != null) account.addProperty("ref_user_code", refCode);
        // The portrait chosen last (MeApi's /api/account/update_portrait).
        if (portrait != null) {
            String url = Json.str(st.byId("portraits.json", portrait), "image_url");
            account.addProperty("portrait_url", url.startsWith(ApiServer.FILES) ? "http://" + r.headers.get("Host") + url : url);
        }
        data.add("account", account);
        return data;
    }

    static JsonObject follow(Store st, ApiServer.Req r, boolean on) {
        String me = NewsApi.needAccount(st, r);
        String other = r.need("account_id", "id");
        if (st.user(other) == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在: " + other);
        boolean mutual;
        synchronized (st) {
            Set<String> mine = st.follows.computeIfAbsent(me, k -> new LinkedHashSet<>());
            if (on) mine.add(other);
            else mine.remove(other);
            mutual = st.follows.getOrDefault(other, Set.of()).contains(me);
        }
        JsonObject data = new JsonObject();
        // 0 none, 1 following, 2 following each other.
        data.addProperty("follow_status", on ? (mutual ? 2 : 1) : 0);
        return data;
    }

    static JsonObject followList(Store st, ApiServer.Req r, boolean fans) {
        String who = r.first("account_id");
        if (who == null || who.isEmpty()) who = NewsApi.needAccount(st, r);
        List<String> ids = new ArrayList<>();
        synchronized (st) {
            if (fans) {
                for (Map.Entry<String, Set<String>> e : st.follows.entrySet()) {
                    if (e.getValue().contains(who)) ids.add(e.getKey());
                }
            } else {
                ids.addAll(st.follows.getOrDefault(who, new HashSet<>()));
            }
        }
        return userPage(st, r, ids);
    }

    static JsonObject friendsList(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        List<String> ids = new ArrayList<>();
        synchronized (st) {
            for (String id : st.follows.getOrDefault(me, Set.of())) {
                if (st.follows.getOrDefault(id, Set.of()).contains(me)) ids.add(id);
            }
        }
        return userPage(st, r, ids);
    }

    static JsonObject searchFollows(Store st, ApiServer.Req r) {
        String who = r.first("account_id");
        if (who == null || who.isEmpty()) who = NewsApi.needAccount(st, r);
        List<String> ids;
        synchronized (st) {
            ids = new ArrayList<>(st.follows.getOrDefault(who, new HashSet<>()));
        }
        return userPage(st, r, named(st, ids, r.first("name")));
    }

    static JsonObject searchRelations(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        List<String> follows = new ArrayList<>(), fans = new ArrayList<>(), friends = new ArrayList<>();
        synchronized (st) {
            follows.addAll(st.follows.getOrDefault(me, Set.of()));
            for (Map.Entry<String, Set<String>> e : st.follows.entrySet()) {
                if (e.getValue().contains(me)) fans.add(e.getKey());
            }
        }
        for (String id : follows) if (fans.contains(id)) friends.add(id);
        String type = r.first("type");
        List<List<String>> order = "1".equals(type) ? List.of(follows, friends, fans)
                : "2".equals(type) ? List.of(fans, friends, follows) : List.of(friends, follows, fans);
        // userPage lists the last id first: the first list's accounts go last into ids.
        LinkedHashSet<String> all = new LinkedHashSet<>();
        for (List<String> l : order) all.addAll(l);
        List<String> ids = new ArrayList<>(all);
        java.util.Collections.reverse(ids);
        return userPage(st, r, named(st, ids, r.first("keyword")));
    }

    /** The ids whose user's nick_name holds the text (any case); all of them for no text. */
    private static List<String> named(Store st, List<String> ids, String text) {
        if (text == null || text.trim().isEmpty()) return ids;
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = st.user(id);
            if (u != null && Json.str(u, "nick_name").toLowerCase().contains(text.trim().toLowerCase())) out.add(id);
        }
        return out;
    }

    /** The users as UserInfoBean rows, the last followed first (sort_number = place in the list, from 1). */
    static JsonObject userPage(Store st, ApiServer.Req r, List<String> ids) {
        String viewer = st.account(r.session);
        Long start = r.get("start") == null ? null : r.num("start", 0);
        int size = (int) r.num("size", NewsApi.PAGE);
        JsonArray list = new JsonArray();
        boolean more = false;
        for (int i = ids.size() - 1; i >= 0; i--) {
            long sort = i + 1;
            if (start != null && sort >= start) continue;
            JsonObject u = st.user(ids.get(i));
            if (u == null) continue;
            if (list.size() >= size) {
                more = true;
                break;
            }
            JsonObject row = account(u);
            row.addProperty("account_id", Json.str(u, "id"));
            row.addProperty("image_url", Json.str(u, "portrait_url"));
            row.addProperty("author_url", "/native/user_page.html?id=" + Json.str(u, "id"));
            row.addProperty("follow_status", MeApi.followStatus(st, viewer, Json.str(u, "id")));
            row.addProperty("sort_number", sort);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("elements", list);
        data.addProperty("has_more", more);
        return data;
    }

    static JsonObject followTopic(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String id = r.need("id");
        boolean on = !"false".equalsIgnoreCase(r.get("is_follow")) && !"0".equals(r.get("is_follow"));
        synchronized (st) {
            Set<String> mine = st.topicFollows.computeIfAbsent(me, k -> new LinkedHashSet<>());
            if (on) mine.add(id);
            else mine.remove(id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("follow_status", on ? 1 : 0);
        return data;
    }

    static JsonObject followedColumnContent(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        Set<String> ids;
        synchronized (st) {
            ids = new LinkedHashSet<>(st.topicFollows.getOrDefault(me, Set.of()));
        }
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(st.articles());
        all.addAll(st.list("audios.json"));
        for (JsonObject a : all) {
            boolean in = ids.contains(Json.str(a, "column_id"));
            if (a.has("topic_ids") && a.get("topic_ids").isJsonArray()) {
                for (JsonElement t : a.getAsJsonArray("topic_ids")) in |= ids.contains(t.getAsString());
            }
            if (in) list.add(a);
        }
        NewsApi.Page p = NewsApi.page(list, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("follow_recommend_list", NewsApi.views(st, r, p.items));
        data.addProperty("count_follows", ids.size());
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    static JsonObject followedTopics(Store st, ApiServer.Req r) {
        String who = r.first("account_id");
        if (who == null || who.isEmpty()) who = NewsApi.needAccount(st, r);
        List<String> ids;
        synchronized (st) {
            ids = new ArrayList<>(st.topicFollows.getOrDefault(who, Set.of()));
        }
        List<JsonObject> topics = new ArrayList<>(st.list("topics.json"));
        topics.addAll(st.list("audio_columns.json"));
        JsonArray list = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            for (JsonObject t : topics) {
                if (!ids.get(i).equals(Json.str(t, "id"))) continue;
                JsonObject row = t.deepCopy();
                if (!row.has("logo_url") && row.has("pic_url")) row.add("logo_url", row.get("pic_url"));
                row.addProperty("sort_number", i + 1);
                row.addProperty("follow_status", 1);
                row.addProperty("followed", true);
                list.add(row);
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.add("topic_label_favorite_list", list);
        data.addProperty("has_more", false);
        return data;
    }

    static Object feedback(Store st, ApiServer.Req r) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) f.addProperty(e.getKey(), e.getValue());
        f.addProperty("account_id", st.account(r.session));
        f.addProperty("path", r.path);
        f.addProperty("created_at", System.currentTimeMillis());
        synchronized (st) {
            st.feedback.add(f);
        }
        return null;
    }
}
