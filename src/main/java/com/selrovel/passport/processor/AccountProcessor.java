/*
 * Turns the data object of an account reply into an AccountInfo with its id, phone number and
 * third-party bindings, then passes it to the listener.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.AccountInfo;
import com.selrovel.passport.listener.ZbGetAccountInfoListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountProcessor implements JsonProcessor {
    public ZbGetAccountInfoListener listener;

    public AccountProcessor(@NonNull ZbGetAccountInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {
        // The account sits under "account" when the server wraps it, else data is the account.
        JSONObject account = dataObj.optJSONObject("account");
        if (account == null) {
            account = dataObj;
        }
        AccountInfo info = new AccountInfo();
        // optString gives an empty string, not null, when a field is missing.
        info.setId(account.optString("id"));
        info.setPhone_number(account.optString("phone_number"));
        JSONArray array = account.optJSONArray("third_parties");
        List<AccountInfo.ThirdParty> list = new ArrayList<>();
        // When third_parties is missing or not an array, the list stays empty, so setThird_parties
        // always receives a list and never null.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not objects are skipped instead of failing the whole parse; a
                // missing auth_type reads as 0.
                if (item == null) continue;
                AccountInfo.ThirdParty party = new AccountInfo.ThirdParty();
                party.setAuth_type(item.optInt("auth_type"));
                party.setAuth_uid(item.optString("auth_uid"));
                party.setNick_name(item.optString("nick_name"));
                list.add(party);
            }
        }
        info.setThird_parties(list);
        listener.onSuccess(info);
    }
}
