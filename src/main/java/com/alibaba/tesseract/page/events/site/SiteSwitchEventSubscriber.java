/*
 * Handles the "switchSite" Tesseract event. It first checks that the event, its context, the bound
 * IDMEvent and that event's fields all exist. It then posts a HiddenRobot CommonEvent on the
 * default EventBus, reads siteId and an optional boolean flag, and passes both to SiteSwitchHelper
 * to start the switch. If any of those checks fails, it returns silently before anything is
 * posted.
 */
package com.alibaba.tesseract.page.events.site;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class SiteSwitchEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "switchSite";

    @Override
    public void onHandleEvent(TesseractEvent event) {
        if (event == null || event.getContext() == null) {
            return;
        }
        IDMEvent dmEvent = getIDMEvent();
        if (dmEvent == null) {
            return;
        }
        JSONObject fields = dmEvent.getFields();
        if (fields == null) {
            return;
        }
        //隐藏悬浮机器人
        postHiddenEvent();
        String siteId = fields.getString("siteId");

        // Starts as false. If reading or parsing extraParams throws, the exception is printed and
        // the flag stays false, so the switch still starts.
        boolean extraParam = false;
        try {
            Object object = event.getExtraData("extraParams");
            if (object!=null && object instanceof Object[] && ((Object[]) object).length>0){
                // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                // every other value gives false.
                extraParam = Boolean.parseBoolean(((Object[]) object)[1].toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // siteId is passed on unchanged, so it is null when the fields have no "siteId" entry.
        new SiteSwitchHelper(mContext, siteId, 0,extraParam).startSiteMidBySearchResult(null);
    }

    private void postHiddenEvent() {
        CommonEvent commonEvent = new CommonEvent("HiddenRobot",null);
        EventBus.getDefault().post(commonEvent);
    }
}
