/*
 * Gives a wheel picker its items by position from a list, and treats a null list as empty.
 */
package com.selrovel.core.ui.widget.wheel.adapter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Array wheel adapter.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    /**
     * The items
     */
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    @Nullable
    public T getItem(int index) {
        // An out-of-range index or a null list gives null instead of throwing; for a list of 3
        // items, index 3 or -1 returns null.
        if (index >= 0 && items != null && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 :items.size();
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
