package com.obribex.view.banner;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Banner indicator adapter interface
 */
public interface BannerIndicatorAdapter {

    /**
     * Create a indicator item view.
     *
     * @param parent The indicator container view.
     * @return The indicator item view.
     */
    @NotNull
    View createIndicator(@NotNull ViewGroup parent);

    /**
     * Called when the scroll position of this view changes.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is &gt;0.
     * @param view                 the indicator item view who need to change active.
     * @param positionOffset       0.0-1.0 value, 0 mean scroll is not in processing.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     * @param nextView             next offset view, maybe null.
     * @param nextPositionOffset   offset value of the next view.
     */
    void onPageScrolling(int position, @Nullable View view, float positionOffset, int positionOffsetPixels,
                         @Nullable View nextView, float nextPositionOffset);

    /**
     * Called when a new page call setActive {@link View#setActivated(boolean)}.
     *
     * @param position    Position index of the first page currently being displayed.
     *                    Page position+1 will be visible if positionOffset is &gt;0.
     *                    Have been still active.
     * @param nextPosition display position to change activated to true.
     * @param nextView     display view to change activated to true.
     */
    void onPageSelected(int position, @Nullable View view, int nextPosition, @Nullable View nextView);
}
