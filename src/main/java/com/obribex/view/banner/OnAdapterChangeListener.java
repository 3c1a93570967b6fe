package com.obribex.view.banner;

/**
 * Told when the banner gets a new adapter.
 */
public interface OnAdapterChangeListener {
    void onAdapterChanged();
}
