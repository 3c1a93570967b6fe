/*
 * Callback interface whose onShow receives an event map that may be null.
 */
package com.alibaba.gov.android.api.base;

import androidx.annotation.Nullable;

import java.util.Map;

public interface IBaseEventListener {

    void onShow(@Nullable Map<String, Object> event);
}
