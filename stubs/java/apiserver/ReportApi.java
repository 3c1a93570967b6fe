/*
 * Stands in for the app's API server: the reporter-help zone's report lists (ReportListTask).
 *   /api/report/report_list   the published reports of reports.json (audit_status 1) of one business
 *                             (biz_type, when given), newest first by sort_number; sort_type 2 keeps
 *                             only the concluded ones (status 2). Paged by a cursor: start is the
 *                             sort_number of the last row shown, the next page holds the older rows.
 *                             (ReporterHelpZoneBean: report_list, each with its author's account_info
 *                             from users.json; has_more)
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
