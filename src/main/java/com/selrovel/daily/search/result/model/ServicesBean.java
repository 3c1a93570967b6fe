/*
 * Describes one service in search results, adding an area id and name, highlight ranges and a
 * start version to the fields it inherits from WebLinkBean. The search result holder reads the
 * area name for its location line and the name ranges in highlight_fields to colour the service
 * name. Only plain getters and setters.
 */
package com.selrovel.daily.search.result.model;

import cn.com.jalvimex.biz.core.model.HighLightList;
import cn.com.jalvimex.biz.core.network.IgnoreProGuard;
import cn.torvavel.news.service.model.WebLinkBean;

public class ServicesBean extends WebLinkBean implements IgnoreProGuard {

    private int area_id;
    private String area_name;
    /**
     * May be null; the search result holder checks it and its name list before applying any
     * highlight.
     */
    private HighLightList highlight_fields;
    private String start_version;

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public HighLightList getHighlight_fields() {
        return highlight_fields;
    }

    public String getStart_version() {
        return start_version;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setHighlight_fields(HighLightList highlight_fields) {
        this.highlight_fields = highlight_fields;
    }

    public void setStart_version(String start_version) {
        this.start_version = start_version;
    }
}
