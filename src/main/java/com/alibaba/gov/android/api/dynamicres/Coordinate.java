package com.alibaba.gov.android.api.dynamicres;

/**
 * Where a dynamic resource sits: the module and the page it belongs to.
 */
public class Coordinate {
    public String moduleId;
    public String pageId;
}
