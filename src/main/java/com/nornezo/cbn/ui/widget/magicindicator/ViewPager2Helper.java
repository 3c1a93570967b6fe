/*
 * A static helper with no instances that forwards a ViewPager2's page callbacks to a
 * MagicIndicator.
 */
package com.nornezo.cbn.ui.widget.magicindicator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Ties a MagicIndicator to a ViewPager2: the pager's page events go to the indicator.
 */
public final class ViewPager2Helper {

    private ViewPager2Helper() {
    }

    /**
     * Each call registers a new callback. Positions and offsets reach the indicator unchanged,
     * counted in the pager's own adapter positions.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
