/*
 * Hosts a horizontal row of reporter podcast entries inside a parent list. The width captured at
 * construction decides each child's width. Each bind hands a copy of the bound list to a new
 * ReporterPodcastAdapter and registers this holder as its click listener. onItemClick maps the
 * clicked position back into the bound list to open that reporter's page and send an analytics
 * event.
 */
package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.adapter.ReporterPodcastAdapter
import cn.torvavel.news.listen.databinding.ModuleListenItemReporterPodcastBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils

/**
 * 记者播客
 */
class ReporterPodcastHolder(val mParent: ViewGroup /* 用于获取宽度 */) :
    BaseRecyclerViewHolder<List<UserInfoBean>>(
        ModuleListenItemReporterPodcastBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
    ), OnItemClickListener {
    private val mBinding = ModuleListenItemReporterPodcastBinding.bind(itemView)
    /**
     * Captured once in init and never refreshed, so a later resize of the parent does not change
     * item widths.
     */
    private var mContainerWidth: Int = 0


    init {
        mBinding.rvReporterPodcast.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // A parent that has not been laid out yet reports width 0, so the hosting activity's
        // screen width is used instead.
        mContainerWidth = if (mParent.width > 0) mParent.width else UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context))
    }

    override fun bindView() {
        val data = mData ?: return

        // With more than four reporters each item gets width / 4.5, so part of a fifth item peeks
        // in to hint at scrolling. For example, 1080 px gives 240 px items, while four or fewer
        // items get 1080 / 4 = 270 px each.
        mBinding.rvReporterPodcast.adapter = ReporterPodcastAdapter(data.toMutableList(), if (data.size > 4) ((mContainerWidth / 4.5f).toInt()) else mContainerWidth / 4).also { adapter ->
            adapter.setOnItemClickListener(this)
        }
    }

    override fun onItemClick(item: View, position: Int) {
        // When ClickTracker.isFastClick() returns true, the click is dropped.
        if (ClickTracker.isFastClick()) {
            return
        }
        // getOrNull turns a position outside the bound list into a silent no-op instead of an
        // exception.
        val bean = mData?.getOrNull(position)
        bean?.let {
            // The extras ask the destination to start podcast audio automatically when it opens
            // the reporter's author_url.
            Nav.with(item.context)
                .setExtras(bundleOf("auto_play_podcast_audio" to true))
                .to(bean.author_url)
            GsAnalytics.event("8700001")
                .eventName("点击记者播客按钮")
                .eventObjectClassId(bean.account_id)
                .eventObjectClassName(bean.account_nick_name)
                .onEvent()
        }
    }
}
