// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.integration.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Chooses and starts the activity that shows a started app; the intent carries its StartClientBundle. */
public interface RVClientStarter {
    Class<? extends Activity> startClient(Context context, String appId, Intent originIntent);
}
