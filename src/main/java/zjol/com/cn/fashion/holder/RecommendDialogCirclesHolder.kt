/*
 * Recycler view holder for one circle row: it inflates its layout unattached and binds to that
 * root. On each bind it loads the logo with rounded corners, shows the name and optional
 * description, and reflects the selection state.
 */
package zjol.com.cn.fashion.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleData
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.fashion.databinding.ModuleFashionItemRecommendDialogCirclesBinding

class RecommendDialogCirclesHolder(
    parent: ViewGroup,
) : BaseRecyclerViewHolder<CircleData>(
    ModuleFashionItemRecommendDialogCirclesBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ModuleFashionItemRecommendDialogCirclesBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(binding.ivLogo)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivLogo)

        binding.tvName.text = mData.name

        // A null or empty description hides the introduction line with GONE, so it takes no space
        // in the row.
        if (!mData.description.isNullOrEmpty()) {
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.tvIntroduction.text = mData.description
        } else {
            binding.tvIntroduction.visibility = View.GONE
        }

        // A null publish_selected counts as unselected.
        binding.ivSelect.isSelected = mData.publish_selected == true
    }

}
