/*
 * Stands in for the app's API server: the activity centre of the "Me" tab (ActivityCenterActivity, /my/activity/center).
 *   /api/activity/list   the activities of activities.json, highest sort_number first (ActivityCenterListResponse:
 *                        list of ActivityBean with sort_number_double, has_more; king_kong_list = the entries of
 *                        activities.json's king_kong, on the first page only); delay = sort_number_double of the last
 *                        activity shown, size (default 10); pictures named "/files/NAME" (list_pics, the entries'
 *                        pic_url) are given with this server's address
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class ActivityApi {
    private ActivityApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/activity/list", r -> ApiServer.fileUrls(r, list(st, r)));
    }

    static JsonObject list(Store st, ApiServer.Req r) {
        List<JsonObject> items = st.list("activities.json");
        items.sort(Comparator.comparingDouble((JsonObject a) -> sort(a)).reversed());
        String delay = r.get("delay");
        double start = delay == null ? Double.MAX_VALUE : Double.parseDouble(delay);
        int size = (int) r.num("size", 10);
        JsonArray list = new JsonArray();
        boolean more = false;
        for (JsonObject a : items) {
            if (sort(a) >= start) continue;
            if (list.size() >= size) {
                more = true;
                break;
            }
            JsonObject v = a.deepCopy();
            v.addProperty("sort_number_double", sort(a));
            list.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_more", more);
        JsonArray kingKong = new JsonArray();
        JsonElement file = st.file("activities.json");
        if (delay == null && file != null && file.isJsonObject() && file.getAsJsonObject().has("king_kong")) {
            kingKong = file.getAsJsonObject().getAsJsonArray("king_kong");
        }
        data.add("king_kong_list", kingKong);
        return data;
    }

    private static double sort(JsonObject a) {
        JsonElement e = a.get("sort_number");
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
