/*
 * Binds one live preview row. It sets the title, the notice text, and a reserve button whose text
 * and selected state both follow isReserved. Nothing is bound when the item is null.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.databinding.ModuleListItemRecommendLiveForecastBinding

/**
 * 直播预约卡片里的一条预告：标题、预告时间文案和预约按钮。预约按钮的点击由卡片通过
 * adapter 的子控件点击处理。
 */
class RecommendLiveForecastItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListItemRecommendLiveForecastBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    private val binding = ModuleListItemRecommendLiveForecastBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return
        binding.moduleListTvTitle.text = data.list_title
        binding.moduleListTvDate.text = data.live_notice
        // 已预约时按钮为选中态
        val reserved = data.isReserved
        // The text and the selected state are both set on each bind, so a reused row never keeps
        // another item's reserved look.
        binding.moduleListTvAppointment.text = if (reserved) "已预约" else "预约"
        binding.moduleListTvAppointment.isSelected = reserved
    }
}
