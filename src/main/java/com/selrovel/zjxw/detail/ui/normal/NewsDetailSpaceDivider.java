/*
 * Sizes and paints separators in a related-content list backed by a BaseRecyclerAdapter.
 * getItemOffsets reserves space per data item: related news gets a bottom gap of spacing, and
 * related subjects get 14dp above, plus 14dp below when the next item is not a subject.
 * drawHorizontal paints a spacing-high rectangle under a row only when it and the next data item
 * are both related news. Both methods skip adapter-internal positions and convert adapter
 * positions to data indices with cleanPosition.
 */
package com.selrovel.zjxw.detail.ui.normal;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.model.RelatedSubjectsBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.AppUtils;

public class NewsDetailSpaceDivider extends ListSpaceDivider {
    public NewsDetailSpaceDivider(double heightDp, int color, float scale, boolean hasFirst, boolean hasLast) {
        super(heightDp, color, scale, scale, hasFirst, true, hasLast);
    }

    public NewsDetailSpaceDivider(double heightDp, float scale, int color) {
        super(heightDp, color, scale, scale, true, true, true);
    }

    public NewsDetailSpaceDivider(double heightDp, int color) {
        super(heightDp, color, true);
        // drawLast is cleared after the superclass is set up, so drawHorizontal skips the last
        // data row before the footers.
        drawLast = false;
    }

    @Override
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter()==null){
            return;
        }
        int left;
        int top;
        int right;
        int bottom;
        final int childCount = parent.getChildCount();
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params;
            int p = parent.getChildAdapterPosition(child);
            // With drawLast false, for example with 10 items and 1 footer, adapter position 8 gets
            // no line.
            if (p == RecyclerView.NO_POSITION || !drawLast && (p == adapter.getItemCount() - 1 - adapter.getFooterCount())) {
                continue;
            }
            //判断是否是内部添加的View
            if (adapter != null && adapter.isInnerPosition(p)) {
                continue;
            }

            int dataPosition = adapter.cleanPosition(p);
            int nextPosition=dataPosition+1;
            Object data = adapter.getData(dataPosition);
            Object nextData = adapter.getData(nextPosition);
            // Lines appear only between two consecutive related-news rows, so a news row followed
            // by a subject gets none.
            if (nextPosition < adapter.getDataSize() && data instanceof RelatedNewsBean && nextData instanceof RelatedNewsBean) {
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The rectangle starts below the child's bottom margin and is inset by startOffset
                // and endOffset from the padded edges.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + spacing;
                canvas.drawRect(left + startOffset, top, right - endOffset, bottom, dividerPaint);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first so every early return leaves the item with no offset.
        outRect.set(0, 0, 0, 0);
        int p = parent.getChildAdapterPosition(view);

        //判断是否是内部添加的View
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.isInnerPosition(p)) {
            return;
        }

        int dataPosition = adapter.cleanPosition(p);
        // Data indices 0 and 1, and any index past the data, get no offset.
        if (dataPosition>=adapter.getDataSize()||dataPosition<=1){
            return;
        }
        Object data = adapter.getData(dataPosition);
        if (data instanceof RelatedNewsBean) {
            //最后一条新闻不设置下边距
            if (dataPosition+1<adapter.getDataSize()){
                // For example, with 5 data items, index 3 gets spacing below, but index 4 fails 5
                // < 5 and keeps zero.
                outRect.set(0, 0, 0, spacing);
            }
        } else if (data instanceof RelatedSubjectsBean) {
            //后面紧接着的也是专题则不添加底部间隔
            int nextDataPosition = dataPosition + 1;
            if (nextDataPosition < adapter.getDataSize() && !(adapter.getData(nextDataPosition) instanceof RelatedSubjectsBean)) {
                outRect.set(0, AppUtils.dp2px(14.0F), 0, AppUtils.dp2px(14.0F));
            } else {
                // Reached when the next item is also a subject or this subject is the last data
                // item, so only the top gap is added.
                outRect.set(0, AppUtils.dp2px(14.0F), 0,  0);
            }
        }
    }
}
