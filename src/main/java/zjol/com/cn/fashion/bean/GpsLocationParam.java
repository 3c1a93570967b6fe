/*
 * Mutable holder for a location: the city name from GPS, latitude and longitude as doubles, the id
 * and name of a chosen city, and a long start value. Every field has a plain getter and setter
 * with no checks.
 */
package zjol.com.cn.fashion.bean;

public class GpsLocationParam {

    private String gpsCity;
    /**
     * Latitude and longitude default to 0.0 when never set, so a zero pair cannot be told apart
     * from an unset position.
     */
    private double latitude;
    private double longitude;
    private String selected_city_id;
    private String selected_city_name;

    private long start;


    public String getGpsCity() {
        return gpsCity;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSelected_city_id() {
        return selected_city_id;
    }

    public String getSelected_city_name() {
        return selected_city_name;
    }

    public long getStart() {
        return start;
    }

    public void setGpsCity(String gpsCity) {
        this.gpsCity = gpsCity;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSelected_city_id(String selected_city_id) {
        this.selected_city_id = selected_city_id;
    }

    public void setSelected_city_name(String selected_city_name) {
        this.selected_city_name = selected_city_name;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
