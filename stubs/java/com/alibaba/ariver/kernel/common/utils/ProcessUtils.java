// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.common.utils;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.ariver.integration.RVInitializer;

/** Which process the container runs in. */
public class ProcessUtils {

    /** The main process is the one named like the package. */
    public static boolean isMainProcess() {
        String processName = Application.getProcessName();
        if (RVInitializer.getContext() == null || TextUtils.isEmpty(processName)) {
            return true;
        }
        return processName.equals(RVInitializer.getContext().getPackageName());
    }
}
