/*
 * Handles the "switchChannel" Tesseract event. It looks up ISwitchChannelService through
 * ServiceManager and starts it with the event's context and the view that fired the event. The
 * event, its context, the IDMEvent, the trigger view and the IDMEvent fields must all be non-null.
 * If any is missing, handling stops before the HiddenRobot event is posted. The fields are only
 * checked for null, never read.
 */
package com.alibaba.tesseract.page.events.switchchannel;

import android.view.View;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.gov.android.api.switchchannel.ISwitchChannelService;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

public class ChannelSwitchEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "switchChannel";

    @Override
    public void onHandleEvent(TesseractEvent event) {
        if (event == null || event.getContext() == null) {
            return;
        }
        IDMEvent dmEvent = getIDMEvent();
        if (dmEvent == null) {
            return;
        }
        //获取触发的view
        View triggerView = (View) event.getExtraData("triggerView");
        if (triggerView == null) {
            return;
        }
        if (dmEvent.getFields() == null) {
            return;
        }
        //隐藏悬浮机器人
        postHiddenEvent();
        ISwitchChannelService switchChannelService = (ISwitchChannelService) ServiceManager.getInstance().getService(ISwitchChannelService.class.getName());
        // If no service is registered under the interface name, the robot is still hidden but no
        // channel switch starts.
        if (null != switchChannelService) {
            switchChannelService.start(event.getContext(),triggerView);
        }
    }

    private void postHiddenEvent() {
        CommonEvent commonEvent = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(commonEvent);
    }
}
