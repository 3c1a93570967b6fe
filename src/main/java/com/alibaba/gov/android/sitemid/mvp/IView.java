package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.util.List;

/**
 * The site page as its presenter sees it.
 */
public interface IView {

    void getSiteInfo(SiteParams params);

    void updateView(List<SiteModel> items, SiteInfo info);
}
