package cn.com.jalvimex.biz.core.location;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.location.callbacks.OnAroundSearchCallback;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.amap.api.services.core.PoiItemV2;

/**
 * 周边地点检索：以最近一次定位的经纬度为中心，按关键字（可为空）分页检索 POI。
 * Written from its callers (the location entry, the location chooser and search pages).
 */
public class LocationSearchManager {

    /**
     * Radius of the search around the last located point, in metres.
     */
    private static final int SEARCH_RADIUS = 1000;

    private PoiSearchV2 mPoiSearch;
    private boolean mDestroyed;

    /**
     * Searches the POIs around the last located point. The keyword may be null or empty (all
     * nearby places); pageNum starts at 1. The callback hears the page or the error code, on the
     * main thread; after onDestroy() it hears nothing.
     */
    public void getAroundAddressList(Context context, String keyword, int pageNum, final OnAroundSearchCallback callback) {
        if (mDestroyed || context == null) {
            return;
        }
        OnLineLocationManager location = OnLineLocationManager.getInstance();
        PoiSearchV2.Query query = new PoiSearchV2.Query(TextUtils.isEmpty(keyword) ? "" : keyword, "");
        query.setPageNum(Math.max(pageNum, 1));
        LatLonPoint center = new LatLonPoint(location.getLatitude(), location.getLongitude());
        query.setLocation(center);
        query.setDistanceSort(true);
        try {
            mPoiSearch = new PoiSearchV2(context.getApplicationContext(), query);
        } catch (AMapException e) {
            if (callback != null) {
                callback.onError(e.getErrorCode());
            }
            return;
        }
        mPoiSearch.setBound(new PoiSearchV2.SearchBound(center, SEARCH_RADIUS));
        mPoiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResultV2 poiResult, int code) {
                if (mDestroyed || callback == null) {
                    return;
                }
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    callback.onAroundSearched(poiResult);
                } else {
                    callback.onError(code);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItemV2 poiItem, int code) {
            }
        });
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * Stops reporting: a search still running is dropped.
     */
    public void onDestroy() {
        mDestroyed = true;
        if (mPoiSearch != null) {
            mPoiSearch.setOnPoiSearchListener(null);
            mPoiSearch = null;
        }
    }
}
