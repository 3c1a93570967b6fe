/*
 * Stands in for the app's API server: the reading preferences (ReadPreferLayout's ReadPreferListTask).
 *   /api/hobby/list   the preferences of hobbies.json (ReadPreferListBean: list of {id, content, selected});
 *                     selected = the id is in the logged-in account's "hobbies" of users.json
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HobbyApi {
    private HobbyApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/hobby/list", r -> list(st, r));
    }

    static JsonObject list(Store st, ApiServer.Req r) {
        String me = st.account(r.session);
        JsonObject user = me == null ? null : st.user(me);
        JsonArray mine = user != null && user.has("hobbies") ? user.getAsJsonArray("hobbies") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject h : st.list("hobbies.json")) {
            JsonObject v = h.deepCopy();
            boolean selected = false;
            for (JsonElement id : mine) {
                selected |= id.getAsString().equals(Json.str(h, "id"));
            }
            v.addProperty("selected", selected);
            list.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
