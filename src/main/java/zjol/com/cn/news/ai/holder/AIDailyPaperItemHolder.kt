/*
 * Binds one ranked daily-report entry: a numbered index styled by its rank, the article's list
 * title, and a play icon whose visibility and selected state come from the article's audio fields.
 * Colour, typeface and icon state are all set again on every bindView call, so a recycled row
 * never keeps an earlier entry's styling.
 */
package zjol.com.cn.news.ai.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiDailyPaperItemBinding

/**
 *  描述: 每日报道item
 */
class AIDailyPaperItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIChannelItemDetailBean>(
    ModuleNewsLayoutAiDailyPaperItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    /**
     * Binds to the itemView that the constructor already inflated, so no second copy of the layout
     * is inflated.
     */
    val binding: ModuleNewsLayoutAiDailyPaperItemBinding =
        ModuleNewsLayoutAiDailyPaperItemBinding.bind(itemView)

    override fun bindView() {
        binding.tvIndex.apply {
            text = "${mData.position}."
            setTextColor(
                ContextCompat.getColor(
                    context, when (mData.position) {
                        // Ranks 1, 2 and 3 each get their own colour. Every other value, including
                        // a null position, gets grey.
                        1 -> R.color.color_ff0000
                        2 -> R.color.color_ff7900
                        3 -> R.color.color_ffae00
                        else -> R.color.color_727272
                    }
                )
            )
            setTypeface(
                null, if (mData.position ?: 0 >= 4) {
                    Typeface.NORMAL
                } else {
                    Typeface.BOLD_ITALIC
                }
            )
        }
        binding.tvTitle.text = mData.article?.list_title
        // The icon shows only when the article has a non-empty audio_url. A null article hides it.
        binding.ivPlay.isVisible = !mData.article?.audio_url.isNullOrEmpty()
        // Selected follows isAudioPlay, and a null article or flag leaves the icon unselected.
        binding.ivPlay.isSelected = mData.article?.isAudioPlay == true
    }
}
