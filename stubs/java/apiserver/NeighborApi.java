/*
 * Stands in for the app's API server: the neighbourhood ("邻里") pages, from neighbors.json (one item a
 * neighbourhood: tenant_id, name, its street (street_id, street) and district (district_id, district), home = the
 * rest of its home page as CommunityHomepageBean, ugc = its residents' posts as ArticleBean, talents = its
 * CommunityCapablePersonBean).
 *   /api/neighbor/tenant/list                       the neighbourhoods as a tree: district, its streets, their
 *                                                   neighbourhoods (CommunityListBean: list of CommunityInfoBean)
 *   /api/neighbor/home                              (neighbor_id) one neighbourhood's home page: its home, with its
 *                                                   id, name, talents and the count of neighbourhoods; an unknown
 *                                                   one answers code 81000 (the page's "not available")
 *   /api/account/update_shequ_address               (shequ_id_address, shequ_address) the user's choice of
 *                                                   neighbourhood: answered with no data (nothing reads it back)
 *   /api/neighbor/ugc/list                          (neighbor_id, last_timestamp) the posts of one neighbourhood,
 *                                                   newest first by published_timestamp; a page holds the posts
 *                                                   older than last_timestamp (CommunityNewsListBean: article_list,
 *                                                   has_more)
 *   /api/llt_router/gateway/innerapi/talent/list    (tenant_id, start) the neighbourhood's talents from the offset
 *                                                   start (CommunityCapablePersonListBean: list, has_more)
 *   /api/llt_router/gateway/innerapi/talent_order/visit_info        the logged-in user's contact for talents' home
 *                                                   visits (CommunityAddressDetailBean: item = contact_phone,
 *                                                   service_address, remark; no item before the first save)
 *   /api/llt_router/gateway/innerapi/talent_order/visit_info/save   (contact_phone, service_address, remark) keeps it
 *   /api/llt_router/gateway/innerapi/account/my_detail              the logged-in user as the "mine" tab shows
 *                                                   them (CommunityUserDetailBean: info = nick_name, img_url from
 *                                                   users.json, talent_type 0, an ordinary resident)
 *   /api/llt_router/gateway/innerapi/account/message_list           (start, size) their neighbourhood messages:
 *                                                   those of community_messages.json whose account_id is theirs,
 *                                                   newest first by created_at (CommunityMessageListBean:
 *                                                   message_list with read_status, has_more false)
 *   /api/llt_router/gateway/innerapi/account/update_message_read    (notify_id; none = all) marks their messages
 *                                                   read, kept in memory (no data)
 *   /api/llt_router/gateway/innerapi/account/get_un_read_message    (tenant_id) their unread count
 * An unknown neighbourhood has empty lists.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class NeighborApi {
    private NeighborApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/neighbor/tenant/list", r -> tenantList(st));
        s.route("/api/neighbor/home", r -> home(st, r));
        s.route("/api/account/update_shequ_address", r -> {
            r.need("shequ_id_address");
            return null;
        });
        s.route("/api/neighbor/ugc/list", r -> ugcList(st, r));
        s.route("/api/llt_router/gateway/innerapi/account/my_detail", r -> {
            JsonObject user = st.user(NewsApi.needAccount(st, r));
            JsonObject info = new JsonObject();
            info.addProperty("nick_name", Json.str(user, "nick_name"));
            info.addProperty("img_url", Json.str(user, "portrait_url"));
            info.addProperty("talent_type", 0);
            JsonObject data = new JsonObject();
            data.add("info", info);
            return data;
        });
        s.route("/api/llt_router/gateway/innerapi/account/message_list", r -> {
            JsonObject data = new JsonObject();
            data.add("message_list", messages(st, NewsApi.needAccount(st, r)));
            data.addProperty("has_more", false);
            return data;
        });
        s.route("/api/llt_router/gateway/innerapi/account/update_message_read", r -> {
            String account = NewsApi.needAccount(st, r);
            String id = r.get("notify_id");
            Map<String, Boolean> read = READ.computeIfAbsent(st, k -> new ConcurrentHashMap<>());
            for (JsonElement m : messages(st, account)) {
                String mid = Json.str(m.getAsJsonObject(), "id");
                if (id == null || id.equals(mid)) read.put(mid, true);
            }
            return null;
        });
        s.route("/api/llt_router/gateway/innerapi/account/get_un_read_message", r -> {
            int unread = 0;
            for (JsonElement m : messages(st, NewsApi.needAccount(st, r))) {
                if (!m.getAsJsonObject().get("read_status").getAsBoolean()) unread++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("un_read_total_count", unread);
            return data;
        });
        s.route("/api/llt_router/gateway/innerapi/talent_order/visit_info", r -> {
            JsonObject data = new JsonObject();
            data.add("item", visits(st).get(NewsApi.needAccount(st, r)));
            return data;
        });
        s.route("/api/llt_router/gateway/innerapi/talent_order/visit_info/save", r -> {
            String account = NewsApi.needAccount(st, r);
            JsonObject item = new JsonObject();
            item.addProperty("contact_phone", r.need("contact_phone"));
            item.addProperty("service_address", r.need("service_address"));
            item.addProperty("remark", r.get("remark"));
            visits(st).put(account, item);
            return null;
        });
        s.route("/api/llt_router/gateway/innerapi/talent/list", r -> talentList(st, r));
    }

    static final int NOT_AVAILABLE = 81000;

    /** The visit contacts the users saved, by account id, for each running server's store. */
    /** Per server (its Store): the ids of the neighbourhood messages marked read. */
    private static final Map<Store, Map<String, Boolean>> READ = Collections.synchronizedMap(new WeakHashMap<>());

    /** The account's messages of community_messages.json, newest first, with their read_status. */
    static JsonArray messages(Store st, String account) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : st.list("community_messages.json")) {
            if (account.equals(Json.str(m, "account_id"))) mine.add(m);
        }
        mine.sort(Comparator.comparingLong((JsonObject m) -> Json.num(m, "created_at", 0)).reversed());
        Map<String, Boolean> read = READ.computeIfAbsent(st, k -> new ConcurrentHashMap<>());
        JsonArray out = new JsonArray();
        for (JsonObject m : mine) {
            m.remove("account_id");
            m.addProperty("read_status", read.getOrDefault(Json.str(m, "id"), false));
            out.add(m);
        }
        return out;
    }

    private static final Map<Store, Map<String, JsonObject>> VISITS = Collections.synchronizedMap(new WeakHashMap<>());

    static Map<String, JsonObject> visits(Store st) {
        return VISITS.computeIfAbsent(st, k -> new ConcurrentHashMap<>());
    }

    static JsonObject node(long id, String name, boolean selectable) {
        JsonObject o = new JsonObject();
        o.addProperty("tenant_id", id);
        o.addProperty("name", name);
        o.addProperty("selectable", selectable);
        o.add("children", new JsonArray());
        return o;
    }

    /** The child of parent with this id, added (not selectable) when missing. */
    static JsonObject child(JsonObject parent, long id, String name) {
        for (JsonElement e : parent.getAsJsonArray("children")) {
            if (Json.num(e.getAsJsonObject(), "tenant_id", 0) == id) return e.getAsJsonObject();
        }
        JsonObject o = node(id, name, false);
        parent.getAsJsonArray("children").add(o);
        return o;
    }

    static JsonObject tenantList(Store st) {
        JsonObject root = node(0, "", false);
        for (JsonObject n : st.list("neighbors.json")) {
            JsonObject district = child(root, Json.num(n, "district_id", 0), Json.str(n, "district"));
            JsonObject street = child(district, Json.num(n, "street_id", 0), Json.str(n, "street"));
            JsonObject c = node(Json.num(n, "tenant_id", 0), Json.str(n, "name"), true);
            c.remove("children");
            street.getAsJsonArray("children").add(c);
        }
        JsonObject data = new JsonObject();
        data.add("list", root.getAsJsonArray("children"));
        return data;
    }

    static JsonObject home(Store st, ApiServer.Req r) {
        long id = r.num("neighbor_id", 0);
        List<JsonObject> all = st.list("neighbors.json");
        for (JsonObject n : all) {
            if (Json.num(n, "tenant_id", 0) != id) continue;
            JsonObject data = n.has("home") ? n.getAsJsonObject("home").deepCopy() : new JsonObject();
            data.addProperty("neighbor_id", id);
            data.addProperty("neighbor_name", Json.str(n, "name"));
            data.addProperty("neighbor_count", all.size());
            data.add("talent_list", Store.array(items(st, id, "talents")));
            return data;
        }
        throw new ApiError(NOT_AVAILABLE, "该小区暂不可用");
    }

    static List<JsonObject> items(Store st, long tenantId, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.list("neighbors.json")) {
            if (Json.num(n, "tenant_id", 0) != tenantId || !n.has(key)) continue;
            for (JsonElement e : n.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject ugcList(Store st, ApiServer.Req r) {
        long before = r.num("last_timestamp", Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : items(st, r.num("neighbor_id", 0), "ugc")) {
            if (Json.num(a, "published_timestamp", 0) < before) rows.add(a);
        }
        rows.sort(Comparator.comparingLong((JsonObject a) -> Json.num(a, "published_timestamp", 0)).reversed());
        int to = Math.min(SearchApi.PAGE, rows.size());
        JsonObject data = new JsonObject();
        data.add("article_list", Store.array(rows.subList(0, to)));
        data.addProperty("has_more", to < rows.size());
        return data;
    }

    static JsonObject talentList(Store st, ApiServer.Req r) {
        List<JsonObject> rows = items(st, r.num("tenant_id", 0), "talents");
        int from = (int) Math.min(Math.max(r.num("start", 0), 0), rows.size());
        int to = Math.min(from + SearchApi.PAGE, rows.size());
        JsonArray list = Store.array(rows.subList(from, to));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_more", to < rows.size());
        return data;
    }
}
