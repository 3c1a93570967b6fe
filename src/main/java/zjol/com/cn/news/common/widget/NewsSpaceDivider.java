/*
 * Draws and reserves space for list dividers, skipping headers, footers, positions the adapter
 * opts out of, and optionally the last content item. getItemOffsets leaves a gap of spacing pixels
 * below each kept item (horizontal mode) or to its right, and drawHorizontal or drawVertical
 * paints a strip of dividerPaint into that gap. Both steps apply the same skip checks, so a gap is
 * left only where a strip is drawn. The adapter's type (CompatAdapter, NewsAdapterHost) decides
 * which of those checks apply.
 */
package zjol.com.cn.news.common.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.news.R;
import zjol.com.cn.news.list.adapter.NewsAdapterHost;

public class NewsSpaceDivider extends ListSpaceDivider {
    /**
     * Every instance uses the same fixed base-divider arguments and takes no configuration of its
     * own.
     */
    public NewsSpaceDivider( ) {
        super(0.5, R.color._f2f2f2, 15.0F, 15.0F, true, false, true);
    }

    @Override
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() == null) return;
        // The strip spans the padded width of the RecyclerView rather than the child's own width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        CompatAdapter adapter = null;
        int end = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            adapter = (CompatAdapter) parent.getAdapter();
            // Footers are counted so that the last-item check targets the last content row: with
            // 10 items of which 2 are footers, position 7 is treated as last.
            end = adapter.getFooterCount();
        }
        int itemCount = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child that is being removed or is not yet bound has no adapter position and gets
            // no strip.
            if (position == RecyclerView.NO_POSITION) continue;
            //最后一项是否绘制分割线
            if (!drawLast && position == itemCount - 1 - end) continue;
            if (adapter != null && adapter.isInnerPosition(position)) continue; //Header,Footer 不添加分割线
            if (parent.getAdapter() instanceof NewsAdapterHost) {//可以不需要分割线
                if (((NewsAdapterHost) parent.getAdapter()).isNoDividerPosition(position))
                    continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin puts the strip exactly in the gap that
            // getItemOffsets added under the child.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            // The strip is inset by startOffset and endOffset from the padded edges.
            c.drawRect(left + startOffset, top, right - endOffset, bottom, dividerPaint);
        }
    }

    @Override
    public void drawVertical(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() == null) return;
        int PL = parent.getPaddingTop(), PB = parent.getPaddingBottom();
        // Vertical strips run the full padded height and sit just right of each child's right
        // margin.
        final int top = PL;
        final int bottom = parent.getHeight() - PB;
        CompatAdapter adapter = null;
        int end = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            adapter = (CompatAdapter) parent.getAdapter();
            end = adapter.getFooterCount();
        }
        int itemCount = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            //最后一项是否绘制分割线
            if (!drawLast && position == itemCount - 1 - end) continue;
            if (adapter != null && adapter.isInnerPosition(position)) continue; //Header,Footer 不添加分割线
            if (parent.getAdapter() instanceof NewsAdapterHost) {//可以不需要分割线
                if (((NewsAdapterHost) parent.getAdapter()).isNoDividerPosition(position))
                    continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;

            final int right = left + spacing;
            c.drawRect(left, top + startOffset, right, bottom - endOffset, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int end = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            CompatAdapter adapter = (CompatAdapter) parent.getAdapter();
            end = adapter.getFooterCount();
            // Header and footer rows reserve no space, matching the draw methods, which paint
            // nothing for them.
            if (adapter.isInnerPosition(position)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }

        if (!drawLast && position == parent.getAdapter().getItemCount() - 1 - end)
            return;
        else if (parent.getAdapter() instanceof NewsAdapterHost) {
            if (((NewsAdapterHost) parent.getAdapter()).isNoDividerPosition(position)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        // The gap goes under the item when horizontal is set and to its right otherwise, the same
        // sides that drawHorizontal and drawVertical paint.
        if (horizontal)
            outRect.set(0, 0, 0, spacing);
        else
            outRect.set(0, 0, spacing, 0);
    }
}
