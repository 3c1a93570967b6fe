/*
 * Stands in for the app's API server: the detail pages of the detail module.
 *   /api/report/report_detail  one report of reports.json by id (ReporterHelpDetailTask), with its
 *                              author's account_info from users.json (ReporterHelpDetailWrapperBean:
 *                              detail); an unknown id answers 10010, which the page shows as empty.
 *   /api/read_paper/detail     the morning (time_type 1) or evening (2) paper of a day
 *                              (MorningEveningNewsDetailTask: date = yyyyMMdd, offset = the time type)
 *                              from morning_evening_papers.json; each page's article_ids are the
 *                              articles of articles.json (MorningEveningNewsBean: template, detail;
 *                              no paper of that day and type answers detail null).
 *   /api/read_paper/calendar   the days from start_date to end_date (yyyyMMdd) that have a paper
 *                              (NewsPaperCalendarTask; type 2 = the morning/evening papers, the only
 *                              ones in the data) (CalendarDataListBean: date_list).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DetailApi {
    private DetailApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/report/report_detail", r -> reportDetail(st, r));
        s.route("/api/read_paper/detail", r -> paperDetail(st, r));
        s.route("/api/read_paper/calendar", r -> paperCalendar(st, r));
    }

    static JsonObject reportDetail(Store st, ApiServer.Req r) {
        String id = r.need("id");
        JsonObject report = st.byId("reports.json", id);
        if (report == null) throw new ApiError(ApiError.NOT_FOUND, "报料不存在: " + id);
        JsonObject data = new JsonObject();
        data.add("detail", SearchApi.reportView(st, report));
        return data;
    }

    static JsonObject paperDetail(Store st, ApiServer.Req r) {
        long date = r.num("date", 0);
        long type = r.num("offset", 1);
        JsonObject data = new JsonObject();
        for (JsonObject p : st.list("morning_evening_papers.json")) {
            if (Json.num(p, "pub_date", 0) != date || Json.num(p, "time_type", 0) != type) continue;
            JsonObject detail = p.deepCopy();
            String template = Json.str(detail, "template");
            detail.remove("template");
            JsonArray pages = new JsonArray();
            if (p.has("page_list")) {
                for (JsonElement e : p.getAsJsonArray("page_list")) {
                    JsonObject page = e.getAsJsonObject().deepCopy();
                    JsonArray articles = new JsonArray();
                    if (page.has("article_ids")) {
                        for (JsonElement aid : page.remove("article_ids").getAsJsonArray()) {
                            JsonObject a = st.article(aid.getAsString());
                            if (a != null) articles.add(NewsApi.view(st, r, a, false));
                        }
                    }
                    page.add("article_list", articles);
                    pages.add(page);
                }
            }
            detail.add("page_list", pages);
            data.addProperty("template", template);
            data.add("detail", detail);
            return data;
        }
        data.add("detail", null);
        return data;
    }

    static JsonObject paperCalendar(Store st, ApiServer.Req r) {
        long start = r.num("start_date", 0);
        long end = r.num("end_date", Long.MAX_VALUE);
        java.util.TreeSet<Long> days = new java.util.TreeSet<>();
        if (r.num("type", 2) == 2) {
            for (JsonObject p : st.list("morning_evening_papers.json")) {
                long day = Json.num(p, "pub_date", 0);
                if (day >= start && day <= end) days.add(day);
            }
        }
        JsonArray list = new JsonArray();
        for (Long d : days) list.add(d);
        JsonObject data = new JsonObject();
        data.add("date_list", list);
        return data;
    }
}
