/*
 * Builds a JSON record of one license request and sends it to a VOD analytics channel, a live
 * monitoring channel, or both, chosen from the comma-separated module list. upload assembles the
 * record, makes a separate copy tagged with an event key for the live channel, then asks
 * shouldUploadVod and shouldUploadLive which channels apply. Both channels reach their logging
 * classes through reflection. Every JSON or reflection failure is logged through L.e and
 * swallowed, so callers never see an exception.
 */
package com.prirovio.ttlicense2.loader;

import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.ttlicense2.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

final class LicenseRequestLogger {
    private static final String EVENT_NAME = "license_request";
    private static final String LIVE_MONITOR_EVENT = "live_client_monitor_log";
    private static final String EVENT_KEY = "event_key";
    private static final String LIVE_PULL_MODULE = "live_pull";
    private static final String LIVE_PUSH_MODULE = "live_push";
    private static final String VOD_PLAY_MODULE = "vod_play";
    private static final String VOD_UPLOAD_MODULE = "vod_upload";
    private static final String MODULE_NAME = "ModuleName";

    private LicenseRequestLogger() {
    }

    /**
     * A null url or tid is written as an empty string and a null err is left out. ModuleName
     * appears only for a non-empty module, so the receiver sees a fixed set of keys plus two
     * optional ones.
     */
    public static void upload(long startTime, long endTime, int httpState, String err,
                               String url, int retryCount, String tid, String module) {
        JSONObject resultJSON = new JSONObject();
        JSONObject liveResultJSON;
        try {
            resultJSON.put("l_st_time", startTime);
            resultJSON.put("l_et_time", endTime);
            resultJSON.put("l_err_code", httpState);
            if (err != null) {
                resultJSON.put("l_err_msg", err);
            }
            resultJSON.put("l_rq_url", url == null ? "" : url);
            resultJSON.put("l_retry_count", retryCount);
            resultJSON.put("l_id", tid == null ? "" : tid);
            if (!(module == null || module.isEmpty())) {
                resultJSON.put(MODULE_NAME, module);
            }
            // Round-tripping through toString yields a separate object, so adding event_key below
            // changes only the live record and not the one sent to the VOD channel.
            liveResultJSON = new JSONObject(resultJSON.toString());
            liveResultJSON.put(EVENT_KEY, EVENT_NAME);
        } catch (JSONException e) {
            L.e(LicenseRequestLogger.class, "buildParams", e, new Object[0]);
            // A build failure returns before either channel is called, so no partial record is
            // ever sent.
            return;
        }
        // The two checks are independent, and a null or empty module passes both, so such a record
        // goes to both channels.
        if (shouldUploadVod(module)) {
            uploadVodRequestLog(resultJSON);
        }
        if (shouldUploadLive(module)) {
            uploadLiveRequestLog(liveResultJSON);
        }
        L.i(LicenseRequestLogger.class, "upload", resultJSON);
    }

    public static boolean shouldUploadLive(String module) {
        return module == null || module.isEmpty()
                || LicenseRequestModules.contains(module, LIVE_PULL_MODULE)
                || LicenseRequestModules.contains(module, LIVE_PUSH_MODULE);
    }

    /**
     * Example: "live_pull" gives false, while "live_pull,vod_play" and "other" give true. Only a
     * list that names a live module and no VOD module is kept from the VOD channel.
     */
    public static boolean shouldUploadVod(String module) {
        if (module == null || module.isEmpty()) {
            return true;
        }
        if (LicenseRequestModules.contains(module, VOD_PLAY_MODULE)
                || LicenseRequestModules.contains(module, VOD_UPLOAD_MODULE)) {
            return true;
        }
        return !LicenseRequestModules.contains(module, LIVE_PULL_MODULE)
                && !LicenseRequestModules.contains(module, LIVE_PUSH_MODULE);
    }

    private static void uploadVodRequestLog(JSONObject jsonObject) {
        try {
            Class appLogClass = AppLogWrapper.class;
            Class[] paramTypes = {String.class, JSONObject.class};
            // getMethod finds only public methods, and invoking with a null target works only
            // because upload is static.
            Method servicesDispatchEvent = appLogClass.getMethod("upload", paramTypes);
            servicesDispatchEvent.setAccessible(true);
            servicesDispatchEvent.invoke(null, EVENT_NAME, jsonObject);
        } catch (NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | SecurityException | IllegalArgumentException e) {
            L.e(LicenseRequestLogger.class, "uploadVodRequestLog", e, new Object[0]);
        }
    }

    private static void uploadLiveRequestLog(JSONObject jsonObject) {
        try {
            // Because the class is loaded by name, a runtime without it only logs
            // ClassNotFoundException here.
            Class liveAppLogClass = Class.forName("com.prirovio.common.applog.LiveAppLog");
            Object LiveAppLogInstance = liveAppLogClass.getMethod("getInstance").invoke(null);
            Class[] paramTypes = {String.class, String.class, JSONObject.class};
            Method upload = liveAppLogClass.getMethod("upload", paramTypes);
            upload.setAccessible(true);
            upload.invoke(LiveAppLogInstance, "", LIVE_MONITOR_EVENT, jsonObject);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | SecurityException | IllegalArgumentException e) {
            L.e(LicenseRequestLogger.class, "uploadLiveRequestLog", e, new Object[0]);
        }
    }
}
