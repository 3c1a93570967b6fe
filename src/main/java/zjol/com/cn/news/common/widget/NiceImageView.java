/*
 * Shows an image clipped to a circle or rounded rectangle, with an optional tint and outer and
 * inner stroked borders. The constructor reads XML attributes and picks a blend mode by API level.
 * onSizeChanged then records the size and computes srcRect (the border path bounds) and
 * mContentRect (the clip and layer bounds). onDraw draws the image into an offscreen layer,
 * shrinks it when borders must not cover it, erases the pixels outside the clip shape and applies
 * the tint; after restoring the layer it strokes the borders on top. Setters update the shared
 * radius arrays and rectangles before invalidating, and mClipPath and maskPaint are reused by
 * every drawing step.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import zjol.com.cn.news.R;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 一个实现了圆角和圆形的ImageView，同时继承了Android已有的ImageView 所有属性。
 */
public class NiceImageView extends AppCompatImageView {

    private int strokeColor = Color.WHITE;  //组件内描边的颜色
    private int innerStrokeColor = Color.WHITE;  //组件内部（紧靠src） 描边的颜色
    private int strokeWidth;  //组件内描边的宽度
    private int innerStrokeWidth;  //组件内部（紧靠src） 描边的宽度
    private int topLeftRadius;   //左上角圆角大小
    private int topRightRadius;  //右上角圆角大小
    private int bottomLeftRadius;   //左下角圆角大小
    private int bottomRightRadius;  //右下角圆角大小
    /**
     * When above zero, this uniform radius overrides the four corner radii in updateRadii; setting
     * any single corner clears it.
     */
    private int radius;   //if set this,4 params can return it
    private boolean isCircleStatus;   //是否为圆形
    private boolean isCoverSrc;   //src是否充满完view
    private int maskColor;   //前景色，覆盖在图片上的颜色

    /**
     * Eight values in Path.addRoundRect order, an x and y radius each for top-left, top-right,
     * bottom-right and bottom-left; used for the outer border path.
     */
    private float[] radiusArray;   //定义四个圆角半径
    /**
     * Corner radii reduced by half the border width, used for the image clip path in onDraw.
     */
    private float[] innerRadiusArray;   //定义四个圆角半径
    private RectF srcRect;  //定义圆角矩形对象,src的绘制区域
    private Paint maskPaint;  //画笔，用来画前景色和border
    private Xfermode mXferMode;
    private int viewWidth;  //view实际宽度
    private int viewHeight;  //view实际高度
    private float radiusCircle;  //圆形的半径
    private Path mClipPath;  //圆角clip Path
    /**
     * Allocated only above API 27, where onDraw erases the part of mContentRect outside the clip
     * shape instead of keeping the inside.
     */
    private Path differencePath;  //clip Path for api 28
    /**
     * Bounds of the offscreen layer and of the rounded clip; when cover-src is on in non-circle
     * mode it is the same object as srcRect.
     */
    private RectF mContentRect;
    private Context mContext;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // XML dimensions come back as pixel sizes, so unlike the public setters no dp conversion
        // is applied here; attributes that are not set keep the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.NiceImageView_is_cover_src) {
                isCoverSrc = typedArray.getBoolean(attr, isCoverSrc);
            } else if (attr == R.styleable.NiceImageView_is_circle) {
                isCircleStatus = typedArray.getBoolean(attr, isCircleStatus);
            } else if (attr == R.styleable.NiceImageView_border_width) {
                strokeWidth = typedArray.getDimensionPixelSize(attr, strokeWidth);
            } else if (attr == R.styleable.NiceImageView_border_color) {
                strokeColor = typedArray.getColor(attr, strokeColor);
            } else if (attr == R.styleable.NiceImageView_inner_border_width) {
                innerStrokeWidth = typedArray.getDimensionPixelSize(attr, innerStrokeWidth);
            } else if (attr == R.styleable.NiceImageView_inner_border_color) {
                innerStrokeColor = typedArray.getColor(attr, innerStrokeColor);
            } else if (attr == R.styleable.NiceImageView_corner_radius) {
                radius = typedArray.getDimensionPixelSize(attr, radius);
            } else if (attr == R.styleable.NiceImageView_corner_top_left_radius) {
                topLeftRadius = typedArray.getDimensionPixelSize(attr, topLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_right_radius) {
                topRightRadius = typedArray.getDimensionPixelSize(attr, topRightRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_left_radius) {
                bottomLeftRadius = typedArray.getDimensionPixelSize(attr, bottomLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_right_radius) {
                bottomRightRadius = typedArray.getDimensionPixelSize(attr, bottomRightRadius);
            } else if (attr == R.styleable.NiceImageView_mask_color) {
                maskColor = typedArray.getColor(attr, maskColor);
            }
        }
        typedArray.recycle();

        radiusArray = new float[8];
        innerRadiusArray = new float[8];
        srcRect = new RectF();
        mContentRect = new RectF();
        maskPaint = new Paint();
        mClipPath = new Path();
        // DST_IN keeps the layer pixels under the drawn shape and DST_OUT clears them, so this
        // choice must match the same version test in onDraw. That test draws the clip shape for
        // DST_IN and the outside region for DST_OUT.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mXferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            mXferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            differencePath = new Path();
        }
        // Radii are computed now, but the rectangles wait for onSizeChanged because the size is
        // not yet known.
        updateRadii();
        resetInnerBorderWidth();
    }

    /**
     * 更新四个圆角的半径
     */
    private void updateRadii() {
        // Circle mode uses neither array, so they stay as they are until setCircle(false) runs
        // this again.
        if (isCircleStatus) return;//circle don't update radius
        if (radius > 0) {
            for (int i = 0, len = radiusArray.length; i < len; i++) {
                radiusArray[i] = radius;
                // For radius 20 and a 6-pixel border, every inner entry is 17.
                innerRadiusArray[i] = radius - strokeWidth / 2f;
            }
        } else {
            radiusArray[0] = radiusArray[1] = topLeftRadius;
            radiusArray[2] = radiusArray[3] = topRightRadius;
            radiusArray[4] = radiusArray[5] = bottomRightRadius;
            radiusArray[6] = radiusArray[7] = bottomLeftRadius;
            innerRadiusArray[0] = innerRadiusArray[1] = topLeftRadius - strokeWidth / 2f;
            innerRadiusArray[2] = innerRadiusArray[3] = topRightRadius - strokeWidth / 2f;
            innerRadiusArray[4] = innerRadiusArray[5] = bottomRightRadius - strokeWidth / 2f;
            innerRadiusArray[6] = innerRadiusArray[7] = bottomLeftRadius - strokeWidth / 2f;
        }
    }


    private void refreshBorder(boolean loseRadius) {
        // Per-corner setters pass true because a nonzero uniform radius would otherwise overwrite
        // the new corner value in updateRadii.
        if (loseRadius) radius = 0;//清除统一圆角
        updateRadii(); //更新圆角半径
        updateBorderRect(); //更新外环边框的位置
        invalidate();
    }

    private void resetInnerBorderWidth() {
        // Inner borders are drawn only in circle mode, so the width is zeroed otherwise to keep
        // onDraw's scaling from reserving room for it.
        if (isCircleStatus == false)
            innerStrokeWidth = 0;
    }

    private void drawBorders(Canvas canvas) {
        if (isCircleStatus) {
            // The stroke is centred on its path, so the radius minus half the width puts its outer
            // edge on the circle: radiusCircle 50 and width 4 give a path at 48 covering 46 to 50.
            if (strokeWidth > 0)
                drawCircleBorder(canvas, strokeWidth, strokeColor, radiusCircle - strokeWidth / 2f);
            // The inner ring sits just inside the outer one: with outer width 4 and inner width 2
            // its path is at 45, covering 44 to 46.
            if (innerStrokeWidth > 0)
                drawCircleBorder(canvas, innerStrokeWidth, innerStrokeColor, radiusCircle - strokeWidth - innerStrokeWidth / 2f);
        } else {
            if (strokeWidth > 0)
                drawRoundBorder(canvas, strokeWidth, strokeColor, srcRect, radiusArray);
        }
    }

    private void drawCircleBorder(Canvas canvas, int width
            , int color, float radius) {
        preparePaint(width, color);
        mClipPath.addCircle(viewWidth / 2f, viewHeight / 2f,
                radius, Path.Direction.CCW);
        canvas.drawPath(mClipPath, maskPaint);
    }


    private void drawRoundBorder(Canvas canvas, int width, int color, RectF rectF, float[] radius) {
        preparePaint(width, color);
        mClipPath.addRoundRect(rectF, radius, Path.Direction.CCW);
        canvas.drawPath(mClipPath, maskPaint);
    }

    private void preparePaint(int width, int color) {
        // The reset is needed because mClipPath still holds the image clip from onDraw, and
        // drawBorders may stroke two rings in a row.
        mClipPath.reset();
        maskPaint.setStrokeWidth(width);
        maskPaint.setColor(color);
        maskPaint.setStyle(Paint.Style.STROKE);
    }


    private void updateBorderRect() {
        // Circle borders are placed from radiusCircle, so srcRect is not used in that mode.
        if (isCircleStatus) return;
        // Insetting by half the stroke keeps the centred stroke inside the view: a width of 100
        // with a 4-pixel border gives x from 2 to 98.
        srcRect.set(strokeWidth / 2f, strokeWidth / 2f, viewWidth - strokeWidth / 2f, viewHeight - strokeWidth / 2f);
    }


    private void updateContentRect() {
        // If the previous call made mContentRect the same object as srcRect, a fresh object is
        // created first so the set calls below do not move the border rectangle.
        if (mContentRect == srcRect) mContentRect = new RectF();
        if (isCircleStatus) {
            // The circle fits the shorter side and is centred: a 200 by 100 view gives radius 50
            // and a content square from 50 to 150 horizontally.
            radiusCircle = Math.min(viewWidth, viewHeight) / 2f;
            mContentRect.set(viewWidth / 2f - radiusCircle, viewHeight / 2f - radiusCircle
                    , viewWidth / 2f + radiusCircle, viewHeight / 2f + radiusCircle);
        } else {
            mContentRect.set(0, 0, viewWidth, viewHeight);
            // Cover-src reuses srcRect itself, so later updateBorderRect calls move the content
            // rect along with it.
            if (isCoverSrc) mContentRect = srcRect;
        }
    }

    public void setCircle(boolean circle) {
        isCircleStatus = circle;
        // Every derived value depends on circle mode, so all of them are refreshed; the content
        // rect comes last because it may be the srcRect just updated.
        updateRadii();
        updateBorderRect();
        resetInnerBorderWidth();
        updateContentRect();
        invalidate();
    }

    public void setCoverSrc(boolean coverSrc) {
        isCoverSrc = coverSrc;
        updateContentRect();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into a layer bounded by mContentRect lets the blend mode below erase only the
        // image's own pixels, not whatever lies behind the view.
        canvas.saveLayer(mContentRect, null, Canvas.ALL_SAVE_FLAG);
        if (isCoverSrc == false) {//如果描边过量，无法完全显示src，那么就缩放src
            // Scaling about the centre shrinks the image, and because the scale stays in force
            // until restore it also shrinks the clip and the tint. A width of 100 with a 4-pixel
            // border and no inner border gives 0.92.
            float widthScale = (viewWidth * 1f - strokeWidth * 2 - innerStrokeWidth * 2) / viewWidth;
            float heightScale = (viewHeight * 1f - strokeWidth * 2 - innerStrokeWidth * 2) / viewHeight;
            canvas.scale(widthScale, heightScale, viewWidth / 2f, viewHeight / 2f);
        }

        super.onDraw(canvas);
        // The paint is reset because the previous frame's borders left it in stroke style with a
        // border colour.
        maskPaint.reset();
        mClipPath.reset();

        //draw the src
        if (isCircleStatus) {
            mClipPath.addCircle(viewWidth / 2f, viewHeight / 2f
                    , radiusCircle, Path.Direction.CCW);
        } else {
            mClipPath.addRoundRect(mContentRect, innerRadiusArray, Path.Direction.CCW);
        }
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);

        //低版本用DST_IN保留与裁剪路径相交的部分，高版本用DST_OUT去掉裁剪路径以外的部分
        maskPaint.setXfermode(mXferMode);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(mClipPath, maskPaint);
        } else {
            // The erased region is mContentRect minus the clip shape, so DST_OUT clears the
            // corners, or everything outside the circle.
            differencePath.addRect(mContentRect, Path.Direction.CCW);
            differencePath.op(mClipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(differencePath, maskPaint);
        }
        maskPaint.setXfermode(null);
        //draw mask
        if (maskColor != 0) {
            // The tint uses the same clip shape and fill style, after the blend mode is cleared,
            // so it covers only the visible image.
            maskPaint.setColor(maskColor);
            canvas.drawPath(mClipPath, maskPaint);
        }
        // Restoring first drops the scale, so the borders are stroked at full size on top of the
        // composited layer.
        canvas.restore();
        //draw borders
        drawBorders(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is known only from this point; the rectangles and circle radius that onDraw
        // uses are derived from it.
        this.viewWidth = w;
        this.viewHeight = h;
        updateBorderRect();
        updateContentRect();
    }

    /**
     * 主描边颜色
     */
    public void setBorderColor(@ColorInt int strokeColor) {
        // This only invalidates, because the colour is read when the borders are drawn.
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * 主描边宽度
     */
    public void setBorderWidth(int strokeWidth) {
        // The argument passes through DisplayUtils.dip2px before it is stored; refreshBorder keeps
        // any uniform radius and recomputes the inner radii and srcRect for the new width.
        this.strokeWidth = DisplayUtils.dip2px(strokeWidth);
        refreshBorder(false);
    }

    public void setCornerBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = DisplayUtils.dip2px(bottomLeftRadius);
        refreshBorder(true);
    }

    public void setCornerBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = DisplayUtils.dip2px(bottomRightRadius);
        refreshBorder(true);
    }

    public void setCornerRadius(int radius) {
        // Passes false so the new uniform radius is kept and fills all eight entries.
        this.radius = DisplayUtils.dip2px(radius);
        refreshBorder(false);
    }

    public void setCornerTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = DisplayUtils.dip2px(topLeftRadius);
        refreshBorder(true);
    }

    public void setCornerTopRightRadius(int topRightRadius) {
        this.topRightRadius = DisplayUtils.dip2px(topRightRadius);
        refreshBorder(true);
    }

    /**
     * 内部描边的颜色
     */
    public void setInnerBorderColor(@ColorInt int innerStrokeColor) {
        this.innerStrokeColor = innerStrokeColor;
        invalidate();
    }

    /**
     * 内部描边的宽度
     */
    public void setInnerBorderWidth(int innerStrokeWidth) {
        // In non-circle mode resetInnerBorderWidth zeroes the value right away, so this has an
        // effect only on a circle.
        this.innerStrokeWidth = DisplayUtils.dip2px(innerStrokeWidth);
        resetInnerBorderWidth();
        invalidate();
    }

    public void setMaskColor(@ColorInt int maskColor) {
        // A value of 0 turns the tint off, since onDraw skips it then.
        this.maskColor = maskColor;
        invalidate();
    }
}
