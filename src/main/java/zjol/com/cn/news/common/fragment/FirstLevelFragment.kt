/*
 * Hosts a first-level news channel as a horizontal strip of second-level channel tabs above a
 * ViewPager of child pages, with a header image and a floating window. newInstance packs the tab
 * data into arguments, and onCreate unpacks it into the shared NewsViewModel. The root view is
 * inflated once and cached, so later onCreateView calls hand back the same tree and binding. Tabs
 * and the float-window request are built lazily, only the first time the fragment both has a view
 * and is visible; either onViewCreated or setUserVisibleHint can trigger this, and hasLoadedData
 * guards it. Tab clicks and page swipes keep tab selection and pager position in step through
 * onItemSelected, while stay-duration analytics start on resume or visibility and report on pause,
 * hiding or page change.
 */
package zjol.com.cn.news.common.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import java.io.File
import zjol.com.cn.news.R
import zjol.com.cn.news.common.viewmodel.NewsViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentFirstLevelBinding
import zjol.com.cn.news.databinding.ModuleNewsLayoutItemSecondLevelChannelCategoryBinding
import zjol.com.cn.news.home.adapter.FirstLevelPagerAdapter
import zjol.com.cn.news.home.adapter.SecondLevelChannelCategoryAdapter
import zjol.com.cn.news.home.bean.FloatWindowResponse
import zjol.com.cn.news.home.holder.HomeFloatHolder

class FirstLevelFragment : BaseFragment(), OnItemClickListener {

    /**
     * Set once tabs are built and the float window requested; initTabs adds an item decoration and
     * new adapters on each call, so it must run only once.
     */
    private var hasLoadedData = false
    /**
     * Nav type asked for through setChannelSelection before the tabs exist; initTabs uses it as
     * the start index and then clears it.
     */
    private var pendingNavType: String? = null

    private lateinit var binding: ModuleNewsFragmentFirstLevelBinding
    private val viewModel by viewModels<NewsViewModel>()
    private var floatHolder: HomeFloatHolder? = null
    /**
     * Kept across view recreation so onCreateView can return the same tree, which keeps binding
     * pointing at the views on screen.
     */
    private var cachedView: View? = null
    private var pagerAdapter: FirstLevelPagerAdapter? = null
    private var categoryAdapter: SecondLevelChannelCategoryAdapter? = null
    /**
     * The open stay-duration event, built by beginStayAnalytics and reported once by
     * endStayAnalytics.
     */
    private var stayAnalytics: Analytics? = null

    companion object {
        @JvmStatic
        fun newInstance(tabBean: TabBean) = FirstLevelFragment().apply {
            val bundle = Bundle()
            // Empty or null values are not put in the bundle, so initArgs reads them as absent.
            if (!tabBean.nav_parameter.isNullOrEmpty()) {
                bundle.putString("channel_id", tabBean.nav_parameter)
            }
            if (tabBean.nav_head_set_two != null) {
                bundle.putSerializable("style", tabBean.nav_head_set_two)
            }
            if (tabBean.child.isNullOrEmpty().not()) {
                // The child list is copied into an ArrayList because putParcelableArrayList only
                // accepts ArrayList.
                bundle.putParcelableArrayList("data", ArrayList(tabBean.child!!))
            }
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        // Without arguments the view model keeps whatever navHead, channelTabs and channelId it
        // already holds.
        val arguments = arguments ?: return
        viewModel.apply {
            navHead = try {
                // The typed getSerializable overload exists only from API 33; older devices use
                // the cast. Any exception leaves navHead null, and the header then falls back to
                // the theme or bundled image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable("style", TabBean.NavHeadBean::class.java)
                } else {
                    arguments.getSerializable("style") as? TabBean.NavHeadBean
                }
            } catch (e: Exception) {
                null
            }
            val data = BundleCompat.getParcelableArrayList(arguments, "data", TabBean::class.java)
            // channelId is set only when a tab list came with the arguments.
            data?.let {
                channelTabs = data
                channelId = arguments.getString("channel_id")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (cachedView != null) {
            (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
            cachedView
        } else {
            // binding is assigned only on this first inflate, so it keeps referring to the cached
            // tree.
            ModuleNewsFragmentFirstLevelBinding.inflate(inflater, container, false).also {
                binding = it
            }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered on every view creation because viewLifecycleOwner is new each
        // time; everything below runs only for the first view.
        initListener()
        if (cachedView != null) return
        cachedView = view
        initView()

        // If the fragment is not yet visible, loading waits for setUserVisibleHint.
        if (userVisibleHint && hasLoadedData.not()) {
            hasLoadedData = true
            initTabs()
            viewModel.loadFloatWindow()
        }
    }

    private fun initView() {
        binding.moduleNewsViewPager.addOnPageChangeListener(OnPageChangeListener())
        // Closing the float clears the holder, so later float-window messages and visibility
        // updates do nothing.
        floatHolder = HomeFloatHolder(binding.moduleNewsFirstChannelFloatStub, View.OnClickListener {
            floatHolder = null
        })

        // Header source in priority order: the nav head URL, then the theme's local image file if
        // it exists on disk, then the bundled drawable. All three use the same top crop.
        if (viewModel.navHead?.bg_up_image_url.isNullOrEmpty().not()) {
            GlideApp.with(requireActivity())
                .load(viewModel.navHead?.bg_up_image_url)
                .placeholder(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(binding.moduleNewsIvHeader)
        } else {
            if (ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path
                    .isNullOrEmpty().not() &&
                File(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path!!).exists()
            ) {
                GlideApp.with(requireActivity())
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
    }

    private fun initListener() {
        viewModel.floatWindowLiveData.observe(viewLifecycleOwner) { message ->
            handleFloatWindow(message)
        }
    }

    private fun handleFloatWindow(message: SingleMessage<FloatWindowResponse>) {
        // Nothing is shown when the message yields no content.
        message.contentIfUnHandled?.let {
            floatHolder?.show(it.floating_windows)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return

        val item = categoryAdapter?.getData(position) as? TabBean ?: return
        // Tapping the tab that is already selected does nothing.
        if (item.isSelected) return

        // Selection is updated before paging, so the onPageSelected that follows finds the tab
        // already selected and skips onItemSelected.
        onItemSelected(position)
        binding.moduleNewsViewPager.setCurrentItem(position, true)
    }

    private fun onItemSelected(position: Int) {
        val adapter = categoryAdapter ?: return
        val data = adapter.data ?: return
        // Only the first selected tab found is cleared. For example, moving from tab 0 to tab 3
        // clears and redraws 0, then marks and redraws 3.
        val selectedIndex = data.indexOfFirst { (it as TabBean).isSelected }
        if (selectedIndex >= 0) {
            (data.getOrNull(selectedIndex) as? TabBean)?.isSelected = false
            categoryAdapter?.notifyItemChanged(selectedIndex)
        }

        val nextTab = adapter.getData(position) as? TabBean ?: return
        nextTab.isSelected = true
        categoryAdapter?.notifyItemChanged(position)
        binding.moduleNewsRvTab.scrollToPosition(position)

        binding.moduleNewsClTab.setBackgroundColor(
            if (nextTab.nav_type == "jingxuan") {
                Color.WHITE
            } else {
                ContextCompat.getColor(requireActivity(), R.color.color_f8f8f8)
            }
        )
    }

    private fun initTabs() {
        // Start index example: pendingNavType matching the tab at index 2 gives 2; no match makes
        // indexOfFirst return -1, which becomes 0; null channelTabs also gives 0.
        val startIndex = if (pendingNavType.isNullOrEmpty()) {
            0
        } else {
            val index = viewModel.channelTabs?.indexOfFirst { it.nav_type == pendingNavType }
            if (index != null && index < 0) 0 else index ?: 0
        }
        pendingNavType = null

        // Marked before the adapter is created so the first draw already shows the selected tab.
        viewModel.channelTabs?.getOrNull(startIndex)?.isSelected = true

        binding.moduleNewsRvTab.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        // Spacing is 20dp when every tab fits on screen and 10dp otherwise; the null check comes
        // first because tabsFitScreen dereferences channelTabs with !!.
        binding.moduleNewsRvTab.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, if (viewModel.channelTabs != null && tabsFitScreen()) R.dimen.dp_20 else R.dimen.dp_10))
                .build()
        )

        categoryAdapter = SecondLevelChannelCategoryAdapter(viewModel.channelTabs)
        categoryAdapter!!.setOnItemClickListener(this)
        binding.moduleNewsRvTab.adapter = categoryAdapter

        // With one tab or none the strip is hidden.
        binding.moduleNewsClTab.visibility =
            if (viewModel.channelTabs?.size ?: 0 > 1) View.VISIBLE else View.GONE

        // The pager is built from the same list as the tabs, so a pager index and a tab index
        // point at the same TabBean.
        pagerAdapter = FirstLevelPagerAdapter(childFragmentManager, viewModel.channelTabs ?: emptyList())
        binding.moduleNewsViewPager.adapter = pagerAdapter

        val selectedType = viewModel.channelTabs?.getOrNull(startIndex)?.nav_type
        binding.moduleNewsClTab.setBackgroundColor(
            if (selectedType == "jingxuan") {
                Color.WHITE
            } else {
                ContextCompat.getColor(requireActivity(), R.color.color_f8f8f8)
            }
        )

        // Posted so the scroll runs on a later main-thread pass, after the new layout manager and
        // adapter are attached.
        binding.moduleNewsRvTab.post { scrollTabTo(startIndex) }
    }

    private fun scrollTabTo(position: Int) {
        binding.moduleNewsRvTab.scrollToPosition(position)
    }

    // Measures every tab with the item layout's paint to see whether the whole row fits the screen width
    private fun tabsFitScreen(): Boolean {
        // The inflated item is used only for its TextView paint, so the text is measured with the
        // font the real tabs use.
        val itemBinding = ModuleNewsLayoutItemSecondLevelChannelCategoryBinding.inflate(LayoutInflater.from(activity), null, false)
        val totalWidth = viewModel.channelTabs!!.fold(0f) { acc, bean ->
            itemBinding.tvName.text = bean.name
            val nameWidth = if (bean.name.isNullOrEmpty()) {
                0f
            } else {
                Layout.getDesiredWidth(bean.name, 0, bean.name!!.length, itemBinding.tvName.paint)
            }
            // A tab with an unselected-icon URL adds 18dp of icon plus a 5dp gap.
            val iconWidth = if (bean.nav_unselected_icon_url.isNullOrEmpty()) {
                0f
            } else {
                (UIUtils.getDimensionPixelSize(activity, R.dimen.dp_18) + UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5)).toFloat()
            }
            // Each tab adds 10dp of padding on each side. For example, names of 40, 60 and 50 px
            // with no icons and 10dp = 20 px give 150 + 3 × 40 = 270 px.
            acc + (nameWidth + iconWidth + UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10) * 2)
        }
        // Adds the 20dp gaps between tabs (one fewer than the tab count) and 15dp at each end.
        // With 20dp = 40 px and 15dp = 30 px, three tabs add 80 + 60 = 140, so the row fits when
        // 410 px ≤ screen width.
        val contentWidth = UIUtils.getDimensionPixelSize(activity, R.dimen.dp_20) * (viewModel.channelTabs!!.size - 1) +
            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15) * 2
        return totalWidth + contentWidth <= UIUtils.getScreenWidth(activity)
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // The refresh goes only to the fragment on the current page, and only if that fragment is
        // a BaseFragment.
        pagerAdapter?.let {
            if (!::binding.isInitialized) return@let
            (it.getItem(binding.moduleNewsViewPager.currentItem) as? BaseFragment)?.notifyRefresh()
        }
    }

    // Until the tabs are built the selection is kept and applied by initTabs
    fun setChannelSelection(navType: String?) {
        // When any of these is missing, the nav type is stored instead, to be applied when
        // initTabs runs.
        if (!::binding.isInitialized || pagerAdapter == null || viewModel.channelTabs.isNullOrEmpty()) {
            pendingNavType = navType
            return
        }
        val targetPosition = viewModel.channelTabs
            ?.indexOfFirst { it.nav_type == navType }
            ?: -1
        // An unknown nav type leaves the current page as it is.
        if (targetPosition >= 0) {
            binding.moduleNewsViewPager.setCurrentItem(targetPosition)
        }
    }

    private fun updateFloatVisibility() {
        // The float item is enabled only while the fragment is both resumed and visible to the
        // user.
        floatHolder?.setFloatItemEnabled(isResumed && userVisibleHint)
    }

    override fun onResume() {
        super.onResume()
        updateFloatVisibility()
        // A stay timer starts only if the fragment is visible, since resume also happens for
        // hidden pages.
        if (userVisibleHint) beginStayAnalytics()
    }

    override fun onPause() {
        super.onPause()
        updateFloatVisibility()
        endStayAnalytics()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy-load path for when the view was created before the fragment became visible.
        if (isVisibleToUser && !hasLoadedData && cachedView != null) {
            hasLoadedData = true
            initTabs()
            viewModel.loadFloatWindow()
        }
        updateFloatVisibility()
        if (isVisibleToUser) {
            beginStayAnalytics()
        } else {
            endStayAnalytics()
        }
        // The hint is passed down so that only the current child page counts as visible, and all
        // of them are hidden when this fragment is.
        if (!::binding.isInitialized || pagerAdapter == null || pagerAdapter!!.count <= 0) return
        for (i in 0 until pagerAdapter!!.count) {
            pagerAdapter?.getItem(i)?.let {
                it.userVisibleHint = isVisibleToUser && i == binding.moduleNewsViewPager.currentItem
            }
        }
    }

    inner class OnPageChangeListener : AbsOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // A page change reports the stay event of the previous page and opens one for the new
            // current page.
            endStayAnalytics()
            beginStayAnalytics()

            if (!this@FirstLevelFragment::binding.isInitialized || pagerAdapter == null) return
            val item = categoryAdapter?.getData(binding.moduleNewsViewPager.currentItem) as? TabBean ?: return
            // After a swipe this syncs the tab strip; after a tab click the tab is already
            // selected and this is skipped.
            if (!item.isSelected) onItemSelected(position)

            // Reports the second-level channel switch with the id and name of the newly shown tab.
            Analytics.createBuilderWithPageAndTrack("200023", "首页", false)
                .eventName("二级频道切换")
                .eventChannelClassId(item.id.toString())
                .eventChannelClassName(item.name)
                .build()
                .report()
        }
    }

    private fun beginStayAnalytics() {
        if (!::binding.isInitialized || pagerAdapter == null || categoryAdapter == null) return
        // The tab is looked up by the pager's current index, which works because both adapters
        // come from channelTabs.
        val item = categoryAdapter!!.getData(binding.moduleNewsViewPager.currentItem) as? TabBean ?: return
        stayAnalytics = Analytics.createBuilderWithPageAndTrack("APS0022", "", true)
            .eventName("频道停留时长")
            .eventChannelClassId(item.nav_parameter)
            .eventChannelClassName(item.name)
            .build()
    }

    private fun endStayAnalytics() {
        // Reported once and then cleared, so repeated end calls, such as a pause after a hide, do
        // not report twice.
        stayAnalytics?.report()
        stayAnalytics = null
    }
}
