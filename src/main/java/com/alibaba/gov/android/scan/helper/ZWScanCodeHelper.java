/*
 * Logs each scanned string as a click event, then routes it to one process-wide listener. Empty or
 * non-http text goes straight to the listener. Text starting with http is checked against
 * ZWScanCode's block list. When the remote flag is "true", it is also checked against the allow
 * list. Refused links open UnsafeScanActivity instead of reaching the listener.
 */
package com.alibaba.gov.android.scan.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.scan.UnsafeScanActivity;
import com.alibaba.gov.android.scan.service.ZWScanCode;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class ZWScanCodeHelper {

    /**
     * Static and shared by all callers; while it is null, results that would go to it are dropped.
     */
    private static IScanCodeListener sScanCodeListener;

    public static void setScanCodeListener(IScanCodeListener scanCodeListener) {
        sScanCodeListener = scanCodeListener;
    }


    public static void notifyScanCodeResult(Context context, String scanResult) {
        HashMap<String, String> params = new HashMap<>();
        params.put("operate_type", "10");
        params.put("visiturl", scanResult);
        params.put("page_name", scanResult);
        IZWMonitor zwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null != zwMonitor) {
            zwMonitor.getUserOperationApi().click("Page_Scan", "scan_result_event", params);
        }
        // An empty or null result is still passed on, so the listener must handle it.
        if (TextUtils.isEmpty(scanResult)) {
            if (null != sScanCodeListener) {
                sScanCodeListener.onResult(scanResult);
            }
        } else if (scanResult.regionMatches(true, 0, "http", 0, 4) || scanResult.regionMatches(true, 0, "https", 0, 5)) {
            if (ZWScanCode.getInstance().containsBlackUrl(scanResult)) {
                Intent intent = new Intent(context, UnsafeScanActivity.class);
                // Starting an activity from a context that is not an Activity needs a new task.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
            IConfigService iConfigService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
            // With no config service, an http result reaches neither the listener nor the notice
            // page.
            if (iConfigService != null) {
                String scanVerifyOpen = iConfigService.getConfig("scan_verify_open4android");
                final String truthValue = "true";
                // Only the exact text "true" enables allow-list checking; null or "TRUE" leaves
                // links unchecked past the block list.
                if (truthValue.equals(scanVerifyOpen)) {
                    if (ZWScanCode.getInstance().containsWhiteUrl(scanResult)) {
                        if (null != sScanCodeListener) {
                            sScanCodeListener.onResult(scanResult);
                        }
                    } else {
                        Intent intent = new Intent(context, UnsafeScanActivity.class);
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                } else {
                    if (null != sScanCodeListener) {
                        sScanCodeListener.onResult(scanResult);
                    }
                }
            }
        } else {
            if (null != sScanCodeListener) {
                sScanCodeListener.onResult(scanResult);
            }
        }
    }
}
