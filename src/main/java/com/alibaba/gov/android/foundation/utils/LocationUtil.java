/*
 * Reads the on or off state of the providers without asking for a location; a missing
 * LocationManager counts as off.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {

    /**
     * Whether the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Only these two providers count; the passive provider and any other provider are not
        // checked.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
