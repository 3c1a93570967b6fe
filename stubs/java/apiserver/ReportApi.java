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
 */
package apiserver;

import com.google.gson.JsonArray;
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
