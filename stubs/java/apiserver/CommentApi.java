/*
 * Stands in for the app's API server: the comment endpoints of the replacement server.
 *   /api/comment/floor_list, /api/comment/list   an article's comments (CommentResponse: comment_count, has_more,
 *                                   comment_list with subs_comment, top_comment = top_comment_id's comment,
 *                                   share_article_info); paging by
 *                                   start = sort_number of the last comment shown, size (default 20)
 *   /api/comment/get_more           replies of one comment (top_comment_id / parent_id; sort_number cursor)
 *   /api/comment/hot_comment_list   the most liked comments (HotCommentResponse: hot_comments)
 *   /api/comment/barrage_list       the live room's chat barrage: every comment of the article (channel_article_id),
 *                                   replies too, oldest first (CommentResponse: comment_count, comment_list)
 *   /api/comment/create             a new comment or reply (channel_article_id, content, parent_id; needs login);
 *                                   expression_id = a custom emoji of comment_emojis.json: the comment shows its
 *                                   picture (expression_url), and the content may then be empty; pic_id = the id
 *                                   of a picture sent to /api/file/comment/upload: the comment shows it (pic_url),
 *                                   and the content may be empty too
 *   /api/file/comment/upload        a comment's picture, a multipart file part "file": kept and answered as
 *                                   /api/file/upload does (UploadFileBean: id, url, where /files/ serves its bytes)
 *   /api/comment/expression_list    the comment dialog's custom emoji groups of comment_emojis.json
 *                                   (CommentCustomEmojiListBean: list of {id, name, url, expression_list})
 *   /api/comment/like, /api/comment/delete
 *   /api/comment/complain/select_list   the reasons a comment can be reported for (CommentReportReasonListBean: list)
 *   /api/comment/complain           a report of a comment (comment_id, complain_id = a reason's id); kept in the store
 * Data: comments.json (CommentBean objects: id, channel_article_id, account_id, content, created_at,
 * parent_id for replies); names and portraits come from users.json; complain_reasons.json (CommentReportReasonBean:
 * id, type_name); comment_emojis.json (CustomEmojiTabBean: id, name, url, expression_list of {id, name, url}).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CommentApi {
    private CommentApi() {
    }

    static final int PAGE = 20;

    static void register(ApiServer s, Store st) {
        s.route("/api/comment/floor_list", r -> list(st, r));
        s.route("/api/comment/list", r -> list(st, r));
        s.route("/api/comment/get_more", r -> replies(st, r));
        s.route("/api/comment/hot_comment_list", r -> hot(st, r));
        s.route("/api/comment/barrage_list", r -> barrage(st, r));
        s.route("/api/comment/create", r -> create(st, r));
        s.route("/api/comment/like", r -> like(st, r));
        s.route("/api/comment/delete", r -> delete(st, r));
        s.route("/api/comment/complain/select_list", r -> HomeApi.wrap("list", Store.array(st.list("complain_reasons.json"))));
        s.route("/api/comment/complain", r -> complain(st, r));
        s.route("/api/file/comment/upload", r -> picture(st, r));
        s.route("/api/comment/expression_list", r -> HomeApi.wrap("list", ApiServer.fileUrls(r, Store.array(st.list("comment_emojis.json")))));
    }

    /** The comments of an article, from the data and from the app, less the deleted ones. */
    static List<JsonObject> visible(Store st, String articleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("comments.json")) {
            if (articleId.equals(Json.str(c, "channel_article_id"))) out.add(c);
        }
        synchronized (st) {
            for (JsonObject c : st.postedComments) {
                if (articleId.equals(Json.str(c, "channel_article_id"))) out.add(c.deepCopy());
            }
            out.removeIf(c -> st.deletedComments.contains(Json.str(c, "id")));
        }
        return out;
    }

    static long sortNumber(JsonObject c) {
        return Json.num(c, "sort_number", Json.num(c, "created_at", 0));
    }

    static JsonObject view(Store st, ApiServer.Req r, JsonObject c) {
        JsonObject v = c.deepCopy();
        String id = Json.str(c, "id");
        v.addProperty("sort_number", sortNumber(c));
        if (c.has("pic_url")) v.addProperty("pic_url", ApiServer.fileUrl(r, Json.str(c, "pic_url")));
        JsonObject u = st.user(Json.str(c, "account_id"));
        if (u != null) {
            v.addProperty("nick_name", Json.str(u, "nick_name"));
            v.addProperty("portrait_url", Json.str(u, "portrait_url"));
        }
        String me = NewsApi.viewer(st, r);
        synchronized (st) {
            Set<String> likes = st.commentLikes.getOrDefault(id, Set.of());
            v.addProperty("like_count", Json.num(c, "like_count", 0) + likes.size());
            v.addProperty("liked", me != null && likes.contains(me));
        }
        return v;
    }

    static List<JsonObject> sorted(List<JsonObject> list) {
        List<JsonObject> s = new ArrayList<>(list);
        s.sort(Comparator.comparingLong(CommentApi::sortNumber).reversed());
        return s;
    }

    static JsonObject barrage(Store st, ApiServer.Req r) {
        List<JsonObject> all = sorted(visible(st, r.need("channel_article_id")));
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) out.add(view(st, r, all.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("comment_count", all.size());
        data.addProperty("comment_count_general", Json.general(all.size()));
        data.add("comment_list", out);
        return data;
    }

    static JsonObject list(Store st, ApiServer.Req r) {
        String articleId = r.need("channel_article_id", "article_id", "id");
        JsonObject article = NewsApi.article(st, articleId);
        List<JsonObject> all = visible(st, articleId);
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : all) {
            if (Json.str(c, "parent_id") == null) top.add(c);
        }
        Long start = r.get("start") == null ? null : r.num("start", 0);
        int size = (int) r.num("size", PAGE);
        List<JsonObject> after = new ArrayList<>();
        for (JsonObject c : sorted(top)) {
            if (start == null || sortNumber(c) < start) after.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : after.subList(0, Math.min(size, after.size()))) {
            JsonObject v = view(st, r, c);
            List<JsonObject> subs = thread(all, Json.str(c, "id"));
            JsonArray sa = new JsonArray();
            for (JsonObject s : subs.subList(0, Math.min(3, subs.size()))) sa.add(view(st, r, s));
            v.add("subs_comment", sa);
            v.addProperty("subs_count", subs.size() - sa.size()); // the replies not shown yet (the footer's "more")
            v.addProperty("subs_has_more", subs.size() > 3);
            out.add(v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("comment_count", all.size());
        data.addProperty("comment_count_general", Json.general(all.size()));
        data.addProperty("has_more", after.size() > size);
        data.add("comment_list", out);
        String topId = r.get("top_comment_id");
        if (topId != null) {
            for (JsonObject c : all) {
                if (topId.equals(Json.str(c, "id"))) data.add("top_comment", view(st, r, c));
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("doc_title", Json.str(article, "title"));
        share.addProperty("summary", Json.str(article, "summary"));
        share.addProperty("url", Json.str(article, "url"));
        share.addProperty("article_pic", Json.str(article, "pic"));
        data.add("share_article_info", share);
        data.add("preset_comment_hint", HomeApi.presetHint(st, article));
        return data;
    }

    /** Every reply below a comment (replies of replies too), oldest first. */
    static List<JsonObject> thread(List<JsonObject> all, String topId) {
        Set<String> ids = new HashSet<>();
        ids.add(topId);
        List<JsonObject> out = new ArrayList<>();
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : all) {
                String id = Json.str(c, "id");
                if (!ids.contains(id) && ids.contains(Json.str(c, "parent_id"))) {
                    ids.add(id);
                    out.add(c);
                    grew = true;
                }
            }
        }
        out.sort(Comparator.comparingLong(CommentApi::sortNumber));
        return out;
    }

    static JsonObject replies(Store st, ApiServer.Req r) {
        String articleId = r.need("channel_article_id", "article_id");
        String top = r.need("top_comment_id", "parent_id", "comment_id");
        List<JsonObject> all = visible(st, articleId);
        List<JsonObject> subs = thread(all, top);
        Long after = r.get("sort_number") == null ? null : r.num("sort_number", 0);
        int size = (int) r.num("size", PAGE);
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject c : subs) {
            if (after == null || sortNumber(c) > after) rest.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : rest.subList(0, Math.min(size, rest.size()))) out.add(view(st, r, c));
        JsonObject data = new JsonObject();
        data.addProperty("comment_count", subs.size());
        data.addProperty("has_more", rest.size() > size);
        data.add("comment_list", out);
        return data;
    }

    static JsonObject hot(Store st, ApiServer.Req r) {
        String articleId = r.need("channel_article_id", "article_id");
        NewsApi.article(st, articleId);
        List<JsonObject> all = visible(st, articleId);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : all) views.add(view(st, r, c));
        views.removeIf(v -> Json.num(v, "like_count", 0) == 0);
        views.sort(Comparator.comparingLong((JsonObject v) -> Json.num(v, "like_count", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject v : views.subList(0, Math.min(3, views.size()))) {
            v.addProperty("hot_flag", true);
            out.add(v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("comment_count", all.size());
        data.addProperty("comment_count_general", Json.general(all.size()));
        data.add("hot_comments", out);
        return data;
    }

    static JsonObject find(Store st, String id) {
        JsonObject c = st.byId("comments.json", id);
        if (c == null) {
            synchronized (st) {
                for (JsonObject p : st.postedComments) {
                    if (id.equals(Json.str(p, "id"))) c = p;
                }
            }
        }
        if (c == null || st.deletedComments.contains(id)) throw new ApiError(ApiError.NOT_FOUND, "评论不存在: " + id);
        return c;
    }

    static JsonObject create(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String articleId = r.need("channel_article_id", "article_id");
        NewsApi.article(st, articleId);
        String content = r.get("content") == null ? "" : r.get("content").trim();
        String emoji = emojiUrl(st, r.get("expression_id"));
        String pic = pictureUrl(st, r.get("pic_id"));
        if (content.isEmpty() && emoji == null && pic == null) throw new ApiError(ApiError.BAD_PARAM, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId());
        c.addProperty("channel_article_id", articleId);
        c.addProperty("account_id", account);
        c.addProperty("content", content);
        c.addProperty("created_at", System.currentTimeMillis());
        c.addProperty("status", 1);
        String parent = r.get("parent_id");
        if (parent != null) {
            JsonObject p = find(st, parent);
            JsonObject pu = st.user(Json.str(p, "account_id"));
            c.addProperty("parent_id", parent);
            c.addProperty("parent_content", Json.str(p, "content"));
            c.addProperty("parent_account_id", Json.str(p, "account_id"));
            if (pu != null) c.addProperty("parent_nick_name", Json.str(pu, "nick_name"));
            c.addProperty("top_comment_id", r.get("top_comment_id") != null ? r.get("top_comment_id") : parent);
        }
        if (emoji != null) c.addProperty("expression_url", ApiServer.fileUrl(r, emoji));
        if (pic != null) c.addProperty("pic_url", pic);
        if (r.get("location") != null) c.addProperty("location", r.get("location"));
        if (r.get("comment_level") != null) c.addProperty("comment_level", r.num("comment_level", 0));
        synchronized (st) {
            st.postedComments.add(c);
        }
        LiveApi.commented(st, articleId, account, content);
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", Json.str(c, "id"));
        return data;
    }

    /** The picture of the custom emoji of comment_emojis.json with this id; null for none, an error for an unknown one. */
    static String emojiUrl(Store st, String id) {
        if (id == null) return null;
        for (JsonObject group : st.list("comment_emojis.json")) {
            if (!group.has("expression_list")) continue;
            for (var e : group.getAsJsonArray("expression_list")) {
                if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return Json.str(e.getAsJsonObject(), "url");
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "没有这个表情: " + id);
    }

    /** Per server (its Store): the comment pictures uploaded, id -> their "/files/" path. */
    private static final java.util.Map<Store, java.util.Map<String, String>> PICTURES =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static JsonObject picture(Store st, ApiServer.Req r) {
        JsonObject f = MeApi.upload(st, r);
        String url = Json.str(f, "url");
        PICTURES.computeIfAbsent(st, k -> new java.util.concurrent.ConcurrentHashMap<>())
                .put(Json.str(f, "id"), url.substring(url.indexOf(ApiServer.FILES)));
        return f;
    }

    /** The "/files/" path of the comment picture with this id; null for none, an error for an unknown one. */
    static String pictureUrl(Store st, String id) {
        if (id == null) return null;
        String path = PICTURES.getOrDefault(st, java.util.Map.of()).get(id);
        if (path == null) throw new ApiError(ApiError.BAD_PARAM, "没有这张图片: " + id);
        return path;
    }

    static Object like(Store st, ApiServer.Req r) {
        String id = r.need("comment_id", "id");
        find(st, id);
        String me = NewsApi.viewer(st, r);
        if (me == null) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        boolean on = r.flag("action", true);
        synchronized (st) {
            Set<String> likes = st.commentLikes.computeIfAbsent(id, k -> new HashSet<>());
            if (on) likes.add(me);
            else likes.remove(me);
        }
        return null;
    }

    static Object delete(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String id = r.need("comment_id", "id");
        JsonObject c = find(st, id);
        if (!account.equals(Json.str(c, "account_id"))) throw new ApiError(ApiError.FORBIDDEN, "只能删除自己的评论");
        synchronized (st) {
            st.deletedComments.add(id);
        }
        return null;
    }

    /** A report of a comment for one of the reasons; the same reader reporting it again changes nothing. */
    static JsonObject complain(Store st, ApiServer.Req r) {
        String commentId = r.need("comment_id");
        find(st, commentId);
        String reason = r.need("complain_id");
        boolean known = false;
        for (JsonObject c : st.list("complain_reasons.json")) known |= reason.equals(Json.str(c, "id"));
        if (!known) throw new ApiError(ApiError.BAD_PARAM, "举报理由不存在: " + reason);
        String who = st.account(r.session);
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", commentId);
        c.addProperty("complain_id", reason);
        c.addProperty("account_id", who != null ? who : r.session);
        synchronized (st) {
            for (JsonObject old : st.complaints) {
                if (old.equals(c)) return new JsonObject();
            }
            st.complaints.add(c);
        }
        return new JsonObject();
    }
}
