/*
 * Shows a lifestyle home screen made of three sections: a capsule banner of services, a horizontal
 * leisure list, and category tabs that page child fragments. Each view loads its data once, on its
 * first resume, through HomeLifeViewModel.loadHomeLife. The view model's homeState flow is
 * collected for the life of the view, and each UiState drives the placeholder, the three sections
 * and the tabs. Pull-to-refresh, the placeholder's retry button and notifyRefresh all reload, and
 * the LoadType each passes decides whether a loading placeholder appears and how an error is
 * shown. The tabs list is shared by reference with the pager adapter and the tab strip, so it is
 * edited in place and both are notified afterwards.
 */
package zjol.com.cn.news.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.ServiceClickTask
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.divider.ListSpaceDivider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setTopMargin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentHomeLifeBinding
import zjol.com.cn.news.home.adapter.HomeLifeCategoryPagerAdapter
import zjol.com.cn.news.home.adapter.HomeLifeLeisureAdapter
import zjol.com.cn.news.home.model.DiscoverLifeCategoryBean
import zjol.com.cn.news.home.model.HomeLifeBean
import zjol.com.cn.news.home.model.HomeLifeLeisureBean
import zjol.com.cn.news.home.viewmodel.HomeLifeViewModel
import zjol.com.cn.news.home.widget.CapsulePhysicsItem
import zjol.com.cn.tab_layout.OnTabSelectListener

class HomeLifeFragment : BaseFragment(), OnTabSelectListener {
    private val viewModel by viewModels<HomeLifeViewModel>()
    private lateinit var binding: ModuleNewsFragmentHomeLifeBinding
    /**
     * Reset in onDestroyView, so a recreated view loads again on its next resume.
     */
    private var dataRequested = false
    private var screenWidth = 0
    private val tabs = mutableListOf<TabBean>()
    private var pagerAdapter: HomeLifeCategoryPagerAdapter? = null
    /**
     * Holds the category id rather than the position, so updateTabs can reselect the same category
     * after the list is rebuilt.
     */
    private var selectedTabId: Long? = null

    override val isEdgeToEdge: Boolean
        get() = true

    /**
     * The fragment draws edge to edge, so the refresh layout is pushed down by the top inset plus
     * 56dp.
     */
    override fun onWindowInsetsChanged(hasNavBar: Boolean, l: Int, t: Int, r: Int) {
        binding.srlRefresh.setTopMargin(t + dimenPx(R.dimen.dp_56, getActivity()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleNewsFragmentHomeLifeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * A null pagerAdapter turns notifyRefresh into a no-op until initView runs again.
     */
    override fun onDestroyView() {
        dataRequested = false
        pagerAdapter = null
        binding.lifeServiceBanner.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Loading starts on the first resume of each view rather than in onViewCreated. The flag
        // stops later resumes from reloading.
        if (!dataRequested) {
            dataRequested = true
            initData()
        }
        binding.lifeServiceBanner.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.lifeServiceBanner.pause()
    }

    private fun initView() {
        binding.lifeEntertainmentList.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(dimenPx(R.dimen.dp_10, activity))
                    .build()
            )
        }
        // The adapter and the tab strip keep this same list instance, so updateTabs must mutate it
        // rather than replace it.
        pagerAdapter = HomeLifeCategoryPagerAdapter(childFragmentManager, tabs)
        binding.lifePager.adapter = pagerAdapter
        binding.lifePager.setParentVerticalInterceptEnabled(true)
        binding.lifeTabs.setOnTabSelectListener(this)
        binding.lifeTabs.setViewPager(binding.lifePager, tabs)
        // The root width is 0 before layout, so the screen width is used instead. showLeisureList
        // sizes its items from this value.
        screenWidth = binding.root.width.takeIf { it > 0 }
            ?: UIUtils.getScreenWidth(activity)

        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is never touched for a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homeState.collect(HomeLifeStateCollector())
        }
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        binding.srlRefresh.setOnRefreshListener { onRefreshRequested(it) }
    }

    private inner class HomeLifeStateCollector : FlowCollector<UiState<HomeLifeBean>> {
        override suspend fun emit(value: UiState<HomeLifeBean>) {
            handleState(value)
        }

        suspend fun handleState(state: UiState<HomeLifeBean>) {
            // Called for every state, Idle included, so the pull header never stays spinning.
            binding.srlRefresh.finishRefresh()
            when (state) {
                is UiState.Success -> {
                    val life = state.data
                    val services = life?.service_list?.toMutableList() ?: mutableListOf()
                    val leisures = life?.leisure?.toMutableList() ?: mutableListOf()
                    val labels = life?.label_list?.toMutableList() ?: mutableListOf()
                    // The empty placeholder appears only when all three lists are empty.
                    val hasBusiness = services.isNotEmpty() || leisures.isNotEmpty() || labels.isNotEmpty()
                    if (hasBusiness) {
                        binding.loadPlaceholder.hide()
                    } else {
                        binding.loadPlaceholder.showEmpty()
                    }
                    // Order matters: updateTabs reads the banner and leisure list visibility set
                    // by these two calls.
                    showServices(services)
                    showLeisureList(leisures)
                    updateTabs(labels)
                    binding.lifeServiceTitle.visibility = if (hasBusiness) View.VISIBLE else View.GONE
                    binding.lifeServiceMore.visibility = if (hasBusiness) View.VISIBLE else View.GONE
                    binding.lifeServiceMore.setOnClickListener { onServiceMoreClick(it) }
                }
                is UiState.Error -> {
                    // Init and Retry have no content on screen, so their error shows the error
                    // placeholder. A Refresh error keeps the current content and only hides the
                    // placeholder.
                    if (state.loadType == LoadType.Init || state.loadType == LoadType.Retry) {
                        binding.loadPlaceholder.showError()
                    } else {
                        binding.loadPlaceholder.hide()
                    }
                }
                UiState.Idle -> Unit
            }
        }

        private fun onServiceMoreClick(view: View) {
            if (ClickTracker.isDoubleClick()) return
            Nav.with(this@HomeLifeFragment)
                .to(APIManager.uri(requireActivity(), R.string.router_path_service))
        }

    }

    /**
     * Returns early in several cases: before initView, after the view is destroyed, while a load
     * is in flight, or on a repeated tap. Otherwise it expands the app bar without animation. It
     * then retries through the placeholder if the error state is showing, or starts the pull
     * refresh, whose listener calls initData(LoadType.Refresh).
     */
    override fun notifyRefresh() {
        if (!::binding.isInitialized || pagerAdapter == null) return
        if (viewModel.isHomeLoading()) return
        if (ClickTracker.isDoubleClick()) return
        binding.lifeAppbar.setExpanded(true, false)
        if (binding.loadPlaceholder.isError) {
            initData(LoadType.Retry)
        } else {
            binding.srlRefresh.autoRefresh()
        }
    }

    private fun initData(type: LoadType = LoadType.Init) {
        // Refresh loads rely on the pull header, so only Init and Retry show the loading
        // placeholder.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadHomeLife(type)
    }

    private fun retryLoad(){
        initData(LoadType.Retry)
    }

    private fun onRefreshRequested(it: RefreshLayout){
        initData(LoadType.Refresh)
    }

    private fun showServices(list: List<ServiceBean>) {
        binding.lifeServiceBanner.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // An empty list hides the banner and also releases it.
        if (list.isEmpty()) {
            binding.lifeServiceBanner.release()
            return
        }
        val smallSize = dimenPx(R.dimen.dp_48, getActivity())
        val mediumSize = dimenPx(R.dimen.dp_58, getActivity())
        val largeSize = dimenPx(R.dimen.dp_70, getActivity()) // top 项
        // Size rule: a top service is always 70dp; other services alternate by index, even 48dp
        // and odd 58dp. For example, indexes 0, 1, 2 give 48, 58, 48 unless top is set. A null or
        // empty icon_url falls back to pic_url. The service id goes into timestamp and service_url
        // into subtitle, and onServiceItemClick reads them back from there.
        val items = list.mapIndexed { index, service ->
            CapsulePhysicsItem(
                iconUrl = service.icon_url.takeIf { !it.isNullOrEmpty() } ?: service.pic_url,
                size = when {
                    service.top == true -> largeSize
                    index % 2 == 0 -> smallSize
                    else -> mediumSize
                },
                timestamp = service.id,
                title = service.name,
                subtitle = service.service_url
            )
        }
        binding.lifeServiceBanner.setItems(items) {
            onServiceItemClick(it)
        }
    }

    /**
     * Opens the service url and reports the click by service id through ServiceClickTask and
     * analytics.
     */
    private fun onServiceItemClick(it: CapsulePhysicsItem) {
        Nav.with(this@HomeLifeFragment)
            .to(it.subtitle)
        ServiceClickTask().exe(it.timestamp)
        GsAnalytics.event("600001")
            .pageType("生活")
            .eventName("点击推荐服务")
            .serviceID(it.timestamp.toString())
            .serviceName(it.title)
            .eventLinkUrl(it.subtitle)
            .onEvent()
    }

    private fun showLeisureList(list: List<HomeLifeLeisureBean>) {
        binding.lifeEntertainmentList.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // Three items share the width minus four 10dp gaps. With more than three items, another
        // 30dp is taken off. For example, at 1080px with 10dp=30px and 30dp=90px:
        // (1080-120-90)/3=290px per item, otherwise (1080-120)/3=320px. A new adapter is built on
        // every Success.
        val adapter = HomeLifeLeisureAdapter(
            list,
            if (list.size > 3) {
                (screenWidth - dimenPx(R.dimen.dp_10, activity) * 4 - dimenPx(
                    R.dimen.dp_30,
                    activity
                )) / 3
            } else {
                (screenWidth - dimenPx(R.dimen.dp_10, activity) * 4) / 3
            }
        )
        adapter.setOnItemClickListener { _, position ->
            if (ClickTracker.isDoubleClick()) return@setOnItemClickListener
            // Clicks on items with a null or empty jump_url do nothing.
            adapter.getData(position)?.jump_url?.takeIf { it.isNotEmpty() }?.let { url ->
                Nav.with(this@HomeLifeFragment).to(url)
                GsAnalytics.event("8110004")
                    .pageType("生活")
                    .eventName("点击休闲娱乐")
                    .eventLinkUrl(url)
                    .onEvent()
            }
        }
        binding.lifeEntertainmentList.adapter = adapter
    }

    private fun updateTabs(labels: List<DiscoverLifeCategoryBean>) {
        // Without labels, the tabs are emptied and the whole category section is hidden.
        if (labels.isEmpty()) {
            tabs.clear()
            pagerAdapter?.notifyDataSetChanged()
            binding.lifeTabs.notifyDataSetChanged()
            binding.viewDiscoverLife.visibility = View.GONE
            binding.lifeTabs.visibility = View.GONE
            binding.lifePager.visibility = View.GONE
            return
        }
        // Relies on showServices and showLeisureList having already run in this same state update.
        val hasEntertainment =
            binding.lifeServiceBanner.visibility == View.VISIBLE || binding.lifeEntertainmentList.visibility == View.VISIBLE
        binding.viewDiscoverLife.visibility = if (hasEntertainment) View.VISIBLE else View.GONE
        binding.lifeTabs.visibility = View.VISIBLE
        binding.lifePager.visibility = View.VISIBLE
        // Keeps every category page alive instead of recreating pages on swipe.
        binding.lifePager.offscreenPageLimit = labels.size
        tabs.clear()
        tabs.addAll(labels.map { TabBean(it.id, it.name) })
        pagerAdapter?.notifyDataSetChanged()
        binding.lifeTabs.notifyDataSetChanged()
        // Restores the earlier choice by id, falling back to the first tab. For example, with
        // selectedTabId 7 and new ids [3,7,9] the index is 1; with ids [3,9] it is 0.
        val selectedIndex =
            tabs.indexOfFirst { it.id == selectedTabId }.takeIf { it >= 0 } ?: 0
        binding.lifeTabs.setCurrentTab(selectedIndex)
        binding.lifeTabs.scrollToCurrentTab()
        // Posted so the pager has applied the adapter change before the current child fragment is
        // looked up.
        binding.lifePager.post { refreshChildFragment() }
    }

    /**
     * Skipped when no page exists at the current item or the page is not a BaseFragment.
     */
    private fun refreshChildFragment() {
        (pagerAdapter?.getFragment(binding.lifePager.currentItem) as? BaseFragment)
            ?.notifyRefresh()
    }

    override fun onTabSelect(position: Int) {
        // Positions outside the current list are ignored.
        val tab = tabs.getOrNull(position) ?: return
        selectedTabId = tab.id
        GsAnalytics.event("8110005")
            .pageType("生活")
            .eventName("点击标签切换")
            .eventAction(tab.name)
            .onEvent()
    }

    override fun onTabReselect(position: Int) {
    }
}
