/*
 * Draws a hexagonal scan frame in three layers. A translucent mask covers everything outside a
 * hexagon as wide as the view, and the hexagon outline is stroked on top. A 1200 px line segment
 * runs around a hexagon with a radius 50 px smaller, once every 1.5 s. Paths and the animator are
 * rebuilt in onMeasure whenever the measured size changes, so drawing relies on a measure pass
 * having run first. The inner hexagon's six vertices are kept in mPointList as a placement polygon
 * for subclasses.
 */
package cn.torvavel.ar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.torvavel.ar.R;

import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导扫描的多边形扫描框组件
 */

public class ARScanStarsView extends FrameLayout {

    public int centerX, centerY;
    public int radius;
    public float pointX, pointY;
    public int gravity = Gravity.CENTER;
    public Path scanPath;
    public Path maskPath;
    public Path starPath;
    public PathMeasure pathMeasure;
    public List<Point> mPointList = new ArrayList<>();
    public float progress;
    public float pathLength;
    public Paint strokePaint, linePaint, maskPaint;
    public static final int SEGMENT_LENGTH = 1200;
    // 60度对应的弧度
    public static final double ANGLE_STEP = 1.0471975511965976;
    public static final int ANIMATION_DURATION = 1500;
    public int lastWidth = 0, lastHeight = 0;
    private ValueAnimator animator;

    public ARScanStarsView(Context context) {
        this(context, null);
    }

    public ARScanStarsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARScanStarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        initPaints(context);
    }

    public void initPaints(Context context) {
        //多边形描边画笔
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(UIUtils.getDimensionPixelSize(context, R.dimen.dp_2));
        //设置画笔颜色
        strokePaint.setColor(context.getColor(R.color.color_5bfff9));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        //动画线条
        linePaint = new Paint();
        linePaint.setStrokeWidth(UIUtils.getDimensionPixelSize(context, R.dimen.dp_1));
        linePaint.setColor(context.getColor(R.color.color_15c7c1));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        //蒙版画笔
        maskPaint = new Paint();
        maskPaint.setColor(context.getColor(R.color.color_p37000000));
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() != lastWidth || getMeasuredHeight() != lastHeight) {
            lastWidth = getMeasuredWidth();
            lastHeight = getMeasuredHeight();
            centerX = getMeasuredWidth() / 2;
            if (gravity == Gravity.CENTER) {                    // 居中时多边形垂直居中
                // Hexagons are centred at (centerX, centerY + centerX), so CENTER puts them at the
                // view centre: a 1000x1600 view gives centerY = 300 and centre (500, 800). Any
                // other gravity keeps them against the top edge.
                centerY = getMeasuredHeight() / 2 - getMeasuredWidth() / 2;
            } else {
                centerY = 0;
            }
            // starPath must exist before buildMaskPath, which copies it.
            buildStarPath();
            buildScanPath();
            buildMaskPath();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator cancelled by a previous detach.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
        drawStar(canvas);
        drawScan(canvas);
        // Invalidating from onDraw keeps the view redrawing every frame, on top of the animator's
        // own invalidate calls.
        invalidate();
    }

    public final void drawScan(Canvas canvas) {
        scanPath.reset();

        // The lit segment ends at progress * pathLength and is SEGMENT_LENGTH long. While its end
        // is within the first 1200 px, the rest is taken from the end of the path so the segment
        // wraps past the start vertex. Example: width 1000 gives radius 450 and a perimeter of 6 *
        // 450 = 2700. Progress 0.3 puts the end at 810, so 2310–2700 and 0–810 are drawn; progress
        // 0.6 draws 420–1620.
        float scanEnd = progress * pathLength;
        float scanStart;
        if (scanEnd <= SEGMENT_LENGTH) {
            pathMeasure.getSegment(pathLength - (SEGMENT_LENGTH - scanEnd), pathLength, scanPath, true);
            canvas.drawPath(scanPath, linePaint);
            scanStart = 0;
        } else {
            scanStart = scanEnd - SEGMENT_LENGTH;
        }
        pathMeasure.getSegment(scanStart, scanEnd, scanPath, true);
        canvas.drawPath(scanPath, linePaint);
    }

    public final void drawMask(Canvas canvas) {
        canvas.drawPath(maskPath, maskPaint);
    }

    public final void drawStar(Canvas canvas) {
        canvas.drawPath(starPath, strokePaint);
    }

    public final void buildMaskPath() {
        Path tPath = new Path();
        tPath.addRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Path.Direction.CW);
        // XOR with the view rectangle leaves the rectangle minus the hexagon when the hexagon lies
        // inside the view, which is the area the mask darkens.
        maskPath = new Path(starPath);
        maskPath.op(tPath, Path.Op.XOR);

    }

    public final void buildStarPath() {
        int radius = getMeasuredWidth() / 2;
        starPath = new Path();
        // Vertex i sits at i * 60° clockwise from the top, so i = 0 repeats this start point and
        // close() adds the last edge.
        starPath.moveTo(centerX, centerY + centerX - radius);
        for (int i = 0; i < 6; i++) {
            pointX = (float) (centerX + radius * Math.sin(i * ANGLE_STEP));
            pointY = (float) (centerY + centerX - radius * Math.cos(i * ANGLE_STEP));
            starPath.lineTo(pointX, pointY);
        }
        starPath.close();
    }

    public final void buildScanPath() {
        // Same centre as the outline, with a radius 50 px smaller.
        radius = getMeasuredWidth() / 2 - 50;
        Path path = new Path();
        path.moveTo(centerX, centerY + centerX - radius);
        mPointList.clear();
        for (int i = 0; i < 6; i++) {
            pointX = (float) (centerX + radius * Math.sin(i * ANGLE_STEP));
            pointY = (float) (centerY + centerX - radius * Math.cos(i * ANGLE_STEP));
            path.lineTo(pointX, pointY);
            // The list is cleared and refilled on every rebuild, so it holds exactly six rounded
            // vertices after each one.
            mPointList.add(new Point(Math.round(pointX), Math.round(pointY)));
        }
        path.close();
        pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        pathLength = pathMeasure.getLength();

        scanPath = new Path();
        // Cancelling the old animator before replacing it keeps only one running.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
