package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

/**
 * Loads the sites of the site page for its view.
 */
public interface ISiteInfoPresenter {

    void getData(SiteParams params);
}
