/*
 * Stands in for the app's API server: the reporter-help zone's report lists (ReportListTask).
 *   /api/report/report_list   the published reports of reports.json (audit_status 1) of one business
 *                             (biz_type, when given), newest first by sort_number; sort_type 2 keeps
 *                             only the concluded ones (status 2). Paged by a cursor: start is the
 *                             sort_number of the last row shown, the next page holds the older rows.
 *                             (ReporterHelpZoneBean: report_list, each with its author's account_info
 *                             from users.json; has_more)
 *   /api/report/field/list    the report fields of report_fields.json (ReportFieldResponse: list of id, name,
 *                             sort_number)
 *   /api/report/publish       a reader's report (needs login): the form field "data" is the report as JSON
 *                             (biz_type, report_type, title, content, media_ids, contact_name, contact_phone,
 *                             journalist_user_id, field_id, audio_info), AES/ECB-encrypted with MD5(session id + the
 *                             suffix ReporterHelpPublishTask adds) and Base64-encoded, as PublishEncryptHelper does.
 *                             The report joins the account's reports (/api/report/report_personal_list), under
 *                             review (audit_status 0)
 *   /api/report/home_list     the reporter-help home of report_home.json (ReporterHelpHomeBean): focus_list = its
 *                             focus articles with their banner picture as list_pics, article_list, the sections
 *                             report_government / report_help / report_expert / report_xdb / report_alliance
 *                             (report_list of reports.json with their authors, user_list of reporters.json as
 *                             UserInfoBean account_id, account_nick_name, author_img, account_desc, author_url), channel and
 *                             home_config; unknown ids are left out
 *   /api/report/report_notice the home's AI window of report_home.json (ReporterHelpHeaderBean: gpt_windows, its
 *                             image_url and link_url; none when the file gives none)
 *   /api/report/user/user_info one reporter of reporters.json by reporter_id (ExpertAllianceAccountInfo: account_info,
 *                             the UserInfoBean of the home's rows with user_type, short_desc, tag_name, tag_color
 *                             when the file gives them); an unknown id answers 10010, which the page shows as empty.
 *                             A reporter's author_url is its page, /native/reporter/help/expert?id=
 * The home's and the AI window's pictures named "/files/NAME" (recommend_config, gpt_windows) are given with this
 * server's address.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ReportApi {
    private ReportApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/report/report_list", r -> reportList(st, r));
        s.route("/api/report/field/list", r -> fieldList(st));
        s.route("/api/report/publish", r -> publish(st, r));
        s.route("/api/report/home_list", r -> ApiServer.fileUrls(r, homeList(st, r)));
        s.route("/api/report/report_notice", r -> ApiServer.fileUrls(r, notice(st)));
        s.route("/api/report/user/user_info", r -> userInfo(st, r));
    }

    static JsonObject userInfo(Store st, ApiServer.Req r) {
        String id = r.need("reporter_id");
        JsonObject u = st.byId("reporters.json", id);
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "记者不存在: " + id);
        JsonObject v = reporterView(u);
        for (String k : new String[]{"user_type", "short_desc", "tag_name", "tag_color"}) {
            if (u.has(k)) v.add(k, u.get(k).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("account_info", v);
        return data;
    }

    static JsonObject reporterView(JsonObject u) {
        JsonObject v = new JsonObject();
        v.addProperty("account_id", Json.str(u, "id"));
        v.addProperty("account_nick_name", Json.str(u, "nick_name"));
        v.addProperty("author_img", Json.str(u, "portrait_url"));
        v.addProperty("account_desc", Json.str(u, "account_desc"));
        v.addProperty("author_url", "/native/reporter/help/expert?id=" + Json.str(u, "id"));
        return v;
    }

    static JsonObject homeList(Store st, ApiServer.Req r) {
        JsonElement e = st.file("report_home.json");
        JsonObject home = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonObject data = new JsonObject();
        JsonArray focus = new JsonArray();
        for (JsonElement f : ids(home.get("focus"))) {
            if (!f.isJsonObject()) continue;
            JsonObject a = st.article(Json.str(f.getAsJsonObject(), "article_id"));
            if (a == null) continue;
            JsonObject v = NewsApi.view(st, r, a, false);
            JsonArray pics = new JsonArray();
            pics.add(ApiServer.fileUrl(r, Json.str(f.getAsJsonObject(), "pic")));
            v.add("list_pics", pics);
            focus.add(v);
        }
        data.add("focus_list", focus);
        JsonArray articles = new JsonArray();
        for (JsonElement id : ids(home.get("articles"))) {
            JsonObject a = st.article(id.getAsString());
            if (a != null) articles.add(NewsApi.view(st, r, a, false));
        }
        data.add("article_list", articles);
        data.add("report_government", section(st, home.get("government")));
        data.add("report_help", section(st, home.get("help")));
        data.add("report_expert", section(st, home.get("expert")));
        JsonObject xdb = section(st, home.get("xdb"));
        xdb.remove("user_list");
        data.add("report_xdb", xdb);
        JsonObject alliance = section(st, home.get("alliance"));
        alliance.remove("report_list");
        data.add("report_alliance", alliance);
        for (String f : new String[]{"channel", "home_config"}) {
            if (home.has(f)) data.add(f, home.get(f).deepCopy());
        }
        return data;
    }

    static JsonObject notice(Store st) {
        JsonElement e = st.file("report_home.json");
        JsonObject data = new JsonObject();
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("gpt_windows")) {
            data.add("gpt_windows", e.getAsJsonObject().get("gpt_windows").deepCopy());
        }
        return data;
    }

    /** A section of the home: report_list and user_list by the ids it names, plus its other fields as given. */
    static JsonObject section(Store st, JsonElement in) {
        JsonObject out = new JsonObject();
        if (in == null || !in.isJsonObject()) return out;
        JsonObject s = in.getAsJsonObject();
        JsonArray reports = new JsonArray();
        for (JsonElement id : ids(s.get("report_ids"))) {
            JsonObject p = st.byId("reports.json", id.getAsString());
            if (p != null) reports.add(SearchApi.reportView(st, p));
        }
        out.add("report_list", reports);
        JsonArray users = new JsonArray();
        for (JsonElement id : ids(s.get("reporter_ids"))) {
            JsonObject u = st.byId("reporters.json", id.getAsString());
            if (u == null) continue;
            users.add(reporterView(u));
        }
        out.add("user_list", users);
        out.addProperty("user_has_more", false);
        for (var f : s.entrySet()) {
            if (!f.getKey().endsWith("_ids")) out.add(f.getKey(), f.getValue().deepCopy());
        }
        return out;
    }

    static JsonArray ids(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The suffix that ReporterHelpPublishTask adds to the session id for the key, as the source gives it. */
    static final String PUBLISH_KEY_SUFFIX = "PUBLISH_SALT_PLACEHOLDER";

    static JsonObject fieldList(Store st) {
        JsonObject data = new JsonObject();
        data.add("list", Store.array(st.list("report_fields.json")));
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject publish(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject p = CommunityApi.decrypt(r.need("data"), r.session, PUBLISH_KEY_SUFFIX);
        String title = Json.str(p, "title");
        if (title == null || title.isBlank()) throw new ApiError(ApiError.BAD_PARAM, "请输入标题");
        String id = st.nextId();
        long now = System.currentTimeMillis();
        JsonObject report = new JsonObject();
        report.addProperty("id", id);
        report.addProperty("url", "/native/reporter/help/detail?id=" + id);
        report.addProperty("account_id", account);
        for (String f : new String[]{"title", "content", "biz_type", "report_type", "field_id", "contact_name",
                "contact_phone", "journalist_user_id"}) {
            if (p.has(f)) report.add(f, p.get(f));
        }
        report.addProperty("audit_status", 0);
        report.addProperty("status", 0);
        report.addProperty("created_at", now);
        report.addProperty("sort_number", now);
        synchronized (st) {
            st.publishedReports.add(report);
        }
        return new JsonObject();
    }

    static JsonObject reportList(Store st, ApiServer.Req r) {
        long bizType = r.num("biz_type", 0);
        long sortType = r.num("sort_type", 1);
        long start = r.num("start", Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.list("reports.json")) {
            if (Json.num(p, "audit_status", 0) != 1) continue;
            if (bizType > 0 && Json.num(p, "biz_type", 0) != bizType) continue;
            if (sortType == 2 && Json.num(p, "status", 0) != 2) continue;
            if (Json.num(p, "sort_number", 0) >= start) continue;
            rows.add(p);
        }
        rows.sort(Comparator.comparingLong((JsonObject p) -> Json.num(p, "sort_number", 0)).reversed());
        int to = Math.min(SearchApi.PAGE, rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject p : rows.subList(0, to)) list.add(SearchApi.reportView(st, p));
        JsonObject data = new JsonObject();
        data.add("report_list", list);
        data.addProperty("has_more", to < rows.size());
        return data;
    }
}
