package com.selrovel.daily.search.widget;

import android.view.View;

/**
 * Told by {@link MyLinearLayout} when a touch starts on it (implemented by the hosting context).
 */
public interface ScrollListener {
    void onStartScroll(View view);
}
