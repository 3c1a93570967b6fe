/*
 * Shows floating like icons. Each icon is a new image view at the bottom centre. It scales and
 * fades in over enterDuration while following a random Bezier path to the top over curveDuration,
 * then is removed. start vibrates, shows the first image at once, and subscribes startDisposable
 * so that startTicking runs. startTicking's subscription calls showNextIcon on each emission,
 * cycling through the registered images. stopTicking and cancelStart dispose those subscriptions,
 * and images are registered as LikeImageInfo with their decoded bounds.
 */
package cn.com.jalvimex.im.widget.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import cn.com.jalvimex.biz.core.utils.VibratorUtil;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.entity.LikeImageInfo;
import cn.com.jalvimex.im.widget.like.evaluator.BezierEvaluator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KsgLikeView extends AnimationLayout {
    /**
     * Registered images in insertion order; duplicates are kept. index is the position
     * showNextIcon uses next.
     */
    private final List<LikeImageInfo> imageInfos;
    private int index;
    private Disposable tickDisposable;
    private Disposable startDisposable;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);

        imageInfos = new ArrayList<>();
        // Two default images are registered; later addImage* calls append to them rather than
        // replace them.
        addImageIdArray(R.drawable.ic_red_like, R.drawable.ic_yellow_like);
    }

    /**
     * Bezier path from the bottom center to a random point at the top.
     */
    private ValueAnimator createFlightAnimator(View view, LikeImageInfo imageInfo) {

        final int width = imageInfo.getWidth();
        final int height = imageInfo.getHeight();

        // Start point: horizontally centred with the image's bottom at the view's bottom. For
        // example, a 400x800 view and a 100x100 image give (150, 700). The end point's x falls in
        // [0, 300) at y = 0, or in the full width if the image is not narrower than the view.
        final PointF pointF0 = new PointF((measuredWidth - width) / 2f, measuredHeight - height);
        final PointF pointF3 = new PointF((float) (Math.random() * (measuredWidth - width > 0 ? (measuredWidth - width) : measuredWidth)), 0);

        // mediumHeight lies in [h/2, h), so the first control point sits in the lower half. The
        // second control point's y lies in [0, h - mediumHeight), which puts it above the first.
        // For h = 800 and mediumHeight = 600, that y is in [0, 200).
        float mediumHeight = (float) (measuredHeight * 0.5f + Math.random() * (measuredHeight * 0.5f));
        final PointF pointF1 = new PointF((float) (Math.random() * measuredWidth), mediumHeight);
        final PointF pointF2 = new PointF((float) (Math.random() * measuredWidth), (float) (Math.random() * (measuredHeight - mediumHeight > 0 ? (measuredHeight - mediumHeight) : measuredHeight)));

        // The two random points are BezierEvaluator's control points, and pointF0 to pointF3 are
        // the animated endpoints.
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(new BezierEvaluator(pointF1, pointF2), pointF0, pointF3);
        bezierAnimator.addUpdateListener(new FlightUpdateListener(view));
        bezierAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bezierAnimator.setDuration(curveDuration);
        return bezierAnimator;
    }

    private void readAttributes(AttributeSet attrs) {
        // Without attributes the durations keep AnimationLayout's defaults of 1200 and 3000.
        if (attrs == null) return;

        TypedArray ar = getContext().obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
        enterDuration = ar.getInteger(R.styleable.KsgLikeView_ksg_enter_duration, 1200);
        curveDuration = ar.getInteger(R.styleable.KsgLikeView_ksg_curve_duration, 3000);

        ar.recycle();
    }

    private void addLikeIcon(LikeImageInfo imageInfo) {
        // Icons are dropped while the view is narrower than 100 px, which includes before the
        // first measure when measuredWidth is still 0.
        if (measuredWidth < 100) {
            return;
        }

        // Bottom-centre gravity only sets the first frame's position; FlightUpdateListener then
        // overrides it with setX/setY.
        LayoutParams flp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setImageResource(imageInfo.getResId());
        addView(imageView, flp);

        startAnimations(imageView, imageInfo);
    }

    private void startAnimations(View scaleView, LikeImageInfo imageInfo) {
        AnimatorSet set = new AnimatorSet();

        // Scale from 0.3 and alpha from 0 run alongside the flight. After the enter phase,
        // FlightUpdateListener alone drives alpha.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(scaleView, View.SCALE_X, 0.3f, 1.0f);
        scaleXAnimator.setInterpolator(new AccelerateInterpolator());
        scaleXAnimator.setDuration(enterDuration);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(scaleView, View.SCALE_Y, 0.3f, 1.0f);
        scaleYAnimator.setInterpolator(new AccelerateInterpolator());
        scaleYAnimator.setDuration(enterDuration);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(scaleView, View.ALPHA, 0.0f, 1.0f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(enterDuration);

        ValueAnimator flightAnimator = createFlightAnimator(scaleView, imageInfo);

        // The listener is created before start so the set is already tracked in animatorSets, and
        // cancelAnimations can stop it.
        set.addListener(new ViewRemovalListener(scaleView, set));
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator, flightAnimator);
        set.start();
    }

    private void scheduleStart() {
        // Kept in startDisposable so cancelStart can dispose it before startTicking runs. Errors
        // are only printed.
        startDisposable = w.e6(500L, TimeUnit.MILLISECONDS).
                g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b())
                .c5(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.e Long aLong) throws Exception {
                        startTicking();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.e Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void cancelStart() {
        if (startDisposable != null && !startDisposable.isDisposed()) {
            startDisposable.dispose();
            // Reset only after a live subscription is disposed; an already disposed one stays
            // referenced.
            startDisposable = null;
        }
    }

    @Override
    public void addImageIds(List<Integer> imageResIds) {
        // A null or empty list is ignored. Each id is decoded for its bounds through
        // loadImageInfo.
        if (imageResIds != null && imageResIds.size() > 0) {
            for (Integer i : imageResIds) {
                imageInfos.add(loadImageInfo(i));
            }
        }
    }

    @Override
    public void addImageIdArray(Integer... imageResIds) {
        // The varargs array is wrapped as a list, and addImageId boxes its int into a one-element
        // array.
        addImageIds(Arrays.asList(imageResIds));
    }

    @Override
    public void addImageId(int imageResId) {
        addImageIdArray(imageResId);
    }

    @Override
    public void showNextIcon() {
        if (imageInfos == null || imageInfos.isEmpty()) return;

        // With two images and index 0, image 0 is shown and index becomes 1; next time image 1 is
        // shown and index wraps to 0. The index advances even if addLikeIcon drops the icon
        // because the view is too narrow.
        LikeImageInfo imageInfo = imageInfos.get(index);
        index = (++index % imageInfos.size());
        addLikeIcon(imageInfo);
    }

    public void showFirstIcon() {
        if (imageInfos == null || imageInfos.isEmpty()) return;
        // index is not touched, so the following showNextIcon continues where the cycle left off.
        addLikeIcon(imageInfos.get(0));
    }

    public void startTicking() {
        // Stored so stopTicking can dispose it; each emission shows the next icon, and errors are
        // only printed.
        tickDisposable = w.G2(200L, TimeUnit.MILLISECONDS).
                g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b())
                .c5(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.e Long aLong) throws Exception {
                        showNextIcon();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.e Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void start() {
        // Order matters: any running ticking is stopped, one icon appears immediately, and a
        // pending start is replaced. Repeated calls therefore restart the sequence instead of
        // stacking it.
        VibratorUtil.vibrator();
        stopTicking();
        showFirstIcon();
        cancelStart();
        scheduleStart();
    }

    public void stopTicking() {
        if (tickDisposable != null && !tickDisposable.isDisposed()) {
            tickDisposable.dispose();
            tickDisposable = null;
        }
    }
}
