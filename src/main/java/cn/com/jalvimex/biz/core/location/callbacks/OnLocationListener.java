/*
 * Callback contract for receiving location updates as AMap location objects; the location passed
 * in may be null.
 */
package cn.com.jalvimex.biz.core.location.callbacks;

import com.amap.api.location.AMapLocation;

import org.jetbrains.annotations.Nullable;

/**
 * 说明 ： 接收定位的回调
 */

public interface OnLocationListener {

    void onLocationChanged(@Nullable AMapLocation location);
}
