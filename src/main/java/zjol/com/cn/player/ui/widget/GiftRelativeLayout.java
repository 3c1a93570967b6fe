/*
 * Floats a like icon from the last touch point toward the top of the layout. A touch listener
 * records each touch position without consuming the event. addLikeView then adds an ImageView for
 * the chosen likeType and pops it in with a scale animation. It moves the icon along a cubic
 * Bézier curve with two random control points, fading it out and removing it after 2000 ms. The
 * measured width bounds the random x coordinates.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.utils.GrayUtil;

import zjol.com.cn.player.R;

/**
 * Describe：礼物点赞特效RelativeLayout
 */
public class GiftRelativeLayout extends RelativeLayout {

    public int layoutWidth;
    public int layoutHeight;
    public float touchX;
    public float touchY;

    /**
     * 点赞的类型
     * choose from 0, 1, 2, 3
     */
    public int likeType;

    /**
     * Indexed by likeType and filled with four drawables by initDrawables.
     */
    public Drawable[] likeDrawables = new Drawable[4];

    public RelativeLayout.LayoutParams likeParams;

    public GiftRelativeLayout(Context context) {
        super(context);
        initDrawables();
    }

    public GiftRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private PointF getPointF() {
        PointF pointF = new PointF();
        // x is uniform over the layout width; y is uniform over the top three quarters above the
        // touch, so touchY 800 gives y between 0 and 600.
        pointF.x = (float) (Math.random() * layoutWidth); //宽度范围内随机
        pointF.y = (float) (Math.random() * touchY * 3.0 / 4.0);//点击的上部中随机
        return pointF;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void addLikeView() {
        // Out-of-range types fall back to 0, so likeType 4 shows the first drawable.
        if (likeType >= likeDrawables.length) {
            likeType = 0;
        }
        ImageView likeView = new ImageView(getContext());
        likeView.setImageDrawable(likeDrawables[likeType]);
        // These params centre the view at the bottom, but the float animation immediately
        // overrides its position with setX and setY.
        likeView.setLayoutParams(likeParams);
        addView(likeView);

        GrayUtil.setGrayStyle(likeView);
        animateScale(likeView);
        animateFloatUp(likeView);
    }

    /**
     * 初始化图片
     */
    public final void initDrawables() {
        likeDrawables[0] = ContextCompat.getDrawable(getContext(), R.mipmap.module_biz_ic_like_mask_select);
        likeDrawables[1] = ContextCompat.getDrawable(getContext(), R.mipmap.module_biz_ic_candle_mask_select);
        likeDrawables[2] = ContextCompat.getDrawable(getContext(), R.mipmap.module_biz_ic_bless_mask_select);
        likeDrawables[3] = ContextCompat.getDrawable(getContext(), R.mipmap.module_biz_ic_cheers_mask_select);

        //用来显示点赞图片的
        likeParams = new RelativeLayout.LayoutParams(200, 200);
        likeParams.addRule(CENTER_HORIZONTAL);
        likeParams.addRule(ALIGN_PARENT_BOTTOM);


        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = event.getX();
                touchY = event.getY();
                // Returning false leaves the touch for other handlers, so the view only observes
                // positions.
                return false;
            }
        });
    }

    /**
     * 点赞图片沿曲线飘起并渐隐，结束后移除
     *
     * @param likeView
     */
    public final void animateFloatUp(final ImageView likeView) {

        PointF[] pointFs = new PointF[2];
        //起点，手指触摸的位置
        pointFs[0] = new PointF(touchX, touchY);
        //终点，在屏幕顶部
        pointFs[1] = new PointF((float) (Math.random() * layoutWidth * 2.0 / 3.0), (float) (Math.random() * 50));


        // Each animation gets fresh random control points, so no two icons follow the same path.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new GiftEvaluator(getPointF(), getPointF()), (Object[]) pointFs);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                //获取当前点
                likeView.setX(pointF.x);
                likeView.setY(pointF.y);
                //数值是0-1
                float fraction = animation.getAnimatedFraction();
                // Alpha tracks the animated fraction, so the icon becomes fully transparent
                // exactly when it ends and is removed.
                likeView.setAlpha(1f - fraction);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //移除 动画
                GiftRelativeLayout.this.removeView(likeView);
            }
        });

        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    /**
     * 对点赞图片的缩放变化
     *
     * @param view
     */
    public final void animateScale(ImageView view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setTarget(view);
        animatorSet.start();
    }


    /**
     * 运动的 轨迹变化，就是从下往上
     */
    public class GiftEvaluator implements TypeEvaluator<PointF> {

        public PointF startControl;
        public PointF  endControl;

        public GiftEvaluator(PointF startControl, PointF endControl) {
            this.startControl = startControl;
            this.endControl = endControl;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // Cubic Bézier with weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3. At t = 0.5 these
            // are 1/8, 3/8, 3/8 and 1/8, so a start y of 800, control ys of 400 and 200 and an end
            // y of 0 give 100 + 150 + 75 + 0 = 325.
            double x = startValue.x * 1.0 * Math.pow((1 - t), 3) + 3 * startControl.x * t * Math.pow((1 - t), 2) + 3 * (endControl.x) * Math.pow(t, 2) * (1 - t) + endValue.x * Math.pow(t, 3);
            double y = startValue.y * 1.0 * Math.pow((1 - t), 3) + 3 * startControl.y * t * Math.pow((1 - t), 2) + 3 * (endControl.y) * Math.pow(t, 2) * (1 - t) + endValue.y * Math.pow(t, 3);
            // Coordinates are truncated to whole pixels.
            return new PointF((int) x, (int) y);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // layoutWidth stays 0 until the first measure pass; until then every random x is 0.
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
    }
}
