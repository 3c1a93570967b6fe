/*
 * Records where a DinamicX scroll ended. For a DXScrollEvent it converts c() with
 * RVHeightUtils.px2dip, stores the result with an np suffix under offset, and posts it as a
 * ModifyDataEvent for the field named by the id entry of i(). Other event types are ignored.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXScrollEvent;

import org.greenrobot.eventbus.EventBus;

public class DXZwScrollEndEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_ZWSCROLLEND = -5375628462722740094L;

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        if (dxEvent instanceof DXScrollEvent) {
            JSONObject jsonValueUpdate = new JSONObject();
            jsonValueUpdate.put("offset", RVHeightUtils.px2dip(dxRuntimeContext.h(), ((DXScrollEvent) dxEvent).c()) + "np");
            ModifyDataEvent modifyDataEvent = new ModifyDataEvent(dxRuntimeContext.e(), dxRuntimeContext.i().getString("id"), jsonValueUpdate);
            // Refresh is turned off here, unlike the default, so the offset is stored without
            // asking for a refresh after the change.
            modifyDataEvent.setRefreshAfterModity(false);
            EventBus.getDefault().post(modifyDataEvent);
        }
    }

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }
}
