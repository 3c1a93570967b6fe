/*
 * Turns one touch gesture into recorder callbacks. Recording starts on DOWN, or after the
 * long-press timeout when mStartOnLongPress is set. While recording, each MOVE is reported with a
 * slide-up-cancel flag, and release reports end or cancel. A short tap that never started
 * recording becomes a click. DOWN resets the shared flags (mLongPressed, mHasStartedRecord,
 * mTouchEnable, mIsSlideCancel), which the delayed runnable, the MOVE/UP branches and the
 * detach/visibility handlers then read. Detaching or hiding the view mid-gesture stops it and
 * reports cancel if recording had begun.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.OnRecorderListener

import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.getDimenPixelSize

import kotlin.math.abs

class RecorderGestureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var mCancelSlideHeight = 0
    /**
     * Subtracted from the cancel height while already cancelled, so leaving the cancel state needs
     * the finger to come back further down than the point where it entered.
     */
    private val mCancelResumeHysteresis: Int
    /**
     * Before recording starts, moving beyond this distance on either axis disables the rest of the
     * gesture.
     */
    private val mTouchSlop: Int
    private var mLongPressed = false
    private var mHasStartedRecord = false
    private var mIsSlideCancel = false
    private var mStartOnLongPress = false
    private var mDownRawX = 0f
    private var mDownRawY = 0f
    /**
     * While false, no move, end, cancel or click callback fires for the current gesture. DOWN
     * restores it, and so does the end of UP/CANCEL.
     */
    private var mTouchEnable = true
    private var mOnRecorderListener: OnRecorderListener? = null
    private val mStartRecordRunnable = Runnable { startRecording() }


    private fun startRecording() {
        // The delayed runnable can still fire after UP has cleared mLongPressed, after slop has
        // disabled touch, or a second time. Each guard turns those cases into no-ops.
        if (!mLongPressed || !mTouchEnable || mHasStartedRecord) return

        mHasStartedRecord = true

        VibratorUtil.vibrateFor(context, 100L)

        mOnRecorderListener?.onRecorderStart(mDownRawX, mDownRawY)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(mStartRecordRunnable)
        parent?.requestDisallowInterceptTouchEvent(false)
        // Read before the flags below are reset, because the reset clears mHasStartedRecord.
        val shouldCancel = mHasStartedRecord && mTouchEnable

        mLongPressed = false
        mHasStartedRecord = false

        if (shouldCancel) {
            mOnRecorderListener?.onRecorderCancel()
        }

        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from intercepting later MOVE events, so the upward slide
                // keeps being tracked.
                parent?.requestDisallowInterceptTouchEvent(true)
                removeCallbacks(mStartRecordRunnable)
                mTouchEnable = true
                mLongPressed = true
                mHasStartedRecord = false
                mIsSlideCancel = false
                mDownRawX = event.rawX
                mDownRawY = event.rawY

                if (mStartOnLongPress) {
                    postDelayed(mStartRecordRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                } else {
                    startRecording()
                }
            }

            MotionEvent.ACTION_MOVE ->                 // 监听用户上滑取消
            {
                val deltaY = event.rawY - mDownRawY
                // Only checked before recording has started. Once it is running, any movement is
                // allowed and simply reported.
                if (!mHasStartedRecord && (abs(event.rawX - mDownRawX) > mTouchSlop || abs(deltaY) > mTouchSlop)) {
                    removeCallbacks(mStartRecordRunnable)
                    mTouchEnable = false
                }
                // 已处于取消态时，回退阈值减小，避免在临界处来回切换
                val resumeHeight = (mCancelSlideHeight - mCancelResumeHysteresis).coerceAtLeast(0)
                val threshold = if (mIsSlideCancel) resumeHeight else mCancelSlideHeight
                // A negative deltaY means the finger is above its DOWN point, since screen Y grows
                // downward.
                mIsSlideCancel = deltaY < -threshold
                if (mHasStartedRecord && mTouchEnable) {
                    mOnRecorderListener?.onRecorderMove(mIsSlideCancel, event.rawX, event.rawY)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->                 // 松开结束或取消录制
            {
                parent?.requestDisallowInterceptTouchEvent(false)
                removeCallbacks(mStartRecordRunnable)
                mLongPressed = false
                if (mTouchEnable) {
                    if (mHasStartedRecord) {
                        if (mIsSlideCancel) {
                            mOnRecorderListener?.onRecorderCancel()
                        } else {
                            mOnRecorderListener?.onRecorderEnd()
                        }
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        performClick()
                    }
                }
                mHasStartedRecord = false
                mTouchEnable = true
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        mOnRecorderListener?.onRecorderClick()
        return true
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is also false when an ancestor is hidden. mLongPressed serves here as the marker
        // that a gesture is in progress.
        if (isAttachedToWindow && !isShown && mLongPressed) {
            removeCallbacks(mStartRecordRunnable)
            parent?.requestDisallowInterceptTouchEvent(false)
            val shouldCancel = mHasStartedRecord && mTouchEnable

            mLongPressed = false
            mHasStartedRecord = false
            // Leaves the remaining MOVE/UP events of this gesture silent until the next DOWN
            // re-enables touch.
            mTouchEnable = false

            if (shouldCancel) {
                mOnRecorderListener?.onRecorderCancel()
            }
        }
    }

    var isTouchEnable: Boolean
        get() = mTouchEnable
        /**
         * 设置是否可触摸
         */
        set(touchAble) {
            mTouchEnable = touchAble
            if (!mTouchEnable) {
                removeCallbacks(mStartRecordRunnable)
            }
        }

    val isLongPressed: Boolean
        get() = mLongPressed

    val isSlideCancel: Boolean
        get() = mIsSlideCancel

    fun setCancelSlideHeight(cancelSlideHeight: Int) {
        // Negative values clamp to 0, so with 0 any upward movement counts as cancel.
        mCancelSlideHeight = cancelSlideHeight.coerceAtLeast(0)
    }

    fun setStartOnLongPress(startOnLongPress: Boolean) {
        mStartOnLongPress = startOnLongPress
    }

    fun setOnRecordListener(onRecorderListener: OnRecorderListener) {
        mOnRecorderListener = onRecorderListener
    }

    init {
        mCancelSlideHeight = getDimenPixelSize(R.dimen.dp_135, context) // 上滑取消距离
        mCancelResumeHysteresis = getDimenPixelSize(R.dimen.dp_16, context)
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
