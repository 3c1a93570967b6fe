/*
 * One-shot AMap positioning: the constructor builds and configures a client, start() requests a
 * fix, stop() halts it and destroy() releases it. Fixes reach the Listener; if the client could
 * not be built, start() hands the Listener a failed location instead.
 */
package cn.com.jalvimex.biz.core.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 一次定位请求：包装高德定位客户端，定位结果交给 Listener
 */
public class Location {

    public interface Listener {
        void onLocationChanged(AMapLocation location);
    }

    private final Listener mListener;
    /**
     * Null when building it threw, or after destroy(); every method checks it before use.
     */
    private AMapLocationClient mClient;

    public Location(Context context, Listener listener) {
        mListener = listener;
        try {
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mClient.setLocationOption(option);
            // Null results are dropped, so the listener only receives non-null locations.
            mClient.setLocationListener(location -> {
                if (location != null && mListener != null) {
                    mListener.onLocationChanged(location);
                }
            });
        } catch (Exception e) {
            mClient = null;
        }
    }

    public Location start() {
        if (mClient != null) {
            mClient.startLocation();
        } else if (mListener != null) {
            // 定位客户端未能创建（如未同意隐私政策），按定位失败回调
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
            mListener.onLocationChanged(failed);
        }
        // Returning this allows new Location(context, listener).start() in one expression.
        return this;
    }

    public Location stop() {
        if (mClient != null) {
            mClient.stopLocation();
        }
        return this;
    }

    public void destroy() {
        if (mClient != null) {
            mClient.onDestroy();
            // Once this is cleared, a later start() reports the init failure rather than locating.
            mClient = null;
        }
    }
}
