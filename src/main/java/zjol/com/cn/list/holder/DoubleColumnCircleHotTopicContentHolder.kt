/*
 * Renders one entry of a hot topic's content list as a round, bordered avatar and a line of text.
 * Both are chosen by whether the entry's content_type is 2. Each bindView call reads the current
 * mData and writes straight into the views.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.model.CircleHotTopicItemBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemCircleHotTopicContentItemBinding

class DoubleColumnCircleHotTopicContentHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleHotTopicItemBean>(
        ModuleListItemCircleHotTopicContentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ).root
    ) {
    /**
     * bind() wraps the itemView inflated in the constructor, so this binding reaches the same
     * views.
     */
    var binding: ModuleListItemCircleHotTopicContentItemBinding =
        ModuleListItemCircleHotTopicContentItemBinding.bind(itemView)

    /**
     * mData is read with safe calls, so a null item gives null for both the image model and the
     * text.
     */
    override fun bindView() {
        // content_type 2 is a comment: show the commenter, otherwise the author
        GlideApp.with(binding.ivAvatar)
            .load(if (mData?.content_type == 2) mData?.comment_user_avatar else mData?.author_avatar)
            .apply(
                AppGlideOptions.circleWithBorder(
                    getDimenPixelSize(R.dimen.dp_1, binding.ivAvatar.context),
                    ContextCompat.getColor(binding.ivAvatar.context, R.color.color_ffd87d)
                )
            )
            .into(binding.ivAvatar)
        // The same test picks the text: comment_content for 2, and list_title for any other value,
        // including null.
        binding.tvContent.text =
            (if (mData?.content_type == 2) mData?.comment_content else mData?.list_title)
    }
}
