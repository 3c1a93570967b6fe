package com.obribex.view.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.obribex.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager over a {@link BannerPagerAdapter} that loops when the adapter does and can turn
 * its pages by itself (auto play). Positions given out (current item, page-change callbacks) are
 * real page indexes, 0 until the adapter's real count.
 */
public class BannerView extends FrameLayout {

    public static final long DEFAULT_AUTO_MS = 3000;

    private final BannerViewPager viewPager;
    private BannerPagerAdapter adapter;
    private OnAdapterChangeListener adapterChangeListener;
    private OnBannerDragListener bannerDragListener;
    private OnIndicatorAnimatorUpdateListener indicatorAnimatorUpdateListener;
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    private boolean auto;
    private long autoMs = DEFAULT_AUTO_MS;
    private boolean dragging;
    private ValueAnimator autoAnimator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(real);
                }
                if (!dragging) {
                    restartAuto();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    stopAnimator();
                    if (bannerDragListener != null) {
                        bannerDragListener.onBannerDrag();
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE && dragging) {
                    dragging = false;
                    restartAuto();
                }
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    public BannerPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's pages from the first one; a looping adapter starts in the middle of its
     * range so the user can swipe both ways.
     */
    public void setAdapter(BannerPagerAdapter adapter) {
        stopAnimator();
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            int realCount = adapter.getRealCount();
            int count = adapter.getCount();
            if (realCount > 0 && count > realCount) {
                int middle = count / 2;
                viewPager.setCurrentItem(middle - middle % realCount, false);
            }
        }
        if (adapterChangeListener != null) {
            adapterChangeListener.onAdapterChanged();
        }
        restartAuto();
    }

    /**
     * Like {@link #setAdapter(BannerPagerAdapter)}, then shows the page of real index
     * startPosition (counted from the first page of the looping range).
     */
    public void setAdapter(BannerPagerAdapter adapter, int startPosition) {
        setAdapter(adapter);
        if (adapter != null && startPosition > 0 && startPosition < adapter.getRealCount()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - getCurrentItem() + startPosition, false);
        }
    }

    /**
     * Listens for the start of a drag by the user (not for auto play).
     */
    public void setOnDragListener(OnBannerDragListener listener) {
        bannerDragListener = listener;
    }

    /**
     * Real index of the page shown, 0 without pages.
     */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    /**
     * Shows the page of the given real index; a looping adapter stays in the same run of pages.
     */
    public void setCurrentItem(int item) {
        int realCount = adapter == null ? 0 : adapter.getRealCount();
        if (realCount <= 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - realPosition(current) + item % realCount, false);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && !pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
        }
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public void setAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListener = listener;
    }

    public void setOnIndicatorAnimatorUpdateListener(OnIndicatorAnimatorUpdateListener listener) {
        indicatorAnimatorUpdateListener = listener;
    }

    /**
     * Turns auto play on or off; it runs while the banner is attached and has more than one page.
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
        if (auto) {
            restartAuto();
        } else {
            stopAnimator();
        }
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        setAuto(autoCarousel);
    }

    /**
     * Time each page stays before the next one, in milliseconds.
     */
    public void setAutoMs(long autoMs) {
        this.autoMs = autoMs > 0 ? autoMs : DEFAULT_AUTO_MS;
        if (autoAnimator != null) {
            restartAuto();
        }
    }

    public void startAutoPlay() {
        auto = true;
        restartAuto();
    }

    public void stopAutoPlay() {
        auto = false;
        stopAnimator();
    }

    /**
     * Holds auto play where it is; it goes on at the next start, attach or swipe.
     */
    public void pauseAuto() {
        stopAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAuto();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        int realCount = adapter == null ? 0 : adapter.getRealCount();
        return realCount <= 0 ? 0 : position % realCount;
    }

    private boolean canAutoPlay() {
        return auto && adapter != null && adapter.getRealCount() > 1 && isAttachedToWindow();
    }

    private void restartAuto() {
        stopAnimator();
        if (!canAutoPlay()) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(autoMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            if (indicatorAnimatorUpdateListener != null) {
                indicatorAnimatorUpdateListener.onAnimatorUpdate(getCurrentItem(),
                        (float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (canceled || autoAnimator != animator) {
                    return;
                }
                autoAnimator = null;
                nextPage();
            }
        });
        autoAnimator = animator;
        animator.start();
    }

    private void nextPage() {
        if (adapter == null) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = 0;
        }
        // onPageSelected starts the interval of the next page.
        viewPager.setCurrentItem(next, true);
    }

    private void stopAnimator() {
        ValueAnimator animator = autoAnimator;
        autoAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }
}
