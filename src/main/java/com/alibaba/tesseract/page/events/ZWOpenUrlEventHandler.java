/*
 * Opens a link from a DinamicX template click and reports the click for user tracking. handleEvent
 * first posts a HiddenRobot CommonEvent. It then builds and dispatches a userTrack event through
 * the TesseractEventHandler found in the view engine. Finally it routes to the first argument,
 * passing the icon and the G() JSON in a Bundle. makeUserTrackEvent flattens component data into
 * string parameters, and parseArgs, also used by DXPropsEventHandler, fills itemId, itemTitle and
 * visiturl. A missing link in the tracking lookup only skips tracking; navigation still follows.
 */
package com.alibaba.tesseract.page.events;

import android.os.Bundle;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: 小程序链接打开
 */

public class ZWOpenUrlEventHandler implements IDXEventHandler {

    /**
     * Built once at class load by passing the event name dxZWOpenUrl to DXHashUtil.a.
     */
    public final static long TAG_ID = DXHashUtil.a("dxZWOpenUrl");

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext runtimeContext) {
        // uri 为空退出
        if (objects == null || objects.length == 0 || runtimeContext == null || runtimeContext.h() == null) {
            // With no target argument, or when h() is null, the method returns before the hide
            // event and the tracking are sent.
            return;
        }

        // 发送隐藏小机器人事件
        postHiddenEvent();

        // 发送UT事件
        postTrackEvent(runtimeContext, objects);

        // 处理打开链接事件
        IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (service != null) {
            Bundle bundle = new Bundle();
            // The icon comes from getAppIcon, which falls back to an empty string when G() cannot
            // be read as a JSONObject.
            bundle.putString("iconApp", getAppIcon(runtimeContext));
            Object data = runtimeContext.G();
            if (data != null && data instanceof JSONObject) {
                // The whole G() object is forwarded as a JSON string only when it is a JSONObject;
                // otherwise the bundle has no data entry.
                bundle.putString("data", ((JSONObject)data).toJSONString());
            }
            // objects[0] is converted with toString, so a non-string argument is routed by its
            // string form.
            service.goToUri(runtimeContext.h(), objects[0].toString(), bundle);
        }
    }

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
    }

    /**
     * 隐藏小机器人
     */
    private void postHiddenEvent() {
        CommonEvent hiddenEvent = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(hiddenEvent);
    }

    /**
     * 发送UT事件
     */
    private void postTrackEvent(DXRuntimeContext runtimeContext, Object[] objects) {
        // 获取引擎
        Object userContext = runtimeContext.s();
        // The user context from s() must be a Map holding a ViewEngine under the key ViewEngine.
        // Each lookup below that fails returns silently.
        if (!(userContext instanceof Map)) return;
        // 获取EventListener
        ViewEngine engine = (ViewEngine) ((Map) userContext).get("ViewEngine");
        if (engine == null) return;
        OnDynamicEventListener eventListener = engine.getService(OnDynamicEventListener.class);
        if (eventListener == null) return;
        // Only a TesseractEventHandler can build and dispatch the event, so any other listener
        // type skips tracking.
        if (!(eventListener instanceof TesseractEventHandler)) return;
        // userTrack 事件
        TesseractEventHandler tesseractEventHandler = (TesseractEventHandler) eventListener;
        TesseractEvent userTrackEvent = tesseractEventHandler.buildTesseractEvent().setEventType("userTrack");
        DMEvent userTrackDMEvent = makeUserTrackEvent(runtimeContext, objects);
        // A null bean means i() gave no usable data, and no event is dispatched.
        if (userTrackDMEvent == null) return;
        userTrackEvent.setEventParams(userTrackDMEvent);
        tesseractEventHandler.dispatchEvent(userTrackEvent);
    }

    /**
     * 生成UT事件Bean
     * @param runtimeContext 模板渲染上下文
     * @param objects uri 为必须参数，不能缺
     * @return DMEvent
     */
    private DMEvent makeUserTrackEvent(DXRuntimeContext runtimeContext, Object[] objects) {
        // 点击源
        String arg1Source = "dxZWOpenUrl";
        // 栏目索引
        String argIndexSource = Integer.toString(runtimeContext.H());
        // 如果参数中携带「arg1 和 arg2」则使用入参
        if (objects.length == 3) {
            // Overrides apply only with exactly three arguments, and each of objects[1] and
            // objects[2] applies only when non-null. Example: [uri, banner, 2] gives source banner
            // and index 2.
            if (objects[1] != null) {
                arg1Source = objects[1].toString();
            }
            if (objects[2] != null) {
                argIndexSource = objects[2].toString();
            }
        }
        // userTrack 事件
        JSONObject userTrackParams = new JSONObject();
        JSONObject data = runtimeContext.i();
        // Missing or empty data aborts the bean, which makes postTrackEvent skip the dispatch.
        if (data == null || data.isEmpty()) return null;
        // Example: type card, id 7 and source dxZWOpenUrl give arg1 card_7_dxZWOpenUrl.
        String arg1 = data.getString("type") + "_" + data.getString("id")+"_"+arg1Source;
        userTrackParams.put("eventId", "2101");
        userTrackParams.put("arg1", arg1);
        JSONObject event_params = new JSONObject();
        // With no G(), the fields object of i() is flattened; with a JSONObject G(), that object
        // is flattened. Any other G() leaves only the card entries. Flattening lifts _ext_ entries
        // to the top level and stores every value as a string.
        if (runtimeContext.G() == null) {
            JSONObject field = data.getJSONObject("fields");
            if (field != null) {
                for (Map.Entry<String, Object> s : field.entrySet()) {
                    if (s.getKey().equals("_ext_") && (s.getValue() instanceof JSONObject)) {
                        JSONObject ext = (JSONObject) s.getValue();
                        for (Map.Entry<String, Object> ee : ext.entrySet()) {
                            event_params.put(ee.getKey(), String.valueOf(ee.getValue()));
                        }
                    } else {
                        event_params.put(s.getKey(), String.valueOf(s.getValue()));
                    }
                }
            }
        } else if (runtimeContext.G() instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) runtimeContext.G();
            for (Map.Entry<String, Object> s : jsonObject.entrySet()) {
                if (s.getKey().equals("_ext_") && (s.getValue() instanceof JSONObject)) {
                    JSONObject ext = (JSONObject) s.getValue();
                    for (Map.Entry<String, Object> ee : ext.entrySet()) {
                        event_params.put(ee.getKey(), String.valueOf(ee.getValue()));
                    }
                } else {
                    event_params.put(s.getKey(), String.valueOf(s.getValue()));
                }
            }
        }
        // Missing parts appear as the text null, for example p1:c2:null.
        String uniqueId = data.getString("pageModuleId") + ":" + data.getString("componentId") + ":" + event_params.getString("_resourceId_");
        String moduleName = data.getString("pageModuleName");
        event_params.put("cardId", uniqueId);
        event_params.put("cardName", moduleName);
        parseArgs(event_params);
        // index is written after flattening and after parseArgs, so it replaces any index entry
        // taken from the data.
        event_params.put("index", argIndexSource);
        userTrackParams.put("args", event_params);
        return new DMEvent("userTrack", userTrackParams, null);
    }

    /**
     * Fills tracking keys in place, and a null argument is left alone. serviceId is copied to
     * itemId only when itemId is absent. For itemTitle the checks run name, content, text, title,
     * so the last present key wins: {name:A,title:B} yields itemTitle B. Likewise url wins over
     * link for visiturl, and an existing itemTitle or visiturl is overwritten whenever a source
     * key is present.
     */
    public static void parseArgs(JSONObject args) {
        // 根据各组件的不同字段补全 itemId、itemTitle、visiturl
        if (args != null) {
            if (args.getString("serviceId") != null && args.getString("itemId") == null) {
                args.put("itemId", args.getString("serviceId"));
            }
            if (args.getString("name") != null) {
                args.put("itemTitle", args.getString("name"));
            }
            if (args.getString("content") != null) {
                args.put("itemTitle", args.getString("content"));
            }
            if (args.getString("text") != null) {
                args.put("itemTitle", args.getString("text"));
            }
            if (args.getString("title") != null) {
                args.put("itemTitle", args.getString("title"));
            }
            if (args.getString("link") != null) {
                args.put("visiturl", args.getString("link"));
            }
            if (args.getString("url") != null) {
                args.put("visiturl", args.getString("url"));
            }
        }
    }

    private String getAppIcon(DXRuntimeContext runtimeContext) {
        String icon = "";
        try {
            // A null G(), or one that is not a JSONObject, throws here and the catch keeps the
            // empty string. A JSONObject without an icon entry yields null from getString.
            icon = ((JSONObject)runtimeContext.G()).getString("icon");
        } catch (Throwable ignore) {

        }
        return icon;
    }

}
