package com.alibaba.gov.android.api.zwmonitor;

import java.util.Map;

/**
 * Monitor service of the gov modules (registered under its class name in the ServiceManager).
 */
public interface IZWMonitor {
    void destroy();

    IAppMonitorApi getAppMonitorApi();

    IUserOperationApi getUserOperationApi();

    void init(IHostApplication hostApplication);

    void registerMonitorConsumer(String consumerTag, IMonitorConsumer consumer);

    void removeGlobalProperty(String key);

    void setGlobalProperty(String key, String value);

    void traceCustomEvent(String eventName, String pageName, Map<String, String> customProps);

    void updateUserAccount(String userId, String userNick);
}
