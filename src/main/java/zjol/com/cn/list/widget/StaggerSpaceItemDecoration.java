/*
 * Spacing for a two-column staggered grid. Every item gets the full spacing below it and half the
 * spacing on its inner side, so adjacent columns end up one full spacing apart. The constructor
 * converts the dp value to pixels once.
 */
package zjol.com.cn.list.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selrovel.core.utils.DisplayUtils;

public class StaggerSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public StaggerSpaceItemDecoration(int spacing) {
        this.spacing = DisplayUtils.dp2px(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires a StaggeredGridLayoutManager. Span index 0 is the first column; any
        // other index is treated as the second.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view
                .getLayoutParams()).getSpanIndex();
        //第一行不设置top
        if (position == 0 || position == 1) {
            // Only the first two positions are forced to zero top; other items keep the incoming
            // top value.
            outRect.top = 0;
        }
        outRect.bottom = spacing;

        if (spanIndex == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = 0;
        }
    }
}
