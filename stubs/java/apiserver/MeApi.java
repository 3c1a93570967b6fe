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
 *   /api/account/score_level  the account's level (ScoreLevelResponse: obtain_score, current_level,
 *                             score_level_list [{level, score, current}]) from the levels of score_levels.json
 *   /api/account/account_management  the bindings of the logged-in account (AccountDataResponse:
 *                             account_management {phone_number, country_code, emergency_phone, wei_xin, qq, wei_bo},
 *                             alipay_no) from its users.json entry (a missing binding is empty / false)
 *   /api/account/update_ref_code  enters another account's ref_code (users.json, any case) as the logged-in
 *                             account's invitation code, once per account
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
        s.route("/api/account/account_management", r -> accountManagement(st, r));
        s.route("/api/account/update_ref_code", r -> updateRefCode(st, r));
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
        m.addProperty("emergency_phone", Json.str(user, "emergency_phone"));
        for (String k : new String[]{"wei_xin", "qq", "wei_bo"}) {
            m.addProperty(k, user.has(k) && user.get(k).getAsBoolean());
        }
        JsonObject data = new JsonObject();
        data.add("account_management", m);
        data.addProperty("alipay_no", Json.str(user, "alipay_no"));
        return data;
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

    private static Set<LocalDate> days(Store st, String accountId) {
        if (accountId == null) return Set.of();
        synchronized (st) {
            return new TreeSet<>(st.signDays.getOrDefault(accountId, Set.of()));
        }
    }
}
