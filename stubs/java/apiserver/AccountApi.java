/*
 * Stands in for the app's API server and its passport server: sessions, login and the follow endpoints.
 *   /api/account/init               a new anonymous session (DataApiInit: session, account)
 *   /api/account/auth_login         exchanges the code of a passport login (PassportApi: auth_token, else
 *                                   code) for a logged-in session
 *                                   (ZBLoginBean: session, account)
 *   /api/account/log_out, /api/account/account_detail
 *   /api/user_follow/follow, /unfollow, /follow_list, /fans_list   (UserFollowResponse: follow_status)
 *   /api/account/add_feedback, /api/ai/create/feedback   kept in memory
 * The session travels in the X-SESSION-ID header, as DailyHeaderInterceptor sends it.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashSet;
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
        s.route("/api/account/account_detail", r -> accountDetail(st, r));
        s.route("/api/user_follow/follow", r -> follow(st, r, true));
        s.route("/api/user_follow/unfollow", r -> follow(st, r, false));
        s.route("/api/user_follow/follow_list", r -> followList(st, r, false));
        s.route("/api/user_follow/fans_list", r -> followList(st, r, true));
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

    static Object logOut(Store st, ApiServer.Req r) {
        if (r.session != null && st.sessions.containsKey(r.session)) st.sessions.put(r.session, "");
        return null;
    }

    static JsonObject accountDetail(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        JsonObject user = st.user(accountId);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在: " + accountId);
        JsonObject data = new JsonObject();
        data.add("account", account(user));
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
        String me = NewsApi.needAccount(st, r);
        Set<String> ids = new LinkedHashSet<>();
        synchronized (st) {
            if (fans) {
                for (Map.Entry<String, Set<String>> e : st.follows.entrySet()) {
                    if (e.getValue().contains(me)) ids.add(e.getKey());
                }
            } else {
                ids.addAll(st.follows.getOrDefault(me, new HashSet<>()));
            }
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject u = st.user(id);
            if (u != null) list.add(account(u));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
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
