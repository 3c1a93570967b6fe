/*
 * Sets item offsets for a spaced list, giving no spacing to a CompatAdapter's inner positions and
 * skipping the last content item before any footers.
 */
package zjol.com.cn.list.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.list.R;

/**
 * @Description 列表间隔
 */

public class NewsSpaceDivider extends ListSpaceDivider {
    public NewsSpaceDivider() {
        super(8d,R.color._f2f2f2,true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last content position is itemCount - 1 - footerCount. Example: with 10 items and 1
        // footer, position 8 gets no spacing when drawLast is false, and outRect is returned as
        // received.
        int footerCount=0;
        int itemPosition = parent.getChildAdapterPosition(view);

        if (parent.getAdapter() instanceof CompatAdapter){
            CompatAdapter adapter=(CompatAdapter)parent.getAdapter();
            footerCount=adapter.getFooterCount();
            if (adapter.isInnerPosition(itemPosition)){
                outRect.set(0,0, 0, 0);
                return;
            }
        }
        // 0.不显示末尾间隔时，最后一项不需要设置
        if (!drawLast && (itemPosition == parent.getAdapter().getItemCount() - 1 - footerCount)) {
            return;
        }
        // When horizontal is set the spacing goes below the item, otherwise to its right.
        if (horizontal) {
            // 1.纵向只设置底部
            outRect.set(0, 0, 0, spacing);
        } else {
            // 2.横向只设置右侧
            outRect.set(0, 0, spacing, 0);
        }
    }
}
