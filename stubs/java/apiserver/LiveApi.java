/*
 * Stands in for the app's API server: the live room's activities (lottery records and lucky bags), answered
 * from live_activities.json (one entry per live article: article_id; lottery_records by account id, each a
 * LotteryRecordListBean: market_id, qy_activity_id, type (1 = lucky bag), name, status, end_time, activity_img;
 * lucky_bags, each a LuckBagInfoBean: market_id, qy_activity_id, name, content, rule, join_lottery_status,
 * start_time, end_time, awards of award_name, award_img, award_illustrate).
 *   /api/live/lottery_record_list    the logged-in account's records of the live article_id (ActivityRecordBean:
 *                                    lottery_record_list)
 *   /api/live/get_lucky_bag_detail   the lucky bag of article_id with market_id and qy_activity_id (LuckBagInfoBean)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LiveApi {
    private LiveApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/live/lottery_record_list", r -> records(st, r));
        s.route("/api/live/get_lucky_bag_detail", r -> luckyBag(st, r));
    }

    private static JsonObject live(Store st, String articleId) {
        for (JsonObject l : st.list("live_activities.json")) {
            if (articleId.equals(Json.str(l, "article_id"))) return l;
        }
        return null;
    }

    static JsonObject records(Store st, ApiServer.Req r) {
        String account = NewsApi.needAccount(st, r);
        JsonObject live = live(st, r.need("article_id"));
        JsonArray list = new JsonArray();
        if (live != null && live.has("lottery_records") && live.getAsJsonObject("lottery_records").has(account)) {
            list = live.getAsJsonObject("lottery_records").getAsJsonArray(account).deepCopy();
        }
        JsonObject data = new JsonObject();
        data.add("lottery_record_list", list);
        return data;
    }

    static JsonObject luckyBag(Store st, ApiServer.Req r) {
        JsonObject live = live(st, r.need("article_id"));
        String market = r.need("market_id");
        String activity = r.need("qy_activity_id");
        if (live != null && live.has("lucky_bags")) {
            for (JsonElement e : live.getAsJsonArray("lucky_bags")) {
                JsonObject bag = e.getAsJsonObject();
                if (market.equals(Json.str(bag, "market_id")) && activity.equals(Json.str(bag, "qy_activity_id"))) {
                    return bag.deepCopy();
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "福袋不存在");
    }
}
