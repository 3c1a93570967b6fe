/*
 * Carries a single city string, null until set, as a Serializable value with a fixed
 * serialVersionUID.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 慢直播地图选中的城市
 */
public class ZBJTSlowLiveMapSelectResBean implements Serializable {
    private static final long serialVersionUID = 557380681191578132L;

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
