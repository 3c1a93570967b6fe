/*
 * Stands in for the app's API server: the daily sign-in of the "Me" tab.
 *   /api/account_sign/query   the score and the seven-day sign list (AccountSignResponse: total_score,
 *                             account_sign {continue_days, continue_sign_flag, score, sign_list})
 *   /api/account_sign/sign    signs the logged-in account in for today (once a day; a second sign is an error)
 * The base score is the account's total_score in users.json; each sign adds SIGN_SCORE, kept in memory.
 *   /api/account_score/score_all_detail  the account's score entries, newest first, grouped by day
 *                             (ScoreDetailsResponse: all_detail_list [{timestamp, detail_list [{score, content,
 *                             created_at, sort_number}]}]): the account's score_records in users.json plus one
 *                             entry per sign; start = sort_number of the last entry shown, size (default 20)
 *   /api/account_score/my_score_detail  the score page (ScoreResponse: score_mall_switch = true, score_detail
 *                             {total_score, obtain_score = the account's score, have_score {score = today's: its
 *                             score_records and sign of today}, the account's expired_score, _date, _tip of users.json},
 *                             score_list = the tasks of score_tasks.json; the sign task's duration_progress says
 *                             whether the account signed in today, the short-video task's how many videos gave score
 *                             today of the most that can)
 *   /api/article/watch_short_video  id = a short video the logged-in account watched past its first 10 s: the first time
 *                             for each video, the watch_short_video task of score_tasks.json adds its score (up to its
 *                             total_score a day) as a score record of the account (data: score = the score added)
 *   /api/user_video/top       article_id, is_top: the logged-in author pins / unpins its work on its user home
 *                             (home_topped; 55027 already pinned, 55028 not pinned); the pinned works lead its list
 *   /api/account/score_level  the account's level (ScoreLevelResponse: obtain_score, current_level,
 *                             score_level_list [{level, score, current}]) from the levels of score_levels.json
 *   /api/account/account_management  the bindings of the logged-in account (AccountDataResponse:
 *                             account_management {phone_number, country_code, emergency_phone, wei_xin, qq, wei_bo},
 *                             alipay_no) from its users.json entry (a missing binding is empty / false)
 *   /api/account/query_delivery_info  the logged-in account's delivery address (ReceiveAddressBean: delivery
 *                             {delivery_user_name, delivery_phone_number, delivery_address}) from the delivery of its
 *                             users.json entry (none when absent), or as update_delivery_info last left it
 *   /api/account/update_delivery_info  saves delivery_user_name, delivery_phone_number, delivery_address (those
 *                             given; the others keep their value) as the logged-in account's delivery address; none
 *                             given deletes it (no data)
 *   /api/face_verify/bind_alipay  alipay_no: binds that Alipay account to the logged-in account (kept in memory;
 *                             account_management gives it from then on)
 *   /api/account/update_ref_code  enters another account's ref_code (users.json, any case) as the logged-in
 *                             account's invitation code, once per account
 * The user home page (UserHomeFragment) of any account (account_id):
 *   /api/user_video/list      the account as the page shows it (UserVideoResponse: author = nick_name, author_img =
 *                             portrait_url, account_desc, chao_id, ip_address, filled_tag, account_background_img,
 *                             follow_status of the viewer towards it) and its works: its articles of articles.json and
 *                             those it published, newest first (elements, has_more); start = create_date of the last
 *                             work shown, size (default 10; 0 = the account only)
 *   /api/account/config_item  the account's counts (UserCenterResponse: follow/fans/friends/liked/works counts and
 *                             their _general texts, privacy from users.json; jubao_url = files/report.html on this
 *                             server); type 0 = the logged-in account
 *   /api/account_dynamic/new_dynamic_list  the account's comments, newest first (DataCommentResponse:
 *                             account_dynamic_list with the commented article, has_more); start = sort_number
 *   /api/report/report_personal_list  the account's reports of reports.json (optional; ReporterHelpZoneBean: report_list)
 *   /api/user_video/shop_query  the account's shop_info in users.json (ShopDetailBean; none when absent)
 *   /api/user_follow/remove_fans  the fan account_id no longer follows the logged-in account (no data)
 *   /api/red_packet/my_packet_list  the logged-in account's red packet page (MyPacketBean): packet_account
 *                             {total_mony = red_packet_money of its users.json entry, default 0.00; ypt_packet_url =
 *                             its red_packet_url, if any}, red_packet_list = the reward tasks of red_packets.json
 *                             (PacketListBean: id, name, description, pic_url, scheme, tip), has_finished /
 *                             has_unfinished = how many of them list the account in finished_by / do not
 *   /api/account_dynamic/dynamic_notice  the logged-in account's system notices of notices.json (those whose to
 *                             lists it, or that name no one), newest first, grouped by day (UserMsgNoticeResponse:
 *                             notice_list [{timestamp = the day's start, notice_list [{notice_title, content,
 *                             image_url, link_url, reply_content, type, time_line}]}], has_more); start = timestamp
 *                             of the last day shown, size = notices per page (default 20; whole days)
 *   /api/message/get_unread_number  the logged-in account's unread messages since the times it sends (ms): comment_count
 *                             = others' comments on its articles after comment_time, notice_count = its notices after
 *                             notice_time, hot_count = pushes after message_time (UnreadMessageNumberBean); likes,
 *                             follows and mentions are kept without their time, so like_count, fans_count and
 *                             mention_count stay 0
 *   /api/account/medal_list   the medals of medals.json that the logged-in account has earned (earned_by lists it),
 *                             MedalResponse: medal_list [{id, name, medal_pic_url, medal_rule, selected}]; selected =
 *                             the medal it chose last (medal_save), else none
 *   /api/account/medal_save   id = one of the account's earned medals: it is worn from now on (MedalSaveResponse: data =
 *                             the medal); a medal the account has not earned is an error
 *   /api/account_score/score_rank  the score ranking (ScoreRankResponse: total_score_rank for rank_type 0, else
 *                             week_score_rank, both when no rank_type is sent (the ranking page's short lists): {rank_max_num, self_rank, rank_list [{sort_number = place, account_id,
 *                             nick_name, image_url, total_score, current_rank}], has_more}); total = users.json's
 *                             total_score plus the signs, week = the score_records and signs of the last 7 days;
 *                             page_type 0 ranks every account, else the logged-in account and its uploaded contacts;
 *                             start = sort_number of the last place shown, size (default 20), at most RANK_MAX places
 *   /api/comment/appeal       complain_id + content (at least 10 characters): the logged-in account appeals the report
 *                             that one of its notices (type 3000, link_url with that complain_id) tells it of, once
 *   /api/complaint/submit_appeal  complaint_id + appeal_reason (+ appeal_evidence_image_ids: ids of uploaded files,
 *                             comma-separated): the logged-in account appeals the complaint that one of its notices
 *                             (type 5001, link_url with id = complaint_id) tells it of, once; kept with its images
 *   /api/complaint/check_appeal_status  complaint_id: whether the logged-in account has appealed it (AppealStatusBean:
 *                             has_appealed)
 *   /api/account/self_service  the feedback page's help (FeedbackListResponse: self_service = the questions of
 *                             feedback_help.json [{id, pre_question, pre_answer, exist_next}])
 *   /api/file/upload, /api/secretFile/upload  a multipart file part "file": kept (its name, the account, the request's
 *                             other fields) under a new id (UploadFileBean / FileUploadBean: id; url, its address,
 *                             where the server answers the file's bytes)
 *   /api/app_error_log/create  crash_id = the id of an uploaded file (the crash log), gt_client_id: the error log is kept
 *                             with them; an unknown crash_id is an error. Answers the crash_id
 *   /api/duiba/score_mall_login  the score mall's sign-in link for the logged-in account (ScoreShopResponse: url =
 *                             files/score_mall.html on this server with autologin, uid = the account and the
 *                             redirect it was given, if any)
 *   /api/share_card/user_page_v2  the card of account_id (else the logged-in account): UserInfoBean (account_id,
 *                             nick_name, image_url = portrait_url, account_desc, cert_type, quality_type of users.json)
 *                             with template = files/user_card.html, its {nick_name} and {account_desc} filled in
 *   /api/account/update_info/emergency_phone  emergency_phone: the logged-in account's emergency number from now on
 *                             (kept in memory; account_management gives it)
 *   /api/app_feature_switch/privacy_query  the logged-in account's privacy switches (PrivacySettingData: privacy
 *                             {hidden_focus_list, hidden_fans_list}) from the privacy of its users.json entry (false when
 *                             absent), or as privacy_save last left them; config_item gives the same
 *   /api/app_feature_switch/privacy_save  hidden_focus_list, hidden_fans_list (those given; the other keeps its value)
 *   /api/account/portrait_list  the portraits an account may choose (PortraitResponse: portrait_list [{id, image_url,
 *                             default_flag}]) of portraits.json ("/files/" addresses given on this server); default_flag
 *                             marks the one the logged-in account chose last, if any
 *   /api/account/update_portrait  id = one of portraits.json: the logged-in account's portrait from now on (its
 *                             image_url becomes the account's portrait_url in account_detail)
 *   /api/about/detail         the about page (AboutResponse: about = about.json; a "/files/" address in it is given
 *                             on this server)
 * The profile editor (EditProfileActivity) of the logged-in account; each edit is kept in memory and laid over the
 * account's users.json entry (Store.user), so /api/account/account_detail and the others give it from then on:
 *   /api/account/update_nick_name  nick_name (UpdateUserInfoBean: no data = saved)
 *   /api/account/update_information  information, the profile's introduction (none: cleared; no data = saved)
 *   /api/account/update_info/sex, /api/account/update_info/xingzuo  sex, xingzuo (none: cleared)
 *   /api/account/update_info/residence  residence = province and city ids of provinces.json, comma-joined: kept as
 *                             residence_detail_idstr, and their names, comma-joined, as residence (none: both cleared)
 *   /api/account/update_info/university  university = province, city and university ids, comma-joined: kept as
 *                             university_detail_idstr, and the university's name as university (none: both cleared)
 *   /api/university/list      code = a city's code in provinces.json: its universities (UserUniversityResponse:
 *                             university_infos [{id, name}])
 *   /api/account/upload_portrait  a multipart file part "file": kept as /api/file/upload keeps it; its address
 *                             (UploadFileBean: id, url; not served) becomes the account's image_url
 * The user rights notice that a login shows until the account agrees (UserBiz.checkUserRights, UserRightsActivity):
 *   /api/hcontent/rights_interests  the notice for the logged-in account (UserRightsBean: content = the HTML of
 *                             user_rights.json, agree_status = what the account last sent, else 0)
 *   /api/hcontent/update_agree_status  type (7), agree_status (1 agreed, 2 refused): kept in memory for the logged-in
 *                             account (no data)
 * The Me tab's other requests:
 *   /api/config/personal      the app's personal config (PersonalConfigBean): medal_pic_urls = the medals of medals.json
 *                             [{id, name, medal_pic_url, medal_rule}]; the data holds no avatar frames (hudongzx_config)
 *   /api/account_score/get_like_task_progress  the like task of the logged-in account (PraiseTaskProgressBean:
 *                             is_finish_like_task = it likes an article; likes are kept in memory, for this run)
 *   /api/create/achievement/show  the creation achievement to show the logged-in account (CreativeAchievementDetailBean:
 *                             detail): the data holds none, so no detail (no pop-up)
 *   /api/account/ai_nickname/bind/show  the AI nickname offered to the logged-in account (AINicknameBindData: bind_info
 *                             {nick_name = ai_nick_name of its users.json entry, old_nick_name = its nick_name}) while it
 *                             has not bound it; none when it has no ai_nick_name or has bound it (no pop-up)
 *   /api/account/ai_nickname/bind/confirm  binds the offered AI nickname: it is the account's nick_name from now on
 *                             (no data); an account with none to bind is an error
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class MeApi {
    static final int SIGN_SCORE = 5;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM.dd");

    private MeApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/account_sign/query", r -> query(st, r));
        s.route("/api/account_sign/sign", r -> sign(st, r));
        s.route("/api/account_score/score_all_detail", r -> scoreDetails(st, r));
        s.route("/api/account/score_level", r -> scoreLevel(st, r));
        s.route("/api/account_score/my_score_detail", r -> myScore(st, r));
        s.route("/api/account/account_management", r -> accountManagement(st, r));
        s.route("/api/account/query_delivery_info", r -> deliveryInfo(st, r));
        s.route("/api/account/update_delivery_info", r -> updateDelivery(st, r));
        s.route("/api/account/update_ref_code", r -> updateRefCode(st, r));
        s.route("/api/face_verify/bind_alipay", r -> bindAlipay(st, r));
        s.route("/api/account/update_info/emergency_phone", r -> updateEmergencyPhone(st, r));
        s.route("/api/app_feature_switch/privacy_query", r -> privacyQuery(st, r));
        s.route("/api/app_feature_switch/privacy_save", r -> privacySave(st, r));
        s.route("/api/account/portrait_list", r -> portraitList(st, r));
        s.route("/api/account/update_portrait", r -> updatePortrait(st, r));
        s.route("/api/user_video/list", r -> userVideos(st, r));
        s.route("/api/user_video/top", r -> topWork(st, r));
        s.route("/api/article/watch_short_video", r -> watchShortVideo(st, r));
        s.route("/api/account/config_item", r -> configItem(st, r));
        s.route("/api/account_dynamic/new_dynamic_list", r -> dynamics(st, r));
        s.route("/api/report/report_personal_list", r -> reports(st, r));
        s.route("/api/user_video/shop_query", r -> shop(st, r));
        s.route("/api/user_follow/remove_fans", r -> removeFan(st, r));
        s.route("/api/red_packet/my_packet_list", r -> redPackets(st, r));
        s.route("/api/account_dynamic/dynamic_notice", r -> notices(st, r));
        s.route("/api/message/get_unread_number", r -> unread(st, r));
        s.route("/api/account/medal_list", r -> medals(st, r));
        s.route("/api/account/medal_save", r -> saveMedal(st, r));
        s.route("/api/account_score/score_rank", r -> scoreRank(st, r));
        s.route("/api/comment/appeal", r -> appeal(st, r));
        s.route("/api/complaint/submit_appeal", r -> submitAppeal(st, r));
        s.route("/api/complaint/check_appeal_status", r -> appealStatus(st, r));
        s.route("/api/account/self_service", r -> selfService(st, r));
        s.route("/api/file/upload", r -> upload(st, r));
        s.route("/api/secretFile/upload", r -> upload(st, r));
        s.route("/api/app_error_log/create", r -> errorLog(st, r));
        s.route("/api/duiba/score_mall_login", r -> scoreMallLogin(st, r));
        s.route("/api/about/detail", r -> about(st, r));
        s.route("/api/share_card/user_page_v2", r -> userCard(st, r));
        s.route("/api/account/update_nick_name", r -> editAccount(st, r, "nick_name", r.need("nick_name")));
        s.route("/api/account/update_information", r -> editAccount(st, r, "information", r.get("information")));
        s.route("/api/account/update_info/sex", r -> editAccount(st, r, "sex", r.get("sex")));
        s.route("/api/account/update_info/xingzuo", r -> editAccount(st, r, "xingzuo", r.get("xingzuo")));
        s.route("/api/account/update_info/residence", r -> updateResidence(st, r));
        s.route("/api/account/update_info/university", r -> updateUniversity(st, r));
        s.route("/api/university/list", r -> universities(st, r));
        s.route("/api/account/upload_portrait", r -> uploadPortrait(st, r));
        s.route("/api/hcontent/rights_interests", r -> rights(st, r));
        s.route("/api/hcontent/update_agree_status", r -> agreeRights(st, r));
        s.route("/api/config/personal", r -> personalConfig(st));
        s.route("/api/account_score/get_like_task_progress", r -> likeTask(st, r));
        s.route("/api/create/achievement/show", r -> {
            NewsApi.needAccount(st, r);
            return new JsonObject();
        });
        s.route("/api/account/ai_nickname/bind/show", r -> aiNickname(st, r));
        s.route("/api/account/ai_nickname/bind/confirm", r -> bindAiNickname(st, r));
    }

    static JsonObject query(Store st, ApiServer.Req r) {
        String accountId = st.account(r.session);
        Set<LocalDate> days = days(st, accountId);
        LocalDate today = LocalDate.now();
        int continueDays = 0;
        for (LocalDate d = days.contains(today) ? today : today.minusDays(1); days.contains(d); d = d.minusDays(1)) {
            continueDays++;
        }
        JsonArray list = new JsonArray();
        for (int i = -3; i <= 3; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("date_str", i == 0 ? "今天" : d.format(DAY));
            day.addProperty("current", i == 0 ? d.toString() : "");
            day.addProperty("score", SIGN_SCORE);
            day.addProperty("signed", days.contains(d));
            day.addProperty("double_flag", false);
            list.add(day);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("continue_days", continueDays);
        sign.addProperty("continue_sign_flag", continueDays > 1);
        sign.addProperty("score", SIGN_SCORE);
        sign.add("sign_list", list);
        JsonObject data = new JsonObject();
        data.add("account_sign", sign);
        data.addProperty("total_score", totalScore(st, accountId));
        return data;
    }

    static Object sign(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        synchronized (st) {
            Set<LocalDate> days = st.signDays.computeIfAbsent(accountId, k -> new TreeSet<>());
            if (!days.add(LocalDate.now())) throw new ApiError(ApiError.FORBIDDEN, "今日已签到");
        }
        return null;
    }

    static long totalScore(Store st, String accountId) {
        if (accountId == null) return 0;
        JsonObject user = st.user(accountId);
        long base = user != null && user.has("total_score") ? user.get("total_score").getAsLong() : 0;
        return base + (long) days(st, accountId).size() * SIGN_SCORE;
    }

    static JsonObject scoreDetails(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        List<JsonObject> entries = new ArrayList<>();
        JsonObject user = st.user(accountId);
        if (user != null && user.has("score_records") && user.get("score_records").isJsonArray()) {
            for (JsonElement e : user.getAsJsonArray("score_records")) {
                if (e.isJsonObject()) entries.add(e.getAsJsonObject().deepCopy());
            }
        }
        for (LocalDate d : days(st, accountId)) {
            JsonObject e = new JsonObject();
            e.addProperty("content", "每日签到");
            e.addProperty("score", SIGN_SCORE);
            e.addProperty("created_at", d.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            entries.add(e);
        }
        for (JsonObject e : entries) e.addProperty("sort_number", Json.num(e, "created_at", 0));
        entries.sort(Comparator.comparingLong((JsonObject e) -> Json.num(e, "sort_number", 0)).reversed());
        Long start = r.get("start") == null ? null : r.num("start", 0);
        int size = (int) r.num("size", 20);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        int n = 0;
        for (JsonObject e : entries) {
            if (start != null && Json.num(e, "sort_number", 0) >= start) continue;
            if (n++ >= size) break;
            long day = Instant.ofEpochMilli(Json.num(e, "created_at", 0)).atZone(ZoneId.systemDefault()).toLocalDate()
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (group == null || group.get("timestamp").getAsLong() != day) {
                group = new JsonObject();
                group.addProperty("timestamp", day);
                group.add("detail_list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("detail_list").add(e);
        }
        JsonObject data = new JsonObject();
        data.add("all_detail_list", groups);
        return data;
    }

    static JsonObject myScore(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        LocalDate today = LocalDate.now();
        boolean signed = days(st, accountId).contains(today);
        long todayScore = signed ? SIGN_SCORE : 0;
        JsonObject user = st.user(accountId);
        if (user != null && user.has("score_records") && user.get("score_records").isJsonArray()) {
            for (JsonElement e : user.getAsJsonArray("score_records")) {
                if (e.isJsonObject() && Instant.ofEpochMilli(Json.num(e.getAsJsonObject(), "created_at", 0))
                        .atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
                    todayScore += Json.num(e.getAsJsonObject(), "score", 0);
                }
            }
        }
        JsonObject have = new JsonObject();
        have.addProperty("score", todayScore);
        JsonObject detail = new JsonObject();
        detail.addProperty("total_score", totalScore(st, accountId));
        detail.addProperty("obtain_score", totalScore(st, accountId));
        detail.add("have_score", have);
        for (String k : new String[] {"expired_score", "expired_score_date", "expired_score_tip"}) {
            if (user != null && user.has(k)) detail.add(k, user.get(k));
        }
        JsonArray tasks = new JsonArray();
        for (JsonObject t : st.list("score_tasks.json")) {
            if (t.has("sign") && t.remove("sign").getAsBoolean()) {
                t.addProperty("duration_progress", signed ? "1/1" : "0/1");
            }
            if (t.has("watch_short_video") && t.remove("watch_short_video").getAsBoolean() && Json.num(t, "score", 0) > 0) {
                JsonArray records = user != null && user.has("score_records") ? user.getAsJsonArray("score_records") : new JsonArray();
                t.addProperty("duration_progress", watchedToday(records) + "/" + Json.num(t, "total_score", 0) / Json.num(t, "score", 0));
            }
            tasks.add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("score_mall_switch", true);
        data.add("score_detail", detail);
        data.add("score_list", tasks);
        return data;
    }

    static JsonObject scoreLevel(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        long obtain = totalScore(st, accountId);
        List<JsonObject> levels = st.list("score_levels.json");
        levels.sort(Comparator.comparingLong(l -> Json.num(l, "level", 0)));
        long current = 0;
        for (JsonObject l : levels) {
            if (Json.num(l, "score", 0) <= obtain) current = Json.num(l, "level", 0);
        }
        JsonArray list = new JsonArray();
        for (JsonObject l : levels) {
            l.addProperty("current", Json.num(l, "level", 0) == current);
            list.add(l);
        }
        JsonObject data = new JsonObject();
        data.addProperty("obtain_score", obtain);
        data.addProperty("current_level", current);
        data.add("score_level_list", list);
        return data;
    }

    static JsonObject accountManagement(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        JsonObject user = st.user(accountId);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在");
        JsonObject m = new JsonObject();
        m.addProperty("phone_number", Json.str(user, "phone_number"));
        m.addProperty("country_code", user.has("country_code") ? Json.str(user, "country_code") : "86");
        synchronized (st) {
            m.addProperty("emergency_phone", st.emergencyPhones.getOrDefault(accountId, Json.str(user, "emergency_phone")));
        }
        for (String k : new String[]{"wei_xin", "qq", "wei_bo"}) {
            m.addProperty(k, user.has(k) && user.get(k).getAsBoolean());
        }
        JsonObject data = new JsonObject();
        data.add("account_management", m);
        synchronized (st) {
            data.addProperty("alipay_no", st.alipays.getOrDefault(accountId, Json.str(user, "alipay_no")));
        }
        return data;
    }

    static JsonObject deliveryInfo(Store st, ApiServer.Req r) {
        JsonObject user = st.user(NewsApi.needAccount(st, r));
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在");
        JsonObject data = new JsonObject();
        synchronized (st) {
            JsonObject saved = st.deliveries.get(Json.str(user, "id"));
            if (saved != null) {
                if (saved.size() > 0) data.add("delivery", saved.deepCopy());
                return data;
            }
        }
        if (user.has("delivery") && user.get("delivery").isJsonObject()) {
            data.add("delivery", user.getAsJsonObject("delivery"));
        }
        return data;
    }

    static Object updateDelivery(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        JsonObject given = new JsonObject();
        for (String key : new String[]{"delivery_user_name", "delivery_phone_number", "delivery_address"}) {
            String v = r.get(key);
            if (v != null) given.addProperty(key, v);
        }
        JsonObject current = deliveryInfo(st, r).getAsJsonObject("delivery");
        JsonObject delivery = new JsonObject();
        if (given.size() > 0) {
            // a field the app leaves out (it encrypts to nothing without its key) keeps its value
            if (current != null) for (var e : current.entrySet()) delivery.add(e.getKey(), e.getValue().deepCopy());
            for (var e : given.entrySet()) delivery.add(e.getKey(), e.getValue());
        }
        synchronized (st) {
            st.deliveries.put(accountId, delivery);
        }
        return null;
    }

    static Object bindAlipay(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        String alipayNo = r.need("alipay_no");
        synchronized (st) {
            st.alipays.put(accountId, alipayNo);
        }
        return null;
    }

    static Object updateEmergencyPhone(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        String phone = r.need("emergency_phone");
        synchronized (st) {
            st.emergencyPhones.put(accountId, phone);
        }
        return null;
    }

    /** The account's privacy switches: as saved last, else the privacy of its users.json entry, else both off. */
    static JsonObject privacy(Store st, JsonObject user) {
        synchronized (st) {
            JsonObject saved = st.privacy.get(Json.str(user, "id"));
            if (saved != null) return saved.deepCopy();
        }
        JsonObject p = user.has("privacy") ? user.getAsJsonObject("privacy").deepCopy() : new JsonObject();
        for (String key : new String[]{"hidden_focus_list", "hidden_fans_list"}) {
            if (!p.has(key)) p.addProperty(key, false);
        }
        return p;
    }

    static JsonObject privacyQuery(Store st, ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("privacy", privacy(st, st.user(NewsApi.needAccount(st, r))));
        return data;
    }

    static Object privacySave(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        JsonObject p = privacy(st, st.user(accountId));
        for (String key : new String[]{"hidden_focus_list", "hidden_fans_list"}) {
            String v = r.get(key);
            if (v != null) p.addProperty(key, Boolean.parseBoolean(v));
        }
        synchronized (st) {
            st.privacy.put(accountId, p);
        }
        return null;
    }

    static JsonObject portraitList(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        String chosen;
        synchronized (st) {
            chosen = st.portraits.get(accountId);
        }
        String base = "http://" + r.headers.get("Host");
        JsonArray list = new JsonArray();
        for (JsonObject p : st.list("portraits.json")) {
            JsonObject v = p.deepCopy();
            String url = Json.str(v, "image_url");
            if (url != null && url.startsWith(ApiServer.FILES)) v.addProperty("image_url", base + url);
            v.addProperty("default_flag", Json.str(p, "id").equals(chosen));
            list.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("portrait_list", list);
        return data;
    }

    static Object updatePortrait(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        String id = r.need("id");
        if (st.byId("portraits.json", id) == null) throw new ApiError(ApiError.NOT_FOUND, "头像不存在: " + id);
        synchronized (st) {
            st.portraits.put(accountId, id);
        }
        return null;
    }

    static Object updateRefCode(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        String code = r.need("ref_code");
        JsonObject referrer = null;
        for (JsonObject u : st.list("users.json")) {
            if (code.equalsIgnoreCase(Json.str(u, "ref_code"))) referrer = u;
        }
        if (referrer == null) throw new ApiError(ApiError.NOT_FOUND, "邀请码不存在");
        if (accountId.equals(Json.str(referrer, "id"))) throw new ApiError(ApiError.FORBIDDEN, "不能填写自己的邀请码");
        synchronized (st) {
            if (st.refCodes.containsKey(accountId)) throw new ApiError(ApiError.FORBIDDEN, "已填写过邀请码");
            st.refCodes.put(accountId, code);
        }
        return null;
    }

    // ---- user home ---------------------------------------------------------------------------------

    /** The account named by account_id (else the logged-in one); unknown ids are an error. */
    static JsonObject homeUser(Store st, ApiServer.Req r) {
        String id = r.first("account_id");
        if (id == null || id.isEmpty()) id = NewsApi.needAccount(st, r);
        JsonObject user = st.user(id);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在: " + id);
        return user;
    }

    /** The works of an account: its articles, with create_date (the page's cursor) from published_at. */
    static List<JsonObject> works(Store st, String accountId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.articles()) {
            if (!accountId.equals(Json.str(a, "account_id"))) continue;
            if (!a.has("create_date")) a.addProperty("create_date", Json.num(a, "published_at", NewsApi.sortNumber(a)));
            out.add(a);
        }
        out.sort(Comparator.comparingLong((JsonObject a) -> Json.num(a, "create_date", 0)).reversed());
        out.sort(Comparator.comparing((JsonObject a) -> !topped(a))); // the pinned ones lead (a stable sort)
        return out;
    }

    static boolean topped(JsonObject a) {
        return a.has("home_topped") && a.get("home_topped").getAsBoolean();
    }

    /**
     * The logged-in author pins (is_top true) or unpins one of its published works (article_id) on its user home: kept
     * as the article's home_topped. Pinning a pinned work is 55027, unpinning one that is not is 55028 (the app then
     * takes the state the code names).
     */
    static Object topWork(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        JsonObject a = NewsApi.article(st, r.need("article_id"));
        if (!me.equals(Json.str(a, "account_id"))) throw new ApiError(ApiError.FORBIDDEN, "只能置顶自己的作品");
        boolean top = r.flag("is_top", true);
        synchronized (st) {
            if (topped(a) == top) throw new ApiError(top ? 55027 : 55028, top ? "该作品已置顶" : "该作品未置顶");
            st.articleEdits.computeIfAbsent(Json.str(a, "id"), k -> new JsonObject()).addProperty("home_topped", top);
        }
        return null;
    }

    /**
     * A short video (article id) watched past its first 10 s by the logged-in account: the first time for each video,
     * the task of score_tasks.json marked watch_short_video adds its score, up to its total_score a day, as a score
     * record of the account (laid over its users.json entry with the raised total_score). Answers the score added.
     */
    static JsonObject watchShortVideo(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String id = Json.str(NewsApi.article(st, r.need("id")), "id");
        JsonObject task = watchTask(st);
        long added = 0;
        if (task != null) {
            synchronized (st) {
                JsonObject user = st.user(me);
                JsonArray records = user != null && user.has("score_records") ? user.getAsJsonArray("score_records").deepCopy() : new JsonArray();
                boolean seen = false;
                for (JsonElement e : records) seen |= id.equals(Json.str(e.getAsJsonObject(), "article_id"));
                long room = Json.num(task, "total_score", 0) - watchedToday(records) * Json.num(task, "score", 0);
                added = seen ? 0 : Math.max(0, Math.min(Json.num(task, "score", 0), room));
                if (added > 0) {
                    JsonObject record = new JsonObject();
                    record.addProperty("content", Json.str(task, "name"));
                    record.addProperty("score", added);
                    record.addProperty("created_at", System.currentTimeMillis());
                    record.addProperty("article_id", id);
                    records.add(record);
                    JsonObject edits = st.accountEdits.computeIfAbsent(me, k -> new JsonObject());
                    edits.add("score_records", records);
                    edits.addProperty("total_score", (user == null ? 0 : Json.num(user, "total_score", 0)) + added);
                }
            }
        }
        return HomeApi.wrap("score", new com.google.gson.JsonPrimitive(added));
    }

    static JsonObject watchTask(Store st) {
        for (JsonObject t : st.list("score_tasks.json")) {
            if (t.has("watch_short_video") && t.get("watch_short_video").getAsBoolean()) return t;
        }
        return null;
    }

    /** How many of these score records are today's of the watch task (those naming the video watched). */
    static long watchedToday(JsonArray records) {
        long n = 0;
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("article_id") && Instant.ofEpochMilli(Json.num(o, "created_at", 0)).atZone(ZoneId.systemDefault())
                    .toLocalDate().equals(LocalDate.now())) n++;
        }
        return n;
    }

    /** 0 none, 1 the viewer follows the account, 2 they follow each other. */
    static int followStatus(Store st, String viewer, String accountId) {
        if (viewer == null) return 0;
        synchronized (st) {
            if (!st.follows.getOrDefault(viewer, Set.of()).contains(accountId)) return 0;
            return st.follows.getOrDefault(accountId, Set.of()).contains(viewer) ? 2 : 1;
        }
    }

    static JsonObject userVideos(Store st, ApiServer.Req r) {
        JsonObject user = homeUser(st, r);
        String id = Json.str(user, "id");
        JsonObject data = new JsonObject();
        data.addProperty("account_id", id);
        data.addProperty("author", Json.str(user, "nick_name"));
        data.addProperty("author_img", Json.str(user, "portrait_url"));
        data.addProperty("author_url", "/native/user_page.html?id=" + id);
        for (String k : new String[]{"account_desc", "chao_id", "ip_address", "account_background_img", "cert_information"}) {
            if (user.has(k)) data.add(k, user.get(k));
        }
        if (user.has("filled_tag")) data.add("filled_tag", user.get("filled_tag"));
        data.addProperty("follow_status", followStatus(st, st.account(r.session), id));
        Long start = r.get("start") == null ? null : r.num("start", 0);
        int size = (int) r.num("size", NewsApi.PAGE);
        JsonArray elements = new JsonArray();
        boolean more = false;
        for (JsonObject a : works(st, id)) {
            if (start != null && (topped(a) || Json.num(a, "create_date", 0) >= start)) continue;
            if (elements.size() >= size) {
                more = true;
                break;
            }
            JsonObject v = NewsApi.view(st, r, a, false);
            v.addProperty("create_date", Json.num(a, "create_date", 0));
            elements.add(v);
        }
        data.add("elements", elements);
        data.addProperty("has_more", more);
        return data;
    }

    static JsonObject configItem(Store st, ApiServer.Req r) {
        // Logged out (type 0 of an anonymous session), the Me tab asks it too: no account, so no counts.
        String id = r.num("type", 0) == 0 ? st.account(r.session) : Json.str(homeUser(st, r), "id");
        if (id == null) id = "";
        JsonObject user = st.user(id);
        long follows, fans = 0, friends = 0;
        synchronized (st) {
            Set<String> mine = st.follows.getOrDefault(id, Set.of());
            follows = mine.size();
            for (var e : st.follows.entrySet()) {
                if (!e.getValue().contains(id)) continue;
                fans++;
                if (mine.contains(e.getKey())) friends++;
            }
        }
        List<JsonObject> works = works(st, id);
        long liked = 0;
        for (JsonObject a : works) liked += Json.num(NewsApi.view(st, r, a, false), "like_count", 0);
        long dynamics = comments(st, id).size();
        long reports = reports(st, id).size();
        JsonObject data = new JsonObject();
        long[] counts = {works.size(), follows, fans, liked, friends, dynamics, works.size(), reports};
        String[] names = {"works", "follow", "fans", "liked", "friends", "dynamic", "short_video", "report"};
        for (int i = 0; i < names.length; i++) {
            data.addProperty(names[i] + "_count", counts[i]);
            data.addProperty(names[i] + "_count_general", Json.general(counts[i]));
        }
        if (user != null) data.add("privacy", privacy(st, user));
        data.addProperty("jubao_url", ApiServer.fileUrl(r, ApiServer.FILES + "report.html"));
        return data;
    }

    /** The comments an account wrote, from the data and from the app, less the deleted ones. */
    static List<JsonObject> comments(Store st, String accountId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("comments.json")) {
            if (accountId.equals(Json.str(c, "account_id"))) out.add(c);
        }
        synchronized (st) {
            for (JsonObject c : st.postedComments) {
                if (accountId.equals(Json.str(c, "account_id"))) out.add(c.deepCopy());
            }
            out.removeIf(c -> st.deletedComments.contains(Json.str(c, "id")));
        }
        return CommentApi.sorted(out);
    }

    static JsonObject dynamics(Store st, ApiServer.Req r) {
        JsonObject user = homeUser(st, r);
        String id = Json.str(user, "id");
        String me = st.account(r.session);
        Long start = r.get("start") == null ? null : r.num("start", 0);
        int size = (int) r.num("size", NewsApi.PAGE);
        JsonArray list = new JsonArray();
        boolean more = false;
        for (JsonObject c : comments(st, id)) {
            long sort = CommentApi.sortNumber(c);
            if (start != null && sort >= start) continue;
            if (list.size() >= size) {
                more = true;
                break;
            }
            JsonObject v = CommentApi.view(st, r, c);
            v.addProperty("comment_id", Json.str(c, "id"));
            v.addProperty("own", id.equals(me));
            v.addProperty("author_url", "/native/user_page.html?id=" + id);
            LocalDate day = Instant.ofEpochMilli(Json.num(c, "created_at", 0)).atZone(ZoneId.systemDefault()).toLocalDate();
            v.addProperty("opt_date", day.toString());
            JsonObject a = st.article(Json.str(c, "channel_article_id"));
            if (a != null) {
                v.add("channel_article_dto", NewsApi.view(st, r, a, false));
                v.addProperty("title", Json.str(a, "title"));
            }
            list.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("account_dynamic_list", list);
        data.addProperty("has_more", more);
        return data;
    }

    static List<JsonObject> reports(Store st, String accountId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.list("reports.json")) {
            if (accountId.equals(Json.str(p, "account_id"))) out.add(p);
        }
        synchronized (st) {
            for (JsonObject p : st.publishedReports) {
                if (accountId.equals(Json.str(p, "account_id"))) out.add(p.deepCopy());
            }
        }
        return out;
    }

    static JsonObject reports(Store st, ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("report_list", Store.array(reports(st, Json.str(homeUser(st, r), "id"))));
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject shop(Store st, ApiServer.Req r) {
        JsonObject user = homeUser(st, r);
        JsonObject data = new JsonObject();
        if (user.has("shop_info")) data.add("shop_info", user.get("shop_info"));
        return data;
    }

    private static Set<LocalDate> days(Store st, String accountId) {
        if (accountId == null) return Set.of();
        synchronized (st) {
            return new TreeSet<>(st.signDays.getOrDefault(accountId, Set.of()));
        }
    }

    static JsonObject removeFan(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String fan = r.need("account_id");
        synchronized (st) {
            Set<String> theirs = st.follows.get(fan);
            if (theirs == null || !theirs.remove(me)) throw new ApiError(ApiError.NOT_FOUND, "不是你的粉丝: " + fan);
        }
        return null;
    }

    static JsonObject scoreMallLogin(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String url = "http://" + r.headers.get("Host") + "/files/score_mall.html?autologin=1&uid="
                + java.net.URLEncoder.encode(me, java.nio.charset.StandardCharsets.UTF_8);
        String redirect = r.params.get("redirect");
        if (redirect != null && !redirect.isEmpty()) {
            url += "&redirect=" + java.net.URLEncoder.encode(redirect, java.nio.charset.StandardCharsets.UTF_8);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return data;
    }

    static JsonObject redPackets(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        JsonObject user = st.user(me);
        JsonObject account = new JsonObject();
        String money = user == null ? null : Json.str(user, "red_packet_money");
        account.addProperty("total_mony", money == null || money.isEmpty() ? "0.00" : money);
        String url = user == null ? null : Json.str(user, "red_packet_url");
        if (url != null && !url.isEmpty()) account.addProperty("ypt_packet_url", url);
        JsonArray list = new JsonArray();
        int finished = 0;
        for (JsonObject task : st.list("red_packets.json")) {
            JsonElement by = task.remove("finished_by");
            if (by != null && by.isJsonArray() && by.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(me))) finished++;
            list.add(task);
        }
        JsonObject data = new JsonObject();
        data.add("packet_account", account);
        data.add("red_packet_list", list);
        data.addProperty("has_finished", finished);
        data.addProperty("has_unfinished", list.size() - finished);
        return data;
    }

    private static final DateTimeFormatter NOTICE_TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm");

    static JsonObject unread(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        long comments = 0;
        for (JsonObject a : st.articles()) {
            if (!me.equals(Json.str(a, "account_id"))) continue;
            for (JsonObject c : CommentApi.visible(st, Json.str(a, "id"))) {
                if (!me.equals(Json.str(c, "account_id")) && Json.num(c, "created_at", 0) > r.num("comment_time", 0)) comments++;
            }
        }
        long notices = 0;
        for (JsonObject n : st.list("notices.json")) {
            JsonElement to = n.get("to");
            boolean forMe = to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0
                    || to.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(me));
            if (forMe && Json.num(n, "created_at", 0) > r.num("notice_time", 0)) notices++;
        }
        long hot = 0;
        for (JsonObject p : st.list("push_messages.json")) if (Json.num(p, "created_at", 0) > r.num("message_time", 0)) hot++;
        JsonObject data = new JsonObject();
        data.addProperty("like_count", 0);
        data.addProperty("comment_count", comments);
        data.addProperty("fans_count", 0);
        data.addProperty("mention_count", 0);
        data.addProperty("notice_count", notices);
        data.addProperty("hot_count", hot);
        return data;
    }

    static JsonObject notices(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        long start = r.num("start", 0);
        long size = Math.max(1, r.num("size", 20));
        ZoneId zone = ZoneId.systemDefault();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : st.list("notices.json")) {
            JsonElement to = n.remove("to");
            if (to != null && to.isJsonArray() && to.getAsJsonArray().size() > 0
                    && !to.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(me))) continue;
            mine.add(n);
        }
        mine.sort(Comparator.comparingLong((JsonObject n) -> Json.num(n, "created_at", 0)).reversed());
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        long count = 0;
        boolean more = false;
        for (JsonObject n : mine) {
            Instant at = Instant.ofEpochMilli(Json.num(n, "created_at", 0));
            long day = at.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
            if (start > 0 && day >= start) continue;
            if (group == null || Json.num(group, "timestamp", 0) != day) {
                if (count >= size) {
                    more = true;
                    break;
                }
                group = new JsonObject();
                group.addProperty("timestamp", day);
                group.add("notice_list", new JsonArray());
                groups.add(group);
            }
            n.remove("created_at");
            n.addProperty("time_line", at.atZone(zone).format(NOTICE_TIME));
            group.getAsJsonArray("notice_list").add(n);
            count++;
        }
        JsonObject data = new JsonObject();
        data.add("notice_list", groups);
        data.addProperty("has_more", more);
        return data;
    }

    /** Per server (its Store): account id -> the id of the medal it wears. */
    private static final java.util.Map<Store, java.util.Map<String, String>> WORN =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private static List<JsonObject> earned(Store st, String me) {
        List<JsonObject> out = new ArrayList<>();
        String worn = WORN.getOrDefault(st, java.util.Map.of()).get(me);
        for (JsonObject m : st.list("medals.json")) {
            JsonElement by = m.remove("earned_by");
            if (by == null || !by.isJsonArray() || !by.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(me))) continue;
            m.addProperty("selected", Json.str(m, "id") != null && Json.str(m, "id").equals(worn));
            out.add(m);
        }
        return out;
    }

    static JsonObject medals(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        JsonObject data = new JsonObject();
        data.add("medal_list", Store.array(earned(st, me)));
        data.addProperty("has_more", false);
        return data;
    }

    static JsonObject saveMedal(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String id = r.need("id");
        for (JsonObject m : earned(st, me)) {
            if (id.equals(Json.str(m, "id"))) {
                WORN.computeIfAbsent(st, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(me, id);
                m.addProperty("selected", true);
                JsonObject data = new JsonObject();
                data.add("data", m);
                return data;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "没有获得这枚勋章");
    }

    static final int RANK_MAX = 100;

    private static long rankScore(Store st, JsonObject user, boolean week) {
        String id = Json.str(user, "id");
        LocalDate from = LocalDate.now().minusDays(6);
        long score = week ? 0 : Json.num(user, "total_score", 0);
        for (LocalDate d : days(st, id)) {
            if (!week || !d.isBefore(from)) score += SIGN_SCORE;
        }
        if (week && user.has("score_records") && user.get("score_records").isJsonArray()) {
            long since = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (JsonElement e : user.getAsJsonArray("score_records")) {
                if (e.isJsonObject() && Json.num(e.getAsJsonObject(), "created_at", 0) >= since) {
                    score += Json.num(e.getAsJsonObject(), "score", 0);
                }
            }
        }
        return score;
    }

    static JsonObject scoreRank(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        JsonObject data = new JsonObject();
        if (r.get("rank_type") == null) {
            data.add("total_score_rank", scoreRank(st, r, me, false));
            data.add("week_score_rank", scoreRank(st, r, me, true));
        } else {
            boolean week = r.num("rank_type", 0) != 0;
            data.add(week ? "week_score_rank" : "total_score_rank", scoreRank(st, r, me, week));
        }
        return data;
    }

    static JsonObject scoreRank(Store st, ApiServer.Req r, String me, boolean week) {
        boolean contactsOnly = r.num("page_type", 0) != 0;
        Set<String> phones;
        synchronized (st) {
            phones = new TreeSet<>(st.contacts.getOrDefault(me, Set.of()));
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject u : st.list("users.json")) {
            String phone = Json.str(u, "phone_number");
            if (contactsOnly && !me.equals(Json.str(u, "id"))
                    && (phone == null || !phones.contains(phone.replaceAll("\\D", "")))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("account_id", Json.str(u, "id"));
            b.addProperty("nick_name", Json.str(u, "nick_name"));
            b.addProperty("image_url", Json.str(u, "portrait_url"));
            b.addProperty("total_score", rankScore(st, u, week));
            ranked.add(b);
        }
        ranked.sort(Comparator.comparingLong((JsonObject b) -> Json.num(b, "total_score", 0)).reversed());
        long start = r.num("start", 0);
        long size = Math.max(1, r.num("size", 20));
        JsonArray list = new JsonArray();
        JsonObject self = null;
        boolean more = false;
        for (int i = 0; i < ranked.size() && i < RANK_MAX; i++) {
            JsonObject b = ranked.get(i);
            b.addProperty("sort_number", i + 1);
            b.addProperty("current_rank", String.valueOf(i + 1));
            if (me.equals(Json.str(b, "account_id"))) self = b;
            if (i + 1 <= start) continue;
            if (list.size() >= size) {
                more = true;
                continue;
            }
            list.add(b);
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("rank_max_num", RANK_MAX);
        if (self != null) rank.add("self_rank", self);
        rank.add("rank_list", list);
        rank.addProperty("has_more", more);
        return rank;
    }

    /** Per server (its Store): the complain ids appealed, with the appeal text. */
    private static final java.util.Map<Store, java.util.Map<String, String>> APPEALS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static JsonObject appeal(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String complainId = r.need("complain_id");
        String content = r.need("content").trim();
        if (content.length() < 10) throw new ApiError(ApiError.BAD_PARAM, "最少输入10字");
        boolean told = false;
        for (JsonObject n : st.list("notices.json")) {
            JsonElement to = n.get("to");
            boolean forMe = to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0
                    || to.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(me));
            String link = Json.str(n, "link_url");
            if (forMe && Json.num(n, "type", 0) == 3000 && link != null && link.contains("complain_id=" + complainId)) {
                told = true;
            }
        }
        if (!told) throw new ApiError(ApiError.BAD_PARAM, "没有这条举报: " + complainId);
        java.util.Map<String, String> done = APPEALS.computeIfAbsent(st, k -> new java.util.concurrent.ConcurrentHashMap<>());
        if (done.putIfAbsent(me + "/" + complainId, content) != null) throw new ApiError(ApiError.BAD_PARAM, "你已经申诉过了哦~");
        return null;
    }

    /** Per server (its Store): the complaints appealed (account/complaint_id), with the reason and the image ids. */
    private static final java.util.Map<Store, java.util.Map<String, JsonObject>> COMPLAINT_APPEALS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** Whether a notice of the account (type 5001) links to the appeal of this complaint id. */
    private static boolean toldOfComplaint(Store st, String me, String complaintId) {
        for (JsonObject n : st.list("notices.json")) {
            JsonElement to = n.get("to");
            boolean forMe = to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0
                    || to.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(me));
            String link = Json.str(n, "link_url");
            if (forMe && Json.num(n, "type", 0) == 5001 && link != null
                    && link.matches(".*[?&]id=" + java.util.regex.Pattern.quote(complaintId) + "(&.*)?")) return true;
        }
        return false;
    }

    static JsonObject submitAppeal(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String complaintId = r.need("complaint_id");
        String reason = r.need("appeal_reason").trim();
        if (reason.isEmpty()) throw new ApiError(ApiError.BAD_PARAM, "请输入申诉理由");
        if (!toldOfComplaint(st, me, complaintId)) throw new ApiError(ApiError.BAD_PARAM, "没有这条举报: " + complaintId);
        String images = r.params.get("appeal_evidence_image_ids");
        if (images != null && !images.isEmpty()) {
            java.util.Map<String, JsonObject> files = UPLOADS.getOrDefault(st, java.util.Collections.emptyMap());
            for (String id : images.split(",")) {
                if (!files.containsKey(id)) throw new ApiError(ApiError.BAD_PARAM, "图片不存在: " + id);
            }
        }
        JsonObject appeal = new JsonObject();
        appeal.addProperty("account_id", me);
        appeal.addProperty("complaint_id", complaintId);
        appeal.addProperty("appeal_reason", reason);
        appeal.addProperty("appeal_evidence_image_ids", images);
        java.util.Map<String, JsonObject> done = COMPLAINT_APPEALS.computeIfAbsent(st, k -> new java.util.concurrent.ConcurrentHashMap<>());
        if (done.putIfAbsent(me + "/" + complaintId, appeal) != null) throw new ApiError(ApiError.BAD_PARAM, "你已经申诉过了哦~");
        return null;
    }

    static JsonObject appealStatus(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String complaintId = r.need("complaint_id");
        JsonObject data = new JsonObject();
        data.addProperty("has_appealed", COMPLAINT_APPEALS.getOrDefault(st, java.util.Collections.emptyMap()).containsKey(me + "/" + complaintId));
        return data;
    }

    static JsonObject selfService(Store st, ApiServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject q : st.list("feedback_help.json")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.num(q, "id", 0));
            o.addProperty("pre_question", Json.str(q, "pre_question"));
            o.addProperty("pre_answer", Json.str(q, "pre_answer"));
            o.addProperty("exist_next", q.has("exist_next") && q.get("exist_next").getAsBoolean());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("self_service", list);
        return data;
    }

    /** Per server (its Store): account id -> the agree_status it last sent for the user rights notice. */
    private static final java.util.Map<Store, java.util.Map<String, Integer>> RIGHTS_AGREED =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static JsonObject rights(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        JsonElement notice = st.file("user_rights.json");
        JsonObject data = new JsonObject();
        data.addProperty("content", notice == null ? null : Json.str(notice.getAsJsonObject(), "content"));
        data.addProperty("agree_status", RIGHTS_AGREED.computeIfAbsent(st, k -> new java.util.HashMap<>()).getOrDefault(accountId, 0));
        return data;
    }

    static Object agreeRights(Store st, ApiServer.Req r) {
        String accountId = NewsApi.needAccount(st, r);
        int status = Integer.parseInt(r.need("agree_status"));
        RIGHTS_AGREED.computeIfAbsent(st, k -> new java.util.HashMap<>()).put(accountId, status);
        return null;
    }

    /** Per server (its Store): the files uploaded, by id, and the error logs sent. */
    private static final java.util.Map<Store, java.util.Map<String, JsonObject>> UPLOADS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private static final java.util.Map<Store, List<JsonObject>> ERROR_LOGS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static JsonObject upload(Store st, ApiServer.Req r) {
        String name = r.need("file");
        java.util.Map<String, JsonObject> files = UPLOADS.computeIfAbsent(st, k -> new java.util.LinkedHashMap<>());
        JsonObject f = new JsonObject();
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) f.addProperty(e.getKey(), e.getValue());
        f.addProperty("account_id", st.account(r.session));
        f.addProperty("path", r.path);
        String id;
        synchronized (files) {
            id = "file" + (files.size() + 1);
            f.addProperty("id", id);
            files.put(id, f);
        }
        byte[] bytes = r.files.get("file");
        if (bytes != null) st.uploadedFiles.put("uploads/" + id + "/" + name, bytes); // answered at its url
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("name", name);
        data.addProperty("url", "http://" + r.headers.get("Host") + ApiServer.FILES + "uploads/" + id + "/" + name);
        return data;
    }

    static String errorLog(Store st, ApiServer.Req r) {
        String crashId = r.need("crash_id");
        JsonObject file = UPLOADS.getOrDefault(st, java.util.Map.of()).get(crashId);
        if (file == null) throw new ApiError(ApiError.BAD_PARAM, "没有这个文件: " + crashId);
        JsonObject log = new JsonObject();
        log.addProperty("crash_id", crashId);
        log.addProperty("file", Json.str(file, "file"));
        log.addProperty("gt_client_id", r.get("gt_client_id"));
        log.addProperty("account_id", st.account(r.session));
        List<JsonObject> logs = ERROR_LOGS.computeIfAbsent(st, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
        logs.add(log);
        return crashId;
    }

    static JsonObject about(Store st, ApiServer.Req r) {
        JsonObject about = HomeApi.object(st, "about.json");
        for (String key : new ArrayList<>(about.keySet())) {
            String value = Json.str(about, key);
            if (value != null && value.startsWith(ApiServer.FILES)) about.addProperty(key, "http://" + r.headers.get("Host") + value);
        }
        return HomeApi.wrap("about", about);
    }

    static JsonObject userCard(Store st, ApiServer.Req r) {
        JsonObject user = homeUser(st, r);
        JsonObject card = new JsonObject();
        card.addProperty("account_id", Json.str(user, "id"));
        card.addProperty("nick_name", Json.str(user, "nick_name"));
        card.addProperty("image_url", Json.str(user, "portrait_url"));
        card.addProperty("account_desc", Json.str(user, "account_desc"));
        card.addProperty("cert_type", Json.num(user, "cert_type", 0));
        card.addProperty("quality_type", Json.num(user, "quality_type", 0));
        String template;
        try {
            template = new String(java.nio.file.Files.readAllBytes(st.dir().resolve("files/user_card.html")),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new ApiError(ApiError.NOT_FOUND, "没有名片模板");
        }
        String desc = Json.str(user, "account_desc");
        card.addProperty("template", template.replace("{nick_name}", String.valueOf(Json.str(user, "nick_name")))
                .replace("{account_desc}", desc == null ? "" : desc));
        return card;
    }

    // ---- the profile editor ------------------------------------------------------------------------------

    /** Keeps the value (null: removes it) under the field of the logged-in account's edits; no data. */
    static Object editAccount(Store st, ApiServer.Req r, String field, String value) {
        String accountId = NewsApi.needAccount(st, r);
        synchronized (st) {
            JsonObject edits = st.accountEdits.computeIfAbsent(accountId, k -> new JsonObject());
            edits.addProperty(field, value);
        }
        return null;
    }

    /** The areas of provinces.json named by the comma-joined ids, each among the children of the one before it. */
    static List<JsonObject> areasOf(Store st, String ids, String childKey) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> level = st.list("provinces.json");
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonObject a : level) {
                if (id.trim().equals(Json.str(a, "id"))) found = a;
            }
            if (found == null) throw new ApiError(ApiError.BAD_PARAM, "地区不存在: " + id);
            out.add(found);
            level = new ArrayList<>();
            String key = out.size() < 2 ? "children" : childKey;
            if (found.has(key) && found.get(key).isJsonArray()) {
                for (JsonElement e : found.getAsJsonArray(key)) level.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static Object updateResidence(Store st, ApiServer.Req r) {
        String ids = r.get("residence");
        String names = null;
        if (ids != null) {
            List<JsonObject> areas = areasOf(st, ids, "children");
            if (areas.size() != 2) throw new ApiError(ApiError.BAD_PARAM, "居住地须为省、市: " + ids);
            names = Json.str(areas.get(0), "name") + "," + Json.str(areas.get(1), "name");
        }
        editAccount(st, r, "residence_detail_idstr", ids);
        return editAccount(st, r, "residence", names);
    }

    static Object updateUniversity(Store st, ApiServer.Req r) {
        String ids = r.get("university");
        String name = null;
        if (ids != null) {
            List<JsonObject> areas = areasOf(st, ids, "universities");
            if (areas.size() != 3) throw new ApiError(ApiError.BAD_PARAM, "大学须为省、市、大学: " + ids);
            name = Json.str(areas.get(2), "name");
        }
        editAccount(st, r, "university_detail_idstr", ids);
        return editAccount(st, r, "university", name);
    }

    static JsonObject universities(Store st, ApiServer.Req r) {
        String code = r.need("code");
        JsonArray list = new JsonArray();
        for (JsonObject p : st.list("provinces.json")) {
            if (!p.has("children")) continue;
            for (JsonElement c : p.getAsJsonArray("children")) {
                JsonObject city = c.getAsJsonObject();
                if (code.equals(Json.str(city, "code")) && city.has("universities")) list.addAll(city.getAsJsonArray("universities"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("university_infos", list);
        return data;
    }

    static JsonObject uploadPortrait(Store st, ApiServer.Req r) {
        NewsApi.needAccount(st, r);
        JsonObject data = upload(st, r);
        String url = Json.str(data, "url");
        editAccount(st, r, "image_url", url);
        return data;
    }

    static JsonObject personalConfig(Store st) {
        JsonObject data = new JsonObject();
        List<JsonObject> medals = st.list("medals.json");
        for (JsonObject m : medals) m.remove("earned_by");
        data.add("medal_pic_urls", Store.array(medals));
        return data;
    }

    static JsonObject likeTask(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        boolean liked = false;
        synchronized (st) {
            for (Set<String> by : st.articleLikes.values()) liked |= by.contains(me);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_finish_like_task", liked);
        return data;
    }

    /** Per server (its Store): the accounts that have bound their AI nickname. */
    private static final java.util.Map<Store, Set<String>> AI_NICK_BOUND =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The AI nickname offered to the account and not bound yet, or null. */
    private static String aiNicknameToBind(Store st, String me, JsonObject user) {
        String ai = user == null ? null : Json.str(user, "ai_nick_name");
        if (ai == null || ai.isEmpty() || AI_NICK_BOUND.getOrDefault(st, Set.of()).contains(me)) return null;
        return ai;
    }

    static JsonObject aiNickname(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        JsonObject user = st.user(me);
        String ai = aiNicknameToBind(st, me, user);
        JsonObject data = new JsonObject();
        if (ai != null) {
            JsonObject info = new JsonObject();
            info.addProperty("nick_name", ai);
            info.addProperty("old_nick_name", Json.str(user, "nick_name"));
            data.add("bind_info", info);
        }
        return data;
    }

    static Object bindAiNickname(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        String ai = aiNicknameToBind(st, me, st.user(me));
        if (ai == null) throw new ApiError(ApiError.BAD_PARAM, "没有待绑定的AI昵称");
        AI_NICK_BOUND.computeIfAbsent(st, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(me);
        return editAccount(st, r, "nick_name", ai);
    }
}
