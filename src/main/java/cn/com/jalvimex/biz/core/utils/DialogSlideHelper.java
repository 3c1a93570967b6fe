/*
 * Lets the user drag a DialogFragment down to dismiss it, either from a header view or from a
 * RecyclerView once the list is scrolled to its top. Both listeners move the dialog window's decor
 * view with setTranslationY and share the offsetY field. While the window moves they notify an
 * optional OnDialogSlideChangeListener. On release, a drag shorter than a third of the decor
 * view's measured height snaps back to zero, and a longer one dismisses the dialog. While the
 * window follows the finger, scrolling in the custom layout manager is switched off so the list
 * and the window never move together. The dialog must exist when touches arrive, because the decor
 * view is looked up on each event.
 */
package cn.com.jalvimex.biz.core.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.OnDialogSlideChangeListener;

public class DialogSlideHelper {
    private RecyclerView mRecyclerView;
    private CustomScrollLayoutManager mCustomScrollLayoutManager;
    private DialogFragment mDialogFragment;
    /**
     * Built in the constructor. It always returns false, so it only watches list gestures and
     * never takes them from the RecyclerView.
     */
    RecyclerView.OnItemTouchListener mOnItemTouchListener;
    /**
     * Header listener: the drag starts without checking the list position, and returning true
     * makes the header consume the whole gesture.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        private static final float NO_VALUE = -1f;
        private boolean windowMoving;
        private float lastY = NO_VALUE;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            View decorView = mDialogFragment.getDialog().getWindow().getDecorView();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is measured from the down point. For example, down at rawY 400
                    // and a move to 520 gives 120, so the window shifts 120 px down. Once the
                    // finger goes back above the start, the offset turns negative and the move
                    // stops.
                    offsetY = event.getRawY() - lastY;
                    if (offsetY >= 0) {
                        windowMoving = true;
                    } else if (windowMoving && offsetY <= 0) {
                        windowMoving = false;
                    }
                    if (windowMoving) {
                        decorView.setTranslationY(offsetY);
                        if (mOnDialogSlideChangeListener != null) {
                            mOnDialogSlideChangeListener.onSliding();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (offsetY > 0) {
                        if (windowMoving) {
                            // Example: with a measured height of 900 the threshold is 300, so a
                            // release at 250 snaps back and a release at 300 or more dismisses.
                            if (offsetY < decorView.getMeasuredHeight() / 3f) {
                                decorView.setTranslationY(0);
                                if (mOnDialogSlideChangeListener != null) {
                                    mOnDialogSlideChangeListener.onSliding();
                                }
                            } else {
                                mDialogFragment.dismissAllowingStateLoss();
                            }
                        }
                    }
                    // lastY is not reset here because the next ACTION_DOWN overwrites it.
                    windowMoving = false;
                    break;
            }
            return true;
        }
    };

    private View mHeaderView;
    /**
     * Shared by both listeners and updated only on ACTION_MOVE, so a release uses the value from
     * the last move.
     */
    private float offsetY;
    private OnDialogSlideChangeListener mOnDialogSlideChangeListener;

    public DialogSlideHelper(RecyclerView recyclerView, View headerView, CustomScrollLayoutManager customScrollLayoutManager, DialogFragment dialogFragment) {
        mRecyclerView = recyclerView;
        mCustomScrollLayoutManager = customScrollLayoutManager;
        mDialogFragment = dialogFragment;
        mHeaderView = headerView;
        mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
            /**
             * 没有值
             */
            private static final float NO_VALUE = -1f;
            /**
             *  移动窗口
             */
            private boolean windowMoving;
            /**
             * 最上面
             */
            private boolean isTop;
            /**
             * 最后一次按下时Y 位置
             */
            private float lastY = NO_VALUE;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View decorView = mDialogFragment.getDialog().getWindow().getDecorView();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        /**
                         * 下滑不持续
                         */
                        mCustomScrollLayoutManager.setCanScroll(true);
                        lastY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        /**
                         * 手指下滑后看见头部
                         * 由于惯性滑动可能会多次调用,拖拽控件不能滑动回去
                         */
                        if (!isTop) {
                            if (!mRecyclerView.canScrollVertically(-1)) {
                                lastY = e.getRawY();
                            }
                        }
                        isTop = !mRecyclerView.canScrollVertically(-1);
                        offsetY = e.getRawY() - lastY;
                        if (isTop && offsetY >= 0) {
                            windowMoving = true;
                        } else if (windowMoving && offsetY <= 0) {
                            windowMoving = false;
                        }
                        // Blocks list scrolling for as long as the window is being dragged.
                        mCustomScrollLayoutManager.setCanScroll(!windowMoving);
                        if (windowMoving) {
                            decorView.setTranslationY(offsetY);
                            if (mOnDialogSlideChangeListener != null) {
                                mOnDialogSlideChangeListener.onSliding();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // A cancelled gesture is treated like a release, so the window still snaps
                        // back or dismisses.
                        if (offsetY > 0) {
                            if (windowMoving) {
                                if (offsetY < decorView.getMeasuredHeight() / 3f) {
                                    decorView.setTranslationY(0);
                                    if (mOnDialogSlideChangeListener != null) {
                                        mOnDialogSlideChangeListener.onSliding();
                                    }
                                } else {
                                    mDialogFragment.dismissAllowingStateLoss();
                                }
                            }
                        }
                        windowMoving = false;
                        mCustomScrollLayoutManager.setCanScroll(true);
                        break;
                    default:
                        break;
                }
                // Because the listener does not intercept, RecyclerView keeps handling the gesture
                // and this method goes on seeing its later events.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        mRecyclerView.addOnItemTouchListener(mOnItemTouchListener);
        mHeaderView.setOnTouchListener(mOnTouchListener);
    }

    public void setOnDialogSlideChangeListener(OnDialogSlideChangeListener onDialogSlideChangeListener) {
        mOnDialogSlideChangeListener = onDialogSlideChangeListener;
    }


}
