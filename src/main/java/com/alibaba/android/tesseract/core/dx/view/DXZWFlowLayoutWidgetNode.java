/*
 * DinamicX layout node that places children left to right, wraps to a new row when the next child
 * would pass the width inside the padding, and stops showing children once rows exceed maxLines.
 * Spacing and maxLines come in through onSetIntAttribute and are copied in onClone. onMeasure sums
 * row widths and heights into the node's size, then onLayout repeats the wrap test against the
 * assigned bounds to position children and set those beyond maxLines to GONE.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.List;

/**
 * 流式布局：子节点按行排列，超出 maxLines 的子节点隐藏
 */
public class DXZWFlowLayoutWidgetNode extends DXLayout {

    private int hSpacing;                  // 每个子view之间的水平间距
    private int lineHeight;                  // 每行高度
    /**
     * Defaults to 0; onLayout starts counting rows at 1, so while it is unset every child is
     * hidden.
     */
    private int maxLines;                  // 最大行数
    private int vSpacing;                  // 每个子view之间的垂直间距
    /**
     * Row count from the last onMeasure; equals maxLines + 1 when measuring stopped at the limit.
     */
    private int mRows;                     // 行数

    public static final long DXZWFLOWLAYOUT_ZWFLOWLAYOUT = 7570251888573247443L;   // zwFlowLayout
    public static final long DXZWFLOWLAYOUT_HSPACING = 3196580641922768693L;   // hSpacing
    public static final long DXZWFLOWLAYOUT_LINEHEIGHT = 6086495633913771275L;   // lineHeight
    public static final long DXZWFLOWLAYOUT_MAXLINES = 4685059187929305417L;   // maxLines
    public static final long DXZWFLOWLAYOUT_VSPACING = 7319304807456100163L;   // vSpacing


    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new DXZWFlowLayoutWidgetNode();
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        List<DXWidgetNode> children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            children.get(i).getWidth();
        }
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int childCount = children.size();

        int lines = childCount > 0 ? 1 : 0;
        int currentLineWidth = 0;
        int currentLineHeight = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        // True only before the first child, which takes no leading hSpacing; after a wrap the new
        // row already holds its first child, so later children always add hSpacing.
        boolean newLine = true;
        for (int i = 0; i < childCount; i++) {
            DXWidgetNode child = children.get(i);
            // 测量子view
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // 获取子view在测量后的宽高
            int cWidth = child.getMeasuredWidth() + child.getMarginLeft() + child.getMarginRight();
            // Both sizes include margins, so margins count toward the wrap test and row height.
            int cHeight = child.getMeasuredHeight() + child.getMarginTop() + child.getMarginBottom();
            // 换行
            if (currentLineWidth + cWidth + (newLine ? 0 : hSpacing) > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // 行数计数
                lines++;
                // Wrap example: with inner width 100, hSpacing 8 and a row already 60 wide, a 40
                // wide child needs 60 + 40 + 8 = 108 > 100, so 60 goes into totalWidth and the row
                // height plus vSpacing into totalHeight.
                totalWidth = Math.max(totalWidth, currentLineWidth);
                totalHeight += currentLineHeight + vSpacing;
                // When the new row would pass maxLines, the vSpacing just added is taken back and
                // the loop ends, so overflow children add no size and the last-row addition below
                // is skipped.
                if (lines > maxLines) {
                    totalHeight -= vSpacing;
                    break;
                }
                // A child wider than the inner width wraps even as the first child, leaving an
                // empty row that counts in lines and adds only vSpacing.
                currentLineWidth = cWidth;
                currentLineHeight = cHeight;
                newLine = false;
            } else {
                currentLineWidth += cWidth + (newLine ? 0 : hSpacing);
                currentLineHeight = Math.max(currentLineHeight, cHeight);
                newLine = false;
            }
            // The final row's height is added only here, on the last child, when no break
            // happened.
            if (i == childCount - 1) {
                totalWidth = Math.max(currentLineWidth, totalWidth);
                totalHeight += currentLineHeight;
            }
        }

        mRows = lines;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY keeps the spec size; AT_MOST and UNSPECIFIED both take content plus padding
        // without clamping to the spec.
        int measuredWidth = widthMode == View.MeasureSpec.EXACTLY ? sizeWidth : totalWidth +
                getPaddingLeft() + getPaddingRight();
        int measuredHeight = heightMode == View.MeasureSpec.EXACTLY ? sizeHeight : totalHeight +
                getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    public DXWidgetNode build(Object tag) {
        return new DXZWFlowLayoutWidgetNode();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        List<DXWidgetNode> children = getChildren();
        // Wraps against the assigned bounds, not the spec width used in onMeasure.
        int sizeWidth = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int cWidth;
        int cHeight;

        int lines = children.size() > 0 ? 1 : 0;

        //当前行高度
        int currentHeight = 0;
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            DXWidgetNode child = getChildAt(i);
            cWidth = child.getMeasuredWidth();
            cHeight = child.getMeasuredHeight();
            // The wrap test below adds this margin-inclusive span and the right padding to the
            // cursor, which already carries hSpacing from the previous child.
            int cSpaceWidth = child.getMarginLeft() + cWidth + child.getMarginRight();
            // 换行
            if (paddingLeft + cSpaceWidth + getPaddingRight() > sizeWidth) {
                // 0 重置宽
                paddingLeft = getPaddingLeft();
                // 1 行数计数
                lines++;
                // 2 换行
                paddingTop += currentHeight + vSpacing;
                currentHeight = 0;
            }
            // lines only grows, so once past maxLines every later child is hidden and skipped
            // without moving the cursor.
            if (lines > maxLines) {
                child.setVisibility(View.GONE);
                continue;
            }
            // 给子view进行定位
            int lc = paddingLeft + child.getMarginLeft();
            int tc = paddingTop + child.getMarginTop();
            int rc = lc + cWidth;
            int bc = tc + cHeight;
            child.layout(lc, tc, rc, bc);
            // 偏移
            paddingLeft += cSpaceWidth + (i == childCount - 1 ? 0 : hSpacing);
            // 当前行高度取本行已布局子view的最大高度
            currentHeight = Math.max(currentHeight, child.getMarginTop() + cHeight + child.getMarginBottom());
        }
    }

    @Override
    public View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    public void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    public void onClone(DXWidgetNode cloneWidgetNode, boolean isClone) {
        // A node of another type is ignored outright, base class state included.
        if (cloneWidgetNode == null || !(cloneWidgetNode instanceof DXZWFlowLayoutWidgetNode)) {
            return;
        }
        super.onClone(cloneWidgetNode, isClone);
        DXZWFlowLayoutWidgetNode zwFlowLayout = (DXZWFlowLayoutWidgetNode) cloneWidgetNode;
        // mRows is not copied; the next onMeasure recomputes it.
        this.hSpacing = zwFlowLayout.hSpacing;
        this.lineHeight = zwFlowLayout.lineHeight;
        this.maxLines = zwFlowLayout.maxLines;
        this.vSpacing = zwFlowLayout.vSpacing;
    }

    @Override
    public void onSetIntAttribute(long attrID, int value) {
        if (attrID == DXZWFLOWLAYOUT_HSPACING) {
            this.hSpacing = value;
        } else if (attrID == DXZWFLOWLAYOUT_LINEHEIGHT) {
            this.lineHeight = value;
        } else if (attrID == DXZWFLOWLAYOUT_MAXLINES) {
            this.maxLines = value;
        } else if (attrID == DXZWFLOWLAYOUT_VSPACING) {
            this.vSpacing = value;
        } else {
            super.onSetIntAttribute(attrID, value);
        }
    }
}
