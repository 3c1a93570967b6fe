/*
 * Turns a DinamicX property-change event into a ModifyDataEvent posted on the default EventBus
 * with refresh enabled. With exactly two arguments it treats them as a key and a value and targets
 * the field named by the id entry of i(). In that case, when G() is a JSONObject, it also records
 * a click trace built from G()'s flattened entries. With any other arguments it targets
 * fields.fieldId, skips read-only fields and takes the value from a DXOnFinishEvent. Any exception
 * in either path is caught and logged, and nothing is posted.
 */
package com.alibaba.tesseract.page.events;

import android.util.Log;

import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: RCT 通用入参组件体系组件属性变更
 */

public class DXPropsEventHandler extends DXAbsEventHandler {

    public final static long DX_EVENT_PROPS = 19050261079641L;

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext context) {
        if (dxEvent == null || context == null)
            return;
        JSONObject data = context.i();
        if (data == null) return;
        JSONObject jsonValue = null;
        String fieldId;
        try {
            jsonValue = new JSONObject();
            // Example: arguments [color, red] give jsonValue {value:{color:red}}.
            if (objects != null && objects.length == 2) {
                fieldId = data.getString("id");
                JSONObject jsonValueUpdate = new JSONObject();
                jsonValueUpdate.put(String.valueOf(objects[0]), objects[1]);
                jsonValue.put("value", jsonValueUpdate);
                if (context.G() != null) {
                    if (context.G() instanceof JSONObject) {
                        JSONObject jsonfield = context.i();
                        if (jsonfield != null) {
                            JSONObject event_params = new JSONObject();
                            // The trace key joins type, id and dxProps with underscores, for
                            // example card_7_dxProps.
                            String key = jsonfield.getString("type") + "_" + jsonfield.getString("id") + "_" + "dxProps";
                            JSONObject jsonObject = (JSONObject) context.G();
                            for (Map.Entry<String, Object> s : jsonObject.entrySet()) {
                                // Entries of an _ext_ JSONObject are lifted to the top level, and
                                // every value is stored in string form; {a:1,_ext_:{b:true}}
                                // becomes {a:"1",b:"true"}. A later key of the same name
                                // overwrites an earlier one.
                                if (s.getKey().equals("_ext_") && (s.getValue() instanceof JSONObject)) {
                                    JSONObject ext = (JSONObject) s.getValue();
                                    for (Map.Entry<String, Object> ee : ext.entrySet()) {
                                        event_params.put(ee.getKey(), String.valueOf(ee.getValue()));
                                    }
                                } else {
                                    event_params.put(s.getKey(), String.valueOf(s.getValue()));
                                }
                            }
                            // A missing part is concatenated as the text null, so an absent
                            // _resourceId_ yields p1:c2:null.
                            String uniqueId = jsonfield.getString("pageModuleId") + ":" + jsonfield.getString("componentId") + ":" + event_params.getString("_resourceId_");
                            String moduleName = jsonfield.getString("pageModuleName");
                            event_params.put("cardId", uniqueId);
                            event_params.put("cardName", moduleName);
                            event_params.put("index", context.H());
                            // parseArgs adds itemId, itemTitle and visiturl from the flattened
                            // fields before the trace is sent.
                            ZWOpenUrlEventHandler.parseArgs(event_params);
                            MonitorUtils.traceClickEvent(context.e(), key, event_params);
                        }
                    }
                }
            } else {
                JSONObject fields = data.getJSONObject("fields");
                fieldId = fields.getString("fieldId");
                // A read-only field returns here without posting any event.
                if (fields.getBooleanValue("readonly")) return;
                // The cast expects a DXOnFinishEvent; any other event type throws and lands in the
                // catch below.
                jsonValue.put("value", ((DXOnFinishEvent) dxEvent).getValue());
            }
            ModifyDataEvent event = new ModifyDataEvent(context.e(), fieldId,
                    jsonValue);
            // Sets the flag explicitly even though true is already the default in ModifyDataEvent.
            event.setRefreshAfterModity(true);
            EventBus.getDefault().post(event);
        } catch (Exception ignore) {
            Log.e("DXPropsEventHandler", ignore.getMessage());
        }
    }

    @Override
    public void prepareBindEventWithArgs(Object[] params, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(params, runtimeContext);
    }
}
