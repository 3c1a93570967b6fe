package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 发布位置 (the place an article was published from).
 */
public class LocationBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** "longitude,latitude" of the place, as the server keeps it with an article. */
    private String location;

    /** A nearby place offered on the publish screens carries its coordinates apart. */
    private String longitude;
    private String latitude;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
