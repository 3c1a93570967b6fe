/*
 * Shows a city news channel: a header image, a city and weather header, a row of district tabs and
 * a ViewPager with one page per tab, all built from a tab list that NewsViewModel loads. Loading
 * starts only once the view exists and the fragment is visible to the user, and the dataRequested
 * flag makes that start happen once. Results come back through LiveData observers, and each result
 * rebuilds the district adapter and the pager adapter from the same list, so a tab index always
 * equals a page index. A second path handles location: GpsManager reports changes to the location
 * switch, permission checks lead to locateCity, and every tab emitted on tabFlow may open a
 * CheckLocationDialog that calls switchCity. switchCity and updateChannel write the new channel
 * into the viewModel and the arguments, then reload with LoadType.Refresh.
 */
package zjol.com.cn.news.common.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener
import cn.com.jalvimex.biz.core.location.Location
import cn.com.jalvimex.biz.core.location.OnLineLocationManager
import cn.com.jalvimex.biz.core.location.utils.CityCache
import cn.com.jalvimex.biz.core.model.Quadruple
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.CheckLocationDialog
import cn.com.jalvimex.biz.core.utils.GpsManager
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.amap.api.location.AMapLocation
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.tools.PermissionUtils
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.launch
import zjol.com.cn.news.R
import zjol.com.cn.news.common.callback.OnCityHeaderClickListener
import zjol.com.cn.news.common.viewmodel.NewsViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentCityBinding
import zjol.com.cn.news.home.adapter.DistrictAdapter
import zjol.com.cn.news.home.adapter.FirstLevelPagerAdapter
import zjol.com.cn.news.home.bean.DataAreaList
import zjol.com.cn.news.home.bean.FloatWindowResponse
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.news.home.holder.HomeFloatHolder
import zjol.com.cn.tab_layout.TabPagerAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as its own district tab click listener, city header listener and app bar offset listener,
 * so every callback works on the same adapters and currentPosition.
 */
class CityFragment : BaseFragment(), OnItemClickListener,
    OnCityHeaderClickListener, AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    private lateinit var binding: ModuleNewsFragmentCityBinding
    /**
     * Holds channelId, areaCode, channelType and navHead, which initArgs, switchCity and
     * updateChannel write and every load reads.
     */
    private val viewModel: NewsViewModel by viewModels()

    /**
     * Replaced on each showChannels; its item index matches the districtAdapter index, and
     * notifyRefresh and onOffsetChanged look up the current page through it.
     */
    private var pagerAdapter: FirstLevelPagerAdapter? = null

    /**
     * Set to null by the dismiss callback, so later visibility refreshes do nothing once the float
     * window is closed.
     */
    private var floatHolder: HomeFloatHolder? = null

    /**
     * Index of the selected pager page; reset to 0 whenever new adapters are set.
     */
    private var currentPosition = 0

    private var districtAdapter: DistrictAdapter? = null

    /**
     * First created view, kept so that onCreateView returns it again and initView runs only once
     * per fragment instance.
     */
    private var rootView: View? = null

    /**
     * Guards the initial load; either onViewCreated or setUserVisibleHint starts it, whichever
     * first finds both a view and visibility.
     */
    private var dataRequested = false

    /**
     * Created lazily in showChannels or onActivityResult; unregistered and dropped before the
     * location settings screen opens and in onDestroy.
     */
    private var gpsManager: GpsManager? = null

    /**
     * Non-null while an automatic switch-city dialog exists; several paths check it so a second
     * dialog is never stacked on top.
     */
    private var locationDialog: CheckLocationDialog? = null

    companion object {
        const val REQUEST_LOCATION_SETTINGS = 1001
        const val REQUEST_SWITCH_CITY = 1002

        @JvmStatic
        fun newInstance(tabBean: TabBean): CityFragment {
            val fragment = CityFragment()
            val bundle = Bundle()
            if (!tabBean.nav_parameter.isNullOrEmpty()) {
                bundle.putString("channel_id", tabBean.nav_parameter)
            }
            if (!tabBean.name.isNullOrEmpty()) {
                bundle.putString("channel_name", tabBean.name)
            }
            if (!tabBean.nav_type.isNullOrEmpty()) {
                bundle.putString("channel_type", tabBean.nav_type)
            }
            if (tabBean.nav_head_set_two != null) {
                bundle.putSerializable("style", tabBean.nav_head_set_two)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the viewModel already has its channel values when the
        // first load is started.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused view must be detached from its old parent first, or adding it to the new
        // container would throw.
        if (null != rootView) {
            val parent = rootView?.parent as? ViewGroup
            parent?.removeView(rootView)
            return rootView
        }
        binding = ModuleNewsFragmentCityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records that the city channel has been opened at least once.
        if (!SPHelper.getInstance()
                .getBoolean("sp_key_visited_city_channel", false)
        ) {
            SPHelper.getInstance().put("sp_key_visited_city_channel", true)
        }
        // Runs on every view creation because the observers are bound to viewLifecycleOwner, which
        // is new for each view.
        initListener()
        if (null != rootView) return
        rootView = view
        initView()
        // Covers the case where the fragment was already visible before its view was created.
        if (userVisibleHint && !dataRequested) {
            dataRequested = true
            loadData(LoadType.Init)
            viewModel.loadFloatWindow()
        }
    }

    override fun onPause() {
        super.onPause()
        refreshFloatHolderVisibility()
    }

    override fun onResume() {
        super.onResume()
        refreshFloatHolderVisibility()
    }

    override fun onDestroy() {
        gpsManager?.unregister()
        gpsManager = null
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Without the rootView check, a hint that arrives before onViewCreated would load into a
        // missing view; onViewCreated picks up the load instead.
        if (isVisibleToUser && !dataRequested && rootView != null) {
            dataRequested = true
            loadData(LoadType.Init)
            viewModel.loadFloatWindow()
        }
        refreshFloatHolderVisibility()
        // The visibility hint can be set before onCreateView, when binding is not initialized yet.
        if (!this::binding.isInitialized) return
        this.pagerAdapter?.let { adapter ->
            if (adapter.count > 0) {
                // Passes visibility down so only the page at the pager's current item counts as
                // visible; when this fragment is hidden, every child page gets false.
                for (i in 0 until adapter.count) {
                    val item = adapter.getItem(i)
                    item?.let {
                        it.userVisibleHint =
                            isVisibleToUser && i == binding.viewPager.currentItem
                    }
                }
            }
        }
    }

    private fun refreshFloatHolderVisibility() {
        // The float window is shown only while the fragment is both resumed and visible to the
        // user.
        floatHolder?.setFloatVisible(isResumed && userVisibleHint)
    }

    // ==================== 初始化 ====================

    private fun initArgs() {
        val bundle = arguments ?: return
        // API 33 and above use the typed getSerializable; any failure leaves navHead null, which
        // makes initView fall back to the theme or bundled header.
        viewModel.navHead = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("style", TabBean.NavHeadBean::class.java)
            } else {
                bundle.getSerializable("style") as? TabBean.NavHeadBean
            }
        } catch (e: Exception) {
            null
        }
        // The channel name argument is what areaCode holds, and it is compared with city names
        // elsewhere.
        viewModel.areaCode = bundle.getString("channel_name")
        viewModel.channelId = bundle.getString("channel_id")
        viewModel.channelType = bundle.getString("channel_type")
    }

    private fun initListener() {
        viewModel.areaListLiveData.observe(viewLifecycleOwner) { onNewsLoaded(it) }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { onLoadError(it) }
        viewModel.floatWindowLiveData.observe(viewLifecycleOwner) { onFloatWindowsLoaded(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabFlow
                .collect { bean ->
                    if (SettingBiz.get().hasShowSwitchCityDialog() || locationDialog?.dialog?.isShowing == true) return@collect
                    // show_name wins over name when present; switchCity and onActivityResult use
                    // the same rule, so the comparison with areaCode is consistent.
                    val showName = if (bean.show_name.isNullOrEmpty()) {
                        bean.name
                    } else bean.show_name
                    if (viewModel.areaCode == showName) return@collect
                    // A located city of 金华 is not offered while the current area is 义乌.
                    if (viewModel.areaCode == "义乌" && showName == "金华") return@collect
                    locationDialog = CheckLocationDialog(viewModel.areaCode, bean.name, bean.show_name, true) {
                        switchCity(bean)
                        locationDialog = null
                    }
                    // commitAllowingStateLoss lets the dialog be added even after state has been
                    // saved, when a plain commit would throw.
                    childFragmentManager.beginTransaction()
                        .add(
                            this@CityFragment.locationDialog!!,
                            CheckLocationDialog::class.simpleName
                        )
                        .commitAllowingStateLoss()
                }
        }
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        binding.moduleNewsHeaderSwitchCity.setOnCityHeaderClickListener(this)
    }

    private fun initView() {
        // The dismiss callback clears floatHolder so later visibility calls are skipped.
        floatHolder =
            HomeFloatHolder(binding.moduleNewsCityFloatStub) { onFloatHolderDismissed(it) }
        // 监听切换
        binding.viewPager.addOnPageChangeListener(OnPageChangeListener())
        binding.appbarLayout.addOnOffsetChangedListener(this)
        // Header
        val themeBean = ThemeManager.instance.themeBean
        // Header image priority: navHead image URL, then a theme image file that exists on disk,
        // then the bundled resource; each earlier branch returns so only one load is issued.
        if (!viewModel.navHead?.bg_up_image_url.isNullOrEmpty()) {
            GlideApp.with(binding.moduleNewsIvHeader)
                .load(viewModel.navHead?.bg_up_image_url)
                .error(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(binding.moduleNewsIvHeader)
            return
        }
        themeBean?.top_navigation_above_bg_image_path?.let { path ->
            if (path.isNotEmpty() && File(path).exists()) {
                GlideApp.with(binding.moduleNewsIvHeader)
                    .load(path)
                    .error(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(binding.moduleNewsIvHeader)
                return
            }
        }
        GlideApp.with(binding.moduleNewsIvHeader)
            .asGif()
            .load(R.mipmap.module_biz_bg_header_top)
            .apply(AppGlideOptions.topOrBottomCrop(0))
            .into(binding.moduleNewsIvHeader)
    }

    // ==================== 数据 ====================

    private fun loadData(loadType: LoadType?, showSwitchCity: Boolean? = false) {
        // Only Init and Retry cover the screen with a loading placeholder; Refresh keeps the
        // current content visible.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        // A null load type is treated as Init.
        viewModel.loadLocalTabNav(loadType ?: LoadType.Init, showSwitchCity)
    }

    private fun onNewsLoaded(messageResult: SingleMessage<*>) {
        // The quadruple carries the load type, the area list, the showDialog flag and the
        // showSwitchCity flag, in that order, for showChannels.
        val pair = messageResult.contentIfUnHandled as Quadruple<LoadType, DataAreaList?, Boolean, Boolean?>?
            ?: return
        binding.loadPlaceholder.hide()
        val channelList = mutableListOf<TabBean>()
        // The city itself is always tab 0 and selected; districts follow, so three districts give
        // four tabs and four pages.
        val bean = TabBean()
        bean.nav_parameter = viewModel.channelId
        bean.nav_type = viewModel.channelType
        bean.name = viewModel.areaCode
        bean.isSelected = true
        channelList.add(bean)
        val areaList = pair.second?.areas
        if (!areaList.isNullOrEmpty()) {
            channelList.addAll(areaList)
        }
        showChannels(channelList, pair.first, pair.third, pair.fourth, pair.second?.show_style)
    }

    private fun onLoadError(messageResult: SingleMessage<*>) {
        // Errors on Refresh loads leave the existing content in place; only Init and Retry show
        // the error placeholder.
        val pair = messageResult.contentIfUnHandled as Pair<LoadType?, *>? ?: return
        if (pair.first == LoadType.Init || pair.first == LoadType.Retry) {
            binding.loadPlaceholder.showError()
        }
    }

    private fun onFloatWindowsLoaded(messageResult: SingleMessage<*>) {
        val floatEntities =
            messageResult.contentIfUnHandled as FloatWindowResponse? ?: return
        floatHolder?.show(floatEntities.floating_windows)
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    // ==================== 渲染 ====================

    fun showChannels(
        areas: MutableList<TabBean>,
        loadType: LoadType?,
        showDialog: Boolean,
        showSwitchCity: Boolean? = false,
        mode: Int? = 0
    ) {
        // Weather and location tip are refreshed for the current areaCode on every render.
        binding.moduleNewsHeaderSwitchCity.loadWeather(viewModel.areaCode)
        binding.moduleNewsHeaderSwitchCity.updateLocationTip()
        // Registered once; later renders reuse the same GpsManager.
        if (null == gpsManager) {
            gpsManager = GpsManager(requireActivity()) {
                onLocationSwitched(it)
            }
            gpsManager?.register()
        }
        // Skips the permission check on an Init load that will show a dialog, and on loads started
        // by a city switch. For example, Init with showDialog false and showSwitchCity false
        // checks without prompting the system directly.
        if ((loadType != LoadType.Init || !showDialog) && showSwitchCity != true) {
            checkLocationPermission(false)
        }
        // Mode 1 wraps district tabs onto flex rows; any other mode, including null, uses one
        // horizontal scrolling line.
        if (mode == 1) {
            val manager = FlexboxLayoutManager(activity, FlexDirection.ROW)
            binding.moduleNewsRvDistrict.layoutManager = manager
        } else {
            binding.moduleNewsRvDistrict.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        // A single tab is only the city itself, so the district row is hidden.
        binding.moduleNewsRvDistrict.visibility =
            if (areas.size <= 1) View.GONE else View.VISIBLE
        // The new adapter starts on page 0, so the stored position must match it.
        currentPosition = 0
        pagerAdapter = FirstLevelPagerAdapter(childFragmentManager, areas)
        binding.viewPager.adapter = pagerAdapter

        districtAdapter = DistrictAdapter(areas)
        districtAdapter?.onItemClickListener = this
        binding.moduleNewsRvDistrict.adapter = districtAdapter
        // Posted so the scroll runs after the new adapter has been laid out.
        binding.moduleNewsRvDistrict.post { scrollDistrictToStart() }
        // An Init result with showDialog set is followed at once by a Refresh load.
        if (loadType == LoadType.Init && showDialog) {
            loadData(LoadType.Refresh)
        }
    }

    private fun scrollDistrictToStart() {
        binding.moduleNewsRvDistrict.scrollToPosition(0)
    }

    private fun onFloatHolderDismissed(view: View?) {
        floatHolder = null
    }

    // ==================== 交互 ====================

    private fun onItemSelected(position: Int) {
        // Clears only the first selected tab found, then selects the new one, so at most one tab
        // stays selected when that rule held before.
        val data = districtAdapter?.data ?: return
        // 只取消第一个已选中的频道
        for ((index, obj) in data.withIndex()) {
            val tab = obj as TabBean
            if (tab.isSelected) {
                tab.isSelected = false
                districtAdapter?.notifyItemChanged(index)
                break
            }
        }
        (districtAdapter?.getData(position) as TabBean?)?.isSelected = true
        districtAdapter?.notifyItemChanged(position)
        // 显示选中的二级频道
        binding.moduleNewsRvDistrict.scrollToPosition(position)
    }

    // ==================== 分页滑动监听 ====================

    inner class OnPageChangeListener : AbsOnPageChangeListener() {
        /**
         * Keeps the tab selection in step with swipes and reports a channel switch event for each
         * selected page that has a tab.
         */
        override fun onPageSelected(position: Int) {
            currentPosition = position
            // Bounds check, because the pager and the tab list can briefly differ while adapters
            // are being replaced.
            if (districtAdapter != null && currentPosition < districtAdapter?.dataSize ?: 0) {
                val tabBean = districtAdapter?.getData(currentPosition) as TabBean?
                if (null != tabBean) {
                    if (!tabBean.isSelected) {
                        onItemSelected(position)
                    }
                    val builder: Analytics.AnalyticsBuilder =
                        Analytics.createBuilderWithPageAndTrack(
                            "200023",
                            "首页", false
                        )
                    builder.eventName("二级频道切换")
                        .eventAction(tabBean.name)
                        .eventChannelClassId(viewModel.channelId)
                        .eventChannelClassName(viewModel.areaCode)
                    builder.build().report()
                }
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Ignores fast repeated taps and taps on the tab that is already selected.
        if (ClickTracker.isFastClick()) return
        val tabBean = districtAdapter?.getData(position) as TabBean?
        if (null != tabBean && tabBean.isSelected) return
        onItemSelected(position)
        // The smooth scroll fires onPageSelected; the tab is already selected by then, so only the
        // analytics event follows.
        binding.viewPager.setCurrentItem(position, true)
    }

    override fun onCityNameClick() {
        // PV 点击事件打点
        Analytics.createBuilderWithPageAndTrack("3940001", "首页", false)
            .eventName("开启定位权限")
            .eventAction("城市频道")
            .build()
            .report()
        // With location services on, an existing grant locates at once and a missing grant opens
        // the system prompt; with them off, GpsManager is dropped and the settings screen opens,
        // and onActivityResult registers it again.
        if (AppUtils.isLocationEnabled(activity)) {
            val permissionList = PermissionUtils.asArrayList(
                PermissionLists.getAccessFineLocationPermission(),
                PermissionLists.getAccessCoarseLocationPermission()
            )
            if (XXPermissions.isGrantedPermissions(
                    requireActivity(),
                    permissionList
                )
            ) {
                locateCity()
            } else {
                requestLocationPermissions(true)
            }
        } else {
            binding.moduleNewsHeaderSwitchCity.updateLocationTip()
            gpsManager?.unregister()
            gpsManager = null
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, REQUEST_LOCATION_SETTINGS)
        }
    }

    override fun onHeaderClick() {
        val extras = Bundle()
        extras.putString("city", viewModel.areaCode)
        extras.putInt("task_type", 1)
        Nav.with(this)
            .setExtras(extras)
            .to(getString(R.string.router_path_news_switch_city_activity), REQUEST_SWITCH_CITY)
    }

    fun attachRecyclerToHome(view: RecyclerView?) {
        (parentFragment as? HomeFragment)?.setNestedScrollListener(view)
    }

    /**
     * The header is enabled first because onOffsetChanged may have disabled it while the app bar
     * was collapsed.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        val fragment =
            pagerAdapter?.getItem(currentPosition) as? NewsFragment
        val header = fragment?.refreshHeader
        header?.setRefreshEnabled(true)
        fragment?.notifyRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            if (null == gpsManager) {
                gpsManager = GpsManager(requireActivity()) {
                    onLocationSwitched(it)
                }
            }
            // Coming back from location settings always re-registers and rechecks, letting the
            // system prompt appear since fromSwitch is true.
            gpsManager?.register()
            binding.moduleNewsHeaderSwitchCity.updateLocationTip()
            checkLocationPermission(true)
        } else if (requestCode == REQUEST_SWITCH_CITY && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            // A manual choice from the switch-city screen closes any automatic switch dialog still
            // open.
            locationDialog?.let {
                if (it.dialog?.isShowing == true) {
                    it.dismissAllowingStateLoss()
                    locationDialog = null
                }
            }
            val tabBean = IntentCompat.getParcelableExtra(
                data,
                "local_switch_city",
                TabBean::class.java
            )
                ?: return
            val showName = if (tabBean.show_name.isNullOrEmpty()) {
                tabBean.name
            } else tabBean.show_name
            // Choosing the city that is already shown does nothing.
            if (viewModel.areaCode == showName) return
            switchCity(tabBean)
            // PV 点击事件打点
            val builder: Analytics.AnalyticsBuilder = Analytics.createBuilderWithPageAndTrack(
                "300006",
                "首页", false
            )
            // Reported after switchCity, so areaCode already holds the new city.
            builder.eventName("切换城市")
                .eventAction(viewModel.areaCode)
                .eventChannelClassId(viewModel.channelId)
                .eventChannelClassName(viewModel.areaCode)
            builder.build().report()
        }
    }

    /**
     * Rechecks permission only when the fragment is visible and resumed, so background pages do
     * not prompt.
     */
    private fun onLocationSwitched(allow: Boolean) {
        binding.moduleNewsHeaderSwitchCity.updateLocationTip()
        if (userVisibleHint && isResumed) {
            checkLocationPermission(true)
        }
    }

    /**
     * Does nothing while location services are off. With fromSwitch true a missing grant goes to
     * the system prompt; with false it goes to the in-app dialog, which is limited to once per
     * day.
     */
    fun checkLocationPermission(fromSwitch: Boolean) {
        if (AppUtils.isLocationEnabled(activity)) {
            val permissionList = PermissionUtils.asArrayList(
                PermissionLists.getAccessFineLocationPermission(),
                PermissionLists.getAccessCoarseLocationPermission()
            )
            if (XXPermissions.isGrantedPermissions(requireActivity(), permissionList)) {
                locateCity()
            } else {
                if (fromSwitch) {
                    requestLocationPermissions(false)
                } else {
                    showLocationPermissionDialog()
                }
            }
        }
    }

    /**
     * The guard runs both before asking for a location and again in the async callback, because a
     * dialog can appear or the setting can change while locating. A non-empty city name is sent to
     * requestCityChannelInfo.
     */
    fun locateCity() {
        binding.moduleNewsHeaderSwitchCity.updateLocationTip()
        if (SettingBiz.get().hasShowSwitchCityDialog() || locationDialog?.dialog?.isShowing == true) return
        OnLineLocationManager.getInstance()
            .locationUseGPS(activity, object : Location.Listener {
                override fun onLocationChanged(location: AMapLocation?) {
                    val city = location?.city
                    if (city.isNullOrEmpty() || SettingBiz.get()
                            .hasShowSwitchCityDialog() || locationDialog?.dialog?.isShowing == true
                    ) return
                    viewModel.requestCityChannelInfo(city)
                }
            })
    }

    fun requestLocationPermissions(fromSwitch: Boolean) {
        // A denial that returns in under 300 ms with a do-not-ask-again state is treated as the
        // prompt not having been shown, and only then, when fromSwitch is true, is the app
        // permission page opened. A denial at 120 ms opens it; one at 2000 ms does not.
        val requestTime = System.currentTimeMillis()
        val permissionList = PermissionUtils.asArrayList(
            PermissionLists.getAccessFineLocationPermission(),
            PermissionLists.getAccessCoarseLocationPermission()
        )
        XXPermissions.with(this)
            .permissions(permissionList)
            .interceptor(PermissionInterceptor())
            .description(PermissionDescription())
            .request { _, deniedList ->
                if (deniedList.isNotEmpty()) {
                    val responseTime = System.currentTimeMillis()
                    if (fromSwitch && responseTime - requestTime < 300 && XXPermissions.isDoNotAskAgainPermissions(
                            requireActivity(),
                            deniedList
                        )
                    ) {
                        XXPermissions.startPermissionActivity(requireActivity(), deniedList) { grantList, noGrantList ->
                            onLocationPermissionResult(
                                permissionList,
                                grantList,
                                noGrantList
                            )
                        }
                    }
                } else {
                    locateCity()
                }
            }
    }

    /**
     * Checks location services and the full permission list again after the permission page
     * closes, then locates only if both hold; the tip is refreshed either way.
     */
    private fun onLocationPermissionResult(
        permissionList: ArrayList<IPermission>,
        grantList: List<IPermission>,
        noGrantList: List<IPermission>
    ) {
        if (AppUtils.isLocationEnabled(activity)) {
            if (XXPermissions.isGrantedPermissions(requireActivity(), permissionList)) {
                locateCity()
            }
        }
        binding.moduleNewsHeaderSwitchCity.updateLocationTip()
    }

    /**
     * Shows nothing after the user chose never to be asked, and at most once per calendar day. The
     * day is stored before the dialog opens, so closing it without a choice still uses up that
     * day.
     */
    private fun showLocationPermissionDialog() {
        if (SPHelper.getInstance()
                .getBoolean("nav_city_never_request_location", false)
        ) return
        val today =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val lastDate = SPHelper.getInstance()
            .getString("nav_city_last_request_location_date", "")
        if (today == lastDate) {
            return
        }
        SPHelper.getInstance()
            .put("nav_city_last_request_location_date", today)
        ZBDialog.Builder(activity)
            .setMessage(
                "开启定位权限后，${getString(R.string.app_name)}将为您推荐本地新闻。"
            )
            .setLeftText("不再提醒")
            .setRightText("快速开启定位")
            .setCloseVisible(true)
            .setLeftClickListener { onNeverAskAgainClick(it) }
            .setRightClickListener { onEnableLocationClick(it) }
            .create()
            .show()
    }

    private fun onNeverAskAgainClick(view: View?) {
        // The left button stops future in-app prompts.
        SPHelper.getInstance().put("nav_city_never_request_location", true)
    }

    private fun onEnableLocationClick(view: View?) {
        requestLocationPermissions(true)
        // The right button also sets the never flag, so this in-app dialog does not come back
        // after the user has taken it up once.
        SPHelper.getInstance().put("nav_city_never_request_location", true)
    }

    fun switchCity(tabBean: TabBean) {
        // The cache receives name while areaCode receives show_name when present, so the two
        // values can differ.
        CityCache.get().setUserSelectCity(tabBean.name)
        viewModel.channelId = tabBean.nav_parameter
        viewModel.areaCode = if (tabBean.show_name.isNullOrEmpty()) {
            tabBean.name
        } else tabBean.show_name
        // Writing the arguments lets a recreated fragment restore the new city through initArgs.
        arguments?.apply {
            putString("channel_id", viewModel.channelId)
            putString("channel_name", viewModel.areaCode)
        }
        (parentFragment as? HomeFragment)?.updateCityTab(
            viewModel.channelId,
            viewModel.areaCode,
            tabBean.isNav_share_flag,
            tabBean.android_icon,
            tabBean.nav_share_url,
            tabBean.nav_share_name
        )
        // showSwitchCity true makes showChannels skip the permission check for this reload.
        loadData(LoadType.Refresh, true)
        viewModel.loadFloatWindow()
    }

    // ==================== AppBarLayout 偏移监听 ====================

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull to refresh works only while the app bar is fully expanded at offset 0; a refresh
        // already in progress is never disabled mid-way.
        val fragment =
            pagerAdapter?.getItem(currentPosition) as? NewsFragment ?: return
        val header = fragment.refreshHeader ?: return
        if (verticalOffset == 0) {
            header.setRefreshEnabled(true)
        } else {
            if (!header.isRefreshing) {
                header.setRefreshEnabled(false)
            }
        }
    }

    fun updateChannel(channelId: String?, areaCode: String?) {
        // Arguments are updated even when the fragment is not alive, so a later creation uses the
        // new channel.
        arguments?.apply {
            putString("channel_id", channelId)
            putString("channel_name", areaCode)
        }
        if (!isFragmentAlive()) return

        viewModel.channelId = channelId
        viewModel.areaCode = areaCode
        // Before the initial load, only the viewModel values change and the pending first load
        // uses them; afterwards a Refresh reload runs at once.
        if (!dataRequested) return
        loadData(LoadType.Refresh, true)
    }
}
