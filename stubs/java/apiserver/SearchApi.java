/*
 * Stands in for the app's API server: the search endpoints of the result tabs other than articles
 * (the article search is NewsApi's /api/article/search). Each one lists the records of its data
 * file whose text holds the keyword, in file order, paged by an offset ("from" / "start", 20 a page).
 *   /api/circle/search_list          circles.json by name / description (CircleListResponse: circle_list, has_more)
 *   /api/ugc_topic/search            topics.json by name / description (TopicLabelListBean: elements, has_more)
 *   /api/ugc_recommend/search        users.json by nick name (SearchUserListBean: list of UserInfoBean
 *                                    account_id, nick_name, image_url; has_more) - no other account field
 *   /api/web_link/services_search    services.json by name (SearchServiceResponse: services, has_more)
 *   /api/report/search_list          reports.json by title / content (ReporterHelpZoneBean: report_list, has_more),
 *                                    each with its author's account_info from users.json
 *   /api/report/user/search          reporters.json by nick name / introduction (ReporterListBean: reporter_list
 *                                    of UserInfoBean account_id, account_nick_name, author_img, account_desc, keyword)
 *   /api/article/search_outer        outer_articles.json (articles of other sites) by title / summary / source
 *                                    (SearchResponse: article_list, has_more)
 * (A service row opens through ServiceApi's /api/service/info.)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class SearchApi {
    private SearchApi() {
    }

    static final int PAGE = 20;

    static void register(ApiServer s, Store st) {
        s.route("/api/circle/search_list", r -> page(r, "from", "circle_list",
                hits(st.list("circles.json"), r, "name", "description"), c -> CommunityApi.circleView(st, r, c)));
        s.route("/api/ugc_topic/search", r -> page(r, "start", "elements",
                hits(st.list("topics.json"), r, "name", "description"), JsonObject::deepCopy));
        s.route("/api/ugc_recommend/search", r -> page(r, "from", "list",
                hits(st.list("users.json"), r, "nick_name"), SearchApi::userView));
        s.route("/api/web_link/services_search", r -> page(r, "from", "services",
                hits(st.list("services.json"), r, "name"), JsonObject::deepCopy));
        s.route("/api/report/search_list", r -> page(r, "from", "report_list",
                hits(st.list("reports.json"), r, "title", "content"), p -> reportView(st, p)));
        s.route("/api/report/user/search", r -> page(r, "from", "reporter_list",
                hits(st.list("reporters.json"), r, "nick_name", "account_desc"), u -> reporterView(u, r)));
        s.route("/api/article/search_outer", r -> page(r, "from", "article_list",
                hits(st.list("outer_articles.json"), r, "title", "summary", "source"), JsonObject::deepCopy));
    }

    static JsonObject reportView(Store st, JsonObject report) {
        JsonObject v = report.deepCopy();
        JsonObject author = st.user(Json.str(report, "account_id"));
        if (author != null) v.add("account_info", userView(author));
        return v;
    }

    static JsonObject reporterView(JsonObject u, ApiServer.Req r) {
        JsonObject v = new JsonObject();
        v.addProperty("account_id", Json.str(u, "id"));
        v.addProperty("account_nick_name", Json.str(u, "nick_name"));
        v.addProperty("author_img", Json.str(u, "portrait_url"));
        v.addProperty("account_desc", Json.str(u, "account_desc"));
        v.addProperty("keyword", r.need("keyword").trim());
        return v;
    }

    static List<JsonObject> hits(List<JsonObject> all, ApiServer.Req r, String... keys) {
        String keyword = r.need("keyword").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (Json.text(o, keys).contains(keyword)) out.add(o);
        return out;
    }

    static JsonObject page(ApiServer.Req r, String offsetKey, String listKey, List<JsonObject> hits,
                           Function<JsonObject, JsonObject> view) {
        int from = (int) Math.max(0, Math.min(r.num(offsetKey, 0), hits.size()));
        int to = Math.min(from + PAGE, hits.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : hits.subList(from, to)) list.add(view.apply(o));
        JsonObject data = new JsonObject();
        data.add(listKey, list);
        data.addProperty("has_more", to < hits.size());
        return data;
    }

    /** Only what a user row shows: never the account's phone, password or records. */
    static JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        v.addProperty("account_id", Json.str(u, "id"));
        v.addProperty("nick_name", Json.str(u, "nick_name"));
        v.addProperty("image_url", Json.str(u, "portrait_url"));
        return v;
    }
}
