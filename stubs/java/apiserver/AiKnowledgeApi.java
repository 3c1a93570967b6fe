/*
 * Stands in for the app's API server: the AI chat's knowledge bases, experts and home entries of the
 * replacement server, from the data folder (ai_knowledge.json, ai_experts.json, ai_home.json), and the
 * look-up that answers a chat question from the knowledge bases (no model behind it).
 *   /api/ai/chat_home           AIChatHomeResponse: recommend_list (ai_home.json)
 *   /api/ai/expert/list         AIChatExpertListResponse: list of AIChatExpertBean
 *   /api/ai/expert/detail       (id) AIChatExpertDetailResponse: expert
 *   /api/ai/think_tank/list     (type) AIChatKnowledgeListResponse: list of AIChatKnowledgeBean, default_tab
 *   /api/ai/think_tank/detail   (think_tank_id) AIChatKnowledgeDetailResponse: knowledge
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

final class AiKnowledgeApi {
    private AiKnowledgeApi() {
    }

    static final String KNOWLEDGE = "ai_knowledge.json";
    static final String EXPERTS = "ai_experts.json";

    static void register(ApiServer s, Store st) {
        s.route("/api/ai/chat_home", r -> {
            JsonObject data = new JsonObject();
            data.add("recommend_list", Store.array(st.list("ai_home.json")));
            return data;
        });
        s.route("/api/ai/expert/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : st.list(EXPERTS)) list.add(expert(e));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.route("/api/ai/expert/detail", r -> {
            JsonObject e = st.byId(EXPERTS, r.need("id"));
            if (e == null) throw new ApiError(ApiError.NOT_FOUND, "专家不存在: " + r.get("id"));
            JsonObject data = new JsonObject();
            data.add("expert", expert(e));
            return data;
        });
        s.route("/api/ai/think_tank/list", r -> {
            String type = r.get("type");
            JsonArray list = new JsonArray();
            for (JsonObject k : st.list(KNOWLEDGE)) {
                if (type != null && k.has("type") && !type.equals(Json.str(k, "type"))) continue;
                list.add(knowledge(k));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("default_tab", 0);
            return data;
        });
        s.route("/api/ai/think_tank/detail", r -> {
            JsonObject k = st.byId(KNOWLEDGE, r.need("think_tank_id", "id"));
            if (k == null) throw new ApiError(ApiError.NOT_FOUND, "知识库不存在: " + r.get("think_tank_id"));
            JsonObject data = new JsonObject();
            data.add("knowledge", knowledge(k));
            return data;
        });
    }

    /** The bean the app reads: the base without its entries. */
    static JsonObject knowledge(JsonObject k) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(k, "id"));
        o.addProperty("name", Json.str(k, "name"));
        o.addProperty("icon", Json.str(k, "icon"));
        return o;
    }

    static JsonObject expert(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("lib_id");
        return o;
    }

    /**
     * The answer of the knowledge entry that shares most words with the question: in the base libId when
     * given, else in the expert's base, else in all bases; null when no entry shares two words with it.
     */
    static String answer(Store st, String libId, String expertId, String question) {
        if (libId == null && expertId != null) {
            JsonObject e = st.byId(EXPERTS, expertId);
            if (e != null) libId = Json.str(e, "lib_id");
        }
        Set<String> q = AiApi.terms(question);
        if (q.isEmpty()) return null;
        String best = null;
        int bestScore = 0;
        List<JsonObject> bases = st.list(KNOWLEDGE);
        for (JsonObject k : bases) {
            if (libId != null && !libId.equals(Json.str(k, "id"))) continue;
            JsonElement entries = k.get("entries");
            if (entries == null || !entries.isJsonArray()) continue;
            for (JsonElement x : entries.getAsJsonArray()) {
                if (!x.isJsonObject()) continue;
                JsonObject entry = x.getAsJsonObject();
                StringBuilder text = new StringBuilder(String.valueOf(Json.str(entry, "question")));
                JsonElement kw = entry.get("keywords");
                if (kw != null && kw.isJsonArray()) {
                    for (JsonElement w : kw.getAsJsonArray()) text.append(' ').append(w.getAsString());
                }
                int s = AiApi.score(q, text.toString());
                if (s > bestScore && s >= 2) {
                    bestScore = s;
                    best = Json.str(entry, "answer");
                }
            }
        }
        return best;
    }
}
