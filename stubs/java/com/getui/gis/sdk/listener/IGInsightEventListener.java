// Stand-in for the GeTui GIS (insight) SDK (com.getui.gis, not served): the listener of GInsightManager.init.
package com.getui.gis.sdk.listener;

public interface IGInsightEventListener {
    void onSuccess(String giUid);

    void onError(String message);
}
