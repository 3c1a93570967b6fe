/*
 * Reads the "exist" flag from a successful response's data object and reports it to a
 * ZbCheckThirdListener, using CheckPhoneInfo to carry the result.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.CheckPhoneInfo;
import com.selrovel.passport.listener.ZbCheckThirdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckThirdProcessor implements JsonProcessor {
    public ZbCheckThirdListener listener;

    public CheckThirdProcessor(@NonNull ZbCheckThirdListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {
        CheckPhoneInfo checkPhoneInfo = new CheckPhoneInfo();
        // A missing "exist" key gives false, not a failure callback.
        checkPhoneInfo.setExist(dataObj.optBoolean("exist"));
        listener.onSuccess(checkPhoneInfo);
    }
}
