package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

/**
 * Where the site presenter gets its sites from (SiteInfoModelImpl: the registered load proxy).
 */
public interface ISiteInfoModel {

    void getSiteInfo(SiteParams params, ILoadSiteInfoProxy.OnDataLoadListener listener);
}
