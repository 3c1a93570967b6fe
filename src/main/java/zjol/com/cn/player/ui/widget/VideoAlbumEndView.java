/*
 * Panel at the end of a video album that the user can drag down and let go to dismiss.
 * onTouchEvent follows the finger from the stored down event, moving the inner content view on a
 * downward drag and tracking velocity. On release the content animates down and out or back to 0,
 * based on distance and fling speed. A full dismissal resets the content, moves the panel below
 * the screen and reports onEndViewDismissed; hide reports onEndViewHide.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.DebugLog;

import zjol.com.cn.player.R;

public class VideoAlbumEndView extends FrameLayout {
    /**
     * Upward distance in pixels beyond which an upward drag lets the parent intercept the gesture.
     */
    public static final int MIN_DRAG_DISTANCE = 100;
    /**
     * Downward speed in pixels per second above which a release dismisses the panel even after a
     * short drag.
     */
    public static final int FLING_VELOCITY = 2500;
    private View contentView;

    public VideoAlbumEndView(@NonNull Context context) {
        this(context, null);
    }

    public VideoAlbumEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAlbumEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private AnimationCallback callback;
    private VelocityTracker velocityTracker = null;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_player_album_end, this, true);
    }

    private void animateTo(final View view, float fromY, final float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, end);
        // Duration scales with distance: base 300 over height 1500 times a distance of 500 gives
        // 100 ms.
        animator.setDuration((long) (ANIMATION_DURATION_BASE / getMeasuredHeight() * Math.abs(end - fromY)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only an animation that ends at the full height counts as a dismissal; returning
                // to 0 does nothing further.
                if (end == getMeasuredHeight()) {
                    contentView.setTranslationY(0);
                    setTranslationY(DisplayUtils.getScreenHeight());
                    if (callback != null)
                        callback.onEndViewDismissed(VideoAlbumEndView.this);
                }
            }
        });
        animator.start();
    }

    public static final float ANIMATION_DURATION_BASE = 300;

    /**
     * Only notifies the callback; the panel's position is left unchanged.
     */
    public void hide() {
        if (callback != null)
            callback.onEndViewHide(this);
    }

    /**
     * Copy of the last ACTION_DOWN; MOVE offsets are measured from it, and the old copy is
     * recycled before it is replaced.
     */
    MotionEvent downEvent;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept from the first touch, so the panel gets the following
        // moves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float moveDX = 0;
        float moveDY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                DebugLog.debug("VideoAlbumEndView", "end=onTouchEvent==ACTION_MOVE");
                moveDX = event.getX() - downEvent.getX();
                moveDY = event.getY() - downEvent.getY();
                boolean down = Math.abs(moveDY) > Math.abs(moveDX) && moveDY > 0;
                boolean up = Math.abs(moveDY) > Math.abs(moveDX) && moveDY < 0;
                // A downward drag moves the content with the finger; an upward drag past
                // MIN_DRAG_DISTANCE releases the gesture to the parent; any other move keeps the
                // content at 0.
                if (down) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    contentView.setTranslationY(moveDY);
                } else if (up && Math.abs(moveDY) > MIN_DRAG_DISTANCE) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    contentView.setTranslationY(0);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    contentView.setTranslationY(0);
                }
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_DOWN:
                if (downEvent != null)
                    downEvent.recycle();
                downEvent = MotionEvent.obtain(event);
                if (contentView == null)
                    contentView = findViewById(R.id.content);
                // One VelocityTracker is reused and cleared on each down; ACTION_UP needs it to
                // exist, so a gesture must start with ACTION_DOWN.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // Units of 1000 give the velocity in pixels per second. Example: height 1500 makes
                // the limit 500 (integer division), so a drag of 600, or a 3000 px/s fling,
                // dismisses.
                velocityTracker.computeCurrentVelocity(1000);
                if (contentView.getTranslationY() > getMeasuredHeight() / 3
                        || velocityTracker.getYVelocity() > FLING_VELOCITY) {
                    animateTo(contentView, contentView.getTranslationY(), getMeasuredHeight());
                } else {
                    animateTo(contentView, contentView.getTranslationY(), 0);
                }
                break;

        }

        // The panel consumes every event it receives so it keeps the whole gesture.
        return true;
    }

    public interface AnimationCallback {
        void onEndViewDismissed(View view);

        void onEndViewHide(View view);
    }

    public void setEndViewAnimationCallBack(AnimationCallback callback) {
        this.callback = callback;
    }
}
