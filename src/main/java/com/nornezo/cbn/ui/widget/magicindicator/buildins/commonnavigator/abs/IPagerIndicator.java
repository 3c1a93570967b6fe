package com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs;

import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under or behind the selected title of a CommonNavigator. It gets the titles' positions
 * once they are laid out, then the page events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
