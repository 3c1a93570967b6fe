/*
 * A slide-to-verify control: a rounded track holding a centred label and a draggable icon. Touches
 * on the inner SlideIcon become MotionListener calls. The outer view handles them by moving
 * dragOffset and settledOffset, working out a 0–100 progress and passing it to OnSlideListener.
 * onLayout places the icon from settledOffset + dragOffset, kept between the side paddings, and
 * onDraw fills the travelled part and swaps the label text. The style methods recolour both paints
 * and swap the icon background; setupViews must add the label before the icon, because onMeasure
 * reads them back by child index.
 */
package com.selrovel.passport.captcha.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.passport.R;
import com.selrovel.passport.captcha.utils.DisplayUtil;
import com.selrovel.passport.util.Logger;

public class SlideView extends ViewGroup {

    public SlideIcon icon;
    public Paint textPaint, dragPaint, borderPaint;
    public Paint.FontMetrics fontMetrics;
    /**
     * Static, so every instance shares these; each constructor call overwrites them through
     * setupViews with 4dp and 3dp converted to pixels.
     */
    public static int sidePadding = 4, iconVerticalMargin = 3;
    /**
     * Their sum is the icon's horizontal travel in pixels, read by onLayout, onDraw and the
     * completion check.
     */
    public int settledOffset = 0,          // 上次滑动到的位置
            dragOffset = 0;                 // 滑动偏移量
    public MotionListener motionListener = null;
    public String hintText = "", completeText = "", iconText = "";
    public int iconTextColor, bgTextColor, secondaryColor, dragBorderColor, bgDrawable, iconDrawable, minHeight;
    public float iconTextSize, bgTextSize, iconRatio;
    public OnSlideListener slideListener = null;
    public TextView label;
    public boolean resetNotFull, enableWhenFull;           // 是否在不完全时手动重置, 是否允许完全时滑动

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The TypedArray is released in the finally block even if reading an attribute throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SlideView, 0, 0);
        try {
            resetNotFull = a.getBoolean(R.styleable.SlideView_reset_not_full, false);
            enableWhenFull = a.getBoolean(R.styleable.SlideView_enable_when_full, false);
            bgDrawable = a.getResourceId(R.styleable.SlideView_bg_drawable, android.R.drawable.btn_default);
            iconDrawable = a.getResourceId(R.styleable.SlideView_icon_drawable, android.R.drawable.btn_default);
            // Defaults to 52dp; SlideIcon uses this height only when its height spec is AT_MOST.
            minHeight = a.getDimensionPixelSize(R.styleable.SlideView_min_height, DisplayUtil.dipToPx(getContext(), 52f));
            // TypedArray.getString returns null when the attribute is not set, so iconText,
            // hintText and completeText may be null.
            iconText = a.getString(R.styleable.SlideView_icon_text);
            iconTextColor = a.getColor(R.styleable.SlideView_icon_text_color, Color.WHITE);
            // The default of 44 is already in pixels, since getDimensionPixelSize does not scale
            // its default value.
            iconTextSize = a.getDimensionPixelSize(R.styleable.SlideView_icon_text_size, 44);
            iconRatio = a.getFloat(R.styleable.SlideView_icon_ratio, 0.2f);
            hintText = a.getString(R.styleable.SlideView_bg_text);
            completeText = a.getString(R.styleable.SlideView_bg_text_complete);
            bgTextColor = a.getColor(R.styleable.SlideView_bg_text_color, Color.BLACK);
            bgTextSize = a.getDimensionPixelSize(R.styleable.SlideView_bg_text_size, 44);
            secondaryColor = a.getColor(R.styleable.SlideView_secondary_color, Color.TRANSPARENT);
            dragBorderColor = a.getColor(R.styleable.SlideView_drag_border_color, Color.TRANSPARENT);
        } finally {
            a.recycle();

        }
        setupViews();
    }

    public void addSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setEnableWhenFull(boolean enableWhenFull) {
        this.enableWhenFull = enableWhenFull;
    }

    /**
     * Must run after the attributes are read: the paints, the label and SlideIcon.initPaint all
     * use the colour, size, text and drawable fields set in the constructor.
     */
    public final void setupViews() {
        sidePadding = DisplayUtil.dipToPx(getContext(), 4f);
        iconVerticalMargin = DisplayUtil.dipToPx(getContext(), 3f);

        // 初始化backgroundTextPaint
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(bgTextColor);
        textPaint.setTextSize(bgTextSize);
        textPaint.setAntiAlias(true);
        // Captured after setTextSize so the metrics match the configured background text size.
        fontMetrics = textPaint.getFontMetrics();

        // 初始化dragPaint
        setDragPaint(secondaryColor);

        // 初始化边框Paint
        setBorderPaint(dragBorderColor);

        setBackgroundResource(bgDrawable);

        label = new TextView(getContext());
        label.setText(hintText);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(layoutParams);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        addView(label);

        icon = new SlideIcon(getContext());
        // The icon is 64dp wide and fills the parent's height; onMeasure then takes this view's
        // height from the icon's measured height.
        icon.setLayoutParams(new LayoutParams(DisplayUtil.dipToPx(getContext(), Float.valueOf(64.0F)), ViewGroup.LayoutParams.MATCH_PARENT));
        addView(icon);
        motionListener = new MotionListener() {
            @Override
            public void onDrag(int distanceX) {
                if (icon != null) {
                    // distanceX is measured from the touch-down point, so it is added on top of
                    // settledOffset rather than replacing it. requestLayout is needed because the
                    // icon's position is only computed in onLayout.
                    dragOffset = distanceX;
                    setDragStyle();
                    requestLayout();
                    invalidate();
                }
                if (slideListener != null) {
                    Logger.log(getMeasuredWidth() + "   distanceX: " + distanceX);
                    // Progress divides the drag delta by the free track width (view width minus
                    // both paddings minus icon width). Example: width 1000, sidePadding 12, icon
                    // 192 gives a track of 776, so distanceX 388 reports 50. Dragging left gives a
                    // negative value, which is clamped to 0.
                    int progress = (int) ((float) distanceX / (float) (getMeasuredWidth() - sidePadding * 2 - icon.getMeasuredWidth()) * 100f);
                    if (progress < 0) {
                        progress = 0;
                    } else if (progress > 100) {
                        progress = 100;
                    }
                    Logger.log("progress: " + progress);
                    slideListener.onSlideProgress(distanceX, progress);
                }
            }

            @Override
            public void onDragStart(int startX) {
                if (slideListener != null) {
                    slideListener.onSlideStart(startX);
                }
            }

            @Override
            public void onDragEnd(int settled, int lastMinX) {
                // settled is SlideIcon's running total of all finished gestures. Clearing
                // dragOffset leaves the icon resting at settledOffset alone.
                settledOffset = settled;
                dragOffset = 0;
                if (slideListener != null) {
                    // lastMinX is only the final gesture's delta, so progress here reflects that
                    // gesture and not the accumulated settled offset.
                    int progress = (int) ((float) lastMinX / (float) (getMeasuredWidth() - sidePadding * 2 - icon.getMeasuredWidth()) * 100f);
                    if (progress < 0) {
                        progress = 0;
                    } else if (progress > 100) {
                        progress = 100;
                    }
                    slideListener.onSlideComplete(settled, progress);
                }
            }
        };
        icon.setMotionListener(motionListener);
    }

    public boolean isEnableWhenFull() {
        return enableWhenFull;
    }

    public boolean isResetNotFull() {
        return resetNotFull;
    }

    /**
     * Both offsets and the icon's own accumulators must be cleared together: SlideIcon keeps
     * totalOffset separately and would otherwise report the old position on the next release.
     * icon.reset also turns touch back on.
     */
    public void reset() {
        settledOffset = 0;
        dragOffset = 0;
        setInitStyle();
        if (icon != null) {
            icon.reset();
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill spans the travel plus both paddings plus the icon width, capped at the view
        // width. The icon is therefore always covered, and a full slide fills the whole track.
        if (settledOffset + dragOffset > 0) {
            canvas.drawRoundRect(new RectF(0f, 0f, Math.min(settledOffset + dragOffset + sidePadding * 2 + icon.getMeasuredWidth(), getMeasuredWidth()), getMeasuredHeight()),
                    DisplayUtil.dipToPx(getContext(), Float.valueOf(50.0F)), DisplayUtil.dipToPx(getContext(), Float.valueOf(50.0F)), dragPaint);
            // The border is inset by half the stroke width so the 1dp stroke is drawn fully inside
            // the bounds.
            float borderWidth = borderPaint.getStrokeWidth() / 2f;
            canvas.drawRoundRect(new RectF(borderWidth, borderWidth, Math.min(settledOffset + dragOffset + sidePadding * 2 + icon.getMeasuredWidth(), getMeasuredWidth() - borderWidth),
                            getMeasuredHeight() - borderWidth),
                    DisplayUtil.dipToPx(getContext(), Float.valueOf(50.0F)), DisplayUtil.dipToPx(getContext(), Float.valueOf(50.0F)), borderPaint);

        }
        // Example: width 1000 and icon 192 show completeText once the travel reaches 808. onLayout
        // already pins the icon at the right end from a travel of 776 (with 12px padding).
        if ((settledOffset + dragOffset + icon.getMeasuredWidth()) >= getMeasuredWidth()) {
            label.setText(completeText);
        } else {
            label.setText(hintText);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Three cases: no travel pins the icon at the left padding, travel past the end pins it at
        // the right padding, and anything else follows the travel. Top and bottom are inset by
        // iconVerticalMargin.
        if (settledOffset + dragOffset <= 0) {
            icon.layout(sidePadding, iconVerticalMargin, icon.getMeasuredWidth() + sidePadding, icon.getMeasuredHeight() - iconVerticalMargin);
        } else if (settledOffset + dragOffset + icon.getMeasuredWidth() + sidePadding * 2 >= getMeasuredWidth()) {
            icon.layout(getMeasuredWidth() - icon.getMeasuredWidth() - sidePadding, iconVerticalMargin, getMeasuredWidth() - sidePadding,
                    icon.getMeasuredHeight() - iconVerticalMargin);
        } else {
            icon.layout(settledOffset + dragOffset + sidePadding, iconVerticalMargin, settledOffset + dragOffset + icon.getMeasuredWidth() + sidePadding,
                    icon.getMeasuredHeight() - iconVerticalMargin);
        }

        // Centres the label using its measured size; the integer halving can shift it by one pixel
        // for odd sizes.
        int left1 = getMeasuredWidth() / 2 - label.getMeasuredWidth() / 2;
        int top1 = getMeasuredHeight() / 2 - label.getMeasuredHeight() / 2;
        int right1 = getMeasuredWidth() / 2 + label.getMeasuredWidth() / 2;
        int bottom1 = getMeasuredHeight() / 2 + label.getMeasuredHeight() / 2;
        label.layout(left1, top1, right1, bottom1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so the icon's height is known before this view's height is
        // set from it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        label = (TextView) getChildAt(0);
        icon = (SlideIcon) getChildAt(1);
        setMeasuredDimension(widthMeasureSpec, icon.getMeasuredHeight());
    }

    public void setResetNotFull(boolean resetNotFull) {
        this.resetNotFull = resetNotFull;
    }

    /**
     * The Paint is created once and reused, so restyling only updates its colour and keeps the 1dp
     * stroke.
     */
    public void setBorderPaint(int color) {
        if (borderPaint == null) {
            borderPaint = new Paint();
        }
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(DisplayUtil.dipToPx(getContext(), (float) 1));
    }

    /**
     * Called from onDrag on every move past the touch slop, so the drag colours and icon
     * background are reapplied throughout a drag.
     */
    public void setDragStyle() {
        setBorderPaint(getResources().getColor(R.color.color_3a91f5));
        setDragPaint(getResources().getColor(R.color.color_d6e8fd));
        setIconResId(R.drawable.module_passport_drag_seek_btn_normal);
        invalidate();
    }

    public void setErrorStyle() {
        setBorderPaint(getResources().getColor(R.color.color_ed6c6c));
        setDragPaint(getResources().getColor(R.color.color_fbe0e0));
        setIconResId(R.drawable.module_passport_drag_seek_btn_error);
        invalidate();
    }

    /**
     * Does nothing while the icon has not been created yet.
     */
    public void setIconResId(int resId) {
        if (icon != null) {
            icon.setBackgroundResource(resId);
        }
    }

    public void setInitStyle() {
        setBorderPaint(getResources().getColor(R.color.color_f0f0f0));
        setDragPaint(getResources().getColor(R.color.color_f0f0f0));
        setIconResId(R.drawable.module_passport_drag_seek_btn_init);
        invalidate();
    }

    public void setSuccessStyle() {
        setBorderPaint(getResources().getColor(R.color.color_7cc22e));
        setDragPaint(getResources().getColor(R.color.color_e4f3d4));
        setIconResId(R.drawable.module_passport_drag_seek_btn_success);
        invalidate();
    }

    /**
     * A non-static inner class: initPaint, onDraw and onMeasure read the outer view's icon text,
     * colour, size, drawable and minHeight directly.
     */
    public class SlideIcon extends View {

        public Paint textPaint = null;
        public Paint.FontMetrics fontMetrics;
        public MotionListener motionListener = null;

        /**
         * downX is the raw screen X at touch-down, dragDelta is the current gesture's offset from
         * it, and totalOffset is the sum of the deltas of all released gestures.
         */
        public float downX = 0f, totalOffset = 0f, dragDelta = 0f;

        public boolean touchEnabled;

        public SlideIcon(Context context) {
            this(context, null);
        }

        public SlideIcon(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            initPaint();
        }

        public boolean isTouchEnabled() {
            return touchEnabled;
        }

        public final void initPaint() {
            textPaint = new Paint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(iconTextColor);
            textPaint.setTextSize(iconTextSize);
            fontMetrics = textPaint.getFontMetrics();
            setBackgroundResource(iconDrawable);
            touchEnabled = true;
        }

        /**
         * Zeroes the gesture state and re-enables touch; it neither changes the outer offsets nor
         * relayouts.
         */
        public void reset() {
            downX = 0f;
            dragDelta = 0f;
            totalOffset = 0f;
            touchEnabled = true;
        }

        public void setTouchEnabled(boolean enabled) {
            touchEnabled = enabled;
        }

        public void setMotionListener(MotionListener motionListener) {
            this.motionListener = motionListener;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Centres the text vertically between the font's top and bottom. Example: height 100,
            // top −40, bottom 10 gives a baseline of (100 + 40 − 10) / 2 = 65.
            float baseline = (getMeasuredHeight() - fontMetrics.top - fontMetrics.bottom) / 2;
            canvas.drawText(iconText == null ? "" : iconText, getMeasuredWidth() / 2, baseline, textPaint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // only an AT_MOST height falls back to the configured minimum height
            if (heightMode != MeasureSpec.AT_MOST) {
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
            } else {
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(minHeight, heightMode));
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // While disabled, every event is consumed and ignored, so a drag cannot pass through
            // to the parent.
            if (touchEnabled) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen X is used because the icon itself moves during the drag. A
                    // view-relative X would shift with each relayout and distort the delta.
                    downX = event.getRawX();
                    if (motionListener != null) {
                        motionListener.onDragStart((int) downX);
                    }
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: a first gesture of +300 gives onDragEnd(300, 300); a second gesture
                    // of −100 gives onDragEnd(200, −100). A tap with no move adds 0, because
                    // dragDelta was cleared at the previous release.
                    totalOffset += dragDelta;
                    if (motionListener != null) {
                        motionListener.onDragEnd((int) totalOffset, (int) dragDelta);
                    }
                    downX = 0f;
                    dragDelta = 0f;
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    dragDelta = event.getRawX() - downX;
                    // Moves within the touch slop fire no onDrag, but dragDelta is still stored
                    // and counts toward totalOffset on release.
                    if (Math.abs(dragDelta) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        if (motionListener != null) {
                            motionListener.onDrag((int) dragDelta);
                        }
                    }
                    return true;
                }
            } else {
                return true;
            }
            // Other actions, such as ACTION_CANCEL, return false and leave downX and dragDelta
            // unchanged.
            return false;
        }

    }

    /**
     * Like setBorderPaint, this creates the Paint lazily and recolours it in place on later calls.
     */
    private void setDragPaint(int color) {
        if (dragPaint == null) {
            dragPaint = new Paint();
        }
        dragPaint.setColor(color);
        dragPaint.setAntiAlias(true);
    }

    /**
     * Returns the shared static value, which holds whatever the most recently constructed instance
     * set.
     */
    public static int getSidePadding() {
        return sidePadding;
    }

    public static int getIconDrawable(SlideView view) {
        return view.iconDrawable;
    }

    public static String getIconText(SlideView view) {
        return view.iconText;
    }

    public static int getIconTextColor(SlideView view) {
        return view.iconTextColor;
    }

    public static float getIconTextSize(SlideView view) {
        return view.iconTextSize;
    }

    public static OnSlideListener getSlideListener(SlideView view) {
        return view.slideListener;
    }

    public static int getMinHeight(SlideView view) {
        return view.minHeight;
    }

    public static SlideIcon getIcon(SlideView view) {
        return view.icon;
    }

    /**
     * Only assigns the field; the caller must request layout and invalidate for the icon and fill
     * to move.
     */
    public static void setDragOffset(SlideView view, int dragOffset) {
        view.dragOffset = dragOffset;
    }

    public static void setSettledOffset(SlideView view, int settledOffset) {
        view.settledOffset = settledOffset;
    }

    /**
     * The link between SlideIcon's touch handling and the outer view: onDragStart gets the raw
     * touch-down X, onDrag the current delta, onDragEnd the accumulated total and last delta.
     */
    public interface MotionListener {
        void onDrag(int distanceX);

        void onDragStart(int startX);

        void onDragEnd(int settled, int lastMinX);
    }

    /**
     * The progress values passed here are always clamped to 0–100; the offsets are raw pixel
     * values.
     */
    public interface OnSlideListener {
        void onSlideStart(int startX);

        void onSlideProgress(int distanceX, int progress);

        void onSlideComplete(int offset, int progress);
    }
}
