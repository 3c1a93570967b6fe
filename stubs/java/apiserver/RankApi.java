/*
 * Stands in for the app's API server: the TianMu rankings (RankTask).
 *   /api/ranking/list   the rank types of tianmu_ranks.json (TianMuRankBean: rank_types, each RankTypesBean with
 *                       id, name, rank_max_num, rule_desc, share_url, current_begin_date, markable, rank_dates and
 *                       has_more), type_id 0 = all types, else the one; its ranks (RanksBean) of the period
 *                       begin_date (default: the type's current_begin_date) in sort_number order, the page after
 *                       the sort_number start, at most size rows; a row with an article_id (the video rank)
 *                       carries that article of articles.json as article;
 *                       with an id instead (RankDetailTask: the city rank page, id = its url's rankingType), that
 *                       ranking of rankings.json (RankDetailBean: list of ArticleBean, share_small_pic, template)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RankApi {
    private RankApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/ranking/list", r -> rankList(st, r));
    }

    static JsonObject rankList(Store st, ApiServer.Req r) {
        if (r.get("id") != null) return rankDetail(st, r.get("id"));
        long typeId = r.num("type_id", 0);
        long start = r.num("start", 0);
        long size = r.num("size", 10);
        String beginDate = r.get("begin_date");
        JsonArray types = new JsonArray();
        for (JsonObject t : st.list("tianmu_ranks.json")) {
            if (typeId != 0 && Json.num(t, "id", 0) != typeId) continue;
            String date = beginDate == null || beginDate.isEmpty() ? Json.str(t, "current_begin_date") : beginDate;
            List<JsonObject> rows = new ArrayList<>();
            JsonArray ranks = t.has("ranks") ? t.getAsJsonArray("ranks") : new JsonArray();
            for (JsonElement e : ranks) {
                JsonObject p = e.getAsJsonObject();
                if (date != null && !date.equals(Json.str(p, "begin_date"))) continue;
                if (Json.num(p, "sort_number", 0) <= start) continue;
                rows.add(p);
            }
            rows.sort(Comparator.comparingLong((JsonObject p) -> Json.num(p, "sort_number", 0)));
            int to = (int) Math.max(0, Math.min(size, rows.size()));
            JsonObject type = t.deepCopy();
            type.addProperty("current_begin_date", date);
            JsonArray list = new JsonArray();
            for (JsonObject p : rows.subList(0, to)) {
                // a video rank's row names its article (article_id): it carries the article as the app shows it
                JsonObject a = st.article(Json.str(p, "article_id"));
                if (a == null) {
                    list.add(p);
                    continue;
                }
                JsonObject row = p.deepCopy();
                row.add("article", NewsApi.view(st, r, a, false));
                list.add(row);
            }
            type.add("ranks", list);
            type.addProperty("has_more", to < rows.size());
            types.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("rank_types", types);
        return data;
    }

    static JsonObject rankDetail(Store st, String id) {
        for (JsonObject t : st.list("rankings.json")) {
            if (id.equals(Json.str(t, "id"))) return t;
        }
        throw new ApiError(ApiError.NOT_FOUND, "榜单不存在: " + id);
    }
}
