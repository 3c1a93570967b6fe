/*
 * Holds one process-wide Bundle in a static field; getMetaData returns null until setMetaData is
 * called.
 */
package com.alibaba.gov.android.launch.config.data;

import android.os.Bundle;

/**
 * Description: AndroidMainfest配置项所在对象
 */
public class MetaDataInfo {

    private static Bundle sMetaData;

    public static Bundle getMetaData() {
        return sMetaData;
    }

    public static void setMetaData(Bundle metaData) {
        sMetaData = metaData;
    }
}
