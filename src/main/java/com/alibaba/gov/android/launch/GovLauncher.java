/*
 * Starts the app framework in three steps: registers the Application globally, parses the project
 * configuration, then loads modules.
 */
package com.alibaba.gov.android.launch;

import android.app.Application;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.common.ConfigParseUtil;
import com.alibaba.gov.android.launch.manager.ModuleManager;

public class GovLauncher {
    private static String TAG = "GovLauncher";

    public static void init(Application application) {
        try {
            //把application设置为全局变量
            ApplicationAgent.injectApplication(application);
            //读取工程配置信息
            ConfigParseUtil.parseProjectConfig(application);
            //加载模块
            ModuleManager.getInstance().loadModule(application);
        } catch (Exception ex) {
            // Any exception is logged and swallowed, so a failure in one step skips the steps
            // after it without crashing the caller.
            GLog.e(TAG, ex.getLocalizedMessage(), ex);
        }
    }
}
