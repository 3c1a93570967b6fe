/*
 * Plain public-field record describing one site; nothing here fills, checks or defaults any field.
 */
package com.alibaba.gov.android.api.site;

public class SiteModel {
    public String name;
    public String code;
    public String metaCode;
    public String adCode;
    public int level;
    public boolean isLeaf;
    public boolean isDefault;
    public boolean disable;
}
