/*
 * Stands in for the app's API server: the collects of newspaper pages (NewsPaperDetailActivity, on the
 * /newspaper/zjrb, ... routes: a page is named by its newspaper_date and link text).
 *   /api/favorite/newspaper_is_collected  whether the logged-in account has collected the page (newspaper_date,
 *                                         text) (PaperCollectResponse: is_collected); at first the account's
 *                                         "paper_collects" of users.json ({newspaper_date, text}), then kept in
 *                                         memory; a logged-out caller gets 50500.
 *   /api/favorite/newspaper_collect       collects (action true) or uncollects (false) the page (form: newspaper_date,
 *                                         text, url and the page's own title fields); answers no data.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class PaperApi {
    private PaperApi() {
    }

    static void register(ApiServer s, Store st) {
        Map<String, Set<String>> collects = new HashMap<>();
        s.route("/api/favorite/newspaper_is_collected", r -> isCollected(st, collects, r));
        s.route("/api/favorite/newspaper_collect", r -> collect(st, collects, r));
    }

    static JsonObject isCollected(Store st, Map<String, Set<String>> collects, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String key = r.need("newspaper_date") + "|" + r.need("text");
        boolean collected;
        synchronized (collects) {
            collected = of(st, collects, account).contains(key);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collected", collected);
        return data;
    }

    static Object collect(Store st, Map<String, Set<String>> collects, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String key = r.need("newspaper_date") + "|" + r.need("text");
        boolean on = r.flag("action", true);
        synchronized (collects) {
            Set<String> set = of(st, collects, account);
            if (on) set.add(key);
            else set.remove(key);
        }
        return null;
    }

    /** The account's collected pages as "date|text" (call under the map's lock). */
    private static Set<String> of(Store st, Map<String, Set<String>> collects, String account) {
        return collects.computeIfAbsent(account, k -> {
            Set<String> set = new LinkedHashSet<>();
            JsonObject user = st.user(k);
            if (user != null && user.has("paper_collects") && user.get("paper_collects").isJsonArray()) {
                for (JsonElement e : user.getAsJsonArray("paper_collects")) {
                    JsonObject p = e.getAsJsonObject();
                    set.add(Json.str(p, "newspaper_date") + "|" + Json.str(p, "text"));
                }
            }
            return set;
        });
    }
}
