// Stand-in for com.hjq.permissions.tools.PermissionUtils (XXPermissions, not served by a Maven registry).
package com.hjq.permissions.tools;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
