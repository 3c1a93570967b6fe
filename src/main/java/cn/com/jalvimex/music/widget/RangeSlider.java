/*
 * Provides a horizontal range selector made of two thumb child views, with each thumb's horizontal
 * offset, set with setX, as the real state. A thumb's ratio is its offset divided by the range
 * length, which is the view width minus one thumb width. Touch events pick a thumb on ACTION_DOWN
 * and move it by per-event deltas once the finger passes the touch slop. They report press, change
 * and release to a RangeChangeListener. Stored ratios let onSizeChanged re-place both thumbs after
 * a resize, and onDraw fills the gap between the inner thumb edges with two lines and a mask.
 */
package cn.com.jalvimex.music.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.com.jalvimex.music.R;

/**
 * A Slider with two thumbs that represents the start and end of a range.
 */
public class RangeSlider extends ViewGroup {

    private static final String TAG = "RangeSlider";

    /**
     * These defaults are raw pixels, because getDimensionPixelOffset returns its default unchanged
     * when the attribute is absent.
     */
    private static final int DEFAULT_LINE_HEIGHT = 1;
    private static final int DEFAULT_THUMB_WIDTH = 7;
    /**
     * Colors are ARGB ints: the mask default is partly transparent black and the line default is
     * opaque black.
     */
    private static final int DEFAULT_MASK_COLOR = 0xA0000000;
    private static final int DEFAULT_LINE_COLOR = 0xFF000000;

    /**
     * Codes passed to the listener to say which thumb an event concerns.
     */
    public static final int LEFT_THUMB = 1;
    public static final int RIGHT_THUMB = 2;

    /**
     * Minimum distance between the two thumb offsets, as a fraction of the range length. It stays
     * 0, meaning no minimum, until setLimit is called.
     */
    private float rangeLimitRatio;

    /**
     * Last width given to onSizeChanged. It is 0 until the first size change, which makes the
     * range length 0.
     */
    private int viewWidth;
    private int thumbWidth;
    private float lineSize;
    private final Paint linePaint;
    private final Paint maskPaint;

    private final ThumbView leftThumb;
    private final ThumbView rightThumb;

    /**
     * downX is where the gesture began and is only used for the touch-slop test. lastX is the
     * previous event's x, so each move applies only the distance since that event.
     */
    private int downX;
    private int lastX;
    private int touchSlop;
    private boolean isDragging;

    private RangeChangeListener rangeChangeListener;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passes 0 for defStyleAttr and defStyleRes, so these values come from the layout
        // attributes and the theme, not from defStyle.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider, 0, 0);
        //定义Thumb的宽度
        thumbWidth = ta.getDimensionPixelOffset(R.styleable.RangeSlider_thumbWidth, DEFAULT_THUMB_WIDTH);
        //中间线的高度
        lineSize = ta.getDimensionPixelOffset(R.styleable.RangeSlider_lineHeight, DEFAULT_LINE_HEIGHT);

        maskPaint = new Paint();
        maskPaint.setColor(ta.getColor(R.styleable.RangeSlider_maskColor, DEFAULT_MASK_COLOR));

        linePaint = new Paint();
        linePaint.setColor(ta.getColor(R.styleable.RangeSlider_lineColor, DEFAULT_LINE_COLOR));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Either drawable is null when its attribute is absent, and the thumb then falls back to a
        // solid black ColorDrawable.
        Drawable leftThumbDrawable = ta.getDrawable(R.styleable.RangeSlider_leftThumbDrawable);
        Drawable rightThumbDrawable = ta.getDrawable(R.styleable.RangeSlider_rightThumbDrawable);

        //左侧thumb
        leftThumb = new ThumbView(context, thumbWidth, leftThumbDrawable == null ? new ColorDrawable(Color.BLACK) : leftThumbDrawable);
        //右侧thumb
        rightThumb = new ThumbView(context, thumbWidth, rightThumbDrawable == null ? new ColorDrawable(Color.BLACK) : rightThumbDrawable);

        // Recycled only after both drawables are read; the TypedArray must not be used afterwards.
        ta.recycle();

        // Only ratios are stored here because the width is not known yet. onSizeChanged turns them
        // into offsets, starting with the full range 0 to 1.
        setPositionRatios(0, 1);
        addView(leftThumb);
        addView(rightThumb);

        // ViewGroup skips onDraw by default, so this call is what makes the lines and mask appear.
        setWillNotDraw(false);
    }

    /**
     * 移动左侧thumb
     *
     * @param x 距离偏移量
     */
    private void moveLeftThumb(int x) {
        // Applies a horizontal delta to the left thumb. A step that would break a limit is dropped
        // whole, not clamped, so the thumb stays put. Example with range length 300 and limit 0.2:
        // with the right thumb at 250 the left offset must stay between 0 and 190, so a move from
        // 185 by +10 is dropped.
        float left = leftThumb.getX() + x;
        float leftLimit = rightThumb.getX() + thumbWidth;
        //减去限制
        if (left < 0 || left > leftLimit || left > (rightThumb.getX() - getRangeLength() * rangeLimitRatio)) {
            return;
        }
        leftThumb.setX(left);
        // Keeps the stored ratio equal to the current offset, so a later resize re-places the
        // thumb at the same relative spot.
        if (leftThumb.getPositionRatio() != getLeftRatio()) {
            leftThumb.setPositionRatio(getLeftRatio());
        }
        // Fires after every accepted step, with both ratios recomputed from the current offsets.
        notifyRangeChanged(LEFT_THUMB);
    }

    /**
     * 移动右侧thumb 有面板限制
     *
     * @param x 滑动距离
     */
    private void moveRightThumb(int x) {
        // Mirrors moveLeftThumb. A step is dropped when the right offset would fall below the left
        // thumb's offset, exceed the range length, or come closer to the left thumb than
        // rangeLimitRatio times the range length. With range length 300, limit 0.2 and the left
        // thumb at 40, the right offset must stay within 100 to 300.
        float right = rightThumb.getX() + x;
        float leftLimit = leftThumb.getX();
        float rightLimit = getRangeLength();
        if (right < leftLimit || right > rightLimit || right < (leftThumb.getX() + getRangeLength() * rangeLimitRatio)) {
            return;
        }
        rightThumb.setX(right);
        if (rightThumb.getPositionRatio() != getRightRatio()) {
            rightThumb.setPositionRatio(getRightRatio());
        }
        //回调进度
        notifyRangeChanged(RIGHT_THUMB);
    }

    /**
     * This is how far a thumb's left edge can travel, so a thumb at this offset is flush with the
     * view's right edge. Example: width 300 and thumb width 7 give 293; a view narrower than the
     * thumb gives 0.
     */
    private float getRangeLength() {
        return viewWidth < thumbWidth ? 0 : viewWidth - thumbWidth;
    }

    private void layoutThumb(ThumbView leftThumb, float ratio) {
        // Rounds to whole pixels: with range length 293 and ratio 0.5 the offset becomes
        // Math.round(146.5) = 147.
        leftThumb.setX(Math.round(getRangeLength() * ratio));
        if (leftThumb.getPositionRatio() != ratio) {
            leftThumb.setPositionRatio(ratio);
        }
    }

    private void notifyRangeChanged(int code) {
        if (rangeChangeListener != null) {
            rangeChangeListener.onRangeChanged(code, getLeftRatio(), getRightRatio());
        }
    }

    /**
     * Records ratios without moving the thumbs; it runs from the constructor, before any width is
     * known.
     */
    private void setPositionRatios(float leftRatio, float rightRatio) {
        if (leftThumb.getPositionRatio() != leftRatio) {
            leftThumb.setPositionRatio(leftRatio);
        }
        if (rightThumb.getPositionRatio() != rightRatio) {
            rightThumb.setPositionRatio(rightRatio);
        }
    }

    public ThumbView getLeftThumb() {
        return leftThumb;
    }

    /**
     * Offset divided by range length. Before the first size change, or when the view is narrower
     * than a thumb, the divisor is 0 and float division gives NaN or infinity instead of throwing.
     */
    public float getLeftRatio() {
        return leftThumb.getX() / getRangeLength();
    }

    /**
     * Same rule as getLeftRatio: a right thumb at the range length gives 1.
     */
    public float getRightRatio() {
        return rightThumb.getX() / getRangeLength();
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    /**
     * 动画将左右thumb移向两端
     */
    public void animateToEnds() {
        // Both animators run for 200 ms at the same time. Each frame becomes an integer step
        // passed through moveLeftThumb or moveRightThumb, so limits apply and the listener hears
        // every step. Because the step is cast to int, a remaining gap below one pixel gives a
        // step of 0, which is skipped.
        ValueAnimator leftAnimator = ValueAnimator.ofFloat(leftThumb.getX(), 0);
        leftAnimator.setDuration(200);
        leftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator rightAnimator = ValueAnimator.ofFloat(rightThumb.getX(), getRangeLength());
        rightAnimator.setDuration(200);
        rightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Measured from the thumb's current offset, so a step rejected by a limit is
                // retried in full on the next frame.
                int x = (int) ((float) animation.getAnimatedValue() - leftThumb.getX());
                if (x != 0) {
                    moveLeftThumb(x);
                    invalidate();
                }
            }
        });
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i(TAG, "right onAnimationUpdate: " + animation.getAnimatedValue());
                int x = (int) ((float) animation.getAnimatedValue() - rightThumb.getX());
                Log.i(TAG, "move x = " + x);
                if (x != 0) {
                    moveRightThumb(x);
                    invalidate();
                }
            }
        });

        leftAnimator.start();
        rightAnimator.start();
    }

    public ThumbView getRightThumb() {
        return rightThumb;
    }

    /**
     * 调用函数修改thumb位置
     */
    public void setRange(float leftRatio, float rightRatio) {
        // Skips a thumb whose stored ratio already matches. Unlike dragging, this path checks
        // neither bounds nor the minimum gap and does not call the listener.
        if (leftThumb.getPositionRatio() != leftRatio) {
            layoutThumb(leftThumb, leftRatio);
        }
        if (rightThumb.getPositionRatio() != rightRatio) {
            layoutThumb(rightThumb, rightRatio);
        }
        invalidate();
    }

    //绘制灰色遮罩层 和线
    @Override
    protected void onDraw(Canvas canvas) {
        // The left thumb's measured width, not the thumbWidth field, sets where the filled area
        // starts. It starts at the left thumb's right edge and ends at the right thumb's left
        // edge.
        int height = getMeasuredHeight();
        int thumbWidth = leftThumb.getMeasuredWidth();

        float leftThumbX = leftThumb.getX();
        float rightThumbX = rightThumb.getX();

        //绘制上下线
        float lineSize = this.lineSize;
        // y1 is the top of the bottom line; the mask fills the band between the two lines.
        float y1 = height - lineSize;
        canvas.drawRect(thumbWidth + leftThumbX, 0, rightThumbX, lineSize, linePaint);
        canvas.drawRect(thumbWidth + leftThumbX, y1, rightThumbX, height, linePaint);

        //绘制灰色遮罩层
        canvas.drawRect(thumbWidth + leftThumbX, lineSize, rightThumbX, y1, maskPaint);

    }

    /**
     * Both thumbs are laid out at the origin. Their horizontal position comes only from setX,
     * which moves them by translation without a new layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int leftWidth = leftThumb.getMeasuredWidth();
        int leftHeight = leftThumb.getMeasuredHeight();
        leftThumb.layout(0, 0, leftWidth, leftHeight);
        rightThumb.layout(0, 0, leftWidth, leftHeight);
    }

    /**
     * 宽度固定
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the width spec to EXACTLY at whatever size the parent offered, and measures both
        // thumbs with the same specs.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
        leftThumb.measure(widthSpec, heightMeasureSpec);
        rightThumb.measure(widthSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Re-places both thumbs from their stored ratios, so a resize keeps their relative
        // positions. On the first layout this turns the constructor's ratios 0 and 1 into offset 0
        // and the range length.
        viewWidth = w;
        layoutThumb(leftThumb, leftThumb.getPositionRatio());
        layoutThumb(rightThumb, rightThumb.getPositionRatio());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false, so the event goes on to other handlers.
        if (!isEnabled()) {
            return false;
        }
        int actionCode = event.getAction();
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                downX = x;
                lastX = downX;
                isDragging = false;
                // The left thumb is tested first, so where the two thumbs overlap the left one
                // wins. Returning false when neither is hit declines the gesture, so this view
                // gets none of its later events.
                if (!leftThumb.isPressed() && leftThumb.hitTest(x, y)) {
                    leftThumb.setPressed(true);
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onThumbPressed(LEFT_THUMB);
                    }
                } else if (!rightThumb.isPressed() && rightThumb.hitTest(x, y)) {
                    rightThumb.setPressed(true);
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onThumbPressed(RIGHT_THUMB);
                    }
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getX();
                boolean handled = false;
                // Nothing moves until the finger is more than the touch slop from downX. lastX
                // still follows every event, so the first drag step is only the distance since the
                // previous event, not a jump across the slop.
                if (!isDragging && Math.abs(currentX - downX) > touchSlop) {
                    // start dragging
                    isDragging = true;
                }
                if (isDragging) {
                    int offsetX = currentX - lastX;
                    if (leftThumb.isPressed()) {
                        // Stops scrolling parents from taking over the gesture while a thumb is
                        // dragged; the request is cleared again on up or cancel.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveLeftThumb(offsetX);
                        invalidate();
                        handled = true;
                    } else if (rightThumb.isPressed()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveRightThumb(offsetX);
                        invalidate();
                        handled = true;
                    }
                }
                lastX = currentX;
                return handled;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                lastX = 0;
                downX = 0;
                // Returns true only when a thumb was pressed, and the listener gets the final
                // ratios on release.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (leftThumb.isPressed()) {
                    leftThumb.setPressed(false);
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onThumbReleased(LEFT_THUMB, getLeftRatio(), getRightRatio());
                    }
                    return true;
                } else if (rightThumb.isPressed()) {
                    rightThumb.setPressed(false);
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onThumbReleased(RIGHT_THUMB, getLeftRatio(), getRightRatio());
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Set the left thumb Drawable
     *
     * @param leftThumbDrawable
     */
    public void setLeftThumbDrawable(Drawable leftThumbDrawable) {
        leftThumb.setThumbDrawable(leftThumbDrawable);
    }

    /**
     * Set the limitation of the range.
     *
     * @param limit 0-1
     */
    public void setLimit(float limit) {
        // Not range-checked. The move methods read it on the next drag or animation step, and
        // positions already set are not adjusted.
        rangeLimitRatio = limit;
    }

    /**
     * Set the line color
     *
     * @param lineColor
     */
    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    /**
     * Set the out of range mask color
     *
     * @param outMaskColor
     */
    public void setMaskColor(int outMaskColor) {
        maskPaint.setColor(outMaskColor);
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    /**
     * Set the right thumb Drawable
     *
     * @param rightThumbDrawable
     */
    public void setRightThumbDrawable(Drawable rightThumbDrawable) {
        rightThumb.setThumbDrawable(rightThumbDrawable);
    }

    /**
     * Set the thumb width
     *
     * @param thumbWidth
     */
    public void setThumbWidth(int thumbWidth) {
        // The new width feeds getRangeLength, and so every ratio, from the next read onward; the
        // current offsets stay as they are.
        this.thumbWidth = thumbWidth;
        leftThumb.setThumbWidth(thumbWidth);
        rightThumb.setThumbWidth(thumbWidth);
    }

    public interface RangeChangeListener {
        void onThumbPressed(int thumbCode);

        void onThumbReleased(int thumbCode, float leftRatio, float rightRatio);

        void onRangeChanged(int thumbCode, float leftRatio, float rightRatio);
    }

    /**
     * Empty implementations, so a listener can override only the callbacks it needs.
     */
    public static abstract class RangeChangeAdapter implements RangeChangeListener {

        @Override
        public void onThumbPressed(int thumbCode) {

        }

        @Override
        public void onThumbReleased(int thumbCode, float leftRatio, float rightRatio) {

        }

        @Override
        public void onRangeChanged(int thumbCode, float leftRatio, float rightRatio) {

        }
    }
}
