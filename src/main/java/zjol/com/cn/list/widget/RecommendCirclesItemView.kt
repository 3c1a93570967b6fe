/*
 * Shows one recommended circle as a grid cell: its name, its reason (or its description when no
 * reason is given) and a rounded logo. Tapping the cell reports an analytics event carrying the
 * circle id and operation id, then navigates to the circle's url.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.list.databinding.ModuleListLayoutItemCirclesRecommendGridItemBinding

class RecommendCirclesItemView : ConstraintLayout {

    private lateinit var binding : ModuleListLayoutItemCirclesRecommendGridItemBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = ModuleListLayoutItemCirclesRecommendGridItemBinding.inflate(LayoutInflater.from(context), this,true)
    }

    /**
     * operationId is only used in the click report, where null becomes -1. A null circle id
     * becomes 0.
     */
    fun setData(mData: CircleData, operationId:Long?) {
        binding.run {
            tvCircleTitle.text = mData.name
            tvCircleIntroduce.text =
                if (mData.reason.isNullOrEmpty()) mData.description else mData.reason

            GlideApp.with(context)
                .load(mData.logo_url)
                .apply(
                    AppGlideOptions.roundedDpCornersDefaults(context)
                )
                .into(binding.ivCircleHeader)

            // The binding has no click method, so this sets the listener on the whole item view.
            // Each setData replaces the previous listener.
            setOnClickListener {
                if (ClickTracker.isFastClick()) return@setOnClickListener
                // Without a url the tap neither reports analytics nor navigates.
                if (mData.url.isNullOrEmpty()) return@setOnClickListener
                val mExt = Analytics.AnalyticsExtBuilder()
                    .circleId(mData.id ?: 0L)
                    .operationId(operationId ?: -1L)
                    .build()
                Analytics.createBuilderWithPageAndTrack(
                    "540001", "潮圈推荐页", false
                )
                    .eventName("圈子推荐位点击进入圈子")
                    .ext(mExt)
                    .build()
                    .report()
                Nav.with(this@RecommendCirclesItemView.context).to(mData.url)
            }
        }
    }


}
