/*
 * Stores the last chosen city and area, both code and name, in a private SharedPreferences file
 * and reads them back. saveLocationInfo writes all four values. Each getter returns null until its
 * value has been saved.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class SiteInfoHelper {

    private final static String SP_KEY = SiteInfoHelper.class.getName();
    private final static String LAST_CITY_CODE = SiteInfoHelper.class.getName() + "last_city_code";
    private final static String LAST_CITY_NAME= SiteInfoHelper.class.getName() + "last_city_name";
    private final static String LAST_AREA_CODE = SiteInfoHelper.class.getName() + "last_area_code";
    private final static String LAST_AREA_NAME= SiteInfoHelper.class.getName() + "last_area_name";

    public static String getLastAreaName() {
        return getSharedPreferences().getString(LAST_AREA_NAME, null);
    }

    public static String getLastCityName() {
        return getSharedPreferences().getString(LAST_CITY_NAME, null);
    }

    public static String getLastSaveAreaCode() {
        return getSharedPreferences().getString(LAST_AREA_CODE, null);
    }

    public static String getLastSaveCityCode() {
        return getSharedPreferences().getString(LAST_CITY_CODE, null);
    }

    private static SharedPreferences getSharedPreferences() {
        // Called again on every access. The platform caches the instance per file name, and
        // MODE_PRIVATE limits access to this app.
        return ApplicationAgent.getApplication().getSharedPreferences("alibaba_gov_android_site_info_sp", Context.MODE_PRIVATE);
    }

    public static void saveLocationInfo(String cityCode, String cityName,
                                        String areaCode, String areaName) {
        // Each value goes through its own edit and an asynchronous apply, so the four writes are
        // queued one after another rather than committed as one batch. Passing null for a value
        // removes that key.
        getSharedPreferences().edit().putString(LAST_CITY_CODE, cityCode).apply();
        getSharedPreferences().edit().putString(LAST_CITY_NAME, cityName).apply();
        getSharedPreferences().edit().putString(LAST_AREA_CODE, areaCode).apply();
        getSharedPreferences().edit().putString(LAST_AREA_NAME, areaName).apply();
    }
}
