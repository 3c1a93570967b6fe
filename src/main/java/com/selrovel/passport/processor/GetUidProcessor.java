/*
 * Extracts the "uid" string from a successful response's data object into a UidInfo and passes it
 * to the listener's onUidReceived.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.UidInfo;
import com.selrovel.passport.listener.ZbGetUidListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUidProcessor implements JsonProcessor {
    public ZbGetUidListener listener;

    public GetUidProcessor(@NonNull ZbGetUidListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {
        UidInfo uidInfo = new UidInfo();
        // optString returns an empty string, not null, when "uid" is absent.
        uidInfo.setUid(dataObj.optString("uid"));
        listener.onUidReceived(uidInfo);
    }
}
