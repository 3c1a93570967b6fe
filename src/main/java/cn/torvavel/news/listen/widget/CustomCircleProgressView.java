/*
 * Draws a circular progress ring: a full circle in the background color, overlaid by an arc in the
 * progress color that sweeps clockwise from the top in proportion to a 0 to 100 value. Stroke
 * width, both colors and the starting progress come from XML attributes, with defaults. onMeasure
 * works out the centre, radius and arc bounds that onDraw reuses. setProgress clamps the value and
 * asks for a redraw.
 */
package cn.torvavel.news.listen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.torvavel.news.listen.R;

import com.selrovel.core.utils.UIUtils;

public class CustomCircleProgressView extends View {

    public Paint paint = new Paint();
    public float strokeWidth;
    public int bgColor;
    public int progressColor;
    public int currentProgress;
    public float radius;
    public float centerX;
    public float centerY;
    public RectF arcBounds = null;

    public CustomCircleProgressView(Context context) {
        this(context, null);
    }

    public CustomCircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressView);

        // With no attribute set, the width falls back to the dp_2_5 dimension in pixels.
        strokeWidth=typedArray.getDimension(R.styleable.CustomCircleProgressView_strokeWidth,UIUtils.getDimensionPixelSize(context,R.dimen.dp_2_5));
        bgColor=typedArray.getColor(R.styleable.CustomCircleProgressView_bgColor, Color.GRAY);
        progressColor=typedArray.getColor(R.styleable.CustomCircleProgressView_progressColor,Color.WHITE);
        currentProgress=typedArray.getInt(R.styleable.CustomCircleProgressView_currentProgress,0);

        // Recycling must come after every value has been read, since the array cannot be used
        // afterwards.
        typedArray.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true); // 抗锯齿
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE); // 绘制空心圆或 空心矩形
        paint.setStrokeWidth(strokeWidth);

        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(progressColor);
        // -90 degrees is twelve o'clock. At progress 25 the sweep is 0.25 × 360 = 90 degrees, a
        // quarter ring ending at three o'clock. The 1.0f avoids integer division, which would turn
        // every value below 100 into 0.
        canvas.drawArc(arcBounds, -90, 1.0f * currentProgress / 100 * 360, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stroke is centred on the path, so half its width lies outside the radius. A 100 px
        // view with a 10 px stroke gets radius 45, and the outer edge lands exactly at 50.
        radius = (Math.min(getMeasuredWidth(), getMeasuredHeight()) - strokeWidth) / 2;
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;

        // arcBounds is the circle's bounding square, so the arc lies exactly on the background
        // circle. It stays null until the first measure.
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void setProgress(int progress) {
        this.currentProgress = progress;
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0. invalidate then
        // schedules onDraw.
        if (this.currentProgress < 0) {
            this.currentProgress = 0;
        }
        if (this.currentProgress > 100) {
            this.currentProgress = 100;
        }
        invalidate();
    }
}
