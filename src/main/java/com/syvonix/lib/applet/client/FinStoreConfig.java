package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.utils.Md5Utils;

/**
 * One applet store: its SDK key and secret, API and APM servers, API path prefix, key
 * fingerprint, the crypt type ("MD5" or "SM") and whether the server's data is encrypted.
 * Files of a store live under a folder named by the MD5 of its API server (storeName).
 */
public class FinStoreConfig {

    /** The folder name of applets started from local packages (the MD5 of "localApplets"). */
    public static final String LOCAL_FIN_STORE_NAME_MD5 = Md5Utils.md5("localApplets");

    private String sdkKey;
    private String sdkSecret;
    private String apiServer;
    private String apmServer;
    private String apiPrefix;
    private String fingerprint;
    private String cryptType;
    private boolean encryptServerData;
    private boolean externalVerify;
    private boolean encryptUserId;
    private boolean isOffline;

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String apmServer,
                          String apiPrefix, String fingerprint, String cryptType) {
        this(sdkKey, sdkSecret, apiServer, apmServer, apiPrefix, fingerprint, cryptType, false);
    }

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String apmServer,
                          String apiPrefix, String fingerprint, String cryptType,
                          boolean encryptServerData) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.apiServer = apiServer;
        this.apmServer = apmServer;
        this.apiPrefix = apiPrefix;
        this.fingerprint = fingerprint;
        this.cryptType = cryptType;
        this.encryptServerData = encryptServerData;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getApmServer() {
        return apmServer;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getCryptType() {
        return cryptType;
    }

    public boolean getEncryptServerData() {
        return encryptServerData;
    }

    public boolean getExternalVerify() {
        return externalVerify;
    }

    public void setExternalVerify(boolean externalVerify) {
        this.externalVerify = externalVerify;
    }

    public boolean getEncryptUserId() {
        return encryptUserId;
    }

    public void setEncryptUserId(boolean encryptUserId) {
        this.encryptUserId = encryptUserId;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /** The store's folder name: the MD5 of its API server. */
    public String getStoreName() {
        return Md5Utils.md5(apiServer == null ? "" : apiServer);
    }
}
