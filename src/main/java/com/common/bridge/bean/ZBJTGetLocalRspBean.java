/*
 * Carries one location result back to a page. Every value, including coordinates, accuracy, speed
 * and bearing, is a string, so numbers are formatted before they are set and must be parsed after
 * they are read. The class has only accessors, with no validation or defaults, and each field
 * stays null until set.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 定位结果（均为字符串）
 */
public class ZBJTGetLocalRspBean implements Serializable {
    private static final long serialVersionUID = 892723338049442008L;

    /**
     * Latitude as text. For example, the double 30.25 written with String.valueOf becomes "30.25",
     * and a reader must parse it back to a number.
     */
    private String latitude;
    private String longitude;
    /**
     * Accuracy is text too, so its unit is decided by whoever fills it, not by this class.
     */
    private String accuracy;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String description;
    private String streetNum;
    /**
     * cityCode and adCode are independent strings; neither is derived from the other here.
     */
    private String cityCode;
    private String adCode;
    private String poiName;
    private String aoiName;
    private String buildingId;
    private String floor;
    /**
     * speed and bearing are strings, so an unknown value can stay null instead of reading as 0.
     */
    private String speed;
    private String bearing;
    /**
     * Timestamp as text. Converting the long 1000 gives "1000", with no unit or format attached.
     */
    private String timestamp;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getBearing() {
        return bearing;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
