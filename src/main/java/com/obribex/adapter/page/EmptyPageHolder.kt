/*
 * An empty-state list item with an icon, a content line and a clickable tip line, styled from an
 * ArgsBuilder. Builder fields use markers for "not set": Int.MAX_VALUE for resources and colors,
 * and 0 or less for sizes, margins and paddings. applyArgs changes only the properties that a
 * field sets. It always decides whether the icon, content and tip are visible. applyArgs runs once
 * from init and may be called again with another builder. setContentText and setContentTipText
 * replace text without touching visibility.
 */
package com.obribex.adapter.page

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.obribex.adapter.databinding.ModuleAdapterLayoutFooterEmptyBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop

/**
 * - @Description: 新空页面
 */
class EmptyPageHolder(parent: ViewGroup, build: ArgsBuilder?) :
    PageItem(
        ModuleAdapterLayoutFooterEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    /**
     * Binds to itemView, the root that was already inflated for the PageItem constructor, instead
     * of inflating a second copy.
     */
    private val binding = ModuleAdapterLayoutFooterEmptyBinding.bind(itemView)

    init {
        applyArgs(build)
    }

    fun applyArgs(builder: ArgsBuilder?) {

        // A null builder leaves the layout's default look as inflated.
        builder ?: return

        // Only the height is set, and only for positive sizes, so 0 keeps the layout's height.
        if (builder.iconSize > 0) binding.ivIcon.setHeight(builder.iconSize)

        // 空页面图片
        if (builder.iconRes != Int.MAX_VALUE) {
            // Because Int.MAX_VALUE means unset, a builder that never calls withIconRes hides the
            // icon instead of keeping the layout's image.
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(builder.iconRes)
        } else {
            binding.ivIcon.visibility = View.GONE
        }

        // 提示文本
        if (!builder.content.isNullOrEmpty()) {
            // Null and empty content both hide the line, so reapplying a builder without content
            // hides text that an earlier call showed.
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = builder.content
        } else {
            binding.tvContent.visibility = View.GONE
        }
        // 设置文本字体大小
        if (builder.contentTextSize > 0) {
            // The size is in pixels, not sp: a value of 42 draws 42 px text whatever the user's
            // font scale is.
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.contentTextSize.toFloat())
        }

        // 设置文本字体颜色
        if (builder.contentTextColor != Int.MAX_VALUE) {
            // Int.MAX_VALUE is the unset marker, so that exact ARGB value can never be applied as
            // a text color.
            binding.tvContent.setTextColor(builder.contentTextColor)
        }

        // 提示文本跟图标底部距离
        if (builder.contentMargin > 0) {
            // The gap is applied as the content line's top margin, which sets the space between
            // the content and the icon above it.
            binding.tvContent.setMarginTop(builder.contentMargin)
        }

        // 设置 tvContent 滚动方式
        if (builder.movementMethod != null) binding.tvContent.movementMethod = builder.movementMethod

        // Tip 文本
        if (!builder.tip.isNullOrEmpty()) {
            // As with content, null or empty tip text hides the tip view, along with any click
            // listener attached to it.
            binding.tvContentTip.visibility = View.VISIBLE
            binding.tvContentTip.text = builder.tip
        } else {
            binding.tvContentTip.visibility = View.GONE
        }

        // 设置 Tip 文本离 Content 底部间距
        if (builder.tipMargin > 0) {
            binding.tvContentTip.setMarginTop(builder.tipMargin)
        }

        //设置 Tip 样式
        if (builder.tipTextSize > 0) {
            binding.tvContentTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.tipTextSize.toFloat())
        }

        if (builder.tipTextColor != Int.MAX_VALUE) {
            binding.tvContentTip.setTextColor(builder.tipTextColor)
        }

        // Backgrounds are tried in order: resource id, then Drawable, then color. Only the first
        // one set is applied, and if none is set the layout's background stays.
        if (builder.tipBackgroundRes != Int.MAX_VALUE) {
            binding.tvContentTip.setBackgroundResource(builder.tipBackgroundRes)
        } else if (null != builder.tipBackground) {
            binding.tvContentTip.background = builder.tipBackground
        } else if (builder.tipBackgroundColor != Int.MAX_VALUE) {
            binding.tvContentTip.setBackgroundColor(builder.tipBackgroundColor)
        }

        // 设置 Tip 高度
        if (builder.tipSize > 0) {
            // tipSize sets the tip view's height, not its text size.
            binding.tvContentTip.setHeight(builder.tipSize)
        }

        // 设置 Tip 文本横向 Padding
        if (builder.tipPaddingStart > 0 || builder.tipPaddingEnd > 0) {
            // Both sides are written once either is positive. For example, start 16 with end 0
            // gives a left padding of 16 and a right padding of 0, which replaces the layout's end
            // padding. Top and bottom padding are kept.
            binding.tvContentTip.setPadding(
                builder.tipPaddingStart,
                binding.tvContentTip.paddingTop,
                builder.tipPaddingEnd,
                binding.tvContentTip.paddingBottom,
            )
        }

        // Tip 跳转
        builder.onClick?.run {
            // The callback is read from the builder at click time, so a later change to
            // builder.onClick changes what runs. Taps that ClickTracker.isFastClick flags are
            // ignored. A null onClick sets no listener, but it does not remove one left by an
            // earlier applyArgs call.
            binding.tvContentTip.setOnClickListener {
                if (ClickTracker.isFastClick()) return@setOnClickListener
                builder.onClick?.invoke()
            }
        }
    }

    /**
     * - @param tipText 提示文本
     * - @Description: 设置提示文本
     */
    fun setContentText(tipText: CharSequence?) {
        // Only the text changes; if applyArgs hid this view because content was empty, it stays
        // hidden.
        this.binding.tvContent.text = tipText
    }

    /**
     * - @param tipText Tip提示文本
     * - @Description: 设置Tip文本
     */
    fun setContentTipText(tipText: CharSequence?) {
        // Only the text changes; the tip view's visibility and click listener stay as applyArgs
        // left them.
        this.binding.tvContentTip.text = tipText
    }

    /**
     * A mutable option holder. Each with method sets one field and returns the same instance, so
     * calls can be chained, and applyArgs reads the fields directly.
     */
    class ArgsBuilder {
        /**
         * Int.MAX_VALUE marks resource and color fields as unset. Size, margin and padding fields
         * count as unset at 0, because applyArgs applies only positive values.
         */
        var iconRes: Int = Int.MAX_VALUE
        var iconSize = 0

        //default
        var content: CharSequence? = null
        var movementMethod: MovementMethod? = null
        var contentTextSize = 0
        var contentTextColor = Int.MAX_VALUE
        var contentMargin = 0

        //tip
        var tip: CharSequence? = null
        var tipTextSize = 0
        var tipTextColor = Int.MAX_VALUE
        var tipMargin = 0
        var tipBackgroundRes = Int.MAX_VALUE
        var tipBackground: Drawable? = null
        var tipBackgroundColor = Int.MAX_VALUE
        var tipSize = 0
        var tipPaddingStart = 0
        var tipPaddingEnd = 0

        /**
         * An unset callback leaves the tip without a click listener from this builder.
         */
        var onClick: (() -> Unit)? = null

        /**
         * 图片尺寸
         */
        fun withIconSize(iconSize: Int) = apply { this.iconSize = iconSize }

        /**
         * icon 图片
         */
        fun withIconRes(iconRes: Int) = apply { this.iconRes = iconRes }

        /**
         * 提示文本
         */
        fun withContent(content: CharSequence?) = apply { this.content = content }

        /**
         * 设置滚动样式
         */
        fun withMovementMethod(movementMethod: MovementMethod?) = apply { this.movementMethod = movementMethod }

        /**
         * 设置提示文本字号
         */
        fun withContentTextSize(contentTextSize: Int) = apply { this.contentTextSize = contentTextSize }

        /**
         * 设置提示文本颜色
         */
        fun withContentTextColor(@ColorInt contentTextColor: Int) = apply { this.contentTextColor = contentTextColor }

        /**
         * 设置提示文本跟图标底部的边距
         */
        fun withContentMargin(margin: Int) = apply { this.contentMargin = margin }

        /**
         * 设置Tip文本
         */
        fun withTip(tip: CharSequence?) = apply { this.tip = tip }

        /**
         * 设置Tip文本跟内容底部边距
         */
        fun withTipMargin(margin: Int) = apply { this.tipMargin = margin }

        /**
         * 设置Tip文字大小
         */
        fun withTipTextSize(tipTextSize: Int) = apply { this.tipTextSize = tipTextSize }

        /**
         * 设置Tip文字颜色
         */
        fun withTipTextColor(@ColorInt tipTextColor: Int) = apply { this.tipTextColor = tipTextColor }

        /**
         * 设置Tip背景资源
         */
        fun withTipBackgroundRes(@DrawableRes backgroundRes: Int) = apply { this.tipBackgroundRes = backgroundRes }

        /**
         * 设置Tip背景
         */
        fun withTipBackground(background: Drawable) = apply { this.tipBackground = background }

        /**
         * 设置Tip背景颜色
         */
        fun withTipBackgroundColor(@ColorInt tipBackgroundColor: Int) = apply { this.tipBackgroundColor = tipBackgroundColor }

        /**
         * Tip高度
         */
        fun withTipSize(tipSize: Int) = apply { this.tipSize = tipSize }

        /**
         * Tip文本左/右内边距
         */
        fun withTipPaddingStart(tipPaddingStart: Int) = apply { this.tipPaddingStart = tipPaddingStart }
        /**
         * Paddings, like the other sizes here, are raw pixel values passed straight to the views.
         */
        fun withTipPaddingEnd(tipPaddingEnd: Int) = apply { this.tipPaddingEnd = tipPaddingEnd }

        /**
         * 操作点击
         */
        fun withOnClick(onClick: (() -> Unit)? = null) = apply { this.onClick = onClick }

        companion object {
            @JvmStatic
            fun create(): ArgsBuilder {
                // Returns a plain new instance; @JvmStatic lets Java call it as
                // ArgsBuilder.create().
                return ArgsBuilder()
            }
        }
    }
}
