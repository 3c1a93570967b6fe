/*
 * Overlay that plays a short swipe-up hint and removes itself when it finishes or is touched.
 * Construction marks the gesture guide as seen in SettingManager, inflates the image layout into
 * this view and starts the animation at once. The animator moves the image, and its end listener
 * detaches the view from its parent. Touch interception and detachment both cancel the animation.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalvimex.biz.core.db.SettingManager;

import zjol.com.cn.player.R;

public class GestureGuideView extends LinearLayout {
    private ValueAnimator animator;
    private ImageView guideImage;

    public GestureGuideView(Context context) {
        super(context);
        initView(context);
    }

    public GestureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GestureGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void initView(Context context) {
        // The guide is recorded as shown as soon as the view is constructed, before the animation
        // plays.
        SettingManager.getInstance().setGestureGuideClicked(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.module_palyer_gesture_guide_view, this, true);
        guideImage = (ImageView) view.findViewById(R.id.iv);

        // Moves the image from 0 to 200 pixels up over one second. A repeatCount of 2 plays it
        // three times, about three seconds in all, before onAnimationEnd runs.
        animator = ValueAnimator.ofFloat(0, -200);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                guideImage.setTranslationY(val);
            }
        });
        // onAnimationEnd also runs when a running animator is cancelled, so cancelAnimation leads
        // to removal as well.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeFromParent();
            }
        });
        animator.start();
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(GestureGuideView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch reaching this view ends the hint at once; the super result is returned, so the
        // view does not take the gesture for itself.
        cancelAnimation();
        removeFromParent();
        return super.onInterceptTouchEvent(ev);
    }
}
