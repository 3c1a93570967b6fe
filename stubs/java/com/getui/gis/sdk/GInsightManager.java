// Stand-in for the GeTui GIS (insight) SDK (com.getui.gis, not served): GInsightManager with the members the app
// calls. There is no GeTui server here, so init only keeps the listener: no device id (giUid) is ever issued.
package com.getui.gis.sdk;

import android.content.Context;

import com.getui.gis.sdk.listener.IGInsightEventListener;

public class GInsightManager {
    private static final GInsightManager INSTANCE = new GInsightManager();

    private IGInsightEventListener listener;

    public static GInsightManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IGInsightEventListener listener) {
        this.listener = listener;
    }
}
