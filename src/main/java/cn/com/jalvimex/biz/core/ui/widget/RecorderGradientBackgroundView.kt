/*
 * Draws a recorder overlay background in layers on every frame. First comes a white linear fade
 * over the bottom content. Next is an elliptical radial gradient anchored at the bottom centre
 * that crossfades from blue to red by a cancel weight. Last is a touch glow clipped to that
 * ellipse through an offscreen layer. Callers only set targets (progress, cancel state, touch
 * position) and request a frame. onDraw eases the current values toward those targets by a fixed
 * fraction and keeps posting frames until both converge. Every shader is built once in unit space
 * and placed by matrices recomputed each frame; the content-mask gradient is built in
 * onSizeChanged.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import cn.com.jalvimex.biz.core.R

import com.selrovel.core.utils.getDimenPixelSize

import kotlin.math.abs

/**
 * 录音弹层的背景层。
 *
 * 负责底部内容遮罩、浅蓝弧形背景、上滑取消态背景以及跟随手指的光圈。
 */
class RecorderGradientBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Has no shader until updateContentMask runs from onSizeChanged.
     */
    private val contentMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val activeBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cancelBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 宿主更新目标值，绘制阶段负责平滑出当前帧。
    @Volatile
    private var targetProgress = 0f

    // activeBackgroundShader: 正常录音态的浅蓝渐变背景
    // cancelBackgroundShader: 上滑取消态的浅红渐变背景
    // targetCancelProgress: 宿主传入的目标取消权重（0 = 正常态，1 = 上滑取消态）
    private val activeBackgroundShader: RadialGradient
    /**
     * Uses the same stops and alpha ramp as activeBackgroundShader and shares its matrix, so the
     * two layers overlap exactly and only the hue changes during the crossfade.
     */
    private val cancelBackgroundShader: RadialGradient

    // touchShader:  在 saveLayer 内绘制的蓝色光圈（alpha 随取消权重渐隐）
    // touchMaskPaint 以 DST_IN 模式在 saveLayer 内覆盖，使光圈只能出现在背景区域内
    // 实现效果：光圈不越出弧形背景外边界
    private val touchMaskPaint: Paint

    // touchMaskShader: DST_IN 使用的遮罩形状（与背景使用相同的色标位置），
    // 使 DST_IN 只保留弧形背景区域内的光圈像素。
    // 每次都更新 Matrix 确保与背景弧形严格对齐，不会跑到背景以外的位置。
    private val touchShader: RadialGradient
    private val touchMaskShader: RadialGradient

    // 坐标系说明：radial shader 的默认坐标系是以 (0, 0) 为圆心、半径为 1 的单位圆。
    // 做法：先创建单位圆 shader，再把缩放矩阵和平移矩阵设置到 Shader 上。
    //   缩放 : 放大单位圆到 View 尺寸，并把 X 轴拉宽做左右铺满
    //   postTranslate : 再平移圆心到底部中心
    // 同一组背景矩阵同步给 active/cancel/touchMask，保证弧形一致。
    private val backgroundShaderMatrix = Matrix()
    /**
     * Maps the unit circle to a circle of touchRadiusPx around the glow centre. It is rebuilt on
     * every drawTouchGlow.
     */
    private val touchShaderMatrix = Matrix()
    private val touchMaskShaderMatrix = Matrix()

    // 光圈中心坐标，未设置时为 NaN，不绘制光圈。
    @Volatile
    private var touchX = Float.NaN
    @Volatile
    private var touchY = Float.NaN

    /**
     * Glow radius in pixels, read once from a dimension resource.
     */
    private val touchRadiusPx: Float

    // 当前实际展示的进度和取消权重。
    // 进度与取消态分别独立平滑。
    private var currentProgress = 0f
    /**
     * Read and written only in onDraw, unlike the volatile targets that setters write.
     */
    private var currentCancelProgress = 0f

    // 目标取消权重由宿主传入，范围 0～1：0 = 普通录音态，1 = 上滑取消态。
    @Volatile
    private var targetCancelProgress = 0f
    /**
     * Top edge of the content-mask rectangle. It stays 0 until the first non-zero size change.
     */
    private var contentMaskTop = 0f

    init {
        // DST_IN 模式下，只保留光圈落在遮罩形状非透明区域内的像素。
        // 遮罩形状由 touchMaskShader 绘制，因此光圈在背景边界处随之淡出
        touchMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        // 单位坐标系：以 (0, 0) 为原点、半径为 1 的"圆"。
        // 后续通过 Matrix 缩放 X/Y 两轴，得到椭圆形背景。
        // postTranslate 再把圆心移到底部中心。

        // 正常态背景 shader：浅蓝色系
        activeBackgroundShader = RadialGradient(
            0f,
            0f,
            1f,
            ACTIVE_COLORS,
            BACKGROUND_COLOR_STOPS,
            Shader.TileMode.CLAMP
        )

        // 取消态背景 shader：与正常态结构完全相同，仅颜色为浅红色系
        cancelBackgroundShader = RadialGradient(
            0f,
            0f,
            1f,
            CANCEL_COLORS,
            BACKGROUND_COLOR_STOPS,
            Shader.TileMode.CLAMP
        )

        // touch 光圈：中心不透明蓝色，末端彻底透明，以保证不产生硬边
        touchShader = RadialGradient(
            0f,
            0f,
            1f,
            TOUCH_COLORS,
            TOUCH_COLOR_STOPS,
            Shader.TileMode.CLAMP
        )

        // touchMaskShader: 与背景相同色标位置的白色渐变，作为 DST_IN 的遮罩形状，
        // 使 touch 光圈在背景弧线外侧边缘处自然淡出，不越出弧线范围。
        touchMaskShader = RadialGradient(
            0f,
            0f,
            1f,
            TOUCH_MASK_COLORS,
            BACKGROUND_COLOR_STOPS,
            Shader.TileMode.CLAMP
        )

        touchX = Float.NaN
        touchY = Float.NaN
        touchRadiusPx = getDimenPixelSize(R.dimen.dp_100, context).toFloat()
    }

    /**
     * 背景弧形的纵向半径随进度变化：
     * - progress=0：半径为 0.8 × 宽度
     * - progress=1：半径为 1.2 × 宽度
     */
    private fun backgroundRadius(): Float {
        // Example: width 1000 and progress 0.5 give 1000 × (0.8 + 0.4 × 0.5) = 1000 px.
        val progress = currentProgress.coerceIn(0f, 1f)
        return width * (BACKGROUND_MIN_HEIGHT_WIDTH_RATIO +
                (BACKGROUND_MAX_HEIGHT_WIDTH_RATIO - BACKGROUND_MIN_HEIGHT_WIDTH_RATIO) * progress)
    }

    /**
     * 绘制背景：
     *  - 底部内容遮罩由 contentMaskPaint 画出（透明→白色渐变）
     *  - activeBackgroundPaint / cancelBackgroundPaint 使用单位圆 RadialGradient + Matrix 缩放绘制弧线背景
     */
    private fun drawBackground(canvas: Canvas) {
        val cancelProgress = currentCancelProgress.coerceIn(0f, 1f)

        // 底部内容遮罩
        canvas.drawRect(0f, contentMaskTop, width.toFloat(), height.toFloat(), contentMaskPaint)

        val radius = backgroundRadius()

        val centerX = width * 0.5f
        // 圆心位于底边中心
        val centerY = height.toFloat()

        // Reset is needed because the post operations would otherwise pile onto the previous
        // frame's matrix.
        backgroundShaderMatrix.reset()
        // 缩放：
        // 1) sx = 宽度 × 1.28：让背景左右铺满
        // 2) sy = radius：纵向半径随 progress 扩张
        backgroundShaderMatrix.postScale(width * BACKGROUND_HORIZONTAL_RADIUS_WIDTH_RATIO, radius)
        // 平移：圆心移到底部中心
        backgroundShaderMatrix.postTranslate(centerX, centerY)
        activeBackgroundShader.setLocalMatrix(backgroundShaderMatrix)
        cancelBackgroundShader.setLocalMatrix(backgroundShaderMatrix)

        activeBackgroundPaint.shader = activeBackgroundShader
        cancelBackgroundPaint.shader = cancelBackgroundShader

        // 两层背景叠加策略：active 按 (1-cancel) 衰减、cancel 同步 cancel 递增，平滑转色。

        activeBackgroundPaint.alpha = ((1f - cancelProgress) * 255f).toInt()
        cancelBackgroundPaint.alpha = (cancelProgress * 255f).toInt()

        // Fills the whole view. CLAMP repeats the last, transparent stop outside the unit circle,
        // so only the ellipse shows.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), activeBackgroundPaint)
        // Skipped in the pure normal state, saving one full-view draw per frame.
        if (cancelProgress > 0f) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), cancelBackgroundPaint)
        }
    }

    /**
     * 绘制跟随手指的光圈。
     *
     * 技术要点：
     * - 使用 saveLayer 隔离绘制，先画蓝色光圈，再用背景形状的遮罩约束光圈范围
     * - 光圈透明度随取消权重降低，接近取消态时不再绘制
     */
    private fun drawTouchGlow(canvas: Canvas) {
        val cancel = currentCancelProgress.coerceIn(0f, 1f)
        val visibility = 1f - cancel
        // No glow once the cancel weight is within epsilon of 1, or before any touch position has
        // been given.
        if (visibility <= ANIMATION_EPSILON || touchX.isNaN() || touchY.isNaN()) return

        // Clamped into the view so the glow centre stays on screen when the finger goes past an
        // edge.
        val glowX = touchX.coerceIn(0f, width.toFloat())
        val glowY = touchY.coerceIn(0f, height.toFloat())
        val radius = touchRadiusPx

        // --- 光圈与背景区域边界平滑过渡 ---
        // 方案：使用 Canvas.saveLayer + PorterDuffXfermode(DST_IN)
        //
        // 原理：
        // 1) saveLayer 开始一个离屏缓冲区（bounds 仅覆盖光圈矩形范围）
        //    先画光圈圆形 shader
        // 2) 把 touchMaskShader（与弧形背景同形状的渐变）画在该图层上
        // 3) PorterDuff.DST_IN 只保留光圈落在遮罩非透明区域内的部分，
        //    最终效果：光圈只显示在弧线背景内，靠近弧线边缘时逐渐透明
        // 4) restoreToCount 把处理后的图层合成回正常画布

        // 绘制光圈圆形 shader
        touchShaderMatrix.reset()
        touchShaderMatrix.postScale(radius, radius)
        touchShaderMatrix.postTranslate(glowX, glowY)
        touchShader.setLocalMatrix(touchShaderMatrix)
        touchPaint.shader = touchShader
        touchPaint.alpha = (255 * visibility).toInt()

        // saveLayer 限制在光圈外接矩形区域
        val layerLeft = (glowX - radius).coerceAtLeast(0f)
        val layerTop = (glowY - radius).coerceAtLeast(0f)
        val layerRight = (glowX + radius).coerceAtMost(width.toFloat())
        val layerBottom = (glowY + radius).coerceAtMost(height.toFloat())

        // A null paint composites the layer back unchanged. Everything drawn before restoreToCount
        // lands in the offscreen buffer, not on the visible canvas.
        val saveCount = canvas.saveLayer(
            layerLeft, layerTop, layerRight, layerBottom,
            null
        )
        canvas.drawCircle(glowX, glowY, radius, touchPaint)
        // DST_IN：光圈会被弧线背景蒙版裁切
        //    这样就不出现和弧线边界的突兀边缘
        updateTouchMaskShader()
        // DST_IN multiplies each glow pixel by the mask alpha. The glow keeps full strength near
        // the ellipse centre and fades to nothing at stop 0.66, the same place the background
        // vanishes.
        canvas.drawRect(layerLeft, layerTop, layerRight, layerBottom, touchMaskPaint)
        canvas.restoreToCount(saveCount)
    }

    // 背景最大纵向半径：1.2 × 宽度
    private fun maximumBackgroundRadius(width: Int): Float {
        return width * BACKGROUND_MAX_HEIGHT_WIDTH_RATIO
    }

    // 计算内容遮罩的范围：
    // 1) visibleHeight = 背景最大半径 × 0.66
    // 2) visibleEdge = 视图高度 - visibleHeight
    //
    // ┌───────────────────┐ ← top（遮罩顶边，完全透明）= visibleEdge - visibleHeight × fade_ratio
    // │   逐渐不透明      │
    // └───────────────────┘ ← bottom（渐变终点，纯白）= visibleEdge
    private fun updateContentMask(width: Int, height: Int) {
        // Example: width 1000, height 2000 gives a max radius of 1200 and visibleHeight 792.
        // visibleEdge is then 1208, and the mask top is 1208 − 0.5333 × 792 ≈ 785.6.
        val maxBackgroundRadius = maximumBackgroundRadius(width)
        val visibleHeight = maxBackgroundRadius * BACKGROUND_VISIBLE_EDGE
        val visibleEdge = height.toFloat() - visibleHeight
        contentMaskTop = (visibleEdge - CONTENT_MASK_FADE_HEIGHT_RATIO * visibleHeight).coerceAtLeast(0f)
        // Keeps the gradient end at least 1 px below its start and inside the view. On a short
        // view where visibleEdge is negative, the top becomes 0 and the bottom becomes 1.
        val maskBottom = visibleEdge.coerceIn((contentMaskTop + 1f).coerceAtMost(height.toFloat()), height.toFloat())
        contentMaskPaint.shader = LinearGradient(
            0f,
            contentMaskTop,
            0f,
            maskBottom,
            CONTENT_MASK_COLORS,
            CONTENT_MASK_STOPS,
            Shader.TileMode.CLAMP
        )
    }

    // touchMaskShader 需与弧背景同矩阵，保证用户光圈不"剥离"背景弧线显示
    private fun updateTouchMaskShader() {
        val radius = backgroundRadius()

        val centerX = width * 0.5f
        val centerY = height.toFloat()

        touchMaskShaderMatrix.reset()
        touchMaskShaderMatrix.postScale(width * BACKGROUND_HORIZONTAL_RADIUS_WIDTH_RATIO, radius)
        touchMaskShaderMatrix.postTranslate(centerX, centerY)
        touchMaskShader.setLocalMatrix(touchMaskShaderMatrix)
        touchMaskPaint.shader = touchMaskShader
    }

    // 进度与取消权重逐帧向目标值接近，绘制结束若未达到目标则投递下一帧。
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While the size is zero the easing is not advanced, so the animation resumes from where
        // it stood.
        if (width == 0 || height == 0) return

        // 逐帧插值：current = current + (target - current) × factor
        // PROGRESS_SMOOTH_FACTOR（0.16）= 背景扩散速度
        // STATE_SMOOTH_FACTOR（0.22）= 取消态色彩切换速度
        currentProgress += (targetProgress - currentProgress) * PROGRESS_SMOOTH_FACTOR
        currentCancelProgress += (targetCancelProgress - currentCancelProgress) * STATE_SMOOTH_FACTOR

        drawBackground(canvas)
        drawTouchGlow(canvas)

        // current never lands exactly on target, so the frame loop stops once both gaps are within
        // ANIMATION_EPSILON.
        if (abs(targetProgress - currentProgress) > ANIMATION_EPSILON ||
            abs(targetCancelProgress - currentCancelProgress) > ANIMATION_EPSILON
        ) {
            postInvalidateOnAnimation()
        }
    }

    // 尺寸变化时重建内容遮罩，因为它依赖视图宽高
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size keeps the previous mask shader and top.
        if (w == 0 || h == 0) return
        updateContentMask(w, h)
    }

    /**
     * 进度 0～1，决定背景弧形的纵向半径（0.8～1.2 × 宽度）。
     */
    fun setProgress(progress: Float) {
        // The clamp keeps the eased progress, and so the arc radius, within the 0.8 to 1.2 width
        // range.
        targetProgress = progress.coerceIn(0f, 1f)
        postInvalidateOnAnimation()
    }

    /**
     * @param cancelled true → 目标 cancel=1（切换到浅红取消态）；false → cancel=0（回正常浅蓝态）
     * 插值本身由 STATE_SMOOTH_FACTOR 控制，保证短时频繁 true/false 切换时不出现瞬跳。
     */
    fun setCancelState(cancelled: Boolean) {
        // Setting the same value again only requests another frame.
        targetCancelProgress = if (cancelled) 1f else 0f
        postInvalidateOnAnimation()
    }

    /**
     * 更新光圈中心点
     *
     * @param screenX 光圈中心 X 坐标
     * @param screenY 光圈中心 Y 坐标
     */
    fun setTouchPosition(screenX: Float, screenY: Float) {
        // Stored as given and used as view coordinates. Passing NaN hides the glow again.
        touchX = screenX
        touchY = screenY
        postInvalidateOnAnimation()
    }

    companion object {
        // 背景尺寸相对于 view 宽度的比例
        // MIN / MAX: progress 为 0 / 1 时背景的纵向半径比例
        // VISIBLE_EDGE: 内容遮罩底边位于背景最大半径的 66% 处
        private const val BACKGROUND_MIN_HEIGHT_WIDTH_RATIO = 0.8f
        private const val BACKGROUND_MAX_HEIGHT_WIDTH_RATIO = 1.2f
        private const val BACKGROUND_VISIBLE_EDGE = 0.66f
        private const val BACKGROUND_HORIZONTAL_RADIUS_WIDTH_RATIO = 1.28f
        /**
         * Height of the fade zone as a fraction of visibleHeight, measured upward from
         * visibleEdge.
         */
        private const val CONTENT_MASK_FADE_HEIGHT_RATIO = 0.53333336f
        // 插值系数：每帧向目标值拉近的比例
        private const val PROGRESS_SMOOTH_FACTOR = 0.16f
        private const val STATE_SMOOTH_FACTOR = 0.22f
        // 逐帧差值小于该阈值时认定动画收敛，停止重绘。
        private const val ANIMATION_EPSILON = 0.002f

        // 背景渐变的色标位置（单位圆半径上的比例），0.66 之外完全透明
        private val BACKGROUND_COLOR_STOPS = floatArrayOf(
            0.0f, 0.34f, 0.372f, 0.404f, 0.436f, 0.468f, 0.5f, 0.532f, 0.564f, 0.596f, 0.628f, 0.66f
        )

        // 背景渐变各色标的 alpha
        private val BACKGROUND_ALPHAS = intArrayOf(
            186, 186, 181, 166, 146, 120, 93, 64, 40, 19, 5, 0
        )

        // touchMaskPaint 的 DST_IN 遮罩形状使用与背景相同的 alpha 分布
        // 遮罩归一化后：背景 alpha 186 → mask alpha 255，alpha 0 → mask alpha 0
        private val TOUCH_MASK_COLORS = IntArray(BACKGROUND_ALPHAS.size) { index ->
            Color.argb(
                (BACKGROUND_ALPHAS[index] * 255f / BACKGROUND_ALPHAS[0]).toInt().coerceIn(0, 255),
                255, 255, 255
            )
        }

        // 内容遮罩：顶部透明，逐渐过渡到底部纯白。
        private val CONTENT_MASK_COLORS = intArrayOf(
            0, Color.argb(20, 255, 255, 255), Color.argb(80, 255, 255, 255),
            Color.argb(180, 255, 255, 255), Color.WHITE
        )
        private val CONTENT_MASK_STOPS = floatArrayOf(0f, 0.2f, 0.45f, 0.72f, 1f)

        private val ACTIVE_COLORS = createBackgroundColors(22, 132, 247)
        private val CANCEL_COLORS = createBackgroundColors(255, 216, 213)

        // 光圈渐变的颜色：中心不透明蓝色，向外 alpha 逐渐降低，末端完全透明
        private val TOUCH_COLORS = intArrayOf(
            Color.rgb(10, 112, 239), Color.argb(252, 10, 112, 239), Color.argb(242, 10, 112, 239),
            Color.argb(222, 10, 112, 239), Color.argb(196, 10, 112, 239), Color.argb(166, 10, 112, 239),
            Color.argb(134, 10, 112, 239), Color.argb(104, 10, 112, 239), Color.argb(76, 10, 112, 239),
            Color.argb(50, 10, 112, 239), Color.argb(28, 10, 112, 239), Color.argb(12, 10, 112, 239),
            Color.TRANSPARENT
        )
        private val TOUCH_COLOR_STOPS = floatArrayOf(
            0f, 0.08f, 0.18f, 0.28f, 0.38f, 0.48f, 0.57f, 0.65f, 0.72f, 0.79f, 0.86f, 0.93f, 1f
        )
        /**
         * Both background colour sets use the same alpha ramp, so the blue and red layers differ
         * only in RGB during the crossfade.
         */
        private fun createBackgroundColors(red: Int, green: Int, blue: Int) = IntArray(BACKGROUND_ALPHAS.size) { index ->
            Color.argb(BACKGROUND_ALPHAS[index], red, green, blue)
        }
    }
}
