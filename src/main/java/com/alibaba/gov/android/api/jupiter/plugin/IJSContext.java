package com.alibaba.gov.android.api.jupiter.plugin;

import android.view.View;

/**
 * The page a JS API call comes from.
 */
public interface IJSContext {
    String getUrl();

    View getWebView();
}
