// Stand-in for the in-house flip view library (com.dorvabex.flipview, a fork of FlipView by Emil
// Sjölander), which no registry serves: shows one page of a ListAdapter at a time and turns to the
// next or previous page on a vertical swipe; a swipe on past the last page is an over-flip, which
// asks the listener to share. Only the members the app calls.
package com.dorvabex.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage);

        /** The reader swiped on past the last page. */
        void onShare();
    }

    private ListAdapter adapter;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;
    private int currentPage;
    private final View[] recycled = new View[64];
    private final GestureDetector detector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.min(currentPage, Math.max(0, count() - 1)));
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Pages change at once, and only on a mostly vertical fling; the FlipView library
            // instead folds the page as the finger drags it.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) return false;
                flip(velocityY < 0, e1 == null ? 0 : e2.getY() - e1.getY());
                return true;
            }
        });
    }

    public void setOnFlipListener(OnFlipListener listener) {
        onFlipListener = listener;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        onOverFlipListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        currentPage = 0;
        showPage(0);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void flipTo(int page) {
        if (page < 0 || page >= count()) return;
        showPage(page);
        if (onFlipListener != null) onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
    }

    private void flip(boolean next, float distance) {
        int target = currentPage + (next ? 1 : -1);
        if (target >= 0 && target < count()) {
            flipTo(target);
        } else if (onOverFlipListener != null) {
            // The mode is always RUBBER_BAND and comes once per fling at the edge, whereas the
            // FlipView library uses the view's settable over-flip mode and reports the distance
            // while the drag goes on.
            onOverFlipListener.onOverFlip(this, OverFlipMode.RUBBER_BAND, !next, Math.abs(distance), getHeight());
            if (next) onOverFlipListener.onShare();
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void showPage(int page) {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (old != null && currentPage < count()) {
            int oldType = adapter.getItemViewType(currentPage);
            if (oldType >= 0 && oldType < recycled.length) recycled[oldType] = old;
        }
        currentPage = page;
        if (page < 0 || page >= count()) return;
        int type = adapter.getItemViewType(page);
        View convert = type >= 0 && type < recycled.length ? recycled[type] : null;
        if (convert != null) recycled[type] = null;
        addView(adapter.getView(page, convert, this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
