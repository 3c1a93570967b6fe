/*
 * Reads signature_key and captcha_type from the init reply into a ClientInfo and passes it to the
 * listener.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.ClientInfo;
import com.selrovel.passport.listener.ZbInitListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InitProcessor implements JsonProcessor {
    public ZbInitListener listener;

    public InitProcessor(@NonNull ZbInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {
        ClientInfo info = new ClientInfo();
        // With null as the fallback, a missing field stays null instead of becoming optString's
        // usual empty string.
        info.setSignature_key(dataObj.optString("signature_key", null));
        info.setCaptcha_type(dataObj.optString("captcha_type", null));
        listener.onSuccess(info);
    }
}
