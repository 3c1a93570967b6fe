/*
 * Stands in for the app's API server: the live room's activities (quiz, lottery records and lucky bags), answered
 * from live_activities.json (one entry per live article: article_id; activity, the room's LiveActivityBean (quiz:
 * id, qy_activity_id, name, status, show_status, end_time, img_url); quizzes, each a QueryQuestionBean
 * (qy_activity_id, name, rule, num_current_day, question_list of id, content, option_list of option_code,
 * option_content; each question's answer = the right option_code, not sent) with its awards by account id (an
 * award is an OpenLuckyBagBean: type 0 = a prize, award_name, award_img, winners_id; type 1 = a red packet,
 * red_packet_param; an account not listed gets type 2, nothing); lottery_records by account id, each a
 * LotteryRecordListBean: market_id, qy_activity_id, type (1 = lucky bag), name, status, end_time, activity_img, and
 * the award that claiming it gives (not listed); lucky_bags, each a LuckBagInfoBean: market_id, qy_activity_id,
 * name, content, rule, join_lottery_status, start_time, end_time, awards of award_name, award_img,
 * award_illustrate, and results, the draw's award by account id; red_packets: pid, open_voucher, amount).
 *   /api/live/activity_list          the room's activity of article_id (LiveActivityBean), {} when it has none
 *   /api/live/get_question_list      the quiz qy_activity_id of article_id, without the answers (QueryQuestionBean)
 *   /api/live/to_answer              judges the answer (option code) to question_id of the quiz qy_activity_id
 *                                    (AnswerQuestionBean: answer = the right code, right_status; on the last
 *                                    question, end_status 1, success_status = its right_status, with the award)
 *   /api/live/lottery_record_list    the logged-in account's records of the live article_id (ActivityRecordBean:
 *                                    lottery_record_list)
 *   /api/live/get_lucky_bag_detail   the lucky bag of article_id with market_id and qy_activity_id (LuckBagInfoBean)
 *   /api/live/get_lucky_bag_result   the logged-in account's draw of that lucky bag (OpenLuckyBagBean)
 *   /api/live/receive_prize          claims the logged-in account's won record (status 1) of article_id with market_id
 *                                    and qy_activity_id: its award (OpenLuckyBagBean)
 *   /api/live/open_red_packet        opens the red packet pid with its open_voucher (RedPacketBean: amount)
 *   /api/comment/one_click_comment   joins the lucky bag market_id / qy_activity_id of the live channel_article_id by its
 *                                    one-click comment: content is posted as the logged-in account's comment, and the
 *                                    bag's join_lottery_status is 1 for that account from then on (no data)
 *   /api/account_reservation/reserve, /cancel_reserve   the logged-in account books (or cancels) the live whose
 *                                    article_live_id is id (type 1, a live): an article view gives reserved for it
 *   /api/live_room/sign/get_status   the logged-in account's sign state in the voice room live_room_id (its live_room.id):
 *                                    0 none yet, 1 signed in, 2 signed out (LiveRoomSignStatusBean: status)
 *   /api/live_room/sign/in_out       signs the account in (status 1) or, after that, out (status 2), at this time
 *   /api/live_room/sign/record_list  the accounts signed in (status 1) or out (2), in that order (LiveRoomSignListBean:
 *                                    list of account_id, img_url, live_real_name = its nick_name, sign_in_time,
 *                                    sign_out_time); kept in memory
 *   /api/social_group/query_im_id    the chat group of the live article_id, its entry's im_group (id, owner_id: the
 *                                    account that opened it), opened as an AVChatRoom in the IM cloud stand-in when it
 *                                    is not there (GroupIdBean: im_id; none when the entry names no group)
 * The server sends to a live's open chat group (the IM cloud's send_group_msg): a comment on the live (CommentApi's
 * /api/comment/create) as the commenter's text, and after a like (NewsApi's /api/favorite/like; a voice room's group
 * too) the live's like count as a notice (type 7, data.like_count) from the administrator.
 * The voice-chat live rooms (articles.json items of doc_type 16 with a live_room: name, description, stream_status 1
 * live / 2 replay, stream_url, replay_url, im_id its IM group, live_room_type, account_id its host of users.json):
 *   /api/article/detail              (NewsApi) gives the room's host as live_room.account (AccountBean: id,
 *                                    nick_name, image_url, account_page_url) and opens its IM group (an AVChatRoom
 *                                    owned by the host) in the IM cloud stand-in when it is not there
 *   /api/article/liveroom/token      the logged-in account's token to speak in the live room of article_id
 *                                    (LiveRoomTokenBean: token, for the RTC engine: the channel and account);
 *                                    a room that is not live answers 10404
 * A listener's voice-chat message in a room's group (the IM cloud's callback after a group message; VoiceChatMessageBean:
 * businessID voice_chat, type 1 apply, 2 cancel, 5 mute) keeps the group attributes that the room reads: apply_voice_chat_user
 * (the applicants, UserInfoBean: account_id, nick_name, image_url, apply_time, sort_number) and current_voice_chat_user (the
 * speaker: mute, wait false). The room's host answers as the room's host_accepts_after says: that many seconds after an
 * application he takes the applicant onto the microphone when nobody speaks then (none: he answers no application).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.LocalIMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

final class LiveApi {
    private LiveApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/live/activity_list", r -> activity(st, r));
        s.route("/api/live/get_question_list", r -> questions(st, r));
        s.route("/api/live/to_answer", r -> answer(st, r));
        s.route("/api/live/lottery_record_list", r -> records(st, r));
        s.route("/api/live/get_lucky_bag_detail", r -> luckyBag(st, r));
        s.route("/api/live/get_lucky_bag_result", r -> award(luckyBag(st, r), "results", NewsApi.needAccount(st, r)));
        s.route("/api/live/receive_prize", r -> claim(st, r));
        s.route("/api/live/open_red_packet", r -> redPacket(st, r));
        s.route("/api/article/liveroom/token", r -> roomToken(st, r));
        s.route("/api/social_group/query_im_id", r -> liveGroup(st, r));
        s.route("/api/comment/one_click_comment", r -> joinLuckyBag(st, r));
        s.route("/api/live_room/sign/get_status", r -> signStatus(st, r));
        s.route("/api/live_room/sign/in_out", r -> sign(st, r));
        s.route("/api/live_room/sign/record_list", r -> signList(st, r));
        s.route("/api/account_reservation/reserve", r -> reserve(st, r, true));
        s.route("/api/account_reservation/cancel_reserve", r -> reserve(st, r, false));
        LocalIMServer.setAfterSendGroupMessage((group, sender, m) -> voiceChat(st, group, sender, m));
    }

    static JsonObject liveGroup(Store st, ApiServer.Req r) {
        String articleId = r.need("article_id");
        JsonObject live = live(st, articleId);
        JsonObject data = new JsonObject();
        if (live == null || !live.has("im_group")) return data;
        JsonObject g = live.getAsJsonObject("im_group");
        String group = Json.str(g, "id");
        LocalIMServer im = LocalIMServer.get();
        synchronized (im) {
            if (!im.hasGroup(group)) {
                ImApi.importUser(st, im, Json.str(g, "owner_id"));
                im.createGroup(Json.str(g, "owner_id"), group, "AVChatRoom", Json.str(NewsApi.article(st, articleId), "title"),
                        null, com.tencent.imsdk.v2.V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
            }
        }
        data.addProperty("im_id", group);
        return data;
    }

    /** The chat group of the live articleId that the IM cloud holds (its im_group, or its voice room's im_id), or null. */
    private static String openGroup(Store st, String articleId) {
        JsonObject live = live(st, articleId);
        JsonObject a = st.article(articleId);
        JsonObject room = a != null && a.has("live_room") && a.get("live_room").isJsonObject() ? a.getAsJsonObject("live_room") : null;
        String group = live != null && live.has("im_group") ? Json.str(live.getAsJsonObject("im_group"), "id")
                : room != null ? Json.str(room, "im_id") : null;
        return group != null && LocalIMServer.get().hasGroup(group) ? group : null;
    }

    /** A comment on a live with a chat group (its im_group): the server sends it to the group as the commenter's text. */
    static void commented(Store st, String articleId, String account, String content) {
        JsonObject live = live(st, articleId);
        String group = live != null && live.has("im_group") ? openGroup(st, articleId) : null;
        if (group == null || content.isEmpty()) return;
        LocalIMServer im = LocalIMServer.get();
        synchronized (im) {
            ImApi.importUser(st, im, account);
            im.sendGroupMessage(group, account, V2TIMManager.getMessageManager().createTextMessage(content));
        }
    }

    /** A like of a live with a chat group: the server tells the group its like count (a notice of type 7, like_count). */
    static void liked(Store st, String articleId, long likeCount) {
        String group = openGroup(st, articleId);
        if (group == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("like_count", String.valueOf(likeCount));
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 7);
        notice.add("data", data);
        LocalIMServer.get().sendGroupMessage(group, null,
                V2TIMManager.getMessageManager().createCustomMessage(notice.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject live(Store st, String articleId) {
        for (JsonObject l : st.list("live_activities.json")) {
            if (articleId.equals(Json.str(l, "article_id"))) return l;
        }
        return null;
    }

    static JsonObject activity(Store st, ApiServer.Req r) {
        JsonObject live = live(st, r.need("article_id"));
        return live != null && live.has("activity") ? live.getAsJsonObject("activity").deepCopy() : new JsonObject();
    }

    private static JsonObject quiz(Store st, ApiServer.Req r) {
        JsonObject live = live(st, r.need("article_id"));
        String activity = r.need("qy_activity_id");
        if (live != null && live.has("quizzes")) {
            for (JsonElement e : live.getAsJsonArray("quizzes")) {
                if (activity.equals(Json.str(e.getAsJsonObject(), "qy_activity_id"))) return e.getAsJsonObject().deepCopy();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "答题活动不存在");
    }

    static JsonObject questions(Store st, ApiServer.Req r) {
        JsonObject quiz = quiz(st, r);
        quiz.remove("awards");
        for (JsonElement q : quiz.getAsJsonArray("question_list")) q.getAsJsonObject().remove("answer");
        return quiz;
    }

    static JsonObject answer(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject quiz = quiz(st, r);
        String questionId = r.need("question_id");
        for (JsonElement e : quiz.getAsJsonArray("question_list")) {
            JsonObject q = e.getAsJsonObject();
            if (!questionId.equals(Json.str(q, "id"))) continue;
            String right = Json.str(q, "answer");
            int rightStatus = right != null && right.equals(r.get("answer")) ? 1 : 0;
            JsonObject data = new JsonObject();
            data.addProperty("qy_activity_id", Json.str(quiz, "qy_activity_id"));
            data.add("question_id", q.get("id"));
            data.addProperty("answer", right);
            data.addProperty("right_status", rightStatus);
            if (r.num("end_status", 0) == 1) {
                data.addProperty("success_status", rightStatus);
                if (rightStatus == 1) {
                    for (java.util.Map.Entry<String, JsonElement> a : award(quiz, "awards", account).entrySet()) data.add(a.getKey(), a.getValue());
                }
            }
            return data;
        }
        throw new ApiError(ApiError.NOT_FOUND, "题目不存在");
    }

    static JsonObject records(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject live = live(st, r.need("article_id"));
        JsonArray list = new JsonArray();
        if (live != null && live.has("lottery_records") && live.getAsJsonObject("lottery_records").has(account)) {
            list = live.getAsJsonObject("lottery_records").getAsJsonArray(account).deepCopy();
        }
        for (JsonElement e : list) e.getAsJsonObject().remove("award");
        JsonObject data = new JsonObject();
        data.add("lottery_record_list", list);
        return data;
    }

    static JsonObject luckyBag(Store st, ApiServer.Req r) {
        JsonObject live = live(st, r.need("article_id", "channel_article_id"));
        String market = r.need("market_id");
        String activity = r.need("qy_activity_id");
        if (live != null && live.has("lucky_bags")) {
            for (JsonElement e : live.getAsJsonArray("lucky_bags")) {
                JsonObject bag = e.getAsJsonObject();
                if (market.equals(Json.str(bag, "market_id")) && activity.equals(Json.str(bag, "qy_activity_id"))) {
                    JsonObject v = bag.deepCopy();
                    synchronized (JOINED) {
                        if (JOINED.getOrDefault(st, java.util.Set.of()).contains(st.account(r.session) + "/" + market)) v.addProperty("join_lottery_status", 1);
                    }
                    return v;
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "福袋不存在");
    }

    /** The lives booked, per data folder: "account/article_live_id". */
    private static final java.util.Map<Store, java.util.Set<String>> RESERVED = new java.util.WeakHashMap<>();

    static Object reserve(Store st, ApiServer.Req r, boolean on) {
        String account = NewsApi.needAccount(st, r);
        String live = r.need("id");
        if (st.articles().stream().noneMatch(a -> live.equals(Json.str(a, "article_live_id")))) throw new ApiError(ApiError.NOT_FOUND, "直播不存在: " + live);
        synchronized (RESERVED) {
            java.util.Set<String> booked = RESERVED.computeIfAbsent(st, k -> new java.util.HashSet<>());
            if (on) booked.add(account + "/" + live);
            else booked.remove(account + "/" + live);
        }
        return null;
    }

    static boolean reserved(Store st, String account, String live) {
        synchronized (RESERVED) {
            return account != null && RESERVED.getOrDefault(st, java.util.Set.of()).contains(account + "/" + live);
        }
    }

    /** The sign times (in, then out) of each account, per voice room, per data folder. */
    private static final java.util.Map<Store, java.util.Map<String, java.util.Map<String, long[]>>> SIGNS = new java.util.WeakHashMap<>();

    /** The signs of the voice room live_room_id (one of the articles' live_room.id). */
    private static java.util.Map<String, long[]> signs(Store st, ApiServer.Req r) {
        String room = r.need("live_room_id");
        if (st.articles().stream().noneMatch(a -> a.has("live_room") && room.equals(Json.str(a.getAsJsonObject("live_room"), "id")))) {
            throw new ApiError(ApiError.NOT_FOUND, "直播间不存在: " + room);
        }
        synchronized (SIGNS) {
            return SIGNS.computeIfAbsent(st, k -> new java.util.HashMap<>()).computeIfAbsent(room, k -> new java.util.LinkedHashMap<>());
        }
    }

    static JsonObject signStatus(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        java.util.Map<String, long[]> signs = signs(st, r);
        JsonObject data = new JsonObject();
        synchronized (SIGNS) {
            data.addProperty("status", signs.getOrDefault(account, new long[0]).length);
        }
        return data;
    }

    static Object sign(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        java.util.Map<String, long[]> signs = signs(st, r);
        synchronized (SIGNS) {
            long[] times = signs.getOrDefault(account, new long[0]);
            if (r.num("status", 0) != times.length + 1 || times.length == 2) throw new ApiError(ApiError.BAD_PARAM, times.length == 0 ? "请先签到" : "已签到过");
            long[] next = java.util.Arrays.copyOf(times, times.length + 1);
            next[times.length] = System.currentTimeMillis();
            signs.put(account, next);
        }
        return null;
    }

    static JsonObject signList(Store st, ApiServer.Req r) {
        java.util.Map<String, long[]> signs = signs(st, r);
        int status = (int) r.num("status", 1);
        JsonArray list = new JsonArray();
        synchronized (SIGNS) {
            for (java.util.Map.Entry<String, long[]> e : signs.entrySet()) {
                if (e.getValue().length < status) continue;
                JsonObject u = st.user(e.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("account_id", e.getKey());
                row.addProperty("img_url", Json.str(u, "portrait_url"));
                row.addProperty("live_real_name", Json.str(u, "nick_name"));
                row.addProperty("sign_in_time", e.getValue()[0]);
                if (e.getValue().length > 1) row.addProperty("sign_out_time", e.getValue()[1]);
                list.add(row);
            }
        }
        if (status == 2) {
            java.util.List<JsonElement> rows = new java.util.ArrayList<>();
            list.forEach(rows::add);
            rows.sort(java.util.Comparator.comparingLong(e -> e.getAsJsonObject().get("sign_out_time").getAsLong()));
            list = new JsonArray();
            for (JsonElement e : rows) list.add(e);
        }
        return HomeApi.wrap("list", list);
    }

    /** The lucky bags joined, per data folder: "account/market_id". */
    private static final java.util.Map<Store, java.util.Set<String>> JOINED = new java.util.WeakHashMap<>();

    static Object joinLuckyBag(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        String market = Json.str(luckyBag(st, r), "market_id");
        CommentApi.create(st, r);
        synchronized (JOINED) {
            JOINED.computeIfAbsent(st, k -> new java.util.HashSet<>()).add(account + "/" + market);
        }
        return null;
    }

    /** The award of [account] in [of]'s [field] (by account id), or nothing won (type 2). */
    private static JsonObject award(JsonObject of, String field, String account) {
        if (of.has(field) && of.getAsJsonObject(field).has(account)) return of.getAsJsonObject(field).getAsJsonObject(account).deepCopy();
        JsonObject none = new JsonObject();
        none.addProperty("type", 2);
        return none;
    }

    static JsonObject claim(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject live = live(st, r.need("article_id"));
        String market = r.need("market_id");
        String activity = r.need("qy_activity_id");
        if (live != null && live.has("lottery_records") && live.getAsJsonObject("lottery_records").has(account)) {
            for (JsonElement e : live.getAsJsonObject("lottery_records").getAsJsonArray(account)) {
                JsonObject rec = e.getAsJsonObject();
                if (market.equals(Json.str(rec, "market_id")) && activity.equals(Json.str(rec, "qy_activity_id"))
                        && "1".equals(Json.str(rec, "status")) && rec.has("award")) {
                    return rec.getAsJsonObject("award").deepCopy();
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有可领取的奖品");
    }

    static JsonObject redPacket(Store st, ApiServer.Req r) {
        String pid = r.need("pid");
        String voucher = r.need("open_voucher");
        for (JsonObject l : st.list("live_activities.json")) {
            if (!l.has("red_packets")) continue;
            for (JsonElement e : l.getAsJsonArray("red_packets")) {
                JsonObject p = e.getAsJsonObject();
                if (pid.equals(Json.str(p, "pid")) && voucher.equals(Json.str(p, "open_voucher"))) {
                    JsonObject data = new JsonObject();
                    data.add("amount", p.get("amount"));
                    return data;
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "红包不存在");
    }

    /** A voice-chat room's detail (the article view v): its host as live_room.account, its IM group opened. */
    static void voiceRoom(Store st, JsonObject v) {
        JsonObject room = v.getAsJsonObject("live_room");
        JsonObject host = st.user(Json.str(room, "account_id"));
        if (host == null) return;
        String hostId = Json.str(host, "id");
        JsonObject account = new JsonObject();
        account.addProperty("id", hostId);
        account.addProperty("nick_name", Json.str(host, "nick_name"));
        account.addProperty("image_url", Json.str(host, "portrait_url"));
        account.addProperty("account_page_url", "/native/user_page.html?id=" + hostId);
        room.add("account", account);
        String group = Json.str(room, "im_id");
        if (group == null) return;
        LocalIMServer im = LocalIMServer.get();
        synchronized (im) {
            if (im.hasGroup(group)) return;
            ImApi.importUser(st, im, hostId);
            im.createGroup(hostId, group, "AVChatRoom", Json.str(room, "name"), Json.str(room, "description"),
                    com.tencent.imsdk.v2.V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        }
    }

    static JsonObject roomToken(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject a = NewsApi.article(st, r.need("article_id"));
        JsonObject room = a.has("live_room") ? a.getAsJsonObject("live_room") : null;
        if (room == null || Json.num(room, "stream_status", 0) != 1) throw new ApiError(ApiError.FORBIDDEN, "直播未在进行中");
        JsonObject auth = new JsonObject();
        auth.addProperty("channelid", Json.str(room, "im_id"));
        auth.addProperty("userid", account);
        auth.addProperty("timestamp", System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        data.addProperty("token", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
        return data;
    }

    private static final String APPLY = "apply_voice_chat_user";
    private static final String CURRENT = "current_voice_chat_user";

    /** The room (live_room) whose IM group is group, or null. */
    private static JsonObject voiceRoomOf(Store st, String group) {
        for (JsonObject a : st.list("articles.json")) {
            JsonObject room = a.has("live_room") ? a.getAsJsonObject("live_room") : null;
            if (room != null && group.equals(Json.str(room, "im_id"))) return room;
        }
        return null;
    }

    static void voiceChat(Store st, String group, String sender, V2TIMMessage m) {
        if (m.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || m.getCustomElem() == null) return;
        JsonObject msg;
        try {
            msg = JsonParser.parseString(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!"voice_chat".equals(Json.str(msg, "businessID"))) return;
        JsonObject room = voiceRoomOf(st, group);
        if (room == null) return;
        LocalIMServer im = LocalIMServer.get();
        synchronized (im) {
            Map<String, String> attrs = im.groupAttributes(group);
            JsonArray applied = attrs.containsKey(APPLY) && !attrs.get(APPLY).isEmpty()
                    ? JsonParser.parseString(attrs.get(APPLY)).getAsJsonArray() : new JsonArray();
            JsonObject current = attrs.containsKey(CURRENT) && !attrs.get(CURRENT).isEmpty()
                    ? JsonParser.parseString(attrs.get(CURRENT)).getAsJsonObject() : null;
            boolean speaking = current != null && sender.equals(Json.str(current, "account_id"));
            long type = Json.num(msg, "type", 0);
            Map<String, String> change = new HashMap<>();
            if (type == 1 && !speaking && indexOf(applied, sender) < 0) {
                JsonObject user = st.user(sender);
                JsonObject u = new JsonObject();
                u.addProperty("account_id", sender);
                u.addProperty("nick_name", user == null ? null : Json.str(user, "nick_name"));
                u.addProperty("image_url", user == null ? null : Json.str(user, "portrait_url"));
                u.addProperty("apply_time", System.currentTimeMillis());
                u.addProperty("sort_number", applied.size() + 1);
                applied.add(u);
                change.put(APPLY, applied.toString());
                long after = Json.num(room, "host_accepts_after", -1);
                if (after >= 0) {
                    CompletableFuture.delayedExecutor(after, TimeUnit.SECONDS).execute(() -> hostAccepts(group, sender));
                }
            } else if (type == 2) {
                int i = indexOf(applied, sender);
                if (i >= 0) {
                    applied.remove(i);
                    change.put(APPLY, applied.toString());
                }
                if (speaking) change.put(CURRENT, "");
            } else if (type == 5 && speaking) {
                current.addProperty("mute", "true".equals(String.valueOf(msg.get("mute"))));
                change.put(CURRENT, current.toString());
            }
            if (!change.isEmpty()) im.modifyGroupAttributes(group, change);
        }
    }

    /** The host takes the applicant, when still applying, onto the microphone when nobody speaks. */
    private static void hostAccepts(String group, String applicant) {
        LocalIMServer im = LocalIMServer.get();
        synchronized (im) {
            Map<String, String> attrs = im.groupAttributes(group);
            if (attrs.containsKey(CURRENT) && !attrs.get(CURRENT).isEmpty() || !attrs.containsKey(APPLY)) return;
            JsonArray applied = JsonParser.parseString(attrs.get(APPLY)).getAsJsonArray();
            int i = indexOf(applied, applicant);
            if (i < 0) return;
            JsonObject speaker = applied.remove(i).getAsJsonObject();
            speaker.addProperty("voice_chat", true);
            speaker.addProperty("mute", false);
            speaker.addProperty("wait", false);
            Map<String, String> change = new HashMap<>();
            change.put(APPLY, applied.toString());
            change.put(CURRENT, speaker.toString());
            im.modifyGroupAttributes(group, change);
        }
    }

    private static int indexOf(JsonArray users, String accountId) {
        for (int i = 0; i < users.size(); i++) {
            if (accountId.equals(Json.str(users.get(i).getAsJsonObject(), "account_id"))) return i;
        }
        return -1;
    }
}
