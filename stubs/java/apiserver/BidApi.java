/*
 * Stands in for the bid server of the HongZe ad SDK (com.ads.adscore: APIServices, whose host MainHost fixes; runs and
 * tests point its service at this server). Not the app's envelope: the SDK reads the bid answer (AdsResult) raw.
 *   /sdk/bid     the bid request (AdsRequest, JSON: id, imp [{id, adtype, type}]): the ad of hongze_ads.json whose
 *                ad_id is the first imp's adtype (the splash's hongze_ad_id of resource.json, a channel's HongZe code
 *                of ad_spaces.json) as one bid (impid, adid, title, desc, images, video, clickurl, deeplink,
 *                tracking; /files/ and /sdk/ addresses given with this server's); none: an empty seatbid (no ad)
 *   /sdk/track   a tracking address of a bid (its event and ad_id): answered empty
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class BidApi {
    private BidApi() {
    }

    static void register(ApiServer s, Store st) {
        s.raw("/sdk/bid", r -> new ApiServer.Raw("application/json; charset=utf-8",
                ApiServer.GSON.toJson(bid(st, r)).getBytes(StandardCharsets.UTF_8)));
        s.raw("/sdk/track", r -> new ApiServer.Raw("text/plain; charset=utf-8", new byte[0]));
    }

    static JsonObject bid(Store st, ApiServer.Req r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", r.get("id"));
        JsonArray seats = new JsonArray();
        answer.add("seatbid", seats);
        String imps = r.get("imp");
        if (imps == null) return answer;
        JsonArray impList = JsonParser.parseString(imps).getAsJsonArray();
        if (impList.isEmpty()) return answer;
        JsonObject imp = impList.get(0).getAsJsonObject();
        String adType = Json.str(imp, "adtype");
        for (JsonObject ad : st.list("hongze_ads.json")) {
            if (adType == null || Json.num(ad, "ad_id", -1) != (long) Double.parseDouble(adType)) continue;
            JsonObject bid = here(r, ad).getAsJsonObject();
            bid.remove("ad_id");
            bid.addProperty("impid", Json.str(imp, "id"));
            bid.addProperty("adid", Json.str(ad, "ad_id"));
            answer.addProperty("bidid", "bid-" + r.get("id"));
            JsonArray bids = new JsonArray();
            bids.add(bid);
            JsonObject seat = new JsonObject();
            seat.add("bid", bids);
            seats.add(seat);
            break;
        }
        return answer;
    }

    /** A copy with each "/files/..." and "/sdk/..." string, at any depth, as an address on this server. */
    static JsonElement here(ApiServer.Req r, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), here(r, f.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(here(r, x));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        String s = e.getAsString(), host = r.headers.get("Host");
        return host != null && (s.startsWith(ApiServer.FILES) || s.startsWith("/sdk/")) ? new JsonPrimitive("http://" + host + s) : e;
    }
}
