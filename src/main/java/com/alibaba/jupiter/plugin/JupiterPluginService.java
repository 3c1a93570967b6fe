/*
 * Exposes EGPluginManager through IJupiterPluginService as a lazily created singleton. Every
 * method forwards unchanged to the manager singleton, so this class holds no state of its own.
 */
package com.alibaba.jupiter.plugin;

import android.content.Intent;

import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

public class JupiterPluginService implements IJupiterPluginService {

    @Override
    public EGApiPlugin getOrCreatePlugin(String api) {
        return EGPluginManager.getInstance().getOrCreatePlugin(api);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EGPluginManager.getInstance().onActivityResult(requestCode,resultCode, data);
    }

    @Override
    public void registerEGApiPlugin(String api, Class<? extends EGApiPlugin> clazz) {
        EGPluginManager.getInstance().registerPlugin(api,clazz);
    }

    @Override
    public void registerPluginAlias(String api, String apiAlias) {
        EGPluginManager.getInstance().registerPluginAlias(api,apiAlias);
    }

    /**
     * The holder class loads on the first getInstance call, and JVM class initialization then
     * creates the instance exactly once without locking.
     */
    public static class SingletonHolder {
        public static final JupiterPluginService INSTANCE = new JupiterPluginService();

        private SingletonHolder() {

        }
    }

    public static final JupiterPluginService getInstance() {
        return JupiterPluginService.SingletonHolder.INSTANCE;
    }

    /**
     * Private, so no other instance can be made outside this class.
     */
    private JupiterPluginService() {

    }
}
