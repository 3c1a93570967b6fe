/*
 * Reports the active UI style and restyles a given View to match it.
 */
package com.alibaba.gov.android.api.style;

import android.view.View;

public interface IUiStyleService {
    /**
     * UI 风格
     */
    String getUiStyle();

    /**
     *  根据UI风格对View进行实际的UI的调整
     */
    void adjustElderStyle(View view);
}
