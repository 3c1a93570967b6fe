/*
 * Plugin that returns the device location to the JS caller. execute first asks the permission
 * service for fine and coarse location; only on grant does requestLocation start the location
 * service, whose listener parses the result map and passes it to handleResult for coordinate
 * conversion and the JSON reply. Both services are looked up through ServiceManager, and a missing
 * one ends the call with failure code 5; a permission denial gives code 6 and an empty location
 * result code 1.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.Manifest;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.GPSUtil;

import java.util.Map;

/**
 * 获取地理位置
 */
public class GetLocationPlugin extends EGApiPlugin {

    /**
     * Builds the reply fields latitude, longitude, detailAddress, cityName, region and townCode;
     * latlong[0] is the converted latitude and latlong[1] the longitude.
     */
    private void handleResult(double latitude, double longitude, String address, String city, String district, String adCode,IJSCallback callback) {
        JSONObject result=new JSONObject();

        //定位SDK返回gcj02坐标，转换为wgs84坐标
        double[] latlong=GPSUtil.gcj02_To_Gps84(latitude,longitude);

        try {
            result.put("latitude",latlong[0]);
            result.put("longitude",latlong[1]);
            result.put("detailAddress",address);
            result.put("cityName",city);
            result.put("region",district);
            result.put("townCode",adCode);
            callback.onSuccess(result);
        } catch (JSONException e) {
            callback.onFailure(1, "未知错误");
        }
    }

    /**
     * 请求位置
     */
    private void requestLocation(JSONObject data,IJSCallback callback){
        // Looked up on each request, so a service registered after this plugin was created is
        // still found.
        ILocationService locationService = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        if (locationService == null) {
            GLog.e("JupiterPlugin", "locationService is null");
            callback.onFailure(5, "服务未初始化：locationService为空。");
            return;
        }

        locationService.startLocation(new ILocationListener() {
            @Override
            public void onLocationChanged(Map<String, Object> param) {
                // A null or empty map is treated as a failed fix and reported with code 1.
                if (param!=null&&!param.isEmpty()) {
                    // String.valueOf turns a missing text field into the string "null" rather than
                    // null.
                    String address = String.valueOf(param.get("address"));
                    String city = String.valueOf(param.get("city"));
                    String district = String.valueOf(param.get("district"));
                    String adCode = String.valueOf(param.get("adCode"));
                    // Coordinates may arrive as numbers or text; going through String.valueOf lets
                    // parseDouble handle both.
                    double latitude = Double.parseDouble(String.valueOf(param.get("latitude")));
                    double longitude = Double.parseDouble(String.valueOf(param.get("longitude")));
                    handleResult(latitude, longitude,address,city,district,adCode,callback);
                } else {
                    callback.onFailure(1, "定位SDK获取定位失败");
                }
            }

            // Status changes are ignored; the JS call is answered only from onLocationChanged.
            @Override
            public void onLocationServicesStatusChanged(boolean isLocationServicesEnabled) {
                //GPS定位状态发生变化
            }
        });
    }

    @Override
    public void execute(final JSONObject data,final IJSCallback callback) {
        try {
            IPermissionService permissionService=(IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
            if (permissionService != null) {
                // No reply is sent here; the JS call is answered from one of the callback methods
                // below or from requestLocation.
                permissionService.requestPermissions(mContext, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                }, new IPermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        requestLocation(data,callback);
                    }

                    @Override
                    public void onPermissionReject(String permissionName) {
                        GLog.e("JupiterPlugin","permissionDenied");
                        callback.onFailure(6, "应用权限不足 ACCESS_FINE_LOCATION");
                    }

                    // A rationale request is handled the same as a rejection, so the call fails at
                    // once with code 6 instead of waiting.
                    @Override
                    public void shouldShowRational(String permissionName) {
                        GLog.e("JupiterPlugin","permissionDenied");
                        callback.onFailure(6, "应用权限不足 ACCESS_FINE_LOCATION");
                    }
                });
            } else {
                GLog.e("JupiterPlugin", "permissionService is null");
                callback.onFailure(5, "服务未初始化：permissionService为空。");
            }
        } catch (Exception e) {
            // Exceptions thrown while requesting permission are logged with their full stack trace
            // and reported through the message-only onFailure.
            GLog.e("JupiterPlugin", Log.getStackTraceString(e));
            callback.onFailure(e.getMessage());
        }
    }
}
