/*
 * Spaces and paints separators in a news list by classing each data item as normal, circle, live
 * or 0 (no decoration) and comparing it with the item before it. getItemOffsets reserves the space
 * and onDraw paints the matching backgrounds and lines. A normal item that follows a non-zero item
 * gets a dividerHeight band above it. Live items in a grid get column insets plus a bottom band of
 * edgeInset. Both methods work only with a BaseRecyclerAdapter and skip inner positions and the
 * first data item, which has no predecessor.
 */
package zjol.com.cn.list.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.InsertData;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 统一列表分割线管理类
 * <p>> 板块间隔分割线，分割线高度：{@link #dividerHeight}, 分割线类型：线条、背景
 */
public class CommonNewsDivider extends RecyclerView.ItemDecoration {

    /**
     * Item classes returned by getItemType; 0 means no decoration.
     */
    public static final int TYPE_NORMAL = 1,TYPE_CIRCLE = 2,TYPE_LIVE = 3;


    public Paint paint;
    public int dividerHeight; // 分割线高度
    public int edgeInset; // 左侧边距
    public int rightInset;
    public int lineColor; // 线条颜色
    public int columnGap; // 两列通用间隔
    public int backgroundColor; // 背景颜色

    /**
     * 构造方法1，默认透明背景
     */
    public CommonNewsDivider(int dividerHeight,int edgeInset,int rightInset, @ColorInt int lineColor) {
        // A backgroundColor of 0 makes onDraw skip every background fill.
        this(dividerHeight,edgeInset,rightInset, lineColor, 0);
    }

    /**
     * 构造方法2
     */
    public CommonNewsDivider(int dividerHeight, int edgeInset,int rightInset,@ColorInt int lineColor, @ColorInt int backgroundColor) {
        // A columnGap of 0 leaves no inner gap between live columns.
        this(dividerHeight,edgeInset,rightInset, lineColor, backgroundColor, 0);
    }

    public CommonNewsDivider(int dividerHeight, int edgeInset,int rightInset,@ColorInt int lineColor, @ColorInt int backgroundColor, int columnGap) {
        this.dividerHeight = dividerHeight;
        this.edgeInset = edgeInset;
        this.rightInset = rightInset;
        this.lineColor = lineColor;
        this.columnGap = columnGap;
        this.backgroundColor = backgroundColor;
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
    }

    /**
     * The order of checks matters: a live article is never classed as a collection, circle or
     * normal item.
     */
    public final int getItemType(Object object) {
        if (object instanceof InsertData) {
            return 0; // 非Article数据的类型
        } else if (object instanceof ArticleBean) {
            ArticleBean articleBean = (ArticleBean) object;
            if (articleBean.getDouble_column_live_playback()) {
                return TYPE_LIVE;
            } else if (articleBean.getDoc_type() == 5 && articleBean.getSubject_article_list() != null
                    && !articleBean.getSubject_article_list().isEmpty()
                    && (articleBean.getList_style() == 51 || articleBean.getList_style() == 50)) {
                return 0; // 合集样式
            } else {
                String styleUrl = null;
                if (articleBean.getCircle() != null) {
                    styleUrl = articleBean.getCircle().getStyle_url();
                }
                // A circle item needs both a non-empty style URL and user_page_type 4 or 5; an
                // article missing either falls back to normal.
                if (!TextUtils.isEmpty(styleUrl)
                        && (articleBean.getUser_page_type() == 5 || articleBean.getUser_page_type() == 4)) {
                    return TYPE_CIRCLE; // 社区
                } else {
                    return TYPE_NORMAL; // 普通数据项
                }
            }
        }
        // Null and any other object class also give 0, so a normal item after one gets no divider.
        return 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter.isInnerPosition(position)) {
            // -1，head，tail，不处理分割线
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The cleaned position is used as an index into getData(); the bounds check below guards
        // both the predecessor lookup and stale positions past the list end.
        int dataPosition = adapter.cleanPosition(position);
        List itemList = adapter.getData();
        if (dataPosition <= 0 || itemList == null || itemList.isEmpty() || dataPosition >= itemList.size()) {
            // 第一个数据项，不存在分割线，或者没有数据源，灌入0，不显示分割线
            outRect.set(0, 0, 0, 0);
            return;
        }
        int currentType = getItemType(itemList.get(dataPosition)); // 当前条目类型
        int prevType = getItemType(itemList.get(dataPosition - 1)); // 前一条目类型
        if (currentType == 3) { // TYPE_LIVE
            // With any other layout manager, a live item gets no offsets set here.
            if(parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                // The span lookup uses the raw adapter position, so header rows count in it.
                // Example: spanCount 2 and columnGap 10 give the left column 5 px on its right and
                // the right column 5 px on its left, 10 px between them. An odd gap such as 9
                // loses a pixel to integer division.
                int index = layoutManager.getSpanSizeLookup().getSpanIndex(position,spanCount);
                if(index ==0){//左边：左边距edgeInset，底部edgeInset
                    outRect.set(edgeInset, 0, columnGap/2,edgeInset);
                }else{//右边：右边距rightInset，底部edgeInset
                    // Every non-zero span index takes the right-column insets.
                    outRect.set(columnGap/2, 0, rightInset, edgeInset);
                }
            }
        } else if ((currentType == TYPE_NORMAL && prevType != 0)) {
            // 上一条目类型不为0时，添加分割线
            outRect.set(0, dividerHeight, 0, 0);
        } else { // 不处理
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        // 绘制区域的左右边界
        final int left = parent.getPaddingLeft();
        // The line is inset further by edgeInset and rightInset, while backgrounds use this full
        // padded width.
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i); // 获取条目View
            int position = parent.getChildAdapterPosition(child); // 获取条目位置
            if (adapter.isInnerPosition(position)) {
                continue; // -1，head，tail，不处理分割线
            }

            position = adapter.cleanPosition(position);
            List itemList = adapter.getData();
            // 第一个数据项，不存在分割线
            if (position <= 0 || itemList == null || itemList.isEmpty() || position >= itemList.size()) {
                continue;
            }
            int currentType = getItemType(itemList.get(position)); // 当前条目类型
            int prevType = getItemType(itemList.get(position - 1)); // 前一条目类型
            if (currentType == TYPE_LIVE) {
                if(backgroundColor != 0) {
                    // 设置背景的上下界
                    final int top = child.getTop();
                    // Extending by edgeInset fills the bottom band reserved for live items in
                    // getItemOffsets, across the full width rather than just the item's column.
                    final int bottom = child.getBottom()+ edgeInset;
                    // 绘制背景
                    paint.setColor(backgroundColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else if (currentType == TYPE_NORMAL && prevType != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getTop() - params.topMargin; // Top上方，包含 topMargin
                // bottom lies above top here. Example: child top 300, topMargin 0 and
                // dividerHeight 20 give a band from 280 to 300, the 20 px reserved above the child
                // by getItemOffsets.
                final int bottom = top - dividerHeight;

                // 是否需要绘制背景色
                if (backgroundColor != 0) {
                    // 绘制背景
                    paint.setColor(backgroundColor);
                    c.drawRect(left, bottom, right, top, paint);
                }

                // 绘制分割线
                paint.setColor(lineColor);
                // The line is drawn after the background so it sits on top, leaving background
                // visible at the insets.
                c.drawRect(left + edgeInset, bottom, right - rightInset, top, paint);
            }
        }
    }
}
