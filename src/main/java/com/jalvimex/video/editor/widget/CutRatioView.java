/*
 * Draws a crop frame over a video area: the view is filled everywhere outside the crop rectangle,
 * the rectangle itself is left clear, and a white stroke outlines it. setRectF takes the video's
 * bounds, and setupCropRect derives the crop rectangle from them. It keeps the full width
 * (vertical) or full height, gives the other side a 3:4 proportion, and offsets it by a ratio from
 * AspectRatioUtils. onDraw returns early until setRectF has run, because cropRect is still null.
 */
package com.jalvimex.video.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalvimex.video.AspectRatioUtils;
import com.selrovel.core.utils.DisplayUtils;

public class CutRatioView extends View {
    public final static int MODE_NONE = 0;   //无模式
    public final static float RATIO_3_4 = 3.0f / 4.0f; //3:4
    private static final float STROKE_WIDTH_DP = 1.5f;  //白框宽度
    private RectF sourceRect;        //原始视频尺寸
    private Paint paint;
    private RectF cropRect;          //裁剪的尺寸
    private PorterDuffXfermode xfermode; //混合模式，高光区域
    private float sourceHeight, sourceWidth;
    /**
     * Read only in setupCropRect, so a change takes effect on the next setRectF call.
     */
    public boolean vertical = true;

    public CutRatioView(Context context) {
        super(context);
    }

    public CutRatioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CutRatioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 画裁剪框
     *
     * @param canvas
     * @param isFill
     */
    private void drawCropRect(Canvas canvas, boolean isFill) {
        paint.setColor(isFill ? Color.parseColor("") : Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawRoundRect(cropRect, 0, 0, paint);
    }

    /**
     * 依据原始Rect和裁剪Rect的高度和宽度比例来决定长宽的变换比例
     */
    private void setupCropRect() {
        //关闭硬件加速，绘制图层
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Each call replaces the paint and cropRect objects, so a RectF got earlier from getRectF
        // keeps the old coordinates.
        cropRect = new RectF();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2px(STROKE_WIDTH_DP));
        paint.setAntiAlias(true);
        if (vertical) {
            cropRect.left = sourceRect.left;
            cropRect.right = sourceRect.right;
            // The offset from the top is this ratio times the source height. The crop height is
            // the width divided by 3/4, so a 600 px wide source gives an 800 px high crop.
            float ratio = AspectRatioUtils.getOffsetRatio((int) sourceWidth, (int) sourceHeight);
            cropRect.top = sourceRect.top + ratio * sourceHeight;
            cropRect.bottom = cropRect.top + sourceWidth / RATIO_3_4;
        } else {
            cropRect.top = sourceRect.top;
            cropRect.bottom = sourceRect.bottom;
            float ratio = AspectRatioUtils.getOffsetRatio((int) sourceWidth, (int) sourceHeight);
            cropRect.left = sourceRect.left + ratio * sourceWidth;
            // Horizontal case: the crop keeps the full height and its width is height × 3/4, so
            // 800 high gives 600 wide.
            cropRect.right = cropRect.left + sourceHeight * RATIO_3_4;
        }
        // SRC_OUT keeps source pixels only where the destination is empty; here that is the area
        // outside the filled crop rectangle.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        invalidate();
    }

    public RectF getRectF() {
        return cropRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect == null) {
            return;
        }
        //1.绘制裁剪框
        drawCropRect(canvas, false);
        //2.保存图层状态
        int sc = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        //3.画填充的裁剪框
        drawCropRect(canvas, true);
        //4.混合模式，只保留原图形中不与目标图形相交的部分
        paint.setXfermode(xfermode);
        //5.画高光区域
        paint.setColor(Color.parseColor(""));
        paint.setStyle(Paint.Style.FILL);
        // drawPaint covers the whole layer. Because of SRC_OUT, the area under the filled
        // rectangle ends up transparent, and restoring the layer composites the result.
        canvas.drawPaint(paint);
        //6.设置混合模式为空
        paint.setXfermode(null);
        //7.恢复到新图层
        canvas.restoreToCount(sc);
        //8.画白框
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2px(STROKE_WIDTH_DP));
        canvas.drawRoundRect(cropRect, 0, 0, paint);
    }

    /**
     * No null check; the caller's rect is stored by reference and used as the source bounds.
     */
    public void setRectF(RectF rect) {
        sourceRect = rect;
        sourceHeight = sourceRect.bottom - sourceRect.top;
        sourceWidth = sourceRect.right - sourceRect.left;
        setupCropRect();
    }
}
