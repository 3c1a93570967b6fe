/*
 * Extends the user-operation record with two string fields, module and modulePoint. They sit
 * alongside the inherited app, device, page, user and map data.
 */
package com.alibaba.gov.android.api.zwmonitor.bean;

import java.util.Map;

public class AppMonitorBean extends UserOperationBean {
    private String module;
    private String modulePoint;

    public AppMonitorBean() {
    }

    public AppMonitorBean(String appKey, String deviceId, String appVersion, String osVersion, String deviceModel,
                          long timestamp, String pageId, String prePageId, String actionType,
                          String userNick, String userId, Map<String, String> actionInfo,
                          Map<String, String> bizInfo, Map<String, String> globalProperty,
                          String module, String modulePoint) {

        // Passes the first fourteen arguments to the parent in the parent's own order and stores
        // only the last two here. A change to the parent's parameter order must be mirrored in
        // this call.
        super(appKey, deviceId, appVersion, osVersion, deviceModel, timestamp,
                pageId, prePageId, actionType, userNick, userId, actionInfo, bizInfo, globalProperty);

        this.module = module;
        this.modulePoint = modulePoint;
    }

    public String getModule() {
        return module;
    }

    public String getModulePoint() {
        return modulePoint;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModulePoint(String modulePoint) {
        this.modulePoint = modulePoint;
    }
}
