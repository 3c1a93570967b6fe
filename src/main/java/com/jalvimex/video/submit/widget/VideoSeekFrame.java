/*
 * Turns horizontal scrolling of a child RecyclerView with id recycler into a seek fraction and
 * back. onFinishInflate gives the list a horizontal LinearLayoutManager plus scroll and touch
 * listeners; onScrolled adds each dx to scrolledDistance, divides by the content length and
 * reports the fraction only while the user touches the list or it is settling after a fling.
 * setSeekPercent scrolls the list to a fraction; when the list is idle and untouched that scroll
 * updates seekPercent without calling the listener back. setItemWidth and setAdapter must be
 * called before the first scroll, as the length is derived from them.
 */
package com.jalvimex.video.submit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.video.R;

public class VideoSeekFrame extends FrameLayout {

    RecyclerView recyclerView;
    int itemWidth;
    /**
     * Fraction of the inner width used as padding on each side of the list, read from the
     * offset_bias attribute and 0 without attributes.
     */
    float offsetBias;
    float scrolledDistance;
    float seekPercent;
    LinearLayoutManager layoutManager;
    float recyclerScrollLength;
    boolean isTouching;
    private OnSeekListener seekListener;
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolledDistance += dx;
            seekPercent = scrolledDistance / getRecyclerScrollLength();
            if (isTouching  || VideoSeekFrame.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                if (seekListener != null) {
                    seekListener.onSeek(seekPercent);
                }
            }
        }
    };

    public VideoSeekFrame(@NonNull Context context) {
        this(context, null);
    }

    public VideoSeekFrame setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    public VideoSeekFrame setOnSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
        return this;
    }

    public VideoSeekFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VideoSeekFrame);
            offsetBias = ta.getFloat(R.styleable.VideoSeekFrame_offset_bias, 0f);
            ta.recycle();
        }
    }

    public float getRecyclerScrollLength() {
        // Length is itemWidth times the item count, cached once non-zero; a zero result is
        // recomputed on each call.
        if(recyclerScrollLength == 0) {
            recyclerScrollLength = itemWidth * recyclerView.getAdapter().getItemCount();
        }
        return recyclerScrollLength;
    }

    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    break;
            }
            // Returning false lets the RecyclerView still handle the touch; this listener only
            // tracks isTouching.
            return false;
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Example: width 1000, no own padding and bias 0.5 give padding 500, so the first item
            // starts at the middle.
            int padding = (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) * offsetBias + 0.5f);
            // Only when the list had no left padding yet and an adapter is set does it jump back
            // to position 0 after the padding is applied.
            boolean needScrollToZero = recyclerView.getPaddingLeft() == 0
                    && padding != 0 && recyclerView.getAdapter() != null;
            recyclerView.setPadding(padding, 0, padding, 0);
            if (needScrollToZero) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public interface OnSeekListener {
        void onSeek(float percent);
    }



    public void setSeekPercent(float offsetPercent) {
        this.seekPercent = offsetPercent;
        // Scrolls by the gap between the target and the distance already scrolled: length 2000,
        // scrolledDistance 400 and fraction 0.5 give sx = 600; scrolledDistance itself is updated
        // later by onScrolled.
        int sx =  (int)(offsetPercent * getRecyclerScrollLength()  - scrolledDistance + 0.5f);
        recyclerView.scrollBy(sx, 0);
    }
}
