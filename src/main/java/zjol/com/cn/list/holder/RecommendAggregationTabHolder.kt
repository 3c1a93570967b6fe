/*
 * Renders one square aggregation tab card. The construction step sizes the card so that four cards
 * fit across the screen. Each bind loads both the selected and unselected images and shows exactly
 * one of them, chosen by the bean's selected flag, with a matching card background. The flag is
 * set by the aggregation holder, which then notifies this row.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.AggregatedRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setSize
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendAggregationTabHolderBinding

class RecommendAggregationTabHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AggregatedRecommendBean>(ModuleListRecommendAggregationTabHolderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
        .root) {

    private val binding: ModuleListRecommendAggregationTabHolderBinding
    var parent: ViewGroup

    init {
        this.parent = parent
        binding = ModuleListRecommendAggregationTabHolderBinding.bind(itemView)
        // The spot shadow color can only be set on Android 9 (API 28) and later; older versions
        // keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.moduleListCvAggregation
                .outlineSpotShadowColor = ContextCompat.getColor(binding.root.context,R.color.color_p50d0d0d0)
        }
        // Four cards share the screen width after 15dp side margins on both edges and three 10dp
        // gaps between cards. For example, a 1080px screen with 45px and 30px gives (1080 - 90 -
        // 90) / 4 = 225px. Integer division rounds down.
        val itemHeight =
            (UIUtils.getScreenWidth(
                ContextUtils.getActivity(parent.context)
            )
                    - getDimenPixelSize(R.dimen.dp_15, parent.context) * 2
                    - getDimenPixelSize(R.dimen.dp_10, parent.context) * 3) / 4
        binding.moduleListCvAggregation.setSize(itemHeight, itemHeight)
    }

    override fun bindView() {
        if (mData == null) {
            return
        }
        // Both images are loaded on every bind, so a change in selection only changes which view
        // is visible.
        GlideApp.with(binding.moduleListIvNormal).load(mData.unselected_pic_url).into(binding.moduleListIvNormal)
        GlideApp.with(binding.moduleListIvSelected).load(mData.selected_pic_url)
            .into(binding.moduleListIvSelected)
        // A null selected flag counts as unselected.
        if (mData.selected==true) {
            binding.moduleListCvAggregation.setCardBackgroundColor(Color.WHITE)
            binding.moduleListIvSelected.visibility = View.VISIBLE
            binding.moduleListIvNormal.visibility = View.GONE
        } else {
            binding.moduleListCvAggregation.setCardBackgroundColor(ContextCompat.getColor(binding.moduleListCvAggregation.context,R.color.color_f8f8f8))
            binding.moduleListIvNormal.visibility = View.VISIBLE
            binding.moduleListIvSelected.visibility = View.GONE
        }
    }
}
