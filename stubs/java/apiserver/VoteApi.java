/*
 * Stands in for the app's API server: the votes of UGC articles (VoteWidget, VoteDetailTask, AddVoteTask,
 * CancelVoteTask).
 *   /api/ugc/vote/vote_detail   the vote of an article (ugc_article_id) with the counts and the caller's
 *                               choice (VoteDetailBean: ugc_vote_dto)
 *   /api/ugc/vote/add_vote      vote for an option (ugc_article_id, ugc_vote_option_id); 13001 when the
 *                               caller has voted already
 *   /api/ugc/vote/cancel_vote   take the caller's vote back (ugc_article_id); 13002 when there is none
 * Data: an article of articles.json carries its vote in ugc_vote_dto (VoteBean: ugc_vote_id, vote_title,
 * participant_count, option_list of VoteOptionBean: ugc_vote_option_id, option_content, vote_option_count);
 * the votes sent through the app are added to those counts. A voter is the account, else the session.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class VoteApi {
    private VoteApi() {
    }

    static final int ALREADY_VOTED = 13001;
    static final int NOT_VOTED = 13002;

    static void register(ApiServer s, Store st) {
        s.route("/api/ugc/vote/vote_detail", r -> detail(st, r));
        s.route("/api/ugc/vote/add_vote", r -> add(st, r));
        s.route("/api/ugc/vote/cancel_vote", r -> cancel(st, r));
    }

    static JsonObject vote(Store st, String articleId) {
        JsonObject a = NewsApi.article(st, articleId);
        JsonElement v = a.get("ugc_vote_dto");
        if (v == null || !v.isJsonObject()) throw new ApiError(ApiError.NOT_FOUND, "该稿件没有投票: " + articleId);
        return v.getAsJsonObject();
    }

    /** The vote as the caller sees it: the data's counts plus the votes sent, and the caller's choice. */
    static JsonObject view(Store st, ApiServer.Req r, String articleId, JsonObject vote) {
        JsonObject v = vote.deepCopy();
        v.addProperty("ugc_article_id", articleId);
        String me = NewsApi.viewer(st, r);
        Map<String, String> votes;
        synchronized (st) {
            votes = new HashMap<>(st.votes.getOrDefault(articleId, Map.of()));
        }
        String mine = me == null ? null : votes.get(me);
        long participants = Json.num(vote, "participant_count", 0) + votes.size();
        v.addProperty("participant_count", participants);
        v.addProperty("selected_option_id", mine);
        JsonElement options = v.get("option_list");
        if (options != null && options.isJsonArray()) {
            for (JsonElement e : options.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = Json.str(o, "ugc_vote_option_id");
                long count = Json.num(o, "vote_option_count", 0);
                for (String chosen : votes.values()) if (chosen.equals(id)) count++;
                o.addProperty("vote_option_count", count);
                o.addProperty("total_vote_count", participants);
                o.addProperty("selected_option_id", mine);
            }
        }
        return v;
    }

    static JsonObject detail(Store st, ApiServer.Req r) {
        String articleId = r.need("ugc_article_id");
        JsonObject data = new JsonObject();
        data.add("ugc_vote_dto", view(st, r, articleId, vote(st, articleId)));
        return data;
    }

    static String voter(Store st, ApiServer.Req r) {
        String me = NewsApi.viewer(st, r);
        if (me == null || me.isEmpty()) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        return me;
    }

    static JsonObject add(Store st, ApiServer.Req r) {
        String articleId = r.need("ugc_article_id");
        String optionId = r.need("ugc_vote_option_id");
        JsonObject vote = vote(st, articleId);
        boolean known = false;
        JsonElement options = vote.get("option_list");
        if (options != null && options.isJsonArray()) {
            for (JsonElement e : options.getAsJsonArray()) {
                if (optionId.equals(Json.str(e.getAsJsonObject(), "ugc_vote_option_id"))) known = true;
            }
        }
        if (!known) throw new ApiError(ApiError.BAD_PARAM, "投票选项不存在: " + optionId);
        String me = voter(st, r);
        synchronized (st) {
            Map<String, String> votes = st.votes.computeIfAbsent(articleId, k -> new HashMap<>());
            if (votes.containsKey(me)) throw new ApiError(ALREADY_VOTED, "您已投过票");
            votes.put(me, optionId);
        }
        return new JsonObject();
    }

    static JsonObject cancel(Store st, ApiServer.Req r) {
        String articleId = r.need("ugc_article_id");
        vote(st, articleId);
        String me = voter(st, r);
        synchronized (st) {
            Map<String, String> votes = st.votes.get(articleId);
            if (votes == null || votes.remove(me) == null) throw new ApiError(NOT_VOTED, "您还没有投票");
        }
        return new JsonObject();
    }
}
