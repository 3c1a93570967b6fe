/*
 * Shows a scrolling home feed built from one home response, with a pull-to-refresh header, a
 * full-screen loading and error placeholder, and two floating buttons. loadData asks the view
 * model for both the home list and the header; three LiveData observers pass the results to
 * handleListResult, handleListError and handleGptWindow, and showHomeData flattens the home bean
 * into a mixed list for ReporterHelpAdapter. The first root view is kept and handed back on later
 * onCreateView calls, so initView and the first load run once per fragment instance, while
 * initListener runs on every view creation. The initial load waits until the fragment both has a
 * view and is visible by user hint; login and logout local broadcasts and outside notifyRefresh
 * calls start a refresh or a retry.
 */
package zjol.com.cn.news.reporterhelp.fragment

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
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.EmptyPageHolder.ArgsBuilder
import com.obribex.adapter.page.RefreshHeader
import com.obribex.adapter.page.RefreshHeader.OnRefreshListener
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import java.io.File
import zjol.com.cn.list.bean.RecommendArticleFocusBean
import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean
import zjol.com.cn.list.bean.RecommendEventFocusBean
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentReporterHelpHomeBinding
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpAdapter
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHeaderBean
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHomeBean
import zjol.com.cn.news.reporterhelp.viewmodel.ReporterHelpViewModel

class ReporterHelpHomeFragment : BaseFragment(), OnRefreshListener, View.OnClickListener {
    /**
     * Lateinit, so the public entry points that can run before onCreateView check isInitialized
     * before touching it.
     */
    private lateinit var binding:ModuleNewsFragmentReporterHelpHomeBinding
    private val viewModel: ReporterHelpViewModel by viewModels()

    /**
     * Null until the first showHomeData call, which uses that null state to decide between
     * building the list once and only replacing its data.
     */
    private var adapter: ReporterHelpAdapter? = null
    /**
     * Holds the first created view; once it is set, onCreateView returns it instead of inflating
     * again, and onViewCreated skips setup.
     */
    private var rootView: View? = null
    /**
     * Ensures the Init load is requested only once, whether the trigger comes from onViewCreated
     * or from setUserVisibleHint.
     */
    private var initialLoadRequested = false
    private var loginReceiver: MyReceiver? = null
    /**
     * Read from the "style" argument in onCreate; it stays null when there are no arguments or the
     * value cannot be read as a NavHeadBean.
     */
    private var navHead: TabBean.NavHeadBean? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set by handleGptWindow and read by onClick; a null or empty value keeps the floating button
     * hidden.
     */
    private var gptUrl: String? = null

    /**
     * Created together with the adapter in showHomeData, so before the first successful load every
     * controller?.startRefresh or finishRefresh call does nothing.
     */
    private var controller: RefreshHeader? = null

    /**
     * Init and Retry cover the list with the loading placeholder, while Refresh relies on the
     * header spinner. Both requests are sent every time, and their results arrive separately
     * through the observers.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadHome(type)
        viewModel.loadReporterHeader()
    }

    private fun handleListResult(message: SingleMessage<*>) {
        // Expects a Triple of load type, home bean and Boolean; content of any other shape, or
        // none, is ignored.
        val data = message.getContentIfUnHandled() as? Triple<*, *, *> ?: return
        if (data.first == LoadType.Refresh) {
            // 下拉刷新
            controller?.finishRefresh()
            showHomeData(data.second as ReporterHelpHomeBean)
        } else {
            binding.loadPlaceholder.hide()
            showHomeData(data.second as ReporterHelpHomeBean)
            // With Triple(Init, bean, true) the placeholder is hidden, the bean is rendered and
            // the header refresh is started straight away; Retry, or a false flag, only renders.
            if (data.first == LoadType.Init && (data.third as Boolean)) {
                controller?.startRefresh()
            }
        }
    }

    private fun handleListError(message: SingleMessage<*>) {
        // Errors arrive as a Pair of load type and CustomException. A failed Refresh keeps the
        // current list and shows a toast, while a failed Init or Retry switches the placeholder to
        // its error state, whose retry button calls retryLoad.
        val data = message.getContentIfUnHandled() as? Pair<*, *> ?: return
        if (data.first == LoadType.Refresh) {
            controller?.finishRefresh()
            ZBToast.showShortTextToast(activity, (data.second as CustomException).errorMsg)
        } else {
            binding.loadPlaceholder.showError()
        }
    }

    private fun handleGptWindow(message: SingleMessage<*>) {
        val data = message.getContentIfUnHandled() as? ReporterHelpHeaderBean ?: return
        // Visibility depends only on link_url; if image_url is missing, the bundled resource
        // passed to fitCenterPlaceholders is used.
        gptUrl = data.gpt_windows?.link_url
        if (!gptUrl.isNullOrEmpty()) {
            binding.moduleNewsReporterHelpFloatGpt.visibility = View.VISIBLE
            GlideApp.with(binding.moduleNewsReporterHelpFloatGpt)
                .load(data.gpt_windows?.image_url)
                .apply(
                    AppGlideOptions.fitCenterPlaceholders(
                        R.mipmap.module_news_ic_reporter_help_gpt,
                        R.mipmap.module_news_ic_reporter_help_gpt
                    )
                )
                .into(binding.moduleNewsReporterHelpFloatGpt)
        } else {
            binding.moduleNewsReporterHelpFloatGpt.visibility = View.GONE
        }
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    private fun initArgs() {
        val args = arguments
        // On API 33 and up the typed getSerializable is used, and below that the untyped call plus
        // a safe cast. Any exception or a wrong type leaves navHead null, so initView and
        // showHomeData fall back to the theme images.
        navHead = if (args != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(
                        "style",
                        TabBean.NavHeadBean::class.java
                    )
                } else {
                    args.getSerializable("style") as? TabBean.NavHeadBean
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun initListener() {
        // Observers are bound to viewLifecycleOwner, so each new view registers them again, and
        // the non-null assertion assumes these LiveData never emit null.
        viewModel.homeLiveData.observe(viewLifecycleOwner) { message: SingleMessage<*>? ->
            this.handleListResult(
                message!!
            )
        }
        viewModel.reportErrorLiveData.observe(viewLifecycleOwner) { message: SingleMessage<*>? ->
            this.handleListError(
                message!!
            )
        }
        viewModel.headerLiveData.observe(viewLifecycleOwner) { message: SingleMessage<*>? ->
            this.handleGptWindow(
                message!!
            )
        }
        binding.loadPlaceholder.setOnRetryClickListener {
            this.retryLoad()
        }
        binding.moduleNewsReporterHelpFloatPublish.setOnClickListener(this)
        binding.moduleNewsReporterHelpFloatGpt.setOnClickListener(this)
        // Registered on every onViewCreated and unregistered in onDestroyView, so there is one
        // registration per view lifetime.
        loginReceiver = MyReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("user_login")
        intentFilter.addAction("user_logout")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            loginReceiver!!, intentFilter
        )
    }

    private fun initView() {
        // The header image comes first from navHead's bg_up_image_url, then from the theme's
        // above-navigation file if that file exists on disk, and last from the bundled resource.
        if (!navHead?.bg_up_image_url.isNullOrEmpty()) {
            GlideApp.with(requireActivity())
                .load(navHead?.bg_up_image_url)
                .placeholder(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(binding.moduleNewsIvHeader)
        } else {
            if (!ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path.isNullOrEmpty() &&
                File(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path!!).exists()
            ) {
                GlideApp
                    .with(requireActivity())
                    .load(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path)
                    .placeholder(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(binding.moduleNewsIvHeader)
            } else {
                GlideApp.with(requireActivity())
                    .asDrawable()
                    .load(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(binding.moduleNewsIvHeader)
            }
        }

        // The publish button image is replaced only when the theme file exists; otherwise the
        // image from the layout stays.
        if (!ThemeManager.instance.themeBean?.reporter_publish_image_path.isNullOrEmpty() &&
            File(ThemeManager.instance.themeBean?.reporter_publish_image_path!!).exists()
        ) {
            GlideApp.with(binding.moduleNewsReporterHelpFloatPublish)
                .load(ThemeManager.instance.themeBean?.reporter_publish_image_path)
                .into(binding.moduleNewsReporterHelpFloatPublish)
        }
    }


    /**
     * True while the header spinner runs or the placeholder shows loading; notifyRefresh checks it
     * so that loads do not overlap.
     */
    private val isRefreshing: Boolean
        get() = (controller != null && controller!!.isRefreshing)
                || binding.loadPlaceholder.isLoading

    /**
     * report_recommends is a map keyed by slot name. If the data, the map or the key is missing,
     * or the list is empty, nothing is added. A "p1" list of two items appends both items one by
     * one through addAll.
     */
    fun addRecommends(
        list: MutableList<Any>, data: ReporterHelpHomeBean?,
        position: String?
    ) {
        if (data == null || data.report_recommends == null) return
        val recommends = data.report_recommends[position] ?: return
        if (recommends.isEmpty()) return
        list.addAll(recommends)
    }

    /**
     * Calls that come before the view is inflated are ignored, not queued.
     */
    fun setPublishButtonVisible(visible: Boolean) {
        if (!this@ReporterHelpHomeFragment::binding.isInitialized) return
        binding.moduleNewsReporterHelpFloatPublish.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * When the error placeholder is showing, this retries with the full loading view; otherwise it
     * scrolls to the top and starts the header refresh. While a load is running, it does nothing.
     */
    override fun notifyRefresh() {
        if (!this@ReporterHelpHomeFragment::binding.isInitialized) return
        if (!isRefreshing) {
            if (binding.loadPlaceholder.isShowError) {
                loadData(LoadType.Retry)
            } else {
                binding.moduleNewsReporterHelp.scrollToPosition(0)
                controller?.startRefresh()
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks that ClickTracker reports as too fast are dropped.
        if (ClickTracker.isFastClick()) return
        if (v === binding.moduleNewsReporterHelpFloatPublish) {
            Analytics.createBuilderWithPageAndTrack(
                "600015",
                "记者帮首页", false
            ).eventName("点击报料按钮").build().report()
            // The dialog callback's receiver is the chosen tag: 0 picks the AI report route, and
            // any other value, null included, picks the publish route. The label of the pair is
            // then sent as the event action.
            SelectReportTypeDialog.showDialog(childFragmentManager) { val tag: Int? = this
                val pair = if (tag == 0) {
                    Pair(
                        getString(R.string.router_path_native_ai_report),
                        "语音报料"
                    )
                } else {
                    Pair(
                        getString(R.string.router_path_native_reporter_help_publish),
                        "文字报料"
                    )
                }

                val path = pair.first
                val title = pair.second

                Nav.with(activity).to(path)

                Analytics.createBuilderWithPageAndTrack("630005", "记者帮首页", false)
                    .eventName("点击报料按钮")
                    .eventAction(title)
                    .build().report()
            }
        } else if (v === binding.moduleNewsReporterHelpFloatGpt) {
            // Does nothing while no link has arrived from the header response.
            gptUrl?.let {
                Nav.with(v.getContext()).to(it)
            }
        }
    }

    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action, or a missing intent, is ignored; login and logout both go through
            // notifyRefresh and its busy and error checks.
            if (intent == null || intent.action == null) return
            if (intent.action == "user_login" || intent.action == "user_logout") notifyRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The saved view is detached from its old parent first, because a view can have only one
        // parent. The binding from the first inflation stays in use.
        if (rootView != null) {
            val parent = rootView!!.getParent()
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        binding = ModuleNewsFragmentReporterHelpHomeBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null check and reset let a second call do nothing, and the next onViewCreated
        // registers a fresh receiver.
        if (null != loginReceiver) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(loginReceiver!!)
            loginReceiver = null
        }
    }

    override fun onRefresh() {
        loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the rootView check, so the observers and the receiver are bound again even
        // when the old view is reused.
        initListener()
        if (rootView != null) return
        rootView = view
        initView()
        // Loads here only if the fragment is already visible; otherwise setUserVisibleHint starts
        // the load later.
        if (getUserVisibleHint() && !initialLoadRequested) {
            initialLoadRequested = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView is non-null only after onViewCreated, so a hint that arrives before the view
        // exists leaves the load to onViewCreated.
        if (isVisibleToUser && !initialLoadRequested && rootView != null) {
            initialLoadRequested = true
            loadData(LoadType.Init)
        }
        // Passes the hint to each visible holder. With an empty list both positions are -1
        // (NO_POSITION), findViewByPosition(-1) returns null, and the loop ends at once.
        if (this@ReporterHelpHomeFragment::binding.isInitialized) {
            layoutManager?.let { lm ->
                val firstVisibleItem = lm.findFirstVisibleItemPosition()
                val lastVisibleItem = lm.findLastVisibleItemPosition()
                var i = firstVisibleItem
                while (i < lastVisibleItem + 1) {
                    val view = lm.findViewByPosition(i) ?: break
                    val childViewHolder = binding.moduleNewsReporterHelp.getChildViewHolder(view)
                    if (childViewHolder is BaseRecyclerViewHolder<*>) {
                        childViewHolder.setUserVisibleHint(isVisibleToUser)
                    }
                    i++
                }
            }
        }
    }

    /**
     * Item order: focus carousel if present, two fixed items, p1, articles, p2, government, p3,
     * help, p4, expert, p5, report_xdb, p6, alliance. With data null, the list is just the two
     * fixed items.
     */
    private fun showHomeData(data: ReporterHelpHomeBean?) {
        val list: MutableList<Any> = ArrayList()
        if (!data?.focus_list.isNullOrEmpty()) {
            val recommend = RecommendArticleFocusBean()
            recommend.setElements(data!!.focus_list)
            if (data.channel != null) {
                recommend.setFocus_carousel(data.channel.isFocus_carousel)
                recommend.setFocus_pic_mode(data.channel.focus_pic_mode)
            }
            // navHead's bg_down_image_url takes priority and also sets the custom field and link;
            // otherwise the theme's below-navigation file is used only if it exists.
            if (!navHead?.bg_down_image_url.isNullOrEmpty()) {
                recommend.setCustom_bg_down_image_url(navHead?.bg_down_image_url)
                recommend.setBg_down_image_url(navHead?.bg_down_image_url)
                recommend.setChannel_down_pic_link_url(navHead?.channel_down_pic_link_url)
            } else {
                if (!ThemeManager.instance.themeBean?.top_navigation_below_bg_image_path.isNullOrEmpty() && File(
                        ThemeManager.instance.themeBean?.top_navigation_below_bg_image_path!!
                    ).exists()
                ) {
                    recommend.setBg_down_image_url(ThemeManager.instance.themeBean?.top_navigation_below_bg_image_path)
                }
            }
            list.add(recommend)
        }

        // Added whatever the data is, so the list is never empty, and their positions shift by one
        // depending on whether the focus item was added.
        list.add(Any())
        list.add("")

        addRecommends(list, data, "p1")

        if (!data?.article_list.isNullOrEmpty()) {
            // Clears the audio, account and author fields on each article bean, changing the
            // response objects themselves before they are shown.
            for (bean in data!!.article_list) {
                bean.audio_url = null
                bean.account_id = null
                bean.account_nick_name = null
                bean.author_img = null
                bean.author_url = null
            }
            // The whole article list is added as a single element, not spread like the recommend
            // lists.
            list.add(data.article_list)
        }

        addRecommends(list, data, "p2")

        if (!data?.report_government?.report_list.isNullOrEmpty()) {
            list.add(data?.report_government!!)
        }

        addRecommends(list, data, "p3")

        // The help and expert sections are added when either their report list or their user list
        // has entries; report_xdb instead counts a non-empty recommend_config url.
        if (!data?.report_help?.report_list.isNullOrEmpty() || !data?.report_help?.user_list.isNullOrEmpty()) {
            list.add(data?.report_help!!)
        }

        addRecommends(list, data, "p4")

        if (!data?.report_expert?.report_list.isNullOrEmpty() || !data?.report_expert?.user_list.isNullOrEmpty()) {
            list.add(data?.report_expert!!)
        }

        addRecommends(list, data, "p5")

        if (!data?.report_xdb?.report_list.isNullOrEmpty() || !(data?.report_xdb?.recommend_config?.url).isNullOrEmpty()) {
            list.add(data?.report_xdb!!)
        }

        addRecommends(list, data, "p6")

        if (!data?.report_alliance?.alliance_list.isNullOrEmpty() || !data?.report_alliance?.user_list.isNullOrEmpty()) {
            list.add(data?.report_alliance!!)
        }
        // The first call builds the layout manager, the adapter, the refresh header and the empty
        // view; later calls pass the new list to setData.
        if (adapter == null) {
            layoutManager = LinearLayoutManager(activity)
            binding.moduleNewsReporterHelp.layoutManager = layoutManager
            // The channel url is passed only when the adapter is built, so later responses do not
            // change it.
            adapter = ReporterHelpAdapter(activity, list, data?.channel?.url)
            controller = RefreshHeader(binding.moduleNewsReporterHelp, this)
            adapter!!.setHeaderRefresh(controller!!.itemView)
            adapter!!.setEmptyView(
                EmptyPageHolder(
                    binding.moduleNewsReporterHelp, ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                ).itemView
            )
            binding.moduleNewsReporterHelp.adapter = adapter
        } else {
            adapter!!.setData(list, true)
        }
        updateForegroundVisibility()
    }

    private fun updateForegroundVisibility() {
        // The foreground view is hidden only when the parent is HomeFragment and the first item is
        // a focus bean with elements or one of the two banner types. With an empty focus_list, the
        // first item is the plain Any(), so the foreground shows.
        val isFirstRecommend = if (parentFragment is HomeFragment) {
            val dataSize = adapter?.dataSize ?: 0
            if (dataSize > 0) {
                val topData = adapter!!.getData(0)
                val articleFocusBean = topData as? RecommendArticleFocusBean
                (articleFocusBean?.getElements()?.isNotEmpty() == true) || topData is RecommendAsianGamesBannerBean || topData is RecommendEventFocusBean
            } else {
                false
            }
        } else {
            false
        }
        binding.moduleNewsViewForeground.visibility = if (isFirstRecommend) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(tabBean: TabBean): ReporterHelpHomeFragment {
            val fragment = ReporterHelpHomeFragment()
            if (tabBean.nav_head_set_two != null) {
                val bundle = Bundle()
                bundle.putSerializable("style", tabBean.nav_head_set_two)
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }
}
