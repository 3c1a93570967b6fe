package com.alibaba.gov.android.sitemid.data;

/**
 * What a site load asks for: the code of the site whose children are wanted.
 */
public class SiteParams {
    public String code;
}
