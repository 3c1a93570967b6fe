/*
 * Requests a normal page refresh by posting a RefreshPageEvent on the default EventBus, tagged
 * with e() and typed request_normal_refresh.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: dxRefresh事件处理
 */

public class DXRefreshEventHandler extends DXAbsEventHandler {

    public final static long DX_EVENT_REFRESH = 5286696543756025590L;

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext runtimeContext) {
        JSONObject params = new JSONObject();
        // The first argument, when present, goes into params under url. With no arguments params
        // is posted empty, and any further arguments are ignored.
        if (objects != null && objects.length != 0) {
            params.put("url", objects[0]);
        }
        EventBus.getDefault().post(new RefreshPageEvent(runtimeContext.e(), "request_normal_refresh", params));

    }

    @Override
    public void prepareBindEventWithArgs(Object[] params, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(params, runtimeContext);
    }
}
