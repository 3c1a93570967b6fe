/*
 * Stands in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves. Speech
 * synthesis is a cloud service that is not reachable from this machine: a synthesizer exists, but speaking
 * ends at once with ErrorCode.ERROR_ENGINE_NOT_SUPPORTED through SynthesizerListener.onCompleted.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        for (String kv : params == null ? new String[0] : params.split(",")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).trim().equals(key)) return kv.substring(i + 1).trim();
        }
        return null;
    }

    public boolean destroy() {
        synchronized (SpeechUtility.class) {
            if (utility == this) utility = null;
        }
        return true;
    }
}
