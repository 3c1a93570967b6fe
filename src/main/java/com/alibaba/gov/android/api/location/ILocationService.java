package com.alibaba.gov.android.api.location;

import android.util.Pair;

/**
 * Device location and geocoding.
 */
public interface ILocationService {
    void getGeocode(String key, String cityCode, OnResultListener onResultListener);

    /**
     * The last known latitude and longitude, "0" when unknown.
     */
    Pair<String, String> getLatLon();

    void getReGeocode(double latitude, double longitude, float radius, OnResultListener onResultListener);

    void startLocation(ILocationListener locationListener);

    void startLocationWithoutPermissionRequest(ILocationListener locationListener);

    void stopLocation();
}
