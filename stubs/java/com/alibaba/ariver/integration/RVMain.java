// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Starts an app: its params go to the client starter that the host registered. The scene params
 * keep a copy of the start params as they came in (nxOriginStartupParams), which the client page
 * saves and hands back when the system recreates it.
 */
public class RVMain {

    private static final String TAG = "AriverInt:RVMain";

    public static void startApp(Context context, String appId, Bundle startParams, Bundle sceneParams) {
        RVInitializer.setupProxy(context);
        RVClientStarter starter = RVProxy.get(RVClientStarter.class);
        if (starter == null) {
            RVLogger.e(TAG, "startApp " + appId + ": no client starter");
            return;
        }
        StartClientBundle bundle = new StartClientBundle();
        bundle.appId = appId;
        bundle.startParams = startParams == null ? new Bundle() : startParams;
        bundle.sceneParams = sceneParams == null ? new Bundle() : sceneParams;
        bundle.sceneParams.putParcelable("nxOriginStartupParams", new Bundle(bundle.startParams));
        bundle.startToken = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra("ariverStartBundle", bundle);
        starter.startClient(context, appId, intent);
    }
}
