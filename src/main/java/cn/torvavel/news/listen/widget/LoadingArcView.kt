/*
 * Draws a spinning loading arc whose colour fades to transparent at its tail. A SweepGradient
 * shader is rebuilt whenever the size, sweep angle or colour changes. start() drives a 0–360
 * rotation through an endlessly repeating linear ValueAnimator, and onDraw rotates the canvas by
 * that value before drawing. stop() discards the animator, and detaching from the window calls it.
 */
package cn.torvavel.news.listen.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import cn.torvavel.news.listen.R
import com.selrovel.core.utils.getDimenPixelSize

class LoadingArcView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var strokeWidth: Float = getDimenPixelSize(R.dimen.dp_1_5, context).toFloat()
        set(value) {
            field = value
            // The paint's width is updated directly because paint copied the stroke only once, at
            // construction.
            paint.strokeWidth = value
            this.requestLayout()
            invalidate()
        }

    /** 圆弧扫描角度：0~360 */
    var sweepAngle: Float = 90f
        set(value) {
            field = value
            buildShader()
            invalidate()
        }

    /** 圆弧颜色（建议不带透明度），尾部会自动渐变到透明 */
    var arcColor: Int = Color.WHITE
        set(value) {
            field = value
            buildShader()
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        strokeWidth = this@LoadingArcView.strokeWidth
    }

    private val arcRect = RectF()
    private var arcRotation = 0F
    private val duration = 900L
    private var animator: ValueAnimator? = null

    private fun buildShader() {
        // Before the first layout the rect is empty, so no shader is built; onSizeChanged builds
        // it once real bounds exist.
        if (arcRect.width() <= 0 || arcRect.height() <= 0) return
        val cx = arcRect.centerX()
        val cy = arcRect.centerY()
        // Clearing the top byte keeps the RGB but sets alpha to 0, so the gradient starts fully
        // transparent.
        val startColor = arcColor and 0x00FFFFFF // alpha=0
        val endColor = arcColor                   // 看选颜色是否带alpha
        // The gradient runs from transparent at 0° to full colour at the sweep fraction, then
        // stays solid to 360°. For example, sweepAngle 90 gives a ratio of 0.25, so the arc fades
        // in along its whole 90° length. Angles outside 0–360 are clamped.
        val ratio = (sweepAngle / 360f).coerceIn(0f, 1f)
        val shader = SweepGradient(
            cx,
            cy,
            intArrayOf(startColor, endColor, endColor),
            floatArrayOf(0f, ratio, 1f)
        )
        paint.shader = shader
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val halfStroke = strokeWidth / 2
        // The stroke is centred on the arc path, so insetting by half the stroke keeps it inside
        // the view bounds.
        arcRect.set(halfStroke, halfStroke, w - halfStroke, h - halfStroke)
        buildShader()
    }

    fun start() {
        // Repeated calls while the animation runs do nothing; after stop() a fresh animator is
        // created.
        if (animator?.isRunning == true) return
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0F, 360f).apply {
                this.duration = this@LoadingArcView.duration
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    arcRotation = it.animatedValue as Float
                    invalidate()
                }
            }
        }
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // 让尾端在起点
        canvas.rotate(arcRotation - 90f, arcRect.centerX(), arcRect.centerY())
        canvas.drawArc(arcRect, 0f, sweepAngle, false, paint)
        canvas.restore()
    }
}
