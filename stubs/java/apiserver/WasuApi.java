/*
 * Stands in for the Wasu content server (TV and film, com.nornezo.cshd: FiltrateDataApi), answered from
 * wasu_labels.json (the filter rows of a category node: LabelListBean, nodeId, nodeName, list of rows with
 * type and options name + paramter "field=value") and wasu_films.json (DetailsBean: newsId, nodeId, title,
 * pPic, hPic, newsType, score, episodeDesc, countryTag, yearTag, ...).
 *   /wasu/labels   the filter rows of the node "nodeId" (the screen's request URL or search_condition_url)
 *   /wasu/films    the films of "nodeId" whose fields equal the parameters naming a film field (the chosen
 *                  options' field=value; an empty value is "all"), paged by page and pageSize (search_tag_url)
 *   /wasu/detail   one film (DetailsBean) by "newsId", with its episodes (vodList: title, episode, fileList of
 *                  type + playUrl, the asset id) and the URLs of its page and its related films on this server
 *   /wasu/related  the other films of that film's node (the detail's relateReqUrl)
 *   /wasu/playurl  the stream of an asset: "playUrl" must be an asset id of a film's fileList; answers the
 *                  address of its file on this server (/files/ASSET.mp4)
 *   /wasu/search   the films of the types in "searchNewsType" (comma-separated) whose title, actor or director
 *                  holds "keyword", paged by page and pageSize (news_search_url), each with its page's URL
 *   /wasu/configServlet  the SDK config (ConfigEntity) of wasu_config.json, its URLs that start with "/" answered on
 *                  this server's own address; it holds no signing key (the app's signature check stays in force)
 * The app sends its parameters as a JSON body; the answer is the envelope, the list or row set in "data".
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WasuApi {
    /** Parameters that page or name the request rather than filter the films. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("nodeId", "page", "pageSize", "key", "name"));

    private WasuApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/wasu/labels", r -> labels(st, r));
        s.route("/wasu/films", r -> films(st, r));
        s.route("/wasu/configServlet", r -> config(st, r));
        // The detail page takes only code 200 (the content server's success code) as success.
        s.raw("/wasu/detail", r -> ok200(detail(st, r)));
        s.raw("/wasu/related", r -> ok200(recommend(st, r)));
        s.raw("/wasu/playurl", r -> ok200(playUrl(st, r)));
        s.route("/wasu/search", r -> search(st, r));
    }

    private static ApiServer.Raw ok200(Object data) {
        return new ApiServer.Raw("application/json; charset=utf-8",
                ApiServer.envelope(200, "success", data).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String base(ApiServer.Req r) {
        return "http://" + r.headers.get("Host");
    }

    /** The film with the URLs of its page and related films on this server. */
    private static JsonObject withUrls(JsonObject film, ApiServer.Req r) {
        JsonObject o = film.deepCopy();
        String id = Json.str(film, "newsId");
        o.addProperty("selfReqUrl", base(r) + "/wasu/detail?newsId=" + id);
        o.addProperty("relateReqUrl", base(r) + "/wasu/related?newsId=" + id);
        return o;
    }

    private static JsonObject film(Store st, String newsId) {
        for (JsonObject film : st.list("wasu_films.json")) {
            if (newsId.equals(Json.str(film, "newsId"))) return film;
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有这部影片: " + newsId);
    }

    static JsonObject detail(Store st, ApiServer.Req r) {
        return withUrls(film(st, r.need("newsId")), r);
    }

    static JsonArray recommend(Store st, ApiServer.Req r) {
        JsonObject self = film(st, r.need("newsId"));
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject film : st.list("wasu_films.json")) {
            if (!Json.str(self, "newsId").equals(Json.str(film, "newsId")) && Json.str(self, "nodeId").equals(Json.str(film, "nodeId"))) related.add(withUrls(film, r));
        }
        return Store.array(related);
    }

    static JsonObject playUrl(Store st, ApiServer.Req r) {
        String asset = r.need("playUrl");
        for (JsonObject film : st.list("wasu_films.json")) {
            if (!film.has("vodList")) continue;
            for (com.google.gson.JsonElement vod : film.getAsJsonArray("vodList")) {
                JsonObject v = vod.getAsJsonObject();
                if (!v.has("fileList")) continue;
                for (com.google.gson.JsonElement file : v.getAsJsonArray("fileList")) {
                    if (asset.equals(Json.str(file.getAsJsonObject(), "playUrl"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("playUrl", base(r) + ApiServer.FILES + asset + ".mp4");
                        return o;
                    }
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有这个片源: " + asset);
    }

    static JsonArray search(Store st, ApiServer.Req r) {
        String keyword = r.need("keyword");
        String types = r.get("searchNewsType");
        Set<String> wanted = types == null ? null : new HashSet<>(Arrays.asList(types.split(",")));
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject film : st.list("wasu_films.json")) {
            if (wanted != null && !wanted.contains(Json.str(film, "newsType"))) continue;
            String text = Json.text(film, "title", "actor", "director");
            if (text.contains(keyword)) matched.add(withUrls(film, r));
        }
        int size = (int) Math.max(1, r.num("pageSize", 20));
        int page = (int) Math.max(1, r.num("page", 1));
        int from = Math.min(matched.size(), (page - 1) * size);
        return Store.array(matched.subList(from, Math.min(matched.size(), from + size)));
    }

    static JsonObject config(Store st, ApiServer.Req r) {
        com.google.gson.JsonElement file = st.file("wasu_config.json");
        if (file == null || !file.isJsonObject()) throw new ApiError(ApiError.NOT_FOUND, "没有配置");
        JsonObject config = file.getAsJsonObject().deepCopy();
        String host = r.headers.get("Host");
        for (String key : new ArrayList<>(config.keySet())) {
            String v = config.get(key).isJsonPrimitive() ? config.get(key).getAsString() : null;
            if (v != null && v.startsWith("/") && host != null) config.addProperty(key, "http://" + host + v);
        }
        return config;
    }

    static JsonObject labels(Store st, ApiServer.Req r) {
        String nodeId = r.need("nodeId");
        for (JsonObject node : st.list("wasu_labels.json")) {
            if (nodeId.equals(Json.str(node, "nodeId"))) return node;
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有这个栏目: " + nodeId);
    }

    static JsonArray films(Store st, ApiServer.Req r) {
        String nodeId = r.get("nodeId");
        List<JsonObject> all = st.list("wasu_films.json");
        // Only parameters naming a field that the films have filter them (a URL's other query values do not).
        Set<String> fields = new HashSet<>();
        for (JsonObject film : all) fields.addAll(film.keySet());
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject film : all) {
            if (nodeId != null && !nodeId.equals(Json.str(film, "nodeId"))) continue;
            boolean ok = true;
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (NOT_FILTERS.contains(p.getKey()) || !fields.contains(p.getKey())
                        || p.getValue() == null || p.getValue().isEmpty()) continue;
                if (!p.getValue().equals(Json.str(film, p.getKey()))) {
                    ok = false;
                    break;
                }
            }
            if (ok) matched.add(film);
        }
        int size = (int) Math.max(1, r.num("pageSize", 12));
        int page = (int) Math.max(1, r.num("page", 1));
        int from = Math.min(matched.size(), (page - 1) * size);
        return Store.array(matched.subList(from, Math.min(matched.size(), from + size)));
    }
}
