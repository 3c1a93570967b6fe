/*
 * Plain holder with getters and setters for a count, a service id and a service image string;
 * serviceId is a String here although the request classes send it as an int.
 */
package com.alibaba.jupiter.extension.navigation.bean;

public class ServiceStatusBean {

    private int count;

    private String serviceId;

    private String serviceImg;

    public int getCount() {
        return count;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }
}
