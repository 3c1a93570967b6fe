/*
 * Binds a search recommendation card that shows only the first element of a short-video bean: the
 * author nickname, the timeline, the avatar, the cover picture and a title with search matches
 * highlighted. bindView fills the views and then calls bindHighlightContent, which reads the same
 * first element again. Taps on the avatar, name or publish time open that element's author_url.
 * Any other tap on the row flags the video elements as coming from a recommendation and opens the
 * full-screen vertical player with the whole element list.
 */
package zjol.com.cn.list.search.holder

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.HighLightBean
import cn.com.jalvimex.biz.core.model.SearchRecommendShortVideoBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutSearchRecommendShortVideoSingleBinding
import zjol.com.cn.list.widget.HighLightSpan

class SearchRecommendShortVideoSingleListHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<SearchRecommendShortVideoBean>(ModuleListLayoutSearchRecommendShortVideoSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), View.OnClickListener {

    var binding: ModuleListLayoutSearchRecommendShortVideoSingleBinding =
            ModuleListLayoutSearchRecommendShortVideoSingleBinding.bind(itemView)

    override fun bindView() {
        if (mData == null) {
            return
        }
        // When elements is null or empty, nothing is bound and no click listeners are set, so a
        // recycled view keeps whatever a previous bind left in it.
        mData.elements?.getOrNull(0)?.let { bean ->
            binding.tvName.text = bean.account_nick_name
            binding.tvPublish.text = bean.timeline
            bindHighlightContent()
            GlideApp.with(binding.ivAvatar).load(bean.author_img).apply(AppGlideOptions.circleWithBorderDefault(itemView.context)).into(binding.ivAvatar)
            GlideApp.with(binding.ivPicture).load(bean.firstListPicUrl).apply(AppGlideOptions.roundedDpCorners(itemView.context)).into(binding.ivPicture)
            itemView.setOnClickListener(this)
            binding.ivAvatar.setOnClickListener(this)
            binding.tvName.setOnClickListener(this)
            binding.tvPublish.setOnClickListener(this)
        }
    }

    fun bindHighlightContent() {
        mData.elements?.getOrNull(0)?.let { bean ->
            if (bean.list_title.isNullOrEmpty() || bean.highlight_fields?.list_title.isNullOrEmpty()) {
                binding.tvContent.text = bean.list_title
                return
            }
            val highlightResultSpan = bean.list_title?.let { SpannableString(it) }
            // NewsUtils.isHighLightValid checks each range against the title span, and invalid
            // ranges are skipped. A valid range is coloured with color_40a7ff and its end is
            // exclusive, so start 2 and end 5 colour characters 2 to 4.
            bean.highlight_fields?.list_title?.forEach { highLightBean: HighLightBean ->
                if (NewsUtils.isHighLightValid(highLightBean, highlightResultSpan)) {
                    highlightResultSpan?.setSpan(HighLightSpan(R.color.color_40a7ff, binding.tvContent.context), highLightBean.start, highLightBean.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvContent.text = highlightResultSpan
        }
    }

    override fun onClick(v: View) {
        // Repeated quick taps, as judged by ClickTracker, are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == binding.ivAvatar || v == binding.tvName || v == binding.tvPublish) {
            Nav.with(v.context).to(mData.elements?.getOrNull(0)?.author_url)
        } else {
            (mData.elements ?: return).forEach {
                // Only elements with doc_type 10 or 9 get the recommendation flags, and other
                // elements pass through unchanged.
                if (it.doc_type == 10 || it.doc_type == 9) {
                    it.isFromRecommend = true
                    it.isQueryRecommendVideo = false
                }
            }
            val bundle = Bundle()
            // The whole element list, not just the first element, is wrapped in BigDataWrapper and
            // put into the extras as a binder under "data" for the player route.
            bundle.putBinder("data", BigDataWrapper(mData.elements))
            Nav.with(itemView.context).setExtras(bundle).to(itemView.context.getString(R.string.router_path_player_full_screen_local_vertical))
        }
    }
}
