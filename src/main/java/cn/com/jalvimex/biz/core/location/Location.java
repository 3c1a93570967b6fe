package cn.com.jalvimex.biz.core.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 一次定位请求（高德定位）
 */
public class Location {

    public interface Listener {
        void onLocationChanged(AMapLocation location);
    }

    private AMapLocationClient mClient;
    private final Listener mListener;
    private String mInitError;

    public Location(Context context, Listener listener) {
        mListener = listener;
        try {
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(location -> {
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            });
        } catch (Exception e) {
            mClient = null;
            mInitError = e.getMessage();
        }
    }

    public Location start() {
        if (mClient != null) {
            mClient.startLocation();
        } else if (mListener != null) {
            AMapLocation location = new AMapLocation("");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
            location.setErrorInfo(mInitError);
            mListener.onLocationChanged(location);
        }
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
            mClient = null;
        }
    }
}
