/*
 * Divider for a SpecialAdapter list that mixes articles and subject groups. A line is drawn, and
 * space reserved, only below an article whose next data item is another article or a subject
 * group. getItemOffsets reserves dividerHeight below those items, and drawHorizontal paints a
 * rectangle of that height in the same place, inset 15dp on each side. drawLast is turned off in
 * the constructor, so the last data item never gets a line.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.SpecialGroupBean;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.zjxw.detail.ui.special.adapter.SpecialAdapter;

/**
 * 新闻列表竖向分割线
 */
public class SpecialSpaceDivider extends ListSpaceDivider {

    public SpecialSpaceDivider(double height, int color) {
        super(height, color, true);
        // drawLast is turned off, which excludes the last data item from drawing.
        this.drawLast = false;
    }

    @Override
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        // Lines are inset 15dp from both the left and right padding edges.
        int l = dp2px(15);
        int r = dp2px(15);
        if (parent.getAdapter() == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int innerCount = 0;
        SpecialAdapter adapter = null;
        if (parent.getAdapter() instanceof SpecialAdapter) {
            adapter = (SpecialAdapter) parent.getAdapter();
            innerCount = adapter.getFooterCount();
        }

        int count = parent.getAdapter().getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child);
            if (index == RecyclerView.NO_POSITION) continue;

            // A child is skipped when it is the last data item, when the adapter is not a
            // SpecialAdapter, or when it is a header or footer position. Only children passing all
            // three checks reach the code below.
            if (this.drawLast || index != count - 1 - innerCount) {
                if (adapter == null || adapter.isInnerPosition(index)) continue;
            } else {
                continue;
            }

            // cleanPosition turns the adapter position into a data index, so getData and
            // getDataSize refer to the data list without headers or footers.
            int realIndex = adapter.cleanPosition(index);
            Object item = adapter.getData(realIndex);

            // only draw between an article and a following item
            if (!(realIndex < adapter.getDataSize() - 1)) continue;
            Object nextItem = adapter.getData(realIndex + 1);

            // For data [article, article, group, article], index 0 draws (article, then article),
            // index 1 draws (article, then group), index 2 does not draw because it is a group,
            // and index 3 does not draw because it is last.
            if (!(
                    (item instanceof ArticleBean && nextItem instanceof ArticleBean)
                    ||
                    (item instanceof ArticleBean && nextItem instanceof SpecialGroupBean)
            )) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childBottom = child.getBottom() + params.bottomMargin;

            // The line starts just below the child's bottom margin and is dividerHeight tall,
            // matching the space reserved in getItemOffsets.
            c.drawRect(left + l, childBottom, right - r, childBottom + dividerHeight, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Zeroed first, so every early return below leaves the item without spacing.
        outRect.set(0, 0, 0, 0);

        int position = parent.getChildAdapterPosition(view);

        // Any adapter other than SpecialAdapter gets no spacing at all.
        if (!(parent.getAdapter() instanceof SpecialAdapter)) return;
        SpecialAdapter adapter = (SpecialAdapter) parent.getAdapter();
        // 是嵌套的头部尾部
        if (adapter.isInnerPosition(position)) {
            return;
        }
        int realPosition = adapter.cleanPosition(position);

        // The last data item has no next item and so never gets spacing.
        if (!(realPosition < adapter.getDataSize() - 1)) return;
        Object item = adapter.getData(realPosition);
        Object nextItem = adapter.getData(realPosition + 1);

        if (
                (item instanceof ArticleBean && nextItem instanceof ArticleBean)
                        ||
                        (item instanceof ArticleBean && nextItem instanceof SpecialGroupBean)
        )
            outRect.set(0, 0, 0, dividerHeight);
    }

}
