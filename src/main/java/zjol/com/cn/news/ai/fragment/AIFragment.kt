/*
 * Shows an AI channel page: a header image, an optional menu header and a list of channel
 * sections, all loaded through AIChannelViewModel. The first load starts once the view exists and
 * the fragment is marked visible. Results come back through two LiveData observers into
 * handleContent and handleError, and bindChannelList turns each response into the adapter's data
 * list. The first inflated view is kept and returned again on later view creation. Login, logout
 * and profile-update local broadcasts call notifyRefresh, which either retries after an error or
 * starts a pull refresh that reloads with LoadType.Refresh.
 */
package zjol.com.cn.news.ai.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelAdapter
import zjol.com.cn.news.ai.model.AIChannelHeaderBean
import zjol.com.cn.news.ai.model.AIChannelHeaderItemBean
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.ai.model.AIChannelItemType
import zjol.com.cn.news.ai.model.AIChannelListBean
import zjol.com.cn.news.ai.viewmodel.AIChannelViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentAiBinding

/**
 * Describe: AI
 */
class AIFragment : BaseFragment(), RefreshHeader.OnRefreshListener {

    /**
     * Held as a Lazy, so the fragment-scoped view model is only resolved when viewModel is first
     * read.
     */
    private val viewModelLazy = viewModels<AIChannelViewModel>()
    private val viewModel get() = viewModelLazy.value

    private lateinit var binding: ModuleNewsFragmentAiBinding
    private lateinit var contentLayoutManager: LinearLayoutManager
    private var adapter: AIChannelAdapter? = null

    private var refreshHeader: RefreshHeader? = null

    /**
     * Stays null when newInstance got no nav_head_set_two; then initView uses the bundled header
     * image and the menu header gets no bottom background URL.
     */
    private var navHead: TabBean.NavHeadBean? = null
    /**
     * Makes initData run once per instance, whichever of onViewCreated or setUserVisibleHint first
     * sees both a view and visibility.
     */
    private var dataLoaded: Boolean = false
    /**
     * Non-null once initView has run; onCreateView returns this view again instead of inflating,
     * so binding keeps pointing at it.
     */
    private var contentView: View? = null
    private var loginReceiver: BroadcastReceiver? = null

    private fun initArgs() {
        // runCatching turns a failed read into null rather than a crash; API 33 and later use the
        // typed getSerializable, older versions cast with as?.
        navHead = arguments?.runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(
                "style",
                TabBean.NavHeadBean::class.java
            )
            else getSerializable("style") as? TabBean.NavHeadBean
        }?.getOrNull()
    }

    private fun initData() {
        // The placeholder stays in loading state until handleContent hides it or handleError shows
        // the error page.
        binding.loadPlaceholder.showLoading()
        viewModel.loadChannelList(LoadType.Init)
    }

    private fun initListener() {
        // initListener runs on every onViewCreated, before the contentView check, so observers
        // bind to each new view lifecycle and the receiver is registered again after onDestroyView
        // unregistered it.
        viewModel.channelListLiveData.observe(viewLifecycleOwner) { message ->
            handleContent(this,message)
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            handleError(this,message)
        }

        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val action = intent?.action
                if (action.isNullOrEmpty()) return
                when (action) {
                    "user_login", "user_logout", "update_user_info" -> {
                        notifyRefresh()
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                checkNotNull(loginReceiver),
                IntentFilter().apply {
                    addAction("user_login")
                    addAction("user_logout")
                    addAction("update_user_info")
                }
            )
    }

    private fun initView() {
        // A missing or empty URL shows the bundled GIF; otherwise the remote image loads, with the
        // same resource shown if it fails.
        if (navHead?.bg_up_image_url.isNullOrEmpty()) {
            GlideApp.with(binding.moduleNewsIvHeader)
                .asGif()
                .load(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(binding.moduleNewsIvHeader)
        } else {
            GlideApp.with(binding.moduleNewsIvHeader)
                .load(navHead?.bg_up_image_url)
                .error(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(binding.moduleNewsIvHeader)
        }
        contentLayoutManager = LinearLayoutManager(activity)
        binding.moduleNewsRvContent.layoutManager = contentLayoutManager
        // The retry button only appears in the error state set by handleError for non-Refresh
        // loads.
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad(this) }
    }

    /**
     * Scrolls to the first AIChannelItemBean whose type matches, shifting by the adapter's
     * headerCount; for example data index 2 with headerCount 1 targets position 3. If nothing
     * matches, it does nothing.
     */
    fun scrollToType(type: Int) {
        adapter?.data?.forEachIndexed { index, data ->
            if (data is AIChannelItemBean) {
                if (data.type == type) {
                    val smoothScroller: RecyclerView.SmoothScroller =
                        LinearSmoothScrollerHelper(requireActivity())
                    smoothScroller.targetPosition = index + adapter!!.headerCount
                    contentLayoutManager.startSmoothScroll(smoothScroller)
                    return
                }
            }
        }
    }

    private fun bindChannelList(bean: AIChannelListBean?) {
        val dataList = ArrayList<Any>()
        // nav_menu_top is parsed into header items; a missing or empty value gives null, and a
        // parse failure is printed and also gives null.
        val topHeader = bean?.nav_menu_top?.takeIf { it.isNotEmpty() }?.runCatching {
            JsonUtils.parseList(this, AIChannelHeaderItemBean::class.java)
        }?.getOrElse {
            it.printStackTrace()
            null
        }
        val bottomHeader = bean?.nav_menu_bottom?.takeIf { it.isNotEmpty() }?.runCatching {
            JsonUtils.parseList(this, AIChannelHeaderItemBean::class.java)
        }?.getOrElse {
            it.printStackTrace()
            null
        }
        // The menu header needs at least 2 top items or at least 3 bottom items; with 1 top and 2
        // bottom items it is left out and the footer view is shown instead.
        if ((topHeader?.size ?: 0) > 1 || (bottomHeader?.size ?: 0) > 2) {
            val headerBean = AIChannelHeaderBean(
                nav_menu_top = topHeader,
                nav_menu_bottom = bottomHeader,
                bg_down_image_url = navHead?.bg_down_image_url
            )
            dataList.add(headerBean)
            binding.moduleNewsViewFooter.visibility = View.GONE
        } else {
            binding.moduleNewsViewFooter.visibility = View.VISIBLE
        }
        // Sections with no details, or whose type is not one of AIChannelItemType's entries, are
        // dropped.
        bean?.list?.forEach {
            if (it.details.isNullOrEmpty()) return@forEach
            if (!AIChannelItemType.entries.any { item ->
                    item.type == it.type
                }) return@forEach
            when (it.type) {
                // Daily paper details are numbered from 1. Each gets an audio id with its own
                // prefix, unlike broadcast items, so one article has different ids in the two
                // sections.
                AIChannelItemType.AI_DAILY_PAPER.type -> {
                    it.details?.forEachIndexed { index, detailBean ->
                        detailBean.position = index + 1
                        detailBean.article?.audio_play_id =
                            "ai_channel_daily_paper_" + NewsUtils.getLikeAndCollectId(
                                detailBean.article
                            )
                    }
                }

                AIChannelItemType.AI_BROADCAST.type -> it.details?.forEach { detailBean ->
                    detailBean.article?.audio_play_id =
                        "audio_square_selected_audio_" + NewsUtils.getLikeAndCollectId(
                            detailBean.article
                        )
                }
            }
            dataList.add(it)
        }
        // The first bind builds the adapter with the refresh header and the empty-page view; later
        // binds only replace the data through setData(dataList, true).
        if (adapter == null) {
            adapter = AIChannelAdapter(dataList)
            refreshHeader = RefreshHeader(binding.moduleNewsRvContent, this)
            adapter?.setHeaderRefresh(refreshHeader?.itemView)
            adapter?.setEmptyView(
                EmptyPageHolder(
                    binding.moduleNewsRvContent,
                    EmptyPageHolder
                        .ArgsBuilder
                        .create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无数据")
                ).itemView
            )
            binding.moduleNewsRvContent.adapter = adapter
        } else {
            adapter?.setData(dataList, true)
        }
    }

    /**
     * Does nothing before the binding exists, during a refresh or while the placeholder is
     * loading. After an error it reloads with Retry; otherwise it scrolls to the top and starts
     * the pull refresh, which ends in onRefresh.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!this::binding.isInitialized) return
        if (refreshHeader?.isRefreshing() == true) return
        if (binding.loadPlaceholder.isLoading) return
        if (binding.loadPlaceholder.isShowError) {
            binding.loadPlaceholder.showLoading()
            viewModel.loadChannelList(LoadType.Retry)
        } else {
            binding.moduleNewsRvContent.scrollToPosition(0)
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
        savedInstanceState: Bundle?
    ): View {
        // The kept view is detached from its old parent first, because a view can only have one
        // parent.
        if (contentView != null) {
            if ((contentView!!.parent as? ViewGroup) != null) {
                (contentView!!.parent as ViewGroup).removeView(contentView)
            }
            return contentView!!
        }
        binding = ModuleNewsFragmentAiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // initView and the first load only run for the first view; a reused view already has them.
        if (contentView != null) return
        contentView = view
        initView()

        // Covers a fragment that is already visible when its view is created; setUserVisibleHint
        // covers one that becomes visible later.
        if (userVisibleHint && !dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    /**
     * Unregisters the receiver registered in initListener so it is not registered twice when the
     * view is created again.
     */
    override fun onDestroyView() {
        loginReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        loginReceiver = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !dataLoaded && contentView != null) {
            dataLoaded = true
            initData()
        }
    }

    /**
     * Called by RefreshHeader; handleContent or handleError later ends the refresh.
     */
    override fun onRefresh() {
        viewModel.loadChannelList(LoadType.Refresh)
    }

    companion object {

        /**
         * Create AI
         */
        @JvmStatic
        fun newInstance(tabBean: TabBean): AIFragment {
            val fragment = AIFragment()
            // With no nav_head_set_two, no arguments are set and initArgs leaves navHead null.
            if (tabBean.nav_head_set_two != null) {
                fragment.arguments = Bundle().apply {
                    putSerializable("style", tabBean.nav_head_set_two)
                }
            }
            return fragment
        }

        /**
         * Each message is used only once through getContentIfUnHandled; anything that is not a
         * Triple is ignored. The Triple holds the load type, the channel list and a flag. An Init
         * result with the flag set starts a refresh right after binding, which leads to a second
         * load through onRefresh.
         */
        private fun handleContent(
            fragment: AIFragment,
            message: SingleMessage<*>
        ) {
            val triple = message.getContentIfUnHandled() as? Triple<LoadType, AIChannelListBean?, Boolean>
                ?: return
            fragment.binding.loadPlaceholder.hide()
            if (fragment.refreshHeader?.isRefreshing() == true) {
                fragment.refreshHeader?.finishRefresh()
            }
            fragment.bindChannelList(triple.second)
            if (triple.first == LoadType.Init && triple.third) {
                fragment.refreshHeader?.startRefresh()
            }
        }

        /**
         * A failed Refresh keeps the current list, ends the refresh and shows a toast; Init and
         * Retry failures show the error placeholder, which enables the retry button and
         * notifyRefresh's Retry path.
         */
        private fun handleError(
            fragment: AIFragment,
            message: SingleMessage<*>
        ) {
            val pair =
                message.getContentIfUnHandled() as? Pair<LoadType, CustomException> ?: return
            if (pair.first == LoadType.Refresh) {
                fragment.refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(
                    fragment.activity,
                    pair.second.errorMsg
                )
            } else {
                fragment.binding.loadPlaceholder.showError()
            }
        }

        /**
         * Same order as initData: loading state first, then the Retry load.
         */
        private fun retryLoad(fragment: AIFragment) {
            fragment.binding.loadPlaceholder.showLoading()
            fragment.viewModel.loadChannelList(LoadType.Retry)
        }
    }
}
