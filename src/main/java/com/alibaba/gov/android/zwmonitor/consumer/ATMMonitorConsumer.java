/*
 * Turns monitor callbacks into ATMEvent objects and hands them to the ATMHelper singleton. For app
 * monitor data, one event is built: its page is the module and its name is the module point. Its
 * properties hold the module fields, the action info as JSON and the business info. User
 * operations are dispatched on their action type. App entry sends a launch event, page entry and
 * exit go to pageAppear and pageDisAppear, and exposure and click events are built by buildEvent
 * using the action name from the action info map. Any other type is ignored.
 */
package com.alibaba.gov.android.zwmonitor.consumer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;
import com.alibaba.gov.android.zwmonitor.ATMHelper;
import com.aliyun.atm.analytics.ATMEvent;

import java.util.HashMap;
import java.util.Map;

public class ATMMonitorConsumer implements IMonitorConsumer {
    /**
     * Event ids passed as the first ATMEvent constructor argument by the exposure and click
     * branches.
     */
    protected static final int EVENT_ID_CLICK = 2101;
    protected static final int EVENT_ID_EXPOSURE = 2201;

    /**
     * Substitutes an empty map for null properties so the event always carries a map; a non-null
     * map is passed on as the same object.
     */
    private ATMEvent buildEvent(int eventId, String pageName, String actionName, Map<String, String> properties) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        return new ATMEvent(eventId, pageName, actionName, properties);
    }

    @Override
    public void onAppMonitorData(AppMonitorBean appMonitorBean) {
        if (appMonitorBean == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("module", appMonitorBean.getModule());
        properties.put("modulePoint",appMonitorBean.getModulePoint());
        properties.put("actionType", appMonitorBean.getActionType());
        // The action info object is stored as a JSON string because the properties map holds only
        // strings.
        properties.put("actionInfo", JSON.toJSONString(appMonitorBean.getActionInfo()));
        // putAll runs last, so a business info key such as "module" overwrites the value set
        // above.
        properties.putAll(appMonitorBean.getBizInfo());

        ATMEvent event = new ATMEvent();
        event.setProperties(properties);

        event.setEventName(appMonitorBean.getModulePoint());
        event.setEventId(65505);
        event.setPage(appMonitorBean.getModule());

        ATMHelper.getInstance().sendEvent(event);
    }

    @Override
    public void onUserOperationData(UserOperationBean userOperationBean) {
        // TextUtils.equals accepts a null action type, which then matches no branch and sends
        // nothing.
        if (TextUtils.equals(userOperationBean.getActionType(), "appIn")) {
            ATMEvent appIn = new ATMEvent();
            appIn.setProperties(userOperationBean.getBizInfo());
            appIn.setEventName("appLaunch");
            appIn.setEventId(1013);
            ATMHelper.getInstance().sendEvent(appIn);
        } else if (TextUtils.equals(userOperationBean.getActionType(), "pageIn")) {
            ATMHelper.getInstance().pageAppear(userOperationBean.getPageId());
        } else if (TextUtils.equals(userOperationBean.getActionType(), "pageOut")) {
            ATMHelper.getInstance().pageDisAppear(userOperationBean.getPageId());
        } else if (TextUtils.equals(userOperationBean.getActionType(), "exposure")) {
            // The value stored under "actionName" must be a String or null for this cast to pass.
            ATMHelper.getInstance().sendEvent(buildEvent(EVENT_ID_EXPOSURE, userOperationBean.getPageId(), (String) userOperationBean.getActionInfo().get("actionName"), userOperationBean.getBizInfo()));
        } else if (TextUtils.equals(userOperationBean.getActionType(), "click")) {
            ATMHelper.getInstance().sendEvent(buildEvent(EVENT_ID_CLICK, userOperationBean.getPageId(), (String) userOperationBean.getActionInfo().get("actionName"), userOperationBean.getBizInfo()));
        }
    }
}
