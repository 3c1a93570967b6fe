/*
 * Stands in for the app's API server: the short-video music chooser's calls, answered from music.json (the
 * music classes, each with its tracks: MusicTabBean id, name; MusicBean id, name, singer, url, pic_url,
 * play_duration).
 *   /api/user_video/music_class_list    the classes (DataMusicTab: music_class_list of id, name)
 *   /api/user_video/music_list_by_class the tracks of the class class_id (DataMusicList: music_list)
 * A url or pic_url that starts with "/" is answered on this server's own address (the Host of the request).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MusicApi {
    private MusicApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/user_video/music_class_list", r -> classes(st));
        s.route("/api/user_video/music_list_by_class", r -> tracks(st, r));
    }

    static JsonObject classes(Store st) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.list("music.json")) {
            JsonObject tab = new JsonObject();
            tab.add("id", c.get("id"));
            tab.add("name", c.get("name"));
            list.add(tab);
        }
        JsonObject data = new JsonObject();
        data.add("music_class_list", list);
        return data;
    }

    static JsonObject tracks(Store st, ApiServer.Req r) {
        String classId = r.get("class_id");
        String host = r.headers.get("Host");
        JsonArray list = new JsonArray();
        for (JsonObject c : st.list("music.json")) {
            if (classId == null || !classId.equals(Json.str(c, "id")) || !c.has("tracks")) continue;
            for (JsonElement t : c.getAsJsonArray("tracks")) {
                JsonObject track = t.getAsJsonObject().deepCopy();
                for (String key : new String[]{"url", "pic_url"}) {
                    String v = Json.str(track, key);
                    if (v != null && v.startsWith("/") && host != null) track.addProperty(key, "http://" + host + v);
                }
                list.add(track);
            }
        }
        JsonObject data = new JsonObject();
        data.add("music_list", list);
        return data;
    }
}
