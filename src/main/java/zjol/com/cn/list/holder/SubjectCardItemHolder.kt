/*
 * Binds one subject card in a news list: a cover image loaded from the first URL, the title, and
 * one meta line built from timeline and read count. Tapping the card sends an analytics event and
 * then opens the item's URL. All values come from mData, which the SuperNewsHolder base supplies
 * before bindView runs.
 */
package zjol.com.cn.list.holder

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.AnalyticsTracker
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.click.ClickUtils
import com.selrovel.core.utils.isNeedCheck
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListSubjectCardItemBinding
import zjol.com.cn.list.utils.getChannelInfo

class SubjectCardItemHolder(val parent: ViewGroup) :SuperNewsHolder(parent,R.layout.module_list_subject_card_item){
    private val mBinding = ModuleListSubjectCardItemBinding.bind(itemView)
    override fun bindView() {
        GlideApp.with(itemView.context)
            .load(mData.urlByIndex(0))
            .apply(AppGlideOptions.newsNoRoundBigOptions())
            .into(mBinding.ivTitle)
        mBinding.tvTitle.text = mData.list_title
        // Collects meta parts in display order, each only if it passes isNeedCheck. When both
        // parts pass, the text is the timeline, a space, then the count. When neither passes, the
        // text is empty.
        val collect = ArrayList<String>().apply {
            val time = mData.timeline
            if (time.isNeedCheck()) {
                add(time)
            }
            // Read count is shown only when positive and isReadCountEnabled allows it; a null from
            // formatReadCount is skipped.
            if (mData.read_total>0 && isReadCountEnabled()) {
                val count = formatReadCount(mData.read_total)
                if (count!=null&&count.isNeedCheck()) {
                    add(count)
                }
            }
        }
        mBinding.tvTime.text = collect.joinToString(" ")
        mBinding.root.setOnClickListener {
            if (ClickUtils.isFastClick()){
                return@setOnClickListener
            }
            // Tracking and navigation both run only for a URL that passes isNeedCheck, and the
            // event is sent before Nav opens it.
            if (mData.url.isNeedCheck()){
                // pair.first is used as the channel id and pair.second as the channel name.
                var pair = getChannelInfo()
                AnalyticsTracker
                    .create("","",false)
                    .setEventName("")
                    .setMlfId(mData.mlf_id)
                    .setNewsId(mData.id)
                    .setNewsTitle(mData.list_title)
                    .setUrl(mData.url)
                    .setChannelName(pair.second)
                    .setChannelId(pair.first)
                    .build()
                    .send()
                Nav
                    .with(mBinding.root.context)
                    .to(mData.url)
            }
        }
    }
}
