/*
 * Supplies a CommonNavigator's titles and indicator, and lets the navigator listen for changes
 * through a standard data-set observable.
 */
package com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * The titles of a CommonNavigator: how many, the view of each, and the indicator (null for none).
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Runs onChanged on every registered observer, so a CommonNavigator using this adapter
     * rebuilds all its titles and its indicator. Registering the same observer twice throws, and
     * setAdapter's same-adapter check avoids that.
     */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
