/*
 * Holds the analytics configuration and starts the statistics SDK from it. initSdk sets the SDK's
 * GsConfig (debug flag, install channel, optional session timeout) and calls GsManager init only
 * when the config is non-null and enabled. It then stores the config in a static field either way,
 * so getCurrentConfig can return a disabled or null config afterwards. The nested GSConfig is a
 * plain mutable holder whose defaults are enabled, not debug, and a zero timeout.
 */
package cn.torvavel.news.analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;

/**
 * 数据统计信息，环境管理
 *
 */
public class AnalyticsManager {

    @Nullable
    public static GSConfig currentConfig;

    @Nullable
    public static GSConfig getCurrentConfig() {
        return currentConfig;
    }

    public static void initSdk(Context context, String channel, GSConfig config) {
        if (config != null && GSConfig.isConfigEnabled(config)) {
            GsConfig.setDebugEnable(GSConfig.isConfigDebug(config));
            GsConfig.setInstallChannel(channel);
            // A zero timeout, the default, skips this call so the SDK keeps its own session
            // timeout; any non-zero value, negative included, is passed through.
            if (config.getSessionTimeoutMillis() != 0) {
                com.getui.gs.ias.core.GsConfig.setSessionTimoutMillis(config.getSessionTimeoutMillis());
            }
            GsManager.getInstance().init(context);
        }
        // Runs after the enabled check, so a disabled or null config still replaces the stored
        // one.
        currentConfig = config;
    }

    /**
     * 个推基础sdk 配置
     *
     */
    public static class GSConfig {
        public boolean debugEnabled = false;
        public boolean enabled = true;

        public String appKey;
        public String appSecret;
        public long sessionTimeoutMillis = 0;

        public static boolean isConfigEnabled(GSConfig configEnabled) {
            return configEnabled.enabled;
        }

        public static boolean isConfigDebug(GSConfig gsConfig) {
            return gsConfig.debugEnabled;
        }

        public String getAppKey() {
            return this.appKey;
        }

        public String getAppSecret() {
            return this.appSecret;
        }

        public long getSessionTimeoutMillis() {
            return this.sessionTimeoutMillis;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isDebugEnabled() {
            return this.debugEnabled;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setSessionTimeoutMillis(long sessionTimeoutMillis) {
            this.sessionTimeoutMillis = sessionTimeoutMillis;
        }
    }
}
