/*
 * Shows a hot topic that has no content items: a rounded logo, the name and an optional
 * description, with the whole row clickable. bindView fills the views from mData and registers the
 * holder itself as the row's listener. onClick drops rapid repeat taps, opens topic_url through
 * Nav, and reports a click event tagged as a topic.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleHotTopicBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.databinding.ModuleListItemCircleHotTopicEmptyContentBinding

class DoubleColumnCircleHotTopicEmptyContentHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleHotTopicBean>(
        ModuleListItemCircleHotTopicEmptyContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ).root
    ), View.OnClickListener {
    var binding: ModuleListItemCircleHotTopicEmptyContentBinding =
        ModuleListItemCircleHotTopicEmptyContentBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(binding.ivTopicLogo)
            .load(mData.topic_icon).apply(AppGlideOptions.roundedDpCorners(binding.ivTopicLogo.context))
            .into(binding.ivTopicLogo)
        binding.tvTopicName.text = mData.topic_name
        // A null or empty description hides the introduction with GONE so it takes no space. The
        // VISIBLE branch is needed because a recycled holder may have hidden it for an earlier
        // item.
        if (mData.description.isNullOrEmpty()) {
            binding.tvTopicIntroduction.visibility = View.GONE
        } else {
            binding.tvTopicIntroduction.visibility = View.VISIBLE
            binding.tvTopicIntroduction.text = mData.description
        }
        // The listener is the holder itself, so a click always acts on whichever mData was bound
        // last.
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Taps that ClickTracker judges too fast are dropped before any navigation or reporting.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view) {
            itemView -> {
                Nav.with(itemView.context).to(mData.topic_url)
                // Reported after navigation is requested, with topic_id and topic_name as the
                // event object.
                Analytics.createBuilderWithPageAndTrack("830005").eventName("热议点击")
                    .eventAction("话题")
                    .eventObjectId(mData.topic_id)
                    .eventObjectName(mData.topic_name)
                    .build().report()
            }
        }
    }
}
