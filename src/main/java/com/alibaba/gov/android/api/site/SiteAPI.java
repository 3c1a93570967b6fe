package com.alibaba.gov.android.api.site;

import java.util.List;

/**
 * Where the site picker gets its sites: the path from the top down to a site, and a site's children.
 */
public interface SiteAPI {
    void fetchParentData(String code, SiteAPICallback callback);

    void fetchSiteData(String code, SiteAPICallback callback);

    interface SiteAPICallback {
        void callback(List<SiteModel> list, String msg);
    }
}
