/*
 * Shows one line of marquee text at a time using two stacked MarqueeOnceTextView children that
 * swap roles on every setText call. The incoming text goes into whichever child is not current,
 * and the pair either snaps to the new view or crossfades over 800 ms. Once the swap settles, a 3
 * s timer starts the scroll on the visible view and resets the hidden one. The
 * currentView/hiddenView pair, the crossfade animator and the timer disposable are shared state,
 * and resetMarquee stops both pending actions and rewinds the two views.
 */
package zjol.com.cn.list.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.ui.widget.MarqueeOnceTextView;
import cn.com.jalvimex.biz.core.ui.widget.zanview.SimpleAnimatorListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.R;

public class MarqueeTextSwitcher extends FrameLayout {
    private MarqueeOnceTextView firstMarquee, secondMarquee;
    /**
     * Both are null until the first setText call, and after it they always hold opposite children.
     */
    private MarqueeOnceTextView currentView, hiddenView;

    public MarqueeTextSwitcher(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeTextSwitcher(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextSwitcher(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Pending 3 s restart timer, or null when no restart is scheduled.
     */
    private Disposable restartDisposable;

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns this switcher, so the two marquee ids are
        // looked up among its new children.
        View root = inflater.inflate(R.layout.module_list_layout_marquee_text_switch, this, true);
        firstMarquee = root.findViewById(R.id.marquee0);
        secondMarquee = root.findViewById(R.id.marquee1);
    }

    /**
     * Measured on the first child whichever one is showing, so it must run after construction.
     */
    public int calculateDuration(String recommendName) {
        return firstMarquee.calculateScrollDuration(recommendName);
    }

    public void setTextColor(int textColor) {
        if (firstMarquee != null) {
            firstMarquee.setNowTextColor(textColor);
        }
        if (secondMarquee != null) {
            secondMarquee.setNowTextColor(textColor);
        }
    }

    /**
     * On the first call currentView is null, so the else branch fills secondMarquee. Later calls
     * alternate between first, second, first and so on. The incoming view is reset before it
     * receives its text.
     */
    public void setText(String text, boolean isInitView) {
        if (currentView == secondMarquee) {
            firstMarquee.reset();
            firstMarquee.setText(text);
            currentView = firstMarquee;
            hiddenView = secondMarquee;
        } else {
            secondMarquee.reset();
            secondMarquee.setText(text);
            currentView = secondMarquee;
            hiddenView = firstMarquee;
        }
        // isInitView shows the new view at once and schedules the restart directly. Otherwise the
        // restart is scheduled when the crossfade ends.
        if (isInitView) {
            currentView.setAlpha(1);
            hiddenView.setAlpha(0);
            scheduleRestart();
        } else {
            startCrossfade();
        }
    }

    private ValueAnimator crossfadeAnimator;

    private void startCrossfade() {
        crossfadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        crossfadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 0 to 1, so the two alphas always sum to 1. At 0.25
                // the new view is at 0.25 and the old one at 0.75.
                float alpha = (float) animation.getAnimatedValue();
                currentView.setAlpha(alpha);
                hiddenView.setAlpha(1 - alpha);
            }
        });
        crossfadeAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scheduleRestart();
            }
        });
        crossfadeAnimator.setDuration(800);
        crossfadeAnimator.start();
    }

    public void resetMarquee() {
        // Cancelling a started ValueAnimator also delivers onAnimationEnd, which schedules a
        // restart. The timer cancel that follows disposes that restart, so this order matters.
        if (crossfadeAnimator != null && crossfadeAnimator.isStarted()) {
            crossfadeAnimator.cancel();
        }
        cancelScheduledRestart();
        firstMarquee.reset();
        secondMarquee.reset();
    }

    private void scheduleRestart() {
        cancelScheduledRestart();
        // Any earlier timer is disposed first, so only one restart is pending at a time. The timer
        // waits 3000 ms and delivers on the main thread, where the views are touched.
        restartDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                currentView.startMarquee();
                hiddenView.reset();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    private void cancelScheduledRestart() {
        if (restartDisposable != null) {
            if (!restartDisposable.isDisposed()) {
                restartDisposable.dispose();
            }
            // Nulling the field makes repeated calls no-ops.
            restartDisposable = null;
        }
    }
}
