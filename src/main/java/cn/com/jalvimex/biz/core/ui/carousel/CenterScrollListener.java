/*
 * Re-centers a CarouselLayoutManager list after a scroll ends. mAutoSet is cleared whenever the
 * state becomes dragging or settling. The next idle state then smooth-scrolls by the amount
 * getOffsetCenterView reports, along the manager's orientation, and sets the flag again.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            // Any other layout manager, or none, resets the flag and does nothing.
            mAutoSet = true;
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        if (!mAutoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int scrollN = carouselLayoutManager.getOffsetCenterView();
            if (carouselLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                recyclerView.smoothScrollBy(scrollN, 0);
            } else {
                recyclerView.smoothScrollBy(0, scrollN);
            }
            mAutoSet = true;
        }
        if (RecyclerView.SCROLL_STATE_SETTLING == newState
            || RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            mAutoSet = false;
        }

    }
}
