/*
 * Shows a city-ranking card: a logo image plus a ViewFlipper that cycles one view per ranking
 * article title. Tapping the card opens the ranking's scheme_url, while tapping a title opens that
 * article. Flipping runs only when there is more than one article and the holder is visible,
 * attached and resumed. bindView decides whether to observe the parent's view lifecycle. After
 * that, resume and pause, attach and detach, and the visibility hint each update one flag and
 * start or stop the flipper. Both click paths report an analytics event tied to the ranking's
 * operation id.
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
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getViewLifecycle
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendCityRankHolderBinding
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendCityRankItemHolderBinding

class RecommendCityRankHolder(val mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListLayoutRecommendCityRankHolderBinding.inflate(
        LayoutInflater.from(mParent.context), mParent, false
    ).root
), DefaultLifecycleObserver, View.OnClickListener, View.OnAttachStateChangeListener {
    var binding: ModuleListLayoutRecommendCityRankHolderBinding

    /**
     * Gates for flipping, updated by the callbacks below. Visibility starts true, so only
     * attachment and resume have to be reported.
     */
    private var isVisibleToUser = true
    private var isAttached = false
    private var isResumed = false

    init {
        binding = ModuleListLayoutRecommendCityRankHolderBinding.bind(itemView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Coloured spot shadows exist only from Android P, so older devices keep the default
            // shadow.
            binding.moduleListClCard.outlineSpotShadowColor = ContextCompat.getColor(binding.root.context, R.color.color_p50d0d0d0)
        }
        binding.root.addOnAttachStateChangeListener(this)
    }

    private fun registerLifecycle() {
        unregisterLifecycle()
        mParent.getViewLifecycle()?.addObserver(this)
    }

    private fun shouldAutoFlip() =
        mData?.articles?.size.run { this != null && this > 1 && isVisibleToUser && isAttached && isResumed }

    private fun unregisterLifecycle() {
        mParent.getViewLifecycle()?.removeObserver(this)
    }

    private fun setFlipping(flipping: Boolean) {
        if (flipping) {
            binding.moduleListViewFlipperCityRank.startFlipping()
        } else {
            binding.moduleListViewFlipperCityRank.stopFlipping()
        }
    }

    override fun bindView() {
        val data = mData ?: return
        // Forced while it is decided below whether the lifecycle is observed; the real state is
        // restored right after, so flipping starts only when every gate holds.
        val visible = isVisibleToUser
        isVisibleToUser = true
        isAttached = true
        isResumed = true
        // Clears the previous binding's titles, because the flipper is reused when the holder is
        // recycled.
        binding.moduleListViewFlipperCityRank.removeAllViews()
        // If title_pic fails to load, the bundled city-rank icon is shown instead.
        GlideApp.with(binding.moduleListIvCityRankLogo)
            .load(data.title_pic)
            .apply(AppGlideOptions.fitCenterError(R.mipmap.module_list_ic_city_rank))
            .into(binding.moduleListIvCityRankLogo)

        // Each non-null article adds one title view to the flipper, and each view keeps its own
        // article for the click handler.
        data.articles?.takeIf { !it.isNullOrEmpty() }?.forEach { bean ->
            if (null == bean) return@forEach
            val layoutBinding = ModuleListLayoutRecommendCityRankItemHolderBinding.inflate(LayoutInflater.from(binding.moduleListViewFlipperCityRank.context), null, false)
            layoutBinding.moduleListTvCityRankTitle.text = bean.list_title
            binding.moduleListViewFlipperCityRank.addView(layoutBinding.root)
            layoutBinding.root.setOnClickListener {
                onItemClick(bean, this, it)
            }
        }
        // Computed while the flags are forced to true, so it depends only on the article count. It
        // decides whether the lifecycle is observed.
        val autoFlip = shouldAutoFlip()
        isVisibleToUser = visible
        isAttached = itemView.isAttachedToWindow
        // With no lifecycle found, the holder is treated as resumed.
        isResumed = mParent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        if (autoFlip) {
            // Re-checks with the real flags, so a holder bound while detached or paused does not
            // flip until a callback reports otherwise.
            setFlipping(shouldAutoFlip())
            registerLifecycle()
        } else {
            setFlipping(false)
            unregisterLifecycle()
        }
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        val data = mData
        // Taps on the card body do nothing when no scheme_url is set. Navigation and the analytics
        // report happen together only when it is set.
        if (!data?.scheme_url.isNullOrEmpty()) {
            Nav.with(v.context).to(data?.scheme_url)
            Analytics.createBuilderWithPageAndTrack(
                "600022",
                "",
                false
            ).eventName("点击图片进入榜单").ext(Analytics.AnalyticsExtBuilder().operationId(data?.id).build()).build().report()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        // Flipping resumes only when the other gates still hold; pause stops it unconditionally.
        setFlipping(shouldAutoFlip())
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        setFlipping(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Lets the host report visibility changes, for example when the page holding this card is
        // switched.
        setFlipping(shouldAutoFlip())
    }

    override fun onViewAttachedToWindow(view: View) {
        isAttached = true
        setFlipping(shouldAutoFlip())
    }

    override fun onViewDetachedFromWindow(view: View) {
        isAttached = false
        setFlipping(false)
    }

    private companion object {
        private fun onItemClick(bean: ArticleBean, holder: RecommendCityRankHolder, view: View) {
            if (ClickTracker.isFastClick()) return
            // Articles of doc_type 9 or 10 open the full-screen vertical player, while any other
            // type goes through NewsUtils.itemClick.
            when {
                (bean.doc_type == 10 || bean.doc_type == 9) -> {
                    // 全屏
                    val dataList = holder.mData.articles!!
                    val fullScreenDataList = arrayListOf<ArticleBean>()
                    // Only type 9 and 10 articles go into the player list, each marked as coming
                    // from a recommendation and not querying further recommended videos. For types
                    // [1, 9, 10], tapping the third article gives a two-item list with position 1.
                    dataList.forEach { articleBean ->
                        if (articleBean == null) return@forEach
                        if (articleBean.doc_type == 10 || articleBean.doc_type == 9) {
                            articleBean.setFromRecommend(true)
                            articleBean.setQueryRecommendVideo(false)
                            fullScreenDataList.add(articleBean)
                        }
                    }

                    val bundle = Bundle().apply {
                        // The list is passed as a binder wrapper rather than serialised into the
                        // bundle.
                        putBinder("data", BigDataWrapper(fullScreenDataList))
                        putInt("position", fullScreenDataList.indexOf(bean))
                    }
                    Nav.with(holder.binding.root.context).setExtras(bundle).to(holder.binding.root.context.getString(R.string.router_path_player_full_screen_local_vertical))
                }

                else -> {
                    // The fragment-based overload is used when the item sits inside a fragment,
                    // and the context-based one otherwise.
                    val fragment = holder.itemView.findFragment()
                    if (fragment == null) {
                        NewsUtils.itemClick(holder.itemView.context, bean)
                    } else {
                        NewsUtils.itemClick(fragment, bean)
                    }
                }
            }
            // Reported for every handled title tap, whichever branch opened the article. A missing
            // operation id is sent as -1.
            Analytics.createBuilderWithPageAndTrack(
                "200007",
                "",
                false
            )
                .eventName("点击稿件标题")
                .eventObjectId(bean.mlf_id)
                .selfObjectId(bean.id)
                .eventObjectName(bean.doc_title)
                .eventLinkUrl(bean.url)
                .eventChannelClassId(bean.channel_id)
                .eventChannelClassName(bean.channel_name)
                .eventObjectType(EventObjectType.C01.code)
                .eventObjectClassName(bean.account_nick_name)
                .ext(Analytics.AnalyticsExtBuilder().operationId(holder.mData.id ?: -1).build())
                .build()
                .report()
        }
    }
}
