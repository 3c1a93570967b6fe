/*
 * Base frame for views that spawn short-lived animated children: a subclass starts one AnimatorSet
 * per child and registers it through AnimationEndListener, which tracks the set in animatorSets
 * and removes the child when the set finishes. The list exists only while the view is attached:
 * onAttachedToWindow creates it, and onDetachedFromWindow removes all children, cancels every
 * tracked set and drops the list. AnimationEndListener can therefore only be created while the
 * view is in a window. Measured width and height are cached for subclasses that compute flight
 * paths, and CurveUpdateLister moves a child along an animated PointF while fading it out in the
 * tail of the flight.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.impl.IAnimationLayout;

public abstract class AnimationLayout extends FrameLayout implements IAnimationLayout {

    /**
     * //入场动效时长
     */
    public int enterDuration = 1200;

    /**
     * //飞行时长
     */
    public int curveDuration = 3000;

    /**
     * 是否自动启动点赞动画
     */
    public boolean autoPlay = false;

    /**
     * 布局宽度
     */
    public int viewWidth;

    /**
     * 布局高度
     */
    public int viewHeight;

    /**
     * 正在执行的动画集合
     */
    public List<AnimatorSet> animatorSets;

    public AnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 取消全部的动画 并释放资源
     */
    public void cancelAnimations() {
        // Listeners are cleared before cancel because AnimatorSet.cancel also reports
        // onAnimationEnd, which would run AnimationEndListener and remove sets from the list while
        // it is being iterated.
        removeAllViews();
        if (this.animatorSets != null) {
            for (AnimatorSet animatorSet : this.animatorSets) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
            animatorSets.clear();
            // Once the list is null, AnimationEndListener cannot be constructed again until
            // ensureAnimatorList runs on the next attach.
            animatorSets = null;
        }
    }

    /**
     * 确保动画集合存在
     */
    public void ensureAnimatorList() {
        if (this.animatorSets == null) {
            this.animatorSets = new ArrayList<>();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重新加入窗口时创建
        ensureAnimatorList();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //离开窗口时 清除 动画
        cancelAnimations();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取测量宽高
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //获取布局宽高
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    public class AnimationEndListener extends AnimatorListenerAdapter {

        @Nullable
        public View view;

        public final AnimatorSet animatorSet;

        public AnimationEndListener(View view, AnimatorSet animatorSet) {
            this.view = view;
            this.animatorSet = animatorSet;
            // Requires animatorSets to be non-null, which holds only between attach and detach.
            animatorSets.add(animatorSet);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing the child on end keeps finished images from piling up in the layout.
            removeView(view);
            animatorSets.remove(animatorSet);
            this.view = null;
        }
    }

    public class CurveUpdateLister implements ValueAnimator.AnimatorUpdateListener {
        public final View targetView;

        public CurveUpdateLister(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            targetView.setX(pointF.x);
            targetView.setY(pointF.y);
            float fraction = animation.getAnimatedFraction();
            // With the defaults 1200 and 3000 the rate is 0.4. At fraction 0.7, alpha is 0.3 / 0.6
            // = 0.5, and it reaches 0 at fraction 1. Below 0.4, alpha is left to other animators.
            float enterDurationRate = (enterDuration * 1f / curveDuration);//入场动画时长占飞行时长的比例
            //当飞行进度大于入场动画进度时，执行透明度过渡动画
            if (fraction > enterDurationRate) {
                float alpha = (1f - fraction) / (1f - enterDurationRate);
                targetView.setAlpha(alpha);
            }
        }
    }

}
