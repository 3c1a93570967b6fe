/*
 * Turns the data object of a successful response into an AuthInfo and hands it to the listener
 * given at construction.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.listener.ZbAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthProcessor implements JsonProcessor {
    public ZbAuthListener listener;

    public AuthProcessor(@NonNull ZbAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {

        JSONObject jsonObject = dataObj.optJSONObject("authorization_code");

        AuthInfo authInfo = new AuthInfo();
        // A missing or non-object "authorization_code" still reaches onSuccess, with an AuthInfo
        // whose fields are unset rather than a failure; an absent client_id becomes 0.
        if (jsonObject != null) {
            authInfo.setGrant_type(jsonObject.optString("grant_type"));
            authInfo.setCode(jsonObject.optString("code"));
            authInfo.setRedirect_uri(jsonObject.optString("redirect_uri"));
            authInfo.setClient_id(jsonObject.optInt("client_id"));
        }

        listener.onSuccess(authInfo);
    }
}
