/*
 * Cycles through its child views on a timer that runs only while flipping has been requested and
 * the window is visible. updateRunning posts or removes the single runnable only when that
 * combined state changes. Here the runnable reposts itself after each showNext, so manual
 * navigation does not restart the interval. Each change made through setDisplayedChild reports the
 * resulting index to an optional listener. The interval and auto start come from styled attributes
 * and default to 3000 ms and off.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator
import androidx.annotation.IntRange
import com.selrovel.core.R

class CustomViewFlipper constructor(context: Context, attrs: AttributeSet? = null) : ViewAnimator(context, attrs) {
    /**
     * The range annotation only guides lint; the setter accepts any value.
     */
    @get:IntRange(from = 0)
    var flipInterval = DEFAULT_INTERVAL
    var isAutoStart = false
    private var onViewChangedListener: ((Int) -> Unit)? = null
    private var isFlipping = false
    private var mRunning = false
    private var mVisible = false
    /**
     * An object expression is used so that this refers to the runnable itself when it reposts.
     */
    private val mFlipRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mRunning) {
                showNext()
                postDelayed(this, flipInterval.toLong())
            }
        }
    }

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
        return CustomViewFlipper::class.java.name
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This only requests flipping; posting waits until the window visibility sets mVisible.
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
        mVisible = visibility == VISIBLE
        updateRunning()
    }

    override fun setDisplayedChild(whichChild: Int) {
        super.setDisplayedChild(whichChild)
        // Reports displayedChild after the parent's wrap-around. With 3 children,
        // setDisplayedChild(3) shows index 0 and the listener receives 0.
        onViewChangedListener?.invoke(displayedChild)
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnViewChangedListener(listener: ((Int) -> Unit)?) {
        onViewChangedListener = listener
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
        private const val DEFAULT_INTERVAL = 3000
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomViewFlipper, 0, 0)
        flipInterval = a.getInt(R.styleable.CustomViewFlipper_flipInterval, DEFAULT_INTERVAL)
        isAutoStart = a.getBoolean(R.styleable.CustomViewFlipper_autoStart, false)
        a.recycle()
    }
}
