/*
 * Draws one dashed vertical line down the horizontal centre of the view, spanning its full height.
 * Colour, stroke width, dash length and gap are read once from XML attributes in the constructor
 * and then set on the paint, which onDraw reuses on every frame.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.R

import com.selrovel.core.utils.getDimenPixelSize

class VerticalDashLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lineColor: Int = 0
    private var strokeWidth: Int = 0
    private var dashWidth: Int = 0
    private var dashGap: Int = 0

    /**
     * When the view is built without attrs, the whole attribute block is skipped and colour,
     * width, dash and gap all stay 0.
     */
    init {
        // 从XML属性中获取自定义配置（可选）
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.VerticalDashLineView)
            // 线条颜色
            lineColor = typedArray.getColor(
                R.styleable.VerticalDashLineView_lineColor,
                ContextCompat.getColor(context, R.color.color_187ffa)
            )
            // 线条宽度（默认1dp）
            strokeWidth = typedArray.getDimensionPixelSize(
                R.styleable.VerticalDashLineView_lineWidth, getDimenPixelSize(R.dimen.dp_1, context)
            )
            // 虚线宽度（默认3dp）
            dashWidth = typedArray.getDimensionPixelSize(
                R.styleable.VerticalDashLineView_dashWidth, getDimenPixelSize(R.dimen.dp_3, context)
            )
            // 虚线间隔（默认3dp）
            dashGap = typedArray.getDimensionPixelSize(
                R.styleable.VerticalDashLineView_dashGap, getDimenPixelSize(R.dimen.dp_3, context)
            )
            // The typed array is recycled only after every attribute has been read from it.
            typedArray.recycle()
        }

        // 初始化画笔
        paint.apply {
            style = Paint.Style.STROKE
            // Qualified with the view name because inside apply a bare strokeWidth would resolve
            // to the Paint's own property.
            strokeWidth = this@VerticalDashLineView.strokeWidth.toFloat()
            color = lineColor
            // 设置虚线路径效果：dashWidth（虚线宽）+ dashGap（间隔）循环
            pathEffect = DashPathEffect(floatArrayOf(dashWidth.toFloat(), dashGap.toFloat()), 0f)
        }
    }

    /**
     * Both ends share x = width / 2, so a 20 px wide view draws at x = 10 and the stroke straddles
     * the middle; y runs from the top edge to the full height.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 计算线条起始/结束坐标（居中显示）
        val startX = width / 2f
        val startY = 0f
        val endX = width / 2f
        val endY = height.toFloat()
        // 绘制垂直虚线
        canvas.drawLine(startX, startY, endX, endY, paint)
    }
}
