/*
 * Turns a long press into a voice-recording session and a short tap into a click. The button also
 * animates between a wide expanded width and a narrow collapsed width. Every touch is first fed to
 * a GestureDetector. Its long-press handler sets mLongPressed and starts recording. Later MOVE
 * events report when the finger crosses an upward cancel threshold, and UP or CANCEL either ends
 * or cancels the recording. A release without a long press schedules a collapse after five seconds
 * of no touch. The starting expanded state comes from a persisted counter, and
 * updateExpandedStatusImmediately applies it to the layout without animation.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.OnRecordListener
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsAiRecordButtonBinding
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.getDimenPixelSize

class NewsAIRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding: ModuleBizLayoutNewsAiRecordButtonBinding =
        ModuleBizLayoutNewsAiRecordButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Upward distance in pixels that turns a slide into a cancel. It defaults to dp_45 and can be
     * replaced with setCancelSlideHeight.
     */
    private var mCancelSlideHeight = 0
    /**
     * Set only in init and cleared when the collapse animation ends. Nothing in this class expands
     * the button again.
     */
    private var mExpanded: Boolean = true
    /**
     * Callers can set this false to stop move and end reporting for the current press. onLongPress
     * forces it back to true, and every UP or CANCEL resets it.
     */
    private var mTouchEnable: Boolean = true
    private var mLongPressed: Boolean = false
    private var isSlideCancel = false
    private var downY = 0f
    /**
     * Holds the pending collapse so a later touch can remove it with removeCallbacks.
     */
    private var autoCollapseRunnable: Runnable? = null

    private val mGestureDetector: GestureDetector
    private var mOnRecordListener: OnRecordListener? = null

    companion object {
        private const val AUTO_COLLAPSE_DELAY = 5000L // 5秒无操作后收缩
        private const val ANIM_DURATION = 250L

        //历史累计展开次数达到 5 次后，每次进入页面均为收缩状态。
        private const val MAX_EXPAND_COUNT = 5
    }

    private var mMinWidth = 0
    private var mMaxWidth = 0

    init {
        mMinWidth = R.dimen.dp_78.getDimenPixelSize(context)
        mMaxWidth = R.dimen.dp_149.getDimenPixelSize(context)
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                mOnRecordListener?.onRecordClick()
                return true
            }

            // Runs while the finger is still down and vibrates for 100 ms. Releasing after this
            // point reports end or cancel instead of a tap.
            override fun onLongPress(e: MotionEvent) {
                mLongPressed = true
                mTouchEnable = true
                VibratorUtil.vibrateFor(context, 100)
                mOnRecordListener?.onRecordStart()
            }
        })
        mCancelSlideHeight = R.dimen.dp_45.getDimenPixelSize(context)
        // The counter grows by one on each construction while it is below 5. For example, a stored
        // 4 gives expanded and stores 5. A stored 5 gives collapsed from then on.
        val expandCount = SPHelper.getInstance().getInt("news_ai_expand_count", 0)
        if (expandCount < MAX_EXPAND_COUNT) {
            mExpanded = true
            SPHelper.getInstance().put("news_ai_expand_count", expandCount + 1)
        } else {
            mExpanded = false
        }
    }

    private fun showCollapseAnim() {
        stopAutoCollapse()
        // Animates from the current laid-out width, not from mMaxWidth, so a partly sized button
        // still shrinks smoothly.
        val animator = ValueAnimator.ofInt(width, mMinWidth)
        animator.duration = ANIM_DURATION
        animator.interpolator = DecelerateInterpolator(1.2f)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The cast requires the parent to supply ConstraintLayout.LayoutParams. Otherwise it
            // throws.
            val lp = layoutParams as LayoutParams
            lp.width = value
            layoutParams = lp
            val progress = animation.animatedFraction
            // 按钮收缩动画
            mBinding.moduleBizClExpanded.alpha = 1 - progress;
            // The two layers crossfade. At progress 0.5, both have alpha 0.5 and scaleX 0.95.
            mBinding.moduleBizClExpanded.scaleX = 1 - 0.1f * progress
            mBinding.moduleBizIvCollapsed.alpha = progress;
            mBinding.moduleBizIvCollapsed.scaleX = 0.9f + 0.1f * progress
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The state flips only when the animation finishes. A cancelled animation leaves
                // mExpanded true.
                mExpanded = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun stopAutoCollapse() {
        autoCollapseRunnable?.let { removeCallbacks(it) }
        autoCollapseRunnable = null
    }

    fun isExpanded(): Boolean {
        return mExpanded
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps scrolling parents from taking the gesture while recording may be in
                // progress.
                parent?.requestDisallowInterceptTouchEvent(true)
                downY = event.y
                isSlideCancel = false
                mLongPressed = false
                // Any new touch stops a pending auto collapse.
                stopAutoCollapse()
            }

            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                if (mLongPressed && mTouchEnable) {
                    val offsetY = event.y - downY
                    // For example, with a height of 135 px, a finger 140 px above the down point
                    // gives offsetY -140, which is below -135, so it counts as cancel. The
                    // listener hears only changes, not every move.
                    val isCancel = offsetY < -mCancelSlideHeight
                    if (isCancel != isSlideCancel) {
                        isSlideCancel = isCancel
                        mOnRecordListener?.onRecordMove(isCancel)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Only a press without a long press, such as a tap, schedules the collapse.
                if (!mLongPressed) {
                    startAutoCollapse()
                }
                if (mLongPressed && mTouchEnable) {
                    // A release while slid past the threshold cancels the recording. Any other
                    // release ends it normally.
                    if (isSlideCancel) {
                        mOnRecordListener?.onRecordCancel()
                    } else {
                        mOnRecordListener?.onRecordEnd()
                    }
                    mLongPressed = false
                    isSlideCancel = false
                }
                // Resets here so that a setTouchEnable(false) call lasts only for the current
                // press.
                mTouchEnable = true
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            else -> {}
        }
        // The event is always consumed, so the detector keeps receiving the rest of the gesture.
        return true
    }

    fun isLongPressed(): Boolean {
        return mLongPressed
    }

    fun isTouchEnable(): Boolean {
        return mTouchEnable
    }

    fun setTouchEnable(enable: Boolean) {
        mTouchEnable = enable
    }

    fun setCancelSlideHeight(cancelSlideHeight: Int) {
        mCancelSlideHeight = cancelSlideHeight
    }

    fun setOnRecordListener(onRecordListener: OnRecordListener) {
        this.mOnRecordListener = onRecordListener
    }

    fun startAutoCollapse() {
        // Does nothing once the button is collapsed. Otherwise it replaces any pending collapse,
        // restarting the five-second countdown.
        if (!mExpanded) return
        stopAutoCollapse()
        autoCollapseRunnable = Runnable { showCollapseAnim() }
        postDelayed(autoCollapseRunnable, AUTO_COLLAPSE_DELAY)
    }

    /**
     * This needs layoutParams to already be set, so it should be called after the view is
     * attached. It uses the same cast precondition as the animation.
     */
    fun updateExpandedStatusImmediately() {
        // 立即应用展开/收缩状态，无动画
        val lp = layoutParams as LayoutParams
        lp.width = if (mExpanded) mMaxWidth else mMinWidth
        layoutParams = lp
        if (mExpanded) {
            mBinding.moduleBizClExpanded.alpha = 1f
            mBinding.moduleBizIvCollapsed.alpha = 0f
        } else {
            mBinding.moduleBizClExpanded.alpha = 0f
            mBinding.moduleBizIvCollapsed.alpha = 1f
        }
        requestLayout()
    }

}
