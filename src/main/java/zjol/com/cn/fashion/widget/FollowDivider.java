/*
 * Reserves a gap of dividerHeight pixels above each list item whose data entry and the entry
 * before it are both ArticleBean, and paints a bar of dividerColor into that gap. getItemOffsets
 * and onDraw run the same test on each item. They skip adapters that are not a BaseRecyclerAdapter
 * and positions the adapter reports as inner. Otherwise they turn the adapter position into a data
 * index with cleanPosition and compare the entries at index-1 and index. Because the test is
 * shared, each bar is drawn exactly where space was reserved.
 */
package zjol.com.cn.fashion.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 关注频道列表分割线
 */
public class FollowDivider extends RecyclerView.ItemDecoration {

    /**
     * Used both as the height of the reserved gap and as the thickness of the painted bar, so the
     * bar always fills the gap.
     */
    public int dividerHeight;
    /**
     * leftInset and rightInset only shorten the painted bar; they are not part of the offsets, so
     * the reserved gap always spans the full width.
     */
    public int leftInset;
    public int rightInset;
    public int dividerColor;
    /**
     * Built once in the constructor, so assigning dividerColor later does not recolor the bar.
     */
    public Paint dividerPaint;

    public FollowDivider(int dividerHeight, int leftInset, int rightInset, @ColorInt int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.dividerColor = dividerColor;

        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);
    }

    // 顶部间距
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter baseRecyclerAdapter = (BaseRecyclerAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Inner positions get an explicit zero rect; this also resets a recycled view that may
        // have carried a gap before.
        if (baseRecyclerAdapter.isInnerPosition(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        } else {
            position = baseRecyclerAdapter.cleanPosition(position);
        }
        List data = baseRecyclerAdapter.getData();
        // Index 0 has no predecessor, so it never gets a gap. The upper bound guards cleaned
        // positions that fall past the list. Example: for data [ArticleBean, ArticleBean, other],
        // only index 1 gets the gap. Index 2 fails because its own entry is not an ArticleBean.
        if (position > 0 && data != null && !data.isEmpty() && position < data.size()) {

            Object last = data.get(position - 1);
            Object next = data.get(position);
            if (next instanceof ArticleBean && last instanceof ArticleBean) {
                outRect.set(0, dividerHeight, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    // 绘制间距
    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter baseRecyclerAdapter = (BaseRecyclerAdapter) parent.getAdapter();
        int itemCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (baseRecyclerAdapter.isInnerPosition(position)) {
                continue;
            } else {
                position = baseRecyclerAdapter.cleanPosition(position);
            }
            List data = baseRecyclerAdapter.getData();
            if (position > 0 && data != null && !data.isEmpty() && position < data.size()) {
                Object last = data.get(position - 1);
                Object next = data.get(position);
                if (next instanceof ArticleBean && last instanceof ArticleBean) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The bar sits just above the child's top margin, which is where the top
                    // offset put the gap. Example: child top 200, topMargin 10, dividerHeight 2
                    // gives a bar from y=188 to y=190.
                    int top = child.getTop() - params.topMargin - dividerHeight;
                    int bottom = top + dividerHeight;
                    // The horizontal span is the parent's padded content width, minus leftInset on
                    // the left and rightInset on the right.
                    c.drawRect(left + leftInset, top, right - rightInset, bottom, dividerPaint);
                }
            }
        }
    }
}
