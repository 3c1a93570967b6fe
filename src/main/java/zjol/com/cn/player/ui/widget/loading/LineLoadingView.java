/*
 * Draws three white dots side by side that pulse in size and opacity as a loading indicator. Three
 * endlessly repeating animators, started 0, 120 and 240 ms apart, each write one slot of the
 * shared scales and alphas arrays. onDraw reads those slots and asks for another frame every time
 * it runs, so the dots keep following the animators. Visibility changes start, resume or pause the
 * animators, and detaching from the window cancels them.
 */
package zjol.com.cn.player.ui.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class LineLoadingView extends View {

    public static final float DEFAULT_SCALE = 1.f;
    public static final float MAX_ALPHA = 255f;
    private Paint paint;
    private ArrayList<ValueAnimator> animators;
    /**
     * Per-dot scale for dots 0 to 2, written by the animator update listeners and read by onDraw;
     * all dots start at full size.
     */
    float[] scales = {DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE};
    /**
     * Per-dot alpha on the Paint range of 0 to 255; all dots start fully opaque.
     */
    float[] alphas = {MAX_ALPHA, MAX_ALPHA, MAX_ALPHA};

    public LineLoadingView(Context context) {
        this(context, null);
    }

    public LineLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LineLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintAndAnimators();
    }

    private void initPaintAndAnimators() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        animators = createAnimators();
    }

    /**
     * Each animator runs 1 to 0.5 and back to 1 over 800 ms, and alpha follows scale, so at 0.5
     * the dot is half size and drawn with alpha round(127.5) = 128. The start delays make the
     * pulse travel from the left dot to the right one.
     */
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = {0, 120, 240};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.5f, 1);
            scaleAnim.setDuration(800);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            // The loop index is copied so that each listener writes only its own dot's slot.
            final int index = i;
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (float) animation.getAnimatedValue() * MAX_ALPHA;
                    scales[index] = (float) animation.getAnimatedValue();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }

    public void startAnimations() {
        for (int i = 0; i < animators.size(); i++) {
            // An animator that has never been started is started, and a paused one is resumed; one
            // that is already running is left alone.
            if (!animators.get(i).isStarted()) {
                animators.get(i).start();
            } else if (animators.get(i).isPaused()) {
                animators.get(i).resume();
            }


        }
    }

    public void pauseAnimations() {
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is a sixth of the smaller side minus 40. For example, a 100 by 80 view gives (80
        // - 40) / 6 ≈ 6.67; a smaller side of 40 or less gives a radius of zero or below.
        float dotR = Math.min(getWidth(), getHeight()) - 40;
        dotR = dotR / 6f;
        // Dot centers sit at left, left + 2r + 20 and left + 4r + 40, which leaves 20 px between
        // the edges of neighbouring dots and puts the middle dot at width / 2 (integer division).
        // With the example above, left = 50 - (13.33 + 20) ≈ 16.67.
        float left = getWidth() / 2 - (2 * dotR + 20);
        float top = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(left + i * 2 * dotR + i * 20, top);
            paint.setAlpha(Math.round(alphas[i]));
            // Scaling happens after the translate, so each dot shrinks around its own center
            // rather than around the view origin.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, dotR, paint);
            canvas.restore();
        }
        // Requesting another draw from inside onDraw makes the view redraw on every frame while it
        // is drawn, and that is how the animated values reach the screen.
        postInvalidate();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, pauses the animators instead of
        // cancelling them, so they resume from the same point.
        if (visibility == VISIBLE) {
            startAnimations();
        } else {
            pauseAnimations();
        }
    }
}
