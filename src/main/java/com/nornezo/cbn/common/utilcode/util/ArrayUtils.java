/*
 * Copies varargs into a new mutable ArrayList; null or empty input gives an empty list, never
 * null.
 */
package com.nornezo.cbn.common.utilcode.util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... array) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null || array.length == 0) return list;
        Collections.addAll(list, array);
        return list;
    }
}
