/*
 * Turns a GCJ-02 point back into WGS-84 by reflecting the point across its own forward-shifted
 * position. transform applies the forward shift, built from the transformLat and transformLon
 * polynomials and then scaled to degrees with the ellipsoid constants.
 */
package com.alibaba.jupiter.plugin.tools;

/**
 * Converts the location SDK's GCJ-02 coordinates to WGS-84 for the page (the usual approximation:
 * the GCJ-02 offset at the point is subtracted once; points outside China carry no offset).
 */
public class GPSUtil {

    private static final double PI = 3.1415926535897932384626;
    /**
     * A and EE serve as the ellipsoid radius and squared eccentricity; transform uses them to turn
     * the polynomial offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * @return {latitude, longitude} in WGS-84
     */
    public static double[] gcj02_To_Gps84(double lat, double lon) {
        double[] gcj = transform(lat, lon);
        // Works out to lon - (shifted lon - lon). Outside the box, transform returns its input, so
        // for example (60.0, 10.0) comes back unchanged.
        double longitude = lon * 2 - gcj[1];
        double latitude = lat * 2 - gcj[0];
        return new double[]{latitude, longitude};
    }

    private static double[] transform(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // The polynomials are evaluated relative to the point 105 E, 35 N.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature at this latitude to get degrees of latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        // A degree of longitude shrinks with cos(lat), so the same offset gives more degrees
        // further north.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static boolean outOfChina(double lat, double lon) {
        // This is a rectangle, not a border: any point inside it is shifted, whether or not it
        // lies in China.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
