/*
 * Draws a ring countdown: a full base circle in one colour, with an arc in a second colour growing
 * clockwise from 12 o'clock in proportion to progress seconds, and below centre a mm:ss label of
 * remaining time that becomes "领取" once complete. startCountdown drives progress with a linear
 * ValueAnimator lasting the remaining seconds. Each frame recomputes currentDuration and
 * elapsedTime, redraws, and may post uploadRunnable, which reports watched seconds to
 * AnalyticsVideoRedPacketManager roughly every ten seconds. On completion uploadDuration sends the
 * unconfirmed remainder through AnalyticsVideoDurationSyncTask, and its success callback sets
 * FINISH and hands the server bean to the listener. All times are in seconds.
 */
package zjol.com.cn.player.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.RedPacketUrlBean;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.redpacket.AnalyticsVideoDurationSyncTask;
import cn.com.jalvimex.biz.core.redpacket.AnalyticsVideoRedPacketManager;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DebugLog;

import zjol.com.cn.player.R;

/**
 * 圆环倒计时
 */
public class CircleCountDownView extends View {
    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * view; uploadRunnable runs and reposts itself there.
     */
    Handler handler = new Handler();

    protected Paint arcPaint;
    protected Paint textPaint;

    /**
     * Total length of the countdown in seconds, 600 by default. The XML attribute, startCountdown
     * and setInitStatus replace it, and drawArc divides by it.
     */
    private long countdownTime = 10 * 60;
    /**
     * Seconds still left when the current run began, so countdownTime - restTime is the progress
     * earned before this run.
     */
    private long restTime = countdownTime;

    private float sweepAngle;
    /**
     * Seconds counted in the current animator run only, from 0 up to restTime; upload deltas are
     * measured on this scale.
     */
    private long elapsedTime = 0;
    /**
     * Total progress in seconds, including progress earned before this run; it drives both the arc
     * and the label.
     */
    private long currentDuration;
    /**
     * The elapsedTime value last confirmed by a server callback; it trails lastUploadTime until
     * that callback fires.
     */
    private long lastUploadDuration = 0;
    /**
     * The elapsedTime at which the last periodic upload was sent, whether or not it was confirmed.
     */
    private long lastUploadTime = 0;
    private CountDownFinishListener finishListener;
    private CountDownType countDownType = CountDownType.INIT;

    /**
     * Sends only when ten seconds have passed since both the last send and the last confirmation,
     * and while elapsedTime < restTime (the third test reduces to that). Example: restTime 300,
     * elapsedTime 25, lastUploadTime 15, lastUploadDuration 10 sends 15. lastUploadTime becomes 25
     * at once, but lastUploadDuration becomes 25 only when the manager's callback runs. When the
     * test fails, nothing is reposted.
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            //每隔10s上传一次时间
            if (elapsedTime - lastUploadTime >= 10 && elapsedTime - lastUploadDuration >= 10 &&
                    (((elapsedTime + countdownTime) - restTime) < countdownTime)) {
                DebugLog.log("sssssss : cur   " + elapsedTime);
                DebugLog.log("sssssss : last   " + lastUploadDuration);
                DebugLog.log("sssssss : delta   " + (elapsedTime - lastUploadDuration));
                // Captured so the callback records the value actually reported, even if
                // elapsedTime moves on before the callback runs.
                final long sentTime = elapsedTime;
                AnalyticsVideoRedPacketManager.getInstance().updateServerDuration(sentTime - lastUploadDuration, () -> {

                    lastUploadDuration = sentTime;
                });
                lastUploadTime = elapsedTime;

                // Removing any queued copy before reposting keeps a single pending run, even
                // though onAnimationUpdate may post this runnable on many frames.
                handler.removeCallbacks(uploadRunnable);
                handler.postDelayed(uploadRunnable, 10 * 1000);
            }
        }
    };

    private int firstColor;//圆环颜色

    private int secondColor;//圆环画走的颜色

    private int centerTextSize;//字体大小

    /**
     * Stroke width in pixels. onDraw also insets the radius by half of it so the stroke stays
     * inside the view.
     */
    private int arcWidth;

    private int centerTextColor;//字体颜色

    /**
     * Colours for the diagonal shader, used only when showGradient is true.
     */
    private int[] colorArray = {Color.parseColor("#3EA8C1"), Color.parseColor("#3EA8C1"), Color.parseColor("#3EA8C1")};

    private boolean showGradient;
    private ValueAnimator animator;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styleable attributes, falling back to a white base ring, #3EA8C1 progress, 10dp
     * yellow text, a 2dp stroke and a 600-second total.
     */
    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleCountDownView, defStyleAttr, 0);

        firstColor = array.getColor(R.styleable.CircleCountDownView_countDown_firstColor, Color.WHITE);
        secondColor = array.getColor(R.styleable.CircleCountDownView_countDown_secondColor, Color.parseColor("#3EA8C1"));
        centerTextSize = array.getDimensionPixelSize(R.styleable.CircleCountDownView_countDown_centerTextSize, AppUtils.dp2px(10));
        arcWidth = array.getDimensionPixelSize(R.styleable.CircleCountDownView_countDown_circleWidth, AppUtils.dp2px(2));
        centerTextColor = array.getColor(R.styleable.CircleCountDownView_countDown_centerTextColor, Color
                .parseColor("#FFFE3B"));
        showGradient = array.getBoolean(R.styleable.CircleCountDownView_countDown_isShowGradient, false);
        countdownTime = array.getInt(R.styleable.CircleCountDownView_countDown_time, 10 * 60);

        // Returns the TypedArray to its pool; it must not be read after this.
        array.recycle();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(arcWidth);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // With CENTER alignment, the x given to drawText is the text's midpoint, so drawCenterText
        // can pass the ring centre directly.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(centerTextSize);
        textPaint.setColor(centerTextColor);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square whose side is the smaller of the offered width and height, each first
        // capped at the screen size. The measure mode is ignored. Example: 300x200 offered on a
        // 1080x1920 screen gives 200x200.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int tempWidth = Math.min(screenWidth, MeasureSpec.getSize(widthMeasureSpec));
        int tempHeight = Math.min(screenHeight, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(Math.min(tempWidth, tempHeight), Math.min(tempWidth, tempHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the width is read, because onMeasure keeps the view square. Example: width 100 and
        // arcWidth 6 give centre 50 and radius 47, so the stroke spans 44 to 50 and just touches
        // the edge.
        int centre = getWidth() / 2;
        int radius = centre - arcWidth / 2;
        drawArc(canvas, centre, radius);
        drawCenterText(canvas, centre);
    }

    private void drawArc(Canvas canvas, int centre, int radius) {
        arcPaint.setColor(firstColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The full base ring is drawn first, and the progress arc is painted over it with the same
        // stroke.
        canvas.drawCircle(centre, centre, radius, arcPaint);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        if (showGradient) {
            // The gradient runs diagonally from (arcWidth, arcWidth) to the opposite inset corner.
            // MIRROR tiling repeats it in reverse outside that line.
            LinearGradient shader = new LinearGradient(arcWidth, arcWidth,
                    (getMeasuredWidth() - arcWidth), getMeasuredHeight() -
                    arcWidth, colorArray, null,
                    Shader.TileMode.MIRROR);
            arcPaint.setShader(shader);
        }
        arcPaint.setColor(secondColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Fraction of the total turned into degrees. Example: 150 of 600 seconds gives 90°.
        sweepAngle = currentDuration * 360.0f / countdownTime * 1.0f;
        // A start angle of -90 is 12 o'clock, and a positive sweep goes clockwise; useCenter false
        // draws only the rim.
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
    }

    private void drawCenterText(Canvas canvas, int centre) {
        // A local copy that shadows the field. It is the remaining time derived from progress, not
        // the stored restTime.
        int restTime = (int) (countdownTime - currentDuration);
        String countdownText;
        if (currentDuration >= countdownTime) {
            countdownText = "领取";
        } else {
            // Zero-padded mm:ss, so 125 seconds shows "02:05". Minutes are not wrapped at 60, so
            // 3600 seconds shows "60:00".
            countdownText = (restTime / 60 < 10 ? "0" + restTime / 60 : restTime / 60) + ":" + ((restTime % 60) < 10 ? "0" + restTime % 60 : restTime % 60);
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(countdownText, 0, countdownText.length(), rect);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The baseline is placed so the text's font box is centred on a point 13dp below the ring
        // centre.
        int baseline = centre + AppUtils.dp2px(13) + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics
                .bottom; // 文字基线
        canvas.drawText(countdownText, centre, baseline, textPaint);
    }

    /**
     * Restores the 600-second default. The animator and countDownType keep their values, and
     * nothing is redrawn here.
     */
    public void reset() {
        // Pending periodic uploads are cancelled before the counters are cleared, so a queued run
        // cannot report against zeroed values.
        removeUploadCallbacks();
        countdownTime = 10 * 60;
        restTime = countdownTime;
        currentDuration = 0;
        lastUploadDuration = 0;
        lastUploadTime = 0;
        elapsedTime = 0;
    }

    /**
     * Freezing the animator also freezes elapsedTime and currentDuration. In the FINISH state
     * progress is pinned to full and the state is left as FINISH; any other state becomes PAUSE.
     */
    public void pause() {
        if (animator != null) {
            animator.pause();
        }

        if (countDownType == CountDownType.FINISH) {
            this.currentDuration = countdownTime;
            this.restTime = 0;
        } else {
            this.countDownType = CountDownType.PAUSE;
        }
    }

    /**
     * Always sets COUNTING, whatever the prior state and even with no animator. animator.resume
     * continues from the paused fraction.
     */
    public void resume() {
        this.countDownType = CountDownType.COUNTING;
        if (animator != null) {
            animator.resume();
        }
    }

    /**
     * Only the total changes. restTime, the progress and the drawing are left as they are.
     */
    public void setCountdownTime(long time) {
        this.countdownTime = time;
    }

    /**
     * Shows a static state before a run. currentDuration is not recomputed here, so the arc
     * reflects whatever progress it last held.
     */
    public void setInitStatus(long countdownTime, long restTime) {
        this.countDownType = CountDownType.INIT;
        setCountdownTime(countdownTime);
        this.restTime = restTime;
        DebugLog.log("sssssssss setInitStatus:  " + this.countdownTime + "   " + this.restTime);
        invalidate();
    }

    /**
     * Fills the ring and switches the label to "领取" without touching the animator or uploading
     * anything.
     */
    public void setFinished() {
        this.countDownType = CountDownType.FINISH;
        this.currentDuration = countdownTime;
        this.restTime = 0;
        invalidate();
    }

    /**
     * @param countdownTime  倒计时总时长，单位是秒
     * @param restTime       剩余时间，单位是秒
     * @param countDownFinishListener 倒计时监听
     */
    public void startCountdown(final long countdownTime, final long restTime, final CountDownFinishListener countDownFinishListener) {
        // The fields are stored first, and any previous animator is cancelled so only one drives
        // progress.
        setCountdownTime(countdownTime);
        this.restTime = restTime;
        finishListener = countDownFinishListener;
        if (animator != null) {
            animator.cancel();
        }
        // The 0..600 values are never read; only the animated fraction is used, and setDuration
        // makes the run last restTime seconds.
        animator = ValueAnimator.ofInt(0, 600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress already earned plus the fraction of this run, truncated to whole
                // seconds. It uses the final parameters, not the fields. Example: total 600, rest
                // 200, fraction 0.5 gives 400 + 100 = 500.
                currentDuration = (int) (countdownTime - restTime + animation.getAnimatedFraction() * restTime);
                //用于上报时间
                elapsedTime = (long) (animation.getAnimatedFraction() * restTime);

                invalidate();

                // Only a cheap pre-check; uploadRunnable repeats the full test before sending.
                if (elapsedTime - lastUploadTime >= 10 && elapsedTime -
                        lastUploadDuration >= 10) {
                    handler.post(uploadRunnable);
                }

                if (currentDuration >= CircleCountDownView.this.countdownTime
                        && countDownFinishListener != null) {
                    // Simplifies to restTime - lastUploadDuration, the seconds of this run not yet
                    // confirmed. Example: rest 200 with 190 confirmed sends 10.
                    long realDuration = CircleCountDownView.this.countdownTime - (lastUploadDuration
                            + CircleCountDownView.this.countdownTime - CircleCountDownView.this.restTime);
                    uploadDuration(realDuration);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        // Milliseconds, so a restTime of 0 gives a zero-length run.
        animator.setDuration(restTime * 1000);
        animator.setRepeatCount(0);
        animator.start();
        if (countDownFinishListener != null) {
            countDownFinishListener.onStart();
        }
        // COUNTING is set after the listener's onStart returns.
        this.countDownType = CountDownType.COUNTING;
    }

    /**
     * In the FINISH state, amounts over 10 are zeroed, so only small remainders go out after
     * completion. Nothing is sent for a logged-out user or a non-positive amount. On success the
     * current elapsedTime counts as confirmed, and a full ring moves to FINISH and passes the
     * server bean to finishListener.
     */
    private void uploadDuration(long realDuration) {
        if (countDownType == CountDownType.FINISH && realDuration > 10) {
            realDuration = 0;
        }
        if (UserBiz.get().isLoginUser() && realDuration > 0) {
            new AnalyticsVideoDurationSyncTask(new AbsCallback<RedPacketUrlBean>() {

                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onError(String msg, int errorCode) {
                    super.onError(msg, errorCode);
                }

                @Override
                public void onSuccess(RedPacketUrlBean bean) {
                    lastUploadDuration = elapsedTime;
                    if (currentDuration >= countdownTime && finishListener != null) {
                        countDownType = CountDownType.FINISH;
                        finishListener.onFinish(bean);
                    }
                }
            }).exe(realDuration);
        }
    }

    /**
     * Sends progress not yet confirmed: currentDuration minus (lastUploadDuration + already-earned
     * seconds), which is about elapsedTime - lastUploadDuration. Example: total 600, rest 200,
     * current 450, confirmed 40 gives 450 - 440 = 10.
     */
    public void uploadCurrentDuration() {
        DebugLog.log("ssssssss  upload mCurrentDuration: " + currentDuration + "  mLastUploadDuration: " + lastUploadDuration + " mCountdownTime: " + countdownTime + "  mRestTime: " + restTime);
        DebugLog.log("ssssssss  last: " + (lastUploadDuration + countdownTime - restTime));
        long delta = currentDuration - (lastUploadDuration + countdownTime - restTime);
        DebugLog.log("ssssssss  delta: " + delta);
        uploadDuration(delta);
    }

    /**
     * Takes dp and converts to pixels. Example: 2 at density 3 gives a 6-pixel stroke.
     */
    public void setArcWidth(int arcWidth) {
        this.arcWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arcWidth,
                getResources().getDisplayMetrics());
        arcPaint.setStrokeWidth(this.arcWidth);
        invalidate();
    }

    /**
     * Visible only when showGradient is true; drawArc builds a new shader from this array on every
     * draw.
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }


    /**
     * drawArc sets the paint colour from the field on each draw, so the field is what decides the
     * base ring colour.
     */
    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        arcPaint.setColor(firstColor);
        invalidate();
    }

    public void setOnFinishListener(CountDownFinishListener countDownFinishListener) {
        this.finishListener = countDownFinishListener;
    }

    /**
     * As with the base colour, the field is what drawArc applies to the progress arc on each draw.
     */
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        arcPaint.setColor(secondColor);

        invalidate();
    }

    public void removeUploadCallbacks() {
        if (uploadRunnable != null) {
            handler.removeCallbacks(uploadRunnable);
        }
    }

    /**
     * Runs the upload check once now; it reschedules itself only if the throttle condition passes.
     */
    public void postUpload() {
        if (uploadRunnable != null) {
            handler.post(uploadRunnable);
        }
    }

    public CountDownType getCountDownType() {
        return countDownType;
    }

    public void setCountDownType(CountDownType countDownType) {
        this.countDownType = countDownType;
    }

    /**
     * onStart is called synchronously at the end of startCountdown; onFinish is called from a
     * successful upload while the ring is full.
     */
    public interface CountDownFinishListener {
        void onStart();

        void onFinish(RedPacketUrlBean bean);
    }

    public enum CountDownType {
        INIT, COUNTING, PAUSE, FINISH;
    }
}
