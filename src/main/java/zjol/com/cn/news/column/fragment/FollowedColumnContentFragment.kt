/*
 * Shows the logged-in user's feed of articles from followed columns, with pull-to-refresh, paged
 * loading and full-screen loading, empty and error placeholders. A load request goes through
 * loadData to the view model, and the results come back through two observed live-data streams
 * into onDataChanged or onErrorChanged. Those handlers either replace the list through bindData or
 * append a page; both paths pass through filterData, which drops ids already in recentIds. Refresh
 * and load-more exclude each other through the header and footer states, and lastSortNumber is the
 * cursor for the next page. The inflated view is kept in rootView and reused, so initView and the
 * first Init load run once per fragment instance, while the observers and the login/logout
 * receiver are bound again for each view.
 */
package zjol.com.cn.news.column.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import java.io.File
import zjol.com.cn.fashion.widget.FollowDivider
import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.news.R
import zjol.com.cn.news.column.viewmodel.FollowedColumnContentViewModel
import zjol.com.cn.news.column.widget.FollowedColumnContentHeader
import zjol.com.cn.news.databinding.ModuleNewsFragmentFollowedColumnContentBinding

/**
 * The fragment is itself the listener for the refresh header, the load-more footer and item
 * clicks, so all list events come back into this class.
 */
class FollowedColumnContentFragment : AbsAutoPlayVideoFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener {

    private lateinit var mBinding: ModuleNewsFragmentFollowedColumnContentBinding
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Set by whichever of onViewCreated or setUserVisibleHint first starts the Init load, so the
     * Init load runs at most once per instance.
     */
    private var hasLoaded: Boolean = false
    /**
     * Kept after the first onCreateView; later calls return this view instead of inflating again,
     * so mBinding, the adapter and the header and footer survive view recreation.
     */
    private var rootView: View? = null
    private var adapter: CommunityBaseAdapter<ArticleBean>? = null
    private var refreshHeader: RefreshHeader? = null
    private var columnHeader: FollowedColumnContentHeader? = null
    /**
     * Ids currently in the list, capped at 60; bindData clears it on every full rebind.
     */
    private var recentIds: LimitQueue<String>? = null
    private var navHead: TabBean.NavHeadBean? = null
    /**
     * sort_number of the last item of the latest page that had items; sent as the cursor for the
     * next LoadMore.
     */
    private var lastSortNumber: Long? = null
    /**
     * Held only so that onDestroyView can unregister the same instance.
     */
    private var receiver: BroadcastReceiver? = null
    private var emptyArgs: EmptyPageHolder.ArgsBuilder? = null
    private val viewModel by viewModels<FollowedColumnContentViewModel>()
    /**
     * Returns null until onCreateView has inflated the binding, because reading an uninitialized
     * lateinit property would throw.
     */
    override fun getRecyclerView(): RecyclerView? {
        return if (::mBinding.isInitialized) mBinding.moduleNewsRvContent else null
    }


    /**
     * Builds a new list of the articles whose ids are not yet in recentIds and records each kept
     * id right away. Duplicates inside one page are therefore dropped too: with recentIds holding
     * a and b, the input a, c, c yields just c. Null or empty input gives an empty list.
     */
    private fun filterData(list: List<ArticleBean>?): List<ArticleBean> {
        val kept = ArrayList<ArticleBean>()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                // Skip articles that are already shown in the list
                if (recentIds?.contains(it.id) == true) {
                    return@forEach
                }
                // Kept articles are changed in place for this list's item layout: the column flag
                // is turned off and the topic labels are cleared.
                it.user_page_type = 6
                it.showColumnFlag = false
                it.topic_labels = null
                kept.add(it)
                recentIds?.put(it.id)
            }
        }
        return kept
    }

    /**
     * Reads the "style" nav head that newInstance stores. API 33 and later use the typed
     * getSerializable, and older versions use the cast form. Any exception leaves navHead null,
     * and initView then falls back to the theme or bundled header image.
     */
    private fun initArgs() {
        val bundle = arguments
        navHead = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable("style", TabBean.NavHeadBean::class.java)
            } else {
                bundle?.getSerializable("style") as? TabBean.NavHeadBean
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Called from every onViewCreated. The observers are tied to viewLifecycleOwner, and the
     * receiver is paired with the unregister in onDestroyView, so each view registers exactly one
     * of each.
     */
    private fun initListener() {
        viewModel.mLiveData.observe(viewLifecycleOwner) {
            onDataChanged(it)
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            onErrorChanged(it)
        }
        LocalBroadcastManager.getInstance(requireActivity()).apply {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    // A null intent or action returns early. Login reloads with Retry, which shows
                    // the loading placeholder. Logout shows the placeholder's empty state, whose
                    // button leads to login.
                    when (intent?.action ?: return) {
                        "user_login" -> loadData(LoadType.Retry)
                        "user_logout" -> {
                            mBinding.loadPlaceholder.showEmpty()
                        }
                    }
                }
            }
            this@FollowedColumnContentFragment.receiver = receiver
            registerReceiver(receiver, IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
            })
        }
    }

    /**
     * Runs only on the first view creation. The header image is chosen in this order: the nav head
     * URL, then the theme's local image path if that file exists, then the bundled GIF resource.
     */
    private fun initView() {
        val themeBean = ThemeManager.instance.themeBean
        when {
            !navHead?.bg_up_image_url.isNullOrEmpty() -> {
                GlideApp.with(mBinding.moduleNewsIvHeader)
                    .load(navHead?.bg_up_image_url)
                    .error(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(mBinding.moduleNewsIvHeader)
            }

            !themeBean?.top_navigation_above_bg_image_path.isNullOrEmpty() && File(themeBean?.top_navigation_above_bg_image_path.toString()).exists() -> {
                GlideApp.with(mBinding.moduleNewsIvHeader)
                    .load(themeBean?.top_navigation_above_bg_image_path)
                    .error(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(mBinding.moduleNewsIvHeader)
            }

            else -> {
                GlideApp.with(mBinding.moduleNewsIvHeader)
                    .asGif()
                    .load(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(mBinding.moduleNewsIvHeader)
            }
        }
        // emptyArgs must exist before bindData builds the in-list EmptyPageHolder, so initView has
        // to run before any data is bound. Its tip button opens channel management.
        emptyArgs = EmptyPageHolder.ArgsBuilder.create()
            .withIconRes(R.mipmap.module_biz_ic_follow_empty_content)
            .withContent("暂无内容，请关注更多栏目")
            .withTip("去关注栏目")
            .withTipSize(getDimenPixelSize(R.dimen.dp_35, activity))
            .withTipPaddingStart(getDimenPixelSize(R.dimen.dp_25, activity))
            .withTipPaddingEnd(getDimenPixelSize(R.dimen.dp_25, activity))
            .withTipTextColor(Color.WHITE)
            .withTipTextSize(getDimenPixelSize(R.dimen.sp_14, activity))
            .withTipMargin(getDimenPixelSize(R.dimen.dp_24, activity))
            .withOnClick {
                openChannelManage()
            }
        // A malformed theme main_color is caught and treated as absent, so the tip falls back to
        // the drawable resource below.
        val color: Int? = if (!themeBean?.global_config?.main_color.isNullOrEmpty()) {
            try {
                Color.parseColor(themeBean?.global_config?.main_color.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // The parsed colour styles both the placeholder's empty button and the in-list empty
        // view's tip, each with its own 20dp-radius drawable.
        if (color != null) {
            mBinding.loadPlaceholder.run {
                setEmptyBtnBackground(GradientDrawable().also {
                    it.setColor(color)
                    it.cornerRadius = getDimenPixelSize(R.dimen.dp_20, requireActivity()).toFloat()
                })
            }
            emptyArgs?.withTipBackground(GradientDrawable().also {
                it.setColor(color)
                it.cornerRadius = getDimenPixelSize(R.dimen.dp_20, requireActivity()).toFloat()
            })
        } else {
            emptyArgs?.withTipBackgroundRes(R.drawable.module_biz_bg_r20_main)
        }
        mBinding.moduleNewsRvContent.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                FollowDivider(
                    UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(
                        activity, R.dimen.dp_15
                    ), UIUtils.getDimensionPixelSize(
                        activity, R.dimen.dp_15
                    ), requireActivity().getColor(R.color.color_ececec)
                )
            )
        }
        // The placeholder's empty state appears only for logged-out users (see loadData and the
        // receiver), so its button opens login. An empty list for a logged-in user is shown by the
        // adapter's empty view instead.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoadData()
        }
        mBinding.loadPlaceholder.setOnEmptyBtnClickListener {
            openLogin()
        }
    }

    /**
     * Only logged-in users load anything. Init and Retry cover the screen with the loading
     * placeholder, while Refresh and LoadMore rely on the header or footer indicator. When logged
     * out, a pending pull-refresh is finished so the header does not spin forever.
     */
    private fun loadData(type: LoadType) {
        if (UserBiz.get().isLoginUser()) {
            if (type == LoadType.Init || type == LoadType.Retry) {
                mBinding.loadPlaceholder.showLoading()
            }
            viewModel.loadContent(type)
        } else {
            if (type == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
            }
            mBinding.loadPlaceholder.showEmpty()
        }
    }

    /**
     * contentIfUnHandled yields the payload only once, so a message delivered again when the
     * observer re-attaches is ignored. The payload is a triple of load type, page and flag.
     */
    private fun onDataChanged(message: SingleMessage<*>) {
        @Suppress("UNCHECKED_CAST") val data =
            message.contentIfUnHandled as Triple<LoadType, RecommendBean?, Boolean>? ?: return
        if (data.first == LoadType.Refresh) {
            refreshHeader?.finishRefresh()
            bindData(data.second)
        } else if (data.first == LoadType.LoadMore) {
            // The footer becomes Idle or NoMore from has_more. An empty page leaves both
            // lastSortNumber and the list unchanged.
            footerLoadMore?.onStateChanged(if (data.second?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            if (!data.second?.getFollow_recommend_list().isNullOrEmpty()) {
                updateLastSortNumber(data.second)
                adapter?.addData(filterData(data.second?.getFollow_recommend_list()), true)
            }
        } else {
            // Init and Retry hide the placeholder and replace the list. For an Init result whose
            // third element is true, a Refresh is started at once, with the header shown silently.
            mBinding.loadPlaceholder.hide()
            bindData(data.second)
            if (data.first == LoadType.Init && data.third) {
                refreshHeader?.startRefreshSilently()
                viewModel.loadContent(LoadType.Refresh)
            }
        }
    }

    /**
     * A failed Refresh keeps the current list and shows a toast, and a failed LoadMore puts the
     * footer into its Error state. Init and Retry failures show the error placeholder, which
     * notifyRefresh later checks to decide on a Retry.
     */
    private fun onErrorChanged(message: SingleMessage<*>) {
        @Suppress("UNCHECKED_CAST") val data =
            message.contentIfUnHandled as Pair<LoadType, CustomException>? ?: return
        if (data.first == LoadType.Refresh) {
            refreshHeader?.finishRefresh()
            ZBToast.showShortTextToast(activity, data.second.errorMsg)
        } else if (data.first == LoadType.LoadMore) {
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            mBinding.loadPlaceholder.showError()
        }
    }

    private fun openChannelManage() {
        val bundle = Bundle()
        // The "followed" nav_type is passed as an extra to the channel manager route.
        bundle.putString("nav_type", "followed")
        Nav.with(activity).setExtras(bundle)
            .to(getString(R.string.router_path_news_manage_channel_activity))
    }

    private fun retryLoadData() {
        loadData(LoadType.Retry)
    }

    private fun openLogin() {
        Nav.with(activity).to(getString(R.string.router_path_login))
    }

    /**
     * Replaces the whole list. recentIds is cleared first, so the new page is deduplicated only
     * against itself. The first call builds the adapter with the refresh header, load-more footer,
     * empty view and optional column header. Later calls only adjust the column header and then
     * set the data.
     */
    fun bindData(data: RecommendBean?) {
        if (recentIds == null) {
            recentIds = LimitQueue(60)
        } else {
            recentIds?.clear()
        }
        updateLastSortNumber(data)
        if (adapter == null) {
            // filterData runs here before the header and footer exist, and it fills recentIds for
            // later LoadMore pages.
            adapter = CommunityBaseAdapter<ArticleBean>(if (!data?.getFollow_recommend_list().isNullOrEmpty()) filterData(data?.getFollow_recommend_list()) else null).apply {
                refreshHeader = RefreshHeader(mBinding.moduleNewsRvContent, this@FollowedColumnContentFragment).also {
                    setHeaderRefresh(it.itemView)
                }
                footerLoadMore = FooterLoadMore(mBinding.moduleNewsRvContent, this@FollowedColumnContentFragment).also {
                    setFooterLoadMore(it.itemView)
                }
                footerLoadMore?.onStateChanged(if (data?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
                setEmptyView(EmptyPageHolder(mBinding.moduleNewsRvContent, emptyArgs).itemView)
                // The column header is added only when the first page has items.
                if (!data?.getFollow_recommend_list().isNullOrEmpty()) {
                    addHeaderView(
                        FollowedColumnContentHeader(
                            mBinding.moduleNewsRvContent
                        ).also {
                            columnHeader = it
                        }.itemView
                    )
                }
                setOnItemClickListener(this@FollowedColumnContentFragment)
            }.also {
                mBinding.moduleNewsRvContent.adapter = it
            }
        } else {
            footerLoadMore?.onStateChanged(if (data?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            // A non-empty page adds the header if it is missing, and an empty page removes an
            // existing header. In every other case the header is left as it is.
            when {
                !data?.getFollow_recommend_list().isNullOrEmpty() -> {
                    if (columnHeader == null) {
                        columnHeader = FollowedColumnContentHeader(
                            mBinding.moduleNewsRvContent
                        ).also {
                            this.adapter?.addHeaderView(it.itemView)
                        }
                    }
                }

                columnHeader != null -> {
                    adapter?.removeHeaderView(columnHeader?.itemView)
                    columnHeader = null
                }
            }
            this.adapter?.setData(
                if (!data?.getFollow_recommend_list().isNullOrEmpty()) filterData(
                    data?.getFollow_recommend_list()
                ) else null, true
            )
        }
    }

    /**
     * Does nothing while a pull-refresh or full-screen load is running. From the error placeholder
     * it retries the full load; otherwise it scrolls to the top and starts the header's refresh.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (refreshHeader?.isRefreshing == true) {
            return
        }
        if (mBinding.loadPlaceholder.isLoading) {
            return
        }
        if (mBinding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else {
            mBinding.moduleNewsRvContent.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // On reuse, the kept view is detached from its previous parent so it can be attached to
        // the new container. mBinding is inflated only the first time.
        val view = rootView
        return if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            view
        } else {
            mBinding = ModuleNewsFragmentFollowedColumnContentBinding.inflate(inflater, container, false)
            mBinding.root
        }
    }

    /**
     * Only the receiver is released; rootView and the binding are kept for the next onCreateView.
     */
    override fun onDestroyView() {
        receiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        receiver = null
        super.onDestroyView()
    }

    /**
     * Rapid repeat clicks are ignored. position is passed to adapter.getData unchanged, and a null
     * item ends handling.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val data = adapter?.getData(position) ?: return
        when (data.doc_type) {
            // For doc_type 9 or 10, the article URL is reused with only its path replaced by the
            // single-video route, so its scheme, host and query parameters are kept.
            9, 10 -> {
                val bundle = Bundle()
                bundle.putString("channel_name", "首页;关注")
                Nav.with(itemView.context)
                    .setExtras(bundle)
                    .to(Uri.parse(data.url).buildUpon()
                        .path(getString(R.string.router_path_play_single_video)).build().toString())
            }

            else -> {
                NewsUtils.itemClick(this, data)
            }
        }
        // Every click that gets this far is reported, with a 1-based position: the item at
        // position 0 is reported as 1.
        Analytics.AnalyticsExtBuilder().articlePosition(position + 1).exposureIds(data.id).dataSource("TM").build().let {
            Analytics.createBuilderWithPageAndTrack("200007", "关注频道页", false).eventName("新闻列表点击")
                .eventAction("关注").selfObjectId(data.id).eventObjectId(data.mlf_id)
                .eventObjectName(data.doc_title).eventLinkUrl(data.url)
                .eventObjectType(EventObjectType.C01.getCode()).eventObjectClassId(data.account_id)
                .eventObjectClassName(data.account_nick_name).ext(it)
                .build().report()
        }
    }

    /**
     * Refresh wins over load-more: if the header is refreshing, a loading footer is reset to Idle
     * and no request is made. lastSortNumber is null until some page has had items.
     */
    override fun onLoadMore() {
        if (refreshHeader?.isRefreshing == true) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadContent(LoadType.LoadMore, lastSortNumber)
    }

    /**
     * The reverse guard: while the footer is loading, the refresh is ended at once instead of
     * starting a second request.
     */
    override fun onRefresh() {
        if (footerLoadMore?.isLoading == true) {
            refreshHeader?.finishRefresh()
            return
        }
        loadData(LoadType.Refresh)
    }

    /**
     * A follow change reuses the notifyRefresh path, including its busy checks.
     */
    override fun onTopicFollowStatusChanged(topicId: String?, isFollowed: Boolean) {
        notifyRefresh()
    }

    /**
     * A non-null rootView means this is a recreated view. In that case initView and the Init load
     * are skipped, and the placeholder is only brought in line with the current login state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        if (rootView != null) {
            if (UserBiz.get().isLoginUser()) {
                // A logged-in user still seeing the logged-out empty state gets a Retry load.
                if (mBinding.loadPlaceholder.isShowEmpty) {
                    mBinding.loadPlaceholder.showLoading()
                    viewModel.loadContent(LoadType.Retry)
                }
            } else {
                if (!mBinding.loadPlaceholder.isShowEmpty) {
                    mBinding.loadPlaceholder.showEmpty()
                }
            }
            return
        }
        rootView = view
        initView()
        // The Init load starts only if the fragment is visible; otherwise setUserVisibleHint
        // starts it later.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    /**
     * This may be called before the view exists. The rootView check leaves the load to
     * onViewCreated in that case.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasLoaded && rootView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    /**
     * Updates the cursor only when the list has a last item, so an empty or null page keeps the
     * previous value.
     */
    fun updateLastSortNumber(data: RecommendBean?) {
        data?.getFollow_recommend_list()?.lastOrNull()?.run {
            lastSortNumber = this.sort_number
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tabBean: TabBean): FollowedColumnContentFragment {
            val followedColumnContentFragment = FollowedColumnContentFragment()
            tabBean.nav_head_set_two?.let { navHeadBean ->
                Bundle().also { bundle ->
                    bundle.putSerializable("style", navHeadBean)
                    followedColumnContentFragment.arguments = bundle
                }
            }
            return followedColumnContentFragment
        }
    }
}
