/*
 * Stands in for the app's API server: the AI answers of the replacement server, made from the question
 * and the data (no model behind it).
 *   /api/gpt/article_ai_stream   (POST form: article_id, prompt, ai_session_id) answers as server-sent events,
 *                                each "data:" a {code, data: NewsAIOriginalDataBean} chunk (stage "summary",
 *                                content piece by piece, finishReason "stop" on the last one). The answer
 *                                quotes the sentences of the article, and of the articles whose text shares
 *                                the most words with the question.
 *   /api/gpt/article_common      (article_id, prompt) follow-up questions drawn from the article's
 *                                title and the related articles (NewsAICommonBean: deep_questions, article)
 *   /api/gpt/gpt_common          the AI chat's starting questions: the hot words and the newest titles
 *                                (ChatInitBean: questions), and the models of ai_finance.json (llm_list)
 *   /api/ai/finance/company_list, /fund_list   the finance model's companies (stock_list) or funds (fund_list) of
 *                                ai_finance.json whose name, code or full name holds searchKey
 *   /api/ai/finance/question_company, /question_fund, /question_invest   its question templates by dimension
 *                                (DimensionListBean: dimension_list)
 *   /api/neighbor/ai_stream      (POST form: neighbor_id, prompt, ai_session_id, enable_thinking) the
 *                                community assistant's answer, streamed like the article one: the
 *                                articles whose text shares the most words with the question
 *   /api/gpt/search_stream       (POST form: prompt, category, ai_channel_id, ...) the GPT chat page's answer
 *                                (ChatMessageViewModel), the same answer streamed as server-sent events,
 *                                each "data:" a bare ChatMessageBean chunk (content piece by piece,
 *                                ask_question; is_end true on the last one)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class AiApi {
    private AiApi() {
    }

    static final int CHUNK = 12;

    static void register(ApiServer s, Store st) {
        s.stream("/api/gpt/article_ai_stream", (r, out) -> articleStream(st, r, out));
        s.route("/api/gpt/article_common", r -> articleCommon(st, r));
        s.route("/api/gpt/gpt_common", r -> chatInit(st));
        s.route("/api/ai/finance/company_list", r -> HomeApi.wrap("stock_list", finance(st, "companies", r.get("searchKey"), "name", "code")));
        s.route("/api/ai/finance/fund_list", r -> HomeApi.wrap("fund_list", finance(st, "funds", r.get("searchKey"), "full_name")));
        s.route("/api/ai/finance/question_company", r -> HomeApi.wrap("dimension_list", finance(st, "company_dimensions", null)));
        s.route("/api/ai/finance/question_fund", r -> HomeApi.wrap("dimension_list", finance(st, "fund_dimensions", null)));
        s.route("/api/ai/finance/question_invest", r -> HomeApi.wrap("dimension_list", finance(st, "invest_dimensions", null)));
        s.stream("/api/neighbor/ai_stream", (r, out) -> neighborStream(st, r, out));
        s.stream("/api/gpt/search_stream", (r, out) -> chatStream(st, r, out));
    }

    /** The character pairs of a text (Chinese has no spaces, so pairs stand in for words). */
    static Set<String> terms(String text) {
        Set<String> out = new LinkedHashSet<>();
        String t = text.replaceAll("[\\p{Punct}\\p{IsPunctuation}\\s]+", " ");
        for (String w : t.split(" ")) {
            if (w.isEmpty()) continue;
            if (w.chars().allMatch(c -> c < 128)) {
                if (w.length() > 1) out.add(w.toLowerCase());
                continue;
            }
            for (int i = 0; i + 2 <= w.length(); i++) out.add(w.substring(i, i + 2));
        }
        return out;
    }

    static int score(Set<String> q, String text) {
        String low = text.toLowerCase();
        int n = 0;
        for (String t : q) if (low.contains(t)) n++;
        return n;
    }

    /** The articles sharing most terms with the question, best first. */
    static List<JsonObject> related(Store st, Set<String> q, String exceptId, int max) {
        List<Object[]> scored = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (Json.str(a, "id").equals(exceptId)) continue;
            int s = score(q, Json.text(a, "title", "summary", "content"));
            if (s > 0) scored.add(new Object[]{s, a});
        }
        scored.sort(Comparator.comparingInt((Object[] x) -> (int) x[0]).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Object[] x : scored.subList(0, Math.min(max, scored.size()))) out.add((JsonObject) x[1]);
        return out;
    }

    static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    /** The sentences of the text that share terms with the question, in text order (at most max). */
    static List<String> sentences(String text, Set<String> q, int max) {
        List<String> all = new ArrayList<>();
        for (String s : plain(text).split("(?<=[。！？!?])|\\n")) {
            if (!s.isBlank()) all.add(s.trim());
        }
        List<String> hit = new ArrayList<>();
        for (String s : all) if (score(q, s) > 0 && hit.size() < max) hit.add(s);
        if (hit.isEmpty()) hit.addAll(all.subList(0, Math.min(max, all.size())));
        return hit;
    }

    static String answer(Store st, JsonObject article, String question) {
        Set<String> q = terms(question);
        StringBuilder sb = new StringBuilder();
        if (article != null) {
            String title = Json.str(article, "title");
            sb.append("关于《").append(title).append("》");
            if (!question.isBlank()) sb.append("中“").append(question).append("”的问题");
            sb.append("，文中写道：\n");
            for (String s : sentences(Json.text(article, "summary", "content"), q, 3)) sb.append("· ").append(s).append('\n');
        }
        List<JsonObject> rel = q.isEmpty() ? List.of() : related(st, q, article == null ? "" : Json.str(article, "id"), 3);
        if (article == null && !rel.isEmpty()) {
            // Without an article in view, the best match is quoted first.
            JsonObject best = rel.get(0);
            sb.append("关于“").append(question).append("”，《").append(Json.str(best, "title")).append("》写道：\n");
            for (String s : sentences(Json.text(best, "summary", "content"), q, 3)) sb.append("· ").append(s).append('\n');
        }
        if (!rel.isEmpty()) {
            sb.append("相关报道：\n");
            for (JsonObject a : rel) {
                sb.append("· 《").append(Json.str(a, "title")).append("》");
                String summary = Json.str(a, "summary");
                if (summary != null) sb.append("：").append(summary);
                sb.append('\n');
            }
        }
        if (sb.length() == 0) sb.append("没有找到与“").append(question).append("”相关的报道。");
        return sb.toString().trim();
    }

    static void articleStream(Store st, ApiServer.Req r, ApiServer.Sse out) throws Exception {
        String articleId = r.get("article_id");
        JsonObject article = articleId == null ? null : NewsApi.article(st, articleId);
        String question = r.first("prompt") == null ? "" : r.first("prompt");
        stream(st, r, out, answer(st, article, question));
    }

    static void neighborStream(Store st, ApiServer.Req r, ApiServer.Sse out) throws Exception {
        String question = r.first("prompt") == null ? "" : r.first("prompt");
        stream(st, r, out, answer(st, null, question));
    }

    static void chatStream(Store st, ApiServer.Req r, ApiServer.Sse out) throws Exception {
        String question = r.first("prompt") == null ? "" : r.first("prompt");
        String text = answer(st, null, question);
        for (int i = 0; i < text.length(); i += CHUNK) {
            JsonObject d = new JsonObject();
            d.addProperty("content", text.substring(i, Math.min(text.length(), i + CHUNK)));
            d.addProperty("ask_question", question);
            d.addProperty("is_end", i + CHUNK >= text.length());
            out.event(d.toString());
        }
    }

    /** The text as summary chunks of one answer, the last one with finishReason "stop". */
    static void stream(Store st, ApiServer.Req r, ApiServer.Sse out, String text) throws Exception {
        String session = r.get("ai_session_id") != null ? r.get("ai_session_id") : st.nextId();
        String id = st.nextId();
        String created = String.valueOf(System.currentTimeMillis() / 1000);
        for (int i = 0; i < text.length(); i += CHUNK) {
            boolean last = i + CHUNK >= text.length();
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("sessionId", session);
            d.addProperty("created", created);
            d.addProperty("stage", "summary");
            d.addProperty("content", text.substring(i, Math.min(text.length(), i + CHUNK)));
            d.addProperty("finishReason", last ? "stop" : null);
            d.addProperty("isError", false);
            out.event(ApiServer.envelope(0, "success", d));
        }
    }

    static JsonObject articleCommon(Store st, ApiServer.Req r) {
        JsonObject article = NewsApi.article(st, r.need("article_id", "id"));
        String prompt = r.first("prompt", "quote");
        Set<String> q = terms(prompt != null ? prompt : Json.text(article, "title", "summary"));
        JsonArray questions = new JsonArray();
        questions.add("《" + Json.str(article, "title") + "》讲了什么？");
        for (JsonObject a : related(st, q, Json.str(article, "id"), 2)) {
            questions.add("《" + Json.str(a, "title") + "》和这篇报道有什么关系？");
        }
        JsonObject data = new JsonObject();
        data.add("deep_questions", questions);
        data.add("article", NewsApi.view(st, r, article, false));
        return data;
    }

    static JsonObject chatInit(Store st) {
        JsonArray questions = new JsonArray();
        for (JsonObject w : st.list("hot_words.json")) {
            if (questions.size() < 3) questions.add(Json.str(w, "content") + "有什么新消息？");
        }
        for (JsonObject a : NewsApi.page(st.articles(), null, 2).items) questions.add("《" + Json.str(a, "title") + "》讲了什么？");
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.add("llm_list", finance(st, "models", null));
        return data;
    }

    /** The entries of ai_finance.json's part whose fields hold key (all of them without a key). */
    static JsonArray finance(Store st, String part, String key, String... fields) {
        JsonObject f = HomeApi.object(st, "ai_finance.json");
        JsonArray out = new JsonArray();
        if (!f.has(part)) return out;
        for (com.google.gson.JsonElement e : f.getAsJsonArray(part)) {
            boolean hit = key == null || key.isEmpty();
            for (String field : fields) hit = hit || String.valueOf(Json.str(e.getAsJsonObject(), field)).contains(key);
            if (hit) out.add(e);
        }
        return out;
    }
}
