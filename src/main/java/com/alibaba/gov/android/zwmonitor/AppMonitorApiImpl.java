/*
 * Forwards app-monitor counts, failures, successes and time costs to native methods, passing along
 * the handle stored in nativePtr. Each public commit first checks that the handle is non-zero. If
 * it is zero, the call is logged and dropped; otherwise the arguments go unchanged to the matching
 * native method.
 */
package com.alibaba.gov.android.zwmonitor;

import android.util.Log;

import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;

import java.util.HashMap;

public class AppMonitorApiImpl implements IAppMonitorApi {

    private static final String TAG = "AppMonitorApiImpl";

    /**
     * No Java code in this class assigns it; while it is 0, every commit is logged and dropped.
     */
    private long nativePtr = 0;

    /**
     * Shared guard for the four commits; it logs an error and returns false when the handle is 0.
     */
    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            Log.e(TAG, "nativePtr == 0, return");
            return false;
        }
        return true;
    }

    private native void native_commitCount(long nativePtr, String groupType,
                                           String countName, int count, HashMap<String, String> customPropertyMap);
    private native void native_commitFail(long nativePtr, String groupType,
                                          String failName, String errorCode, String errorMsg, HashMap<String, String> customPropertyMap);
    private native void native_commitSuccess(long nativePtr, String groupType, String successName, HashMap<String, String> customPropertyMap);
    private native void native_commitTimeCost(long nativePtr, String groupType, String timeCostName,
                                              long timeCost, HashMap<String, String> customPropertyMap);

    @Override
    public void commitCount(String groupType, String countName, int count, HashMap<String, String> customPropertyMap) {
        // Example: commitCount("net", "retry", 3, null) with nativePtr 0 logs one error and
        // returns without reaching native code.
        if (!checkNativePtr()) {
            return;
        }
        native_commitCount(nativePtr, groupType, countName, count, customPropertyMap);
    }

    @Override
    public void commitFail(String groupType, String failName, String errorCode, String errorMsg, HashMap<String, String> customPropertyMap) {
        if (!checkNativePtr()) {
            return;
        }
        native_commitFail(nativePtr, groupType, failName, errorCode, errorMsg, customPropertyMap);
    }

    @Override
    public void commitSuccess(String groupType, String successName, HashMap<String, String> customPropertyMap) {
        if (!checkNativePtr()) {
            return;
        }
        native_commitSuccess(nativePtr, groupType, successName, customPropertyMap);
    }

    @Override
    public void commitTimeCost(String groupType, String timeCostName, long timeCost, HashMap<String, String> customPropertyMap) {
        if (!checkNativePtr()) {
            return;
        }
        // timeCost is passed through as a long without any conversion.
        native_commitTimeCost(nativePtr, groupType, timeCostName, timeCost, customPropertyMap);
    }

}
