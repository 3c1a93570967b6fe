// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.integration;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;

/** Sets up the container's default services once per process. */
public class RVInitializer {

    private static Context sContext;

    public static synchronized void setupProxy(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (RVProxy.get(RVExtensionService.class) == null) {
            final ExtensionManager manager = new ExtensionManager();
            RVProxy.set(RVExtensionService.class, () -> manager);
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
