/*
 * Draws a tag bar above each country row that starts a new tag group, plus a pinned bar for the
 * group that is currently at the top of the list. Adapter positions from headerCount onward map to
 * countries at index position minus headerCount. Rows outside that range, rows whose view type is
 * not 0, and countries with an empty name get no bar. getItemOffsets reserves headerHeight pixels
 * above each group start, and onDraw paints a bar into that space. onDrawOver then paints the
 * pinned bar on top and pushes it upward as the next group's bar arrives.
 */
package cn.com.jalvimex.me.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.CountryBean;

import com.selrovel.core.utils.UIUtils;

import java.util.List;

/**
 * @Describe 悬浮首字母标题
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Held by reference and read on every layout and draw, so changes made by its owner appear on
     * the next pass.
     */
    private final List<CountryBean> countries;
    /**
     * Number of adapter rows before the first country; those rows never get a bar.
     */
    private final int headerCount;
    private final Paint paint;
    /**
     * Reused on every measurement of tag text.
     */
    private final Rect textBounds;
    private final int textColor;
    private final int backgroundColor;
    /**
     * Height in pixels of each tag bar, taken from dp_37.
     */
    private final int headerHeight;

    public SuspensionDecoration(Context context, List<CountryBean> countries, int headerCount) {
        this.countries = countries;
        paint = new Paint();
        textBounds = new Rect();

        this.headerCount = headerCount;
        headerHeight = UIUtils.getDimensionPixelSize(context, R.dimen.dp_37);

        paint.setTextSize(UIUtils.getDimensionPixelSize(context, R.dimen.sp_14));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        textColor = ContextCompat.getColor(context,R.color.color_000000);
        backgroundColor = ContextCompat.getColor(context, R.color.color_f8f8f8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Only rows that map to an entry in countries are considered.
        if (countries != null && !countries.isEmpty() && position < countries.size() + headerCount && position >= headerCount) {
            if (parent.getAdapter() == null || parent.getAdapter().getItemViewType(position) != 0)
                return;

            CountryBean currentEntity = countries.get(position - headerCount);
            String currentName = currentEntity.getCountryName();
            if (TextUtils.isEmpty(currentName))
                return;

            // The first country row always starts a group.
            if (position == headerCount) {//分割线
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // For any later row, space is reserved only where its tag differs from the
                // previous country's tag.
                CountryBean preEntity = countries.get(position - headerCount - 1);
                String preName = preEntity.getTag();
                if (!currentEntity.getTag().equals(preName)) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // The bars span the list's width between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            //悬浮判断
            if (countries != null && !countries.isEmpty() && position < countries.size() + headerCount && position >= headerCount) {
                if (parent.getAdapter() == null || parent.getAdapter().getItemViewType(position) != 0)
                    continue;
                CountryBean currentEntity = countries.get(position - headerCount);
                String currentName = currentEntity.getCountryName();
                if (TextUtils.isEmpty(currentName))
                    continue;

                // Uses the same group-start rule as getItemOffsets, so each bar fills exactly the
                // space reserved above its row.
                if (position == headerCount)
                    drawSuspensionTag(canvas, left, right, view, params, currentEntity.getTag());
                else {

                    CountryBean preEntity = countries.get(position - headerCount - 1);
                    String preName = preEntity.getTag();
                    if (!currentEntity.getTag().equals(preName)) {
                        drawSuspensionTag(canvas, left, right, view, params, currentEntity.getTag());
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This assumes a LinearLayoutManager. Without a layout manager, no pinned bar is drawn.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) return;

        //获取位于首位的条目的索引
        int position = layoutManager.findFirstVisibleItemPosition();
        //边界处理
        if (countries == null || countries.isEmpty() || position >= countries.size() + headerCount || position < headerCount)
            return;

        if (parent.getAdapter() == null || parent.getAdapter().getItemViewType(position) != 0)
            return;

        //获取该条目对应的数据的首字母内容
        String tag = countries.get(position - headerCount).getTag();
        //获取对应View
        View view = parent.findViewHolderForLayoutPosition(position).itemView;

        // Records whether the canvas was translated, so that it is restored only in that case.
        boolean flag = false;
        //已滑动查看下一项，在两View交接处进行push绘制
        if (!TextUtils.isEmpty(tag) && position - headerCount + 1 < countries.size()
                && !tag.equals(countries.get(position - headerCount + 1).getTag())
                //当前View已部分不可见
                && (view.getHeight() + view.getTop()) < headerHeight) {
            flag = true;
            canvas.save();
            // Example: with headerHeight 100, if the last row of a group has its bottom at 60, the
            // bar shifts up by 40. Its bottom then meets that row's bottom, and the bar slides out
            // as the next group's bar comes in.
            canvas.translate(0, view.getHeight() + view.getTop() - headerHeight);
        }

        //绘制首字母分割线
        paint.setColor(backgroundColor);
        // The pinned bar is drawn at the list's top padding, across the width minus the right
        // padding.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The baseline centers the text vertically. For example, with headerHeight 100 and a text
        // height of 30, the baseline sits at top padding + 100 − 35, which is 65 below the bar's
        // top.
        canvas.drawText(tag, UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_20), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);

        if (flag)
            canvas.restore();
    }

    /**
     * Paints a bar in the headerHeight band directly above the child's top margin, the space that
     * getItemOffsets reserved for it.
     */
    private void drawSuspensionTag(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, String tag) {
        paint.setColor(backgroundColor);
        //绘制首字母分割线
        int partTop = child.getTop() - params.topMargin - headerHeight;
        c.drawRect(left, partTop, right, child.getTop() - params.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The text is placed with the same centering as the pinned bar, measured from the bottom
        // of the band.
        c.drawText(tag, UIUtils.getDimensionPixelSize(child.getContext(), R.dimen.dp_20), child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }
}
