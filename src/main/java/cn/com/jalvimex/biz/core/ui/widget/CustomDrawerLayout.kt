/*
 * Extends DrawerLayout with three additions: a switch that turns off all touch handling, a
 * configurable edge width for the swipe gesture, and removal of the edge long-press peek. Edge
 * settings come from XML attributes in the constructor or from the setters, and are stored either
 * as a pixel width or as a fraction of this view's width. applyDrawerEdgeSize writes the result by
 * reflection into the private mEdgeSize of DrawerLayout's left or right ViewDragHelper. It runs
 * again after every layout, so ratio values follow the current width. Reflection failures are
 * ignored, leaving DrawerLayout's own values in place.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.core.view.GravityCompat
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout
import cn.com.jalvimex.biz.core.R

class CustomDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    /**
     * When false, both touch overrides return false without handing the event to DrawerLayout.
     */
    private var mIsDrawerEnable = true

    /** 边缘滑动响应宽度（优先于比例） */
    private var mEdgeSize: Int = 0

    /** 边缘宽度占本布局宽度的比例 0~1，仅在 [mEdgeSize] 不大于 0 时生效 */
    private var mEdgeSizeRatio: Float? = null

    // 记录边缘滑动手势拖动的方向 {@link Gravity}
    private var mDrawerEdgeGravity: Int = Gravity.END

    var state = 0

    init {
        // Kotlin init blocks run after the DrawerLayout constructor, so its fields can already be
        // read here.
        forbidLongClick()
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.CustomDrawerLayout, defStyleAttr, 0
        )
        mDrawerEdgeGravity = array.getInt(
            R.styleable.CustomDrawerLayout_drawerEdgeGravity,
            Gravity.END
        )
        mIsDrawerEnable = array.getBoolean(
            R.styleable.CustomDrawerLayout_drawerEnable, true
        )
        val px = array.getDimensionPixelSize(
            R.styleable.CustomDrawerLayout_drawerEdgeWidth, 0
        )
        // A positive pixel width wins and clears any ratio. Otherwise the ratio attribute is used,
        // and its default of 0 produces an edge of 0 px, which applyDrawerEdgeSize skips.
        if (px > 0) {
            mEdgeSize = px
            mEdgeSizeRatio = null
        } else {
            val ratio = array.getFloat(
                R.styleable.CustomDrawerLayout_drawerEdgeRatio, 0f
            )
            if (ratio in 0f..1f) {
                mEdgeSizeRatio = ratio
            } else {
                // An out-of-range ratio, for example 1.5, leaves no edge setting at all.
                mEdgeSize = 0
                mEdgeSizeRatio = null
            }
        }
        // The TypedArray has to be recycled once the attributes are read.
        array.recycle()
    }

    /**
     * 设置左右抽屉拉出后，监听边缘滑动的手势响应宽度
     *
     * @param gravity [Gravity.START] / [Gravity.END]（及相对/绝对对应方向）
     * @param widthPx 边缘宽度，单位 px，如果不大于0，则设置不生效
     */
    fun setDrawerEdgeWidth(gravity: Int, widthPx: Int) {
        // Invalid input is ignored completely, keeping the previous gravity and size. Vertical
        // gravities such as TOP fail the horizontal check.
        if (widthPx <= 0 || !isHorizontalDrawerGravity(gravity)) {
            return
        }
        mDrawerEdgeGravity = gravity
        mEdgeSize = widthPx
        mEdgeSizeRatio = null
        // A pixel width does not depend on layout, so it takes effect immediately.
        applyDrawerEdgeSize()
    }

    /**
     * 按本布局宽度的比例设置边缘滑动响应宽度，比例需在 0~1 之间
     */
    fun setDrawerEdgeRatio(gravity: Int, ratio: Float) {
        if (ratio !in 0f..1f || !isHorizontalDrawerGravity(gravity)) return
        mDrawerEdgeGravity = gravity
        // Zeroing mEdgeSize makes applyDrawerEdgeSize use the ratio. Before the first layout,
        // width is 0, so the value only lands in the next onLayout.
        mEdgeSize = 0
        mEdgeSizeRatio = ratio
        applyDrawerEdgeSize()
    }

    /**
     * 设置 左侧抽屉拉出后监听左侧边缘滑动的手势响应距离
     *
     * @param widthPx 边缘宽度，单位 px，如果不大于0，则设置不生效
     */
    fun setDrawerLeftEdgeSize(widthPx: Int) {
        setDrawerEdgeWidth(Gravity.START, widthPx)
    }

    /**
     * 设置 右侧抽屉拉出后监听右侧边缘滑动的手势响应距离
     *
     * @param widthPx 边缘宽度，单位 px，如果不大于0，则设置不生效
     */
    fun setDrawerRightEdgeSize(widthPx: Int) {
        setDrawerEdgeWidth(Gravity.END, widthPx)
    }

    private fun isHorizontalDrawerGravity(gravity: Int): Boolean {
        // START and END are resolved against layoutDirection, so START means LEFT in left-to-right
        // layouts and RIGHT in right-to-left ones.
        val absolute = resolveDrawerGravity(gravity)
        return absolute == Gravity.LEFT || absolute == Gravity.RIGHT
    }

    private fun resolveDrawerGravity(gravity: Int): Int {
        return GravityCompat.getAbsoluteGravity(
            gravity, layoutDirection
        ) and Gravity.HORIZONTAL_GRAVITY_MASK
    }

    private fun applyDrawerEdgeSize() {
        var edgePx = mEdgeSize
        if (edgePx <= 0) {
            val ratio = mEdgeSizeRatio ?: return
            // Example: ratio 0.25 on a 1080 px wide layout gives 270 px. A result of 0 leaves the
            // dragger unchanged.
            edgePx = (width * ratio).toInt()
        }
        if (edgePx <= 0) {
            return
        }
        // Only the side of the most recently chosen gravity is written; the other dragger keeps
        // its current edge size.
        val absolute = resolveDrawerGravity(mDrawerEdgeGravity)
        val fieldName = when (absolute) {
            Gravity.LEFT -> "mLeftDragger"
            Gravity.RIGHT -> "mRightDragger"
            else -> return
        }
        // A missing field or denied access triggers the non-local return inside onFailure and is
        // silently dropped, while any other exception is rethrown.
        runCatching {
            val draggerField = DrawerLayout::class.java.getDeclaredField(fieldName)
            draggerField.isAccessible = true
            (draggerField.get(this) as? ViewDragHelper)?.let { dragger ->
                val edgeSizeField = ViewDragHelper::class.java.getDeclaredField("mEdgeSize")
                edgeSizeField.isAccessible = true
                edgeSizeField.setInt(dragger, edgePx)
            }
        }.onFailure { e ->
            if (e is ReflectiveOperationException || e is SecurityException) {
                return
            }
            throw e
        }
    }

    // 抽屉不可用时不拦截事件
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A disabled drawer never intercepts, so children get every gesture. When enabled, an
        // exception from DrawerLayout is answered with true, so this layout takes the gesture
        // instead of letting the exception propagate.
        return if (!mIsDrawerEnable) {
            false
        } else try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            true // 拦截事件发生错误，也需要拦截住事件，防止发生崩溃
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // The short-circuit keeps super from running at all while the drawer is disabled.
        return mIsDrawerEnable && super.onTouchEvent(ev)
    }

    /**
     * 反射将 [ViewDragHelper.Callback] 中的 mPeekRunnable 替换为空的 Runnable
     */
    private fun disablePeekRunnable(callbackFieldName: String) {
        runCatching {
            val callbackField = DrawerLayout::class.java.getDeclaredField(callbackFieldName)
            callbackField.isAccessible = true
            // If the field holds no ViewDragHelper.Callback, the method returns without change.
            // The peek field is then looked up on the callback's runtime class.
            val callback = callbackField.get(this) as? ViewDragHelper.Callback ?: return
            val peekField = callback.javaClass.getDeclaredField("mPeekRunnable")
            peekField.isAccessible = true
            // Swapping in an empty Runnable means that, whenever the callback runs its peek task,
            // nothing happens.
            peekField.set(callback, Runnable { })
        }.onFailure { e ->
            if (e is ReflectiveOperationException || e is SecurityException) {
                return      // 反射失败/ 无权限 不做处理
            }
            throw e
        }
    }

    /**
     * 禁用左右两侧边缘长按的 peek 行为
     */
    private fun forbidLongClick() {
        disablePeekRunnable("mRightCallback")
        disablePeekRunnable("mLeftCallback")
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Re-applied after every layout, because a ratio depends on the width, which is only known
        // once the view has been laid out.
        applyDrawerEdgeSize()
    }

    /**
     * 设置抽屉是否响应手势
     */
    fun setDrawerEnable(isEnable: Boolean) {
        // Only affects later touch events; it does not open or close any drawer.
        mIsDrawerEnable = isEnable
    }

}
