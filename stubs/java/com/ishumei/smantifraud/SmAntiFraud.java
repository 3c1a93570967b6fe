/*
 * Stands in for Shumei's anti-fraud device-fingerprint SDK (com.ishumei.smantifraud, which no Maven
 * registry serves). The real SDK sends a device fingerprint to Shumei's servers and answers the
 * device id (box id) they assign. No such server is reachable from here, so create() reports the
 * failure to the registered callback at once, as the SDK does when its server can't be reached.
 */
package com.ishumei.smantifraud;

import android.content.Context;

public final class SmAntiFraud {

    /** The SDK's code for a failed device-id request (network). */
    public static final int ERROR_NETWORK = -1;

    private static volatile IServerSmidCallback sCallback;

    private SmAntiFraud() {
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        sCallback = callback;
    }

    public static void create(Context context, SmOption option) {
        IServerSmidCallback callback = sCallback;
        if (callback != null) {
            callback.onError(ERROR_NETWORK);
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String boxId);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
