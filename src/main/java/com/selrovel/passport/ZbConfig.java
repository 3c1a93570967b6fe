/*
 * Holds the passport settings and the persisted session values. The constructor reads the client
 * id from the app manifest's meta-data and opens the shared preferences. Builder.apply later
 * overwrites chosen fields and rebuilds the user agent from them. Token, user id and session are
 * not kept in fields; each access reads or writes them through the preferences under ZbConstants
 * keys.
 */
package com.selrovel.passport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selrovel.passport.constant.ZbConstants;
import com.selrovel.passport.util.Logger;
import com.selrovel.passport.util.SharedPreferencesUtil;

public final class ZbConfig {

    public int clientId;
    public String appKey;
    public String appSecret;
    public boolean debug;
    public String userAgent;
    public String channel;
    public String sourceCode;
    public SharedPreferencesUtil preferences;

    /**
     * A null context returns at once and leaves preferences null, so every stored-value accessor
     * then fails. A failed package lookup only logs, and preferences are still opened. Missing
     * ZBP_CLIENT_ID meta-data yields 0 through Bundle.getInt.
     */
    public ZbConfig(Context context) {
        if (context == null) return;
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e.getMessage());
        }
        preferences = SharedPreferencesUtil.getInstance(context.getApplicationContext());
        if (ai != null) {
            if (null != ai.metaData) {
                clientId = ai.metaData.getInt("ZBP_CLIENT_ID");
            }
        }
    }

    public String getStoredToken() {
        return preferences.getString(ZbConstants.KEY_TOKEN);
    }

    public void setStoredToken(String token) {
        preferences.putString(ZbConstants.KEY_TOKEN, token);
    }

    public String getStoredUserId() {
        return preferences.getString(ZbConstants.KEY_USER_ID);
    }

    public void setStoredUserId(String userId) {
        preferences.putString(ZbConstants.KEY_USER_ID, userId);
    }

    public String getStoredSession() {
        return preferences.getString(ZbConstants.KEY_SESSION);
    }

    public void setStoredSession(String session) {
        preferences.putString(ZbConstants.KEY_SESSION, session);
    }

    public SharedPreferencesUtil getPreferences() {
        return preferences;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public static class Builder {
        /**
         * -1 marks the client id as unset, so apply keeps the manifest value; any other value, 0
         * included, replaces it.
         */
        public int clientId = -1;
        public boolean debug;
        public String appKey;
        public String appSecret;
        public String channel;
        public String token;

        /**
         * debug, appKey, appSecret, channel and the token are always copied. A builder field left
         * unset therefore overwrites the config with false or null, and the token reaches the
         * preferences even when setToken was never called.
         */
        public void apply(ZbConfig config) {
            if (clientId != -1) {
                config.setClientId(clientId);
            }
            config.setDebug(debug);
            config.setAppKey(appKey);
            config.setAppSecret(appSecret);
            // Must run after the client id, key and secret are set, because buildUserAgent embeds
            // them. Changing any of them afterwards leaves userAgent stale until it is rebuilt.
            config.buildUserAgent();
            // 缓存 token
            config.setStoredToken(token);
            config.setChannel(channel);
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setClientId(int clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }


    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getClientId() {
        return clientId;
    }

    /**
     * Joins seven "; "-separated fields in fixed order, with release and model taken from
     * android.os.Build. For clientId 12, appKey "k" and appSecret "s", the result is "ANDROID;
     * <release>; 12; k; 1.0; s; <model>". A null key or secret appears as the text null.
     */
    public void buildUserAgent() {
        userAgent = "ANDROID; " + android.os.Build.VERSION.RELEASE + "; "
                + clientId + "; " + appKey + "; " + "1.0" +
                "; " + appSecret + "; " + android.os.Build.MODEL;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Handed out by the server at /web/init; signs requests and keys the password encryption.
     */
    public String signatureKey;
    /**
     * Graphic captcha the server chose at /web/init: "blockPuzzle", "clickWord", or none.
     */
    public String captchaType;

    public String getSignatureKey() {
        return signatureKey;
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }
}
