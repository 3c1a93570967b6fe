/*
 * Item decoration for a rank list that adds spacing after each row but none after nested inner
 * rows, and none after the last row before the footers unless drawLast is set.
 */
package zjol.com.cn.tianmu.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.list.R;

public class RankActivitySpaceDivider extends ListSpaceDivider {
    public RankActivitySpaceDivider() {
        super(0.5, R.color.color_f2f2f2, 12f, 12f, true, false, true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // If the adapter is a CompatAdapter, footers are subtracted to find the last real row. For
        // example, with 10 items and 1 footer, position 8 is treated as last.
        int itemPosition = parent.getChildAdapterPosition(view);
        int inner = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            CompatAdapter inners = (CompatAdapter) parent.getAdapter();
            inner = inners.getFooterCount();
            // 内部列表项  不处理分割线
            if (inners.isInnerPosition(itemPosition)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        // Returns without writing outRect, so that row keeps whatever offsets were passed in.
        if (!drawLast && itemPosition == parent.getAdapter().getItemCount() - 1 - inner) {
            return;
        }
        // When horizontal is set, spacing goes below the item; otherwise it goes to its right.
        if (horizontal) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }
}
