package com.obribex.view.banner;

/**
 * Told when the user starts dragging a {@link BannerView}'s pages.
 */
public interface OnBannerDragListener {
    void onBannerDrag();
}
