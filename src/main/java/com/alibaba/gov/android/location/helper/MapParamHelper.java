/*
 * Static slots for the map setup and page listener. ZWMapService fills them before starting the
 * map page, and ZWMapActivity reads them whenever it needs a setting or callback. Each write
 * replaces the earlier value.
 */
package com.alibaba.gov.android.location.helper;

import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;

public class MapParamHelper {
    private static MapPageStatusListener sMapPageStatusListener;
    private static MapParam sMapParam;

    public static MapPageStatusListener getMapPageStatusListener() {
        return sMapPageStatusListener;
    }

    public static MapParam getMapParam() {
        return sMapParam;
    }

    public static void setMapPageStatusListener(MapPageStatusListener mapPageStatusListener) {
        MapParamHelper.sMapPageStatusListener = mapPageStatusListener;
    }

    public static void setMapParam(MapParam mapParam) {
        MapParamHelper.sMapParam = mapParam;
    }
}
