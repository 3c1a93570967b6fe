/*
 * Spaces and draws dividers for a list that may be backed by HotPushAdapter. getItemOffsets adds a
 * bottom offset of d only between two ArticleBean rows, before a String row, or after the last
 * data row; other adapters get no offset. onDraw separately paints a rect of height d with h under
 * each visible child. It skips the last row before the footers, inner positions, and rows that
 * follow type 100 or 101.
 */
package cn.com.jalvimex.me.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.me.adapter.HotPushAdapter;

import com.obribex.adapter.divider.ListSpaceDivider;

public class MessageCenterSpaceDivider extends ListSpaceDivider {

    public MessageCenterSpaceDivider(double aB, int aRawColor) {
        super(aB, aRawColor, true);
        // j is cleared so that onDraw applies its last-row skip.
        j = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets start at zero, so rows of other adapters and every early return get no space.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() instanceof HotPushAdapter) {
            HotPushAdapter adapter = (HotPushAdapter) parent.getAdapter();
            if (adapter.isInnerPosition(position)) return;
            position = adapter.cleanPosition(position);
            int count = adapter.getDataSize();
            int after = count - 1;//有效条目最后一条
            if (position < after) {
                Object currentData = adapter.getData(position);
                Object nextData = adapter.getData(position + 1);
                // && binds tighter than ||, so the test reads (ArticleBean then ArticleBean) or
                // (anything then String). ArticleBean followed by another type gets no space.
                if (currentData instanceof ArticleBean
                        && nextData instanceof ArticleBean
                        || nextData instanceof String) {
                    outRect.set(0, 0, 0, d);
                }
            } else if (position == after) {
                // The last data row always gets the offset.
                outRect.set(0, 0, 0, d);
            }
        }
    }

    /**
     * This constructor passes o to the superclass ahead of the colour.
     */
    public MessageCenterSpaceDivider(double aB, int aRawColor, int o) {
        super(aB, o, aRawColor, true, true);
        j = false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (h == null) return;
        h.setColor(a(parent.getContext()));

        if (parent.getAdapter() == null) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int lookInter;
        final HotPushAdapter headerAdapter;
        if (parent.getAdapter() instanceof HotPushAdapter) {
            headerAdapter = (HotPushAdapter) parent.getAdapter();
            // Footers are left out of the last-row test: with 12 items and 2 footers, position 9
            // is the one skipped.
            lookInter = headerAdapter.getFooterCount();
        } else {
            lookInter = 0;
            headerAdapter = null;
        }
        int itemCount = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // 不应该有分隔线的position
            final boolean isSkip = !j && position == (itemCount - 1 - lookInter);

            if (isSkip) {
                continue;
            }

            if (headerAdapter != null && headerAdapter.isInnerPosition(position)) {
                continue;
            }

            // 前一条为类型 100/101 的条目时不绘制分隔线
            if (headerAdapter != null && position > 0
                    && position <= itemCount - 1 - lookInter) {
                // The bounds keep position - 1 a real row, and footer rows skip this check.
                int headerAbsViewType = headerAdapter.getAbsItemViewType(position - 1);
                if ((headerAbsViewType == 100 || headerAbsViewType == 101)) {
                    continue;
                }
            }


            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 普通等间距分隔线
            final int top = child.getBottom() + layoutParams.bottomMargin;
            // The rect starts at the child's bottom plus its bottom margin, spans the padded width
            // inset by f and g, and is d tall.
            final int bottom = top + d;
            c.drawRect(left + f, top, right - g, bottom, h);
        }
    }
}
