/*
 * Binds one vertical short-video list item from mData: the title width is computed once at
 * construction, and each bindView fills the title, bottom widget, duration badge, cover, board and
 * circle labels and related-film card. As a PlayVideoCallback it returns the current article and
 * the video container view. bindView calls super.bindView before using the inherited bind helpers.
 */
package zjol.com.cn.list.holder.ugc

import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityVerticalVideoHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder
import zjol.com.cn.list.listeners.PlayVideoCallback

class VerticalShortVideoHolder(parent: ViewGroup) :
    SuperNewsHolder(
        parent,
        R.layout.module_list_community_vertical_video_holder
    ), PlayVideoCallback {
    /**
     * Declared above contentWidth because initialisers run in order and contentWidth reads the
     * title's layout params through binding.
     */
    private val binding = ModuleListCommunityVerticalVideoHolderBinding.bind(itemView)
    override fun getArticle(): ArticleBean? = mData
    override fun getVideoContainer(): ViewGroup {
        return binding.moduleListRlVerticalVideoContainer
    }

    /**
     * Width left for the title, computed once. It starts from the parent width less padding, or
     * from the screen width less parent margins and padding when parent.width is negative. It then
     * subtracts the item margins and padding and the title margins. Example: a 1080 px parent with
     * no padding, item margins 32+32 and title margins 24+24 gives 1080 − 64 − 48 = 968. Each cast
     * throws if the params are not MarginLayoutParams.
     */
    private val contentWidth: Int = run {
        val parentWidth = if (parent.width < 0) {
            val parentSpace = parent.layoutParams as ViewGroup.MarginLayoutParams
            val parentPaddingSpace = parent.paddingStart + parent.paddingEnd
            UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context)) - parentSpace.marginStart - parentSpace.marginEnd - parentPaddingSpace
        } else {
            parent.width - parent.paddingStart - parent.paddingEnd
        }
        val itemSpace = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val itemPaddingSpace = itemView.paddingStart + itemView.paddingEnd
        val titleSpace = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        parentWidth - itemSpace.marginStart - itemSpace.marginEnd - itemPaddingSpace - titleSpace.marginStart - titleSpace.marginEnd
    }

    override fun bindView() {
        super.bindView()
        // With no data the method stops after the base bind and leaves the views as they were.
        val article = mData ?: return
        bindRejectReason(binding.moduleListTvRejectReason)
        // 标题
        if (article.list_title.isNullOrEmpty()) {
            binding.moduleListCommunityTitle.visibility = View.GONE
        } else {
            binding.moduleListCommunityTitle.visibility = View.VISIBLE
            setTitleWithLines(
                binding.moduleListCommunityTitle,
                contentWidth
            )
        }
        // 底部
        bindBottomWidget(binding.moduleListCommunityBottomView)
        // 视频时长
        val duration = article.video_duration ?: 0
        // A null duration counts as 0, so null, zero or negative values hide the badge; otherwise
        // 75 becomes 75000 before formatting.
        if (duration > 0) {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.visibility =
                View.VISIBLE
            binding.moduleListIncludeVideoDuration.moduleListTvVideoDuration.text =
                FormatUtils.formatDuration(duration.times(1000L))
        } else {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.visibility = View.GONE
        }
        // 视频封面
        GlideApp.with(binding.moduleListIvVideo)
            .load(article.getListPicUrl(0))
            .apply(
                AppGlideOptions.roundedDpCorners(
                    itemView.context
                )
            )
            .dontAnimate()
            .into(binding.moduleListIvVideo)
        // 固定栏目
        bindBoardName(binding.moduleListTvCirclesBoard)
        // 圈子小组
        binding.moduleListClCirclesName.setData(article)
        // Derived from two sibling views, so this must run after bindBoardName and setData have
        // set their visibility.
        binding.moduleListClCircles.visibility =
            if (binding.moduleListTvCirclesBoard.visibility == View.VISIBLE
                || binding.moduleListClCirclesName.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        // 关联影片
        val filmBean = article.media_relation
        // Both branches set visibility, so rebinding without a film hides a card shown earlier.
        if (filmBean != null) {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(filmBean, article)
        } else {
            binding.moduleListRelatedFilm.visibility = View.GONE
        }
    }
}
