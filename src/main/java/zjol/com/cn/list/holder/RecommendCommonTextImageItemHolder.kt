/*
 * Shows one recommended entry as a circular, bordered image with its title, sized so that four
 * items fit across the screen.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.setWidth
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendCommonTextImageItemBinding

class RecommendCommonTextImageItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CommonRecommendBean>(
    ModuleListRecommendCommonTextImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .root
) {
    var parent: ViewGroup
    private val binding = ModuleListRecommendCommonTextImageItemBinding.bind(itemView)

    init {
        this.parent = parent
        // Width = (screen − two 15dp margins − three 20dp gaps) / 4, matching the 20dp spacing of
        // style 72; e.g. a 1080px screen at density 3 gives (1080 − 90 − 180) / 4 = 202px, using
        // integer division.
        itemView.setWidth(
            (UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
                    - 2 * UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_15)
                    - 3 * UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_20)) / 4
        )
    }

    override fun bindView() {
        // An unbound holder keeps its previous image and title.
        if (mData == null) return
        GlideApp.with(itemView.context)
            .load(mData.pic_url)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(binding.moduleListIvColumnAvatar)
        binding.moduleListTvColumnName.text = mData.title
    }
}
