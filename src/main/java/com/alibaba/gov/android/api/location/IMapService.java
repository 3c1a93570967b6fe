/*
 * Contract for opening a map page in an Activity, with an optional MapParam and optionally a
 * MapPageStatusListener, and for pushing a new MapParam through updateMap. The
 * WithoutPermissionRequest variants take the same arguments as the matching openMap methods.
 */
package com.alibaba.gov.android.api.location;

import android.app.Activity;

import androidx.annotation.Nullable;

public interface IMapService {

    /**
     * 打开地图
     *
     * @param context  Activity
     * @param mapParam 地图配置参数
     */
    void openMap(Activity context, @Nullable MapParam mapParam);

    void openMap(Activity context, @Nullable MapParam mapParam, MapPageStatusListener listener);

    void openMapWithoutPermissionRequest(Activity context, @Nullable MapParam mapParam);

    void openMapWithoutPermissionRequest(Activity context, @Nullable MapParam mapParam, MapPageStatusListener listener);


    /**
     * 更新地图
     *
     * @param mapParam 地图配置参数
     */
    void updateMap(MapParam mapParam);
}
