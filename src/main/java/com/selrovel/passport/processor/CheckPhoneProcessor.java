/*
 * Reads the "exist" flag from a successful response's data object into a CheckPhoneInfo and
 * delivers it to the listener.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.CheckPhoneInfo;
import com.selrovel.passport.listener.ZbCheckPhoneListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneProcessor implements JsonProcessor {
    public ZbCheckPhoneListener listener;

    public CheckPhoneProcessor(@NonNull ZbCheckPhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {
        CheckPhoneInfo checkPhoneInfo = new CheckPhoneInfo();
        // optBoolean gives false when "exist" is absent or not boolean-like, so a missing flag
        // reads as not existing.
        checkPhoneInfo.setExist(dataObj.optBoolean("exist"));
        listener.onSuccess(checkPhoneInfo);
    }
}
