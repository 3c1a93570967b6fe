/*
 * Treats null, zero-length arrays of any element type, empty char sequences, collections, maps and
 * sparse arrays as empty.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Empty checks for any object: null, empty char sequences, collections, maps, arrays and sparse arrays.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(final Object obj) {
        if (obj == null) {
            return true;
        }
        // The checks run in turn, and each matches only its own type. Any other non-null object,
        // such as an Integer 0 or the string " ", counts as not empty.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection<?>) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map<?, ?>) obj).isEmpty()) {
            return true;
        }
        return obj instanceof SparseArray && ((SparseArray<?>) obj).size() == 0;
    }

    public static boolean isNotEmpty(final Object obj) {
        return !isEmpty(obj);
    }
}
