/*
 * Adds twinkling stars inside the inner scan hexagon drawn by the parent view. Two RxJava
 * subscriptions drive it: disposable ticks every 3 s and, on a coin flip, starts a burst held in
 * shineDisposable that adds five stars 200 ms apart. Each star is a 50x50 ImageView placed at a
 * random point in the hexagon away from existing ImageView children, scaled for 1.8 s and then
 * removed. Both subscriptions are disposed on detach or when the view's lifecycle reaches destroy.
 * startRandomShining or resumeIfVisible starts the cycle.
 */
package cn.torvavel.ar.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.torvavel.ar.R;
import cn.torvavel.ar.utils.Solution;

import com.selrovel.core.utils.UIExtKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 在扫描框内定时添加并移除闪烁的星星
 */
public class ShineLayout extends ARScanStarsView implements DefaultLifecycleObserver {
    public Disposable disposable;
    private Disposable shineDisposable;

    public ShineLayout(Context context) {
        this(context, null);
    }

    public ShineLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private FrameLayout.LayoutParams getRandomPosition() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50);
        // centerX is passed as r, so candidate corners span [0, 2 * centerX), about the view
        // width. The point becomes the star's top-left margin, so only that corner is tested
        // against mPointList.
        Point point = Solution.findRandomPosition(centerX, mPointList, this);
        params.leftMargin = point.x;
        params.topMargin = point.y;
        return params;
    }

    public void startShining() {
        scheduleShines(5, 200);
    }

    public void scheduleShines(final int count, final int interval) {
        // Disposes the previous burst, leaving a running startRandomShining subscription in place,
        // so only one burst schedule is kept.
        if (shineDisposable != null) {
            shineDisposable.dispose();
            shineDisposable = null;
        }


        // interval waits one period before its first tick and take(count) stops after count ticks,
        // so scheduleShines(5, 200) adds stars at 200, 400, …, 1000 ms. observeOn moves addStar to
        // the main thread, where views may be added.
        shineDisposable = Observable.interval(interval, TimeUnit.MILLISECONDS).
                take(count).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> addStar());

    }

    public void addStar() {
        ImageView starImage = new ImageView(getContext());
        starImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.module_ar_ic_distinguish));
        starImage.setLayoutParams(getRandomPosition());
        addView(starImage);
        animateStar(starImage);
    }

    public final void animateStar(ImageView starImage) {
        // Both axes scale 0.5 → 1 → 0.6 linearly across 1800 ms, about 900 ms per leg.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(starImage, View.SCALE_X, 0.5f, 1f, 0.6f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(starImage, View.SCALE_Y, 0.5f, 1f, 0.6f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1800);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(oa1, oa2);
        animSet.setTarget(starImage);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing on end keeps the child count from growing with every burst.
                removeView(starImage);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(this);
        if (lifecycle!=null){
            // Removing first means a repeated attach leaves a single registration.
            lifecycle.removeObserver(this);
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (disposable!=null){
            disposable.dispose();
            disposable = null;
        }
        if (shineDisposable != null) {
            shineDisposable.dispose();
            shineDisposable = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // super cancels the scan animator; then the observer is dropped and both subscriptions are
        // disposed, so no more stars are added to a detached view.
        super.onDetachedFromWindow();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(this);
        if (lifecycle!=null){
            lifecycle.removeObserver(this);
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (shineDisposable != null) {
            shineDisposable.dispose();
            shineDisposable = null;
        }

    }

    public void resumeIfVisible() {
        // INVISIBLE and GONE do nothing, leaving any running schedule as it is.
        if (getVisibility() == VISIBLE) {
            startRandomShining();
        }
    }

    /**
     * 每3秒随机决定是否开始闪烁
     */
    public final void startRandomShining() {
        Random random = new Random();
        // This subscription stays in disposable until it is replaced, or the view is detached or destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(3, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    // One Random serves the whole subscription, and each 3 s tick has a 50%
                    // chance, so a burst starts about every 6 s on average.
                    if (random.nextBoolean()) {
                        //闪烁
                        startShining();
                    }
                });
    }
}
