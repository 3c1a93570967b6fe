/*
 * Stands in for the app's API server: the community endpoints (circles, topics, publishing) and the
 * services page of the replacement server.
 *   /api/circle/list                  circles.json with the caller's joins (CircleListResponse: circle_list, has_more);
 *                                     a circle's url is its home, /circle.html?id=<id> (CircleActivity)
 *   /api/circle/square/recommend_area  the community square's recommended circles: the same list (RecommendCircleBean:
 *                                     circle_list; no recomment_list of mini-programs)
 *   /api/cmh_class/list               the video tab's 潮鸣号 matrix classes, cmh_classes.json (MatrixCategoryListBean: list)
 *   /api/cmh_class/account/list       the accounts of a class (class_id; start = the sort_number of the last one shown),
 *                                     with the caller's follow (MatrixUserBean: list of UserInfoBean, has_more)
 *   /api/circle/class_list            the circle classes (CircleCategoryListBean: class_list of id, name), circle_classes.json
 *   /api/circle/list_of_class         the circles of a class (class_id), as /api/circle/list
 *   /api/circle/circle_join           join / leave a circle (circle_id, action; needs login)
 *   /api/circle/home_detail           a circle's home: the circle with the caller's join, its counts and its boards
 *                                     (id) (CircleDetailBean: detail), and its group chats (chat_groups), which the
 *                                     IM cloud stand-in gets when it does not hold them yet
 *   /api/circle/article_list          the articles of a circle (id; board_id, 0 = all boards; start cursor,
 *                                     list_count) (ShortVideoBean)
 *   /api/circle/discover_list         the circles' posts, newest first (doc_type; id = the post to begin at,
 *                                     start = sort_number cursor; size 10) (CircleDiscoveryBean: article_list, has_more)
 *   /api/ugc_topic/rank               the topic pickers' hot ranking: topics.json, most articles first, each with a
 *                                     sort_number falling down the list (start = the last one shown) (TopicLabelListBean: rank, has_more)
 *   /api/ugc_topic/list               the community's topic tab: the same order, each with its home's url and a sort_number
 *                                     falling down the list (start = the last one shown) (UGCTopicListBean: elements, has_more)
 *   /api/ugc_topic/info               a topic (id) with its article count, the caller's follow and its home's url,
 *                                     /topic.html?id=<id> (UGCTopicHomeActivity) (TopicInfoBean: topic_label)
 *   /api/ugc_topic/info_by_name       the same by the topic's name (name, "#name#" too) (the long-news publish page)
 *   /api/ugc_topic/detail             the articles of a topic (id; sort_by 1 = newest first, 0/2 = most read first;
 *                                     start = the sort number of the last one shown; size) (article_list, has_more)
 *   /api/topic_label/group_list       a topic as the PGC topic home shows it (topic_label_id): the topic, with its url
 *                                     /native/pgc/topic/label?id=<id>, and its groups (group_list of the topic's data)
 *                                     (TopicInfoBean); /api/topic_label/article_list gives its articles (AudioApi)
 *   /api/topic_label/studio_total_page  the studios' page: one block per topic with is_studio (topic_label_id, name,
 *                                     cover_pic = its logo, articles = its newest), from start (blocks shown so far)
 *                                     (IPColumnBean: blocks, has_more)
 *   /api/circle/manager/board/list    a circle's boards (circle_id) (CircleData: board_list)
 *   /api/circle/manager/board/edit    renames a board (circle_id, id, name) or, without id, adds one at the top
 *   /api/circle/manager/board/delete  removes a board (id); its articles then belong to no board
 *   /api/circle/manager/board/order   moves a board (id) to a place in the list (position, from 1)
 *   /api/circle/manager/article/update_board  moves an article (article_id) to a board (circle_id, board_id);
 *                                     circle_id 0 takes it out of its circle
 *   /api/circle/manager/article/set_selected  marks an article of the circle selected or not (set_selected 1/0)
 *   /api/circle/manager/article/set_top       pins an article in its board or not (set_top 1/0: fixed_number)
 *                                     The manager calls need the caller to be one of the circle's managers (the
 *                                     account ids in its "managers"); home_detail gives a manager the permissions
 *                                     (permission_list, permission_board_ids -1 = every board).
 *   /api/circle/manager_permission    the circles the caller manages (CirclePermissionListBean: list of circle_id, codes
 *                                     = the same permissions comma-joined, board_ids -1), which the share sheet reads
 *   /api/community/publish            a post: the form field "data" is PublishData as JSON, AES/ECB-encrypted with
 *                                     MD5(session id + the suffix CommunityPublishTask adds) and Base64-encoded,
 *                                     as PublishEncryptHelper does. The post becomes an article of the
 *                                     recommend channel and of the circles in group_ids
 *                                     (CommunityPublishData: article)
 *   /api/community/topic/extend       the topics that have their own H5 page (an "h5" object in topics.json: code,
 *                                     url), as the short-video publish page offers them (CommunityTopicH5ListBean:
 *                                     list of code, topic_name, description, url)
 *   /api/community/validate           whether the caller may publish: the account's publish_freeze in users.json
 *                                     while it is frozen, else nothing (CheckUGCPublishValidData: freeze; needs login)
 *   /api/image/uploadToken, /api/image/upload, /api/image/complete   a post's picture: a token (DataToken:
 *                                     uploadToken = TokenEntity with id, key, token, cloudType 1 and the uploadUrl
 *                                     on this server), the upload (key, token, file) and its completion by id
 *                                     (UploadImageBean: imgUrl); a post's images (image_id) become its list_pics
 *   /api/video/uploadToken, /api/video/complete   a short video: a token (file_name; id = an earlier token of the
 *                                     caller, given again) (DataToken: uploadToken = TokenEntity with id, key and sts: endpoint
 *                                     = ObjectStorage's address, region, bucket, fileKey and STS credentials), which ObjectStorage
 *                                     takes, and the completion by id, once the object is stored: the video is recorded
 *                                     for the account; a post's video_id gives it video_id, video_url (/files/) and
 *                                     video_size, its cover_id its list_pics
 *   /api/article/retrieved_list       an account's published articles (UserHomePublishedListBean: article_list)
 *   /api/web_link/life_page           services.json (web_link_list)
 *   /api/article/org_slide_list       the 潮鸣号 (org account) short videos: video articles (doc_type 9), newest
 *                                     first, after the start cursor (ShortVideoBean: article_list, has_more)
 *   /api/article/slide_list           the video tab's short videos (FashionVideoListTask): video articles (doc_type 9,
 *                                     10), newest first, after the start cursor (ShortVideoBean: article_list, has_more)
 *   /api/recommend/content            the follow page's recommendations (RecommendBean), by scene_code: gzRecommend =
 *                                     the recommend channel's articles after the start cursor (content_list,
 *                                     has_more, part = the next part); gzInterestedPeople / gzFollowAllUsers /
 *                                     shareRecommend (the share-to-friend dialog) = the accounts of users.json that
 *                                     the caller does not follow yet, with their home's url (pc_list)
 *   /api/follow_channel/followed_content  the articles of the accounts the caller follows, after the start cursor
 *                                     (RecommendBean: follow_recommend_list, count_follows, has_more; needs login)
 *   /api/fashion/focus_list           the focus page: video articles (doc_type 9/10) of the accounts the caller
 *                                     follows after the start cursor (article_list, has_more); on a first page
 *                                     without any, the accounts to follow (fan_list) (FashionFocusBean)
 *   /api/fashion/auditing_list        video ids of the caller's posts still under review (auditing: true in the
 *                                     post) (AuditListBean: auditing_video_ids)
 * Data: circles.json (CircleData: id, name, description, logo_url), topics.json (TopicLabelBean: id, name,
 * description), services.json (ServiceBean: id, name, pic_url, service_url); articles name their circle
 * in circle_id and their topics in topic_ids.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class CommunityApi {
    private CommunityApi() {
    }

    /** The suffix CommunityPublishTask / CommunityEditTask add to the session id to make the key. */
    static final String PUBLISH_KEY_SUFFIX = "ruWzDRTIoOkW";
    static final String RECOMMEND_CHANNEL = "101";

    static void register(ApiServer s, Store st) {
        s.route("/api/circle/list", r -> circles(st, r));
        s.route("/api/circle/square/recommend_area", r -> circles(st, r));
        s.route("/api/circle/manager_permission", r -> managerPermission(st, r));
        s.route("/api/cmh_class/list", r -> matrixClasses(st));
        s.route("/api/cmh_class/account/list", r -> matrixAccounts(st, r));
        s.route("/api/circle/class_list", r -> HomeApi.wrap("class_list", Store.array(st.list("circle_classes.json"))));
        s.route("/api/circle/list_of_class", r -> circlesOfClass(st, r));
        s.route("/api/circle/circle_join", r -> join(st, r));
        s.route("/api/circle/home_detail", r -> homeDetail(st, r));
        s.route("/api/circle/article_list", r -> circleArticles(st, r));
        s.route("/api/circle/discover_list", r -> discover(st, r));
        s.route("/api/ugc_topic/rank", r -> hotRank(st, r));
        s.route("/api/ugc_topic/list", r -> topicList(st, r));
        s.route("/api/community/validate", r -> validate(st, r));
        s.route("/api/community/topic/extend", r -> topicExtend(st));
        s.route("/api/ugc_topic/info", r -> topicInfo(st, r));
        s.route("/api/ugc_topic/info_by_name", r -> topicInfoByName(st, r));
        s.route("/api/ugc_topic/detail", r -> topicArticles(st, r));
        s.route("/api/topic_label/studio_total_page", r -> studios(st, r));
        s.route("/api/topic_label/group_list", r -> topicGroups(st, r));
        s.route("/api/circle/manager/board/list", r -> circleView(st, r, circle(st, r.need("circle_id", "id"))));
        s.route("/api/circle/manager/board/edit", r -> boardEdit(st, r));
        s.route("/api/circle/manager/board/delete", r -> boardDelete(st, r));
        s.route("/api/circle/manager/board/order", r -> boardOrder(st, r));
        s.route("/api/circle/manager/article/update_board", r -> articleEdit(st, r, "board"));
        s.route("/api/circle/manager/article/set_selected", r -> articleEdit(st, r, "selected"));
        s.route("/api/circle/manager/article/set_top", r -> articleEdit(st, r, "top"));
        s.route("/api/community/publish", r -> publish(st, r));
        s.route("/api/image/uploadToken", r -> imageToken(st, r));
        s.route("/api/video/uploadToken", r -> videoToken(st, r));
        s.route("/api/video/complete", r -> videoComplete(st, r));
        s.route("/api/image/upload", r -> imageUpload(st, r));
        s.route("/api/image/complete", r -> imageComplete(st, r));
        s.route("/api/community/edit", r -> edit(st, r));
        s.route("/api/article/retrieved_list", r -> published(st, r));
        s.route("/api/article/org_slide_list", r -> orgVideos(st, r));
        s.route("/api/article/slide_list", r -> slideList(st, r));
        s.route("/api/recommend/content", r -> recommendContent(st, r));
        s.route("/api/follow_channel/followed_content", r -> followedContent(st, r));
        s.route("/api/fashion/focus_list", r -> focusList(st, r));
        s.route("/api/fashion/auditing_list", r -> auditingList(st, r));
        s.route("/api/web_link/life_page", r -> HomeApi.wrap("web_link_list", Store.array(st.list("services.json"))));
    }

    static boolean inCircle(JsonObject a, String circleId) {
        if (circleId.equals(Json.str(a, "circle_id"))) return true;
        JsonElement ids = a.get("circle_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) if (circleId.equals(e.getAsString())) return true;
        }
        return false;
    }

    static JsonObject circleView(Store st, ApiServer.Req r, JsonObject c) {
        JsonObject v = c.deepCopy();
        String id = Json.str(c, "id");
        String account = st.account(r.session);
        int joined = 0;
        boolean mine = false;
        synchronized (st) {
            for (var e : st.circleJoins.entrySet()) {
                if (e.getValue().contains(id)) {
                    joined++;
                    if (e.getKey().equals(account)) mine = true;
                }
            }
        }
        int articles = 0;
        for (JsonObject a : st.articles()) if (inCircle(a, id)) articles++;
        v.addProperty("circle_join", mine);
        v.addProperty("join_count", Json.num(c, "join_count", 0) + joined);
        v.addProperty("article_count", articles);
        if (!v.has("url")) v.addProperty("url", "/circle.html?id=" + id);
        v.add("board_list", boards(st, c));
        v.remove("managers");
        v.remove("chat_groups");
        return v;
    }

    /** The circle's boards: as its managers left them, else those of circles.json. */
    static JsonArray boards(Store st, JsonObject c) {
        synchronized (st) {
            JsonArray b = st.circleBoards.get(Json.str(c, "id"));
            if (b != null) return b.deepCopy();
        }
        JsonElement b = c.get("board_list");
        return b != null && b.isJsonArray() ? b.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static boolean isManager(Store st, ApiServer.Req r, JsonObject c) {
        String account = st.account(r.session);
        JsonElement m = c.get("managers");
        if (account == null || m == null || !m.isJsonArray()) return false;
        for (JsonElement e : m.getAsJsonArray()) if (account.equals(e.getAsString())) return true;
        return false;
    }

    static void needManager(Store st, ApiServer.Req r, JsonObject c) {
        NewsApi.needAccount(st, r);
        if (!isManager(st, r, c)) throw new ApiError(ApiError.FORBIDDEN, "没有管理该圈子的权限");
    }

    /** The circle holding the board, or an error. */
    static JsonObject circleOfBoard(Store st, String boardId) {
        for (JsonObject c : st.list("circles.json")) {
            for (JsonElement b : boards(st, c)) {
                if (boardId.equals(Json.str(b.getAsJsonObject(), "id"))) return c;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "版块不存在: " + boardId);
    }

    static JsonObject boardEdit(Store st, ApiServer.Req r) {
        JsonObject c = circle(st, r.need("circle_id"));
        needManager(st, r, c);
        String name = r.need("name");
        String id = r.get("id");
        synchronized (st) {
            JsonArray list = boards(st, c);
            if (id == null) {
                JsonObject b = new JsonObject();
                b.addProperty("id", Long.parseLong(st.nextId()));
                b.addProperty("name", name);
                b.addProperty("created_by_admin", false);
                JsonArray out = new JsonArray();
                out.add(b);
                out.addAll(list);
                list = out;
            } else {
                boolean found = false;
                for (JsonElement e : list) {
                    if (id.equals(Json.str(e.getAsJsonObject(), "id"))) {
                        e.getAsJsonObject().addProperty("name", name);
                        found = true;
                    }
                }
                if (!found) throw new ApiError(ApiError.NOT_FOUND, "版块不存在: " + id);
            }
            st.circleBoards.put(Json.str(c, "id"), list);
        }
        return new JsonObject();
    }

    static JsonObject boardDelete(Store st, ApiServer.Req r) {
        String id = r.need("id");
        JsonObject c = circleOfBoard(st, id);
        needManager(st, r, c);
        synchronized (st) {
            JsonArray out = new JsonArray();
            for (JsonElement e : boards(st, c)) if (!id.equals(Json.str(e.getAsJsonObject(), "id"))) out.add(e);
            st.circleBoards.put(Json.str(c, "id"), out);
        }
        return new JsonObject();
    }

    static JsonObject boardOrder(Store st, ApiServer.Req r) {
        String id = r.need("id");
        JsonObject c = circleOfBoard(st, id);
        needManager(st, r, c);
        synchronized (st) {
            JsonArray list = boards(st, c);
            JsonElement moved = null;
            JsonArray rest = new JsonArray();
            for (JsonElement e : list) {
                if (id.equals(Json.str(e.getAsJsonObject(), "id"))) moved = e;
                else rest.add(e);
            }
            int at = (int) Math.max(0, Math.min(rest.size(), r.num("position", 1) - 1));
            JsonArray out = new JsonArray();
            for (int i = 0; i < rest.size(); i++) {
                if (i == at) out.add(moved);
                out.add(rest.get(i));
            }
            if (at == rest.size()) out.add(moved);
            st.circleBoards.put(Json.str(c, "id"), out);
        }
        return new JsonObject();
    }

    /** An article with what the circle managers changed. */
    static JsonObject edited(Store st, JsonObject a) {
        synchronized (st) {
            JsonObject e = st.circleArticleEdits.get(Json.str(a, "id"));
            if (e == null) return a;
            JsonObject v = a.deepCopy();
            if (e.has("circle_id")) v.remove("circle_ids");
            for (var f : e.entrySet()) v.add(f.getKey(), f.getValue());
            return v;
        }
    }

    static JsonObject articleEdit(Store st, ApiServer.Req r, String what) {
        String articleId = r.need("article_id");
        JsonObject a = edited(st, NewsApi.article(st, articleId));
        // The circle the article is in decides who may change it.
        String circleId = Json.str(a, "circle_id");
        if (circleId == null || "0".equals(circleId)) throw new ApiError(ApiError.NOT_FOUND, "稿件不在圈子里: " + articleId);
        needManager(st, r, circle(st, circleId));
        synchronized (st) {
            JsonObject e = st.circleArticleEdits.computeIfAbsent(articleId, k -> new JsonObject());
            switch (what) {
                case "board":
                    String to = r.get("circle_id") == null ? "0" : r.get("circle_id");
                    e.addProperty("circle_id", to);
                    e.addProperty("board_id", "0".equals(to) ? "0" : r.get("board_id") == null ? "0" : r.get("board_id"));
                    break;
                case "selected":
                    e.addProperty("selected", r.flag("set_selected", true));
                    break;
                default:
                    e.addProperty("fixed_number", r.flag("set_top", true) ? 1 : 0);
            }
        }
        return new JsonObject();
    }

    static JsonObject topicView(Store st, ApiServer.Req r, JsonObject t) {
        JsonObject v = t.deepCopy();
        String id = Json.str(t, "id");
        long n = topicArticleList(st, id).size();
        v.addProperty("article_count", n);
        v.addProperty("article_count_general", Json.general(n) + "篇内容");
        if (!v.has("url")) v.addProperty("url", "/topic.html?id=" + id);
        String account = st.account(r.session);
        synchronized (st) {
            v.addProperty("followed", account != null && st.topicFollows.getOrDefault(account, Set.of()).contains(id));
        }
        return v;
    }

    static List<JsonObject> topicArticleList(Store st, String topicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            JsonElement ids = a.get("topic_ids");
            if (ids == null || !ids.isJsonArray()) continue;
            for (JsonElement e : ids.getAsJsonArray()) if (topicId.equals(e.getAsString())) list.add(a);
        }
        return list;
    }

    static JsonObject studios(Store st, ApiServer.Req r) {
        List<JsonObject> studios = new ArrayList<>();
        for (JsonObject t : st.list("topics.json")) if (t.has("is_studio") && t.get("is_studio").getAsBoolean()) studios.add(t);
        int start = (int) r.num("start", 0);
        int size = (int) r.num("size", NewsApi.PAGE);
        JsonArray blocks = new JsonArray();
        for (int i = start; i < Math.min(studios.size(), start + size); i++) {
            JsonObject t = studios.get(i);
            JsonObject b = new JsonObject();
            b.addProperty("topic_label_id", Json.str(t, "id"));
            b.addProperty("name", Json.str(t, "name"));
            if (Json.str(t, "logo_url") != null) b.addProperty("cover_pic", Json.str(t, "logo_url"));
            b.add("articles", NewsApi.views(st, r, NewsApi.page(topicArticleList(st, Json.str(t, "id")), null, 2).items));
            blocks.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("blocks", blocks);
        data.addProperty("has_more", studios.size() > start + size);
        return data;
    }

    static JsonObject topicGroups(Store st, ApiServer.Req r) {
        String id = r.need("topic_label_id", "id");
        JsonObject t = st.byId("topics.json", id);
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "话题不存在: " + id);
        JsonObject v = topicView(st, r, t);
        v.addProperty("url", "/native/pgc/topic/label?id=" + id);
        JsonElement groups = v.remove("group_list");
        JsonObject data = new JsonObject();
        data.add("topic_label", v);
        data.add("group_list", groups != null && groups.isJsonArray() ? groups : new JsonArray());
        return data;
    }

    static JsonObject topicInfo(Store st, ApiServer.Req r) {
        String id = r.need("id");
        JsonObject t = st.byId("topics.json", id);
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "话题不存在: " + id);
        JsonObject data = new JsonObject();
        data.add("topic_label", topicView(st, r, t));
        return data;
    }

    /** A topic by its name, as the publish pages send it: with or without the surrounding '#'s. */
    static JsonObject topicInfoByName(Store st, ApiServer.Req r) {
        String name = r.need("name").replaceAll("^#(.+)#$", "$1");
        for (JsonObject t : st.list("topics.json")) {
            if (name.equals(Json.str(t, "name"))) {
                JsonObject data = new JsonObject();
                data.add("topic_label", topicView(st, r, t));
                return data;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "话题不存在: " + name);
    }

    static JsonObject topicArticles(Store st, ApiServer.Req r) {
        String id = r.need("id");
        if (st.byId("topics.json", id) == null) throw new ApiError(ApiError.NOT_FOUND, "话题不存在: " + id);
        List<JsonObject> list = topicArticleList(st, id);
        java.util.Comparator<JsonObject> newest = java.util.Comparator.comparingLong(NewsApi::sortNumber).reversed();
        list.sort("1".equals(r.get("sort_by")) ? newest
                : java.util.Comparator.<JsonObject>comparingLong(a -> -Json.num(a, "read_count", 0)).thenComparing(newest));
        int from = 0;
        String start = r.get("start");
        if (start != null) {
            long s = r.num("start", 0);
            for (int i = 0; i < list.size(); i++) if (NewsApi.sortNumber(list.get(i)) == s) from = i + 1;
        }
        int size = (int) r.num("size", NewsApi.PAGE);
        List<JsonObject> page = list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
        JsonArray out = NewsApi.views(st, r, page);
        for (JsonElement e : out) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("sort_number_double", Json.num(v, "sort_number", 0));
        }
        JsonObject data = new JsonObject();
        data.add("article_list", out);
        data.addProperty("has_more", from + size < list.size());
        return data;
    }

    static JsonObject circles(Store st, ApiServer.Req r) {
        String only = r.get("circle_id");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.list("circles.json")) {
            if (only == null || only.equals(Json.str(c, "id"))) out.add(circleView(st, r, c));
        }
        JsonObject data = new JsonObject();
        data.add("circle_list", out);
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject matrixClasses(Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.list("cmh_classes.json")) {
            JsonObject v = c.deepCopy();
            v.remove("account_ids");
            out.add(v);
        }
        return HomeApi.wrap("list", out);
    }

    /** A class's accounts, first listed first: each gets a sort_number that falls down the list, the paging cursor. */
    static JsonObject matrixAccounts(Store st, ApiServer.Req r) {
        String cls = r.need("class_id");
        Set<String> mine = followed(st, st.account(r.session));
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject c : st.list("cmh_classes.json")) {
            if (!cls.equals(Json.str(c, "class_id")) || !c.has("account_ids")) continue;
            JsonArray ids = c.getAsJsonArray("account_ids");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject u = st.user(ids.get(i).getAsString());
                if (u == null) continue;
                JsonObject v = AccountApi.account(u);
                v.addProperty("account_id", Json.str(u, "id"));
                v.addProperty("image_url", Json.str(u, "portrait_url"));
                v.addProperty("author_url", "/native/user_page.html?id=" + Json.str(u, "id"));
                v.addProperty("follow_status", mine.contains(Json.str(u, "id")) ? 1 : 0);
                v.addProperty("sort_number", ids.size() - i);
                users.add(v);
            }
        }
        NewsApi.Page p = NewsApi.page(users, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("list", Store.array(p.items));
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    /** The circles of one class (class_id), as /api/circle/list gives them. */
    static JsonObject circlesOfClass(Store st, ApiServer.Req r) {
        String cls = r.need("class_id");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.list("circles.json")) {
            if (cls.equals(Json.str(c, "class_id"))) out.add(circleView(st, r, c));
        }
        JsonObject data = new JsonObject();
        data.add("circle_list", out);
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject circle(Store st, String id) {
        JsonObject c = st.byId("circles.json", id);
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "圈子不存在: " + id);
        return c;
    }

    static JsonObject join(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String id = r.need("circle_id", "id");
        circle(st, id);
        boolean on = r.flag("action", true);
        synchronized (st) {
            Set<String> mine = st.circleJoins.computeIfAbsent(account, k -> new HashSet<>());
            if (on) mine.add(id);
            else mine.remove(id);
        }
        return new JsonObject();
    }

    /** What a circle's manager may do (its boards and their articles). */
    static final String[] MANAGER_CODES = {"article_change_select", "article_change_board", "article_remove_circle",
            "article_top_by_manager", "board_create", "board_update", "board_delete", "board_sort"};

    /** The circles the caller manages, each with the codes and every board (CirclePermissionListBean). */
    static JsonObject managerPermission(Store st, ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.list("circles.json")) {
            if (!isManager(st, r, c)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("circle_id", Json.num(c, "id", 0));
            p.addProperty("codes", String.join(",", MANAGER_CODES));
            p.addProperty("board_ids", "-1");
            out.add(p);
        }
        return HomeApi.wrap("list", out);
    }

    static JsonObject homeDetail(Store st, ApiServer.Req r) {
        String id = r.need("id", "circle_id");
        JsonObject data = new JsonObject();
        JsonObject c = circle(st, id);
        data.add("detail", circleView(st, r, c));
        JsonElement groups = c.get("chat_groups");
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement g : groups.getAsJsonArray()) ImApi.circleGroup(st, g.getAsJsonObject());
            data.add("chat_groups", groups.deepCopy());
        }
        if (isManager(st, r, c)) {
            JsonArray perms = new JsonArray();
            for (String p : MANAGER_CODES) perms.add(p);
            data.add("permission_list", perms);
            data.addProperty("permission_board_ids", "-1");
        }
        return data;
    }

    static JsonObject circleArticles(Store st, ApiServer.Req r) {
        String id = r.need("id", "circle_id");
        circle(st, id);
        List<JsonObject> list = new ArrayList<>();
        String board = "0".equals(r.get("board_id")) ? null : r.get("board_id");
        for (JsonObject a0 : st.articles()) {
            JsonObject a = edited(st, a0);
            if (inCircle(a, id) && (board == null || board.equals(Json.str(a, "board_id")))) list.add(a);
        }
        NewsApi.Page p = NewsApi.page(list, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        JsonArray views = NewsApi.views(st, r, p.items);
        for (JsonElement e : views) {
            JsonObject v = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", Long.parseLong(id));
            if (Json.str(v, "board_id") != null) c.addProperty("board_id", Json.num(v, "board_id", 0));
            c.addProperty("selected", v.has("selected") && v.get("selected").getAsBoolean());
            v.add("circle", c);
            v.addProperty("sort_number_double", Json.num(v, "sort_number", 0));
        }
        data.add("article_list", views);
        data.addProperty("has_more", p.hasMore);
        data.addProperty("article_count", list.size());
        if (!p.items.isEmpty()) data.addProperty("time_stamp", NewsApi.sortNumber(p.items.get(p.items.size() - 1)));
        return data;
    }

    /** The discovery feed: posts of any circle, of the doc_type asked for; "id" begins the page at that post. */
    static JsonObject discover(Store st, ApiServer.Req r) {
        String docType = r.get("doc_type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            boolean inCircle = Json.str(a, "circle_id") != null && !Json.str(a, "circle_id").isEmpty()
                    || a.has("circle_ids") && a.get("circle_ids").isJsonArray() && a.getAsJsonArray("circle_ids").size() > 0;
            if (inCircle && (docType == null || docType.equals(String.valueOf(Json.num(a, "doc_type", 0))))) list.add(a);
        }
        Long start = r.get("start") == null ? null : r.num("start", 0);
        String id = r.get("id");
        if (start == null && id != null && !id.isEmpty()) {
            JsonObject first = st.byId("articles.json", id);
            // The tapped post and the ones after it: the cursor sits just above its sort_number.
            if (first != null) start = NewsApi.sortNumber(first) + 1;
        }
        NewsApi.Page p = NewsApi.page(list, start, (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("article_list", NewsApi.views(st, r, p.items));
        data.addProperty("has_more", p.hasMore);
        if (!p.items.isEmpty()) data.addProperty("last_timestamp", NewsApi.sortNumber(p.items.get(0)));
        return data;
    }

    static Set<String> followed(Store st, String account) {
        synchronized (st) {
            return account == null ? new HashSet<>() : new HashSet<>(st.follows.getOrDefault(account, new HashSet<>()));
        }
    }

    static JsonObject recommendContent(Store st, ApiServer.Req r) {
        String scene = r.need("scene_code");
        JsonObject data = new JsonObject();
        if ("gzRecommend".equals(scene)) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : st.articles()) if (NewsApi.inChannel(a, RECOMMEND_CHANNEL)) list.add(a);
            NewsApi.Page p = NewsApi.page(list, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
            data.add("content_list", NewsApi.views(st, r, p.items));
            data.addProperty("has_more", p.hasMore);
            data.addProperty("part", r.num("part", 1) + 1);
        } else {
            String me = st.account(r.session);
            Set<String> mine = followed(st, me);
            JsonArray people = new JsonArray();
            for (JsonObject u : st.list("users.json")) {
                String id = Json.str(u, "id");
                if (id.equals(me) || mine.contains(id)) continue;
                JsonObject v = AccountApi.account(u);
                v.addProperty("account_id", id);
                v.addProperty("author_url", "/native/user_page.html?id=" + id);
                v.addProperty("follow_status", 0);
                people.add(v);
            }
            data.add("pc_list", people);
            data.addProperty("has_more", false);
        }
        return data;
    }

    static JsonObject followedContent(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        Set<String> mine = followed(st, me);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.articles()) if (mine.contains(Json.str(a, "account_id"))) list.add(a);
        NewsApi.Page p = NewsApi.page(list, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("follow_recommend_list", NewsApi.views(st, r, p.items));
        data.addProperty("count_follows", mine.size());
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    static JsonObject focusList(Store st, ApiServer.Req r) {
        String me = st.account(r.session);
        Set<String> mine = followed(st, me);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            long docType = Json.num(a, "doc_type", 0);
            if ((docType == 9 || docType == 10) && mine.contains(Json.str(a, "account_id"))) list.add(a);
        }
        Long start = r.get("start") == null ? null : r.num("start", 0);
        NewsApi.Page p = NewsApi.page(list, start, (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("article_list", NewsApi.views(st, r, p.items));
        data.addProperty("has_more", p.hasMore);
        if (start == null && p.items.isEmpty()) {
            JsonArray people = new JsonArray();
            for (JsonObject u : st.list("users.json")) {
                String id = Json.str(u, "id");
                if (id.equals(me) || mine.contains(id)) continue;
                JsonObject v = AccountApi.account(u);
                v.addProperty("account_id", id);
                v.addProperty("follow_status", 0);
                people.add(v);
            }
            data.add("fan_list", people);
        }
        return data;
    }

    static JsonObject auditingList(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        JsonArray ids = new JsonArray();
        synchronized (st) {
            for (JsonObject a : st.published) {
                if (me.equals(Json.str(a, "account_id")) && a.has("auditing") && a.get("auditing").getAsBoolean()
                        && Json.str(a, "video_id") != null) {
                    ids.add(Json.str(a, "video_id"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("auditing_video_ids", ids);
        return data;
    }

    static JsonObject orgVideos(Store st, ApiServer.Req r) {
        NewsApi.Page p = NewsApi.page(HomeApi.videoArticles(st), r.get("start") == null ? null : r.num("start", 0),
                (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("article_list", NewsApi.views(st, r, p.items));
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    static JsonObject slideList(Store st, ApiServer.Req r) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (NewsApi.isVideo(a)) videos.add(a);
        }
        NewsApi.Page p = NewsApi.page(videos, r.get("start") == null ? null : r.num("start", 0), NewsApi.PAGE);
        JsonObject data = new JsonObject();
        data.add("article_list", NewsApi.views(st, r, p.items));
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    static JsonObject topicExtend(Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.list("topics.json")) {
            if (!t.has("h5") || !t.get("h5").isJsonObject()) continue;
            JsonObject h5 = t.getAsJsonObject("h5");
            JsonObject v = new JsonObject();
            v.add("code", h5.get("code"));
            v.add("topic_name", t.get("name"));
            v.add("description", t.get("description"));
            v.add("url", h5.get("url"));
            out.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("list", out);
        return data;
    }

    static JsonObject topics(Store st, ApiServer.Req r) {
        List<JsonObject> topics = st.list("topics.json");
        List<JsonObject> articles = st.articles();
        JsonArray out = new JsonArray();
        List<Object[]> counted = new ArrayList<>();
        for (JsonObject t : topics) {
            int n = 0;
            for (JsonObject a : articles) {
                JsonElement ids = a.get("topic_ids");
                if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(t.get("id"))) n++;
            }
            JsonObject v = t.deepCopy();
            v.addProperty("article_count", n);
            counted.add(new Object[]{n, v});
        }
        counted.sort((a, b) -> (int) b[0] - (int) a[0]);
        int start = (int) r.num("start", 0);
        int size = (int) r.num("size", 20);
        for (int i = start; i < Math.min(counted.size(), start + size); i++) out.add((JsonObject) counted.get(i)[1]);
        JsonObject data = new JsonObject();
        data.add("list", out);
        data.addProperty("has_more", counted.size() > start + size);
        return data;
    }

    /** The hot ranking as the topic pickers read it (HotTopicListTask: rank), in the topic tab's order and paging. */
    static JsonObject hotRank(Store st, ApiServer.Req r) {
        JsonObject data = topicList(st, r);
        data.add("rank", data.remove("elements"));
        return data;
    }

    static JsonObject topicList(Store st, ApiServer.Req r) {
        ApiServer.Req every = new ApiServer.Req();
        every.params.put("size", String.valueOf(Integer.MAX_VALUE));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : topics(st, every).getAsJsonArray("list")) all.add(e.getAsJsonObject());
        List<JsonObject> ranked = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject v = all.get(i);
            v.addProperty("sort_number", all.size() - i);
            if (!v.has("url")) v.addProperty("url", "/topic.html?id=" + Json.str(v, "id"));
            ranked.add(v);
        }
        NewsApi.Page p = NewsApi.page(ranked, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
        JsonObject data = new JsonObject();
        data.add("elements", Store.array(p.items));
        data.addProperty("has_more", p.hasMore);
        return data;
    }

    /** PublishData sent by the app, decrypted as PublishEncryptHelper encrypted it. */
    static JsonObject decrypt(String data, String session) {
        return decrypt(data, session, PUBLISH_KEY_SUFFIX);
    }

    /** The same, for a task that adds another suffix to the session id. */
    static JsonObject decrypt(String data, String session, String suffix) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((session + suffix).getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String json = new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError(ApiError.BAD_PARAM, "发布内容无法解析");
        }
    }

    static JsonObject validate(Store st, ApiServer.Req r) {
        JsonObject user = st.user(NewsApi.needAccount(st, r));
        JsonObject data = new JsonObject();
        if (user != null && user.has("publish_freeze")) data.add("freeze", user.get("publish_freeze"));
        return data;
    }

    static JsonObject publish(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject p = decrypt(r.need("data"), r.session);
        String title = Json.str(p, "title");
        String content = Json.str(p, "content");
        if ((title == null || title.isBlank()) && (content == null || content.isBlank())) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        }
        JsonObject user = st.user(account);
        String id = st.nextId();
        long now = System.currentTimeMillis();
        String plain = AiApi.plain(content);
        String listTitle = title != null && !title.isBlank() ? title : plain.substring(0, Math.min(30, plain.length()));
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("mlf_id", id);
        a.addProperty("uuid", id);
        a.addProperty("doc_type", Json.num(p, "doc_type", 10));
        a.addProperty("list_style", 1);
        a.addProperty("title", listTitle);
        a.addProperty("list_title", listTitle);
        a.addProperty("content", content);
        a.addProperty("summary", plain.substring(0, Math.min(60, plain.length())));
        a.addProperty("account_id", account);
        if (user != null) {
            a.addProperty("account_nick_name", Json.str(user, "nick_name"));
            a.addProperty("author", Json.str(user, "nick_name"));
        }
        a.addProperty("channel_id", RECOMMEND_CHANNEL);
        JsonArray channels = new JsonArray();
        channels.add(RECOMMEND_CHANNEL);
        a.add("channel_ids", channels);
        JsonArray circles = new JsonArray();
        JsonElement groups = p.get("group_ids");
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement g : groups.getAsJsonArray()) circles.add(g.getAsString());
        }
        a.add("circle_ids", circles);
        if (p.has("location")) a.add("location_name", p.get("location"));
        a.addProperty("url", "/news.html?id=" + id + "&=" + id);
        JsonArray pics = new JsonArray();
        JsonElement images = p.get("images");
        if (images != null && images.isJsonArray()) {
            for (JsonElement i : images.getAsJsonArray()) {
                JsonObject t = IMAGES.getOrDefault(st, java.util.Map.of()).get(Json.str(i.getAsJsonObject(), "image_id"));
                if (t != null && t.has("imgUrl")) pics.add(Json.str(t, "imgUrl"));
            }
        }
        String coverId = Json.str(p, "cover_id"), videoId = Json.str(p, "video_id");
        JsonObject cover = coverId == null ? null : IMAGES.getOrDefault(st, java.util.Map.of()).get(coverId);
        if (cover != null && cover.has("imgUrl")) pics.add(Json.str(cover, "imgUrl"));
        JsonObject video = videoId == null ? null : VIDEOS.getOrDefault(st, java.util.Map.of()).get(videoId);
        if (videoId != null && (video == null || !video.has("video_url") || !account.equals(Json.str(video, "account_id")))) {
            throw new ApiError(ApiError.BAD_PARAM, "视频未上传: " + Json.str(p, "video_id"));
        }
        if (video != null) {
            a.addProperty("video_id", Json.str(video, "id"));
            a.addProperty("video_url", Json.str(video, "video_url"));
            a.addProperty("video_size", Json.num(video, "video_size", 0));
        }
        a.add("list_pics", pics);
        a.addProperty("published_at", now);
        a.addProperty("sort_number", now);
        a.addProperty("status", 1);
        synchronized (st) {
            st.published.add(a);
        }
        return HomeApi.wrap("article", NewsApi.view(st, r, a, true));
    }

    /** Per server (its Store): the pictures given an upload token, by the token's id. */
    private static final java.util.Map<Store, java.util.Map<String, JsonObject>> IMAGES =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static JsonObject imageToken(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        java.util.Map<String, JsonObject> images = IMAGES.computeIfAbsent(st, k -> new java.util.concurrent.ConcurrentHashMap<>());
        JsonObject t = new JsonObject();
        synchronized (images) {
            long id = 70001 + images.size();
            t.addProperty("id", id);
            t.addProperty("key", "ugc/" + account + "/" + r.need("file_name"));
            t.addProperty("token", java.util.UUID.randomUUID().toString());
            t.addProperty("cloudType", 1);
            t.addProperty("uploadUrl", "http://" + r.headers.get("Host") + "/api/image/upload");
            images.put(String.valueOf(id), t);
        }
        return HomeApi.wrap("uploadToken", t);
    }

    /** The picture's bytes are kept under its key, where /files/ answers them (the address /api/image/complete gives). */
    static Object imageUpload(Store st, ApiServer.Req r) {
        String key = r.need("key");
        String token = r.need("token");
        r.need("file");
        for (JsonObject t : IMAGES.getOrDefault(st, java.util.Map.of()).values()) {
            if (key.equals(Json.str(t, "key")) && token.equals(Json.str(t, "token"))) {
                t.addProperty("uploaded", true);
                if (r.files.get("file") != null) st.uploadedFiles.put(key, r.files.get("file"));
                return null;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "上传凭证无效");
    }

    static JsonObject imageComplete(Store st, ApiServer.Req r) {
        JsonObject t = IMAGES.getOrDefault(st, java.util.Map.of()).get(r.need("id"));
        if (t == null || !t.has("uploaded")) throw new ApiError(ApiError.BAD_PARAM, "图片未上传: " + r.get("id"));
        t.addProperty("imgUrl", "http://" + r.headers.get("Host") + ApiServer.FILES + Json.str(t, "key"));
        JsonObject data = new JsonObject();
        data.addProperty("imgUrl", Json.str(t, "imgUrl"));
        return data;
    }

    /** Per server (its Store): the videos given an upload token, by the token's id. */
    private static final java.util.Map<Store, java.util.Map<String, JsonObject>> VIDEOS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static JsonObject videoToken(Store st, ApiServer.Req r) throws java.io.IOException {
        String account = NewsApi.needAccount(st, r);
        java.util.Map<String, JsonObject> videos = VIDEOS.computeIfAbsent(st, k -> new java.util.concurrent.ConcurrentHashMap<>());
        JsonObject t = videos.get(String.valueOf(r.get("id")));
        if (t != null && account.equals(Json.str(t, "account_id")) && !t.has("video_url")) {
            return HomeApi.wrap("uploadToken", t.get("token")); // an upload begun earlier goes on
        }
        String key = "ugc/" + account + "/" + r.need("file_name");
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessKeyId", "STS." + java.util.UUID.randomUUID().toString().replace("-", ""));
        credentials.addProperty("accessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
        credentials.addProperty("securityToken", java.util.UUID.randomUUID().toString());
        credentials.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        JsonObject sts = new JsonObject();
        sts.addProperty("endpoint", "http://" + ObjectStorage.of(st).host());
        sts.addProperty("region", "local");
        sts.addProperty("bucket", ObjectStorage.BUCKET);
        sts.addProperty("fileKey", key);
        sts.add("credentials", credentials);
        ObjectStorage.of(st).grant(Json.str(credentials, "securityToken"), key);
        JsonObject token = new JsonObject();
        JsonObject v = new JsonObject();
        synchronized (videos) {
            long id = 80001 + videos.size();
            token.addProperty("id", id);
            token.addProperty("key", key);
            token.add("sts", sts);
            v.addProperty("id", String.valueOf(id));
            v.addProperty("account_id", account);
            v.addProperty("key", key);
            v.add("token", token);
            videos.put(String.valueOf(id), v);
        }
        return HomeApi.wrap("uploadToken", token);
    }

    /** The video of the caller's token (id), once the object storage holds its file, is recorded for the account. */
    static Object videoComplete(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject v = VIDEOS.getOrDefault(st, java.util.Map.of()).get(r.need("id"));
        byte[] bytes = v == null ? null : ObjectStorage.object(st, Json.str(v, "key"));
        if (v == null || !account.equals(Json.str(v, "account_id")) || bytes == null) {
            throw new ApiError(ApiError.BAD_PARAM, "视频未上传: " + r.get("id"));
        }
        v.addProperty("video_url", "http://" + r.headers.get("Host") + ApiServer.FILES + ObjectStorage.BUCKET + "/" + Json.str(v, "key"));
        v.addProperty("video_size", bytes.length);
        return null;
    }

    /** An edit of the account's own post (data's uuid names it): new text, place and declarations, back to review. */
    static JsonObject edit(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject p = decrypt(r.need("data"), r.session);
        String id = Json.str(p, "uuid");
        if (id == null || id.isBlank()) throw new ApiError(ApiError.BAD_PARAM, "缺少稿件");
        JsonObject a = NewsApi.article(st, id);
        if (!account.equals(Json.str(a, "account_id"))) throw new ApiError(ApiError.FORBIDDEN, "只能编辑自己发布的内容");
        String title = Json.str(p, "title");
        if (title == null || title.isBlank()) throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty("list_title", title);
        for (String f : new String[]{"mention_users", "ugc_vote_dto", "ai_generate", "original_declare", "mark_time", "mark_city"}) {
            if (p.has(f)) e.add(f, p.get(f));
        }
        if (p.has("location")) e.add("location_name", p.get("location"));
        e.addProperty("status", 0);
        synchronized (st) {
            JsonObject old = st.articleEdits.computeIfAbsent(Json.str(a, "id"), k -> new JsonObject());
            for (var f : e.entrySet()) old.add(f.getKey(), f.getValue());
        }
        return HomeApi.wrap("article", NewsApi.view(st, r, NewsApi.article(st, id), true));
    }

    static JsonObject published(Store st, ApiServer.Req r) {
        String account = r.get("id") != null ? r.get("id") : NewsApi.needAccount(st, r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : st.articles()) if (account.equals(Json.str(a, "account_id"))) mine.add(a);
        NewsApi.Page p = NewsApi.page(mine, r.get("start") == null ? null : r.num("start", 0), (int) r.num("size", NewsApi.PAGE));
        JsonArray out = new JsonArray();
        for (JsonObject a : p.items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(a, "id"));
            o.addProperty("metadata_id", Json.str(a, "mlf_id"));
            o.addProperty("url", Json.str(a, "url"));
            o.addProperty("list_title", Json.str(a, "list_title"));
            o.addProperty("channel_name", Json.str(a, "channel_name"));
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("article_list", out);
        data.addProperty("has_more", p.hasMore);
        return data;
    }
}
