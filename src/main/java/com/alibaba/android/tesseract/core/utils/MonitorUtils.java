/*
 * Sends click, exposure and custom monitoring events to the shared monitor service, turning JSON
 * arguments into string maps first. The failure helpers put error keys into a map and report it as
 * a "Page_Load_Failure" custom event. Every sending path looks the service up and does nothing
 * when it is not registered.
 */
package com.alibaba.android.tesseract.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MonitorUtils {

    public static void commit(String eventName, Map<String, String> params) {
    }


    /**
     * Always returns a new map. A null object gives an empty map, null values become "", and other
     * values use String.valueOf, so {"a":1,"b":null} becomes {"a":"1","b":""}.
     */
    public static HashMap<String, String> jsonToMap(JSONObject jsonObject) {
        HashMap<String, String> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }
        Set<Entry<String, Object>> jsonMap = jsonObject.entrySet();
        for (Entry<String, Object> entry : jsonMap) {
            String value = "";
            Object temp = entry.getValue();
            if (temp != null) {
                value = String.valueOf(temp);
            }
            map.put(entry.getKey(), value);
        }
        return map;
    }

    public static void traceClickEvent(String page, String name, JSONObject args) {
        IZWMonitor mZwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (mZwMonitor == null) {
            return;
        }
        HashMap<String, String> propertys = MonitorUtils.jsonToMap(args);
        mZwMonitor.getUserOperationApi().click(page, name, propertys);
    }

    public static void traceCustomEvent(String page, String eventName, Map<String, String> map) {
        IZWMonitor mZwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (mZwMonitor == null) {
            return;
        }
        mZwMonitor.traceCustomEvent(page, eventName, map);
    }

    /**
     * The error code is always set. A null event adds an error message, and any failure while
     * reading the event's fields is caught and logged, so the failure event is still sent.
     */
    public static void traceEventNotFound(String page, TesseractEvent event) {
        HashMap<String, String> map = new HashMap<>();
        if (event == null) {
            map.put("ErrorMsg", "event null");
        }
        map.put("ErrorCode", "EVENT_NOT_FOUND");
        try {
            map.put("eventId", event.getEventType());
            map.put("params", event.getEventParams());
        } catch (Throwable throwable) {
            // 捕获异常 防止二次crash
            LogUtils.e("MonitorUtils", "logErrorUltronEvent", throwable.getMessage());
        }
        traceCustomEvent(page, "Page_Load_Failure", map);
    }

    public static void traceExposureEvent(String page, String name, JSONObject args) {
        IZWMonitor mZwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (mZwMonitor == null) {
            return;
        }
        HashMap<String, String> map = MonitorUtils.jsonToMap(args);
        mZwMonitor.getUserOperationApi().exposure(page, name, map);
    }

    /**
     * The caller's map is written into directly, so its ErrorCode and ErrorMsg keys are
     * overwritten; a null map is replaced by a new one.
     */
    public static void tracePageLoadFail(String page, @NonNull String errorCode, String errorMsg, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("ErrorCode", errorCode);
        // A null or empty message is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(errorMsg)) {
            map.put("ErrorMsg", errorMsg);
        }
        traceCustomEvent(page, "Page_Load_Failure", map);
    }
}
