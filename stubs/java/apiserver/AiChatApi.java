/*
 * Stands in for the app's API server: the AI chat (AIChatActivity / AIChatStreamManager) of the replacement
 * server. Sessions and messages are kept in memory per account; answers are made from the question: the
 * knowledge entry that matches it best (AiKnowledgeApi.answer: ai_lib_id's base, extend_id's expert's base,
 * else all bases), else the articles of the data folder (AiApi.answer), with no model behind them.
 *   /api/ai/chat_msg_create        (prompt, id = session or none) a question and its pending answer
 *                                  (AIChatMessageCreateResponse: id, question_msg_id, content_msg_id)
 *   /api/ai/chat_agent_work        (id, msg_id, content_msg_id, ai_lib_id, extend_id) streams the answer as server-sent events, each
 *                                  "data:" an AIChatOriginalResponseBean {code, data{stage "summary", content,
 *                                  finishReason, isEnd}}; the answer is then kept as the content message
 *   /api/ai/chat_session_list      (start = sort_number cursor) AIChatSessionListResponse: top_list, list, has_more
 *   /api/ai/chat_session_detail    (id, start = a message id to load before, size) session_info, msg_list, has_more
 *   /api/ai/chat_session_remove, _rename (title), _top (top), _pause, /api/ai/chat_msg_reply_select (select)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AiChatApi {
    private AiChatApi() {
    }

    static final class Session {
        String id;
        String account;
        String title;
        boolean top;
        long created;
        long updated;
        final List<JsonObject> messages = new ArrayList<>();
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/ai/chat_msg_create", r -> create(st, r));
        s.stream("/api/ai/chat_agent_work", (r, out) -> work(st, r, out));
        s.route("/api/ai/chat_session_list", r -> list(st, r));
        s.route("/api/ai/chat_session_detail", r -> detail(st, r));
        s.route("/api/ai/chat_session_remove", r -> {
            Session x = session(st, r);
            synchronized (st) {
                st.aiSessions.remove(x.id);
            }
            return null;
        });
        s.route("/api/ai/chat_session_rename", r -> {
            Session x = session(st, r);
            x.title = r.need("title");
            return null;
        });
        s.route("/api/ai/chat_session_top", r -> {
            session(st, r).top = r.flag("top", true);
            return null;
        });
        s.route("/api/ai/chat_session_pause", r -> {
            session(st, r);
            return null;
        });
        s.route("/api/ai/chat_msg_reply_select", r -> {
            String id = r.need("id");
            JsonObject m = message(st, NewsApi.needAccount(st, r), id);
            m.addProperty("select_flag", r.flag("select", true) ? 1 : 0);
            return null;
        });
    }

    static Session session(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String id = r.need("id");
        synchronized (st) {
            Session x = st.aiSessions.get(id);
            if (x == null || !x.account.equals(account)) throw new ApiError(ApiError.NOT_FOUND, "会话不存在: " + id);
            return x;
        }
    }

    static JsonObject message(Store st, String account, String id) {
        synchronized (st) {
            for (Session x : st.aiSessions.values()) {
                if (!x.account.equals(account)) continue;
                for (JsonObject m : x.messages) if (id.equals(Json.str(m, "id"))) return m;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "消息不存在: " + id);
    }

    static JsonObject info(Session x) {
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id);
        o.addProperty("title", x.title);
        o.addProperty("status", 1);
        o.addProperty("created_at", x.created);
        o.addProperty("updated_at", x.updated);
        o.addProperty("sort_number", x.updated);
        o.addProperty("count", x.messages.size());
        o.addProperty("extend_type", 0);
        return o;
    }

    static JsonObject create(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String prompt = r.need("prompt").trim();
        long now = System.currentTimeMillis();
        Session x;
        if (r.get("id") != null) {
            x = session(st, r);
        } else {
            x = new Session();
            x.id = st.nextId();
            x.account = account;
            x.title = prompt.length() > 20 ? prompt.substring(0, 20) : prompt;
            x.created = now;
            synchronized (st) {
                st.aiSessions.put(x.id, x);
            }
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", r.get("question_msg_id") != null ? r.get("question_msg_id") : st.nextId());
        q.addProperty("type", 0);
        q.addProperty("status", 1);
        q.addProperty("session_id", x.id);
        q.addProperty("prompt", prompt);
        q.addProperty("created_at", now);
        q.addProperty("sort_number", now);
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId());
        a.addProperty("type", 1);
        a.addProperty("status", 0);
        a.addProperty("session_id", x.id);
        a.addProperty("reply_from_msg_id", Json.str(q, "id"));
        a.addProperty("prompt", prompt);
        a.addProperty("created_at", now);
        a.addProperty("sort_number", now + 1);
        synchronized (st) {
            x.messages.add(q);
            x.messages.add(a);
            x.updated = now;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", x.id);
        data.addProperty("question_msg_id", Json.str(q, "id"));
        data.addProperty("content_msg_id", Json.str(a, "id"));
        return data;
    }

    static void work(Store st, ApiServer.Req r, ApiServer.Sse out) throws Exception {
        Session x = session(st, r);
        JsonObject answer = message(st, x.account, r.need("content_msg_id"));
        String prompt = Json.str(answer, "prompt");
        String text = AiKnowledgeApi.answer(st, r.get("ai_lib_id"), r.get("extend_id"), prompt == null ? "" : prompt);
        if (text == null) text = AiApi.answer(st, null, prompt == null ? "" : prompt);
        String created = String.valueOf(System.currentTimeMillis());
        for (int i = 0; i < text.length(); i += AiApi.CHUNK) {
            boolean last = i + AiApi.CHUNK >= text.length();
            JsonObject d = new JsonObject();
            d.addProperty("id", Json.str(answer, "id"));
            d.addProperty("sessionId", x.id);
            d.addProperty("created", created);
            d.addProperty("stage", "summary");
            d.addProperty("content", text.substring(i, Math.min(text.length(), i + AiApi.CHUNK)));
            d.addProperty("finishReason", last ? "stop" : null);
            d.addProperty("isEnd", last);
            d.addProperty("isError", false);
            out.event(ApiServer.envelope(0, "success", d));
        }
        JsonObject content = new JsonObject();
        content.addProperty("stage", "summary");
        content.addProperty("content", text);
        content.addProperty("finishReason", "stop");
        content.addProperty("isEnd", true);
        content.addProperty("isError", false);
        synchronized (st) {
            answer.add("msg_content", content);
            answer.addProperty("status", 1);
            answer.addProperty("updated_at", System.currentTimeMillis());
        }
    }

    static JsonObject list(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        List<Session> mine = new ArrayList<>();
        synchronized (st) {
            for (Session x : st.aiSessions.values()) if (x.account.equals(account)) mine.add(x);
        }
        mine.sort(Comparator.comparingLong((Session x) -> x.updated).reversed());
        Long start = r.get("start") == null ? null : r.num("start", 0);
        int size = (int) r.num("size", 20);
        JsonArray top = new JsonArray();
        JsonArray list = new JsonArray();
        int left = 0;
        for (Session x : mine) {
            if (x.top) {
                if (start == null) top.add(info(x));
            } else if (start == null || x.updated < start) {
                if (list.size() < size) list.add(info(x));
                else left++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("top_list", top);
        data.add("list", list);
        data.addProperty("has_more", left > 0);
        return data;
    }

    static JsonObject detail(Store st, ApiServer.Req r) {
        Session x = session(st, r);
        String before = r.get("start");
        int size = (int) r.num("size", 20);
        List<JsonObject> older = new ArrayList<>();
        synchronized (st) {
            for (JsonObject m : x.messages) {
                if (before != null && before.equals(Json.str(m, "id"))) break;
                older.add(m.deepCopy());
            }
        }
        int from = Math.max(0, older.size() - size);
        JsonObject data = new JsonObject();
        data.add("session_info", info(x));
        data.add("msg_list", Store.array(older.subList(from, older.size())));
        data.addProperty("has_more", from > 0);
        return data;
    }
}
