package com.alibaba.gov.android.api.initdata;

/**
 * configVersion is a boxed Integer, so the type admits null as well as a number.
 */
public interface EPInitDataService {

    /**
     *
     * @param appId 应用ID
     * @param configVersion  配置版本号
     */
    void getInitData(String appId, Integer configVersion, EPInitDataResultCallback callback);
}
