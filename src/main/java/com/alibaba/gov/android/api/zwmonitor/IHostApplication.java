/*
 * Host-side facts handed to IZWMonitor.init: app key and version, device data, config values, a
 * timestamp and a log sink.
 */
package com.alibaba.gov.android.api.zwmonitor;

public interface IHostApplication {
    String getAppKey();

    String getAppVersion();

    String getConfig(String configKey);

    String getDeviceId();

    String getDeviceModel();

    String getOSVersion();

    long getTimeStamp();

    void log(int level, String tag, String msg);
}
