/*
 * Module entry point that creates MonitorImpl, publishes it through ServiceManager as IZWMonitor,
 * and registers two monitor consumers; unloadModule destroys the same instance.
 */
package com.alibaba.gov.android.zwmonitor;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.zwmonitor.consumer.ATMMonitorConsumer;
import com.alibaba.gov.android.zwmonitor.consumer.DebugToolConsumer;

public class ZWMonitorModuleService implements IModuleService {

    private static final String TAG = "ZWMonitorModuleService";
    private static final String USE_CROSS_PLATFORM_MONITOR = "use_cross_platform_monitor";

    private IZWMonitor monitor;

    @Override
    public void loadModule() {
        monitor = new MonitorImpl();
        // init is not called here, so nativePtr is still 0 and both consumers registered below are
        // queued inside MonitorImpl until its init replays them.
        ServiceManager.getInstance().registerService(IZWMonitor.class.getName(), monitor);
        //注册ATM 消费者
        monitor.registerMonitorConsumer("1", new ATMMonitorConsumer());
        //注册DebugTools消费者
        monitor.registerMonitorConsumer("2", new DebugToolConsumer());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // Requires loadModule to have run first, since monitor is only assigned there.
        monitor.destroy();
    }
}
