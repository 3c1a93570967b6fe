package com.alibaba.gov.android.api.location;

import android.app.Activity;

/**
 * Told about the map page: loaded, back pressed (true when consumed), destroyed.
 */
public interface MapPageStatusListener {
    void loaded(Activity activity);

    boolean onBackPressed(Activity activity);

    void destroy(Activity activity);
}
