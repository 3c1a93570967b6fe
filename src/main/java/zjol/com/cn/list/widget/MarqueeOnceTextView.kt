/*
 * Scrolls overflowing text once to its end and stops. startScroll measures the text, and if it is
 * wider than the view, a Choreographer callback advances scrollOffset at dp_30 per second. This
 * continues until the text's end meets the right edge. onDraw draws the text shifted left by
 * scrollOffset, and onSizeChanged keeps viewWidth current.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Choreographer

import androidx.appcompat.widget.AppCompatTextView

import com.selrovel.core.utils.getDimension

import kotlin.jvm.JvmOverloads
import kotlin.math.ceil

import zjol.com.cn.list.R

class MarqueeOnceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val textPaint: TextPaint = paint
    private var textWidth = 0
    private var viewWidth = 0
    private var overflows = false
    private var scrollOffset = 0f
    private val scrollSpeed = getDimension(R.dimen.dp_30, context)
    private var animating = false
    private var lastFrameNanos = 0L
    private val frameCallback = Choreographer.FrameCallback { frameTime -> onFrame(frameTime) }

    private fun onFrame(frameTime: Long) {
        if (!animating) return
        val elapsed = frameTime - lastFrameNanos
        lastFrameNanos = frameTime
        if (elapsed <= 0) {
            Choreographer.getInstance().postFrameCallback(frameCallback)
            return
        }
        // Distance follows elapsed time, not frame count: at 90 px/s, a 16,666,667 ns frame moves
        // 1.5 px.
        val delta = scrollSpeed * elapsed / 1_000_000_000f
        val maxScroll = (textWidth - viewWidth).toFloat()
        if (maxScroll <= 0f) {
            stopScroll()
            return
        }
        // The step is clamped so the offset lands exactly on maxScroll, which ends the animation
        // below.
        scrollOffset += if (delta > maxScroll - scrollOffset) maxScroll - scrollOffset else delta
        postInvalidateOnAnimation()
        if (scrollOffset >= maxScroll) {
            stopScroll()
            return
        }
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    /**
     * Gives the scroll time in milliseconds, or 0 for empty text, an unmeasured view or text that
     * fits. Example: 500 px text in a 200 px view at 90 px/s gives 300 / 90 × 1000 = 3333.
     */
    fun computeDuration(text: String?): Int {
        if (text.isNullOrEmpty() || viewWidth <= 0) return 0
        val maxScroll = textPaint.measureText(text) - viewWidth.toFloat()
        return if (maxScroll <= 0f) {
            0
        } else {
            (maxScroll / scrollSpeed * 1000).toInt()
        }
    }

    private fun updateOverflow() {
        textWidth = ceil(textPaint.measureText(text.toString())).toInt()
        // True only once the view has a width and the text is wider than it.
        overflows = viewWidth in 1..<textWidth
    }

    fun resetScroll() {
        stopScroll()
        scrollOffset = 0f
        postInvalidate()
    }

    fun startScroll() {
        // Cancelling first keeps a repeated start from posting the callback twice.
        stopScroll()
        updateOverflow()
        if (!overflows) return
        scrollOffset = 0f
        animating = true
        // Choreographer frame times use this clock; a first frame that is not later just waits for
        // the next one.
        lastFrameNanos = System.nanoTime()
        Choreographer.getInstance().postFrameCallback(frameCallback)
        postInvalidate()
    }

    fun stopScroll() {
        animating = false
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    override fun onDraw(canvas: Canvas) {
        // At offset 0, including after resetScroll, normal TextView drawing is used.
        if (overflows && scrollOffset > 0f) {
            val baseline = baseline.toFloat()
            canvas.drawText(text.toString(), -scrollOffset, baseline, textPaint)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        updateOverflow()
    }
}
