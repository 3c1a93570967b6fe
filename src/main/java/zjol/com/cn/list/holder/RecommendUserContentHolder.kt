/*
 * Shows a titled horizontal carousel of recommended articles and decides whether it scrolls by
 * itself. bindView fills the title and the adapter, measures whether all cards already fit the
 * screen width, and picks the looping mode. After that, the window attach listener, the parent's
 * view lifecycle observer and setUserVisibleHint each update one shared flag and re-run
 * shouldAutoCarousel, so scrolling runs only while every condition holds. Tapping a card reports
 * an analytics event and opens either a vertical player over all video-type cards or the article
 * itself. Tapping the title row opens jump_model_url.
 */
package zjol.com.cn.list.holder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendUserContentAdapter
import zjol.com.cn.list.utils.getChannelInfoFromHolder
import zjol.com.cn.list.widget.AutoScrollRecyclerView
import zjol.com.cn.list.widget.RecommendTitleView

class RecommendUserContentHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(mParent, R.layout.module_list_recommend_user_content_holder), DefaultLifecycleObserver, View.OnAttachStateChangeListener, View.OnClickListener {
    /**
     * Besides being the parent, it supplies the view lifecycle that is observed, the language
     * check and the activity whose screen width is measured.
     */
    var parentView: ViewGroup = mParent
    val titleView: RecommendTitleView = itemView.findViewById(R.id.recommendTitle)
    val moreText: TextView = itemView.findViewById(R.id.tvMore)
    val titleContainer: ViewGroup = itemView.findViewById(R.id.clRecommendTitle)
    val carouselList: AutoScrollRecyclerView = itemView.findViewById(R.id.rvList)

    private var userVisible: Boolean = false // 是否显示
    private var attachedToWindow: Boolean = false
    private var resumed: Boolean = false
    /**
     * True when every card fits on screen at once; shouldAutoCarousel then stays false.
     */
    private var contentFits: Boolean = false
    /**
     * Last value from setUserVisibleHint, put back into userVisible after each bind; it starts
     * true so an item bound before any hint counts as visible.
     */
    private var lastVisibleHint: Boolean = true

    init {
        // This dp_10 spacing is the same gap that contentFitsScreen adds between cards.
        carouselList.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parentView.context, R.dimen.dp_10)).build())
        carouselList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        moreText.text = if (ContextUtils.isViewEnglish(parentView)) {
            "More"
        } else {
            "更多"
        }

        // Attach and detach events update attachedToWindow and start or stop scrolling.
        itemView.addOnAttachStateChangeListener(this)
        titleContainer.setOnClickListener(this)
    }

    private fun observeLifecycle() {
        // Removing first keeps a rebind from registering this holder twice.
        unobserveLifecycle()
        parentView.getViewLifecycle()?.addObserver(this)
    }

    private fun unobserveLifecycle() {
        parentView.getViewLifecycle()?.removeObserver(this)
    }

    private fun shouldAutoCarousel(): Boolean {
        // All six conditions must hold: non-empty articles, content wider than the screen,
        // round_carousel explicitly true, visible, attached and resumed; any one false keeps
        // scrolling off.
        return !mData.articles.isNullOrEmpty() && !contentFits && mData.round_carousel == true && userVisible && attachedToWindow && resumed
    }

    private fun contentFitsScreen(): Boolean {
        val size = mData.articles?.size ?: 0
        // A null articles list counts as zero items. Each item takes dp_278, each gap dp_10,
        // plus dp_15. For example, 3 items need 278*3 + 10*2 + 15 = 869dp, compared in pixels with
        // the screen width.
        val minWidth = getDimenPixelSize(R.dimen.dp_278, itemView.context) * size + getDimenPixelSize(R.dimen.dp_10, itemView.context) * (size - 1) + getDimenPixelSize(R.dimen.dp_15, itemView.context)
        return minWidth <= UIUtils.getScreenWidth(ContextUtils.getActivity(parentView.context))
    }

    override fun bindView() {
        val data = mData ?: return
        // Bind treats the item as visible, attached and resumed while it picks the adapter's
        // looping below; the real state is restored right after that check.
        userVisible = true
        attachedToWindow = true
        resumed = true

        titleView.setData(data)
        // The More label needs both a visible title and a jump URL; the title row hides together
        // with the title.
        moreText.visibility = if (titleView.visibility == View.VISIBLE && !data.jump_model_url.isNullOrEmpty()) View.VISIBLE else View.GONE
        titleContainer.visibility = if (titleView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        contentFits = contentFitsScreen()
        val autoCarousel = shouldAutoCarousel()
        userVisible = lastVisibleHint
        // Without a view lifecycle the holder assumes it is resumed.
        resumed = parentView.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        // The adapter gets the looping decision made with the forced flags; null entries are
        // dropped, and a null articles list stays null.
        val adapter = RecommendUserContentAdapter(autoCarousel, mData.articles?.filterNotNull()?.toMutableList())
        adapter.setOnItemClickListener { view, i ->
            if (ClickTracker.isFastClick()) return@setOnItemClickListener
            val pair = getChannelInfoFromHolder(this@RecommendUserContentHolder)
            val data = adapter.data
            // A looping adapter may report positions past the end of the list, so they are folded
            // back: with 4 articles, position 9 maps to 9 % 4 = 1.
            val carouselIfNeeded = if (i >= data.size) i % data.size else i
            data.getOrNull(carouselIfNeeded)?.let {
                Analytics.createBuilderWithPageAndTrack("570004", "", false)
                        .eventName("点击用户内容推荐位")
                        .selfObjectId(it.id)
                        .eventLinkUrl(it.url)
                        .eventChannelClassId(pair.second)
                        .eventChannelClassName(pair.first)
                        .eventObjectClassId(it.account_id)
                        .eventObjectClassName(it.account_nick_name)
                        .ext(Analytics.AnalyticsExtBuilder().operationId(mData.id).style(mData.style).build())
                        .build().report()
                val fragment = view.findFragment()
                // Cards with doc_type 9 or 10 open the vertical player with every such card from
                // the list, not just the tapped one.
                if (it.doc_type in arrayOf(10, 9)) {
                    val videoList = arrayListOf<ArticleBean>()
                    data.forEach { vodVideos ->
                        if (vodVideos.doc_type in arrayOf(10, 9)) {
                            vodVideos.isFromRecommend = true
                            vodVideos.isQueryRecommendVideo = false
                            videoList.add(vodVideos)
                        }
                    }

                    val bundle = Bundle()
                    bundle.putBinder("data", BigDataWrapper(videoList))
                    // The start position is the tapped card's index among the collected cards: for
                    // data [article, video A, video B], tapping B gives 1.
                    bundle.putInt("position", videoList.indexOf(it))
                    Nav.with(itemView.context)
                            .setExtras(bundle)
                            .to(view.context.getString(R.string.router_path_player_full_screen_local_vertical))
                } else {
                    // Other cards go through NewsUtils.itemClick, using the hosting fragment when
                    // one is found from the view and the context otherwise.
                    if (fragment == null){
                        NewsUtils.itemClick(view.context, it)
                    } else {
                        NewsUtils.itemClick(fragment, it)
                    }
                }
            }
        }
        carouselList.adapter = adapter

        // The carousel is enabled now only if the real flags also allow it, and the lifecycle is
        // observed only for looping adapters so later resume and pause events can toggle it.
        if (autoCarousel) {
            carouselList.setAutoCarouselEnable(shouldAutoCarousel())
            observeLifecycle()
        } else {
            carouselList.setAutoCarouselEnable(false)
            unobserveLifecycle()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resuming only re-checks the conditions; the other flags can still keep scrolling off.
        resumed = true
        carouselList.setAutoCarouselEnable(shouldAutoCarousel())

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        carouselList.setAutoCarouselEnable(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

    }

    override fun onViewAttachedToWindow(view: View) {
        attachedToWindow = true
        carouselList.setAutoCarouselEnable(shouldAutoCarousel())
    }

    override fun onViewDetachedFromWindow(view: View) {
        attachedToWindow = false
        carouselList.setAutoCarouselEnable(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // The hint is stored in both fields so the next bindView can restore it after forcing
        // userVisible to true.
        lastVisibleHint = isVisibleToUser
        carouselList.setAutoCarouselEnable(shouldAutoCarousel())
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        // Nothing happens when the item has no jump URL, the same case in which the More label is
        // hidden.
        if (!mData.jump_model_url.isNullOrEmpty()) {
            Nav.with(itemView.context).to(mData.jump_model_url)
        }
    }
}
