/*
 * Turns a RecyclerView into a vertical pager that shows one item per page for short videos, and
 * reports paging events to a ScrollPlayCallback. A VOLCPagerSnapHelper snaps scrolling to single
 * items. The helper and the idle scroll state drive onPageSelected, while the child attach and
 * detach listeners send the one-time ready signal and the per-position player resets. An item
 * touch listener watches drags without consuming them and, when edge toasts are enabled, shows a
 * toast for a drag past the first or last page. Every listener reads the fields when it runs, so
 * the setters take effect at any time.
 */
package zjol.com.cn.player.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.shortvideo.PlaySingleLocalActivity;
import zjol.com.cn.player.activity.shortvideo.PlaySingleVideoActivity;
import zjol.com.cn.player.listener.PageListener;
import zjol.com.cn.player.listener.ScrollPlayCallback;
import zjol.com.cn.player.utils.ToastUtils;

public class ShortVideoLayoutManager extends LinearLayoutManager implements PageListener {

    /**
     * 是否允许滑动
     */
    private boolean mScrollEnable = true;
    /**
     * RecyclerView
     */
    private RecyclerView mRV;

    /**
     * RV触摸监听
     */
    private TouchListener mTouchListener;
    /**
     * 手指是否处于按下状态
     */
    private boolean mTouchDown;
    /**
     * 最后一次Touch动作的Y坐标
     */
    private int mLastTouchY;
    /**
     * 是否通知页面“ready”
     */
    private boolean mNotifiedAttach;

    /**
     * Context from the constructor; it supplies the toast strings and suppresses toasts when it is
     * a PlaySingleLocalActivity.
     */
    private Context mContext;

    /**
     * Receives the page selection, ready and reset events; every use checks it for null, so it may
     * stay unset.
     */
    private ScrollPlayCallback mScrollPlayCallback;


    public void setEdgeToastEnabled(boolean edgeToastEnabled) {
        this.mEdgeToastEnabled = edgeToastEnabled;
    }

    /**
     * 是否触发一次列表到达边界Toast提示，即到达了列表底部继续向上拖拽、到达了列表顶部继续向下拖拽
     */
    private boolean mEdgeToastEnabled;

    public void setCallback(ScrollPlayCallback mCallback) {
        this.mScrollPlayCallback = mCallback;
    }

    /**
     * 滑动helper
     */
    private VOLCPagerSnapHelper pagerSnapHelper;

    public ShortVideoLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    /**
     * The snap helper is created here with this manager as its page listener, so flings report
     * their target page once the helper is attached in onAttachedToWindow.
     */
    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.mContext = context;
        pagerSnapHelper = new VOLCPagerSnapHelper();
        pagerSnapHelper.setPageListener(this);
    }

    /**
     * When disabled, RecyclerView does no vertical scrolling through this manager, which stops
     * both drag and fling paging.
     */
    @Override
    public boolean canScrollVertically() {
        return mScrollEnable;
    }

    /**
     * Reached from two paths: the snap helper at fling time, with a null view and possibly
     * RecyclerView.NO_POSITION, and onScrollStateChanged when scrolling settles, with the snapped
     * view. A callback can therefore see the same page twice and must accept a null view.
     */
    @Override
    public void onPageSelected(int position, View view) {
        if (mScrollPlayCallback != null) {
            mScrollPlayCallback.onPageSelected(position, view);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (pagerSnapHelper == null) {
            pagerSnapHelper = new VOLCPagerSnapHelper();
        }
        mRV = view;
        pagerSnapHelper.attachToRecyclerView(mRV);

        // 设置监听时要先移除之前的监听
        mRV.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);

        mRV.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);

        // A touch listener left from an earlier attach is unregistered and replaced, so drag
        // tracking runs once per event.
        if (mTouchListener != null) {
            mRV.removeOnItemTouchListener(mTouchListener);
            mTouchListener = null;
        }
        mTouchListener = new TouchListener();
        mRV.addOnItemTouchListener(mTouchListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base layout is printed and swallowed, so this
        // layout pass ends without throwing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state reports; when no snap view is found, position 0 is reported with a
        // null view.
        if (RecyclerView.SCROLL_STATE_IDLE == state) {
            View view = pagerSnapHelper.findSnapView(this);
            int position = view != null ? getPosition(view) : 0;
            onPageSelected(position, view);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * The first child attached while the flag is false triggers onPageReady once. Later attaches
     * do nothing until setNotifiedAttach(false). Without a callback the flag stays false, so the
     * signal waits for one.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (mScrollPlayCallback != null && !mNotifiedAttach) {
                mNotifiedAttach = true;
                mScrollPlayCallback.onPageReady();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mScrollPlayCallback != null) {
                // Resets the player at the detached child's adapter position.
                int position = getPosition(view);
                mScrollPlayCallback.resetPlayerAt(position);
            }
        }
    };

    /**
     * RV到达底部（顶部，有需要的话）继续拖拽时Toast提示
     *
     * @return Toast提示的内容
     */
    protected String getBottomToastText() {
        // Falls back to DisplayUtils when no context is held; both read the same resource.
        if (mContext == null) {
            return DisplayUtils.getString(R.string.module_player_bottom_toast);
        } else {
            return mContext.getString(R.string.module_player_bottom_toast);
        }
    }

    protected String getTopToastText() {
        if (mContext == null) {
            return DisplayUtils.getString(R.string.module_player_top_toast);
        } else {
            return mContext.getString(R.string.module_player_top_toast);
        }
    }


    public boolean isEdgeToastEnabled() {
        return mEdgeToastEnabled;
    }

    public void setScrollEnabled(boolean scrollEnable) {
        this.mScrollEnable = scrollEnable;
    }

    /**
     * Passing false re-arms the one-time onPageReady signal.
     */
    public void setNotifiedAttach(boolean notifiedAttach) {
        this.mNotifiedAttach = notifiedAttach;
    }

    private class TouchListener implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Y is truncated to int. mLastTouchY is updated after every action, so a move is
            // compared with the previous event, not the drag start.
            int touchY = (int) e.getY();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchDown = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    onActionMove(touchY);
                    break;
                case MotionEvent.ACTION_UP:
                    mTouchDown = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTouchDown = false;
                    break;
            }
            mLastTouchY = touchY;
            // Returning false never intercepts, so RecyclerView scrolling and child touches
            // proceed as usual.
            return false;
        }

        private void onActionMove(int touchY) {
            if (!mTouchDown) {
                return;
            }
            // Positive when the finger moves up: last Y 400 and current Y 340 give 60, which
            // passes the 50-pixel check. Each qualifying move event shows the toast again.
            int diffY = mLastTouchY - touchY;
            boolean lastPage = !mRV.canScrollVertically(1);// 无法继续向下滚动，说明已到达底部，这个时候如果再向上拖拽就是Bottom行为
            boolean firstPage = !mRV.canScrollVertically(-1);// 无法继续向上滚动，说明已到达顶部，这个时候如果再向下拖拽就是Top的行为
            if (diffY > 50 && lastPage && mEdgeToastEnabled) { // 向上滑，大于50像素，到达底部
                String bottomToastText = getBottomToastText();
                // Toasts are skipped on the single video and single local player screens, and when
                // the text is empty.
                if (!TextUtils.isEmpty(bottomToastText) && !(mRV.getContext() instanceof PlaySingleVideoActivity) && !(mContext instanceof PlaySingleLocalActivity)) {
                    ToastUtils.showToast(mRV.getContext(), bottomToastText);
                }
            }
            if (diffY < -50 && firstPage && mEdgeToastEnabled) {
                // 向下滑，大于50像素，到达顶部
                String TopToastText = getTopToastText();
                if (!TextUtils.isEmpty(TopToastText) && !(mRV.getContext() instanceof PlaySingleVideoActivity) && !(mContext instanceof PlaySingleLocalActivity)) {
                    ToastUtils.showToast(mRV.getContext(), TopToastText);
                }
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }
}
