/*
 * Stands in for the app's API server: the column classes of the home's channel management (ManageChannelActivity's
 * column pager, zjol.com.cn.news.home), made from column_classes.json (a class: id, name, topic_ids) and topics.json
 * (the columns, TopicLabelBean).
 *   /api/ugc_topic/cloumns_class_list   the classes (ColumnCategoryListBean: class_list of id, name)
 *   /api/ugc_topic/cloumns_all_list     class_id: that class (ColumnCategoryBean: id, name, columns = its topics of
 *                                       topics.json, in the class's order; unknown ids are left out)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ColumnApi {
    private ColumnApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/ugc_topic/cloumns_class_list", r -> classes(st));
        s.route("/api/ugc_topic/cloumns_all_list", r -> columns(st, r));
    }

    static JsonObject classes(Store st) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.list("column_classes.json")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.num(c, "id", 0));
            item.addProperty("name", Json.str(c, "name"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("class_list", list);
        return data;
    }

    static JsonObject columns(Store st, ApiServer.Req r) {
        JsonObject c = st.byId("column_classes.json", r.need("class_id"));
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "分类不存在");
        JsonArray columns = new JsonArray();
        if (c.has("topic_ids") && c.get("topic_ids").isJsonArray()) {
            for (JsonElement id : c.getAsJsonArray("topic_ids")) {
                JsonObject topic = st.byId("topics.json", id.getAsString());
                if (topic != null) columns.add(topic);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Json.num(c, "id", 0));
        data.addProperty("name", Json.str(c, "name"));
        data.add("columns", columns);
        return data;
    }
}
