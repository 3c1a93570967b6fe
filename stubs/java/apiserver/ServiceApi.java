/*
 * Stands in for the app's API server: the service hall (cn.torvavel.news.service) and the opening of one
 * service, made from services.json (the services, ServiceBean) and service_hall.json (where the hall places
 * them, by id).
 *   /api/web_link/service_list   the hall's home (ServiceDetailBean): head_list = the key services, activity,
 *                                recommend (name, left_list, right: pic_url, service_url, service_list) and
 *                                category_list (category_id, category_name, web_link_list); unknown ids are left out;
 *                                pictures named "/files/NAME" are given with this server's address
 *   /api/service/info            id: the service's page (ServiceInfoResponse: url = its service_url, name,
 *                                service_type = service_login = its service_login, 1 meaning the page needs a
 *                                logged-in user)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ServiceApi {
    private ServiceApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/web_link/service_list", r -> ApiServer.fileUrls(r, hall(st)));
        s.route("/api/service/info", r -> info(st, r));
    }

    static JsonObject hall(Store st) {
        JsonElement e = st.file("service_hall.json");
        JsonObject hall = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonObject data = new JsonObject();
        data.add("head_list", services(st, hall.get("head")));
        if (hall.has("activity")) data.add("activity", hall.get("activity").deepCopy());
        if (hall.has("recommend") && hall.get("recommend").isJsonObject()) {
            JsonObject in = hall.getAsJsonObject("recommend");
            JsonObject recommend = new JsonObject();
            recommend.addProperty("name", Json.str(in, "name"));
            recommend.add("left_list", services(st, in.get("left")));
            if (in.has("right") && in.get("right").isJsonObject()) {
                JsonObject right = in.getAsJsonObject("right");
                JsonObject out = new JsonObject();
                out.addProperty("pic_url", Json.str(right, "pic_url"));
                out.addProperty("service_url", Json.str(right, "service_url"));
                out.add("service_list", services(st, right.get("services")));
                recommend.add("right", out);
            }
            data.add("recommend", recommend);
        }
        JsonArray categories = new JsonArray();
        if (hall.has("categories") && hall.get("categories").isJsonArray()) {
            for (JsonElement c : hall.getAsJsonArray("categories")) {
                if (!c.isJsonObject()) continue;
                JsonObject category = new JsonObject();
                category.addProperty("category_id", Json.num(c.getAsJsonObject(), "id", 0));
                category.addProperty("category_name", Json.str(c.getAsJsonObject(), "name"));
                category.add("web_link_list", services(st, c.getAsJsonObject().get("services")));
                categories.add(category);
            }
        }
        data.add("category_list", categories);
        return data;
    }

    /** The services of services.json with these ids, in this order. */
    static JsonArray services(Store st, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject service = st.byId("services.json", id.getAsString());
            if (service != null) out.add(service);
        }
        return out;
    }

    static JsonObject info(Store st, ApiServer.Req r) {
        JsonObject service = st.byId("services.json", r.need("id"));
        if (service == null) throw new ApiError(ApiError.NOT_FOUND, "服务不存在");
        long login = Json.num(service, "service_login", 0);
        JsonObject data = new JsonObject();
        data.addProperty("name", Json.str(service, "name"));
        data.addProperty("url", Json.str(service, "service_url"));
        data.addProperty("service_type", login);
        data.addProperty("service_login", login);
        return data;
    }
}
