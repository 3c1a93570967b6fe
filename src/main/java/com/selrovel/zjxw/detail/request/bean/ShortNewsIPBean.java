/*
 * Holds an IP string set once by the constructor, read-only afterward.
 */
package com.selrovel.zjxw.detail.request.bean;

public class ShortNewsIPBean {
    private String ip;

    public ShortNewsIPBean(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
