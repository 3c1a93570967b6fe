package com.nornezo.cbn.ui.widget.banner.listener;

/**
 * A tap on a banner page: the page's entry and its position among the entries.
 */
public interface OnBannerListener<T> {

    void OnBannerClick(T data, int position);
}
