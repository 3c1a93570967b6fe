/*
 * Formats a tag and message parts into one line and forwards it, under a fixed business prefix, to
 * the shared log service at the chosen level. Each call looks the service up afresh and does
 * nothing when it is not registered.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LogUtils {

    public static final String sLogBizName = "[TesseractManager]";

    public static void d(String tag, String... logs) {
        IZWLogUtil mZwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (mZwLogUtil == null) {
            return;
        }
        mZwLogUtil.debug(sLogBizName, getLog(tag, logs));
    }

    public static void e(String tag, String... logs) {
        IZWLogUtil mZwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (mZwLogUtil == null) {
            return;
        }
        mZwLogUtil.error(sLogBizName, getLog(tag, logs));
    }

    /**
     * Joins the parts as tag.first | rest. Tag "A" with "x", "y" and "z" gives "A.x | y z", and a
     * single part gives "A.x" with no bar.
     */
    private static String getLog(String tag, String... logs) {
        // A null array returns the bare tag, while an empty array returns an empty string because
        // the loop never runs.
        if (logs == null) {
            return tag;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < logs.length; i++) {
            if (i == 0) {
                builder.append(tag).append(".").append(logs[i]);
                if (logs.length > 1) {
                    builder.append(" |");
                }
            } else {
                builder.append(" ").append(logs[i]);
            }
        }
        return builder.toString();
    }

    public static void i(String tag, String... logs) {
        IZWLogUtil mZwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (mZwLogUtil == null) {
            return;
        }
        mZwLogUtil.info(sLogBizName, getLog(tag, logs));
    }

    public static void w(String tag, String... logs) {
        IZWLogUtil mZwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (mZwLogUtil == null) {
            return;
        }
        mZwLogUtil.debug(sLogBizName, getLog(tag, logs));
    }

}
