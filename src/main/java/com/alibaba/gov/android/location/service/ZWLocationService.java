/*
 * A singleton location service. It gets one high-accuracy fix through the AMap location client and
 * caches the coordinates and a formatted address. It hands the fix to the one registered listener
 * as a map. startLocation asks for location permissions and starts only once they are granted;
 * startLocationWithoutPermissionRequest starts right away. Geocoding and reverse geocoding run
 * asynchronously through GeocodeSearch; each reports a string map to its listener, and the map is
 * empty when there is no result or an error. getLatLon reads back the cached coordinates.
 */
package com.alibaba.gov.android.location.service;

import android.Manifest;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.OnResultListener;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.HashMap;
import java.util.Map;

public class ZWLocationService implements ILocationService {
    private static final String TAG = "ZWLocationService";
    /**
     * Rebuilt on every start. stopLocation stops it, but only the next start destroys it.
     */
    private AMapLocationClient mLocationClient;
    /**
     * One listener at a time; each start call replaces it, and fixes are passed on only while it
     * is non-null.
     */
    private ILocationListener mLocationListener;

    private ZWLocationService() {}

    /**
     * key is passed as the query's place name and cityCode as its city. Only the first match is
     * used. A null result, an empty list or an exception inside the callback all end in one call
     * with an empty map.
     */
    private void getGeocodeInternal(String key, String cityCode, final OnResultListener onResultListener) throws AMapException {
        GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                Map<String, String> resultMap = new HashMap<>();
                try {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        resultMap.put("latitude", String.valueOf(latitude));
                        resultMap.put("longitude", String.valueOf(longitude));
                        resultMap.put("adcode", String.valueOf(adcode));
                        if (onResultListener != null) {
                            onResultListener.onResult(resultMap);
                        }
                        // Returning here stops the listener from being called a second time with
                        // the same map.
                        return;
                    }
                } catch (Exception e) {
                    // Anything added before the exception is dropped, so the listener gets an
                    // empty map rather than partial data.
                    resultMap.clear();
                    GLog.e(e.getLocalizedMessage());
                }
                if (onResultListener != null) {
                    onResultListener.onResult(resultMap);
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                GLog.i(TAG, "regeocode searched");
            }
        };
        // Setting up the search may throw AMapException. That goes up to getGeocode, which reports
        // an empty map.
        GeocodeSearch geocodeSearch = new GeocodeSearch(ApplicationAgent.getApplication());
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        GeocodeQuery geocodeQuery = new GeocodeQuery(key, cityCode);
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    /**
     * The holder class loads on the first call, so the instance is made lazily and, by JVM class
     * initialisation, only once.
     */
    public static ZWLocationService getInstance() {
        return ZWLocationServiceHolder.sInstance;
    }

    /**
     * Looks up the address at a point, with radius passed as the query radius and "autonavi" as
     * the point's coordinate type. On success the map carries province, adCode, city, cityCode,
     * district, townCode and townShip as the SDK returns them, which may be null.
     */
    private void getReGeocodeInternal(double latitude, double longitude, float radius, final OnResultListener onResultListener) throws AMapException {
        GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                GLog.i(TAG, "geocode searched");
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                Map<String, String> resultMap = new HashMap<>();
                try {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                        resultMap.put("province", address.getProvince());
                        resultMap.put("adCode", address.getAdCode());
                        resultMap.put("city", address.getCity());
                        resultMap.put("cityCode", address.getCityCode());
                        resultMap.put("district", address.getDistrict());
                        resultMap.put("townCode", address.getTowncode());
                        resultMap.put("townShip", address.getTownship());
                        if (onResultListener != null) {
                            onResultListener.onResult(resultMap);
                        }
                        return;
                    }
                } catch (Exception e) {
                    resultMap.clear();
                    GLog.e(TAG, e.getLocalizedMessage());
                }
                if (onResultListener != null) {
                    onResultListener.onResult(resultMap);
                }
            }
        };
        GeocodeSearch geocodeSearch = new GeocodeSearch(ApplicationAgent.getApplication());
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, radius, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * If the permission service is missing, nothing happens and no fix is requested. Only the
     * granted callback starts locating.
     */
    private void requestPermission() {
        IPermissionService iPermissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (iPermissionService != null) {
            iPermissionService.requestPermissions(ApplicationAgent.getApplication(), new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    startLocationInternal();
                }

                @Override
                public void onPermissionReject(String message) {

                }

                @Override
                public void shouldShowRational(String message) {

                }
            });
        }
    }

    /**
     * Any earlier client is stopped and destroyed first, so at most one client is active. Options
     * ask for high accuracy, a single fix and address fields, which getFormattedAddress and the
     * adCode entry depend on.
     */
    private void startLocationInternal() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try {
            mLocationClient = new AMapLocationClient(ApplicationAgent.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        // If constructing the client threw, mLocationClient is null.
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Fixes are ignored while no listener is set. Otherwise the fix is cached
                    // first, then converted the same way as on the map page: parsed to a map,
                    // adCode and aoiName added, lat and lon copied to latitude and longitude.
                    if (mLocationListener != null) {
                        ZWLocationService.this.updateLatLon(aMapLocation);
                        Map locationInfo = JSON.parseObject(aMapLocation.toStr(), Map.class);
                        locationInfo.put("adCode", aMapLocation.getAdCode());
                        locationInfo.put("aoiName", aMapLocation.getAoiName());
                        if (locationInfo.containsKey("lat")) {
                            locationInfo.put("latitude", locationInfo.get("lat"));
                        }
                        if (locationInfo.containsKey("lon")) {
                            locationInfo.put("longitude", locationInfo.get("lon"));
                        }
                        mLocationListener.onLocationChanged(locationInfo);
                    }
                }
            });
        }
    }

    private void updateLatLon(AMapLocation aMapLocation) {
        // Failed fixes are dropped, so the cache keeps the last good position.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        double lat = aMapLocation.getLatitude();
        double lon = aMapLocation.getLongitude();
        // These keys are what getLatLon reads back.
        SharedPreferencesUtil.putString("current_lat", String.valueOf(lat));
        SharedPreferencesUtil.putString("current_lon", String.valueOf(lon));
        String gdLbs = getFormattedAddress(aMapLocation);
        SharedPreferencesUtil.putString("gd_lbs", gdLbs);
        // When the monitor service is present it gets the same three values as global properties;
        // without it only the preferences are updated.
        IZWMonitor iMonitorService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (iMonitorService != null) {
            iMonitorService.setGlobalProperty("lati", String.valueOf(lat));
            iMonitorService.setGlobalProperty("long", String.valueOf(lon));
            iMonitorService.setGlobalProperty("gdLbs", gdLbs);
        }
    }

    /**
     * Returns an empty string only when all five fields are empty; otherwise it joins province,
     * city, district, adcode and street with '#'. A null field prints as the text null: only city
     * X set and the rest null gives null#X#null#null#null. Province P and city X with the rest
     * empty give P#X###.
     */
    public String getFormattedAddress(AMapLocation aMapLocation) {
        if (TextUtils.isEmpty(aMapLocation.getProvince()) && TextUtils.isEmpty(aMapLocation.getCity())
                && TextUtils.isEmpty(aMapLocation.getDistrict()) && TextUtils.isEmpty(aMapLocation.getAdCode())
                && TextUtils.isEmpty(aMapLocation.getStreet())) {
            return "";
        }
        return String.format("%s#%s#%s#%s#%s", aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getAdCode(), aMapLocation.getStreet());
    }

    @Override
    public void getGeocode(String key, String cityCode, OnResultListener onResultListener) {
        // On failure the listener gets an empty map.
        try {
            getGeocodeInternal(key, cityCode, onResultListener);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage());
            if (onResultListener != null) {
                onResultListener.onResult(new HashMap<String, String>());
            }
        }
    }

    @Override
    public Pair<String, String> getLatLon() {
        // Each part is the string "0" until a successful fix has been cached.
        String currentLat = SharedPreferencesUtil.getString("current_lat", "0");
        String currentLon = SharedPreferencesUtil.getString("current_lon", "0");
        return new Pair<>(currentLat, currentLon);
    }

    @Override
    public void getReGeocode(double latitude, double longitude, float radius, OnResultListener onResultListener) {
        // Only exceptions thrown while starting the search are caught here. Failures inside the
        // SDK callback are handled in getReGeocodeInternal, and both paths report an empty map.
        try {
            getReGeocodeInternal(latitude, longitude, radius, onResultListener);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage());
            if (onResultListener != null) {
                onResultListener.onResult(new HashMap<String, String>());
            }
        }
    }

    @Override
    public void startLocation(ILocationListener locationListener) {
        // The listener is replaced before the permission request, so a rejected request still
        // leaves it registered for a later start.
        mLocationListener = locationListener;
        requestPermission();
    }

    @Override
    public void startLocationWithoutPermissionRequest(ILocationListener locationListener) {
        mLocationListener = locationListener;
        startLocationInternal();
    }

    @Override
    public void stopLocation() {
        // Stops updates but keeps the client and listener; the next start destroys this client and
        // makes a new one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Holds the singleton so it is created on the first getInstance call.
     */
    public static class ZWLocationServiceHolder {
        private static final ZWLocationService sInstance = new ZWLocationService();

        private ZWLocationServiceHolder() {}
    }
}
