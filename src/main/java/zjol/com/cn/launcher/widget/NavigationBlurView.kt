/*
 * Draws a translucent bar shaped as a rounded rectangle with a curved notch cut into the middle of
 * its top edge, with a soft shadow outside it. onSizeChanged rebuilds both paths from the view
 * size and screen density, and onDraw only replays them, so the shape exists only after the first
 * layout. applyTheme swaps the fill colour and redraws.
 */
package zjol.com.cn.launcher.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import zjol.com.cn.launcher.R

/**
 * 导航栏模糊视图
 *
 * 以"凹形 Path 差集"实现：导航栏圆角矩形去掉中心的凹口区域
 *
 * 阴影方案：Paint stroke 生成边缘 Path → union 填充形状，作为 clipOut 遮罩只保留外部阴影
 */
class NavigationBlurView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val shapePath = Path()       // 导航栏填充形状（含凹口差集）
    private val strokePath = Path()       // 阴影裁剪遮罩（描边 + 填充形状）
    private lateinit var fillPaint: Paint
    private lateinit var shadowPaint: Paint


    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 247                  //透明度
            style = Paint.Style.FILL
        }

        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
    }

    fun applyTheme(isDark: Boolean) {
        fillPaint.color = ContextCompat.getColor(context,
            if (isDark) R.color.color_222222 else R.color.color_ffffff)
        // Setting the colour replaces the alpha with the resource colour's own alpha, so 247 has
        // to be set again afterwards.
        fillPaint.alpha = 247
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 阴影：描边遮罩 + clipOut 裁内，仅剩外部阴影带
        val sc = canvas.save()
        // Clipping out the shape plus half of the 1 dp stroke outside it leaves only the blurred
        // shadow beyond that band, so the black shape never shows through the translucent fill.
        canvas.clipOutPath(strokePath)
        canvas.drawPath(shapePath, shadowPaint)
        canvas.restoreToCount(sc)
        // 填充
        canvas.drawPath(shapePath, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val d = resources.displayMetrics.density
        val topInset = 5 * d
        val l = topInset
        // Keeps r at least equal to l: at d = 2 and w = 8, w - 10 is -2, so r becomes 10 and the
        // rectangle has zero width.
        val r = (w - topInset).coerceAtLeast(topInset)
        val cx = w / 2f
        val top = topInset
        val navRadius = 27.5f * d

        // 阴影颜色
        shadowPaint.setShadowLayer(2.5f * d, 0f, 0f,
            ContextCompat.getColor(context, R.color.color_33000000))

        // 导航栏圆角矩形
        shapePath.reset()
        shapePath.addRoundRect(l, top, r, 55 * d + topInset, navRadius, navRadius, Path.Direction.CW)

        // ── 凹口路径
        // 左缘顶点 (-46.9903, 0) 相对中心，右缘对称
        val scale = 32f * d / 31.25f
        val ty = top + 16 * d

        val curveDepth = 32f * d
        val notchY = (top)
        val edgeX = 46.9903f * scale

        // At d = 2, scale is 2.048 and edgeX is about 96.2 px. The notch opens at cx ± edgeX on
        // the top edge (y 10), curves down to cx ± 64 at ty = 42, and bottoms out at y 106 under
        // cx, inside the bar's lower edge at 120.
        val notchPath = Path().apply {
            moveTo(cx - edgeX, (top))
            cubicTo(
                cx - 38.29632f * scale, top,
                cx - 31.248234f * scale, top + 7.049394f * scale,
                cx - 32f * d, ty
            )
            cubicTo(cx - 32f * d, ty + 32f * d * 0.5522848f,
                cx - 32f * d * 0.5522848f, ty + curveDepth,
                cx, ty + curveDepth)
            cubicTo(cx + 32f * d * 0.5522848f, ty + curveDepth,
                cx + 32f * d, ty + 32f * d * 0.5522848f,
                cx + 32f * d, ty)
            cubicTo(cx + 31.248234f * scale, top + 7.049394f * scale,
                cx + 38.29632f * scale, notchY,
                cx + edgeX, notchY)
            // Closing the notch 1 dp above the top edge lets the difference cut cleanly through
            // that edge instead of leaving a thin sliver.
            lineTo(cx + edgeX, (top) - 1f * d)//超出顶部边界
            lineTo(cx - edgeX, (top) - 1f * d)
            close()
        }

        //使用路径相减
        shapePath.op(notchPath, Path.Op.DIFFERENCE)

        // 描边生成：Paint stroke → getFillPath → union 填充形状，得到阴影裁剪遮罩
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f * d
            strokeJoin = Paint.Join.ROUND
        }
        strokePath.reset()
        strokePaint.getFillPath(shapePath, strokePath)
        strokePath.op(shapePath, Path.Op.UNION)
    }

}
