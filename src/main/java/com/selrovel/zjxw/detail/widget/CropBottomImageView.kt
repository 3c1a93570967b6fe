/*
 * ImageView that rounds its corners and can hide a bottom fraction of its height. The outline
 * provider reports a rounded rectangle of the kept height, and onDraw clips the canvas to the same
 * shape before the image is drawn. Both setters refresh the outline and the drawing so the two
 * stay in step. Example: height 400 with ratio 0.3 keeps 280 pixels.
 */
package com.selrovel.zjxw.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * 描述: 可裁剪底部的 ImageView
 * 支持设置圆角半径和裁剪比例
 */
class CropBottomImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * 底部裁剪比例 (0.0 - 1.0)
     * 0.5 表示去掉底部 50%，保留上半部分
     * 0.3 表示去掉底部 30%，保留上半部分
     */
    private var cropRatio: Float = 0f

    /**
     * 圆角半径（像素）
     */
    private var radius: Float = 0f

    init {

        // 设置裁剪模式
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Kept height is height times (1 - ratio), e.g. 333 with 0.5 gives 166.5,
                // truncated to 166 below.
                val boundsBottom = if (cropRatio > 0f) {
                    // 计算裁剪后的实际高度（保留上半部分）
                    height * (1f - cropRatio)
                } else {
                    height.toFloat()
                }

                // 使用圆角裁剪
                outline.setRoundRect(0, 0, width, boundsBottom.toInt(), radius)
            }
        }

    }

    /**
     * 核心绘制方法：通过 Canvas 裁剪和圆角
     */
        override fun onDraw(canvas: Canvas) {
            // With no radius and no crop, drawing skips the save, clip and restore.
            if (radius > 0f || cropRatio > 0f) {
                // 保存当前画布状态
                canvas.save()

                // 创建裁剪路径
                val clipPath = Path()

                // The radii array holds x and y for each corner, so the crop line also gets
                // rounded corners.
                if (cropRatio > 0f) {
                    // 裁剪底部：只保留上半部分
                    val cropHeight = height * (1f - cropRatio)

                    // 创建上半部分的圆角路径
                    clipPath.addRoundRect(
                            0f,
                            0f,
                            width.toFloat(),
                            cropHeight,
                            floatArrayOf(
                                    radius, radius,  // 左上角
                                    radius, radius,  // 右上角
                                    radius, radius,  // 右下角（实际是裁剪线）
                                    radius, radius   // 左下角（实际是裁剪线）
                            ),
                            Path.Direction.CW
                    )
                } else {
                    // 不裁剪，只有圆角
                    clipPath.addRoundRect(
                            0f,
                            0f,
                            width.toFloat(),
                            height.toFloat(),
                            radius,
                            radius,
                            Path.Direction.CW
                    )
                }

                // 应用裁剪
                canvas.clipPath(clipPath)

                // 调用父类绘制
                super.onDraw(canvas)

                // 恢复画布
                canvas.restore()
            } else {
                // 无裁剪和圆角，正常绘制
                super.onDraw(canvas)
            }
        }

        /**
         * 设置底部裁剪比例
         * @param ratio 裁剪比例 (0.0 - 1.0)
         *   - 0.5 表示去掉底部 50%，保留上半部分
         *   - 0.3 表示去掉底部 30%，保留上半部分
         *   - 0.0 表示不裁剪
         *
         * 示例：
         * ```kotlin
         * cropBottomImageView.setCropRatio(0.5f)  // 去掉底部50%，保留上半部分
         * cropBottomImageView.setCropRatio(0.3f)  // 去掉底部30%，保留上半部分
         * ```
         */
        fun setCropRatio(ratio: Float) {


            // The value is not clamped: 1 keeps zero height and larger values give a negative
            // bottom.
            this.cropRatio = ratio
            // invalidateOutline reruns the provider; postInvalidate requests onDraw and may be
            // called off the UI thread.
            invalidateOutline()
            postInvalidate()
        }

        /**
         * 设置圆角半径（像素）
         * @param radius 圆角半径（像素）
         */
        fun setRadius(radius: Float) {
            // Refreshes outline and drawing the same way as setCropRatio.
            this.radius = radius
            invalidateOutline()
            postInvalidate()
        }
    }
