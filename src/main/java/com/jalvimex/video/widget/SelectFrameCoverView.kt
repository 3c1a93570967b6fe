/*
 * Draws one rounded, white-bordered window over the view and lets the user drag it sideways to
 * pick a cover frame. The window shows a bitmap scaled to fill it. Touch events move seekPosition
 * in view pixels. onDraw centres the window on that position while keeping it inside the view.
 * Only a release or cancel reports the position to the listener, as a 0..1 fraction of the width.
 * The fill scale is taken from the height at the moment setShowBitmap runs, and layout or
 * setImageWidth does not recompute it.
 */
package com.jalvimex.video.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.jalvimex.video.R
import com.jalvimex.video.impl.OnCoverScrollListener
import com.selrovel.core.utils.getDimenPixelSize

import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class SelectFrameCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    // 帧位置
    private var seekPosition = 0f

    // 显示的图片
    private var bitmap: Bitmap? = null

    // 滚动监听
    private var scrollListener: OnCoverScrollListener? = null

    // 图片尺寸
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    // 图片画笔
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 上次回调的帧位置
    private var lastNotifiedSeek = -1f

    // 圆角半径
    private val cornerRadius: Int = getDimenPixelSize(R.dimen.dp_6, context)

    // 选择控件宽度
    private var frameWidth: Int = getDimenPixelSize(R.dimen.dp_47, context)

    // 变换矩阵
    private val matrix = Matrix()
    /**
     * The path and rectangle are reused across draws and rebuilt each time in onDraw.
     */
    private val clipPath = Path()
    private val frameRect = RectF()
    /**
     * Fill scale for the bitmap; it stays 1f until setShowBitmap gets a non-null bitmap.
     */
    private var scale = 1f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = getDimenPixelSize(R.dimen.dp_1, context).toFloat()
        color = Color.WHITE
    }

    /**
     * Reports only when the position moved since the last report, so repeated releases at one spot
     * call back once; for example, width 300 and seekPosition 150 give 0.5.
     */
    fun notifyScrollListener() {
        if (seekPosition != lastNotifiedSeek) {
            val percent = (seekPosition.toFloat() / width).coerceIn(0f, 1f)
            scrollListener?.onCoverScrolled(percent)
            lastNotifiedSeek = seekPosition
        }
    }

    /**
     * Clamps to 0..width so a drag past either edge stores the edge, then redraws on the next
     * animation frame.
     */
    fun updateSeekPosition(x: Float) {
        seekPosition = x.coerceIn(0f, width.toFloat())
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bmp = bitmap ?: return

        // 计算draw位置
        val halfFrame = frameWidth / 2f
        val minX = 0f
        val maxX = (width - frameWidth).toFloat()

        // The window is centred on the touch, then pushed back inside the view; with width 300 and
        // frameWidth 47, a seek of 10 gives left -13.5, clamped to 0, and a seek of 290 gives
        // 266.5, clamped to 253.
        val left = (seekPosition - halfFrame).coerceIn(minX, maxX)
        val right = left + frameWidth
        val top = 0f
        val bottom = height.toFloat()
        frameRect.set(left, top, right, bottom)

        // 制作路径
        clipPath.reset()
        clipPath.addRoundRect(frameRect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)

        // 按圆角路径裁剪
        canvas.save()
        // Clipping to the rounded path trims the corners and any part of the scaled bitmap that
        // overhangs the window.
        canvas.clipPath(clipPath)

        // 裁剪视角 原始 * 缩放倍数
        val imageLeft = left + (frameWidth - bitmapWidth * scale) / 2
        val imageTop = (height - bitmapHeight * scale) / 2
        // 设置matrix
        matrix.reset()
        // Scale comes before translate so the offsets are in view pixels, not bitmap pixels.
        matrix.postScale(scale, scale)
        matrix.postTranslate(imageLeft, imageTop)
        canvas.drawBitmap(bmp, matrix, bitmapPaint)
        canvas.restore()

        // Insetting by half the stroke keeps the whole border line inside the window, so it is not
        // cut off where the window meets the view edge.
        val inset = borderPaint.strokeWidth / 2
        val borderLeft = frameRect.left + inset
        val borderTop = frameRect.top + inset
        val borderRight = frameRect.right - inset
        val borderBottom = frameRect.bottom - inset
        val borderRect = RectF(borderLeft, borderTop, borderRight, borderBottom)

        canvas.drawRoundRect(borderRect, cornerRadius.toFloat(), cornerRadius.toFloat(), borderPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag once the finger is down.
                parent.requestDisallowInterceptTouchEvent(true)
                updateSeekPosition(event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                updateSeekPosition(event.x)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                updateSeekPosition(event.x)
                notifyScrollListener()
            }
        }
        // Returning true for every event keeps the following MOVE and UP events coming to this
        // view.
        return true
    }

    fun setImageWidth(imageWidth: Int) {
        // Only the window width changes; the bitmap scale keeps the value from the last
        // setShowBitmap.
        this.frameWidth = imageWidth
        // 触发重新测量和布局，以应用新的控件大小
        requestLayout()
    }

    fun setOnScrollBorderListener(listener: OnCoverScrollListener?) {
        this.scrollListener = listener
    }

    // 外部手动设置位置（比例）
    fun setSeekPercent(percent: Float) {
        // Not clamped here and not reported to the listener; onDraw still keeps the window inside
        // the view.
        seekPosition = percent * width
        postInvalidate()
    }

    // 设置展示的图片
    fun setShowBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        // A null bitmap leaves the old size and scale in place, and onDraw then draws nothing.
        bitmap?.let {
            this.bitmapWidth = it.width
            this.bitmapHeight = it.height
            // 取宽高比例中较大者缩放，使图片铺满选择框
            scale = max(
                frameWidth.toFloat() / bitmapWidth,
                height.toFloat() / bitmapHeight
            )
        }
        postInvalidateOnAnimation()
    }
}
