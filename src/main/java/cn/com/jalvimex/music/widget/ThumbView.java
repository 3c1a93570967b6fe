/*
 * A fixed-width view that shows a drawable as its background and holds a position ratio and a
 * pressed flag for whoever moves it. onMeasure forces the width to thumbWidth and the height to
 * the parent's size, then sizes the drawable to match. hitTest widens the view's hit rectangle by
 * a 15dp margin on every side, so touches slightly outside the thumb still count.
 */
package cn.com.jalvimex.music.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public class ThumbView extends View {

    private static final int PADDING_DP = 15;

    private final int touchPadding;

    private int thumbWidth;
    private Drawable thumbDrawable;

    private float positionRatio;
    private boolean pressed;

    public ThumbView(Context context, int thumbWidth, Drawable thumbDrawable) {
        super(context);

        this.thumbWidth = thumbWidth;
        this.thumbDrawable = thumbDrawable;
        // The 15dp margin is converted to pixels once here; at density 2.0 it becomes 30px.
        touchPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP, context.getResources().getDisplayMetrics());
        setBackground(this.thumbDrawable);
    }

    public boolean hitTest(int x, int y) {
        Rect rect = new Rect();
        // getHitRect gives bounds in the parent's coordinates, so x and y must be in the parent's
        // coordinates too.
        getHitRect(rect);
        rect.left -= touchPadding;
        rect.right += touchPadding;
        rect.top -= touchPadding;
        rect.bottom += touchPadding;

        // Rect.contains excludes the right and bottom edges: a 40px thumb at left 100 with a 30px
        // margin accepts x from 70 to 169.
        return rect.contains(x, y);
    }

    public float getPositionRatio() {
        return positionRatio;
    }

    @Override
    public boolean isPressed() {
        // Reads this class's own field, so the result is whatever setPressed last stored.
        return pressed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY: width is always thumbWidth, and height takes the parent's size
        // whatever mode the parent gave.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(thumbWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));

        // Runs after super.onMeasure so getMeasuredHeight already holds the forced height.
        thumbDrawable.setBounds(0, 0, thumbWidth, getMeasuredHeight());
    }

    public void setPositionRatio(float positionRatio) {
        this.positionRatio = positionRatio;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        setBackground(this.thumbDrawable);
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth= thumbWidth;
    }
}
