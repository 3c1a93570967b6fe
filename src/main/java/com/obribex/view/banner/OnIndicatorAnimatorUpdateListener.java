package com.obribex.view.banner;

/**
 * Progress of the auto-play interval of the page shown, for indicators that fill up until the
 * banner turns the page.
 */
public interface OnIndicatorAnimatorUpdateListener {

    /**
     * @param curIndex real index of the page shown
     * @param ratio    elapsed part of its interval, 0..1
     */
    void onAnimatorUpdate(int curIndex, float ratio);
}
