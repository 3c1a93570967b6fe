/*
 * Handles the close event for an auth tip. It reads pageModuleId from the component data, stores
 * false under CheckVisible_ plus that id in shared preferences, and then refreshes the current
 * container.
 */
package com.alibaba.tesseract.page.events;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class ClickCloseEventSubscriber extends TesseractBaseSubscriber {
    public static final String EVENT_TAG = "close_auth_tip_event";

    @Override
    public void onHandleEvent(TesseractEvent tesseractEvent) {
        if (tesseractEvent == null || tesseractEvent.getContext() == null)
            return;
        IDMComponent component = tesseractEvent.getComponent();
        if (component == null) return;
        JSONObject eventParams = component.getData();
        if (eventParams == null) return;
        String pageModuleId = eventParams.getString("pageModuleId");
        if (TextUtils.isEmpty(pageModuleId)) return;
        // Example: pageModuleId m1 writes false to CheckVisible_m1. A missing context, component,
        // data or id returns before anything is written, and the refresh runs only after the
        // write.
        SharedPreferencesUtil.putBoolean("CheckVisible_" + pageModuleId, false);
        mInstance.refreshCurrentContainer();
    }
}
