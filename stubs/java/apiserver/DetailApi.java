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
 *   /api/read_paper/title      the titles of a day's morning and evening papers (MorningEveningNewsTitleTask:
 *                              date = yyyyMMdd) from morning_evening_papers.json (MorningEveningNewsTitleBean:
 *                              morning_title, evening_title; a paper missing that day gives no title),
 *                              which the paper's calendar lists for the day chosen.
 *   /api/read_paper/calendar   the days from start_date to end_date (yyyyMMdd) that have a paper
 *                              (NewsPaperCalendarTask; type 2 = the morning/evening papers, the only
 *                              ones in the data) (CalendarDataListBean: date_list).
 *   /api/finger_paper/detail   the fingertip paper of a day (FingertipNewsPaperDetailTask: date =
 *                              yyyyMMdd) from fingertip_papers.json (FingertipNewsPagerBean: template,
 *                              detail; no paper that day answers detail null).
 *   /api/drawer/article/list   the editor's selection of a day (EditorSelectedArticleListTask: date =
 *                              yyyyMMdd, none = the newest day of the data; page from 1, 10 a page)
 *                              from editor_selected.json: its article_ids are articles of articles.json
 *                              (EditorSelectedArticleListBean: list, banner_image, has_more; no
 *                              selection that day answers an empty list).
 *   /api/article/detail        (NewsApi) an article's recommend_widget (the hot-recommend card that
 *                              HotRecommendDetailActivity lists, ProposalRecommendBean) names its
 *                              articles in article_ids; the answer gives them as articles.
 *   /api/red_packet/self_study_up  the study room's countdown reports the seconds studied (StudyRoom-
 *                              UploadDurationTask: task_id, duration); the server keeps the longest
 *                              duration of each user's task in memory and answers it.
 *   /api/live_room/list        the live rooms (articles.json items of doc_type 8) of an account, or all of
 *                              them without account_id, newest first (LiveRoomListTask: account_id, start =
 *                              sort_number of the last room shown) (LiveRoomListBean: list, has_more);
 *                              a logged-out caller gets 50500.
 *   /api/native_live/live_list the posts of a native live's live room (NativeLiveTask: article_id, the
 *                              live's image_live_id, reverse, start = sort_number of the last post shown)
 *                              from native_lives.json, newest first (oldest first with reverse), 10 a
 *                              page (NativeLiveBean: list, has_more); each post's created_at_general is
 *                              its created_at as MM-dd HH:mm (Beijing time).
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
        s.route("/api/read_paper/title", r -> paperTitle(st, r));
        s.route("/api/finger_paper/detail", r -> fingerDetail(st, r));
        s.route("/api/drawer/article/list", r -> editorSelected(st, r));
        s.route("/api/red_packet/self_study_up", r -> studyDuration(st, r));
        s.route("/api/live_room/list", r -> liveRoomList(st, r));
        s.route("/api/native_live/live_list", r -> nativeLiveList(st, r));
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

    static JsonObject paperTitle(Store st, ApiServer.Req r) {
        r.need("date");
        long date = r.num("date", 0);
        JsonObject data = new JsonObject();
        for (JsonObject p : st.list("morning_evening_papers.json")) {
            if (Json.num(p, "pub_date", 0) != date) continue;
            long type = Json.num(p, "time_type", 0);
            if (type == 1 || type == 2) data.addProperty(type == 1 ? "morning_title" : "evening_title", Json.str(p, "title"));
        }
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

    static JsonObject fingerDetail(Store st, ApiServer.Req r) {
        long date = r.num("date", 0);
        JsonObject data = new JsonObject();
        for (JsonObject p : st.list("fingertip_papers.json")) {
            if (Json.num(p, "pub_date", 0) != date) continue;
            JsonObject detail = p.deepCopy();
            data.addProperty("template", Json.str(detail, "template"));
            detail.remove("template");
            data.add("detail", detail);
            return data;
        }
        data.add("detail", null);
        return data;
    }

    static JsonObject editorSelected(Store st, ApiServer.Req r) {
        long date = r.num("date", 0);
        long page = Math.max(1, r.num("page", 1));
        int size = 10;
        JsonObject day = null;
        for (JsonObject d : st.list("editor_selected.json")) {
            long at = Json.num(d, "date", 0);
            if (date != 0 ? at == date : day == null || at > Json.num(day, "date", 0)) day = d;
        }
        JsonArray list = new JsonArray();
        int count = 0;
        if (day != null && day.has("article_ids")) {
            for (JsonElement aid : day.getAsJsonArray("article_ids")) {
                JsonObject a = st.article(aid.getAsString());
                if (a == null) continue;
                if (count >= (page - 1) * size && count < page * size) list.add(NewsApi.view(st, r, a, false));
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("banner_image", day == null ? null : Json.str(day, "banner_image"));
        data.addProperty("has_more", count > page * size);
        return data;
    }

    /** The article's recommend_widget with its article_ids given as the articles of articles.json. */
    static JsonObject recommendWidget(Store st, ApiServer.Req r, JsonObject article) {
        JsonObject w = article.getAsJsonObject("recommend_widget").deepCopy();
        JsonArray articles = new JsonArray();
        JsonElement ids = w.remove("article_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement aid : ids.getAsJsonArray()) {
                JsonObject a = st.article(aid.getAsString());
                if (a != null) articles.add(NewsApi.view(st, r, a, false));
            }
        }
        w.add("articles", articles);
        return w;
    }

    /** The study durations reported to each server's store: viewer + task id -> seconds. */
    private static final java.util.Map<Store, java.util.Map<String, Long>> STUDY = new java.util.WeakHashMap<>();

    static JsonObject studyDuration(Store st, ApiServer.Req r) {
        String task = r.need("task_id");
        long duration = r.num("duration", 0);
        if (duration < 0) throw new ApiError(ApiError.BAD_PARAM, "时长不能为负: " + duration);
        long kept;
        synchronized (STUDY) {
            java.util.Map<String, Long> byTask = STUDY.computeIfAbsent(st, k -> new java.util.HashMap<>());
            kept = byTask.merge(NewsApi.viewer(st, r) + "/" + task, duration, Math::max);
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_id", task);
        data.addProperty("duration", kept);
        return data;
    }

    static JsonObject liveRoomList(Store st, ApiServer.Req r) {
        if (st.account(r.session) == null) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        String account = r.get("account_id");
        java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
        for (JsonObject a : st.list("articles.json")) {
            if (Json.num(a, "doc_type", 0) != 8) continue;
            if (account != null && !account.equals(Json.str(a, "account_id"))) continue;
            rooms.add(a);
        }
        NewsApi.Page page = NewsApi.page(rooms, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", 0));
        JsonObject data = new JsonObject();
        data.add("list", NewsApi.views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        return data;
    }

    static JsonObject nativeLiveList(Store st, ApiServer.Req r) {
        String article = r.need("article_id");
        String liveId = r.get("image_live_id");
        boolean reverse = r.flag("reverse", false);
        Long start = r.get("start") == null ? null : r.num("start", 0);
        java.util.List<JsonObject> posts = new java.util.ArrayList<>();
        for (JsonObject p : st.list("native_lives.json")) {
            if (!article.equals(Json.str(p, "article_id"))) continue;
            if (liveId != null && !liveId.equals(Json.str(p, "image_live_id"))) continue;
            long n = Json.num(p, "sort_number", 0);
            if (start != null && (reverse ? n <= start : n >= start)) continue;
            posts.add(p);
        }
        java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong(p -> Json.num(p, "sort_number", 0));
        posts.sort(reverse ? order : order.reversed());
        int size = 10;
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA);
        time.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        JsonArray list = new JsonArray();
        for (JsonObject p : posts.subList(0, Math.min(size, posts.size()))) {
            p.remove("article_id");
            p.remove("image_live_id");
            p.addProperty("created_at_general", time.format(new java.util.Date(Json.num(p, "created_at", 0))));
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_more", posts.size() > size);
        return data;
    }
}
