/*
 * Holds one process-wide copy of the last known city, country, province, district and coordinates,
 * filled from one-shot AMap fixes and from an IP lookup task. Each fix comes from creating a
 * Location, starting it and destroying it inside its own callback, so mLocation holds at most one
 * locator, and every new request stops the previous one first. GPS results overwrite a field only
 * when the new value is non-empty, while the plain IP lookup fills only fields that are still
 * empty. Successful results are also passed on through ReportAddressTask. Listeners passed to
 * locationUseGPS are queued, each is called once, and then each is dropped.
 */
package cn.com.jalvimex.biz.core.location;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.location.bean.DataLocation;
import cn.com.jalvimex.biz.core.location.callbacks.OnCityLocationCallback;
import cn.com.jalvimex.biz.core.location.task.IPLocationTask;
import cn.com.jalvimex.biz.core.location.task.ReportAddressTask;
import cn.com.jalvimex.biz.core.location.utils.CityCache;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.amap.api.location.AMapLocation;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 定位管理类
 */
public class OnLineLocationManager {

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OnLineLocationManager mInstance = null;
    /**
     * Pending one-shot listeners for locationUseGPS; the list is created lazily and emptied by
     * every GPS callback.
     */
    private List<Location.Listener> mListeners;
    /**
     * The single active locator; null when no request is running.
     */
    private Location mLocation;
    private String city = null;
    private String country = null;
    private String province = null;
    /**
     * These stay at 0.0 until a fix with a positive value arrives, because only positive readings
     * are stored.
     */
    private double mLongitude;
    private double mLatitude;
    private String district = null;

    private OnLineLocationManager() {
    }

    public static OnLineLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (OnLineLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new OnLineLocationManager();
                }
            }
        }
        return mInstance;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Passes the address on only when country, province and city are all non-empty; the task is
     * built with a null callback, so its outcome is not handled here.
     */
    private void reportAddress(AMapLocation location) {
        if (TextUtils.isEmpty(location.getCountry()) || TextUtils.isEmpty(location.getProvince()) || TextUtils.isEmpty(location.getCity())) {
            return;
        }
        ReportAddressTask task = new ReportAddressTask(null);
        task.exe(location.getCountry(), location.getProvince(), location.getCity());
    }

    // 调用GPS
    public void locationUseGPS(Context context) {
        locationUseGPS(context, null);
    }

    // 调用GPS
    public void locationUseGPS(Context context, Location.Listener listener) {
        if (mLocation != null) {
            mLocation.stop().destroy();
            mLocation = null;
        }

        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (listener != null) {
            mListeners.add(listener);
        }

        mLocation = new Location(context, location -> {
            // In debug builds, a city saved under the debug key replaces the reported city before
            // the error check, so it also reaches the city field, CityCache and the listeners.
            if (UIUtils.isDebug()) { //调试模式则模拟器可以选择城市
                String debugCity = SPHelper.getInstance().getString("sp_key_debug_default_location_city", "");
                if (!TextUtils.isEmpty(debugCity)) {
                    location.setCity(debugCity);
                }
            }
            // Error code 0 marks a usable fix. On any other code the fields keep their old values,
            // but the listeners below are still called with the failed fix.
            if (location.getErrorCode() == 0) {
                if (!TextUtils.isEmpty(location.getCity())) {
                    city = location.getCity();
                    CityCache.get().setLocationCity(location.getCity());
                }
                if (!TextUtils.isEmpty(location.getCountry())) {
                    country = location.getCountry();
                }
                if (!TextUtils.isEmpty(location.getProvince())) {
                    province = location.getProvince();
                }
                // Only positive readings are kept: a reading of 0 or below leaves the previous
                // value in place.
                if (location.getLatitude() > 0) {
                    mLatitude = location.getLatitude();
                }
                if (location.getLongitude() > 0) {
                    mLongitude = location.getLongitude();
                }
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    district = location.getDistrict();
                }
                reportAddress(location);
            }

            // Each listener is removed through the iterator as it is walked, so it gets exactly
            // one fix; null entries are removed without being called.
            if (mListeners != null && !mListeners.isEmpty()) {
                Iterator<Location.Listener> iterator = mListeners.iterator();
                while (iterator.hasNext()) {
                    Location.Listener next = iterator.next();
                    if (next != null) {
                        next.onLocationChanged(location);
                    }
                    iterator.remove();
                }
            }

            // Releasing the locator here is what makes each request one-shot.
            if (mLocation != null) {
                mLocation.stop().destroy();
                mLocation = null;
            }
        });
        mLocation.start();
    }

    // 调用GPS，GPS为空时使用IP
    @Deprecated
    public void locationUseGpsThenIp(Context context, OnCityLocationCallback callback) {
        if (mLocation != null) {
            mLocation.stop().destroy();
            mLocation = null;
        }
        mLocation = new Location(context, new MyGpsThenIpListener(callback));
        mLocation.start();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    // 调用IP
    public void locationUseIP() {
        new IPLocationTask(new APIExpandCallBack<DataLocation>() {
            @Override
            public void onSuccess(DataLocation data) {
                if (data == null) {
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    city = data.getLocation();
                }
                if (TextUtils.isEmpty(country) && data.getAddress() != null) {
                    country = data.getAddress().getCountry();
                }

                if (TextUtils.isEmpty(province) && data.getAddress() != null) {
                    province = data.getAddress().getProvince();
                }

                if (TextUtils.isEmpty(district) && data.getAddress() != null) {
                    district = data.getAddress().getDistrict();
                }
                // Reports the IP address whenever one exists, without the all-fields-non-empty
                // check that reportAddress applies to GPS fixes.
                if (data.getAddress() != null) {
                    ReportAddressTask task = new ReportAddressTask(null);
                    task.exe(data.getAddress().getCountry(), data.getAddress().getProvince(), data.getAddress().getCity());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        }).exe();
    }

    /**
     * 需要IP和GPS可以使用
     */
    public void locationWithIpAndGps(Context context) {
        locationUseGPS(context);
        locationUseIP();
    }

    /**
     * On each path shown, the caller's callback is called once with a city: from the fix, from the
     * IP data, or a fallback value.
     */
    public class MyGpsThenIpListener implements Location.Listener {
        private OnCityLocationCallback callback;

        public MyGpsThenIpListener(OnCityLocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            // On a good fix the callback gets the fix's own city. That city may be empty even when
            // the city field keeps an older value.
            if (location.getErrorCode() == 0) {
                if (!TextUtils.isEmpty(location.getCity())) {
                    city = location.getCity();
                }
                if (!TextUtils.isEmpty(location.getCountry())) {
                    country = location.getCountry();
                }
                if (!TextUtils.isEmpty(location.getProvince())) {
                    province = location.getProvince();
                }
                if (location.getLatitude() > 0) {
                    mLatitude = location.getLatitude();
                }
                if (location.getLongitude() > 0) {
                    mLongitude = location.getLongitude();
                }
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    district = location.getDistrict();
                }
                if (callback != null) {
                    callback.onCityLocation(location.getCity());
                }
                reportAddress(location);
            } else {
                // On a failed fix, the city comes from an IP lookup. Here the IP values overwrite
                // the fields, and country, province and district are all replaced whenever an
                // address is present, even with empty values.
                new IPLocationTask(new APIExpandCallBack<DataLocation>() {
                    @Override
                    public void onSuccess(DataLocation data) {
                        // With no data, the caller gets whatever city was held before, which may
                        // be null.
                        if (data == null) {
                            if (callback != null) {
                                callback.onCityLocation(city);
                            }
                            return;
                        } else {
                            if (!TextUtils.isEmpty(data.getLocation())) {
                                city = data.getLocation();
                            }
                            if (data.getAddress() != null) {
                                country = data.getAddress().getCountry();
                                province = data.getAddress().getProvince();
                                district = data.getAddress().getDistrict();
                            }
                        }

                        // A null or empty city reaches the callback as an empty string, so the
                        // caller never sees null on this path.
                        if (callback != null) {
                            if (!TextUtils.isEmpty(city)) {
                                callback.onCityLocation(city);
                            } else {
                                callback.onCityLocation("");
                            }
                        }

                        if (data.getAddress() != null) {
                            ReportAddressTask task = new ReportAddressTask(null);
                            task.exe(data.getAddress().getCountry(), data.getAddress().getProvince(), data.getAddress().getCity());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onCityLocation("");
                        }
                    }
                }).exe();
            }
            // The locator is released here on both branches, without waiting for the IP lookup in
            // the failure branch.
            if (mLocation != null) {
                mLocation.stop().destroy();
                mLocation = null;
            }
        }
    }
}
