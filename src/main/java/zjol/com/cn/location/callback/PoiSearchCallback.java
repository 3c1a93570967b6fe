package zjol.com.cn.location.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;

/**
 * Hears a {@link zjol.com.cn.location.PoiSearcher} search: the page of places and the location it
 * was searched around, or the error code. Written from its callers (AroundAddressService, the
 * location chooser and search pages).
 */
public interface PoiSearchCallback {

    void onResult(PoiResult result, AMapLocation aMapLocation);

    void onError(int errorCode);
}
