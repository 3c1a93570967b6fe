/*
 * Animates a centred row of rounded bars that rise and fall with a volume level between 0 and 1.
 * setProgress stores a target and starts a redraw loop. Each onDraw eases the current level toward
 * the target, picks a new randomised height per bar, smooths it against that bar's last two
 * heights, draws the row and requests another frame until both levels are near zero. The bar list
 * is rebuilt on every size change, so no bars exist until the view has a positive width.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.R

import com.selrovel.core.utils.getDimenPixelSize

import kotlin.math.abs
import kotlin.math.pow
import kotlin.random.Random

class VoiceLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(
    context, attrs
) {

    // 线条状态实体类（每个线条的属性随机）
    data class LineState(
        var currentHeight: Float, // 当前高度
        var previousHeight: Float, // 上一步高度（插值用）
        val baseRandom: Float, // 基础随机系数
        val sensitivity: Float  // 响应灵敏度
    )

    // 核心自定义属性
    private var mLineColor: Int = 0
    private var mLineWidth: Int = 0 // 单根线条宽度（px）
    private var mLineMargin: Int = 0 // 线条间距（px）
    /**
     * Upper bound only: calculateActualLineCount lowers it to what fits in the width.
     */
    private var mLineCount: Int = 0 // 线条数量上限
    private var mLineMaxHeight: Int = 0 // 线条最大高度（px）
    private var mLineMinHeight: Int = 0 // 线条最小高度（px）
    private var mLineRadius: Float = 0f // 线条圆角（px）
    private var mCurrentProgress: Float = 0f   // 当前进度（插值用）
    private var mTargetProgress: Float = 0f    // 目标进度（音量）
    /**
     * Lets setProgress tell whether a frame loop is already running; cleared when onDraw stops the
     * loop or the view is detached.
     */
    private var isAnimating = false

    // 音频响应参数
    private val mVolumeCurve = 0.5f      // 音量曲线
    /**
     * Checked twice: on the eased progress in getValidVolume and on the curved volume in
     * updateAllLineHeight. Since the square root of any value from 0.03 up to 1 is at least about
     * 0.17, the second check only ever sees 0 as below it.
     */
    private val mSilentThreshold = 0.03f // 静音阈值
    /**
     * Shared by the progress easing in onDraw and by the pull of each bar toward its target
     * height.
     */
    private val mSmoothFactor1 = 0.15f   // 第一层平滑
    private val mSmoothFactor2 = 0.1f    // 第二层平滑

    // 画笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL // 填充样式（绘制实心线条）
    }
    private val mRectF = RectF()
    private val mRandom = Random(System.currentTimeMillis())
    private val mLineList = mutableListOf<LineState>()

    init {
        // 解析XML属性
        context.obtainStyledAttributes(attrs, R.styleable.VoiceLineView).apply {
            mLineColor = getColor(
                R.styleable.VoiceLineView_voice_line_color,
                ContextCompat.getColor(context, R.color.color_main)
            )
            mLineWidth = getDimensionPixelSize(
                R.styleable.VoiceLineView_voice_line_width, getDimenPixelSize(R.dimen.dp_2, context)
            )
            mLineMargin = getDimensionPixelSize(
                R.styleable.VoiceLineView_voice_line_margin, getDimenPixelSize(R.dimen.dp_4, context)
            )
            mLineCount = getInt(
                R.styleable.VoiceLineView_voice_line_count, 35
            )
            mLineMaxHeight = getDimensionPixelSize(
                R.styleable.VoiceLineView_voice_line_max_height,
                getDimenPixelSize(R.dimen.dp_24, context)
            )
            mLineMinHeight = getDimensionPixelSize(
                R.styleable.VoiceLineView_voice_line_min_height,
                getDimenPixelSize(R.dimen.dp_4, context)
            )
            // Read with getDimension, so a fractional pixel radius is kept, unlike the other
            // sizes.
            mLineRadius = getDimension(
                R.styleable.VoiceLineView_voice_line_radius,
                getDimenPixelSize(R.dimen.dp_1, context).toFloat()
            )
            // Copied into the current level so an XML preset shows at once without easing; if
            // non-zero, the first onDraw keeps the loop running.
            mTargetProgress = getFloat(R.styleable.VoiceLineView_voice_line_progress, 0f)
            mCurrentProgress = mTargetProgress
            recycle()
        }
        initPaint()
    }

    /**
     * 计算实际线条数量（适配控件宽度，强制为奇数）
     */
    private fun calculateActualLineCount(): Int {
        if (width <= 0) return 0
        // One bar plus one per width-and-margin step: width 104, bar 2, margin 4 gives (104 - 2) /
        // 6 + 1 = 18.
        val lineWidthWithMargin = mLineWidth + mLineMargin
        if (lineWidthWithMargin <= 0) return 0
        // 计算最大可放下的线条数
        var maxLineCount = (width - mLineWidth) / lineWidthWithMargin + 1
        // 强制为奇数（左右对称）
        if (maxLineCount > 0 && maxLineCount % 2 == 0) {
            // An even fit drops one bar so a bar sits on the centre line, e.g. 18 becomes 17; a
            // smaller custom count is used as is.
            maxLineCount -= 1
        }
        // 取自定义数量和最大可放下数量的最小值
        return mLineCount.coerceAtMost(maxLineCount)
    }

    /**
     * 绘制单根线条（居中对称）
     */
    private fun drawSingleLine(canvas: Canvas, centerX: Float, centerY: Float, lineHeight: Int) {
        // The rect extends half the width and half the height each side of the centre, so a bar
        // grows up and down equally from the middle line.
        val halfLineWidth = mLineWidth / 2f
        val halfLineHeight = lineHeight / 2f
        mRectF.set(
            centerX - halfLineWidth,
            centerY - halfLineHeight,
            centerX + halfLineWidth,
            centerY + halfLineHeight
        )
        canvas.drawRoundRect(mRectF, mLineRadius, mLineRadius, mPaint)
    }

    /**
     * 绘制整体波浪线条（基于当前动态高度）
     */
    private fun drawWaveLines(canvas: Canvas) {
        if (mLineList.isEmpty()) return
        // Total span is n bars plus n - 1 margins; 17 bars of 2 px with 4 px margins take 98 px,
        // so in a 104 px view the first centre is (104 - 98) / 2 + 1 = 4.
        val centerY = height / 2f
        // 计算总绘制宽度（线条总宽度 + 间距总宽度）
        val totalLineWidth = mLineList.size * mLineWidth + (mLineList.size - 1) * mLineMargin
        // 计算第一根线条的起始X（居中对齐）
        var startX = (width - totalLineWidth) / 2f + mLineWidth / 2f
        // 线条间隔（线条宽度 + 间距）
        val lineGap = mLineWidth + mLineMargin

        // 遍历绘制每根线条
        mLineList.forEach { lineState ->
            drawSingleLine(canvas, startX, centerY, lineState.currentHeight.toInt())
            startX += lineGap
        }
    }

    /**
     * 获取有效音量（低于静音阈值时为0）
     */
    private fun getValidVolume(): Float {
        // Below the threshold the level is 0; otherwise the 0.5 power lifts quiet levels, e.g.
        // 0.25 becomes 0.5.
        return if (mCurrentProgress < mSilentThreshold) {
            0f // 静音时完全0，线条全部贴底
        } else {
            // 按音量曲线缩放
            mCurrentProgress.pow(mVolumeCurve)
        }
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        mPaint.color = mLineColor
    }

    /**
     * 初始化/重置所有线条状态（每根线条随机基础系数和灵敏度）
     */
    private fun resetLineState() {
        // Clearing drops the old random coefficients, so each resize gives every bar new ones and
        // restarts it at minimum height.
        mLineList.clear()
        // 计算实际可用的线条数量
        val actualCount = calculateActualLineCount()
        repeat(actualCount) {
            // baseRandom falls in [0.3, 0.7) and sensitivity in [0.3, 1.0).
            mLineList.add(
                LineState(
                    currentHeight = mLineMinHeight.toFloat(),
                    previousHeight = mLineMinHeight.toFloat(),
                    baseRandom = mRandom.nextFloat() * 0.4f + 0.3f,
                    sensitivity = mRandom.nextFloat() * 0.7f + 0.3f
                )
            )
        }
    }

    /**
     * 更新所有线条高度（随机波动 + 两层平滑）
     */
    private fun updateAllLineHeight() {
        // Read once per frame so every bar responds to the same level.
        val validVolume = getValidVolume()
        mLineList.forEach { lineState ->
            // 新高度计算（基于有效音量 + 随机波动）
            val targetNewHeight = if (validVolume < mSilentThreshold) {
                // Silence targets the minimum height, but the smoothing below lets bars settle
                // toward it over several frames.
                mLineMinHeight.toFloat()
            } else {
                // 1. 当前音量对应的高度上限
                val volumeHeight =
                    mLineMinHeight + (mLineMaxHeight - mLineMinHeight) * validVolume
                // 2. 按基础随机系数得到的基准高度
                val silentRandomHeight =
                    mLineMinHeight + (volumeHeight - mLineMinHeight) * lineState.baseRandom
                // 3. 按灵敏度向上的随机增量
                val sensitiveFluctuation =
                    (volumeHeight - silentRandomHeight) * mRandom.nextFloat() * lineState.sensitivity
                // 4. 随音量变化的上下随机波动
                val fluctuation_range = (volumeHeight - mLineMinHeight) * validVolume
                // With min 4, max 24 and volume 0.5: volumeHeight is 14, baseRandom 0.5 gives a
                // base of 9, the sensitivity term adds up to 5 × sensitivity, and
                // fluctuation_range (14 - 4) × 0.5 = 5 gives a random shift within ±5, after which
                // the sum is clamped to 4 to 24.
                val randomFluctuation = (mRandom.nextFloat() - 0.5f) * 2 * fluctuation_range
                (silentRandomHeight + sensitiveFluctuation + randomFluctuation).coerceIn(
                    mLineMinHeight.toFloat(),
                    mLineMaxHeight.toFloat()
                )

            }

            // 两层平滑：趋近目标高度 + 保留上一步的变化趋势
            val newHeight =
                lineState.currentHeight + ((targetNewHeight - lineState.currentHeight) * mSmoothFactor1 +
                        (lineState.currentHeight - lineState.previousHeight) * mSmoothFactor2)

            // 更新状态
            lineState.previousHeight = lineState.currentHeight
            // Each frame moves 15% of the gap to the target plus 10% of the previous step; current
            // 10, previous 8, target 14 gives 10 + 0.6 + 0.2 = 10.8. The clamp keeps that
            // carried-over step from overshooting either limit.
            lineState.currentHeight = newHeight.coerceIn(
                mLineMinHeight.toFloat(),
                mLineMaxHeight.toFloat()
            )

        }
    }

    /**
     * 绘制：更新进度 → 更新线条高度 → 绘制线条
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 1. 插值更新当前进度
        mCurrentProgress += (mTargetProgress - mCurrentProgress) * mSmoothFactor1
        // 2. 更新所有线条高度
        updateAllLineHeight()
        // 3. 绘制整体波浪线条
        drawWaveLines(canvas)
        // 4. 控制刷新：当前进度与目标进度都接近0时停止动画
        when {
            // Frames keep being requested while either level is more than 0.001 from zero, so any
            // non-zero target keeps redrawing every frame even when the level is steady.
            abs(mCurrentProgress) > 0.001f || abs(mTargetProgress) > 0.001f -> {
                postInvalidateOnAnimation()
            }

            else -> {
                // Cleared so that the next setProgress starts a new loop.
                isAnimating = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset so that after reattaching, setProgress can start a new frame loop.
        isAnimating = false
    }

    /**
     * 控件尺寸变化（重置线条列表）
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bar count depends on width, so the list is rebuilt here; before the first size change it
        // is empty and drawWaveLines draws nothing.
        resetLineState()
    }

    /**
     * 设置线条颜色
     */
    fun setLineColor(@ColorInt color: Int) {
        mLineColor = color
        mPaint.color = color
        // postInvalidate queues the redraw and may be called from any thread.
        postInvalidate()
    }

    /**
     * 设置目标进度（限制在0~1）
     */
    fun setProgress(progress: Float) {
        // Out-of-range input is clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        mTargetProgress = progress.coerceIn(0f, 1f)
        if (!isAnimating) {
            isAnimating = true
            // Only the first call after a stop requests a frame; later calls just move the target,
            // which the running loop picks up on its next frame.
            postInvalidateOnAnimation()
        }
    }

}
