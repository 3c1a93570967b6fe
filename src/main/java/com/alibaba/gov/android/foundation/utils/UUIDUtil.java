package com.alibaba.gov.android.foundation.utils;

import java.util.UUID;

public class UUIDUtil {

    /**
     * A random UUID without the dashes (32 hex characters).
     */
    public static String generate32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
