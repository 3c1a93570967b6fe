package com.alibaba.gov.android.sitemid.manager;

import com.alibaba.gov.android.api.site.SiteModel;

import java.util.List;

/**
 * Where the site page keeps the chosen site and its history (SiteInfoSharedPreferences).
 */
public interface ISiteInfoManager {

    void clearSiteInfo();

    List<SiteModel> getLastSiteInfo();

    List<List<SiteModel>> getSiteInfo();

    void saveLastSiteInfo(List<SiteModel> siteInfo);

    void saveSiteInfo(List<SiteModel> siteInfo);
}
