/*
 * Forwards a DinamicX countdown-finish event and its raw arguments to the default EventBus,
 * wrapped in a TransformEvent, so subscribers do all the handling.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 模板倒计时事件
 */
public class DXDxZWCountDownFinishEventHandler extends DXAbsEventHandler {

    public final static long DX_EVENT_DXZWCOUNTDOWNFINISH = -5135949558537685342L;

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        EventBus.getDefault().post(new TransformEvent(dxEvent, objects));
    }

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        // Only delegates to the base class; nothing extra is prepared for the arguments.
        super.prepareBindEventWithArgs(args, runtimeContext);
    }
}
