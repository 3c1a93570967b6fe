/*
 * Reports a user-tracking event built from the fields of the current DM event. It reads a numeric
 * eventId, an arg1 string and an args object, and takes the page name from mIDMContext. Id 2101 is
 * sent to the click tracer and 2201 to the exposure tracer; any other id is dropped.
 */
package com.alibaba.android.tesseract.core.event;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.fastjson.JSONObject;

/**
 * 埋点事件订阅者, 根据eventId上报点击埋点或曝光埋点
 */
public class UserTrackSubscriber extends TesseractBaseSubscriber {

    private static final String TAG = "UserTrackSubscriber";

    /**
     * 事件ID
     */
    private static final String KEY_EVENTID = "eventId";

    /**
     * 参数
     */
    private static final String KEY_ARGS = "args";


    /**
     * 埋点参数arg1
     */
    private static final String KEY_ARG1 = "arg1";


    public UserTrackSubscriber() {
    }

    @Override
    public void onHandleEvent(TesseractEvent event) {
        JSONObject args = getIDMEvent().getFields();
        if (args == null) {
            return;
        }

        int eventId = -1;
        try {
            // getInteger returns an Integer, so a missing eventId fails on unboxing and a
            // non-numeric value fails in parsing; both are caught, eventId stays at -1 and the
            // method returns below.
            eventId = args.getInteger(KEY_EVENTID);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (eventId < 0) {
            return;
        }

        String arg1 = args.getString(KEY_ARG1);
        JSONObject data = args.getJSONObject(KEY_ARGS);

        // The page name stays an empty string when no DM context is attached, and the trace is
        // still sent.
        String pageName = "";
        IDMContext idmContext = mIDMContext;
        if (idmContext != null) {
            pageName = idmContext.getPageName();
        }

        // Any non-negative id other than these two passes the check above but reports nothing.
        if (eventId == 2101) {
            MonitorUtils.traceClickEvent(pageName, arg1, data);
        } else if (eventId == 2201) {
            MonitorUtils.traceExposureEvent(pageName, arg1, data);
        }
    }

}
