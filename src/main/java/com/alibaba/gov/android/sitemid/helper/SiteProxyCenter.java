/*
 * Holds the site-loading proxy and the site selection callback in one process-wide instance that
 * every caller of getInstance shares. Both fields are null until their setters run, and each later
 * call replaces the stored value.
 */
package com.alibaba.gov.android.sitemid.helper;

import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

public class SiteProxyCenter {

    private ILoadSiteInfoProxy loadSiteInfoProxy;
    private SiteSelectionCallback callback;

    /**
     * The instance is created when the holder class is first used, which is on the first call to
     * this method.
     */
    public static SiteProxyCenter getInstance() {
        return SiteProxyCenterHolder.instance;
    }

    public SiteSelectionCallback getCallback() {
        return callback;
    }

    public ILoadSiteInfoProxy getLoadSiteInfoProxy() {
        return loadSiteInfoProxy;
    }

    public void set(ILoadSiteInfoProxy loadSiteInfoProxy) {
        this.loadSiteInfoProxy = loadSiteInfoProxy;
    }

    public void setSiteSelectionCallback(SiteSelectionCallback callback) {
        this.callback = callback;
    }


    public static class SiteProxyCenterHolder {
        public static SiteProxyCenter instance = new SiteProxyCenter();

        private SiteProxyCenterHolder() {
        }
    }
}
