/*
 * Binds a TopicLabelBean to a topic row. The row shows the topic name with server-supplied
 * highlight ranges, a status label, hot and new tags, and an optional rank logo. beanValid screens
 * each highlight range before it is coloured. The status label's text and colour are reset on
 * every bind, so recycled rows don't carry over the previous topic's label.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizSearchTopicItemBinding
import cn.com.jalvimex.biz.core.model.HighLightBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp

class SearchTopicHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<TopicLabelBean>(
    ModuleBizSearchTopicItemBinding.inflate(LayoutInflater.from(mParent.context), mParent, false)
        .root
) {
    private val mBinding = ModuleBizSearchTopicItemBinding.bind(itemView)

    /**
     * Rejects a null name or bean, a negative start, an end beyond length, or a name that doesn't
     * begin with content at start; the check is case-sensitive. For example, with name "Travel"
     * and length 6, {start 0, end 3, content "Tra"} passes and {start 4, end 7} fails.
     */
    private fun beanValid(bean: HighLightBean?, length: Int, sName: String?): Boolean {
        return (sName != null && bean != null && bean.start >= 0 && bean.end <= length && (sName.startsWith(
            bean.content, bean.start
        )))
    }

    override fun bindView() {
        // A null or empty highlight list shows the plain name and skips span building.
        if (data.highlight_fields?.name.isNullOrEmpty()) {
            mBinding.moduleBizTvTopicName.text = data.name
        } else {
            val spannableString = SpannableString(data.name)
            data.highlight_fields?.name?.forEach { item ->
                if (beanValid(item, spannableString.length, data.name)) {
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mBinding.root.context, R.color.color_40a7ff)), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            mBinding.moduleBizTvTopicName.text = spannableString
        }

        // The checks run in priority order. A recently used topic shows the last-used label in
        // grey even if it has an id. Otherwise, a topic with an id hides the label. A topic
        // without an id shows the create-new-topic label in blue.
        if (data.isRecently_used) {
            mBinding.moduleBizTvCreateTopic.visibility = View.VISIBLE
            mBinding.moduleBizTvCreateTopic.text = mBinding.root.context?.getString(R.string.module_biz_last_used)
            mBinding.moduleBizTvCreateTopic.setTextColor(ContextCompat.getColor(this.mBinding.root.context, R.color.color_999999))
        } else if (!data.id.isNullOrEmpty()) {
            mBinding.moduleBizTvCreateTopic.visibility = View.GONE
        } else {
            mBinding.moduleBizTvCreateTopic.visibility = View.VISIBLE
            mBinding.moduleBizTvCreateTopic.text = mBinding.root.context?.getString(R.string.module_biz_create_new_topic)
            mBinding.moduleBizTvCreateTopic.setTextColor(ContextCompat.getColor(this.mBinding.root.context, R.color.color_2980f7))
        }

        // The hot and new tags are independent of each other, so both can show at once.
        mBinding.moduleBizIvTagHot.visibility = if (data.isShow_hot) View.VISIBLE else View.GONE
        mBinding.moduleBizIvTagNew.visibility = if (data.isShow_new) View.VISIBLE else View.GONE
        // The rank tag is shown only when rank_logo is non-empty. Otherwise the view is hidden and
        // no image is requested.
        if (!TextUtils.isEmpty(data.rank_logo)) {
            mBinding.moduleBizIvTagRank.visibility = View.VISIBLE
            GlideApp.with(mBinding.moduleBizIvTagRank).load(data.rank_logo).into(mBinding.moduleBizIvTagRank)
        } else {
            mBinding.moduleBizIvTagRank.visibility = View.GONE
        }
    }

}
