/*
 * Stands in for the app's API server: "find friends" of the "Me" tab's friends screen (FriendsActivity ->
 * FindFriendsFragment).
 *   /api/ugc_recommend/upload_contacts  the logged-in account's phone contacts (contacts = JSON list of
 *                             LocalContactsBean {name, mobile [numbers]}), kept in memory; no data
 *   /api/ugc_recommend/list   recommended users (FindFriendsResponse): contacts_recommend = the accounts of users.json
 *                             whose phone_number is among the uploaded contacts, contacts_timestamp = when they were
 *                             uploaded (0: never); hot_recommend = the other accounts that the logged-in one does not
 *                             follow, as UserInfoBean rows (sort_number = place, from 1), has_more; start = sort_number
 *                             of the last row shown, size
 *   /api/ugc_recommend/contacts_list  the accounts of users.json among the logged-in account's uploaded contacts
 *                             (ContactsListResponse: list of UserInfoBean rows, sort_number = place, has_more);
 *                             start = sort_number of the last row shown, size
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FriendsApi {
    private FriendsApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("/api/ugc_recommend/upload_contacts", r -> uploadContacts(st, r));
        s.route("/api/ugc_recommend/list", r -> recommend(st, r));
        s.route("/api/ugc_recommend/contacts_list", r -> contactsList(st, r));
    }

    static JsonObject uploadContacts(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        Set<String> numbers = new HashSet<>();
        String contacts = r.get("contacts");
        if (contacts != null) {
            JsonElement e;
            try {
                e = JsonParser.parseString(contacts);
            } catch (RuntimeException bad) {
                throw new ApiError(ApiError.BAD_PARAM, "参数 contacts 不是 JSON");
            }
            if (e.isJsonArray()) {
                for (JsonElement c : e.getAsJsonArray()) {
                    if (!c.isJsonObject() || !c.getAsJsonObject().has("mobile")) continue;
                    JsonElement m = c.getAsJsonObject().get("mobile");
                    if (m.isJsonArray()) for (JsonElement n : m.getAsJsonArray()) numbers.add(digits(n.getAsString()));
                }
            }
        }
        synchronized (st) {
            st.contacts.put(me, numbers);
            st.contactsTime.put(me, System.currentTimeMillis());
        }
        return null;
    }

    static JsonObject recommend(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        Set<String> numbers;
        Set<String> followed;
        long time;
        synchronized (st) {
            numbers = new HashSet<>(st.contacts.getOrDefault(me, Set.of()));
            followed = new HashSet<>(st.follows.getOrDefault(me, Set.of()));
            time = st.contactsTime.getOrDefault(me, 0L);
        }
        List<String> contactIds = new ArrayList<>();
        List<String> hotIds = new ArrayList<>();
        for (JsonObject u : st.list("users.json")) {
            String id = Json.str(u, "id");
            if (id == null || id.equals(me)) continue;
            String phone = Json.str(u, "phone_number");
            if (phone != null && numbers.contains(digits(phone))) contactIds.add(id);
            else if (!followed.contains(id)) hotIds.add(id);
        }
        // userPage lists the last id first: the users.json order is kept by reversing.
        java.util.Collections.reverse(hotIds);
        JsonObject hot = AccountApi.userPage(st, r, hotIds);
        JsonObject data = new JsonObject();
        data.addProperty("has_more", hot.get("has_more").getAsBoolean());
        data.addProperty("contacts_timestamp", time);
        java.util.Collections.reverse(contactIds);
        JsonArray contactRows = r.get("start") == null
                ? AccountApi.userPage(st, r, contactIds).getAsJsonArray("elements") : new JsonArray();
        data.add("contacts_recommend", contactRows);
        data.add("hot_recommend", hot.getAsJsonArray("elements"));
        return data;
    }

    static JsonObject contactsList(Store st, ApiServer.Req r) {
        String me = NewsApi.needAccount(st, r);
        Set<String> numbers;
        synchronized (st) {
            numbers = new HashSet<>(st.contacts.getOrDefault(me, Set.of()));
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject u : st.list("users.json")) {
            String id = Json.str(u, "id");
            String phone = Json.str(u, "phone_number");
            if (id != null && !id.equals(me) && phone != null && numbers.contains(digits(phone))) ids.add(id);
        }
        // userPage lists the last id first: the users.json order is kept by reversing.
        java.util.Collections.reverse(ids);
        JsonObject page = AccountApi.userPage(st, r, ids);
        JsonObject data = new JsonObject();
        data.add("list", page.getAsJsonArray("elements"));
        data.add("has_more", page.get("has_more"));
        return data;
    }

    /** The number's digits (a leading country code +86 dropped), so numbers written differently match. */
    private static String digits(String number) {
        String d = number.replaceAll("\\D", "");
        return d.length() > 11 && d.startsWith("86") ? d.substring(2) : d;
    }
}
