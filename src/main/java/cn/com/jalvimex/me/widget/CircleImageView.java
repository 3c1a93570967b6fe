/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from the radios attribute or from setRadius. onMeasure and setRadius rebuild the
 * clip path from the measured size, and onDraw applies it before the image is drawn. If no
 * positive radius is ever set, drawing is unclipped.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.com.jalvimex.me.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * Null until a positive radius is set; a non-null path switches clipping on and implies rect
     * is non-null.
     */
    Path clipPath;
    float radius;
    private RectF rect;

    
    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageView);
        this.radius = typedArray.getDimension(R.styleable.CircleImageView_radios, 0.0f);
        // Clipping is only set up when a positive corner radius is given
        if (this.radius > 0.0f) {
            this.rect = new RectF();
            this.clipPath = new Path();
        }
        typedArray.recycle();
    }

    @Override 
    protected void onDraw(Canvas canvas) {
        Path path = this.clipPath;
        if (path != null) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.clipPath != null) {
            this.rect.left = 0.0f;
            this.rect.top = 0.0f;
            // Example: a 120 by 80 measured view with radius 16 gives a path from (0,0) to
            // (120,80) with 16-pixel corners.
            this.rect.right = (float) getMeasuredWidth();
            this.rect.bottom = (float) getMeasuredHeight();
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.rect, this.radius, this.radius, Path.Direction.CW);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Once created, the path is kept, so a later radius of 0 still clips, to a plain rectangle
        // with square corners.
        if (radius > 0.0f && this.clipPath == null) {
            this.rect = new RectF();
            this.clipPath = new Path();
        }
        if (this.clipPath != null) {
            // Before the first measure pass the measured size is 0, so the path stays empty until
            // onMeasure rebuilds it; invalidate only redraws and does not remeasure.
            this.rect.set(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.rect, this.radius, this.radius, Path.Direction.CW);
        }
        invalidate();
    }
}
