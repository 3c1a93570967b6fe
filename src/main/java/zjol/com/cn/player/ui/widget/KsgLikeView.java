/*
 * Floats like images from the bottom centre up to a random point at the top, using
 * AnimationLayout's tracking. Each image gets its own ImageView and one AnimatorSet that plays a
 * scale-and-fade entrance together with a curved flight. The set is registered so the view is
 * removed when it ends or the layout detaches. Images are taken round-robin from likeImages. In
 * auto-play mode an RxJava interval adds one every 200 ms on the main thread, and onLikeClick
 * shows the first image immediately, then restarts auto-play after 500 ms.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrovel.core.utils.VibratorUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IAnimationLayout;

public class KsgLikeView extends AnimationLayout implements IAnimationLayout {

    /**
     * 点赞图片列表
     */
    public List<Drawable> likeImages;

    //要执行动画的
    public Disposable playTimer;

    /**
     * 延迟执行 的计时器
     */
    public Disposable delayTimer;

    /**
     * 用于获取下一个点赞Image 的index
     */
    public int currentIndex;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        likeImages = new ArrayList<>();
    }

    @Override
    public void addLikeImage(Drawable drawable) {
        if (this.likeImages == null)
            this.likeImages = new ArrayList<>();
        this.likeImages.add(drawable);
    }

    @Override
    public void setLikeImages(List<Drawable> drawables) {
        // Resetting currentIndex keeps it inside the new list; addLikeImage does not reset it
        // because adding only grows the list.
        this.likeImages.clear();
        this.likeImages.addAll(drawables);
        currentIndex = 0;
    }

    @Override
    public void playLikeAnimation() {
        if (likeImages == null || likeImages.isEmpty()) {
            return;
        }

        Drawable oldDrawable = likeImages.get(currentIndex);
        currentIndex++;
        // Round robin: with three images and currentIndex 2, image 2 is shown and the index wraps
        // to 0.
        currentIndex %= likeImages.size();
        addFloatingImage(oldDrawable);
    }


    public void showFirstImage(){
        if (likeImages == null || likeImages.isEmpty()) {
            return;
        }

        // Always uses the first image and leaves currentIndex untouched.
        Drawable oldDrawable = likeImages.get(0);
        addFloatingImage(oldDrawable);
    }

    public final ValueAnimator createCurveAnimator(View view, Drawable drawable) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        //起点
        PointF startPoint = new PointF((viewWidth - w) / 2f, viewHeight - h);
        //终点，宽度随机 高度=0
        float endX = (float) (Math.random() * (viewWidth - w > 0 ? viewWidth - w : viewWidth));
        PointF endPoint = new PointF(endX, 0);
        //第一个控制点，在屏幕下半部
        float startControlY = (float) (viewHeight * 0.5f + Math.random() * (viewHeight * 0.5f));
        PointF startControl = new PointF((float) (Math.random() * viewWidth), startControlY);
        //第二个控制点，在屏幕上半部
        PointF endControl = new PointF((float) (Math.random() * viewWidth), (float) (Math.random() * (viewHeight - startControlY > 0f ? viewHeight - startControlY : viewHeight)));

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ThreeCurveEvaluator(startControl, endControl), startPoint, endPoint);
        valueAnimator.addUpdateListener(new CurveUpdateLister(view));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // CurveUpdateLister compares the fraction with enterDuration / curveDuration, so the
        // duration set here also decides when the fade-out starts.
        valueAnimator.setDuration(curveDuration);
        return valueAnimator;
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
        //入场动效时长
        enterDuration = typedArray.getInteger(R.styleable.KsgLikeView_ksg_enter_duration, 1200);
        //飞行时长
        curveDuration = typedArray.getInteger(R.styleable.KsgLikeView_ksg_curve_duration, 3000);
        autoPlay = typedArray.getBoolean(R.styleable.KsgLikeView_ksg_auto_play, false);
        typedArray.recycle();
    }

    public final void addFloatingImage(Drawable oldDrawable) {
        // viewWidth is 0 before the first measure, so calls that arrive earlier add nothing; the
        // same guard skips views narrower than 100 px.
        if (viewWidth < 100) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setImageDrawable(oldDrawable);
        this.addView(imageView, layoutParams);
        startLikeAnimation(imageView, oldDrawable);
    }

    /**
     * 开始点赞动画
     *
     * @param view 要展示的图片View
     * @param oldDrawable 用于计算飞行轨迹的图片
     */
    public final void startLikeAnimation(final View view, Drawable oldDrawable) {
        AnimatorSet animatorSet = new AnimatorSet();
        //入场动画
        ObjectAnimator enterAnimatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.3f, 1f);
        enterAnimatorX.setInterpolator(new AccelerateInterpolator());
        enterAnimatorX.setDuration(enterDuration);
        ObjectAnimator enterAnimatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.3f, 1f);
        enterAnimatorY.setInterpolator(new AccelerateInterpolator());
        enterAnimatorY.setDuration(enterDuration);
        ObjectAnimator enterAnimatorAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        enterAnimatorAlpha.setInterpolator(new AccelerateInterpolator());
        enterAnimatorAlpha.setDuration(enterDuration);
        //飞行动画
        ValueAnimator flyAnimator = this.createCurveAnimator(view, oldDrawable);

        // The listener adds the set to animatorSets, so this must run while attached, when the
        // list exists.
        animatorSet.addListener(new AnimationEndListener(view, animatorSet));
        // Entrance and flight start together; the entrance runs for enterDuration while the flight
        // runs for curveDuration.
        animatorSet.playTogether(enterAnimatorX, enterAnimatorY, enterAnimatorAlpha, flyAnimator);
        animatorSet.start();

    }

    /**
     * 开始执行这个动画，每200毫秒依次展示一个点赞动画
     */
    public void startPlayTimer() {

        // Auto-play stays off unless the ksg_auto_play attribute or setAutoPlay enabled it.
        if (!autoPlay)
            return;

        // Disposing any earlier interval first keeps at most one ticker adding images.
        cancelPlayTimer();
        playTimer = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long along) {
                        playLikeAnimation();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public final void startDelayTimer() {
        cancelDelayTimer();
        // Restarting on each click keeps only the latest 500 ms delay alive, so rapid clicks
        // postpone auto-play.
        delayTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) {
                        startPlayTimer();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void onLikeClick() {
        VibratorUtil.vibrate(getContext());
        cancelPlayTimer();
        // Stops the ticker so the clicked image is not followed immediately by round-robin ones,
        // then restarts it after 500 ms through startDelayTimer.
        showFirstImage();
        startDelayTimer();
    }

    public final void cancelDelayTimer() {
        if (delayTimer != null && !delayTimer.isDisposed()) {
            delayTimer.dispose();
            delayTimer = null;
        }
    }

    public void cancelPlayTimer() {
        if (playTimer != null && !playTimer.isDisposed()) {
            playTimer.dispose();
            playTimer = null;
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

}
