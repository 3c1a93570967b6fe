package com.alibaba.gov.android.sitemid.siteproxy;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.util.List;

/**
 * Loads the sites of the site page and is told the site the user picked.
 */
public interface ILoadSiteInfoProxy {

    void loadData(SiteParams siteParams, OnDataLoadListener loadListener);

    void onSiteSelected(List<SiteModel> list);

    interface OnDataLoadListener {
        void onDataLoaded(List<SiteModel> siteList, SiteInfo info);
    }
}
