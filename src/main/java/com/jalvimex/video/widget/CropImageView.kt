/*
 * Shows a bitmap behind a centered crop box of fixed aspect ratio, shaded outside. The user can
 * pinch, drag or double-tap to zoom, and the boxed region can then be cut out as a new bitmap. A
 * size or ratio change computes cropRect and fits the image to cover it, which resets bitmapMatrix
 * and the zoom limits. Each gesture or animation frame posts onto bitmapMatrix, pushes it to
 * imageMatrix and calls constrainToCropRect. getCroppedBitmap reverses the matrix to find the box
 * in bitmap pixels. Restored matrix values survive only if set after layout, since onSizeChanged
 * refits.
 */
package com.jalvimex.video.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.jalvimex.video.R
import com.selrovel.core.utils.getDimenPixelSize

import kotlin.math.roundToInt

/**
 * 图片裁剪组件
 */
class CropImageView : AppCompatImageView {

    /**
     * Scratch buffer for reading bitmapMatrix during gestures, animation frames and cropping;
     * getBitmapMatrixValues returns a fresh array instead, so callers never share it.
     */
    private val matrixValues = FloatArray(9)

    private val maskPaint =
        // 蒙层
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = ContextCompat.getColor(context, R.color.color_p40000000)
        }

    val mTextPaint =
        // 文字
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            this.textSize = getDimenPixelSize(R.dimen.sp_12, context).toFloat()
            this.textAlign = Paint.Align.CENTER
            this.setShadowLayer(
                getDimenPixelSize(R.dimen.dp_3, context).toFloat(), 0f,
                getDimenPixelSize(R.dimen.dp_2, context).toFloat(),
                ContextCompat.getColor(context, R.color.color_p84000000)
            )
        }

    val mText = "使用双指进行缩放"

    val mTextMarginTop = getDimenPixelSize(R.dimen.dp_12, context)

    private val borderPaint =
        // 边框
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = getDimenPixelSize(R.dimen.dp_1, context).toFloat()
            this.color = Color.WHITE
        }

    /**
     * Maps drawable pixels to view coordinates; gestures and fitting post only uniform scales and
     * translations onto it, so MSCALE_X serves as the scale on both axes.
     */
    private var bitmapMatrix = Matrix()

    private var scaleDetector: ScaleGestureDetector
    private var gestureDetector: GestureDetector

    // 裁剪比例
    private var cropRatioWidth = 16
    private var cropRatioHeight = 9

    private var cropRect = RectF()

    /**
     * Placeholders until fitImageToCrop sets them to the cover scale and to two and four times it.
     */
    private var minScale = 1f   // 初始适配（填满框）
    private var midScale = 2f   // 双击过渡放大倍率
    private var maxScale = 4f   // 最大放大倍率

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        scaleType = ImageView.ScaleType.MATRIX

        scaleDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    bitmapMatrix.getValues(matrixValues)
                    val currentScale = matrixValues[Matrix.MSCALE_X]
                    // The target is clamped, not the factor: at scale 2 with maxScale 4, a pinch
                    // factor of 3 would give 6, so it clamps to 4 and the applied factor becomes
                    // 2.
                    val targetScale = (currentScale * detector.scaleFactor).coerceIn(minScale, maxScale)
                    val scaleFactor = targetScale / currentScale

                    bitmapMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                    imageMatrix = bitmapMatrix

                    constrainToCropRect() // 限制在裁剪框内
                    return true
                }
            }
        )

        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // Ignoring scrolls while a pinch is active stops the two-finger motion from
                    // also panning the image.
                    if (scaleDetector.isInProgress) return false
                    // Scroll distances are previous minus current position, so negating them moves
                    // the image with the finger.
                    bitmapMatrix.postTranslate(-distanceX, -distanceY)
                    imageMatrix = bitmapMatrix

                    constrainToCropRect() // 限制在裁剪框内
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    zoomAt(e.x, e.y) // 在双击点附近过渡缩放
                    return true
                }
            })
    }

    /**
     * 获取Bitmap矩阵数据
     */
    fun getBitmapMatrixValues(): FloatArray {
        return FloatArray(9).apply {
            bitmapMatrix.getValues(this)
        }
    }

    fun setBitmapMatrixValues(matrixValues: FloatArray) {
        // Values are applied as given, then corrected to cover the box; if set before the first
        // size change, onSizeChanged overwrites them when it refits.
        bitmapMatrix.setValues(matrixValues)
        imageMatrix = bitmapMatrix
        constrainToCropRect()
    }

    /**
     * 设置裁剪比例，请求重新布局；已布局时立即按新比例重算裁剪框并重新适配图片
     */
    fun setCropRatio(width: Int, height: Int) {
        cropRatioWidth = width
        cropRatioHeight = height
        requestLayout()
        // onSizeChanged does not run when the size stays the same.
        if (this.width > 0 && this.height > 0) {
            computeCropRect()
            fitImageToCrop()
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun computeCropRect() {
        // 计算适配裁剪框
        val viewRatio = width.toFloat() / height
        val cropRatio = cropRatioWidth.toFloat() / cropRatioHeight

        // The box takes the full width when its ratio is wider than the view's, else the full
        // height: at 16:9, a 1080x1920 view gives 1080x607.5 with top 656.25, and a 1080x400 view
        // gives about 711x400.
        val (w, h) = if (cropRatio > viewRatio) {
            val w = width.toFloat()
            w to (w / cropRatio)
        } else {
            val h = height.toFloat()
            (h * cropRatio) to h
        }

        val left = (width - w) / 2
        val top = (height - h) / 2
        cropRect.set(left, top, left + w, top + h)
    }

    private fun constrainToCropRect() {
        // 缩放/平移后修正 Matrix，保证裁剪框内都被铺满
        val drawable = drawable ?: return
        val bmpRect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        // bmpRect becomes the image's on-screen bounds under the current matrix.
        bitmapMatrix.mapRect(bmpRect)

        var dx = 0f
        var dy = 0f

        // When the image spans the box, a gap at either edge is closed, e.g. image left at 50 with
        // box left at 0 gives dx -50; a narrower image is centered instead.
        if (bmpRect.width() >= cropRect.width()) {
            if (bmpRect.left > cropRect.left) dx = cropRect.left - bmpRect.left
            if (bmpRect.right < cropRect.right) dx = cropRect.right - bmpRect.right
        } else {
            dx = cropRect.centerX() - bmpRect.centerX()
        }

        if (bmpRect.height() >= cropRect.height()) {
            if (bmpRect.top > cropRect.top) dy = cropRect.top - bmpRect.top
            if (bmpRect.bottom < cropRect.bottom) dy = cropRect.bottom - bmpRect.bottom
        } else {
            dy = cropRect.centerY() - bmpRect.centerY()
        }

        if (dx != 0f || dy != 0f) {
            bitmapMatrix.postTranslate(dx, dy)
            imageMatrix = bitmapMatrix
        }
    }

    /**
     * 按当前 Matrix 取裁剪框内的 Bitmap
     */
    fun getCroppedBitmap(targetWidth: Int): Bitmap? {
        val drawable = drawable as? BitmapDrawable ?: return null
        val bitmap = drawable.bitmap ?: return null
        // 获取矩阵参数
        bitmapMatrix.getValues(matrixValues)
        val scale = matrixValues[Matrix.MSCALE_X]
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]
        // 计算原图裁剪区域
        val srcLeft = ((cropRect.left - transX) / scale).toInt()
        val srcTop = ((cropRect.top - transY) / scale).toInt()
        val srcWidth = (cropRect.width() / scale).toInt()
        val srcHeight = (cropRect.height() / scale).toInt()

        // ---- 边界钳制：保证裁剪区域在 bitmap 范围内 ----
        val safeLeft = srcLeft.coerceIn(0, bitmap.width - 1)
        val safeTop = srcTop.coerceIn(0, bitmap.height - 1)
        val safeWidth = srcWidth.coerceAtMost(bitmap.width - safeLeft)
        val safeHeight = srcHeight.coerceAtMost(bitmap.height - safeTop)

        // ---- 按裁剪比例再调整一次（保证严格比例） ----
        val cropRatio = cropRatioWidth.toFloat() / cropRatioHeight
        var newLeft = safeLeft
        var newTop = safeTop
        var newWidth = safeWidth
        var newHeight = safeHeight
        // Truncation and clamping can break the ratio, so the longer side is trimmed evenly:
        // 1920x1000 at 16:9 keeps width 1778 and moves left by 71.
        if ((safeWidth / safeHeight.toFloat()) > cropRatio) {
            // 裁掉左右
            newWidth = (safeHeight * cropRatio).roundToInt()
            newLeft = safeLeft + (safeWidth - newWidth) / 2
        } else {
            // 裁掉上下
            newHeight = (safeWidth / cropRatio).roundToInt()
            newTop = safeTop + (safeHeight - newHeight) / 2
        }

        // 按严格比例裁剪
        val croppedOriginal = Bitmap.createBitmap(
            bitmap,
            newLeft, newTop,
            newWidth, newHeight
        )

        // 根据目标宽度算出高度
        val targetHeight = (targetWidth / cropRatio).roundToInt()
        // Height follows the ratio, e.g. width 720 at 16:9 gives 405; the cut is returned as is
        // when already that size, else rescaled with filtering.
        return if (croppedOriginal.width == targetWidth && croppedOriginal.height == targetHeight) {
            croppedOriginal
        } else {
            Bitmap.createScaledBitmap(croppedOriginal, targetWidth, targetHeight, true)
        }
    }

    // 缩放动画实现
    private fun animateScaleTo(fromScale: Float, toScale: Float, focusX: Float, focusY: Float) {
        // Each frame divides the animated scale by the current one, so the matrix reaches each
        // absolute value even though constrainToCropRect shifts it between frames.
        val animator = ValueAnimator.ofFloat(fromScale, toScale)
        animator.duration = 250
        animator.addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            bitmapMatrix.getValues(matrixValues)
            val currentScale = matrixValues[Matrix.MSCALE_X] // 当前scaleX

            val scaleFactor = scale / currentScale
            bitmapMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)

            imageMatrix = bitmapMatrix
            constrainToCropRect()   // 限制在裁剪框内
        }
        animator.start()
    }

    /**
     * 双击缩放连续过渡，围绕点击点
     */
    private fun zoomAt(x: Float, y: Float) {
        bitmapMatrix.getValues(matrixValues)
        val currentScale = matrixValues[Matrix.MSCALE_X]
        val targetScale = when {
            // Thresholds are multiples of the fitted scale: with minScale 0.5, a tap at 0.5 goes
            // to 1, at 1 goes to 2, and at 2 returns to 0.5.
            currentScale < minScale * 1.5f -> midScale
            currentScale < minScale * 3f -> maxScale
            else -> minScale
        }
        // 用动画平滑过渡
        animateScaleTo(currentScale, targetScale, x, y)
    }

    /**
     * 首次初始化/布局完成后调整图片大小，保证完全铺满裁剪框
     */
    fun fitImageToCrop() {
        val drawable = drawable ?: return
        val bmpWidth = drawable.intrinsicWidth.toFloat()
        val bmpHeight = drawable.intrinsicHeight.toFloat()

        // 1. 计算适配缩放，完全铺满裁剪框
        val scale = maxOf(
            cropRect.width() / bmpWidth,
            cropRect.height() / bmpHeight
        )
        // The larger of the two ratios makes the image cover the box in both directions: a
        // 1000x1000 image in a 1080x607.5 box takes 1.08.
        minScale = scale
        midScale = scale * 2f
        maxScale = scale * 4f

        // 2. 重置 matrix
        bitmapMatrix.reset()
        bitmapMatrix.postScale(minScale, minScale)

        // 3. 居中到裁剪框
        val dx = cropRect.left + (cropRect.width() - bmpWidth * minScale) / 2f
        val dy = cropRect.top + (cropRect.height() - bmpHeight * minScale) / 2f
        // The overflow is split evenly around the box: for that image, dy is 656.25 plus (607.5 -
        // 1080) / 2, which is 420.
        bitmapMatrix.postTranslate(dx, dy)

        imageMatrix = bitmapMatrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout can report a zero size, so the box is computed only once both sides are positive.
        if (w > 0 && h > 0) {
            computeCropRect()
            fitImageToCrop()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The image is drawn first. The top and bottom masks span the full width and the side
        // masks only the box height, so no area is shaded twice. The text's y is a baseline, so
        // adding textSize puts the glyphs about mTextMarginTop inside the box.
        super.onDraw(canvas)
        // 上蒙层
        canvas.drawRect(0f, 0f, width.toFloat(), cropRect.top, maskPaint)
        // 下蒙层
        canvas.drawRect(0f, cropRect.bottom, width.toFloat(), height.toFloat(), maskPaint)
        // 左蒙层
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, maskPaint)
        // 右蒙层
        canvas.drawRect(cropRect.right, cropRect.top, width.toFloat(), cropRect.bottom, maskPaint)

        // 边框
        canvas.drawRect(cropRect, borderPaint)

        // 居中文字，位于上蒙层下方
        canvas.drawText(
            mText,
            cropRect.centerX(),
            cropRect.top + mTextMarginTop + mTextPaint.textSize, // 上边界往下一段距离
            mTextPaint
        )
    }

}
