/*
 * Stands in for the Wasu content server (TV and film, com.nornezo.cshd: FiltrateDataApi), answered from
 * wasu_labels.json (the filter rows of a category node: LabelListBean, nodeId, nodeName, list of rows with
 * type and options name + paramter "field=value") and wasu_films.json (DetailsBean: newsId, nodeId, title,
 * pPic, hPic, newsType, score, episodeDesc, countryTag, yearTag, ...).
 *   /wasu/labels   the filter rows of the node "nodeId" (the screen's request URL or search_condition_url)
 *   /wasu/films    the films of "nodeId" whose fields equal the parameters naming a film field (the chosen
 *                  options' field=value; an empty value is "all"), paged by page and pageSize (search_tag_url)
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
