/*
 * Base FrameLayout for floating "like" animations. A subclass adds a child view, runs an
 * AnimatorSet on it, and registers that set through ViewRemovalListener. The listener tracks the
 * set in animatorSets and removes the child when the set ends. The list is created on attach. On
 * detach, cancelAnimations tears it down and drops every child. The measured size is cached on
 * each measure and size change so subclasses can compute paths, and loadImageInfo reads only a
 * drawable's bounds.
 */
package cn.com.jalvimex.im.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.im.entity.LikeImageInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimationLayout extends FrameLayout implements LikeDisplay {

    /**
     * Cached copies of the measured size, used by subclasses for path geometry; they stay 0 until
     * the first measure pass.
     */
    protected int measuredWidth;
    protected int measuredHeight;
    /**
     * Running sets. This is null before attach and after cancelAnimations, and ViewRemovalListener
     * adds to it on construction, so listeners may only be created while the view is attached.
     */
    protected List<AnimatorSet> animatorSets;
    /**
     * Milliseconds of the scale/fade-in phase; together with curveDuration it decides where the
     * fade-out begins along the flight.
     */
    protected int enterDuration = 1200;
    protected int curveDuration = 3000;

    public AnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取消所有的动画
     */
    public void cancelAnimations() {
        removeAllViews();
        if (animatorSets != null) {
            for (AnimatorSet animatorSet : animatorSets) {
                // Listeners are cleared before cancel because cancel fires onAnimationEnd, and
                // ViewRemovalListener would then remove from animatorSets while this loop is
                // iterating it.
                animatorSet.getListeners().clear();
                animatorSet.cancel();
            }
            animatorSets.clear();
            // Nulling the list lets ensureAnimatorList create a fresh one on the next attach.
            animatorSets = null;
        }
    }

    public LikeImageInfo loadImageInfo(@DrawableRes int imageResId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the dimensions are read and no pixel memory is allocated,
        // so decodeResource normally returns null and the recycle block below does nothing.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), imageResId, options);

        // If the resource cannot be decoded these are -1, and that value is stored in the
        // LikeImageInfo unchanged.
        int width = options.outWidth;
        int height = options.outHeight;

        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new LikeImageInfo(imageResId, width, height);
    }

    protected void ensureAnimatorList() {
        if (animatorSets == null) {
            animatorSets = new ArrayList<AnimatorSet>();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureAnimatorList();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is re-read here and in onSizeChanged, so paths built later use the latest
        // layout size.
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
    }

    /**
     * Moves the view to each PointF the evaluator produces and fades it out over the part of the
     * flight after the enter phase.
     */
    protected class FlightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final View view;

        protected FlightUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF point = (PointF) animation.getAnimatedValue();
            view.setX(point.x);
            view.setY(point.y);

            // fade out once the enter part of the curve has passed
            final float animatedValue = animation.getAnimatedFraction();
            // With enter 1200 and curve 3000, fraction is 0.4; at an animated fraction of 0.7,
            // alpha = 0.3 / 0.6 = 0.5, and it reaches 0 at 1.0. If enterDuration >= curveDuration,
            // fraction >= 1 and the view never fades here.
            final float fraction = 1f * enterDuration / curveDuration;
            if (animatedValue > fraction) {
                view.setAlpha((1f - animatedValue) / (1f - fraction));
            }
        }
    }

    /**
     * Ties one child view to its AnimatorSet, so that the view and the set are both released when
     * the set ends.
     */
    protected class ViewRemovalListener extends AnimatorListenerAdapter {

        private View view;

        private final AnimatorSet animatorSet;

        protected ViewRemovalListener(View view, AnimatorSet animatorSet) {
            this.view = view;
            this.animatorSet = animatorSet;
            animatorSets.add(animatorSet);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The view reference is cleared after removal, so the finished set no longer holds the
            // child.
            AnimationLayout.this.removeView(view);
            animatorSets.remove(animatorSet);
            view = null;
        }

    }
}
