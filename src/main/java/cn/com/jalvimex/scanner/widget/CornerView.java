/*
 * Draws one L-shaped corner marker as two lines along two edges of the view, with the edges chosen
 * by gravity. The constructor reads color, line width and gravity from XML attributes into a
 * single Paint. onMeasure caches the measured size, and onDraw uses that cached width and height
 * as the line ends. setColor and setLineWidth update the paint and call invalidate, so the next
 * draw uses the new values.
 */
package cn.com.jalvimex.scanner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.scanner.R;

/**
 * 角标
 */

public class CornerView extends View {
    public static final int TOP_LEFT = 0;
    public static final int BOTTOM_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_RIGHT = 3;
    /**
     * Copied from the measured size in onMeasure. They stay 0 until the first measure pass, so a
     * draw before that gives zero-length lines.
     */
    public int width = 0;
    public int height = 0;

    public Paint paint;
    public int color;
    public int lineWidth;
    public int gravity;

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CornerView);
        color = typedArray.getColor(R.styleable.CornerView_corner_color, ContextCompat.getColor(context, R.color.color_main));
        lineWidth = (int) typedArray.getDimension(R.styleable.CornerView_corner_width, 10);
        // An unset corner_gravity defaults to 1, which is BOTTOM_LEFT. Values outside 0 to 3 fall
        // to the default case in onDraw, and nothing is drawn.
        gravity = typedArray.getInt(R.styleable.CornerView_corner_gravity, 1);
        typedArray.recycle();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public int dpToPx(int dpValue) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * density + 0.5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (gravity) {
            case TOP_LEFT:
                canvas.drawLine(0, 0, width, 0, paint);
                canvas.drawLine(0, 0, 0, height, paint);
                break;
            case BOTTOM_LEFT:
                canvas.drawLine(0, 0, 0, height, paint);
                canvas.drawLine(0, height, width, height, paint);
                break;
            case TOP_RIGHT:
                canvas.drawLine(0, 0, width, 0, paint);
                canvas.drawLine(width, 0, width, height, paint);
                break;
            case BOTTOM_RIGHT:
                canvas.drawLine(width, 0, width, height, paint);
                canvas.drawLine(0, height, width, height, paint);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * 设置颜色
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    /**
     * 设置宽度
     */
    public void setLineWidth(int lineWidth) {
        // The argument is taken in dp and converted with dpToPx. For example, 4 at density 2.0
        // gives 8.5, which casts to an 8 px stroke.
        this.lineWidth = dpToPx(lineWidth);
        paint.setStrokeWidth(this.lineWidth);
        invalidate();
    }
}
