/*
 * Stands in for the app's API server: the push part.
 *   /api/push_notify/open_news  a push notification was opened (id: the push's upload_message_id, OpenNewsTask);
 *                             the stand-in keeps no push statistics: no data
 *   /api/push_notify/list     the pushes sent, newest first, for the hot push page (DataMessageCenterList:
 *                             push_message_list [{created_at, title, content, url, article_list, show_year, show_day,
 *                             first_data}], has_more false): push_messages.json, each push's article_ids its articles of
 *                             articles.json; show_year / show_day mark the first push of a year / day (server time zone)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;

final class PushApi {
    private PushApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/push_notify/open_news", PushApi::openNews);
        s.route("/api/push_notify/list", r -> list(st, r));
    }

    static JsonObject list(Store st, ApiServer.Req r) {
        List<JsonObject> pushes = st.list("push_messages.json");
        pushes.sort(Comparator.comparingLong((JsonObject p) -> Json.num(p, "created_at", 0)).reversed());
        JsonArray out = new JsonArray();
        LocalDate last = null;
        for (JsonObject p : pushes) {
            JsonObject v = p.deepCopy();
            v.remove("article_ids");
            JsonArray articles = new JsonArray();
            if (p.has("article_ids")) {
                for (JsonElement id : p.getAsJsonArray("article_ids")) {
                    JsonObject a = st.article(id.getAsString());
                    if (a != null) articles.add(NewsApi.view(st, r, a, false));
                }
            }
            v.add("article_list", articles);
            LocalDate day = Instant.ofEpochMilli(Json.num(p, "created_at", 0)).atZone(ZoneId.systemDefault()).toLocalDate();
            v.addProperty("first_data", last == null);
            v.addProperty("show_year", last == null || last.getYear() != day.getYear());
            v.addProperty("show_day", last == null || !last.equals(day));
            last = day;
            out.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("push_message_list", out);
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject openNews(ApiServer.Req r) {
        return null;
    }
}
