/*
 * Stands in for the app's API server: the daily sign-in of the "Me" tab.
 *   /api/account_sign/query   the score and the seven-day sign list (AccountSignResponse: total_score,
 *                             account_sign {continue_days, continue_sign_flag, score, sign_list})
 *   /api/account_sign/sign    signs the logged-in account in for today (once a day; a second sign is an error)
 * The base score is the account's total_score in users.json; each sign adds SIGN_SCORE, kept in memory.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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

    private static Set<LocalDate> days(Store st, String accountId) {
        if (accountId == null) return Set.of();
        synchronized (st) {
            return new TreeSet<>(st.signDays.getOrDefault(accountId, Set.of()));
        }
    }
}
