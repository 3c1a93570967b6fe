/*
 * Draws sticky section headers over a RecyclerView list of countries. Adapter positions are
 * shifted by headerCount: a position p in [headerCount, headerCount + size) with view type 0 maps
 * to mDatas[p - headerCount]. An item starts a group if it is the first data item or its tag
 * differs from the item before it. getItemOffsets reserves headerHeight above each group start,
 * and onDraw paints the header into that space. onDrawOver pins the header of the first visible
 * item to the top and pushes it up as the next group arrives.
 */
package cn.com.jalvimex.me.widget;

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

import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * The caller's list is kept by reference, so it must stay in step with the adapter's data.
     */
    private List<CountryBean> mDatas;
    private Paint paint;
    private int headerHeight;
    private int textColor;
    private Rect textBounds;
    private int backgroundColor;
    private int headerCount;

    public SuspensionDecoration(Context context, List<CountryBean> mDatas, int headerCount) {
        this.mDatas = mDatas;
        paint = new Paint();
        textBounds = new Rect();
        this.headerCount = headerCount;
        // Headers are 37dp tall with 14sp text.
        headerHeight = DisplayUtils.dp2px(37);
        paint.setTextSize(DisplayUtils.sp2px(14));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        this.textColor = ContextCompat.getColor(context, R.color.color_000000);
        this.backgroundColor = ContextCompat.getColor(context, R.color.color_f8f8f8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (mDatas == null || mDatas.isEmpty()) return;
        // Example: with headerCount 2 and 5 countries, only positions 2 to 6 are data rows; the
        // leading header rows and any rows after the list are skipped.
        if (position < mDatas.size() + headerCount && position >= headerCount) {
            if (parent.getAdapter() == null) return;
            if (parent.getAdapter().getItemViewType(position) == 0) {
                CountryBean bean = mDatas.get(position - headerCount);
                // Rows whose country name is empty get no header space, even when they start a
                // group.
                if (!TextUtils.isEmpty(bean.getCountryName())) {
                    // the first item of each tag group gets room for its header
                    if (position == headerCount || !bean.getTag().equals(mDatas.get(position - headerCount - 1).getTag())) {
                        outRect.set(0, headerHeight, 0, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // Checked inside the loop, but the list and adapter do not change between children, so
            // this ends the whole pass.
            if (mDatas == null || mDatas.isEmpty()) return;
            if (position < mDatas.size() + headerCount && position >= headerCount) {
                if (parent.getAdapter() == null) return;
                if (parent.getAdapter().getItemViewType(position) == 0) {
                    CountryBean bean = mDatas.get(position - headerCount);
                    if (!TextUtils.isEmpty(bean.getCountryName())) {
                        if (position == headerCount || !bean.getTag().equals(mDatas.get(position - headerCount - 1).getTag())) {
                            // Uses the same group-start test as getItemOffsets, so each header
                            // lands in the space that method reserved.
                            drawHeader(canvas, left, right, view, params, bean.getTag());
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // When nothing is visible this returns -1, and the range check below rejects it.
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        if (mDatas == null || mDatas.isEmpty()) return;
        if (firstPos < mDatas.size() + headerCount && firstPos >= headerCount) {
            if (parent.getAdapter() == null) return;
            if (parent.getAdapter().getItemViewType(firstPos) == 0) {
                String tag = mDatas.get(firstPos - headerCount).getTag();
                View thisView = parent.findViewHolderForLayoutPosition(firstPos).itemView;
                boolean hasNext = false;
                // The pinned header is pushed up only when the next row starts a new group and the
                // first row's bottom is above headerHeight. Example: headerHeight 100, top -70 and
                // height 120 give a bottom of 50, so the canvas shifts by -50 and the pinned
                // header ends where the incoming one begins.
                if (!TextUtils.isEmpty(tag) && firstPos - headerCount + 1 < mDatas.size() && !tag.equals(mDatas.get(firstPos - headerCount + 1).getTag()) && (thisView.getHeight() + thisView.getTop() < headerHeight)) {
                    hasNext = true;
                    canvas.save();
                    //在当前栏目下，在列表第一个ItemView完全显示前 绘制下一个Title：Bar
                    canvas.translate(0, thisView.getHeight() + thisView.getTop() - headerHeight);
                }
                // The background runs across the padded width, starting at the top padding.
                paint.setColor(backgroundColor);
                canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
                paint.setColor(textColor);
                paint.getTextBounds(tag, 0, tag.length(), textBounds);
                float x = DisplayUtils.dp2px(20);
                // The baseline is top + headerHeight/2 + textHeight/2, using integer division;
                // with headerHeight 100 and text height 30 it is top + 65, which centres the text
                // vertically.
                canvas.drawText(tag, x, parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
                if (hasNext) //恢复画布到之前保存的状态
                    canvas.restore();
            }
        }
    }

    /**
     * The rectangle ends at the child's top minus its top margin, which is the space
     * getItemOffsets reserved; the text is centred in it the same way as the pinned header.
     */
    private void drawHeader(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams params, String mTag) {
        paint.setColor(backgroundColor);
        canvas.drawRect(left, view.getTop() - params.topMargin - headerHeight, right, view.getTop() - params.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(mTag, 0, mTag.length(), textBounds);
        float x = DisplayUtils.dp2px(20);
        canvas.drawText(mTag, x, view.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

}
