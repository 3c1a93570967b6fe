package com.alibaba.gov.android.location.event;

import com.alibaba.gov.android.api.location.MapParam;

/**
 * Posted (sticky) by ZWMapService.updateMap: the new map param for an open ZWMapActivity.
 */
public class ZWMapEvent {
    public MapParam mapParam;
}
