/*
 * Hosts a channel's pages in a ViewPager with a tab strip, using nav_id, channel_id and
 * channel_name from the intent. Without a nav id, one page is built locally from the channel id
 * and name. With a nav id, SecondPageChannelTask fetches the channel and builds one page per
 * child, or a single page for the channel itself when it has no children. Each tab is given a
 * NavHeadBean from the static navHeadMap, keyed by its nav_parameter, before the list reaches
 * FirstLevelPagerAdapter. The placeholder reports loading and errors, and its retry reloads with
 * the network forced.
 */
package zjol.com.cn.news.common.activity

import android.os.Bundle
import android.view.View
import cn.com.jalvimex.biz.core.callbacks.ChannelListActivityInterface
import cn.com.jalvimex.biz.core.model.SecondPageChannelList
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.SecondPageChannelTask
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.NavHeadBean
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.updateTopInset
import java.util.ArrayList
import java.util.HashMap
import zjol.com.cn.news.common.adapter.FirstLevelPagerAdapter
import zjol.com.cn.news.databinding.ModuleNewsActivityChannelListBinding

class ChannelListActivity : LifecycleActivity(), ChannelListActivityInterface {

    var navId: String? = null
    var channelId: String? = null
    var channelName: String? = null

    companion object {
        /**
         * Shared by every instance and only read here. A null map or a missing key leaves the
         * tab's head unassigned.
         */
        @JvmField
        var navHeadMap: HashMap<String?, NavHeadBean>? = null
    }

    val binding by lazy { ModuleNewsActivityChannelListBinding.inflate(layoutInflater) }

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
        // Retry passes LoadType.Retry, which bypasses the cache used by the first load.
        binding.loadPlaceholder.setOnRetryClickListener {
            loadChannels(LoadType.Retry)
        }
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
        // 没有 nav id 走一级页
        if (navId.isNullOrEmpty()) {
            binding.moduleNewsTabLayout.visibility = View.GONE
            val firstLevelTabList = ArrayList<TabBean>()
            val firstLevelTab = TabBean()
            firstLevelTab.nav_parameter = channelId
            firstLevelTab.name = channelName
            // The lookup uses the channel id because that value was just set as this tab's
            // nav_parameter.
            val headBean = navHeadMap?.get(channelId)
            if (headBean != null) {
                firstLevelTab.nav_head_set_two = headBean
            }
            firstLevelTabList.add(firstLevelTab)
            binding.moduleNewsViewPager.adapter = FirstLevelPagerAdapter(supportFragmentManager, firstLevelTabList)
            binding.moduleNewsTabLayout.setViewPager(
                binding.moduleNewsViewPager,
                firstLevelTabList
            )
        } else {
            loadChannels(LoadType.Init)
        }

    }

    override fun onWindowInsetsChanged(showIme: Boolean, left: Int, top: Int, right: Int) {
        // The activity draws edge to edge, so the toolbar is padded by the top system inset.
        updateTopInset(binding.toolBar, top)
    }


    fun loadChannels(type: LoadType) {
        binding.loadPlaceholder.showLoading()
        SecondPageChannelTask(object : APIExpandCallback<SecondPageChannelList?>() {
            override fun onSuccess(t: SecondPageChannelList?) {
                // The response can arrive after the activity has finished. This guard stops the
                // callback from touching its views then.
                if (!isActivityAlive(this@ChannelListActivity)) return

                val tabBean = t?.nav_info
                if (tabBean == null) {
                    binding.loadPlaceholder.showError()
                    return
                }
                binding.loadPlaceholder.hide()
                if (!tabBean.name.isNullOrEmpty()) {
                    binding.toolBar.setTitle(tabBean.name)
                }
                val secondLevelTabList = mutableListOf<TabBean?>()
                // 显示二级页
                if (!tabBean.child.isNullOrEmpty()) {
                    binding.toolBar.setShowDivider(true)
                    // Null entries in child are still added as pages. Only non-null ones can
                    // receive a head.
                    for (it in tabBean.child!!) {
                        val headBean = navHeadMap?.get(it?.nav_parameter)
                        if (headBean != null) {
                            it?.nav_head_set_two = headBean
                        }
                        secondLevelTabList.add(it)
                    }
                    // A single child leaves nothing to switch between, so the strip is hidden. For
                    // example, three children keep it visible with three tabs.
                    if (tabBean.child!!.size == 1) {
                        binding.moduleNewsTabLayout.visibility = View.GONE
                    }
                }
                // 没有子 nav 时显示一级页
                else {
                    binding.toolBar.setShowDivider(false)
                    binding.moduleNewsTabLayout.visibility = View.GONE
                    val headBean = navHeadMap?.get(tabBean.nav_parameter)
                    if (headBean != null) {
                        tabBean.nav_head_set_two = headBean
                    }
                    secondLevelTabList.add(tabBean)
                }
                binding.moduleNewsViewPager.apply {
                    // The limit equals the page count, so every page stays alive once created. For
                    // example, three children give a limit of 3.
                    offscreenPageLimit = secondLevelTabList.size
                    adapter = FirstLevelPagerAdapter(supportFragmentManager, secondLevelTabList)
                }
                binding.moduleNewsTabLayout.setViewPager(
                    binding.moduleNewsViewPager,
                    secondLevelTabList
                )
            }

            override fun onError(code: Int, message: String?) {
                if (!isActivityAlive(this@ChannelListActivity)) return
                binding.loadPlaceholder.showError()
            }
        }).cacheMode(if (type == LoadType.Init) "cache_when_no_network" else "force_network").exe(navId)

    }
}
