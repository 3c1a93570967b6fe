/*
 * Reports user operations to native methods through the handle in nativePtr: app entry, page in
 * and out, clicks, exposures, scroll start and end, and page-name changes. Each public method
 * checks the handle first and drops the call with an error log when it is 0. Unlike MonitorImpl,
 * nothing is queued for later. pageIn also passes the page name to updatePageName, which updates
 * ATMHelper's page tracker before the native side.
 */
package com.alibaba.gov.android.zwmonitor;

import android.util.Log;

import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;

import java.util.HashMap;

public class UserOperationApiImpl implements IUserOperationApi {

    private static final String TAG = "UserOperationApiImpl";

    /**
     * No Java code in this class assigns it, so while it is 0 every operation is logged and
     * discarded.
     */
    private long nativePtr = 0;

    private ATMHelper atmHelper;

    /**
     * Shares the process-wide ATMHelper singleton with MonitorImpl.
     */
    public UserOperationApiImpl() {
        atmHelper = ATMHelper.getInstance();
    }

    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            Log.e(TAG, "nativePtr == 0, return");
            return false;
        }
        return true;
    }

    private native void native_appIn(long nativePtr, HashMap<String, String> pageParams);
    private native void native_pageIn(long nativePtr, String pageName, HashMap<String, String> pageParams);
    private native void native_pageOut(long nativePtr, String pageName, HashMap<String, String> pageParams);
    private native void native_click(long nativePtr, String pageName, String elementName, HashMap<String, String> elementParams);
    private native void native_updatePageName(long nativePtr, String pageName);
    private native void native_exposure(long nativePtr, String pageName, String elementName, HashMap<String, String> elementParams);
    private native void native_scrollStart(long nativePtr, String pageName, String elementName,
                                           long startOffsetX, long startOffsetY, HashMap<String, String> elementParams);
    private native void native_scrollEnd(long nativePtr, String pageName, String elementName,
                                         long endOffsetX, long endOffsetY, HashMap<String, String> elementParams);

    @Override
    public void appIn(HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        native_appIn(nativePtr, param);
    }

    @Override
    public void click(String pageName, String elementName, HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        native_click(nativePtr, pageName, elementName, param);
    }

    @Override
    public void exposure(String pageName, String elementName, HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        native_exposure(nativePtr, pageName, elementName, param);
    }

    @Override
    public void pageIn(String pageName, HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        native_pageIn(nativePtr, pageName, param);
        // Runs after native_pageIn, so entering page "home" first reports the page-in and then
        // sets "home" as the current name in both ATM and native code.
        updatePageName(pageName);
    }

    @Override
    public void pageOut(String pageName, HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        native_pageOut(nativePtr, pageName, param);
    }

    @Override
    public void scrollEnd(String pageName, String elementName, long endOffsetX, long endOffsetY, HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        // Offsets pass through unchanged; this class keeps no state linking a scroll end to its
        // start.
        native_scrollEnd(nativePtr, pageName, elementName, endOffsetX, endOffsetY, param);
    }

    @Override
    public void scrollStart(String pageName, String elementName, long startOffsetX, long startOffsetY, HashMap<String, String> param) {
        if (!checkNativePtr()) {
            return;
        }
        native_scrollStart(nativePtr, pageName, elementName, startOffsetX, startOffsetY, param);
    }

    @Override
    public void updatePageName(String pageName) {
        if (!checkNativePtr()) {
            return;
        }
        // ATMHelper skips empty names and anything before its own init succeeds, but the native
        // call below still runs in those cases.
        atmHelper.updatePageName(pageName);
        native_updatePageName(nativePtr, pageName);
    }

}
