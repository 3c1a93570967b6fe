/*
 * Frame layout that slides sideways to move out of the way and back. hide animates translationX
 * from its current value to the dp_70 offset. show animates it back to 0 after a 500 ms delay.
 * Each slide lasts 200 ms and runs only while the view is VISIBLE. A single ObjectAnimator is
 * kept, and starting a new slide cancels the running one. The listener is told when a slide starts
 * and whether it settled hidden.
 */
package zjol.com.cn.news.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.callback.FloatView;

public class FloatFrameLayout extends FrameLayout implements FloatView {
    private static final int ANIM_DURATION = 200;
    private static final int SHOW_DELAY = 500;

    public FloatFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FloatFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional callback, and when it is null animation events are not forwarded.
     */
    private FloatFrameAnimListener animListener;

    public void setFloatFrameAnimListener(FloatFrameAnimListener listener) {
        this.animListener = listener;
    }

    public interface FloatFrameAnimListener {
        void onAnimationStarted();

        void onPositionSettled(boolean isHidden);
    }


    private ObjectAnimator animator;

    @Override
    public void hide() {
        // 只有在显示控件时才执行动画操作
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // The slide starts from the current translation, so a hide that interrupts a show
        // continues from mid-way instead of jumping.
        animateTranslation(this, 0, getTranslationX(), getTranslationEndX());
    }

    /**
     * Hidden offset is the dp_70 dimension converted to pixels.
     */
    private int getTranslationEndX() {
        return UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_70);
    }

    @Override
    public void show() {
        // 只有在显示控件时才执行动画操作
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animateTranslation(this, SHOW_DELAY, getTranslationX(), 0);
    }

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            if (animListener != null) {
                // A cancelled slide reports that it is not hidden. Cancel also delivers
                // onAnimationEnd, which then reports again from the translation reached.
                animListener.onPositionSettled(false);
            }
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animListener != null) {
                // Reports hidden only when the translation exactly equals the dp_70 offset, which
                // means a hide ran to completion.
                animListener.onPositionSettled(getTranslationX() == getTranslationEndX());
            }
            animator = null;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (animListener != null) {
                animListener.onAnimationStarted();
            }
            super.onAnimationStart(animation);
        }
    };

    private void animateTranslation(View target, int startDelay, float start, float end) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Equal start and end means the view is already in place, so no animation runs and no
        // listener callback fires.
        if (start == end) {
            return;
        }
        animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X.getName(), start, end);
        animator.addListener(animatorListener);

        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        animator.setDuration(ANIM_DURATION);
        animator.start();
    }

}
