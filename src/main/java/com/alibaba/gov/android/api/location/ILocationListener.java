package com.alibaba.gov.android.api.location;

import java.util.Map;

public interface ILocationListener {
    /**
     * @param locationResult the location's fields (latitude, longitude, city, aoiName, ...)
     */
    void onLocationChanged(Map<String, Object> locationResult);

    void onLocationServicesStatusChanged(boolean isLocationServicesEnabled);
}
