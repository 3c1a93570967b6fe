package com.nornezo.cbn.ui.widget.banner.listener;

/**
 * Page changes of a {@link com.nornezo.cbn.ui.widget.banner.Banner}, with positions counted in the
 * banner's own entries (the loop's extra pages are not counted).
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
