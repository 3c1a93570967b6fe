/*
 * Holds the parts of an open-URL event: the url, a fastjson params object, a page type and a
 * method string, each with a plain getter and setter. It is Serializable, and nothing is
 * validated, so unset fields stay null.
 */
package com.alibaba.android.tesseract.core.event.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class OpenUrlEventModel implements Serializable {
    String url;
    JSONObject params;
    String pageType;
    String method;

    public String getMethod() {
        return method;
    }

    public String getPageType() {
        return pageType;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
