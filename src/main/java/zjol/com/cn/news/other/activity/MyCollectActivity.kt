/*
 * Hosts the six-tab collection screen. onCreate first reads the requested starting tab from the
 * launching intent, then initView builds the tab list, gives it to MyCollectPagerAdapter and links
 * the tab strip to the pager. After that, each later tab switch is reported to analytics.
 */
package zjol.com.cn.news.other.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.databinding.ModuleNewsActivityMyCollectBinding
import zjol.com.cn.news.other.adapter.MyCollectPagerAdapter

class MyCollectActivity : ViewBindingActivity<ModuleNewsActivityMyCollectBinding>(), MakeLogin {

    /**
     * Set from the intent's "position" extra in onCreate, before initView reads it.
     */
    var initialPosition = 0

    private fun initView() {
        // The ids 0 to 5 are the values MyCollectPagerAdapter.createFragment switches on, and list
        // order sets page order. Each name serves as both the tab title and the analytics action.
        val list = arrayListOf(
            TabBean().apply {
                id = 0
                name = "新闻"
            },
            TabBean().apply {
                id = 1
                name = "音频"
            },
            TabBean().apply {
                id = 2
                name = "话题"
            },
            TabBean().apply {
                id = 3
                name = "小视频"
            },
            TabBean().apply {
                id = 4
                name = "短图文"
            },
            TabBean().apply {
                id = 5
                name = "读报"
            }
        )

        mBinding.viewPager.adapter = MyCollectPagerAdapter(supportFragmentManager, list)
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        // Page 0 is already shown by default, so only a later in-range index is applied. For
        // example, 3 selects the fourth tab, while 6 or -1 is ignored.
        if (initialPosition > 0 && initialPosition < list.size){
            mBinding.tabLayout.currentTab = initialPosition
        }
        // The starting tab is set above, before this listener is registered, so only page changes
        // made after this line reach it.
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // position indexes the same list given to the adapter. The nickname is null when no
            // account is loaded.
            override fun onPageSelected(position: Int) {
                Analytics.createBuilderWithPageAndTrack("200023", "我的收藏", false)
                    .eventName("我的收藏tab切换")
                    .eventAction(list[position].name)
                    .eventObjectClassId(UserBiz.get().accountID)
                    .eventObjectClassName(UserBiz.get().account?.nick_name)
                    .build().report()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initView. A missing extra gives 0, which keeps the first tab.
        initialPosition = intent.getIntExtra("position", 0)
        initView()
    }

}
