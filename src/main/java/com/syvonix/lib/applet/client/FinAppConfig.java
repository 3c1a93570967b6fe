package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * How the host app sets up the applet SDK: the stores (SDK key, secret, servers), the user, the
 * word used for "applet" in texts, and the handlers the host supplies. Built with {@link Builder}.
 */
public class FinAppConfig {

    private String sdkKey;
    private String sdkSecret;
    private String apiUrl;
    private String apmUrl;
    private String apiPrefix;
    private String sdkFingerprint;
    private String encryptionType;
    private boolean encryptServerData;
    private List<FinStoreConfig> finStoreConfigs;
    private String userId;
    private String productIdentification;
    private String appletText;
    private boolean debugMode;
    private String finkey;
    private IInitConfigVerifyHandler initConfigVerifyHandler;
    private String scopeSettingHandlerClass;
    private String userProfileHandlerClass;
    private java.util.Map<String, String> customPlatformHeader;

    private FinAppConfig() {
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApmUrl() {
        return apmUrl;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public String getSdkFingerprint() {
        return sdkFingerprint;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    /**
     * The configured stores; without an explicit list, the one store made of the SDK key, secret
     * and servers given to the builder.
     */
    public List<FinStoreConfig> getFinStoreConfigs() {
        if (finStoreConfigs != null && !finStoreConfigs.isEmpty()) {
            return finStoreConfigs;
        }
        List<FinStoreConfig> configs = new ArrayList<>();
        if (apiUrl != null && !apiUrl.isEmpty()) {
            configs.add(new FinStoreConfig(sdkKey, sdkSecret, apiUrl, apmUrl == null ? apiUrl : apmUrl,
                    apiPrefix, sdkFingerprint, encryptionType, encryptServerData));
        }
        return configs;
    }

    public String getUserId() {
        return userId;
    }

    /** The user changes at log-in and log-out, after the SDK was set up. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductIdentification() {
        return productIdentification;
    }

    /** The word that replaces "applet" in the SDK's texts (null = the default word). */
    public String getAppletText() {
        return appletText;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** The SDK key given for the whole SDK, checked at init and at each start. */
    public String getFinkey() {
        return finkey != null ? finkey : sdkKey;
    }

    public IInitConfigVerifyHandler getInitConfigVerifyHandler() {
        return initConfigVerifyHandler;
    }

    public String getScopeSettingHandlerClass() {
        return scopeSettingHandlerClass;
    }

    public String getUserProfileHandlerClass() {
        return userProfileHandlerClass;
    }

    /** Extra headers the host adds to every request to the applet store. */
    public java.util.Map<String, String> getCustomPlatformHeader() {
        return customPlatformHeader;
    }

    /**
     * Collects the settings; build() makes the immutable config.
     */
    public static class Builder {
        private final FinAppConfig config = new FinAppConfig();

        public Builder setSdkKey(String sdkKey) {
            config.sdkKey = sdkKey;
            return this;
        }

        public Builder setSdkSecret(String sdkSecret) {
            config.sdkSecret = sdkSecret;
            return this;
        }

        public Builder setApiUrl(String apiUrl) {
            config.apiUrl = apiUrl;
            return this;
        }

        public Builder setApmUrl(String apmUrl) {
            config.apmUrl = apmUrl;
            return this;
        }

        public Builder setApiPrefix(String apiPrefix) {
            config.apiPrefix = apiPrefix;
            return this;
        }

        public Builder setSdkFingerprint(String sdkFingerprint) {
            config.sdkFingerprint = sdkFingerprint;
            return this;
        }

        public Builder setEncryptionType(String encryptionType) {
            config.encryptionType = encryptionType;
            return this;
        }

        public Builder setEncryptServerData(boolean encryptServerData) {
            config.encryptServerData = encryptServerData;
            return this;
        }

        public Builder setFinStoreConfigs(List<FinStoreConfig> finStoreConfigs) {
            config.finStoreConfigs = finStoreConfigs;
            return this;
        }

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setProductIdentification(String productIdentification) {
            config.productIdentification = productIdentification;
            return this;
        }

        public Builder setAppletText(String appletText) {
            config.appletText = appletText;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder setFinkey(String finkey) {
            config.finkey = finkey;
            return this;
        }

        public Builder setInitConfigVerifyHandler(IInitConfigVerifyHandler handler) {
            config.initConfigVerifyHandler = handler;
            return this;
        }

        public Builder setScopeSettingHandlerClass(String className) {
            config.scopeSettingHandlerClass = className;
            return this;
        }

        public Builder setUserProfileHandlerClass(String className) {
            config.userProfileHandlerClass = className;
            return this;
        }

        public Builder setCustomPlatformHeader(java.util.Map<String, String> headers) {
            config.customPlatformHeader = headers;
            return this;
        }

        public FinAppConfig build() {
            return config;
        }
    }
}
