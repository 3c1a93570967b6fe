/*
 * Shows a channel page made of a toolbar, a tab strip and a view pager whose pages come from
 * tabList through FirstLevelPagerAdapter. onCreate reads the intent extras, then wires the views,
 * then fills tabList in one of two ways. When navId is set, it fetches the channel tree from the
 * network. Otherwise it builds a single tab from channel_id and channel_name and hides the tab
 * strip. Both paths look up any head settings in the shared static navHeadMap by nav_parameter,
 * then refresh the adapter and the tabs. initView must run before loading so that pagerAdapter
 * exists when results arrive.
 */
package zjol.com.cn.news.home.activity

import android.os.Bundle
import android.view.View
import cn.com.jalvimex.biz.core.model.SecondPageChannelList
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.SecondPageChannelTask
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.list.listeners.ChannelListActivityInterface
import zjol.com.cn.news.databinding.ModuleNewsActivityChannelListBinding
import zjol.com.cn.news.home.adapter.FirstLevelPagerAdapter

class ChannelListActivity : LifecycleActivity(), ChannelListActivityInterface {

    private val binding: ModuleNewsActivityChannelListBinding by lazy { ModuleNewsActivityChannelListBinding.inflate(layoutInflater) }

    private var navId: String? = null
    private var channelId: String? = null
    private var channelName: String? = null

    /**
     * The adapter and the tab layout both receive this same list in initView, so pages appear by
     * adding to it and then notifying. Entries are only ever appended.
     */
    private val tabList = mutableListOf<TabBean>()

    private var pagerAdapter: FirstLevelPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
        // A non-empty navId means the tabs come from the server. Null or empty means a single
        // local tab built from the other two extras.
        if (!navId.isNullOrEmpty()) {
            loadData(LoadType.Init)
        } else {
            binding.moduleNewsTabLayout.visibility = View.GONE
            val tabBean = TabBean()
            tabBean.nav_parameter = channelId
            tabBean.name = channelName
            // When navHeadMap is null, or has no entry for channelId, the tab keeps its default
            // head settings.
            val photoNavHeadBean = navHeadMap?.get(channelId)
            if (photoNavHeadBean != null) {
                tabBean.nav_head_set_two = photoNavHeadBean
            }
            tabList.add(tabBean)
            binding.moduleNewsTabLayout.populateTabs()
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    private fun initArgs() {
        intent.apply {
            navId = getStringExtra("nav_id")
            channelId = getStringExtra("channel_id")
            channelName = getStringExtra("channel_name")
        }
    }

    private fun initView() {
        if (!channelName.isNullOrEmpty()) {
            binding.toolBar.setTitle(channelName)
        }
        // pagerAdapter is assigned here, and both load paths call notifyDataSetChanged on it
        // later, so this must run before any data is added.
        pagerAdapter = FirstLevelPagerAdapter(supportFragmentManager, tabList)
        binding.moduleNewsViewPager.adapter = pagerAdapter
        binding.moduleNewsTabLayout.setViewPager(binding.moduleNewsViewPager, tabList)
        // A retry passes LoadType.Retry, which makes the request skip the cache.
        binding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
    }

    private fun loadData(loadType: LoadType) {
        binding.loadPlaceholder.showLoading()
        // The cache mode depends on loadType. Init reads the cache only when there is no network,
        // and Retry always forces the network. The request is keyed by navId.
        SecondPageChannelTask(object : APIExpandCallback<SecondPageChannelList>() {
            override fun onSuccess(bean: SecondPageChannelList?) {
                // The callback can arrive after the activity has finished, so it returns early
                // without touching the views.
                if (!isActivityAlive()) return
                val navInfo = bean?.nav_info
                // A null response or a null nav_info counts as a failure and shows the error
                // placeholder, which offers a retry.
                if (navInfo == null) {
                    binding.loadPlaceholder.showError()
                    return
                }
                binding.loadPlaceholder.hide()
                if (!navInfo.name.isNullOrEmpty()) {
                    binding.toolBar.setTitle(navInfo.name)
                }
                // Each child becomes its own page. For example, 3 children give 3 pages with a
                // visible tab strip, while exactly 1 child gives one page and the strip is hidden.
                if (!navInfo.child.isNullOrEmpty()) {
                    binding.toolBar.setShowDivider(true)
                    for (tabBean in navInfo.child.orEmpty()) {
                        navHeadMap?.apply {
                            val photoNavHeadBean = get(tabBean.nav_parameter)
                            if (photoNavHeadBean != null) {
                                tabBean.nav_head_set_two = photoNavHeadBean
                            }
                        }
                        tabList.add(tabBean)
                    }
                    if (navInfo.child?.size == 1) {
                        binding.moduleNewsTabLayout.visibility = View.GONE
                    }
                } else {
                    binding.toolBar.setShowDivider(false)
                    binding.moduleNewsTabLayout.visibility = View.GONE
                    navHeadMap?.apply {
                        val photoNavHeadBean = get(navInfo.nav_parameter)
                        if (photoNavHeadBean != null) {
                            navInfo.nav_head_set_two = photoNavHeadBean
                        }
                    }
                    tabList.add(navInfo)
                }
                pagerAdapter?.notifyDataSetChanged()
                binding.moduleNewsTabLayout.populateTabs()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!isActivityAlive()) return
                binding.loadPlaceholder.showError()
            }

        })
            .cacheMode(
                if (loadType == LoadType.Init) "cache_when_no_network"
                else "force_network"
            )
            .exe(navId)
    }

    /**
     * This map is static and nullable. While it is null, no head settings are attached on either
     * load path.
     */
    companion object {
        /**
         * 频道头设置
         */
        @JvmField
        var navHeadMap: HashMap<String, TabBean.NavHeadBean>? = null
    }
}
