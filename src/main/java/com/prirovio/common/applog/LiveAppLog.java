/*
 * Live singleton of the wrapper (business type 4) that decorates each event before sending it. Its
 * init also attaches the shared observer to a reused AppLogManager instance and flushes buffered
 * events, neither of which the base init does. Upload resolves the app id, then adds the custom
 * data, the registered app ids, the main device id and the second-app fields. The event is sent
 * under a prefixed name, or buffered when no instance is registered for the app id.
 */
package com.prirovio.common.applog;

import android.text.TextUtils;

import com.bytedance.applog.AppLogManager;
import com.bytedance.applog.IAppLogInstance;
import com.prirovio.common.env.Env;
import com.prirovio.common.env.config.Config;
import com.prirovio.common.utils.TTVideoLog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAppLog extends BaseAppLogWrapper {
    private static final String TAG = "LiveAppLog";
    /**
     * Prefixed to each event name that upload sends; for example, play becomes second_app_play.
     */
    private static final String SECOND_APP_PREFIX = "second_app_";
    private static final String SECOND_APP_SPECIAL_KEY = "params_for_special";
    private static final String SECOND_APP_NAME_KEY = "second_appname";
    private static final String SECOND_APP_ID_KEY = "second_appid";
    private static final String SECOND_APP_PRODUCT_TYPE_KEY = "product_type";
    private static final String SECOND_APP_VALUE = "second_app";
    private static final String BYTE_PLUS_LIVE_APPID = "500808";
    //live所有埋点会增加一个字段，应用层可自主定义
    private static Object mCustomLogLock = new Object();
    private static final String TTSDK_TOB_CUSTOM = "ttsdk_tob_custom";
    /**
     * Application-supplied JSON added to every live event; setAppLogCustomData replaces it as a
     * whole, and it is read under mCustomLogLock.
     */
    private static JSONObject mCustomLogJsonObject = new JSONObject();

    /**
     * Private, so the holder's instance, created on the first getInstance call, is the only one.
     */
    private LiveAppLog() {
        mBizType = 4;
    }

    public static final class InstanceHolder {
        static final LiveAppLog sInstance = new LiveAppLog();

        private InstanceHolder() {
        }
    }

    /**
     * Adds a string copy of the custom data (an empty object when it is unset or empty), the
     * bracketed list of registered app ids, and the device id of the first registered app id.
     * Copying under the lock stops setAppLogCustomData from swapping the data mid-read. upload
     * calls this only after finding an instance, so the app id array is never empty. The same
     * sdkParams object is changed and returned; JSON errors are printed and the params returned as
     * they stand.
     */
    private JSONObject addCustomLog(String appid, JSONObject sdkParams) {
        try {
            JSONObject tobJson;
            synchronized (mCustomLogLock) {
                tobJson = mCustomLogJsonObject != null && mCustomLogJsonObject.length() > 0
                        ? new JSONObject(mCustomLogJsonObject.toString()) : new JSONObject();
            }
            sdkParams.put(TTSDK_TOB_CUSTOM, tobJson.toString());
            sdkParams.put("ttsdk_appids", Arrays.toString(getAppIds()));
            sdkParams.put("ttsdk_main_did", getDid(getAppIds()[0]));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sdkParams;
    }

    public static LiveAppLog getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Always checks AppLogManager and never uses mExternAppLogInstance. A reused instance gets the
     * shared observer, and buffered events are flushed once the instance is registered.
     */
    @Override
    public void init(Config config, boolean isSecurityDeviceId) {
        final String appId = config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (getAppLogInstance(appId) != null) {
            updateDefaultAppId(appId, config);
            return;
        }
        IAppLogInstance instance = AppLogManager.getInstance(appId);
        if (null == instance) {
            instance = createAppLogInstance(config.getContext(), appId, config.getRegion(),
                    config.getChannel(), config.isAutoStart(), isSecurityDeviceId);
        } else {
            instance.addDataObserver(getMyDataObserver(appId));
        }
        addVersionInfo(appId, instance);
        cacheAppLogInstance(appId, instance);
        uploadCacheLog(appId);
    }

    /**
     * Stores the reference rather than a copy, so later changes the caller makes to customData
     * appear in events.
     */
    public void setAppLogCustomData(JSONObject customData) {
        synchronized (mCustomLogLock) {
            mCustomLogJsonObject = customData;
        }
    }

    /**
     * Refreshes Env's device id only for app ids registered here; the deviceID argument itself is
     * not used.
     */
    @Override
    public void updateDeviceID(String appId, String deviceID) {
        if (sAppLogInstanceMap.isEmpty()) {
            return;
        }
        if (sAppLogInstanceMap.containsKey(appId)) {
            Env.refreshDeviceId(appId);
        }
    }

    /**
     * An empty app id falls back to mDefaultAppId; when that is empty too, the event is dropped
     * and false is returned.
     */
    @Override
    public boolean upload(String appId, String eventName, JSONObject log) {
        if (TextUtils.isEmpty(appId)) {
            if (TextUtils.isEmpty(mDefaultAppId)) {
                TTVideoLog.debug(TAG, "upload，"
                        + " mDefaultAppId"
                        + " is empty.");
                return false;
            }
            appId = mDefaultAppId;
        }
        IAppLogInstance instance = getAppLogInstance(appId);
        if (instance != null) {
            // A null log becomes an empty object so the added fields have a place to go; otherwise
            // the caller's object is changed in place.
            log = log == null ? new JSONObject() : log;
            log = addCustomLog(appId, log);
            //下面是二方appid逻辑
            String secondAppId = "159973";
            try {
                // The second app id and name both carry the same value, and product_type holds the
                // event name without its prefix.
                log.put(SECOND_APP_SPECIAL_KEY, SECOND_APP_VALUE);
                log.put(SECOND_APP_ID_KEY, secondAppId);
                log.put(SECOND_APP_NAME_KEY, secondAppId);
                log.put(SECOND_APP_PRODUCT_TYPE_KEY, eventName);
            } catch (JSONException e) {
                e.printStackTrace();
                TTVideoLog.debug(TAG, e.toString());
            }
            instance.onEventV3(SECOND_APP_PREFIX + eventName, log);
            return true;
        } else {
            // Buffered until an instance for this app id is registered; returning false tells the
            // caller the event was not sent.
            addEventCache(appId, eventName, log);
            TTVideoLog.debug(TAG, "upload but instance is null.");
            return false;
        }
    }
}
