package zjol.com.cn.location;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.location.callback.PoiSearchCallback;

/**
 * 周边地点检索：先定位一次，再以定位点为中心按关键字（可为空）分页检索 POI。
 * Written from its callers (AroundAddressService, the location chooser and search pages), over the
 * project's {@link Location} and AMap's POI search, as biz's LocationSearchManager does.
 */
public class PoiSearcher {

    /**
     * Radius of the search around the located point, in metres (LocationSearchManager's).
     */
    private static final int SEARCH_RADIUS = 1000;

    private Location location;
    private PoiSearch poiSearch;
    private boolean destroyed;

    /**
     * Locates once, then searches page {@code page} (from 1) of the places around the located point.
     * The callback hears the page with the location, or the error code; after destroy() it hears nothing.
     */
    public void search(final String keyword, final int page, final PoiSearchCallback callback) {
        final Context context = DisplayUtils.getContext();
        if (destroyed || context == null) {
            return;
        }
        if (location != null) {
            location.stop().destroy();
        }
        location = new Location(context, new Location.Listener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                if (destroyed || callback == null) {
                    return;
                }
                if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    callback.onError(aMapLocation.getErrorCode());
                    return;
                }
                PoiSearch.Query query = new PoiSearch.Query(TextUtils.isEmpty(keyword) ? "" : keyword, "");
                query.setPageNum(Math.max(page, 1));
                LatLonPoint center = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                try {
                    poiSearch = new PoiSearch(context, query);
                } catch (AMapException e) {
                    callback.onError(e.getErrorCode());
                    return;
                }
                poiSearch.setBound(new PoiSearch.SearchBound(center, SEARCH_RADIUS));
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int code) {
                        if (destroyed) {
                            return;
                        }
                        if (code == AMapException.CODE_AMAP_SUCCESS) {
                            callback.onResult(poiResult, aMapLocation);
                        } else {
                            callback.onError(code);
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int code) {
                    }
                });
                poiSearch.searchPOIAsyn();
            }
        }).start();
    }

    /**
     * Stops reporting: a location or search still running is dropped.
     */
    public void destroy() {
        destroyed = true;
        if (location != null) {
            location.stop().destroy();
            location = null;
        }
        if (poiSearch != null) {
            poiSearch.setOnPoiSearchListener(null);
            poiSearch = null;
        }
    }
}
