/*
 * Loads the bean's pic_url into ivPic through the app's Glide module, with rounded corners whose
 * radius comes from dp_4 converted to pixels.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendReportPictureItemBinding

class RecommendReportPicItemHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<CommonRecommendBean>(
        ModuleListLayoutRecommendReportPictureItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    private val binding = ModuleListLayoutRecommendReportPictureItemBinding.bind(itemView)
    override fun bindView() {
        // Tying the request to the ImageView lets Glide replace this view's earlier load when the
        // holder is bound again.
        GlideApp.with(binding.ivPic)
            .load(mData.pic_url)
            .apply(
                AppGlideOptions.roundedCornersDefaults(
                    R.dimen.dp_4.getDimenPixelSize(
                        itemView.context
                    )
                )
            )
            .into(binding.ivPic)
    }
}
