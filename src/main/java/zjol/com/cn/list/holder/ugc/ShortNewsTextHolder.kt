/*
 * Binds a text-only community post. The constructor works out once how many pixels the title text
 * may use, and bindView passes that width to setTitleWithLines. The rest of the bind matches the
 * long-article holder, except that bindBottomWidget fills the bottom bar and there is no picture.
 */
package zjol.com.cn.list.holder.ugc

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityTextHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

class ShortNewsTextHolder(parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_community_text_holder) {
    val binding = ModuleListCommunityTextHolderBinding.bind(itemView)

    //内容宽度
    val contentWidth: Int

    //初始化,把内容宽度计算出来
    init {
        //容器尚未测量时以屏幕宽度为准
        val containerW: Int = if (parent.width <= 0) {
            (parent.layoutParams as ViewGroup.MarginLayoutParams).run {
                val containerParams = (parent.layoutParams as ViewGroup.MarginLayoutParams)
                val screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
                // For example, a 1080 px screen with no parent margins and 16 px padding on each
                // side gives 1048.
                screenWidth - containerParams.marginStart - containerParams.marginEnd - parent.paddingStart -
                        parent.paddingEnd
            }
        } else {
            parent.width - parent.paddingStart - parent.paddingEnd
        }
        //通过container的尺寸（减去了margins), 去计算出该holder contentView的尺寸（减去了paddings和margins)
        val itemParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val titleParams = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        // This also assumes the item and title layout params are MarginLayoutParams, or the cast
        // throws. For example, 1048 less 24+24 item padding and 12+12 title margins gives 976.
        contentWidth = containerW - itemParams.marginStart - itemParams.marginEnd - itemView.paddingStart -
                itemView.paddingEnd - titleParams.marginStart - titleParams.marginEnd
    }

    override fun bindView() {
        super.bindView()
        if (mData == null) return
        bindRejectReason(binding.moduleListTvRejectReason)
        val contentView = binding.moduleListCommunityTitle
        // A null or empty title hides the title view and skips line fitting entirely.
        if (mData.list_title.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            setTitleWithLines(contentView,contentWidth)
        }

        bindBottomWidget(binding.moduleListCommunityBottomView)
        bindBoardName(binding.moduleListTvCirclesBoard)
        binding.moduleListClCirclesName.setData(mData)
        binding.moduleListClCircles.isVisible = binding.moduleListTvCirclesBoard.isVisible || binding.moduleListClCirclesName.isVisible

        // also returns the non-null relation, so the run block after ?: only hides the film card
        // when media_relation is null.
        mData.media_relation?.also {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(it, mData)
        } ?: kotlin.run { binding.moduleListRelatedFilm.visibility = View.GONE }
    }

}
