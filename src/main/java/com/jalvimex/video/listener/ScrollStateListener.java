package com.jalvimex.video.listener;

import com.jalvimex.video.bean.ScrollType;

/**
 * Scroll callbacks of ScrollStateScrollView: every offset change, and the state (touch scroll, fling, idle).
 */
public interface ScrollStateListener {

    void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);

    void onScrollStateChanged(ScrollType newScrollState);
}
