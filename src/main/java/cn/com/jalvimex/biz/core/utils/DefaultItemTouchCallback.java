/*
 * Carries drag state across ItemTouchHelper's callbacks. onSelectedChanged records the start
 * position and applies the lift, each onMove passes the step to the caller and keeps the latest
 * target, and clearView restores the view, reports the start and end pair once, and resets both
 * fields to NO_POSITION. The allowed directions follow the list's layout manager. onMove returns
 * true after the caller's callback has been told, so ItemTouchHelper treats the move as done.
 */
package cn.com.jalvimex.biz.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Drag-to-reorder callback: a long press lifts the item (scaled and faded by the given factors),
 * each step of the drag is reported as onMove, and the drop as onDragFinished with the position
 * the drag began at and the one it ended at. No swipe.
 */
public class DefaultItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchCallback callback;
    private final float dragScale;
    private final float dragAlpha;
    /**
     * Holds NO_POSITION while no drag is in progress; clearView uses this to report only drags
     * that onSelectedChanged started.
     */
    private int dragFrom = RecyclerView.NO_POSITION;
    private int dragTo = RecyclerView.NO_POSITION;

    public DefaultItemTouchCallback(ItemTouchCallback callback) {
        // Factors of 1 leave the lifted item at normal size and fully opaque.
        this(callback, 1.0f, 1.0f);
    }

    public DefaultItemTouchCallback(ItemTouchCallback callback, float dragScale, float dragAlpha) {
        this.callback = callback;
        this.dragScale = dragScale;
        this.dragAlpha = dragAlpha;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Vertical lists drag up and down, grids of either kind drag in all four directions, and
        // horizontal linear lists drag only left and right. The swipe flags are always 0.
        int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            flags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            flags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(flags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // A holder that is being removed or not yet laid out has no position; returning false
        // leaves the item where it is.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        if (callback != null) {
            callback.onMove(from, to);
        }
        // Only the latest target is kept. If the adapter updates positions after each move, a drag
        // from 2 over 3 to 4 gives onMove(2, 3), then onMove(3, 4), then onDragFinished(2, 4).
        dragTo = to;
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragFrom = viewHolder.getBindingAdapterPosition();
            // Starting dragTo at dragFrom means a drop without any movement reports the same
            // position twice, as in (5, 5).
            dragTo = dragFrom;
            viewHolder.itemView.setScaleX(dragScale);
            viewHolder.itemView.setScaleY(dragScale);
            viewHolder.itemView.setAlpha(dragAlpha);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Views are recycled, so the lift's scale and alpha are set back to normal here.
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setAlpha(1.0f);
        if (dragFrom != RecyclerView.NO_POSITION && callback != null) {
            callback.onDragFinished(dragFrom, dragTo);
        }
        dragFrom = RecyclerView.NO_POSITION;
        dragTo = RecyclerView.NO_POSITION;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
