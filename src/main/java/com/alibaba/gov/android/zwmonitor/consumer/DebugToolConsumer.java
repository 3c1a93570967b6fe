/*
 * Forwards each monitor callback to the debug tool service as a formatted message tagged with a
 * fixed type, but only when that service is registered. Both methods look up the service on every
 * call and drop the data when it is absent. DebugToolInfoFormatter builds the message text from
 * the bean's fields.
 */
package com.alibaba.gov.android.zwmonitor.consumer;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugToolConsumer implements IMonitorConsumer {
    /**
     * Type code sent with every message to the debug tool.
     */
    private static final int DEBUG_TOOL_TYPE = 6;
    @Override
    public void onAppMonitorData(AppMonitorBean appMonitorBean) {
        // Looked up on each call rather than cached, so a service registered later is still found.
        IDebugToolService debugToolService = ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        if (debugToolService != null) {
            debugToolService.sendToDebugTool(DEBUG_TOOL_TYPE, DebugToolInfoFormatter.getAppMonitorInfo(appMonitorBean.getActionType(), appMonitorBean.getPageId(), appMonitorBean.getModule(), appMonitorBean.getModulePoint(), appMonitorBean.getGlobalProperty(), appMonitorBean.getBizInfo()));
        }
    }

    @Override
    public void onUserOperationData(UserOperationBean userOperationBean) {
        IDebugToolService debugToolService = ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        if (debugToolService != null) {
            debugToolService.sendToDebugTool(DEBUG_TOOL_TYPE, DebugToolInfoFormatter.getUserOperationInfo(userOperationBean.getActionType(), userOperationBean.getPageId(), userOperationBean.getActionInfo(), userOperationBean.getGlobalProperty(), userOperationBean.getBizInfo()));
        }
    }
}
