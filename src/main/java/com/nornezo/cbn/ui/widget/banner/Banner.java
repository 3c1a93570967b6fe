/*
 * Hosts a ViewPager2 that fills the frame and drives it from three sources. A self-reposting
 * runnable moves one page forward each loop time. The page callback turns pager positions into
 * entry positions for the indicator and listeners, and moves off the edge copies. Attach and
 * lifecycle events start and stop the runnable. mStarted records whether start was called last, so
 * setAdapter, isAutoLoop and setLoopTime reschedule with their new settings without starting a
 * stopped banner.
 */
package com.nornezo.cbn.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.nornezo.cbn.ui.widget.banner.adapter.BannerAdapter;
import com.nornezo.cbn.ui.widget.banner.indicator.IndicatorView;
import com.nornezo.cbn.ui.widget.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of pictures that turns its pages by itself. The pages come from a {@link BannerAdapter};
 * with more than one, they loop (see BannerAdapter) and, with auto loop on, the next page comes
 * every loop time while the banner is shown and its lifecycle owner is started. Listeners and the
 * indicator get positions among the adapter's entries.
 */
public class Banner extends FrameLayout implements DefaultLifecycleObserver {
    private static final long DEFAULT_LOOP_TIME = 3000L;

    private final ViewPager2 mViewPager;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private BannerAdapter<?, ?> mAdapter;
    private IndicatorView mIndicator;
    private boolean mAutoLoop = true;
    private long mLoopTime = DEFAULT_LOOP_TIME;
    /**
     * Set by start and cleared by stop; restart reschedules only while it is true.
     */
    private boolean mStarted = false;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so an adapter that no longer loops ends the chain at the next
            // tick.
            if (mAdapter != null && mAdapter.isLooping() && mAutoLoop) {
                // Always moves forward; from the last real page it lands on the end copy, which
                // the scroll-state callback then swaps for page 1.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mLoopTime);
            }
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mAdapter == null) return;
                // Offsets are passed with the mapped position, so listeners see the copy of the
                // last page as the last entry.
                int real = mAdapter.getRealPosition(position);
                for (OnPageChangeListener listener : mListeners) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Ignored until an adapter with entries is set.
                if (mAdapter == null || mAdapter.getRealCount() == 0) return;
                int real = mAdapter.getRealPosition(position);
                if (mIndicator != null) {
                    mIndicator.setSelectedPage(real);
                }
                for (OnPageChangeListener listener : mListeners) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Skipped while SETTLING, so the jump waits until the smooth scroll has stopped or
                // a drag begins, never mid-animation.
                if (mAdapter != null && mAdapter.isLooping() && state != ViewPager2.SCROLL_STATE_SETTLING) {
                    // On a copy at either end, jump without animation to the page it copies.
                    int current = mViewPager.getCurrentItem();
                    // E.g. three entries give pages 0..4: page 0 (copy of the third) jumps to 3,
                    // and page 4 (copy of the first) jumps to 1.
                    if (current == 0) {
                        mViewPager.setCurrentItem(mAdapter.getRealCount(), false);
                    } else if (current == mAdapter.getRealCount() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                for (OnPageChangeListener listener : mListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAdapter(BannerAdapter<?, ?> adapter) {
        this.mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        // The first real page: position 1 when a copy of the last page stands before it.
        mViewPager.setCurrentItem(adapter.isLooping() ? 1 : 0, false);
        // The indicator is reset to the first entry, since the pager now shows it.
        if (mIndicator != null) {
            mIndicator.setPageCount(adapter.getRealCount());
            mIndicator.setSelectedPage(0);
        }
        // Restarts the timer so the first turn comes a full loop time after the new pages appear.
        restart();
        return this;
    }

    public BannerAdapter<?, ?> getAdapter() {
        return mAdapter;
    }

    public ViewPager2 getViewPager2() {
        return mViewPager;
    }

    /** The entry shown now, counted among the adapter's entries. */
    public int getCurrentItem() {
        return mAdapter == null ? 0 : mAdapter.getRealPosition(mViewPager.getCurrentItem());
    }

    public Banner setIndicator(IndicatorView indicator) {
        // Only one indicator is kept; the previous one is taken out of the layout first.
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        this.mIndicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, params);
        if (mAdapter != null) {
            // Uses the current entry rather than 0, since the indicator may be added after pages
            // have turned.
            indicator.setPageCount(mAdapter.getRealCount());
            indicator.setSelectedPage(getCurrentItem());
        }
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
        return this;
    }

    /** Stops the loop when the owner stops and starts it again when it starts; a null owner is ignored. */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        return this;
    }

    /**
     * Takes effect at once while started: start posts the tick again only if auto loop is on.
     */
    public Banner isAutoLoop(boolean autoLoop) {
        this.mAutoLoop = autoLoop;
        restart();
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        this.mLoopTime = loopTime;
        restart();
        return this;
    }

    public void start() {
        mStarted = true;
        // Removing first keeps at most one tick pending, so repeated calls from attach and onStart
        // never stack up.
        removeCallbacks(mLoopTask);
        if (mAutoLoop) {
            postDelayed(mLoopTask, mLoopTime);
        }
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mLoopTask);
    }

    private void restart() {
        if (mStarted) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the loop even while the owner is stopped; the owner's next onStop stops
        // it again.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // A started owner does not start a banner that is off screen; onAttachedToWindow covers
        // that case.
        if (isAttachedToWindow()) {
            start();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stop();
        // Unregisters itself, so the destroyed owner's lifecycle stops holding and calling the
        // banner.
        owner.getLifecycle().removeObserver(this);
    }
}
