/*
 * Binds a TopicLabelBean to a topic card. topic_style picks one of four background sets for the
 * card and its description box. When the style is 0, a random style is chosen and written back
 * into the bean. The name is always shown. The description and a counts line are hidden when they
 * have nothing to show. The logo loads through Glide with the default rounded corners.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import kotlin.random.Random
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListAsianGamesRecommendTopicItemBinding

class RecommendTopicSecondStyleItemHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<TopicLabelBean>(
        ModuleListAsianGamesRecommendTopicItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    private val binding = ModuleListAsianGamesRecommendTopicItemBinding.bind(itemView)

    override fun bindView() {
        // 未指定样式时随机选一种配色
        if (mData.topic_style == 0) {
            // nextInt(1, 5) excludes 5, so the result is 1 to 4. Storing it in mData keeps the
            // same colors when this bean is bound again. Stored values outside 1 to 4 match no
            // branch, so the backgrounds from the previous bind stay.
            mData.topic_style = Random.nextInt(1, 5)
        }
        when (mData.topic_style) {
            1 -> {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.mipmap.module_list_bg_subject_topic_recommend_purple
                )
                binding.tvDetail.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.module_list_bg_subject_topic_recommend_content_purple
                )
            }

            2 -> {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.mipmap.module_list_bg_subject_topic_recommend_green
                )
                binding.tvDetail.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.module_list_bg_subject_topic_recommend_content_green
                )
            }

            3 -> {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.mipmap.module_list_bg_subject_topic_recommend_orange
                )
                binding.tvDetail.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.module_list_bg_subject_topic_recommend_content_orange
                )
            }

            4 -> {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.mipmap.module_list_bg_subject_topic_recommend_blue
                )
                binding.tvDetail.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.module_list_bg_subject_topic_recommend_content_blue
                )
            }
        }

        binding.tvTopic.text = mData.name
        // A null or empty description hides the box. It is made visible again explicitly because
        // the view may have been hidden by an earlier bind.
        if (mData.description.isNullOrEmpty()) {
            binding.tvDetail.visibility = View.GONE
        } else {
            binding.tvDetail.visibility = View.VISIBLE
            binding.tvDetail.text = mData.description
        }

        // The counts line is built in parts. A positive article_count adds its formatted value
        // followed by "视频" when type is 1, or "参与" otherwise. A positive like_count adds "｜" only
        // if an article part came first, then its formatted value and "点赞". For example,
        // article_count 0 and like_count 3 give just the like part with no separator.
        val info = StringBuilder()
        if (mData.article_count > 0L) {
            info.append(FormatUtils.getCountGeneral(itemView.context, mData.article_count.toLong()))
            if (mData.type == 1) {
                info.append("视频")
            } else {
                info.append("参与")
            }
        }
        if (mData.like_count > 0L) {
            if (mData.article_count > 0L) {
                info.append("｜")
            }
            info.append(FormatUtils.getCountGeneral(itemView.context, mData.like_count.toLong()))
            info.append("点赞")
        }
        // When both counts are 0 or below, nothing was appended and the line is hidden.
        if (info.isEmpty()) {
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = info
        }

        // The request is tied to the context rather than to the ImageView. It uses the default
        // dp-based rounded-corner options.
        GlideApp.with(itemView.context)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivImg)
    }
}
