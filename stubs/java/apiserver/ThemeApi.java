/*
 * Stands in for the app's API server: the themes of the "Me" tab's theme setting (ThemeSettingActivity) and of the
 * theme manager (ThemeManager), from themes.json.
 *   /api/theme/list    the themes, highest sort_number first (ThemeListBean: list of ThemeBean, has_more); start =
 *                      sort_number of the last theme shown, size (default 10)
 *   /api/theme/detail  one theme by id (ThemeDetail: detail = ThemeBean); error 32001 when the theme is no longer
 *                      offered, on which the app drops its stored selection
 * A theme's resources_config.url and its preview_url_list / cover_url name files of the data folder
 * ("/files/NAME"), answered with this server's address.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;

final class ThemeApi {
    static final int THEME_GONE = 32001;

    private ThemeApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/theme/list", r -> list(st, r));
        s.route("/api/theme/detail", r -> detail(st, r));
    }

    static JsonObject list(Store st, ApiServer.Req r) {
        List<JsonObject> themes = st.list("themes.json");
        themes.sort(Comparator.comparingLong((JsonObject t) -> Json.num(t, "sort_number", 0)).reversed());
        long start = r.num("start", Long.MAX_VALUE);
        int size = (int) r.num("size", 10);
        JsonArray list = new JsonArray();
        int left = 0;
        for (JsonObject t : themes) {
            if (Json.num(t, "sort_number", 0) >= start) continue;
            if (list.size() < size) list.add(view(t, r));
            else left++;
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_more", left > 0);
        return data;
    }

    static JsonObject detail(Store st, ApiServer.Req r) {
        String id = r.need("id");
        for (JsonObject t : st.list("themes.json")) {
            if (id.equals(Json.str(t, "id"))) {
                JsonObject data = new JsonObject();
                data.add("detail", view(t, r));
                return data;
            }
        }
        throw new ApiError(THEME_GONE, "主题已下架");
    }

    /** The theme with its file names made into addresses on this server. */
    static JsonObject view(JsonObject t, ApiServer.Req r) {
        JsonObject v = t.deepCopy();
        v.remove("global");
        String base = "http://" + r.headers.get("Host");
        if (v.has("cover_url")) v.addProperty("cover_url", url(base, Json.str(v, "cover_url")));
        if (v.has("preview_url_list") && v.get("preview_url_list").isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("preview_url_list")) out.add(new JsonPrimitive(url(base, e.getAsString())));
            v.add("preview_url_list", out);
        }
        if (v.has("resources_config") && v.get("resources_config").isJsonObject()) {
            JsonObject rc = v.getAsJsonObject("resources_config");
            rc.addProperty("url", url(base, Json.str(rc, "url")));
        }
        return v;
    }

    private static String url(String base, String path) {
        return path != null && path.startsWith(ApiServer.FILES) ? base + path : path;
    }
}
