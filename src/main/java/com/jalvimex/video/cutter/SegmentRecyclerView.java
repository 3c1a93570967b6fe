/*
 * RecyclerView that, when editable, draws white bars 2 dp thick along its top and bottom edges.
 */
package com.jalvimex.video.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.utils.DisplayUtils;

public class SegmentRecyclerView extends RecyclerView {
    private Paint paint;
    boolean editable;

    public SegmentRecyclerView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public SegmentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SegmentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /**
     * The bars are drawn in the foreground pass, after the children, so they sit on top of the
     * items.
     */
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);

        if (editable) {
            // Top bar from y 0 down to the 2 dp thickness; the next line draws the matching bar
            // ending at the bottom edge.
            canvas.drawRect(0, 0, getMeasuredWidth(), DisplayUtils.dp2px(2.0F), paint);
            canvas.drawRect(0, getMeasuredHeight() - DisplayUtils.dp2px(2.0F), getMeasuredWidth(), getMeasuredHeight(), paint);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Clearing the will-not-draw flag lets the view run its own drawing, which the bars need;
        // the flag is set again when editing ends.
        setWillNotDraw(!editable);
    }
}
