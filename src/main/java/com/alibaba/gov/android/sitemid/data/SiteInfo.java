package com.alibaba.gov.android.sitemid.data;

import com.alibaba.gov.android.api.site.SiteModel;

import java.util.List;

/**
 * A loaded site: its code and name, its parent's code, whether it is a leaf, and its child sites.
 */
public class SiteInfo {
    public String code;
    public String name;
    public String parentCode;
    public boolean isLeaf;
    public List<SiteModel> list;
}
