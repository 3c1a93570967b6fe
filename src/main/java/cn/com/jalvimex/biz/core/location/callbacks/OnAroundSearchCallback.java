/*
 * Receives either an AMap POI search result or an integer error code.
 */
package cn.com.jalvimex.biz.core.location.callbacks;

import com.amap.api.services.poisearch.PoiResultV2;

public interface OnAroundSearchCallback {
    void onAroundSearched(PoiResultV2 poiResult);

    void onError(int code);
}
