/*
 * Stands in for the app's API server: an AR item's info (ArInfoTask, before the AR scan page opens).
 *   /api/info_detail/{id}   the item of ar_infos.json with that id (DataARInfo: status, 0 = the item is gone;
 *                           identify_method; events)
 */
package apiserver;

import com.google.gson.JsonObject;

final class ArApi {
    static final String INFO = "/api/info_detail/";

    private ArApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route(INFO, r -> info(st, r));
    }

    static JsonObject info(Store st, ApiServer.Req r) {
        String id = r.path.substring(INFO.length());
        JsonObject item = st.byId("ar_infos.json", id);
        if (item == null) throw new ApiError(ApiError.NOT_FOUND, "AR内容不存在: " + id);
        JsonObject data = item.deepCopy();
        data.remove("id");
        return data;
    }
}
