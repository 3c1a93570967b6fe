/*
 * Base for module services: it loads the module's settings into one EPPBKitConfigManager, keyed by
 * the name a subclass returns from moduleName(), exposes lookups on them, and opens pages by URL.
 * To open a page, the URL without its query is looked up in the EPPBKitPageManager registry. A
 * registered activity class is started directly, with the query parameters as string extras. Any
 * other URL is handed to the router service. Both start variants reload the configuration before
 * navigating.
 */
package com.alibaba.gov.android.eppbkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;
import java.util.Set;

public abstract class EPPBBaseServiceImpl implements IEPPBBaseService {

    /**
     * Shared by every config accessor here; it holds no module config until initConfig has run
     * through init() or start().
     */
    protected EPPBKitConfigManager configManager = new EPPBKitConfigManager();

    @Override
    public void start() {
        configManager.initConfig(moduleName());
        // Opens the page named by the module config's "main" entry.
        startActivity(configManager.getMainPage());
    }

    @Override
    public void start(String url) {
        configManager.initConfig(moduleName());
        startActivity(url);
    }

    private Bundle getBundle(String url) {
        Uri uri = Uri.parse(url);
        Bundle bundle = new Bundle();
        try {
            Set<String> args = uri.getQueryParameterNames();
            for (String st : args) {
                bundle.putString(st, uri.getQueryParameter(st));
            }
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
        return bundle;
    }

    private String getUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            url = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }
        return url;
    }

    @Override
    public <T> T getConfigByModule(String key, Class<T> tClass) {
        return configManager.getConfig(key, tClass);
    }

    @Override
    public String getOptionConfig(String module) {
        return configManager.getOptionConfig(module);
    }

    @Override
    public JSONObject getPageConfig(String key) {
        return configManager.getPageConfig(key);
    }

    public void init() {
        configManager.initConfig(moduleName());
    }

    public abstract String moduleName();

    @Override
    public void setOptionConfig(Map<String, String> map) {
        configManager.optionConfig(map);
    }

    public void startActivity(String url) {
        // The lookup uses the stripped URL, but the router and getBundle both receive the full URL
        // with its query.
        String pageClass = EPPBKitPageManager.INSTANCE().getPageClassName(getUrl(url));
        if (TextUtils.isEmpty(pageClass)) {
            IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
            service.goToUri(ActivityManager.getInstance().getCurrentActivity(), url);
        } else {
            Intent intent = new Intent();
            intent.setClassName(ActivityManager.getInstance().getCurrentActivity(), pageClass);
            Bundle bundle = getBundle(url);
            intent.putExtras(bundle);
            ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        }
    }
}
