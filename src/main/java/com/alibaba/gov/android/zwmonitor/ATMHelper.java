/*
 * Wraps the ATM analytics SDK behind a lazily created singleton that must be set up through
 * initATM before anything is reported. initATM reads the "atmConfig" entry from AppConfig and sets
 * isInitSuccess only after all three required settings are present. Every reporting method checks
 * that flag first and silently returns while it is false, so calls made before init, or after a
 * failed init, are dropped rather than queued.
 */
package com.alibaba.gov.android.zwmonitor;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.aliyun.atm.analytics.ATMAnalytics;
import com.aliyun.atm.analytics.ATMEvent;
import com.aliyun.atm.analytics.ATMPageTracker;

import java.util.HashMap;
import java.util.Map;

public class ATMHelper {

    private static final String TAG = "ATMHelper";

    private static ATMHelper instance;

    /**
     * Gate for every reporting method; stays false if initATM returned early or was never called.
     */
    private boolean isInitSuccess = false;

    private ATMHelper() {

    }

    /**
     * 构建事件对象
     *
     * @param eventId   事件id
     * @param eventName 事件名
     * @param pageName  页面名
     * @param properties 属性
     * @return 事件对象
     */
    private ATMEvent buildEvent(int eventId, String eventName, String pageName, Map<String, String> properties) {
        // Substitutes an empty map so the event is always built with a non-null property map.
        if (properties == null) {
            properties = new HashMap<>();
        }
        return new ATMEvent(eventId, eventName, pageName, properties);
    }

    public static ATMHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ATMHelper.class) {
                if (instance == null) {
                    instance = new ATMHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void initATM() {
        Application application = ApplicationAgent.getApplication();
        Object configObject = AppConfig.getConfig("atmConfig");
        // instanceof is also false for null, so a missing config and a config of another type both
        // end here.
        if (!(configObject instanceof JSONObject)) {
            Log.e(TAG, "atmConfig is null or atmConfig type is wrong");
            return ;
        }
        JSONObject atmConfig = (JSONObject) configObject;
        String serverHost = atmConfig.getString("atm_server_host");
        String appKey = atmConfig.getString("atm_appkey");
        String channel = atmConfig.getString("atm_channel");
        // All three values must be non-empty; for example a config with a host and app key but no
        // channel logs the values and returns, leaving isInitSuccess false.
        if (TextUtils.isEmpty(serverHost) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(channel)) {
            Log.e(TAG, "params error, serverHost = " + serverHost + ",appKey = " + appKey + ",channel = " + channel);
            return;
        }
        ATMAnalytics.d(application, serverHost);
        ATMAnalytics.c(application, appKey, "", PackageInfoUtil.getVersionName(), channel);
        ATMAnalytics.b().d("userAgent", "android");     //设置自定义属性
        ATMAnalytics.e(true);
        // Set only after the SDK calls above return without throwing.
        isInitSuccess = true;
    }


    public void pageAppear(String pageName) {
        if (!isInitSuccess) {
            return;
        }
        ATMPageTracker.a().b(pageName);
    }

    public void pageDisAppear(String pageName) {
        if (!isInitSuccess) {
            return;
        }
        ATMPageTracker.a().c(pageName);
    }

    public void removeGlobalProperty(String property) {
        if (!TextUtils.isEmpty(property) && isInitSuccess) {
            ATMAnalytics.b().b(property);
        }
    }

    public void sendEvent(ATMEvent event) {
        if (!isInitSuccess) {
            return;
        }
        ATMAnalytics.b().c(event);
    }

    public void sendToATM(Map<String, String> dataMap, String eventName, String pageName) {
        if (!isInitSuccess) {
            return;
        }
        // Builds the event field by field instead of through buildEvent, so a null dataMap is
        // passed on as is rather than replaced; the event id 65505 is the same one
        // traceCustomEvent uses.
        ATMEvent atmEvent = new ATMEvent();
        atmEvent.b(dataMap);
        atmEvent.c(eventName);
        atmEvent.d(65505);
        atmEvent.e(pageName);
        ATMAnalytics.b().c(atmEvent);
    }

    public void setGlobalProperty(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && isInitSuccess) {
            ATMAnalytics.b().d(key, value);
        }
    }

    public void traceCustomEvent(String eventName, String pageName, Map<String, String> properties) {
        // Unlike sendToATM, empty event or page names are rejected here.
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(pageName) && isInitSuccess) {
            ATMEvent event = buildEvent(65505, eventName, pageName, properties);
            ATMAnalytics.b().c(event);
        }
    }

    public void updatePageName(String pageName) {
        if (!TextUtils.isEmpty(pageName) && isInitSuccess) {
            ATMPageTracker.a().f(pageName, pageName);
        }
    }

    /**
     * Both values must be non-empty; the parameter order is nick first, then id.
     */
    public void updateUserAccount(String userNick, String userId) {
        if (!TextUtils.isEmpty(userNick) && !TextUtils.isEmpty(userId) && isInitSuccess) {
            ATMAnalytics.f(userNick, userId);
        }
    }

}
