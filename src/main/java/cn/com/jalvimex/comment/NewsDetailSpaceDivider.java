/*
 * Space divider for a BaseRecyclerAdapter list that leaves the last data row undecorated. Both
 * overrides skip inner positions, then turn the adapter position into a data index with
 * cleanPosition before comparing it with the data size, so header and footer rows are left alone.
 */
package cn.com.jalvimex.comment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;

public class NewsDetailSpaceDivider extends ListSpaceDivider {


    public NewsDetailSpaceDivider(double dpSize, int orientation) {
        super(dpSize, orientation, true);
        // With drawLast false the last data row, before any footers, gets no divider.
        drawLast=false;
    }

    @Override
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        if (adapter == null) return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(child);
            // Children being removed or not yet bound have no adapter position.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            // The last data row is itemCount - 1 - footerCount, e.g. 12 items with 2 footers skips
            // position 9.
            if (!drawLast && adapterPosition == (adapter.getItemCount() - 1 - adapter.getFooterCount())) {
                // 最后一个 + 不需要装饰。
                continue;
            }
            if (adapter != null && adapter.isInnerPosition(adapterPosition)) {
                // 内部项不处理。
                continue;
            }
            int truePosition = adapter.cleanPosition(adapterPosition);
            adapter.getData(truePosition);
            if (truePosition < adapter.getDataSize() - 1) {
                truePosition++;
                adapter.getData(truePosition);

            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets start at zero for every item.
        outRect.set(0, 0, 0, 0);
        int adapterPosition = parent.getChildAdapterPosition(view);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        if (adapter==null) return;

        if (adapter.isInnerPosition(adapterPosition)) {
            return;
        }

        int truePosition = adapter.cleanPosition(adapterPosition);
        // Only data indexes from 2 to dataSize - 2 pass, e.g. with 6 items only 2, 3 and 4.
        if (!(truePosition>= adapter.getDataSize()-1 || truePosition<=1)){
            adapter.getData(truePosition);
            adapter.getData(truePosition+1);
        }

    }
}
