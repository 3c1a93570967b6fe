package com.selrovel.core.ui.widget.wheel.listener;

/**
 * Wheel item selection interface.
 */
public interface OnItemSelectedListener {

    /**
     * Called with the index of the newly selected item.
     */
    void onItemSelected(int index);
}
