/*
 * Stands in for the app's API server: reporting an article or an account (ReportActivity, /native/report).
 *   /api/complaint/tag_list   the reasons of complaint_tags.json for one type (0 = article, 1 = account; default 0)
 *                             (ReportResponse: tag_list [{id, tag}])
 *   /api/complaint/create     type, tags = reason ids of that type (comma-separated), article_id (type 0) or
 *                             complaint_account_id (type 1, an account of users.json), evidence_image_ids (optional):
 *                             the report is kept (with the reporting account, else the session); no data
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ComplaintApi {
    private ComplaintApi() {
    }

    /** Per server (its Store): the reports made. */
    private static final java.util.Map<Store, List<JsonObject>> REPORTS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static void register(ApiServer s, Store st) {
        s.route("/api/complaint/tag_list", r -> tags(st, r));
        s.route("/api/complaint/create", r -> create(st, r));
    }

    private static List<JsonObject> tagsOf(Store st, long type) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject t : st.list("complaint_tags.json")) {
            for (JsonElement e : t.getAsJsonArray("types")) {
                if (e.getAsLong() == type) tags.add(t);
            }
        }
        return tags;
    }

    static JsonObject tags(Store st, ApiServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject t : tagsOf(st, r.num("type", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.num(t, "id", 0));
            o.addProperty("tag", Json.str(t, "tag"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("tag_list", list);
        return data;
    }

    static JsonObject create(Store st, ApiServer.Req r) {
        long type = r.num("type", 0);
        List<JsonObject> known = tagsOf(st, type);
        for (String id : r.need("tags").split(",")) {
            boolean found = false;
            for (JsonObject t : known) found |= id.trim().equals(String.valueOf(Json.num(t, "id", 0)));
            if (!found) throw new ApiError(ApiError.BAD_PARAM, "举报理由不存在: " + id);
        }
        JsonObject report = new JsonObject();
        report.addProperty("type", type);
        report.addProperty("tags", r.need("tags"));
        if (type == 1) {
            String account = r.need("complaint_account_id");
            boolean found = false;
            for (JsonObject u : st.list("users.json")) found |= account.equals(Json.str(u, "id"));
            if (!found) throw new ApiError(ApiError.BAD_PARAM, "用户不存在: " + account);
            report.addProperty("complaint_account_id", account);
        } else {
            report.addProperty("article_id", r.need("article_id"));
        }
        report.addProperty("evidence_image_ids", r.params.get("evidence_image_ids"));
        String who = st.account(r.session);
        report.addProperty("account_id", who != null ? who : r.session);
        REPORTS.computeIfAbsent(st, k -> new ArrayList<>()).add(report);
        return null;
    }
}
