/*
 * Item decoration that adds spacing after each item of an article list, with a value of 8 and its
 * own colour.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.list.R;

/**
 * 资讯类item之间的分割线
 */
public class SpecialNewsSpaceDivider extends ListSpaceDivider {

    public SpecialNewsSpaceDivider() {
        super(8,R.color._f2f2f2,true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header and footer positions of a CompatAdapter get zero offsets. The last data item gets
        // no offset unless drawLast is set, and every other item gets the spacing below it when
        // horizontal is true, or to its right when false.
        int position = parent.getChildAdapterPosition(view);

        int innerCount = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            CompatAdapter adapter = (CompatAdapter) parent.getAdapter();
            innerCount = adapter.getFooterCount();
            if (adapter.isInnerPosition(position)){
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        // innerCount is the footer count, so the last data item is itemCount - 1 - footers; for
        // example, 12 items with 1 footer makes position 10 the last. Returning here leaves
        // outRect unchanged.
        if (!drawLast && position == parent.getAdapter().getItemCount() - 1 -innerCount) {
            return;
        }

        if (horizontal) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }

}
