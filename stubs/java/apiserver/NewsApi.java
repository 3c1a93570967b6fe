/*
 * Stands in for the app's API server: the home and article endpoints of the replacement server.
 *   /api/app_nav/list               home channels (DataHomeChannelList: nav_version, preference_nav_type, nav[TabBean]);
 *                                   preference_nav_type = the viewer's kept choice when a settable channel
 *                                   (account_set_default_status 1) has that nav_type, else the first settable one
 *   /api/account_channel_preference/update_type  meta_ids = the nav_type of the home channel the viewer (account,
 *                                   else session) chose (UserBiz.updateDefaultSelectChannel); kept; no data
 *   /api/article/channel_list       a channel's news (DataArticleList: channel, article_list, has_more); paging by
 *                                   start = sort_number of the last article shown, size (default 10)
 *   /api/article/forecast_live_list the live forecasts (DataArticleList: article_list, has_more): the lives (doc_type 8)
 *                                   with live_status 2, newest first; paging by start = sort_number of the last one
 *   /api/article/detail             an article with its body (ArticleDetailBean: article)
 *   /api/article/get_article_relevant  like / follow / comment state of an article (ArticleDetailBean)
 *   /api/article/subject_groups     a subject's groups with their articles (ArticleBean: id, subject_groups)
 *   /api/article/video_slide_list   the vertical video player's list (ShortVideoBean: article_list, has_more): the
 *                                   videos (doc_type 9, 10) of channel_id, newest first; the first page starts with
 *                                   the video of id; paging by start = sort_number of the last video
 *   /api/article/video_slide_list_top  the same list's newest page (the player's pull-down: channel_id only)
 *   /api/article/replay             a video played again to its end (ReplayAnalyTask: id, video_url): counted per
 *                                   article in memory; answers id and replay_count
 *   /api/article/subject_group_list  the videos (doc_type 9, 10) of a subject's group (ShortVideoBean: article_list,
 *                                   has_more; channel_article_id = the subject, group_id), newest first; the first
 *                                   page (no start) starts with the video of id; paging by start = sort_number
 *   /api/article/topic_label_videos the videos (doc_type 9, 10) of a topic (TopicArticleListBean: article_list,
 *                                   has_more; topic_label_id; articles give their topics in topic_ids), newest first
 *                                   after start = sort_number; a page asked with id starts with that video
 *   /api/article/search             keyword search (SearchResponse: article_list, has_more, time_stamp); a result
 *                                   tab's search_type keeps its kinds of article (SEARCH_KINDS); a first page
 *                                   of all kinds also gives the services whose name holds the keyword
 *                                   (related_service_list, from services.json)
 *   /api/article/search_recommend   search home (SearchRecommendResponse: hot_word_list from hot_words.json)
 *   /api/favorite/like              like / unlike an article (id, action)
 *   /api/favorite/collect           collect / uncollect (id, action; needs login)
 *   /api/favorite/collect_list      the account's collects (article_list = collection_list, has_more; category, start)
 * Data: channels.json (TabBean objects; nav_parameter is the channel id), articles.json (ArticleBean
 * objects; channel_id names the channel, content is the body, sort_number orders the lists).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NewsApi {
    private NewsApi() {
    }

    static final int PAGE = 10;

    static void register(ApiServer s, Store st) {
        s.route("/api/app_nav/list", r -> navList(st, r));
        s.route("/api/account_channel_preference/update_type", r -> updateChannelPreference(st, r));
        s.route("/api/article/channel_list", r -> channelList(st, r));
        s.route("/api/article/forecast_live_list", r -> forecastLiveList(st, r));
        s.route("/api/article/detail", r -> detail(st, r));
        s.route("/api/article/get_article_relevant", r -> relevant(st, r));
        s.route("/api/article/subject_groups", r -> subjectGroups(st, r));
        s.route("/api/article/slide_mode_list", r -> slideModeList(st, r));
        s.route("/api/article/video_slide_list", r -> videoSlideList(st, r));
        s.route("/api/article/video_slide_list_top", r -> videoSlideList(st, r));
        s.route("/api/article/replay", r -> replay(st, r));
        s.route("/api/article/subject_group_list", r -> subjectGroupList(st, r));
        s.route("/api/article/topic_label_videos", r -> topicLabelVideos(st, r));
        s.route("/api/article/search", r -> search(st, r));
        s.route("/api/article/search_recommend", r -> HomeApi.hotWords(st));
        s.route("/api/favorite/like", r -> like(st, r));
        s.route("/api/favorite/collect", r -> collect(st, r));
        s.route("/api/favorite/collect_list", r -> collectList(st, r));
    }

    // ---- channels ------------------------------------------------------------------------------------

    static JsonObject navList(Store st, ApiServer.Req r) {
        List<JsonObject> channels = st.list("channels.json");
        JsonObject data = new JsonObject();
        // The version changes with the channel data, so the app sees an edited list as new.
        data.addProperty("nav_version", Math.abs(Store.array(channels).toString().hashCode() % 100000));
        String viewer = viewer(st, r);
        String kept = viewer == null ? null : st.channelPreferences.get(viewer);
        String preferred = null;
        for (JsonObject c : channels) {
            if (c.has("account_set_default_status") && Json.num(c, "account_set_default_status", 0) == 1) {
                if (preferred == null) preferred = Json.str(c, "nav_type");
                if (kept != null && kept.equals(Json.str(c, "nav_type"))) {
                    preferred = kept;
                    break;
                }
            }
        }
        data.addProperty("preference_nav_type", preferred);
        data.add("nav", Store.array(channels));
        return data;
    }

    /** The viewer's home channel (meta_ids = the nav_type it chose), kept for the channel lists it asks later. */
    static Object updateChannelPreference(Store st, ApiServer.Req r) {
        String type = r.need("meta_ids");
        String viewer = viewer(st, r);
        if (viewer != null) st.channelPreferences.put(viewer, type);
        return null;
    }

    static JsonObject channel(Store st, String channelId) {
        for (JsonObject c : st.list("channels.json")) {
            if (channelId.equals(Json.str(c, "nav_parameter")) || channelId.equals(Json.str(c, "id"))) return c;
            if (c.has("child") && c.get("child").isJsonArray()) {
                for (var e : c.getAsJsonArray("child")) {
                    JsonObject k = e.getAsJsonObject();
                    if (channelId.equals(Json.str(k, "nav_parameter")) || channelId.equals(Json.str(k, "id"))) return k;
                }
            }
        }
        return null;
    }

    static JsonObject channelList(Store st, ApiServer.Req r) {
        String channelId = r.need("channel_id");
        JsonObject channel = channel(st, channelId);
        if (channel == null) throw new ApiError(ApiError.NOT_FOUND, "频道不存在: " + channelId);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (inChannel(a, channelId)) all.add(a);
        }
        Page page = page(all, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", PAGE));
        JsonObject data = new JsonObject();
        JsonObject ch = new JsonObject();
        ch.addProperty("id", channelId);
        ch.addProperty("name", Json.str(channel, "name"));
        data.add("channel", ch);
        data.add("article_list", views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        return data;
    }

    static JsonObject forecastLiveList(Store st, ApiServer.Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (Json.num(a, "doc_type", 0) == 8 && Json.num(a, "live_status", 0) == 2) all.add(a);
        }
        Page page = page(all, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", PAGE));
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        return data;
    }

    static boolean inChannel(JsonObject a, String channelId) {
        if (channelId.equals(Json.str(a, "channel_id"))) return true;
        if (a.has("channel_ids") && a.get("channel_ids").isJsonArray()) {
            for (var e : a.getAsJsonArray("channel_ids")) {
                if (channelId.equals(e.getAsString())) return true;
            }
        }
        return false;
    }

    static final class Page {
        List<JsonObject> items;
        boolean hasMore;
    }

    static long sortNumber(JsonObject a) {
        return Json.num(a, "sort_number", Json.num(a, "published_at", 0));
    }

    /** Newest first; after a cursor only the items with a lower sort_number. */
    static Page page(List<JsonObject> items, Long start, int size) {
        if (size <= 0) size = PAGE;
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong(NewsApi::sortNumber).reversed());
        List<JsonObject> after = new ArrayList<>();
        for (JsonObject a : sorted) {
            if (start == null || sortNumber(a) < start) after.add(a);
        }
        Page p = new Page();
        p.items = new ArrayList<>(after.subList(0, Math.min(size, after.size())));
        p.hasMore = after.size() > size;
        return p;
    }

    // ---- articles --------------------------------------------------------------------------------------

    static JsonObject article(Store st, String id) {
        JsonObject a = st.article(id);
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "稿件不存在: " + id);
        return a;
    }

    static String viewer(Store st, ApiServer.Req r) {
        String account = st.account(r.session);
        return account != null ? account : r.session;
    }

    /** The article as the app shows it: the data plus the counts and states that calls have changed. */
    static JsonObject view(Store st, ApiServer.Req r, JsonObject a, boolean full) {
        JsonObject v = a.deepCopy();
        String id = Json.str(a, "id");
        if (!full) v.remove("content");
        v.addProperty("sort_number", sortNumber(a));
        // NewsUtils takes an article's comment id from comment_article_id, then uuid, then id.
        if (!v.has("comment_article_id")) v.addProperty("comment_article_id", id);
        String me = viewer(st, r);
        String account = st.account(r.session);
        synchronized (st) {
            Set<String> likes = st.articleLikes.getOrDefault(id, Set.of());
            long likeCount = Json.num(a, "like_count", 0) + likes.size();
            v.addProperty("like_count", likeCount);
            v.addProperty("like_count_general", Json.general(likeCount));
            v.addProperty("liked", me != null && likes.contains(me));
            boolean collected = account != null && collects(st, account).contains(id);
            v.addProperty("favorite", collected);
            String author = Json.str(a, "account_id");
            v.addProperty("followed", account != null && author != null
                    && st.follows.getOrDefault(account, Set.of()).contains(author));
        }
        if (a.has("article_live_id")) v.addProperty("reserved", LiveApi.reserved(st, account, Json.str(a, "article_live_id")));
        long comments = CommentApi.visible(st, id).size();
        v.addProperty("comment_count", comments);
        v.addProperty("comment_count_general", Json.general(comments));
        v.addProperty("has_comment", comments > 0);
        if (a.has("ugc_vote_dto") && a.get("ugc_vote_dto").isJsonObject()) v.add("ugc_vote_dto", VoteApi.view(st, r, id, a.getAsJsonObject("ugc_vote_dto")));
        long read = Json.num(a, "read_count", 0);
        v.addProperty("read_count_general", Json.general(read));
        // list pictures and an album's pictures named "/files/NAME" are given with this server's address
        if (v.has("list_pics") && v.get("list_pics").isJsonArray()) {
            JsonArray pics = new JsonArray();
            for (JsonElement p : v.getAsJsonArray("list_pics")) pics.add(p.isJsonPrimitive() ? new JsonPrimitive(ApiServer.fileUrl(r, p.getAsString())) : p);
            v.add("list_pics", pics);
        }
        if (v.has("album_image_list") && v.get("album_image_list").isJsonArray()) {
            for (JsonElement p : v.getAsJsonArray("album_image_list")) {
                if (p.isJsonObject() && p.getAsJsonObject().has("image_url")) p.getAsJsonObject().addProperty("image_url", ApiServer.fileUrl(r, Json.str(p.getAsJsonObject(), "image_url")));
            }
        }
        JsonObject author = st.user(Json.str(a, "account_id"));
        if (author != null) {
            if (!v.has("account_nick_name")) v.addProperty("account_nick_name", Json.str(author, "nick_name"));
            if (!v.has("author_img")) v.addProperty("author_img", Json.str(author, "portrait_url"));
        }
        return v;
    }

    static JsonArray views(Store st, ApiServer.Req r, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(view(st, r, a, false));
        return out;
    }

    static JsonObject detail(Store st, ApiServer.Req r) {
        JsonObject data = new JsonObject();
        JsonObject a = article(st, r.need("id", "article_id"));
        JsonObject v = view(st, r, a, true);
        v.add("preset_comment_hint", HomeApi.presetHint(st, a));
        if (a.has("recommend_widget")) v.add("recommend_widget", DetailApi.recommendWidget(st, r, a));
        if (a.has("live_room")) LiveApi.voiceRoom(st, v);
        data.add("article", v);
        return data;
    }

    static JsonObject relevant(Store st, ApiServer.Req r) {
        JsonObject v = view(st, r, article(st, r.need("article_id", "id")), false);
        JsonObject state = new JsonObject();
        for (String k : new String[]{"id", "like_count", "like_count_general", "liked", "favorite", "followed",
                "comment_count", "comment_count_general", "account_id", "read_count", "read_count_general"}) {
            if (v.has(k)) state.add(k, v.get(k));
        }
        JsonObject data = new JsonObject();
        data.add("article", state);
        return data;
    }

    /** A subject article names its groups in subject_groups (group_id, group_name, article_ids). */
    /** A short-video series (the player's slide mode): the articles of the comma-separated ids, in that order; unknown ids are left out. */
    static JsonObject videoSlideList(Store st, ApiServer.Req r) {
        String channelId = r.get("channel_id");
        String id = r.get("id");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            long docType = Json.num(a, "doc_type", 0);
            if (docType != 9 && docType != 10) continue;
            if (channelId != null && !channelId.isEmpty() && !inChannel(a, channelId)) continue;
            if (id != null && id.equals(Json.str(a, "id"))) continue;
            videos.add(a);
        }
        Long start = r.get("start") == null ? null : r.num("start", 0);
        Page page = page(videos, start, (int) r.num("size", PAGE));
        // The first page opens on the video asked for, whichever channel holds it.
        JsonObject asked = id == null || start != null ? null : st.article(id);
        if (asked != null) page.items.add(0, asked);
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        return data;
    }

    private static final java.util.Map<Store, java.util.Map<String, Long>> REPLAYS = new java.util.WeakHashMap<>();

    static JsonObject replay(Store st, ApiServer.Req r) {
        String id = article(st, r.need("id")).get("id").getAsString();
        long n;
        synchronized (REPLAYS) {
            n = REPLAYS.computeIfAbsent(st, k -> new java.util.HashMap<>()).merge(id, 1L, Long::sum);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("replay_count", n);
        return data;
    }

    static JsonObject subjectGroupList(Store st, ApiServer.Req r) {
        JsonObject subject = article(st, r.need("channel_article_id"));
        String groupId = r.need("group_id");
        String id = r.get("id");
        List<JsonObject> videos = new ArrayList<>();
        if (subject.has("subject_groups")) {
            for (com.google.gson.JsonElement e : subject.getAsJsonArray("subject_groups")) {
                JsonObject g = e.getAsJsonObject();
                if (!groupId.equals(Json.str(g, "group_id")) || !g.has("article_ids")) continue;
                for (com.google.gson.JsonElement i : g.getAsJsonArray("article_ids")) {
                    JsonObject a = st.article(i.getAsString());
                    if (a != null && isVideo(a) && !i.getAsString().equals(id)) videos.add(a);
                }
            }
        }
        Long start = r.get("start") == null ? null : r.num("start", 0);
        Page page = page(videos, start, (int) r.num("size", PAGE));
        JsonObject asked = id == null || start != null ? null : st.article(id);
        if (asked != null) page.items.add(0, asked);
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        return data;
    }

    static JsonObject topicLabelVideos(Store st, ApiServer.Req r) {
        String id = r.get("id");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject a : CommunityApi.topicArticleList(st, r.need("topic_label_id"))) {
            if (isVideo(a) && !Json.str(a, "id").equals(id)) videos.add(a);
        }
        Page page = page(videos, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", PAGE));
        JsonObject asked = id == null ? null : st.article(id);
        if (asked != null) page.items.add(0, asked);
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        return data;
    }

    static boolean isVideo(JsonObject a) {
        long docType = Json.num(a, "doc_type", 0);
        return docType == 9 || docType == 10;
    }

    static JsonObject slideModeList(Store st, ApiServer.Req r) {
        JsonArray list = new JsonArray();
        for (String id : r.need("ids").split(",")) {
            JsonObject a = st.article(id.trim());
            if (a != null) list.add(view(st, r, a, false));
        }
        JsonObject data = new JsonObject();
        data.add("article_list", list);
        data.addProperty("article_count", list.size());
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject subjectGroups(Store st, ApiServer.Req r) {
        JsonObject subject = article(st, r.need("id", "article_id"));
        JsonArray groups = new JsonArray();
        if (subject.has("subject_groups")) {
            for (com.google.gson.JsonElement e : subject.getAsJsonArray("subject_groups")) {
                JsonObject g = e.getAsJsonObject();
                JsonArray articles = new JsonArray();
                if (g.has("article_ids")) {
                    for (com.google.gson.JsonElement id : g.getAsJsonArray("article_ids")) {
                        JsonObject a = st.article(id.getAsString());
                        if (a != null) articles.add(view(st, r, a, false));
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("group_id", Json.str(g, "group_id"));
                out.addProperty("group_name", Json.str(g, "group_name"));
                out.addProperty("group_has_more", false);
                out.add("group_articles", articles);
                groups.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Json.str(subject, "id"));
        data.add("subject_groups", groups);
        return data;
    }

    // ---- search ----------------------------------------------------------------------------------------

    /**
     * The doc types (DocType) that a search tab lists, by its search_type: 100 news, 9 videos, 12 short image posts,
     * 13 long articles; any other tab (110 all, 5 an author's, 8 and 3, whose codes name no doc type) lists every kind.
     */
    static final java.util.Map<String, Set<Long>> SEARCH_KINDS = java.util.Map.of("100", Set.of(2L, 3L, 4L, 5L),
            "9", Set.of(9L), "12", Set.of(12L), "13", Set.of(13L));

    static JsonObject search(Store st, ApiServer.Req r) {
        String keyword = r.need("keyword").trim();
        Set<Long> kinds = r.get("search_type") == null ? null : SEARCH_KINDS.get(r.get("search_type"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (kinds != null && !kinds.contains(Json.num(a, "doc_type", 0))) continue;
            if (Json.text(a, "title", "list_title", "summary", "content", "source", "author").contains(keyword)) hits.add(a);
        }
        Page page = page(hits, r.get("time_stamp") == null ? null : r.num("time_stamp", 0), (int) r.num("size", PAGE));
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, page.items));
        data.addProperty("has_more", page.hasMore);
        if (!page.items.isEmpty()) data.addProperty("time_stamp", sortNumber(page.items.get(page.items.size() - 1)));
        if (kinds == null && r.get("time_stamp") == null) {
            data.add("related_service_list", Store.array(SearchApi.hits(st.list("services.json"), r, "name")));
        }
        return data;
    }

    // ---- like / collect --------------------------------------------------------------------------------

    static JsonObject like(Store st, ApiServer.Req r) {
        String id = r.need("id", "article_id", "channel_article_id");
        article(st, id);
        String me = viewer(st, r);
        if (me == null) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        boolean on = r.flag("action", true);
        synchronized (st) {
            Set<String> likes = st.articleLikes.computeIfAbsent(id, k -> new HashSet<>());
            if (on) likes.add(me);
            else likes.remove(me);
        }
        JsonObject v = view(st, r, article(st, id), false);
        LiveApi.liked(st, id, Json.num(v, "like_count", 0));
        return v;
    }

    static String needAccount(Store st, ApiServer.Req r) {
        String account = st.account(r.session);
        if (account == null) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        return account;
    }

    static JsonObject collect(Store st, ApiServer.Req r) {
        String account = needAccount(st, r);
        String id = r.need("id", "article_id", "");
        article(st, id);
        boolean on = r.flag("action", true);
        synchronized (st) {
            List<String> list = collects(st, account);
            list.remove(id);
            if (on) list.add(id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("favorite", on);
        return data;
    }

    static JsonObject collectList(Store st, ApiServer.Req r) {
        String account = needAccount(st, r);
        List<String> ids;
        synchronized (st) {
            ids = new ArrayList<>(collects(st, account));
        }
        java.util.Collections.reverse(ids);
        // category (the collect's kind, as the app's NewsUtils.getCollectCategory derives it from
        // doc_type): only the collects of that kind. No category: all of them.
        if (r.get("category") != null) {
            long category = r.num("category", 0);
            ids.removeIf(id -> {
                JsonObject a = st.article(id);
                return a == null || collectCategory(a) != category;
            });
        }
        int start = (int) r.num("start", 0);
        int size = (int) r.num("size", PAGE);
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(ids.size(), start + size); i++) {
            JsonObject a = st.article(ids.get(i));
            if (a == null) continue;
            JsonObject v = view(st, r, a, false);
            // The collection pages page on the last item's sort_number: its place in this list.
            v.addProperty("sort_number", i + 1);
            // A collected article that the data still holds is published and visible.
            if (!v.has("audit_status")) v.addProperty("audit_status", 1);
            v.addProperty("visible", true);
            list.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("article_list", list);
        data.add("collection_list", list);
        data.addProperty("has_more", ids.size() > start + size);
        return data;
    }

    /** The account's collected article ids, newest last: at first its "collects" in users.json (call under st's lock). */
    static List<String> collects(Store st, String account) {
        return st.collects.computeIfAbsent(account, k -> {
            List<String> list = new ArrayList<>();
            JsonObject user = st.user(k);
            if (user != null && user.has("collects") && user.get("collects").isJsonArray()) {
                for (com.google.gson.JsonElement e : user.getAsJsonArray("collects")) list.add(e.getAsString());
            }
            return list;
        });
    }

    /** The collect kind of an article, as the app's NewsUtils.getCollectCategory reads doc_type. */
    static long collectCategory(JsonObject a) {
        long docType = Json.num(a, "doc_type", 0);
        if (docType == 10) return 1;
        if (docType == 13) return 3;
        if (docType == 12) return 5;
        return 0;
    }
}
