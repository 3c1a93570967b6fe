/*
 * Shows a swipeable set of newspaper pages built from the paper list that InitializeResources
 * delivers, with a placeholder for the loading, error and empty states. onCreate inflates the
 * layout, reports an entry event and wires retry, then initData shows loading and subscribes.
 * showPapers either shows the empty state or builds the adapter, ties the tab strip to the pager
 * and installs the share button. pagerAdapter is lateinit and is set only in that non-empty
 * branch, so share and back handling rely on showPapers having run; onBackPressed checks this and
 * share is reachable only through the button set there.
 */
package com.selrovel.zjxw.detail.ui.newspaper.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.model.ResourceBiz
import cn.com.jalvimex.biz.core.model.ResourceBiz.NewsPaperInfo
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.InitializeResources
import cn.torvavel.news.analytics.Analytics
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.NewsPaperGetShareInfoCallback
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityNewspaperBinding
import com.selrovel.zjxw.detail.ui.newspaper.adapter.NewsPaperPagerAdapter
import com.selrovel.zjxw.detail.ui.newspaper.fragment.NewsPaperFragment
import kotlinx.coroutines.launch
import zjol.com.cn.tab_layout.OnTabSelectListener

class NewsPaperActivity : LifecycleActivity(), OnTabSelectListener {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later binding use
     * sees the attached views.
     */
    private val binding by lazy {
        createBinding()
    }
    /**
     * Null until showPapers runs; onTabSelect also reads it to turn a tab position into a paper
     * name.
     */
    private var paperList: List<NewsPaperInfo>? = null
    /**
     * Assigned only when the paper list is non-empty, and replaced by each such call to
     * showPapers.
     */
    private lateinit var pagerAdapter: NewsPaperPagerAdapter

    private fun createBinding(): ModuleDetailActivityNewspaperBinding = ModuleDetailActivityNewspaperBinding.inflate(layoutInflater)

    private fun share() {
        // Looks up the fragment for the pager's current index; refresh and sharing act only if it
        // is a NewsPaperFragment.
        val currentFragment = pagerAdapter.getItem(binding.viewPager.currentItem)
        if (currentFragment is NewsPaperFragment) {
            currentFragment.requestShareInfo(object : NewsPaperGetShareInfoCallback{
                override fun onShareInfoReady(title: String?, content: String?, url: String?) {
                    // Launching in lifecycleScope ties the share step to the activity, so it is
                    // cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        val item = UmengShareBuilder().apply {
                            setAnalyticaBuilder(
                                Analytics.createBuilderWithPageAndTrack().pageType("读报详情页")
                            )
                            setTitle(title)
                            setContent(content)
                            setTargetUrl(url)
                            setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH))
                        }.build()
                        UmengShareUtils.getInstance().startShare(this@NewsPaperActivity, item, object : OnShareCallback{
                            override fun onShareMediaCallback(media: SHARE_MEDIA?, isSuccess: Boolean) {
                                super.onShareMediaCallback(media, isSuccess)
                            }

                            override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                                // Only the refresh entry is acted on here, and it reloads the
                                // fragment that supplied the share info.
                                if (customShareMedia == CUSTOM_SHARE_MEDIA.REFRESH) {
                                    (currentFragment).refresh()
                                }
                            }
                        })
                    }
                }
            })
        }
    }

    private fun init() {
        Analytics.createBuilderWithPageAndTrack("525007", "导航区", false)
            .eventName("点击读报")
            .build()
            .report()
        // Retry reruns initData, which shows loading again and subscribes again.
        binding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
    }

    private fun initData() {
        binding.loadPlaceholder.showLoading()
        // Success passes the ResourceBiz to showPapers and failure switches the placeholder to its
        // error state.
        InitializeResources.getInstance().subscribe(false,
            { showPapers(it) },
            { binding.loadPlaceholder.showError() })
    }

    override fun onTabReselect(position: Int) {

    }

    fun showPapers(resourceBiz: ResourceBiz) {
        paperList = resourceBiz.paper_list
        if (paperList.isNullOrEmpty()) {
            binding.loadPlaceholder.showEmpty()
        } else {
            binding.loadPlaceholder.hide()
            // The list is non-null here because this branch follows the isNullOrEmpty check.
            pagerAdapter = NewsPaperPagerAdapter(supportFragmentManager, paperList!!)
            binding.viewPager.adapter = pagerAdapter
            binding.tabLayout.setViewPager(binding.viewPager)
            binding.tabLayout.setOnTabSelectListener(this)

            // With a single paper, e.g. size 1, the tab strip and its mask are hidden and only the
            // one page shows.
            if (paperList!!.size < 2) {
                binding.tabLayout.visibility = View.GONE
                binding.viewMask.visibility = View.GONE
            }
            binding.toolBar.setRightImg(R.mipmap.module_core_ic_top_bar_black_share)
            binding.toolBar.setOnRightImgClickListener { // 点击事件
                share()
            }
        }
    }

    override fun onTabSelect(position: Int) {
        // getOrNull makes an out-of-range position report a null action instead of throwing.
        if (!paperList.isNullOrEmpty()) {
            Analytics.createBuilderWithPageAndTrack("200023", "读报详情页", false)
                .eventName("读报tab切换")
                .eventAction(paperList?.getOrNull(position)?.name)
                .build()
                .report()
        }
    }

    override fun onBackPressed() {
        // Before any papers load, or with an empty list, back goes straight to the default
        // handling.
        if (::pagerAdapter.isInitialized) {
            val currentFragment = pagerAdapter.getItem(binding.viewPager.currentItem)
            // The fragment consumes back when it can still navigate back inside itself.
            if (currentFragment is NewsPaperFragment && currentFragment.goBackIfPossible()) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        initData()
    }
}
