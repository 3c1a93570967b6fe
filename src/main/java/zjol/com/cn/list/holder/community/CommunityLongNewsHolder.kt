/*
 * Fills a community long-news list row from the holder's article data: a cover image, a title, the
 * board and circle labels, a bottom bar and an optional related-film block. bindView runs
 * bindCircleStyle first, then the superclass binding, and stops early when mData is null. After
 * that it fills each view in order, and the circle container is set from the labels bound just
 * before it.
 */
package zjol.com.cn.list.holder.community

import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityLongNewsHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

class CommunityLongNewsHolder(parent: ViewGroup) :
    SuperNewsHolder(parent, R.layout.module_list_community_long_news_holder) {

    val binding: ModuleListCommunityLongNewsHolderBinding =
        ModuleListCommunityLongNewsHolderBinding.bind(itemView)

    override fun bindView() {
        // Runs before super.bindView and before the null check, so this styling is applied even
        // when there is no data.
        bindCircleStyle(binding.moduleListTopStylePic, binding.root)
        super.bindView()

        if (mData == null) return

        //拒绝理由
        bindRejectReason(binding.moduleListTvRejectReason)

        //封面图
        GlideApp.with(binding.ivPicture)
            .load(mData.getListPicUrl(0))
            .apply(
                AppGlideOptions
                    .roundedCornersPlaceholders(
                        R.dimen.dp_6.getDimenPixelSize(
                            itemView.context
                        ), R.mipmap.module_list_ic_long_news_placeholder,
                        R.mipmap.module_list_ic_long_news_placeholder
                    )
            )
            .into(binding.ivPicture)

        //标题
        setTitle(binding.tvTitle)

        //圈子
        bindBoardName(binding.moduleListTvCirclesBoard)
        binding.moduleListClCirclesName.setData(mData as ArticleBean)
        // Depends on the two calls above having already set their own visibility. For example, if
        // the board label is GONE and the circle name is VISIBLE, the container is VISIBLE; it is
        // GONE only if both are hidden.
        binding.moduleListClCircles.visibility =
            if (binding.moduleListTvCirclesBoard.visibility == View.VISIBLE || binding.moduleListClCirclesName.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        binding.moduleListCommunityBottomView.setData(mData)
        // Both branches set visibility because views are reused. Without the GONE branch, a row
        // would keep the film block of an earlier item.
        if (mData.media_relation != null) {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(mData.media_relation!!, mData)
        } else {
            binding.moduleListRelatedFilm.visibility = View.GONE
        }
    }
}
