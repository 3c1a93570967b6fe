/*
 * Stands in for the app's API server: the push part.
 *   /api/push_notify/open_news  a push notification was opened (id: the push's upload_message_id, OpenNewsTask);
 *                             the stand-in keeps no push statistics: no data
 */
package apiserver;

import com.google.gson.JsonObject;

final class PushApi {
    private PushApi() {
    }

    static void register(ApiServer s) {
        s.route("/api/push_notify/open_news", PushApi::openNews);
    }

    static JsonObject openNews(ApiServer.Req r) {
        return null;
    }
}
