/*
 * Draws one rounded block whose bounds come from the title positions the navigator provides. Page
 * events set the rectangle, and drawing fills it. Until the first page event after positions
 * arrive, the rectangle is empty and nothing is drawn.
 */
package com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded block behind the selected title, wrapping its text with the horizontal and vertical
 * padding. It is filled with a left-to-right gradient of the shader colours (at the shader
 * positions) when they are set, else with the default colour; while the pager scrolls it moves
 * between the two titles.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * This field ends up holding the navigator's own list, which the navigator refills on each
     * layout, so later layouts reach this view without another call.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mDefaultColor;
    private float mRoundRadius;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private int[] mShaderColors;
    private float[] mShaderPos;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * These setters only store their value; it shows at the next redraw, which a page event
     * triggers.
     */
    public void setDefaultColor(int defaultColor) {
        mDefaultColor = defaultColor;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public void setShaderColors(int... colors) {
        mShaderColors = colors;
    }

    public void setShaderPos(float... positions) {
        mShaderPos = positions;
    }

    /**
     * The gradient is rebuilt on every draw so it spans the block's current left and right edges.
     * Positions are used only when their count matches the colours; otherwise null spreads the
     * colours evenly. A single colour falls back to the default colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mRect.isEmpty()) return;
        if (mShaderColors != null && mShaderColors.length > 1) {
            float[] pos = mShaderPos != null && mShaderPos.length == mShaderColors.length ? mShaderPos : null;
            mPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0, mShaderColors, pos, Shader.TileMode.CLAMP));
        } else {
            mPaint.setShader(null);
            mPaint.setColor(mDefaultColor);
        }
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList.isEmpty()) return;
        // Both indices are clamped to the list, so on the last page the next title is the same
        // title. Example: text spans 120..160 and 220..300, padding 10, offset 0.5 give left 110 +
        // 100 × 0.5 = 160 and right 170 + 140 × 0.5 = 240.
        PositionData current = mPositionDataList.get(Math.min(Math.max(position, 0), mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(Math.max(position + 1, 0), mPositionDataList.size() - 1));
        mRect.left = current.mContentLeft - mHorizontalPadding + (next.mContentLeft - current.mContentLeft) * positionOffset;
        mRect.right = current.mContentRight + mHorizontalPadding + (next.mContentRight - current.mContentRight) * positionOffset;
        // The height follows the current title alone; only the left and right edges blend.
        mRect.top = current.mContentTop - mVerticalPadding;
        mRect.bottom = current.mContentBottom + mVerticalPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection snaps the block to that title with no offset.
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
