/*
 * A SeekBar that draws one filled dot on top of its normal drawing at a fixed percentage along the
 * track. The dot's colour, radius and percentage come from XML attributes, and a percentage
 * outside 0..100 (the default -1) means no dot is drawn.
 */
package com.jalvimex.video.editor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.jalvimex.video.R;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 自定义发布标识小点
 */

public class DotSeekBar extends AppCompatSeekBar {
    private int dotColor;
    private int dotRadius;
    private int dotPercent;
    private Paint paint;

    public DotSeekBar(Context context) {
        this(context, null);
    }

    public DotSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // 0、获取自定义属性值
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotSeekBar);
            dotColor = typedArray.getColor(R.styleable.DotSeekBar_dot_color, Color.WHITE);
            dotRadius = (int) typedArray.getDimension(R.styleable.DotSeekBar_dot_radius, DisplayUtils.dp2px(2));
            dotPercent = typedArray.getInt(R.styleable.DotSeekBar_dot_percent, -1);
            typedArray.recycle();
        }
        // 1、创建画笔
        paint = new Paint();
        paint.setColor(dotColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0、数据校验
        if (dotPercent < 0 || dotPercent > 100) {
            return;
        }
        // 1、绘制圆心x
        int circleX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * dotPercent / 100;
        // 2、绘制圆心y
        int circleY = getHeight() / 2;
        // 3、绘制一个小圆点
        canvas.drawCircle(circleX, circleY, dotRadius, paint);
    }
}
