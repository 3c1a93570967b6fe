/*
 * Registered through IZWMonitor.registerMonitorConsumer under a tag, it is handed app-monitor
 * beans and user-operation beans.
 */
package com.alibaba.gov.android.api.zwmonitor;

import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;

public interface IMonitorConsumer {
    void onAppMonitorData(AppMonitorBean appMonitorBean);

    void onUserOperationData(UserOperationBean userOperationBean);
}
