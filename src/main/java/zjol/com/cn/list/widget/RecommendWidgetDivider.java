/*
 * Item decoration that gives each list item a spacing of 15 on one edge. Rows that a DecorAdapter
 * reports as inner get no offset, and the last content item is skipped because drawLast is false.
 */
package zjol.com.cn.list.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;

public class RecommendWidgetDivider extends ListSpaceDivider {

    public RecommendWidgetDivider() {
        super(15, 0, false, false);
        drawLast = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int footerCount = 0;

        if (parent.getAdapter() instanceof DecorAdapter) {
            DecorAdapter assemblyAdapter = (DecorAdapter) parent.getAdapter();
            footerCount = assemblyAdapter.getFooterCount();
            if (assemblyAdapter.isInnerPosition(position)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }

        // 最后一项不需要
        if (!drawLast && position == parent.getAdapter().getItemCount() - 1 - footerCount) {
            // The last content item sits footerCount rows before the end; for example, 10 items
            // with 1 footer give position 8. That item keeps whatever offsets outRect already
            // held.
            return;
        }

        // With horizontal set, the space goes below the item; otherwise it goes to its right.
        if (horizontal) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }
}
