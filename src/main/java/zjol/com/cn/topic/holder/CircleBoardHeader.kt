/*
 * Builds the list header for a circle board, showing the content count and two buttons that open
 * popups for sort order and display style. The init block fills the count, applies the layout for
 * the starting style and wires both buttons. A choice in a popup updates mStyle or mSortType and
 * is passed to the matching callback. A style choice also re-runs applyStyle first, so the spacing
 * and icon change before the owner reacts.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginStart

import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicLayoutBoardHeaderBinding
import zjol.com.cn.topic.widget.CircleBoardShowStylePopupWindow
import zjol.com.cn.topic.widget.CircleBoardSortTypePopupWindow

/**
 * 切换子板块时内容的排序和显示方式变化
 */
class CircleBoardHeader(mParent: ViewGroup,
                        val mContentName: String?,
                        var mStyle: Int? = 0,
                        var mSortType: Int? = 0,
                        val hasBoard: Boolean? = false,
                        articleCount: Int,
                        val switchSortType: (Int) -> Unit,
                        val switchShowStyle: (Int) -> Unit)
    : PageItem(ModuleTopicLayoutBoardHeaderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root),
    View.OnClickListener {

    /**
     * Binds to the root view that was inflated in the superclass constructor call, so there is no
     * second inflation.
     */
    var binding: ModuleTopicLayoutBoardHeaderBinding = ModuleTopicLayoutBoardHeaderBinding.bind(itemView)

    init {
        updateArticleCount(articleCount)
        applyStyle()
        binding.ivSortType.setOnClickListener(this)
        binding.ivShowStyle.setOnClickListener(this)
    }

    fun showStylePopup() {
        // The popup starts from the current mStyle. On a pick it stores the value, relayouts the
        // header, then notifies the owner.
        val popupWindow = CircleBoardShowStylePopupWindow(binding.root.context, mStyle) {
            this.mStyle = it
            applyStyle()
            switchShowStyle.invoke(it)
        }
        // The x offset is measured from the anchor's left edge, so dp_47 minus popupWindow.width
        // puts the popup's right edge dp_47 pixels right of that edge.
        popupWindow.showAsDropDown(binding.ivShowStyle,
            getDimenPixelSize(R.dimen.dp_47, binding.root.context) - popupWindow.width,
            getDimenPixelSize(R.dimen.dp_5, binding.root.context)
        )
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.ivSortType -> {
                showSortTypePopup()
            }
            binding.ivShowStyle -> {
                showStylePopup()
            }
        }
    }

    fun showSortTypePopup() {
        // No applyStyle call is needed here, because the sort type does not change padding or
        // icons.
        val popupWindow = CircleBoardSortTypePopupWindow(binding.root.context, mSortType) {
            this.mSortType = it
            switchSortType.invoke(it)
        }
        popupWindow.showAsDropDown(
            binding.ivSortType,
            getDimenPixelSize(R.dimen.dp_37, binding.root.context) - popupWindow.width,
            getDimenPixelSize(R.dimen.dp_5, binding.root.context)
        )
    }

    /**
     * 带有子板块的圈子 顶部有tab 所以没有头部有增加距， 所以为dp_10,否则都为dp_3
     */
    private fun applyStyle() {
        // A null hasBoard counts as no board and gets the dp_3 top padding. Bottom padding is
        // dp_10 only for style 1, and 0 otherwise.
        binding.root.setPadding(
            0,
            if (hasBoard != true) getDimenPixelSize(R.dimen.dp_3, binding.root.context)
            else getDimenPixelSize(R.dimen.dp_10, binding.root.context),
            0,
            if (mStyle == 1) getDimenPixelSize(R.dimen.dp_10, binding.root.context)
            else 0
        )
        // Style 1 drops the dp_15 side insets, setting the count's start margin and the sort
        // button's end padding to 0.
        binding.moduleTopicArticleCount.setMarginStart(
            if (mStyle == 1) 0
            else getDimenPixelSize(R.dimen.dp_15, binding.root.context)
        )
        binding.ivSortType.setPadding(
            binding.ivSortType.paddingStart,
            binding.ivSortType.paddingTop,
            if (mStyle == 1) 0
            else getDimenPixelSize(R.dimen.dp_15, binding.root.context),
            binding.ivSortType.paddingBottom
        )
        // A null or unknown style falls through to the single-column icon.
        binding.ivShowStyle.setImageResource(
            when (mStyle) {
                1 -> {
                    R.mipmap.module_topic_ic_circle_double_column //双列卡片
                }
                2 -> {
                    R.mipmap.module_topic_ic_circle_minimalist //极简卡片
                }
                else -> {
                    R.mipmap.module_topic_ic_circle_single_column //单列卡片
                }
            }
        )
    }

    /**
     * This is public, so the owner can refresh the count later. For example, a null mContentName
     * with 12 gives "内容 " plus FormatUtils' text for 12. A count of 0 or less hides the label.
     */
    fun updateArticleCount(articleCount: Int) {
        if (articleCount > 0) {
            binding.moduleTopicArticleCount.visibility = View.VISIBLE
            binding.moduleTopicArticleCount.text = "${if (mContentName.isNullOrEmpty()) "内容" else mContentName} ${
                FormatUtils.getCountGeneral(itemView.context, articleCount.toLong())
            }"
        } else {
            binding.moduleTopicArticleCount.visibility = View.GONE
        }
    }

}
