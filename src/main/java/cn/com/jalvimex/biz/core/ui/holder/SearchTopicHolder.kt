/*
 * Binds one topic search result row: the topic name with highlight ranges colored, a status label,
 * hot and new badges, and an optional rank image. bindView reads only mData and writes only the
 * views in mBinding. Every view's visibility is set in each branch, so a recycled row never keeps
 * state from the topic it showed before.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizSearchTopicItemBinding
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp

class SearchTopicHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<TopicLabelBean>(
    ModuleBizSearchTopicItemBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
) {
    private val mBinding: ModuleBizSearchTopicItemBinding = ModuleBizSearchTopicItemBinding.bind(itemView)


    override fun bindView() {
        // takeIf turns an empty highlight list into null, so a null list and an empty list both
        // fall through to the plain-name branch.
        mData.highlight_fields?.name?.takeIf {
            it.isNotEmpty()
        }?.let { highlights ->
            val string = SpannableString(mData.name)
            highlights.forEach {
                // Each range is checked against the name before it is used, because setSpan throws
                // on offsets outside the text. If no range passes, the name still shows,
                // uncolored.
                if (NewsUtils.isHighLightValid(it, mData.name)) {
                    string.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                mBinding.root.context,
                                R.color.color_40a7ff
                            )
                        ), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
            mBinding.moduleBizTvTopicName.text = string
        } ?: run {
            mBinding.moduleBizTvTopicName.text = mData.name
        }

        // Recently used takes priority: a topic marked recently used never shows the create label,
        // even when its id is empty.
        if (mData.isRecently_used) {
            mBinding.moduleBizTvCreateTopic.visibility = View.VISIBLE
            mBinding.moduleBizTvCreateTopic.text = mBinding.root.context?.getString(R.string.module_biz_last_used)
            mBinding.moduleBizTvCreateTopic.setTextColor(
                ContextCompat.getColor(
                    mBinding.root.context,
                    R.color.color_999999
                )
            )
        } else {
            // A null or empty id shows the create-new-topic string in a second color. Any other
            // topic hides the label.
            if (mData.id.isNullOrEmpty()) {
                mBinding.moduleBizTvCreateTopic.visibility = View.VISIBLE
                mBinding.moduleBizTvCreateTopic.text = mBinding.root.context?.getString(R.string.module_biz_create_new_topic)
                mBinding.moduleBizTvCreateTopic.setTextColor(
                    ContextCompat.getColor(
                        mBinding.root.context,
                        R.color.color_2980f7
                    )
                )
            } else {
                mBinding.moduleBizTvCreateTopic.visibility = View.GONE
            }
        }
        mBinding.moduleBizIvTagHot.visibility = if (mData.isShow_hot) View.VISIBLE else View.GONE
        mBinding.moduleBizIvTagNew.visibility = if (mData.isShow_new) View.VISIBLE else View.GONE
        // The image loads only when rank_logo has text. Otherwise the view is hidden.
        if (!mData.rank_logo.isNullOrEmpty()) {
            mBinding.moduleBizIvTagRank.visibility = View.VISIBLE
            GlideApp.with(mBinding.moduleBizIvTagRank)
                .load(mData.rank_logo)
                .into(mBinding.moduleBizIvTagRank)
        } else {
            mBinding.moduleBizIvTagRank.visibility = View.GONE
        }

    }
}
