/*
 * Fades the top edge of its children. dispatchDraw renders them into an offscreen layer, then
 * draws a gradient rectangle over it with DST_IN. As a result, the children's pixels keep only as
 * much alpha as the gradient has at each point.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

import com.selrovel.core.utils.getDimension

import kotlin.jvm.JvmOverloads

import zjol.com.cn.list.R

/**
 * 顶部渐隐遮罩布局
 */
class FrostedGlassLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    init {
        val emptyHeight = getDimension(R.dimen.dp_40, context)
        // The vertical gradient spans the first dp_40 of height; CLAMP keeps the second colour
        // below that.
        maskPaint.shader = LinearGradient(0f, 0f, 0f, emptyHeight,
            0, -0x1, Shader.TileMode.CLAMP)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        setWillNotDraw(false)
    }
    
    override fun dispatchDraw(canvas: Canvas) {
        var saved = 0
        // With zero width or height no layer is saved and saved stays 0, so neither the mask nor
        // restoreToCount runs.
        if (width != 0 && height != 0) {
            saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        }
        super.dispatchDraw(canvas)
        if (saved != 0) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            canvas.restoreToCount(saved)
        }
    }
}
