package com.nornezo.cbn.ui.widget.magicindicator.abs;

/**
 * What a {@link com.nornezo.cbn.ui.widget.magicindicator.MagicIndicator} shows: it gets the pager's
 * page events.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
