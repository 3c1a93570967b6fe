/*
 * Advances through an adapter's views on a timer that runs only while flipping has been requested
 * and the window is visible. updateRunning is the single place that compares this wanted state
 * with mRunning and posts or removes the one pending runnable, so repeated start or visibility
 * calls do not stack timers. Every showNext or showPrevious, whether manual or timed, reposts the
 * runnable, so a manual move restarts the interval. flipInterval and isAutoStart come from styled
 * attributes and default to 10000 ms and off.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Adapter
import android.widget.AdapterViewAnimator
import com.selrovel.core.R

class CustomAdapterViewFlipper constructor(context: Context, attrs: AttributeSet? = null) : AdapterViewAnimator(context, attrs) {
    /**
     * Milliseconds. A new value applies from the next post, not to the one already pending.
     */
    var flipInterval = DEFAULT_INTERVAL
    var isAutoStart = false
    private var isFlipping = false
    private var mRunning = false
    private var mVisible = false
    /**
     * Does not repost itself; the showNext override schedules the next tick.
     */
    private val mFlipRunnable = Runnable { if (mRunning) showNext() }

    /**
     * Example: with the window visible and flipping stopped, running is false, so a pending tick
     * is removed.
     */
    private fun updateRunning() {
        val running = mVisible && isFlipping
        if (running != mRunning) {
            if (running) {
                postDelayed(mFlipRunnable, flipInterval.toLong())
            } else {
                removeCallbacks(mFlipRunnable)
            }
            mRunning = running
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CustomAdapterViewFlipper::class.java.name
    }

    /**
     * Auto start only sets the request; nothing is posted until mVisible is also true.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAutoStart) {
            startFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing mVisible removes the pending tick so it does not fire after detach.
        mVisible = false
        updateRunning()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mVisible = visibility == View.VISIBLE
        updateRunning()
    }

    override fun setAdapter(adapter: Adapter) {
        super.setAdapter(adapter)
        updateRunning()
    }

    /**
     * Resets the countdown so the next automatic flip comes a full interval after this one.
     */
    override fun showNext() {
        if (mRunning) {
            removeCallbacks(mFlipRunnable)
            postDelayed(mFlipRunnable, flipInterval.toLong())
        }
        super.showNext()
    }

    override fun showPrevious() {
        if (mRunning) {
            removeCallbacks(mFlipRunnable)
            postDelayed(mFlipRunnable, flipInterval.toLong())
        }
        super.showPrevious()
    }

    fun startFlipping() {
        isFlipping = true
        updateRunning()
    }

    fun stopFlipping() {
        isFlipping = false
        updateRunning()
    }

    companion object {
        private const val DEFAULT_INTERVAL = 10000
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomAdapterViewFlipper, 0, 0)
        flipInterval = a.getInt(R.styleable.CustomAdapterViewFlipper_flipInterval, DEFAULT_INTERVAL)
        isAutoStart = a.getBoolean(R.styleable.CustomAdapterViewFlipper_autoStart, false)
        a.recycle()
    }
}
