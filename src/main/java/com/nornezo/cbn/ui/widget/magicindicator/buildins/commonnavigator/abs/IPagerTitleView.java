package com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator; it is told when its page is selected or left.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
