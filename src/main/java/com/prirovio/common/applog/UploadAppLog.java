/*
 * Upload singleton (business type 8) that uses the base init as it is and sends events unchanged,
 * with no added fields and no buffering.
 */
package com.prirovio.common.applog;

import android.text.TextUtils;

import com.bytedance.applog.IAppLogInstance;
import com.prirovio.common.env.config.Config;
import com.prirovio.common.utils.TTVideoLog;

import org.json.JSONObject;

public class UploadAppLog extends BaseAppLogWrapper {
    private static final String TAG = "UploadAppLog";
    /**
     * Declared separately from the base class field; the base init reads the base class field, not
     * this one.
     */
    public IAppLogInstance mExternAppLogInstance;

    private UploadAppLog() {
        mBizType = 8;
    }

    public static final class InstanceHolder {
        static final UploadAppLog sInstance = new UploadAppLog();

        private InstanceHolder() {
        }
    }


    public static UploadAppLog getInstance() {
        return InstanceHolder.sInstance;
    }

    @Override
    public void init(Config config, boolean isSecurityDeviceId) {
        super.init(config, isSecurityDeviceId);
    }
    /**
     * Does nothing, so device-id notifications from the shared observer have no effect here.
     */
    @Override
    public void updateDeviceID(String appId, String deviceID) {
        //UploadAppLog don't deviceId
    }
    /**
     * An empty app id falls back to mDefaultAppId, and false is returned only when both are empty.
     * With no registered instance the event is dropped and true is still returned.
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
            instance.onEventV3(eventName, log);
            return true;
        } else {
            TTVideoLog.debug(TAG, "upload but instance is null.");
            return true;
        }
    }


}
