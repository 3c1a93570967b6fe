/*
 * Reports app metrics to the monitor: counts, failures with an error code and message, successes,
 * and time costs. Each is filed under a group type and a name, with a map of custom properties.
 */
package com.alibaba.gov.android.api.zwmonitor;

import java.util.HashMap;

public interface IAppMonitorApi {
    void commitCount(String groupType, String countName, int count, HashMap<String, String> customPropertyMap);

    void commitFail(String groupType, String failName, String errorCode, String errorMsg, HashMap<String, String> customPropertyMap);

    void commitSuccess(String groupType, String successName, HashMap<String, String> customPropertyMap);

    void commitTimeCost(String groupType, String timeCostName, long timeCost, HashMap<String, String> customPropertyMap);
}
