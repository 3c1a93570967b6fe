/*
 * Model side of the site MVP: it forwards a query to the load proxy currently held by
 * SiteProxyCenter and passes the caller's listener through unchanged.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

class SiteInfoModelImpl implements ISiteInfoModel {

    public SiteInfoModelImpl() {
    }

    @Override
    public void getSiteInfo(SiteParams params, ILoadSiteInfoProxy.OnDataLoadListener listener) {
        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
        // With no proxy registered, the request is dropped and the listener is never called.
        if (proxy != null) {
            proxy.loadData(params, listener);
        }
    }
}
