/*
 * Binds an ArticleBean into a circle-management content item: a rounded-corner cover from
 * firstListPicUrl, a title, the author nickname, and edit, video and selected markers. Every
 * marker is set to VISIBLE or GONE on each bind, so a recycled view never keeps the previous
 * item's marker.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.topic.databinding.ModuleTopicItemManageCirclesContentBinding

/**
 * 圈子管理内容item
 */
class ManageCircleContentHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(ModuleTopicItemManageCirclesContentBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    var binding = ModuleTopicItemManageCirclesContentBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(binding.moduleTopicIvCover)
            .load(mData.firstListPicUrl)
            .apply(
                AppGlideOptions.roundedDpCornersDefaults(itemView.context)
            )
            .into(binding.moduleTopicIvCover)
        // A null can_edit counts as false and hides the edit marker.
        binding.moduleTopicIvEdit.visibility= if (mData.can_edit == true) View.VISIBLE else View.GONE
        binding.moduleTopicIvVideo.visibility= if (mData.doc_type == 10) View.VISIBLE else View.GONE
        // A null circle makes the safe call yield null, which is not true, so the marker is
        // hidden.
        binding.moduleTopicIvSelected.visibility= if (mData.circle?.selected == true) View.VISIBLE else View.GONE
        // A null or empty list_title shows the fixed text "图片内容" instead.
        binding.moduleTopicTvTitle.text= if (mData.list_title.isNullOrEmpty()) "图片内容" else mData.list_title
        binding.moduleTopicTvAuthor.text = mData.account_nick_name
    }
}
