package com.selrovel.core.utils;

import android.text.TextUtils;

/**
 * String checks called by the list holders.
 */
public class StringUtils {

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }
}
