package com.alibaba.gov.android.api.location;

import java.util.Map;

/**
 * The answer of a (reverse) geocode search.
 */
public interface OnResultListener {
    void onResult(Map<String, String> result);
}
