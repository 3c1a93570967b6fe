package com.selrovel.core.utils;

import android.content.Context;

import java.util.UUID;

/**
 * Makes a random installation id. Nothing is read from the device: the id identifies this
 * installation only, and AppUtils keeps it in preferences.
 */
public class UniqueID {

    private UniqueID() {
    }

    /**
     * A random hex id of the given length (as a decimal string, e.g. "24"); 32 characters when
     * the length is not a number.
     */
    public static String getUniqueId(Context context, String length) {
        int size;
        try {
            size = Integer.parseInt(length);
        } catch (NumberFormatException e) {
            size = 32;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < size) {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return sb.substring(0, Math.max(size, 0));
    }
}
