/*
 * Adapts RecyclerView's ItemTouchHelper to a DragSwipeListener: drag directions come from the
 * layout manager, moves and swipes are passed on as adapter positions, and a dragged item is
 * lifted by scale and elevation, which clearView undoes. Long-press dragging is turned off, so a
 * drag has to be started through ItemTouchHelper.startDrag.
 */
package zjol.com.cn.news.home.adapter.helper;

import android.os.Build;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * May be null; onMove then reports no move and swipes are ignored.
     */
    private DragSwipeListener listener;

    public DefaultItemTouchCallback(DragSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the drag or swipe interaction ends and undoes the lift from onSelectedChanged,
        // so a recycled view does not keep its enlarged look. TranslationZ exists only from API
        // 21, hence the version check.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.itemView.setTranslationZ(0.0f);
        }
    }

    /**
     * 设置移动方式
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Lists allow only vertical moves; grids also allow horizontal ones so an item can change
        // column. The swipe flags are 0.
        int flag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            flag |= (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return makeMovementFlags(flag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // ItemTouchHelper treats the returned value as whether the item really moved. Both
        // positions are read at the moment of the move.
        if (listener != null) return listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //选中状态发生改变时调用
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Scale 1.05 and Z 10 raise the dragged item; clearView puts back 1.0 and 0.
            viewHolder.itemView.setScaleX(1.05f);
            viewHolder.itemView.setScaleY(1.05f);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.setTranslationZ(10.0f);
            }
        }
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //侧滑删除可以使用
        if (listener != null) listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }
}
