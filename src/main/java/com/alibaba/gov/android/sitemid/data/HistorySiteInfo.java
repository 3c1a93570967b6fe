package com.alibaba.gov.android.sitemid.data;

/**
 * One entry of the site history: its label.
 */
public class HistorySiteInfo {
    public String name;
}
