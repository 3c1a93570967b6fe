/*
 * Stands in for the app's API server: the listening part's calls, answered from audios.json (audio articles:
 * ArticleBean with audio_url, sort_number; "column_id" puts one in a selected column of audio_columns.json).
 *   /api/article/audio_listen_list   the audio news list, newest first, paged by start (AudioNewsListBean:
 *                                    article_list, paper_show_type, has_more)
 *   /api/article/audio_home_list     the listening home: the selected columns with their audios
 *                                    (AudioSquareHomeBean: column_audio_list, has_more)
 *   /api/topic_label/article_list    one page of a column's audios (TopicArticleListBean: article_list, has_more);
 *                                    for a topic of topics.json, its articles
 *   /api/article/ext_audio_detail    an audio's detail by id (AudioArticleBean: audio_info with source, author, and
 *                                    followed / podcast_collected: whether the caller's collects hold it)
 *   /api/article/play_audio          a play of an audio or article (AudioPlayUploadTask, the audio service: id,
 *                                    doc_category): counted per article in memory; answers id and play_count;
 *                                    an unknown id answers 10010
 * An audio_url that starts with "/" is answered on this server's own address (the Host of the request).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AudioApi {
    private AudioApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/article/audio_listen_list", r -> listenList(st, r));
        s.route("/api/article/audio_home_list", r -> home(st, r));
        s.route("/api/topic_label/article_list", r -> columnArticles(st, r));
        s.route("/api/article/ext_audio_detail", r -> audioDetail(st, r));
        s.route("/api/article/play_audio", r -> playAudio(st, r));
    }

    private static final java.util.Map<Store, java.util.Map<String, Long>> PLAYS = new java.util.WeakHashMap<>();

    static JsonObject playAudio(Store st, ApiServer.Req r) {
        String id = r.need("id");
        if (ofColumn(st, null).stream().noneMatch(a -> id.equals(Json.str(a, "id")))) NewsApi.article(st, id);
        long plays;
        synchronized (PLAYS) {
            plays = PLAYS.computeIfAbsent(st, k -> new java.util.HashMap<>()).merge(id, 1L, Long::sum);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("play_count", plays);
        return data;
    }

    static JsonObject listenList(Store st, ApiServer.Req r) {
        NewsApi.Page p = NewsApi.page(st.list("audios.json"), r.get("start") == null ? null : r.num("start", 0),
                NewsApi.PAGE);
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, p.items));
        data.addProperty("paper_show_type", r.num("paper_show_type", 0));
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    static JsonObject home(Store st, ApiServer.Req r) {
        JsonArray columns = new JsonArray();
        for (JsonObject c : st.list("audio_columns.json")) {
            c.add("articles", views(st, r, ofColumn(st, Json.str(c, "id"))));
            columns.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("column_audio_list", columns);
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject audioDetail(Store st, ApiServer.Req r) {
        String id = r.need("id");
        JsonObject audio = null;
        for (JsonObject a : st.list("audios.json")) {
            if (id.equals(Json.str(a, "id"))) audio = a;
        }
        if (audio == null) audio = NewsApi.article(st, id);
        String account = st.account(r.session);
        boolean collected = false;
        if (account != null) {
            synchronized (st) {
                collected = NewsApi.collects(st, account).contains(id);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("source", Json.str(audio, "source"));
        info.addProperty("author", Json.str(audio, "author"));
        info.addProperty("followed", collected);
        info.addProperty("podcast_collected", collected);
        JsonObject data = new JsonObject();
        data.add("audio_info", info);
        return data;
    }

    static JsonObject columnArticles(Store st, ApiServer.Req r) {
        int size = (int) r.num("size", NewsApi.PAGE);
        String column = r.get("topic_label_id");
        // a topic of topics.json (the PGC topic home) lists its articles, an audio column its audios
        NewsApi.Page p = NewsApi.page(column != null && st.byId("topics.json", column) != null
                        ? CommunityApi.topicArticleList(st, column) : ofColumn(st, column),
                r.get("start") == null ? null : r.num("start", 0), size);
        JsonObject data = new JsonObject();
        data.add("article_list", views(st, r, p.items));
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    static List<JsonObject> ofColumn(Store st, String columnId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.list("audios.json")) {
            if (columnId == null || columnId.equals(Json.str(a, "column_id"))) out.add(a);
        }
        return out;
    }

    static JsonArray views(Store st, ApiServer.Req r, List<JsonObject> list) {
        JsonArray out = NewsApi.views(st, r, list);
        String host = r.headers.get("Host");
        for (JsonElement e : out) {
            JsonObject a = e.getAsJsonObject();
            String url = Json.str(a, "audio_url");
            if (url != null && url.startsWith("/") && host != null) a.addProperty("audio_url", "http://" + host + url);
        }
        return out;
    }
}
