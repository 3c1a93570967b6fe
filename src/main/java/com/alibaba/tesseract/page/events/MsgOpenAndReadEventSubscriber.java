/*
 * Opens a message when its read event fires, then marks it read. The url and msgId come from the
 * fields of the event's DMEvent params. A non-empty url is opened directly through the router
 * service; otherwise a news-detail page for msgId is opened, on the release or pre-release host
 * depending on EnvUtil.isRelease(). Marking the message read does not depend on the router step
 * and runs whenever msgId is non-empty.
 */
package com.alibaba.tesseract.page.events;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class MsgOpenAndReadEventSubscriber extends TesseractBaseSubscriber {
    public static final String EVENT_TAG = "click_msg_read_event";

    @Override
    public void onHandleEvent(TesseractEvent tesseractEvent) {
        if (tesseractEvent == null || tesseractEvent.getContext() == null || tesseractEvent.getEventParams() == null)
            return;
        // The event params are cast to DMEvent, so any other params type throws here.
        DMEvent eventParams = (DMEvent) tesseractEvent.getEventParams();
        JSONObject fields = eventParams.getFields();
        if (fields == null) return;
        String url = fields.getString("url");
        String msgId = fields.getString("msgId");
        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        // Without a router service no page is opened, but the read mark below still runs.
        if (routerService != null) {
            if (!TextUtils.isEmpty(url)) {
                routerService.goToUri(tesseractEvent.getContext(), url);
            } else {
                // Example: with an empty url and msgId 42, the opened address ends in
                // messageId=42.
                String tempUrl = null;
                if (EnvUtil.isRelease()) {
                    tempUrl = "https://www.service.example/h5/portal/usercenter/newsDetail?messageId=" + msgId;
                } else {
                    tempUrl = "https://pre.service.example/h5/portal/usercenter/newsDetail?messageId=" + msgId;
                }
                routerService.goToUri(tesseractEvent.getContext(), tempUrl);
            }
        }
        IEGMessageCenterService messageCenterService = (IEGMessageCenterService) ServiceManager.getInstance().getService(IEGMessageCenterService.class.getName());
        if (!TextUtils.isEmpty(msgId)) {
            messageCenterService.setMsgRead(msgId);
        }
    }

}
