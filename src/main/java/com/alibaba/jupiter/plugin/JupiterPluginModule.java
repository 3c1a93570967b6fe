/*
 * Publishes the Jupiter plugin service and the unify-auth service on the service bus when the
 * module loads. Along the way it fills the EGPluginManager singleton with JS API plugin classes
 * declared through manifest meta-data, and then with alias mappings. Only registrations are stored
 * here, so no plugin instance exists until someone asks for one.
 */
package com.alibaba.jupiter.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.IUnifyAuthService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSAPIConfigService;
import com.alibaba.gov.android.api.jupiter.plugin.bean.JSAPIConfig;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.core.EGPluginManager;
import com.alibaba.jupiter.plugin.impl.user.UnifyAuthService;

import java.util.List;

public class JupiterPluginModule implements IModuleService {

    @Override
    public void loadModule() {
        JupiterPluginService pluginService = JupiterPluginService.getInstance();
        // The same singleton is passed to alias registration below, so bus callers see those
        // aliases.
        ServiceManager.getInstance().registerService(IJupiterPluginService.class.getName(),pluginService);
        registerJupiterPlugin();
        registerPluginAlias(pluginService);

        ServiceManager.getInstance().registerService(IUnifyAuthService.class.getName(),new UnifyAuthService());
    }

    /**
     * Nothing is deferred or torn down here; registrations stay in EGPluginManager.
     */
    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }

    /**
     * Failures are contained at three levels, so one bad entry or config never stops the rest: the
     * outer try covers the meta-data lookup, the middle one each entry, the inner one each
     * JSAPIConfig.
     */
    private void registerJupiterPlugin() {
        Context context = ApplicationAgent.getApplication();
        try {
            ApplicationInfo applicationInfo  = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; keySet then throws and the outer
            // catch ends the scan with nothing registered.
            Bundle bundle = applicationInfo.metaData;
            // meta-data entries whose value is "zw_jsapi_config" name an IJSAPIConfigService class
            for (String key : bundle.keySet()) {
                try {
                // String.valueOf turns null or non-string values into text without throwing, so
                // such entries simply do not match.
                if (TextUtils.equals(String.valueOf(bundle.get(key)),"zw_jsapi_config")) {
                    // The key must be a class name with a public no-argument constructor. Each
                    // entry has its own try, so a failure here skips only this entry.
                    Object object = Class.forName(key).newInstance();
                    // Classes that load but are not config services are skipped without a log.
                    if (object instanceof IJSAPIConfigService) {
                        List<JSAPIConfig> jsapiConfigs = ((IJSAPIConfigService)object).getJSAPIConfig();
                        if (jsapiConfigs != null && !jsapiConfigs.isEmpty()) {
                            for (JSAPIConfig apiConfig : jsapiConfigs) {
                                try {
                                // The cast is unchecked, so a class that does not extend
                                // EGApiPlugin is accepted here and fails only later in
                                // getOrCreatePlugin, which logs it and returns null.
                                EGPluginManager.getInstance().registerPlugin(apiConfig.getApiName(), (Class<? extends EGApiPlugin>)Class.forName(apiConfig.getImplClass()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key is swapped for its value before lookup, so biz.user.realAuthentication is served by
     * the plugin registered as zmAuthentication.
     */
    private void registerPluginAlias(IJupiterPluginService pluginService) {
        pluginService.registerPluginAlias("biz.navigation.setTitle","setTitle");
        pluginService.registerPluginAlias("biz.user.getUserType","getUserType");
        pluginService.registerPluginAlias("biz.navigation.close","close");
        pluginService.registerPluginAlias("device.notification.chooseImage","chooseImage");
        pluginService.registerPluginAlias("device.notification.saveImage","saveImage");
        pluginService.registerPluginAlias("biz.util.openLink","openLink");
        pluginService.registerPluginAlias("device.notification.alert","alert");
        pluginService.registerPluginAlias("biz.util.share","share");
        pluginService.registerPluginAlias("biz.user.realAuthentication","zmAuthentication");

    }
}
