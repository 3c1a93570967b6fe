/*
 * Custom view that draws rounded vertical bars: one centre bar plus lineCount bars on each side,
 * all scaled by progress. Attributes are read once in init, and setProgress stores a value and
 * requests a redraw. onDraw paints the centre bar first, then the right bars, then the left bars.
 * Side bars shrink along a sine curve with distance from the centre, never below minHeight, and
 * fade by alphaPercentage per step. All drawing shares one Paint, so each bar sets its alpha right
 * before it is drawn.
 */
package cn.com.dorvabex.gpt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.dorvabex.gpt.R
import com.selrovel.core.utils.toDimension

class VoiceLineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {
    // 线的颜色
    private var lineColor = 0

    // 两边线的透明度减小百分比，取值：0.1左右
    private var alphaPercentage = 0.1f

    // 中间线的最大高度（两边的线不会超过此高度）
    private var maxHeight = 0f

    // 中间线的最小高度
    private var minHeight = 0f

    // 各个线的宽度
    private var lineWidth = 0f

    // 每跟线的间距
    private var lineMargin = 0f

    // 每边线的个数
    private var lineCount = 0

    // 线的圆角
    private var radius = 0f

    // 变化的进度，取值：0到1
    private var progress = 0f

    // 用来绘制线的画笔
    private var paint: Paint? = null

    private fun drawCenterLine(canvas: Canvas) {
        paint!!.alpha = 255
        // 中间线的高度取决于 progress 参数
        val centerX: Int = width / 2
        val centerY: Int = height / 2
        // The view's height caps the bar height, e.g. height 30 with maxHeight 42 gives 30.
        val finalMaxHeight = Math.min(
            height.toFloat(),
            maxHeight
        )
        // With progress 0.5 and a cap of 30 this gives 15; progress 0 falls back to minHeight.
        val centerLineHeight = Math.max(minHeight, finalMaxHeight * progress)
        val rect = RectF()
        rect.left = centerX - lineWidth / 2
        rect.right = centerX + lineWidth / 2
        rect.top = centerY - centerLineHeight / 2
        rect.bottom = centerY + centerLineHeight / 2
        canvas.drawRoundRect(rect, radius, radius, paint!!)
    }

    private fun drawRightLines(canvas: Canvas) {
        val centerX: Int = width / 2
        val centerY: Int = height / 2
        val finalMaxHeight = Math.min(
            height.toFloat(),
            maxHeight
        )
        for (i in 1..lineCount) {
            // Alpha floors at 10%, e.g. 0.1 per step gives i=3 → 0.7 → 178 and i=9 → 0.1 → 25.
            paint!!.alpha = (255 * Math.max(0.1f, 1 - alphaPercentage * i)).toInt()
            // The factor 1 - sin(i/lineCount·π/2) reaches 0 at the outermost bar; with lineCount 9
            // and i=3, sin(π/6)=0.5 halves the centre height.
            var lineHeight = (finalMaxHeight * progress
                    * (1 - Math.sin(i.toFloat() / lineCount * Math.PI / 2))).toFloat()
            lineHeight = Math.max(minHeight, lineHeight)
            val rect = RectF()
            // With lineWidth 4 and lineMargin 8, bar 1 covers centerX+12 to centerX+16 and bar 2
            // covers centerX+24 to centerX+28.
            rect.left = centerX + lineWidth * i + i * lineMargin + lineMargin / 2
            rect.right = centerX + lineWidth * (i - 1) + i * lineMargin + lineMargin / 2
            rect.top = centerY - lineHeight / 2
            rect.bottom = centerY + lineHeight / 2
            canvas.drawRoundRect(rect, radius, radius, paint!!)
        }
    }

    private fun drawLeftLines(canvas: Canvas) {
        val centerX: Int = width / 2
        val centerY: Int = height / 2
        val finalMaxHeight = Math.min(
            height.toFloat(),
            maxHeight
        )
        for (i in 1..lineCount) {
            paint!!.alpha = (255 * Math.max(0.1f, 1 - alphaPercentage * i)).toInt()
            var lineHeight = (finalMaxHeight * progress
                    * (1 - Math.sin(i.toFloat() / lineCount * Math.PI / 2))).toFloat()
            lineHeight = Math.max(minHeight, lineHeight)
            val rect = RectF()
            // These bars mirror drawRightLines, so bar 1 covers centerX-16 to centerX-12.
            rect.left = centerX - lineWidth * i - i * lineMargin - lineMargin / 2
            rect.right = centerX - lineWidth * (i - 1) - i * lineMargin - lineMargin / 2
            rect.top = centerY - lineHeight / 2
            rect.bottom = centerY + lineHeight / 2
            canvas.drawRoundRect(rect, radius, radius, paint!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCenterLine(canvas)
        // When lineCount is 0 or less, only the centre bar is drawn.
        if (lineCount > 0) {
            drawRightLines(canvas)
            drawLeftLines(canvas)
        }
    }

    fun setLineColor(lineColor: Int) {
        this.lineColor = lineColor
        // This does not invalidate, so the new colour appears on the next redraw.
        paint!!.color = lineColor
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // The value is stored as given, and postInvalidate lets callers off the UI thread trigger
        // a redraw.
        postInvalidate()
    }

    /**
     * This runs after the field initializers above, so values read here replace those defaults.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.VoiceLineView)
        lineColor = typedArray.getColor(
            R.styleable.VoiceLineView_voice_line_color,
            ContextCompat.getColor(context, R.color.color_main)
        )

        alphaPercentage =
            typedArray.getFloat(R.styleable.VoiceLineView_voice_line_alpha_percentage, 0.1f)
        // Sizes are read as raw floats, and their defaults come from dimen resources through
        // toDimension.
        lineWidth = typedArray.getFloat(
            R.styleable.VoiceLineView_voice_line_width,
            R.dimen.dp_4.toDimension(context)
        )
        lineMargin = typedArray.getFloat(R.styleable.VoiceLineView_voice_line_margin, R.dimen.dp_8.toDimension(context))
        lineCount = typedArray.getInt(R.styleable.VoiceLineView_voice_line_count, 9)
        maxHeight = typedArray.getFloat(R.styleable.VoiceLineView_voice_line_max_height, R.dimen.dp_21.toDimension(context))
        // The minimum height is never less than the bar width, e.g. min 4 with width 6 becomes 6.
        minHeight = typedArray.getFloat(
            R.styleable.VoiceLineView_voice_line_min_height,
            R.dimen.dp_4.toDimension(context)
        ).coerceAtLeast(lineWidth)
        radius = typedArray.getFloat(R.styleable.VoiceLineView_voice_line_radius, R.dimen.dp_2.toDimension(context))
        progress = typedArray.getFloat(R.styleable.VoiceLineView_voice_line_progress, 0F)
        // Every attribute is read before the TypedArray is recycled.
        typedArray.recycle()
        paint = Paint()
        paint!!.style = Paint.Style.FILL
        paint!!.isAntiAlias = true
        paint!!.color = lineColor
        postInvalidate()
    }
}
