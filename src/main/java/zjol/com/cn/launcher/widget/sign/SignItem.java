/*
 * Draws one day of a sign-in strip: a LinearLayout that inflates a top label, divider view, score,
 * icon and date, then paints a line and two half-circle arcs over them. bind fills the children
 * from a SignListBean and chooses their selected states. onSizeChanged builds the stroke paths
 * from the view size, and each draw paints the leading fraction of a path given by a progress
 * value. startAnimation runs the line animator, whose last frame starts the arc animator, or runs
 * only the arcs when no previousItem is linked. SignLine creates the items, links them and binds
 * them.
 */
package zjol.com.cn.launcher.widget.sign;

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

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.launcher.R;
import cn.com.jalvimex.me.bean.SignListBean;

/**
 * 签到标签
 */

public class SignItem extends LinearLayout{

    /**
     * Height used by onMeasure whenever the parent does not fix the height exactly.
     */
    public static final int DEFAULT_HEIGHT_DP = 74;

    //测量对象
    private PathMeasure topArcMeasure;
    private PathMeasure bottomArcMeasure;
    private PathMeasure dividerMeasure;

    // 绘制路径
    private Path topArcPath;
    //绘制动画
    private Path topArcDrawPath;
    private Path bottomArcPath;
    private Path bottomArcDrawPath;
    private Path dividerPath;
    //绘制动画
    private Path dividerDrawPath;

    //画笔
    private Paint topArcPaint;
    private Paint bottomArcPaint;
    private Paint dividerPaint;

    // 动画
    private ValueAnimator arcAnimator;
    private ValueAnimator lineAnimator;
    //动画值
    private float arcProgress;
    private float dividerProgress;

    /**
     * A 24dp square set in onSizeChanged, 2dp in from the right edge; both arcs are drawn on it.
     */
    private RectF arcBounds;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() already
     * holds the constructor's context; initPaints reads this value.
     */
    private int accentColor = ContextCompat.getColor(getContext(), R.color._46c0dc);

    /**
     * Last bean passed to bind, possibly null; drawDivider, isSigned and hasCurrent read it.
     */
    private SignListBean data;
    private int viewWidth;
    private int viewHeight;

    TextView topText;
    View dividerView;
    TextView scoreText;
    ImageView currentIcon;
    TextView dateText;

    public SignItem(Context context) {
        this(context, null);
    }

    public SignItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignItem(Context context, AttributeSet attrs, int defStyleAttr) {
        // initAnimators must run before the first draw, since it creates the PathMeasure and
        // draw-path objects that the draw methods use without null checks.
        super(context, attrs, defStyleAttr);
        initView(context);
        initPaints();
        initAnimators();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_launcher_sign_date_item, this, true);
        topText = (TextView) view.findViewById(R.id.tv_top);
        dividerView = view.findViewById(R.id.divider_start);
        scoreText = (TextView) view.findViewById(R.id.tv_sign);
        currentIcon = (ImageView) view.findViewById(R.id.iv_current);
        dateText = (TextView) view.findViewById(R.id.tv_date);
    }

    /**
     * Stroke width is in pixels, so callers convert from dp first.
     */
    private Paint createPaint(int color, Paint.Style style, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(style);

        return paint;
    }

    private void initPaints() {
        // The line is 2dp wide; both arcs are 4dp and stroke only their outline, all in the accent
        // color.
        dividerPaint = createPaint(accentColor, Paint.Style.FILL_AND_STROKE, AppUtils.dp2px(2));
        topArcPaint = createPaint(accentColor, Paint.Style.STROKE, AppUtils.dp2px(4));
        bottomArcPaint = createPaint(accentColor, Paint.Style.STROKE, AppUtils.dp2px(4));
    }

    private void initAnimators() {

        dividerMeasure = new PathMeasure();
        dividerDrawPath = new Path();
        // Line and arc animations each last one second at constant speed and run one after the
        // other.
        lineAnimator = ValueAnimator.ofFloat(0, 1);
        lineAnimator.setDuration(1000);
        lineAnimator.setInterpolator(new LinearInterpolator());
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dividerProgress = (float) animation.getAnimatedValue();
                // At full length the arcs take over, and the accumulated line segments are cleared
                // so the next frame redraws one full line.
                if (dividerProgress == 1) {
                    arcAnimator.start();
                    dividerDrawPath.reset();
                }
                invalidate();
            }
        });

        topArcMeasure = new PathMeasure();
        topArcDrawPath = new Path();
        arcAnimator = ValueAnimator.ofFloat(0, 1);
        arcAnimator.setDuration(1000);
        arcAnimator.setInterpolator(new LinearInterpolator());
        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arcProgress = (float) animation.getAnimatedValue();
                // Clearing at the end leaves the next frame with one full top arc instead of every
                // partial segment appended during the run.
                if (arcProgress == 1) {
                    topArcDrawPath.reset();
                }
                invalidate();
            }
        });
        bottomArcMeasure = new PathMeasure();
        bottomArcDrawPath = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the line and arcs appear on top of the inflated layout.
        super.dispatchDraw(canvas);
        drawDivider(canvas);
        drawTopArc(canvas);
        drawBottomArc(canvas);
    }

    private void drawDivider(Canvas canvas) {
        // The line is skipped only for a bound bean that is not a divider; with no bean bound it
        // is still drawn.
        if (data != null && !data.isDivider())
            return;

        if (dividerPaint == null) {
            dividerPaint = createPaint(accentColor, Paint.Style.FILL, 0);
        }
        dividerMeasure.setPath(dividerPath, false);
        // getSegment appends to dividerDrawPath, so it grows frame by frame until a reset; at
        // progress 0.5 on a 60px path the new piece runs from 0 to 30px.
        dividerMeasure.getSegment(0, dividerMeasure.getLength()* dividerProgress, dividerDrawPath, true);
        canvas.drawPath(dividerDrawPath, dividerPaint);
    }

    private void drawTopArc(Canvas canvas) {
        if (topArcPaint == null) {
            topArcPaint = createPaint(accentColor, Paint.Style.FILL, 0);
        }
        topArcMeasure.setPath(topArcPath, false);
        // Both arcs share arcProgress, so they grow together from the circle's left point toward
        // its right point.
        topArcMeasure.getSegment(0, topArcMeasure.getLength()* arcProgress, topArcDrawPath, true);
        canvas.drawPath(topArcDrawPath, topArcPaint);
    }

    private void drawBottomArc(Canvas canvas) {
        if (bottomArcPaint == null) {
            bottomArcPaint = createPaint(accentColor, Paint.Style.FILL, 0);
        }
        bottomArcMeasure.setPath(bottomArcPath, false);
        bottomArcMeasure.getSegment(0, bottomArcMeasure.getLength()* arcProgress, bottomArcDrawPath, true);
        canvas.drawPath(bottomArcDrawPath, bottomArcPaint);
    }

    public SignListBean getData() {
        return data;
    }

    /**
     * 该标签是否是已签到标签
     *
     * @return 已签到true 未签到false
     */
    public boolean isSigned() {
        // False when nothing is bound.
        return data != null && data.isSigned();
    }

    public boolean hasCurrent(){
        // A non-empty current string makes bind show it instead of date_str.
        return data != null && !TextUtils.isEmpty(data.getCurrent());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        // Unconstrained or AT_MOST heights become exactly 74dp, for example 222px at density 3;
        // EXACTLY specs pass through unchanged.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            height = MeasureSpec.makeMeasureSpec((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP, getResources().getDisplayMetrics())), MeasureSpec.EXACTLY);
        } else {
            height = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with w = 300px at density 3: the square spans x 222 to 294 and y 72 to 144,
        // centered on y 108, the height of the line.
        viewWidth = w;
        viewHeight = h;
        //圆弧区域
        arcBounds = new RectF(
                viewWidth - AppUtils.dp2px(26),
                AppUtils.dp2px(24),
                viewWidth - AppUtils.dp2px(2),
                AppUtils.dp2px(48)
        );
        // Paths depend on viewWidth and arcBounds, so they are rebuilt after both are set.
        initPaths();

    }

    private void initPaths() {
        //首尾连线
        dividerPath = new Path();
        dividerPath.moveTo(0, AppUtils.dp2px(36));
        // The line ends 24dp before the right edge, 2dp past the arcs' left point at width minus
        // 26dp, so it reaches into the circle.
        dividerPath.lineTo(viewWidth - AppUtils.dp2px(24), AppUtils.dp2px(36));
        //圆弧动画
        topArcPath = new Path();
        // From 180 degrees a positive sweep goes clockwise over the top to the right point.
        topArcPath.addArc(arcBounds, 180, 180);
        //圆弧动画
        bottomArcPath = new Path();
        // The negative sweep runs from the same left point under the circle, so both arcs together
        // close a full circle.
        bottomArcPath.addArc(arcBounds, 180, -180);
    }

    public void bind(SignListBean data, boolean signHasAnim) {
        // The bean is stored before the null check, so binding null clears data but leaves the
        // children showing earlier values.
        this.data = data;
        if (data == null) {
            return;
        }
        if (data.isDivider()) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
        // Concatenation with an empty string turns the score into text.
        scoreText.setText(data.getScore() + "");
        // The date view is selected only for the day carrying a current string.
        if (!hasCurrent()) {
            dateText.setText(data.getDate_str());
            dateText.setSelected(false);
        } else {
            dateText.setText(data.getCurrent());
            dateText.setSelected(true);
        }

        // Double days show the top label, with x2 text and selected state only when the
        // continue-sign flag is set; other days hide it with INVISIBLE, which keeps its space.
        if (data.isDouble_flag()) {
            topText.setSelected(data.isContinue_sign_flag());
            topText.setText(data.isContinue_sign_flag() ? "x2" : "");
            topText.setVisibility(View.VISIBLE);
        } else {
            topText.setVisibility(View.INVISIBLE);
        }
        // When this item will animate, the current day stays unselected here and its strokes come
        // from startAnimation.
        if (signHasAnim) {
            if (data.isSigned() && !hasCurrent()) {
                updateDividerState();
                currentIcon.setSelected(true);

            } else {
                dividerView.setSelected(false);
                currentIcon.setSelected(false);

            }
        } else {
            if (data.isSigned() && !hasCurrent()) {
                updateDividerState();
                currentIcon.setSelected(true);
            } else if (hasCurrent()){
                updateDividerState();
                arcProgress = 1;
                invalidate();
            }else {
                dividerView.setSelected(false);
                currentIcon.setSelected(false);

            }
        }


    }

    private void updateDividerState() {
        // The divider is selected only when the previous day is signed, so previousItem must be
        // linked before bind; the first item has none.
        if (previousItem != null && previousItem.isSigned()) {
            dividerView.setSelected(true);
        } else {
            dividerView.setSelected(false);
        }
    }

    public void startAnimation() {
        // The first item has no line to its left, so its arcs start at once; other items draw the
        // line first.
        if (previousItem == null) {
            arcAnimator.start();
            dividerDrawPath.reset();
        } else {
            dividerDrawPath.reset();
            lineAnimator.start();
        }
    }

    /**
     * Neighbour links assigned by SignLine.setDateNum before each item is bound.
     */
    public SignItem previousItem;
    public SignItem nextItem;
}
