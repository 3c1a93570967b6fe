/*
 * Relays a single-line input's change event and its raw arguments to the default EventBus as a
 * TransformEvent, the same way the countdown handler does. Subscribers do all the work of reading
 * the input value.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: 单行输入框的值改变事件
 */

public class DXZWInputOnChangeEventHandler extends DXAbsEventHandler {

    public final static long DX_EVENT_ZWINPUTONCHANGE = -8947956794235481389L;

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        EventBus.getDefault().post(new TransformEvent(dxEvent, objects));
    }

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        // Only delegates to the base class.
        super.prepareBindEventWithArgs(args, runtimeContext);
    }
}
