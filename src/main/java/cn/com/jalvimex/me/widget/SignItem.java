/*
 * Renders one day cell of a check-in row. The cell is an inflated layout with score, date, streak
 * label and icons, and a line and a circle are painted over those children in dispatchDraw.
 * onSizeChanged builds the geometry, so the paths exist only after the first layout pass. setData
 * fills the views and picks selection states from the bound bean, and startAnimation plays the
 * connector line and then the circle. The owning row links neighbouring cells through prevItem and
 * nextItem, and the connector's highlight depends on whether the previous cell is signed.
 */
package cn.com.jalvimex.me.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.SignListBean;

import com.selrovel.core.utils.UIUtils;

/**
 * 自定义签到对象
 */
public class SignItem extends LinearLayout {
    /**
     * Set by the owning row after construction; it stays null for the first cell, which changes
     * how startAnimation and syncPrevSelected behave.
     */
    public SignItem prevItem;
    public SignItem nextItem;
    public ImageView currentIcon;
    public TextView signText;
    public View dividerStart;
    public TextView dateText;
    public TextView topText;

    public ValueAnimator dividerAnimator;
    public ValueAnimator arcAnimator;
    public PathMeasure dividerMeasure;
    public Path dividerDrawPath;
    /**
     * Fraction from 0 to 1 of the divider path to draw, written by the divider animator.
     */
    public float dividerProgress;
    public PathMeasure arcMeasure;
    public Path arcDrawPath;
    /**
     * Fraction from 0 to 1 shared by the upper arc and the lower tail, so both halves grow
     * together; setData sets it to 1 to show a finished circle without animation.
     */
    public float arcProgress;
    public Path dividerPath;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already available here.
     */
    public final int lineColor = ContextCompat.getColor(getContext(),R.color.color_ffb980);
    public Paint dividerPaint;
    public Path arcPath;
    public Paint arcPaint;
    public int width;
    public int height;
    /**
     * In dp; onMeasure converts it to pixels.
     */
    public static final int DEFAULT_HEIGHT = 74;
    /**
     * A 24dp square at the right edge, centred vertically at 36dp, which is the same height as the
     * divider line.
     */
    public RectF arcBounds;
    public SignListBean data;
    public PathMeasure tailMeasure;
    public Path tailDrawPath;
    public Path tailPath;
    public Paint tailPaint;


    public SignItem(Context context) {
        this(context, null);
    }

    public SignItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initPaints(context);
        initAnimators();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawDivider(canvas);
        drawArc(canvas);
        drawTail(canvas);

    }

    public SignListBean getData() {
        return data;
    }

    /**
     * Static accessors that the animator listeners below use to read and write this cell's state.
     */
    public static float getArcProgress(SignItem signItem) {
        return signItem.arcProgress;
    }
    public static ValueAnimator getArcAnimator(SignItem signItem) {
        return signItem.arcAnimator;
    }
    public static Path getArcDrawPath(SignItem signItem) {
        return signItem.arcDrawPath;
    }
    public static float getDividerProgress(SignItem signItem) {
        return signItem.dividerProgress;
    }
    public static Path getDividerDrawPath(SignItem signItem) {
        return signItem.dividerDrawPath;
    }
    public static void setArcProgress(SignItem signItem,float arcProgress) {
        signItem.arcProgress = arcProgress;
    }
    public static void setDividerProgress(SignItem signItem,float dividerProgress) {
        signItem.dividerProgress = dividerProgress;
    }


    public final Paint createPaint(int color, Paint.Style style, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(style);
        return paint;
    }

    /**
     * Draws the lower half of the circle to the same arcProgress as drawArc. The null branch only
     * creates a fallback fill paint, because initPaints sets a stroke paint in the constructor.
     */
    public final void drawTail(Canvas canvas) {
        if (tailPaint == null) {
            tailPaint = createPaint(lineColor, Paint.Style.FILL, 0);
        }
        tailMeasure.setPath(tailPath, false);
        // getSegment appends to the destination path rather than replacing it, so earlier prefixes
        // stay until the path is reset; overlapping prefixes cover the same pixels. Example: a
        // 60px path at progress 0.5 adds its first 30px.
        tailMeasure.getSegment(0F, tailMeasure.getLength() * arcProgress, tailDrawPath, true);
        canvas.drawPath(tailDrawPath, tailPaint);
    }

    public final void drawArc(Canvas canvas) {
        if (arcPaint == null) {
            arcPaint = createPaint(lineColor, Paint.Style.FILL, 0);
        }
        arcMeasure.setPath(arcPath, false);
        arcMeasure.getSegment(0F, arcMeasure.getLength() * arcProgress, arcDrawPath, true);
        canvas.drawPath(arcDrawPath, arcPaint);
    }

    public final void drawDivider(Canvas canvas) {
        // Cells marked as non-divider, such as the first cell in a row, skip the line; with no
        // data bound the line is still drawn.
        if (data != null && !data.isDivider()) {
            return;
        }
        if (dividerPaint == null) {
            dividerPaint = createPaint(lineColor, Paint.Style.FILL, 0);
        }
        dividerMeasure.setPath(dividerPath, false);
        dividerMeasure.getSegment(0F, dividerMeasure.getLength() * dividerProgress, dividerDrawPath, true);
        canvas.drawPath(dividerDrawPath, dividerPaint);
    }

    public boolean isSigned() {
        return data != null && data.isSigned();
    }

    /**
     * Chains two 1000 ms linear animators: the divider animator starts the arc animator when it
     * reaches 1, so a cell with a previous neighbour animates for 2 s in total.
     */
    public final void initAnimators() {
        dividerMeasure = new PathMeasure();
        dividerDrawPath = new Path();
        dividerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        dividerAnimator.setDuration(1000);
        dividerAnimator.setInterpolator(new LinearInterpolator());
        dividerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDividerProgress(SignItem.this, (float) animation.getAnimatedValue());
                // Relies on the final update reporting exactly 1.0; this exact comparison is what
                // hands control to the arc animator, which also drives the tail.
                if (getDividerProgress(SignItem.this) == 1) {
                    getArcAnimator(SignItem.this).start();
                    // Clearing the accumulated segments does no visible harm, because the progress
                    // stays at 1 and the next draw rebuilds the full line.
                    getDividerDrawPath(SignItem.this).reset();
                }
                invalidate();
            }
        });


        arcMeasure = new PathMeasure();
        arcDrawPath = new Path();
        arcAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        arcAnimator.setDuration(1000);
        arcAnimator.setInterpolator(new LinearInterpolator());
        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setArcProgress(SignItem.this, (float) animation.getAnimatedValue());
                if (getArcProgress(SignItem.this) == 1) {
                    getArcDrawPath(SignItem.this).reset();
                }
                invalidate();
            }
        });

        tailMeasure = new PathMeasure();
        tailDrawPath = new Path();
    }

    public final void initPaints(Context context) {
        // The divider uses a 2dp width, while the arc and tail use 4dp strokes, so the circle is
        // drawn as a ring and not as a filled shape.
        dividerPaint = createPaint(lineColor, Paint.Style.FILL_AND_STROKE, UIUtils.getDimensionPixelSize(context,R.dimen.dp_2));
        arcPaint = createPaint(lineColor, Paint.Style.STROKE, UIUtils.getDimensionPixelSize(context,R.dimen.dp_4));
        tailPaint = createPaint(lineColor, Paint.Style.STROKE, UIUtils.getDimensionPixelSize(context,R.dimen.dp_4));
    }


    /**
     * Needs width and arcBounds to be set already, which is why onSizeChanged calls it; each call
     * replaces all three paths. The divider runs at y=36dp from x=0 to width-24dp, so it ends 2dp
     * inside the circle's left edge at width-26dp.
     */
    public final void initPaths() {
        dividerPath = new Path();
        dividerPath.moveTo(0, UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_36));
        dividerPath.lineTo(width - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_24), UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_36));

        arcPath = new Path();
        // Android angles grow clockwise from 3 o'clock, so starting at 180 and sweeping +180
        // traces the upper half, from the left point over the top to the right point.
        arcPath.addArc(arcBounds, 180, 180);

        tailPath = new Path();
        // A negative sweep traces the lower half from the same left point, so both halves start
        // where the divider meets the circle and close together on the right.
        tailPath.addArc(arcBounds, 180, -180);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Wrap-content or unconstrained heights are replaced by an exact 74dp, which is 222px at
        // density 3; an EXACTLY spec from the parent passes through unchanged.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Example at density 2 with a width of 300px: left 248, top 48, right 296, bottom 96,
        // which gives a 48px square centred at y 72.
        arcBounds = new RectF(width - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_26),
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_24),
                width - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_2),
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_48));

        initPaths();
    }


    public boolean hasCurrent() {
        // A non-empty current label marks today's cell; it replaces the date text and drives the
        // animation choices.
        return data != null && !TextUtils.isEmpty(data.getCurrent());
    }

    public final void syncPrevSelected() {
        // Highlights the connector only when the previous cell is signed, so the connector of the
        // first cell is never highlighted.
        dividerStart.setSelected(prevItem != null && prevItem.isSigned());
    }

    public void startAnimation() {
        // The first cell has no connector, so it goes straight to the arc; other cells clear any
        // leftover line and then run the divider followed by the arc.
        if (prevItem == null) {
            arcAnimator.start();
            dividerDrawPath.reset();
        } else {
            dividerDrawPath.reset();
            dividerAnimator.start();
        }

    }

    public void setData(SignListBean entity, boolean isAnim) {
        this.data = entity;
        // The field is stored even when it is null. After that, isSigned and hasCurrent return
        // false and drawDivider draws its line again, but the child views keep their old content.
        if (data == null) {
            return;
        }
        if (data.isDivider()) {
            dividerStart.setVisibility(VISIBLE);
        } else {
            dividerStart.setVisibility(GONE);
        }
        signText.setText(String.valueOf(data.getScore()));
        if (!hasCurrent()) {
            dateText.setText(data.getDate_str());
            dateText.setSelected(false);
        } else {
            dateText.setText(data.getCurrent());
            dateText.setSelected(true);
        }

        // With the double flag set, the label stays visible and shows x2 only for a continuous
        // sign. Otherwise it is INVISIBLE, which keeps its space in the layout.
        if (data.isDouble_flag()) {
            topText.setSelected(data.isContinue_sign_flag());
            topText.setText(data.isContinue_sign_flag() ? "x2" : "");
            topText.setVisibility(VISIBLE);
        } else {
            topText.setVisibility(INVISIBLE);
        }

        // When animating, today's cell starts unselected because the animators draw its progress
        // instead; signed past days end up in the same state in both branches.
        if (isAnim) {
            if (data.isSigned() && !hasCurrent()) {
                syncPrevSelected();
                currentIcon.setSelected(true);
            } else {
                dividerStart.setSelected(false);
                currentIcon.setSelected(false);
            }

        } else {
            if (data.isSigned() && !hasCurrent()) {
                syncPrevSelected();
                currentIcon.setSelected(true);
            } else if (hasCurrent()) {
                syncPrevSelected();
                // Without animation, today's cell shows the finished circle at once.
                // dividerProgress keeps its current value, so the divider stays undrawn unless it
                // was animated earlier.
                arcProgress = 1;
                invalidate();
            } else {
                dividerStart.setSelected(false);
                currentIcon.setSelected(false);
            }
        }
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot set to true, so the returned view is this layout and the
        // lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.module_me_sign_date_item, this, true);
        topText = view.findViewById(R.id.tv_top);
        dividerStart = view.findViewById(R.id.divider_start);
        signText = view.findViewById(R.id.tv_sign);
        currentIcon = view.findViewById(R.id.iv_current);
        dateText = view.findViewById(R.id.tv_date);

    }


}
