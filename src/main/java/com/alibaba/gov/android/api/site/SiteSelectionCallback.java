/*
 * Callers must implement onSiteSelect; onCancelSelect does nothing unless it is overridden.
 */
package com.alibaba.gov.android.api.site;

public abstract class SiteSelectionCallback {
    public abstract void onSiteSelect(SiteModel site, String siteConfig);
    public void onCancelSelect() {

    }
}
