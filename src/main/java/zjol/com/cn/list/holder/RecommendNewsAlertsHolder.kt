/*
 * Shows a recommendation card in a RecyclerView: a title, an optional picture that opens the
 * card's scheme URL, and a ViewFlipper that cycles through article titles, each of which opens its
 * article. Flipping runs only while four conditions hold together: more than one article, a
 * visible hint, the item attached to the window, and the host's view lifecycle resumed. Each
 * callback updates its own flag and then checks canFlip again, so the four flags are shared state.
 * bindView rebuilds the flipper's children and decides whether this holder should observe the
 * parent's view lifecycle. Both click paths navigate first and then report an analytics event.
 */
package zjol.com.cn.list.holder

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.type.RefType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getViewLifecycle
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendNewsAlertsHolderBinding
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendNewsAlertsItemHolderBinding
import zjol.com.cn.list.utils.getChannelInfo
import zjol.com.cn.list.utils.getChannelInfoFromHolder

class RecommendNewsAlertsHolder(val mParent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListLayoutRecommendNewsAlertsHolderBinding.inflate(
            LayoutInflater.from(mParent.context), mParent, false
        ).root
    ),
    View.OnClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    /**
     * Starts true, so a holder that has not yet received a visibility hint can still flip.
     */
    private var userVisible = true
    private var attached = false
    private var resumed = false

    private val binding = ModuleListLayoutRecommendNewsAlertsHolderBinding.bind(itemView)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.moduleListCv.outlineSpotShadowColor =
                ContextCompat.getColor(mParent.context, R.color.color_p50d1d1d1)
        }
        itemView.addOnAttachStateChangeListener(this)
        binding.ivPic.setOnClickListener(this)
    }

    private fun addLifecycleObserver() {
        // Removing first keeps a rebind from leaving the holder registered more than once on the
        // parent's view lifecycle.
        removeLifecycleObserver()
        mParent.getViewLifecycle()?.addObserver(this)
    }

    private fun removeLifecycleObserver() {
        mParent.getViewLifecycle()?.removeObserver(this)
    }

    /**
     * For example, two articles that are visible and attached while the host is paused give false,
     * and nothing flips until onResume.
     */
    private fun canFlip() =
        ((mData?.articles?.size ?: 0) > 1 && userVisible && attached && resumed)

    private fun setFlipping(flipping: Boolean) {
        if (flipping) {
            binding.moduleListViewFlipper.startFlipping()
        } else {
            binding.moduleListViewFlipper.stopFlipping()
        }
    }

    /**
     * Every bind marks the holder attached and reads the resumed state from the view lifecycle;
     * later lifecycle, attach and visibility callbacks update these flags and flipping.
     */
    override fun bindView() {
        val data = mData ?: return
        attached = true
        // If no view lifecycle is found, the holder counts as resumed, so flipping depends only on
        // the other flags.
        resumed = mParent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true

        binding.recommendTitle.setData(data)

        // With no picture URL the image is hidden, so onClick cannot be reached through it.
        if (data.pic_url.isNullOrEmpty()) {
            binding.ivPic.visibility = View.GONE
        } else {
            binding.ivPic.visibility = View.VISIBLE
            GlideApp.with(binding.ivPic).load(data.pic_url).into(binding.ivPic)
        }

        // Clears the old children so a recycled holder does not show the titles of the item it
        // showed before.
        binding.moduleListViewFlipper.removeAllViews()

        if (!data.articles.isNullOrEmpty()) {
            data.articles!!.forEach {
                if (it == null) return@forEach
                // Inflated without a parent and then added to the flipper, which becomes its
                // container.
                val view =
                    ModuleListLayoutRecommendNewsAlertsItemHolderBinding.inflate(
                        LayoutInflater.from(binding.moduleListViewFlipper.context), null, false
                    )
                view.tvTitle.text = it.list_title
                binding.moduleListViewFlipper.addView(view.root)
                // The lambda captures this article, so each title opens its own article.
                view.root.setOnClickListener { v -> onItemClick(it, v) }
            }
        }

        if (canFlip()) {
            setFlipping(true)
            // Stays registered so that later pause and resume events stop and restart flipping.
            addLifecycleObserver()
        } else {
            setFlipping(false)
            // A paused host still needs onResume to start flipping several articles.
            if ((data.articles?.size ?: 0) > 1) addLifecycleObserver() else removeLifecycleObserver()
        }
    }

    /**
     * Doc types 9 and 10 open the full-screen vertical player, preloaded with every video article
     * in the card. Other articles go through NewsUtils, using the fragment if one is found and the
     * context if not. An analytics event is reported on every path that gets past the fast-click
     * check.
     */
    private fun onItemClick(originBean: ArticleBean, v: View) {
        // 防抖
        if (ClickTracker.isFastClick()) return

        val fragment = itemView.findFragment()

        when {
            originBean.doc_type == 10 || originBean.doc_type == 9 -> {

                // 收集视频稿件，进入全屏播放
                val mutableList: MutableList<ArticleBean> = ArrayList()
                mData.articles!!.forEach {
                    if (it == null) return@forEach
                    if (it.doc_type == 10 || it.doc_type == 9) {
                        // 是否推荐位进入
                        it.isFromRecommend = true
                        // These flags are set on the card's own article objects, so they stay set
                        // on mData's articles after the click.
                        it.isQueryRecommendVideo = false
                        mutableList.add(it)
                    }
                }

                val bundle = Bundle()
                // For articles [text, video A, video B], clicking B gives the list [A, B] and
                // index 1.
                val videoIndex = mutableList.indexOf(originBean)
                bundle.putBinder(
                    "data", BigDataWrapper(mutableList)
                )
                bundle.putInt("position", videoIndex)
                // 使用 Nav 方式处理
                Nav.with(binding.root.context)
                    .setExtras(bundle)
                    .to(binding.root.context.getString(R.string.router_path_player_full_screen_local_vertical))
            }
            fragment == null -> {
                NewsUtils.itemClick(itemView.context, originBean)
            }
            else -> {
                NewsUtils.itemClick(fragment, originBean)
            }
        }

        // In the pair, first holds the channel name and second holds the channel id, going by how
        // the builder calls below use them.
        val channelInfo = fragment.getChannelInfo()
        // The event code and the event name both depend on whether ref_type is RECOMMEND_NEWS;
        // other types use code 300003, which onClick also uses.
        val analyticsBase = Analytics.createBuilderWithPageAndTrack(
            if (mData.ref_type == RefType.RECOMMEND_NEWS.type) "7000010" else "300003",
            "首页"
        )
        val analyticsBaseV2 =
            analyticsBase.eventName(if (mData.ref_type == RefType.RECOMMEND_NEWS.type) "点击快讯推荐位稿件" else "点击推荐位内容")
        analyticsBaseV2.selfObjectId(originBean.id)
            .eventObjectId(originBean.mlf_id)
            .eventObjectName(originBean.doc_title)
            .eventLinkUrl(originBean.url)
            .eventChannelClassId(channelInfo.second)
            .eventChannelClassName(channelInfo.first)
            .eventObjectClassId(originBean.account_id)
            .eventObjectClassName(originBean.account_nick_name)
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .operationId(mData.id)
                    .style(mData.style)
                    .build()
            )
            .build().report()
    }

    /**
     * Handles clicks on the picture only, the one view this holder registers itself on.
     */
    override fun onClick(v: View) {
        // 防抖
        if (ClickTracker.isFastClick()) return

        val data = mData ?: return
        val url = data.scheme_url
        if (url.isNullOrEmpty()) return

        // Navigation happens before the event is reported, so a failure while reporting cannot
        // block opening the URL.
        Nav.with(v.context).to(url)

        val channelInfo = getChannelInfoFromHolder(this)
        val analyticsBase = Analytics.createBuilderWithPageAndTrack(
            if (mData.ref_type == RefType.RECOMMEND_NEWS.type) "7000009" else "300003",
            "首页"
        )
        val analyticsBaseV2 =
            analyticsBase.eventName(if (mData.ref_type == RefType.RECOMMEND_NEWS.type) "点击快讯推荐位图" else "点击推荐位内容")
        analyticsBaseV2.eventLinkUrl(mData.scheme_url)
            .eventChannelClassId(channelInfo.second)
            .eventChannelClassName(channelInfo.first)
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .operationId(data.id)
                    .style(data.style)
                    .build()
            )
            .build().report()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        setFlipping(canFlip())
    }

    /**
     * Stops flipping whatever the other flags say; onResume restarts it only if canFlip allows.
     */
    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        setFlipping(false)
    }

    /**
     * Called when the host page's visibility changes; a hidden page stops flipping.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        setFlipping(canFlip())
    }

    override fun onViewAttachedToWindow(v: View) {
        attached = true
        setFlipping(canFlip())
    }

    /**
     * Detaching stops flipping, and reattaching restarts it through canFlip.
     */
    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        setFlipping(false)
    }
}
