/*
 * Scrolls horizontally while also painting a vertical scroll thumb for a RecyclerView linked
 * through attachToRecyclerView. The thumb's left and right edges follow this view's horizontal
 * scroll so it stays at the right edge of the visible area. Its top and bottom come from the
 * RecyclerView's vertical scroll after each scroll and layout change. The thumb is painted over
 * the children, and touches and scroll changes are also passed to optional listeners.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.video.R;
import com.selrovel.core.utils.DisplayUtils;

public class HorizontalScrollView extends android.widget.HorizontalScrollView {

    private ScrollListener scrollListener;
    private View.OnTouchListener ownTouchListener;

    private int thumbWidth = DisplayUtils.dp2px(4f);

    private Drawable thumbDrawable;

    /**
     * Shared thumb bounds. onLayout and onScrollChanged set left and right, and
     * updateThumbPosition sets top and bottom.
     */
    private Rect thumbRect;

    public HorizontalScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.svideo_subtitle_scrollbar_thumb_vertical);
        // With this view as callback, and verifyDrawable accepting the thumb, invalidation
        // requests from the drawable redraw this view.
        thumbDrawable.setCallback(this);

        thumbRect = new Rect();
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    private int updateThumbPosition(@NonNull RecyclerView rv) {
        int rc = rv.computeVerticalScrollRange();
        int ext = rv.computeVerticalScrollExtent();
        int range = rc - ext;

        // Thumb height is the visible fraction times the padded height. For example, range 2000,
        // extent 500 and inner height 480 give a 120 px thumb.
        int thumbHeight = Math.round((float) ext / rc * (rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()));

        if (range > 0) {
            // Continuing the example with offset 750: the scroll range is 1500 and the thumb
            // travel is 500 - 120 = 380, so the thumb top sits 190 px below the top padding.
            int thumbRange = ext - thumbHeight;
            int thumbOffset = Math.round((float) rv.computeVerticalScrollOffset() / range * thumbRange);
            thumbRect.top = rv.getPaddingTop() + thumbOffset;
            thumbRect.bottom = thumbRect.top + thumbHeight;

            thumbDrawable.setBounds(thumbRect);
            thumbDrawable.setVisible(true, true);
        } else {
            // 文本内容不够多以至于无法滚动时，仍然占用滑块的高度，只是不可见
            thumbRect.top = rv.getPaddingTop();
            thumbRect.bottom = thumbRect.top + thumbHeight;
            thumbDrawable.setBounds(thumbRect);
            thumbDrawable.setVisible(false, true);
        }
        return thumbHeight;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0 || dx != 0) {
                    updateThumbPosition(recyclerView);
                }
            }

        });

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout changes can alter range and extent without any scrolling, so the thumb is
                // recomputed here too.
                updateThumbPosition(recyclerView);
            }

        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Painted after the children so it sits on top. It stays hidden while the list cannot
        // scroll.
        if (thumbDrawable.isVisible()) {
            thumbDrawable.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ownTouchListener != null) {
            // The extra listener sees every event after normal dispatch, including events children
            // consumed, and cannot stop them. Its result is only OR-ed into the return value.
            boolean result = super.dispatchTouchEvent(ev);
            result |= ownTouchListener.onTouch(this, ev);
            return result;
        }

        return super.dispatchTouchEvent(ev);
    }

    public ScrollListener getOnScrollListener() {
        return scrollListener;
    }

    public OnTouchListener getOwnOnTouchListener() {
        return ownTouchListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            // The canvas is offset by the scroll position, so adding getScrollX keeps the thumb at
            // the right edge of what is on screen.
            thumbRect.right = getScrollX() + getWidth();
            thumbRect.left = thumbRect.right - thumbWidth;
            thumbDrawable.setBounds(thumbRect);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener hears about any change, but the thumb moves only when the x position
        // changed.
        if (l != oldl || t != oldt) {
            if (l != oldl) {
                thumbRect.right = l + getWidth();
                thumbRect.left = thumbRect.right - thumbWidth;
                thumbDrawable.setBounds(thumbRect);
            }
            if (scrollListener != null) {
                scrollListener.onScrollPositionChanged(l, t);
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        try {
            super.requestChildFocus(child, null);
        } catch (Exception e) {
            // 忽略传入 null 时父类可能抛出的异常
        }
    }

    public void setOwnOnTouchListener(View.OnTouchListener ownTouchListener) {
        this.ownTouchListener = ownTouchListener;
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return super.verifyDrawable(who) || who == thumbDrawable;
    }

    public interface ScrollListener {
        void onScrollPositionChanged(int scrollX, int scrollY);
    }
}
