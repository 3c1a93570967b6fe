/*
 * A horizontal row of progress bars that acts as the page indicator for a banner. setupWithBanner
 * must be called first: it stores the banner, registers this view for adapter-change and animation
 * callbacks, and builds one bar per real item. The bars are rebuilt on every adapter change. On
 * each animation tick, the bars before the current index are filled, the current bar is filled by
 * the ratio, and the rest are emptied.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.view.isVisible

import com.obribex.view.banner.BannerView
import com.obribex.view.banner.OnAdapterChangeListener
import com.obribex.view.banner.OnIndicatorAnimatorUpdateListener
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutBannerIndicatorItemBinding

/**
 * 该对象为动画型指示器
 */
class BannerAnimatorIndicator : LinearLayout, OnAdapterChangeListener, OnIndicatorAnimatorUpdateListener {

    private var itemMargin = 0
    private var onlyOneVisible = false//只有一个条目时也显示
    /**
     * This is assigned only by setupWithBanner, so updateIndicators throws if it is called before
     * then.
     */
    private lateinit var mBannerView: BannerView//指示器关联的banner
    private var itemWidth = 0


    /**
     * The item width fits five bars on the screen: screen width, minus two dp_15 side paddings,
     * three dp_13 gaps and four item margins, divided by five. For example, 1080 px with 45, 39
     * and 12 px gives (1080-90-117-48)/5 = 165.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BannerAnimatorIndicator)
        itemMargin = ta.getDimensionPixelSize(R.styleable.BannerAnimatorIndicator_banner_itemMargin, 0)
        onlyOneVisible = ta.getBoolean(R.styleable.BannerAnimatorIndicator_banner_onlyOneVisible, false)
        ta.recycle()

        //横向摆放
        orientation = HORIZONTAL
        //居中
        gravity = Gravity.CENTER

        //计算条目宽度并初始化
        itemWidth = (UIUtils.getScreenWidth(ContextUtils.getActivity(context)) - getDimenPixelSize(R.dimen.dp_15, context) * 2 - getDimenPixelSize(R.dimen.dp_13, context) * 3 - itemMargin * 4) / 5
    }


    /**
     * 适配器改变时更新指示器
     */
    override fun onAdapterChanged() {
        updateIndicators()
    }

    /**
     * 切换图后,更新动画
     *
     * @param curIndex 当前小标
     * @param ratio    百分比
     */
    override fun onAnimatorUpdate(curIndex: Int, ratio: Float) {
        val childCount = childCount
        // With no bars there is nothing to update, for example after updateIndicators has hidden
        // the row.
        if (childCount < 1) return

        //curIndex之前的进度为100,之后的为0
        //curIndex按ratio显示进度
        for (index in 0 until childCount) {
            // Every bar is set on each tick. For example, curIndex 2 with ratio 0.4 gives progress
            // 100, 100, 40, 0, 0.
            val bar = getChildAt(index).findViewById<ProgressBar>(R.id.pb_indicator)
            bar.progress =
                    //当前座标前的都是100
                if (index < curIndex)
                    100
                //当前座标之后的都为0
                else
                    if (curIndex == index)
                        (100 * ratio).toInt()
                    else
                        0
        }
    }

    fun updateIndicators() {
        // Old bars are cleared first so that repeated calls never stack duplicates. If the banner
        // has no adapter, the row stays empty and keeps its current visibility.
        removeAllViews()

        mBannerView.adapter?.let {
            val count = it.getRealCount()

            // The row is hidden when there are no items. It is also hidden with exactly one item
            // unless onlyOneVisible is set. For example, count 1 with onlyOneVisible true falls
            // through and shows one bar.
            if (count <= 1 && (!onlyOneVisible || count != 1)) {
                isVisible = false
                return
            }
            isVisible = true

            // Without auto-play, the first bar starts full because no animation will fill it. With
            // more than five items, the bars switch from the fixed itemWidth to zero width with
            // equal weights, so they share the row.
            for (index in 0 until count) {
                //获取条目布局并加载
                val itemViewBinding = ModuleListLayoutBannerIndicatorItemBinding.inflate(LayoutInflater.from(context), this, false)
                //取出进度条
                val progressBar = itemViewBinding.pbIndicator
                //第一个条目视banner状态设为100,其余为0
                progressBar.progress = if (!mBannerView.isAuto && index == 0) 100 else 0
                //获取每个条目的Lp
                val lp = LayoutParams(
                        //超过5个按权重均分,否则为固定宽度
                        if (count > 5) 0 else itemWidth,
                        //设为match_parent
                        LayoutParams.MATCH_PARENT
                )
                //第一个条目没有左间距,后面的都为默认的间距
                lp.marginStart = if (index == 0) 0 else itemMargin
                //超过5个时按权重均分
                lp.weight = if (count > 5) 1F else 0F
                addView(
                        //这个内容就是条目
                        itemViewBinding.root
                        //每个条目的Lp
                        , lp)
            }
        }
    }

    fun setupWithBanner(bannerView: BannerView) {
        this.mBannerView = bannerView
        bannerView.setAdapterChangeListener(this)
        bannerView.setOnIndicatorAnimatorUpdateListener(this)
        updateIndicators()
    }
}
