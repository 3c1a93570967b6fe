/*
 * Container for a video album list that decides, for each touch move, whether the inner
 * RecyclerView or an outer ShortVideoLayoutManager list gets the vertical gesture.
 * dispatchTouchEvent first refreshes the views and the top and bottom state through bindViews,
 * then calls shouldInterceptMove, which may also drag the end view up from the bottom. On release
 * the end view either animates fully into place or jumps back off-screen. While the cover
 * animation view is visible, moves and releases are consumed here and not passed on.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.adapter.ShortVideoLayoutManager;
import zjol.com.cn.player.ui.adapter.VideoAlbumLayoutManager;

public class VideoAlbumContainer extends RelativeLayout {
    /**
     * Vertical distance in pixels under which a drag at a list edge is still kept inside the
     * album.
     */
    public static final int SCROLL_THRESHOLD = 100;
    private InnerRecyclerView recyclerView;
    private AlbumCoverAnimationView coverAnimationView;
    private VideoAlbumEndView endView;
    private VideoAlbumLayoutManager layoutManager;
    /**
     * Whether the inner list can no longer scroll up or down; bindViews recomputes both on every
     * touch event.
     */
    private boolean atTop, atBottom;
    private float downX;
    private float downY;


    public VideoAlbumContainer(Context context) {
        super(context);
    }

    public VideoAlbumContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAlbumContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否拦截此次事件
     *
     * @param isDown 是否向下拖动
     * @param isUp   是否向上拖动
     */
    private boolean shouldInterceptMove(float dY, boolean isDown, boolean isUp) {
        // Both flags true means the inner list fits on one screen and cannot scroll in either
        // direction.
        if (atBottom && atTop) { // 当列表只有一屏时
            if (isDown && endView.getTranslationY() == 0)
                return true;
            else if (isUp) {
                if (isEndViewShown()) {
                    layoutManager.setScrollEnabled(false);
                    // Example: height 1600 and an upward drag of 300 put the end view's top at
                    // 1300; the container is then disabled until the next bindViews.
                    endView.setTranslationY(getMeasuredHeight() - Math.abs(dY));
                    setEnabled(false);
                    return true;
                } else if (Math.abs(dY) < SCROLL_THRESHOLD)
                    return true;
            } else {
                return false;
            }
        } else if (!atBottom && !atTop) { //第一项和最后一项中间
            // Between the ends the inner list can scroll both ways, so the gesture stays in the
            // album.
            return true;
        } else {//第一项或者最后一项

            // At the top an upward drag scrolls the inner list; a downward drag is kept only until
            // it reaches SCROLL_THRESHOLD, then the outer list may take it.
            if (atTop && isUp) {
                return true;
            } else if (atTop && isDown) {
                if (Math.abs(dY) < SCROLL_THRESHOLD)
                    return true;
                else
                    return false;
            } else if (atBottom && isDown) {
                return true;
            } else if (atBottom && isUp) {
                if (isEndViewShown()) {
                    layoutManager.setScrollEnabled(false);
                    endView.setTranslationY(getMeasuredHeight() - Math.abs(dY));
                    setEnabled(false);
                    return true;
                } else if (Math.abs(dY) < SCROLL_THRESHOLD)
                    return true;
            }
        }
        return false;
    }

    /**
     * Views are looked up once and cached; the layout manager and the edge flags are read again on
     * every call.
     */
    private void bindViews() {
        if (recyclerView == null) {
            recyclerView = (InnerRecyclerView) findViewById(R.id.recycler);
        }
        if (coverAnimationView == null) {
            coverAnimationView = (AlbumCoverAnimationView) findViewById(R.id.cover_animation_view);
        }
        if (endView == null) {
            endView = ((VideoAlbumEndView) findViewById(R.id.end_view));
        }
        layoutManager = (VideoAlbumLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setScrollEnabled(true);
        // Re-enables the container, which shouldInterceptMove disables while the end view is being
        // dragged.
        setEnabled(true);//重置上拉关闭的上拉拖动结束之后的弹窗状态
        atTop = !recyclerView.canScrollVertically(-1);
        atBottom = !recyclerView.canScrollVertically(1);
    }

    private boolean isEndViewShown() {
        return endView.getTranslationY() != 0;
    }

    private void animateTranslation(final View view, float fromY, float toY) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, toY);
        // Duration scales with distance: base 300 over height 1500 times a distance of 750 gives
        // 150 ms.
        animator.setDuration((long) (VideoAlbumEndView.ANIMATION_DURATION_BASE / getMeasuredHeight() * Math.abs(toY - fromY)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end of the animation the end view reports onEndViewHide to its callback.
                endView.hide();
            }
        });
        animator.start();
    }

    public void hideEndView() {
        if (endView != null) {
            endView.setTranslationY(getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        bindViews();

        // Set only when the parent is a RecyclerView using ShortVideoLayoutManager; otherwise the
        // outer-scroll calls are skipped.
        ShortVideoLayoutManager shortVideoLayoutManager = null;
        if (getParent() instanceof RecyclerView) {
            RecyclerView recyclerView1 = (RecyclerView) getParent();
            if (recyclerView1.getLayoutManager() instanceof ShortVideoLayoutManager) {
                shortVideoLayoutManager = (ShortVideoLayoutManager) recyclerView1.getLayoutManager();
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts with the outer list blocked; the move handler can hand it
                // back later.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (shortVideoLayoutManager != null) {
                    shortVideoLayoutManager.setVerticalScrollEnabled(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (coverAnimationView.getVisibility() == VISIBLE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                // Example: height 1600 and translation 1300 leave 300 px shown, more than 200, so
                // the end view animates to 0; at translation 1500 only 100 px show and it jumps
                // off-screen.
                if (getMeasuredHeight() - Math.abs(endView.getTranslationY()) > 200) {
                    animateTranslation(endView, endView.getY(), 0);
                } else
                    endView.setTranslationY(getMeasuredHeight());
                break;
            case MotionEvent.ACTION_MOVE:
                if (coverAnimationView.getVisibility() == VISIBLE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                float moveDX = ev.getX() - downX;
                float moveDY = ev.getY() - downY;
                // Only a mostly vertical move counts as up or down; a move with no offset is
                // treated as up.
                boolean down = Math.abs(moveDY) > Math.abs(moveDX) && moveDY > 0;
                boolean up = Math.abs(moveDY) > Math.abs(moveDX) && moveDY < 0;
                if (moveDY == 0 && moveDX == 0) {
                    up = true;
                    down = false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (shortVideoLayoutManager != null) {
                    shortVideoLayoutManager.setVerticalScrollEnabled(false);
                }
                // The result drives both the parent's intercept flag and, inverted, the outer
                // list's vertical scrolling.
                boolean intercept = shouldInterceptMove(moveDY, down, up);
                getParent().requestDisallowInterceptTouchEvent(intercept);
                if (shortVideoLayoutManager != null) {
                    shortVideoLayoutManager.setVerticalScrollEnabled(!intercept);
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
