/*
 * Stands in for the app's API server: the calls the launcher, the home and the article page make besides the
 * channel and article lists, answered from the data folder (an absent file means "none").
 *   /api/hot_word/list                 hot_words.json (HotSearchResponse: hot_word_list[id, content, sort_number])
 *   /api/channel_recommend/float_window float_windows.json, those of channel_id (FloatWindowResponse)
 *   /api/advertise/space_list          ad_spaces.json (BusinessAdCodeBean: records)
 *   /api/app_advert_page/get_list      adverts.json, the first one in force (AdvertiseResponse: has_page, app_advert_page)
 *   /api/advertise/ads                 business_ads.json, the ads of the slots asked for (slots: [{code}]), as the ad server's
 *                                      own JSON, not the envelope (AdResultBean: ads; AdTask reads it raw)
 *   /api/app_start_page/list           start_pages.json, the splash's start pages in force (AdResponse: rule_type, app_start_page_list;
 *                                      /files/ pictures and links given with the server's address)
 *   /api/theme/init/config             themes.json, the one marked "global" (ThemeConfigBean)
 *   /api/nav_recommend/get             channels.json, the first channel with a bubble_content (NavRecommendBean)
 *   /api/area/get_location_city_nav    channels.json, the "area" channel of location_city (LocationCityBean)
 *   /api/app_nav/sub_list, /api/area/list   the children of the "area" channel (DataAreaList: areas); /api/area/list also
 *                                      the provinces and cities of provinces.json (AreaResponse: province_city_list)
 *   /api/area/location_save            location = the city the viewer picked in the city picker: kept per viewer (account,
 *                                      else session); no data
 *   /api/channel/ai/popup              the articles marked ai_daily (AIDailyPaperListBean: list)
 *   /api/channel/ai/list               ai_channel.json, the AI channel's cards (AIChannelListBean: list, nav_menu_top, ...)
 *   /api/gpt/guess_query               a question from the newest article (GPTConfigBean: guess_question)
 *   /api/article/second_floor_list     services.json (SecondFloorBean: web_link_list)
 *   /api/article/recommend_video_list  video articles (doc_type 9) newest first (LatestVideoListBean; start cursor)
 *   /api/article/article_info_ext      videos, topics and circles that share words with an article (ArticleRecommendBean)
 *   /api/resource                      resource.json, the app's switches and links (ResourceBiz: feature_list, ...)
 * It also makes the preset_comment_hint (preset_comments.json) that article details and comment lists carry, and
 * answers it alone for an article (article_id) at /api/comment/preset_comment_hint (the video holders' PresetCommentBean).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class HomeApi {
    private HomeApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/hot_word/list", r -> hotWords(st));
        s.route("/api/comment/preset_comment_hint", r -> wrap("preset_comment_hint", presetHint(st, NewsApi.article(st, r.need("article_id")))));
        s.route("/api/channel_recommend/float_window", r -> floatWindows(st, r));
        s.route("/api/advertise/space_list", r -> wrap("records", Store.array(st.list("ad_spaces.json"))));
        s.route("/api/app_advert_page/get_list", r -> advertPage(st));
        s.route("/api/app_start_page/list", r -> startPages(st, r));
        s.raw("/api/advertise/ads", r -> new ApiServer.Raw("application/json; charset=utf-8",
                ApiServer.GSON.toJson(businessAds(st, r)).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        s.route("/api/theme/init/config", r -> themeConfig(st));
        s.route("/api/nav_recommend/get", r -> navRecommend(st));
        s.route("/api/area/get_location_city_nav", r -> locationCity(st, r));
        s.route("/api/app_nav/sub_list", r -> areas(st));
        s.route("/api/area/list", r -> {
            JsonObject data = areas(st);
            data.add("province_city_list", Store.array(st.list("provinces.json")));
            return data;
        });
        s.route("/api/area/location_save", r -> {
            String location = r.need("location"), viewer = NewsApi.viewer(st, r);
            if (viewer != null) st.locations.put(viewer, location);
            return null;
        });
        s.route("/api/channel/ai/popup", r -> aiDaily(st, r));
        s.route("/api/channel/ai/list", r -> object(st, "ai_channel.json"));
        s.route("/api/gpt/guess_query", r -> guessQuery(st));
        s.route("/api/article/second_floor_list", r -> secondFloor(st));
        s.route("/api/article/recommend_video_list", r -> videos(st, r));
        s.route("/api/article/article_info_ext", r -> articleExt(st, r));
        s.route("/api/resource", r -> object(st, "resource.json"));
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A data file holding one object, less its "about"; an empty object when the file is absent. */
    static JsonObject object(Store st, String name) {
        JsonElement e = st.file(name);
        if (e == null || !e.isJsonObject()) return new JsonObject();
        JsonObject o = e.getAsJsonObject().deepCopy();
        o.remove("about");
        return o;
    }

    static JsonObject hotWords(Store st) {
        List<JsonObject> words = st.list("hot_words.json");
        words.sort((a, b) -> Long.compare(Json.num(a, "sort_number", 0), Json.num(b, "sort_number", 0)));
        return wrap("hot_word_list", Store.array(words));
    }

    static JsonObject floatWindows(Store st, ApiServer.Req r) {
        String channel = r.get("channel_id");
        JsonArray out = new JsonArray();
        for (JsonObject w : st.list("float_windows.json")) {
            String c = Json.str(w, "channel_id");
            if (c == null || c.equals(channel)) out.add(w);
        }
        return wrap("floating_windows", out);
    }

    static boolean inForce(JsonObject o) {
        long now = System.currentTimeMillis();
        return Json.num(o, "start_time", 0) <= now && Json.num(o, "end_time", Long.MAX_VALUE) >= now;
    }

    static JsonObject advertPage(Store st) {
        JsonObject data = new JsonObject();
        JsonObject page = null;
        for (JsonObject a : st.list("adverts.json")) {
            if (inForce(a)) {
                page = a;
                break;
            }
        }
        data.addProperty("has_page", page != null);
        data.add("app_advert_page", page == null ? JsonNull.INSTANCE : page);
        return data;
    }

    /** The ads of the slots that the request names, their pictures and links given with the server's address. */
    static JsonObject businessAds(Store st, ApiServer.Req r) {
        Set<String> codes = new java.util.HashSet<>();
        String slots = r.get("slots");
        if (slots != null) {
            for (JsonElement slot : com.google.gson.JsonParser.parseString(slots).getAsJsonArray()) {
                codes.add(Json.str(slot.getAsJsonObject(), "code"));
            }
        }
        JsonArray ads = new JsonArray();
        for (JsonObject ad : st.list("business_ads.json")) {
            if (!codes.contains(Json.str(ad, "code")) || !inForce(ad)) continue;
            ad.addProperty("click_url", ApiServer.fileUrl(r, Json.str(ad, "click_url")));
            if (ad.has("images")) {
                for (JsonElement image : ad.getAsJsonArray("images")) {
                    image.getAsJsonObject().addProperty("url", ApiServer.fileUrl(r, Json.str(image.getAsJsonObject(), "url")));
                }
            }
            ads.add(ad);
        }
        return wrap("ads", ads);
    }

    /** The start pages in force, their pictures given with the server's address. */
    static JsonObject startPages(Store st, ApiServer.Req r) {
        JsonObject data = object(st, "start_pages.json");
        JsonArray pages = new JsonArray();
        for (JsonObject p : st.list("start_pages.json")) {
            if (!inForce(p)) continue;
            p = p.deepCopy();
            p.addProperty("pic_url", ApiServer.fileUrl(r, Json.str(p, "pic_url")));
            p.addProperty("url", ApiServer.fileUrl(r, Json.str(p, "url")));
            pages.add(p);
        }
        data.remove("items");
        data.add("app_start_page_list", pages);
        return data;
    }

    static JsonObject themeConfig(Store st) {
        JsonObject data = new JsonObject();
        JsonObject global = null;
        for (JsonObject t : st.list("themes.json")) {
            if (Json.num(t, "global", 0) == 1 || "true".equals(Json.str(t, "global"))) global = t;
        }
        data.addProperty("has_new", 0);
        data.add("global", global == null ? JsonNull.INSTANCE : global);
        return data;
    }

    static JsonObject navRecommend(Store st) {
        JsonObject data = new JsonObject();
        for (JsonObject c : st.list("channels.json")) {
            if (Json.str(c, "bubble_content") != null) {
                JsonObject n = new JsonObject();
                n.add("id", c.get("id"));
                n.addProperty("nav_type", Json.str(c, "nav_type"));
                n.addProperty("bubble_type", Json.num(c, "bubble_type", 0));
                n.addProperty("bubble_content", Json.str(c, "bubble_content"));
                n.addProperty("status", 1);
                data.add("nav_recommend", n);
                return data;
            }
        }
        data.add("nav_recommend", JsonNull.INSTANCE);
        return data;
    }

    static JsonObject areaChannel(Store st) {
        for (JsonObject c : st.list("channels.json")) {
            if ("area".equals(Json.str(c, "nav_type"))) return c;
        }
        return null;
    }

    static JsonObject locationCity(Store st, ApiServer.Req r) {
        String city = r.get("location_city");
        JsonObject area = areaChannel(st);
        JsonObject found = null;
        if (area != null && city != null && area.has("child")) {
            for (JsonElement e : area.getAsJsonArray("child")) {
                JsonObject k = e.getAsJsonObject();
                String name = Json.str(k, "name");
                if (name != null && (city.contains(name) || name.contains(city))) found = k;
            }
        }
        return wrap("location_city_nav", found == null ? JsonNull.INSTANCE : found);
    }

    static JsonObject areas(Store st) {
        JsonObject area = areaChannel(st);
        JsonObject data = new JsonObject();
        data.add("areas", area != null && area.has("child") ? area.get("child") : new JsonArray());
        data.addProperty("show_style", area == null ? 0 : Json.num(area, "show_style", 0));
        return data;
    }

    static JsonObject aiDaily(Store st, ApiServer.Req r) {
        List<JsonObject> marked = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if ("true".equals(Json.str(a, "ai_daily"))) marked.add(a);
        }
        return wrap("list", NewsApi.views(st, r, NewsApi.page(marked, null, 10).items));
    }

    static JsonObject guessQuery(Store st) {
        NewsApi.Page p = NewsApi.page(st.articles(), null, 1);
        JsonObject data = new JsonObject();
        data.addProperty("guess_question", p.items.isEmpty() ? null : Json.str(p.items.get(0), "title") + "，有哪些要点？");
        return data;
    }

    static JsonObject secondFloor(Store st) {
        JsonObject data = new JsonObject();
        data.add("web_link_list", Store.array(st.list("services.json")));
        data.add("activity_list", new JsonArray());
        return data;
    }

    static List<JsonObject> videoArticles(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (Json.num(a, "doc_type", 0) == 9) out.add(a);
        }
        return out;
    }

    static JsonObject videos(Store st, ApiServer.Req r) {
        NewsApi.Page p = NewsApi.page(videoArticles(st), r.get("start") == null ? null : r.num("start", 0),
                (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("article_list", NewsApi.views(st, r, p.items));
        data.addProperty("has_more", p.hasMore);
        data.addProperty("recommend", r.flag("recommend", false));
        return data;
    }

    /** The items of a file that share words with the text, best first. */
    static JsonArray matching(List<JsonObject> items, Set<String> terms, String exceptId, int max, String... fields) {
        List<Object[]> scored = new ArrayList<>();
        for (JsonObject o : items) {
            if (exceptId != null && exceptId.equals(Json.str(o, "id"))) continue;
            int s = AiApi.score(terms, Json.text(o, fields));
            if (s > 0) scored.add(new Object[]{s, o});
        }
        scored.sort((a, b) -> (int) b[0] - (int) a[0]);
        JsonArray out = new JsonArray();
        for (Object[] x : scored.subList(0, Math.min(max, scored.size()))) out.add((JsonObject) x[1]);
        return out;
    }

    static JsonObject articleExt(Store st, ApiServer.Req r) {
        JsonObject article = NewsApi.article(st, r.need("article_id", "id"));
        Set<String> terms = AiApi.terms(Json.text(article, "title", "summary"));
        JsonArray videos = new JsonArray();
        for (JsonElement v : matching(st.articles(), terms, Json.str(article, "id"), 20, "title", "summary")) {
            if (Json.num(v.getAsJsonObject(), "doc_type", 0) == 9 && videos.size() < 4) {
                videos.add(NewsApi.view(st, r, v.getAsJsonObject(), false));
            }
        }
        JsonObject data = new JsonObject();
        data.add("recommend_videos", videos);
        data.add("recommend_topics", matching(st.list("topics.json"), terms, null, 3, "name", "description"));
        data.add("recommend_circles", matching(st.list("circles.json"), terms, null, 2, "name", "description"));
        data.addProperty("article_ext_all_switch", true);
        return data;
    }

    /** PresetCommentHint of an article: the preset comments of its channels (or of every channel). */
    static JsonObject presetHint(Store st, JsonObject article) {
        JsonArray defaults = new JsonArray();
        for (JsonObject p : st.list("preset_comments.json")) {
            String ch = Json.str(p, "channel_id");
            if (ch == null || NewsApi.inChannel(article, ch)) defaults.add(Json.str(p, "content"));
        }
        JsonObject hint = new JsonObject();
        hint.add("default_comment", defaults);
        hint.addProperty("comment_prompt", "说说你对《" + Json.str(article, "title") + "》的看法");
        return hint;
    }
}
