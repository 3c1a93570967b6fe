package cn.com.jalvimex.biz.core.utils;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the items of a linear RecyclerView to its start, end, top or bottom edge (or, for
 * CENTER, to its centre like LinearSnapHelper). With snapToPadding the edge is the inner edge of
 * the padding. Also scrolls smoothly to a position with the snap and at the chosen speed.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private boolean snapToPadding;
    private float scrollMsPerInch = 100f;
    private RecyclerView recyclerView;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    public void setSnapToPadding(boolean snapToPadding) {
        this.snapToPadding = snapToPadding;
    }

    public void setScrollMsPerInch(float scrollMsPerInch) {
        this.scrollMsPerInch = scrollMsPerInch;
    }

    private boolean isCenter() {
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                || (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                || gravity == Gravity.CENTER;
    }

    private boolean isEndGravity(RecyclerView.LayoutManager layoutManager) {
        boolean rtl = layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (gravity == Gravity.END) {
            return !rtl;
        }
        if (gravity == Gravity.START) {
            return rtl;
        }
        return gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return verticalHelper;
        }
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (isCenter()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        OrientationHelper helper = helper(layoutManager);
        int distance;
        if (isEndGravity(layoutManager)) {
            int end = snapToPadding ? helper.getEndAfterPadding() : helper.getEnd();
            distance = helper.getDecoratedEnd(targetView) - end;
        } else {
            int start = snapToPadding ? helper.getStartAfterPadding() : 0;
            distance = helper.getDecoratedStart(targetView) - start;
        }
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (isCenter() || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        boolean end = isEndGravity(layoutManager);
        // The item nearest to the snap edge; at the very end (or start) of the list no snap is
        // needed, as the list cannot scroll further.
        if (end ? lm.findFirstCompletelyVisibleItemPosition() == 0
                : lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        int edge = end ? (snapToPadding ? helper.getEndAfterPadding() : helper.getEnd())
                : (snapToPadding ? helper.getStartAfterPadding() : 0);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childEdge = end ? helper.getDecoratedEnd(child) : helper.getDecoratedStart(child);
            int distance = Math.abs(childEdge - edge);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * Adapter position of the item that is snapped now, or RecyclerView.NO_POSITION.
     */
    public int getCurrentSnappedPosition() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return RecyclerView.NO_POSITION;
        }
        View view = findSnapView(recyclerView.getLayoutManager());
        if (view == null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                return isEndGravity(lm) ? 0 : ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            }
            return RecyclerView.NO_POSITION;
        }
        return recyclerView.getChildAdapterPosition(view);
    }

    /**
     * Scrolls smoothly so that the item at position ends snapped. Returns false when the helper
     * is not attached or the position is not in the list.
     */
    public boolean smoothScrollToPosition(int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || position == RecyclerView.NO_POSITION
                || recyclerView.getAdapter() == null || position >= recyclerView.getAdapter().getItemCount()) {
            return false;
        }
        RecyclerView.SmoothScroller scroller = createScroller(recyclerView.getLayoutManager());
        if (scroller == null) {
            return false;
        }
        scroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(scroller);
        return true;
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                    return;
                }
                int[] distances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                if (distances == null) {
                    return;
                }
                int dx = distances[0];
                int dy = distances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
                return scrollMsPerInch / displayMetrics.densityDpi;
            }
        };
    }
}
