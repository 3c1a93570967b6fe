/*
 * Fetches expert tags through ReporterHelpViewModel and builds a tabbed pager from them, with a
 * "全部" page first and one ReporterListFragment per non-empty tag. Loading is lazy: the first
 * request runs in onViewCreated if the fragment is already visible, otherwise in
 * setUserVisibleHint once it becomes visible. The dataLoaded flag keeps either path from starting
 * a second load. The inflated root is kept in cacheView and handed back on later onCreateView
 * calls. loadPlaceholder shows loading, success or error, driven by two one-shot LiveData
 * messages.
 */
package zjol.com.cn.news.reporterhelp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cn.com.jalvimex.biz.core.model.SingleMessage
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import zjol.com.cn.news.databinding.ModuleNewsFragmentReportContainerBinding
import zjol.com.cn.news.reporterhelp.adapter.ReportPagerAdapter
import zjol.com.cn.news.reporterhelp.bean.ExpertTagListBean
import zjol.com.cn.news.reporterhelp.viewmodel.ReporterHelpViewModel

/**
 * 记者帮助页面 - 容器 Fragment
 *
 * <ul>
 *     <li>订阅 viewModel.expertTagLiveData 驱动 Tab UI</li>
 *     <li>订阅 viewModel.errorLiveData 显示错误占位</li>
 * </ul>
 */
class ReporterContainerFragment : BaseFragment() {

    private val viewModel: ReporterHelpViewModel by viewModels()
    private lateinit var binding: ModuleNewsFragmentReportContainerBinding

    private var pagerAdapter: ReportPagerAdapter? = null
    private var tag: String? = null
    private var cacheView: View? = null
    /**
     * Set before the first initData call, so the lazy load fires at most once per instance. The
     * retry button goes through reloadData and does not check this flag.
     */
    private var dataLoaded = false

    private fun initArgs() {
        arguments?.run {
            tag = getString("tag")
        }
    }

    private fun initData() {
        binding.loadPlaceholder.showLoading()
        viewModel.loadExpertTags()
    }

    private fun reloadData() {
        initData()
    }

    private fun onTagListLoaded(message: SingleMessage<ExpertTagListBean>) {
        // A null result returns early without touching the placeholder or rebuilding the pager.
        val expertTags = message.getContentIfUnHandled() ?: return
        binding.loadPlaceholder.hide()

        val titleList = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()

        // The unfiltered page always sits at index 0. For example, tags [A, "", B] yield titles
        // [全部, A, B], with the empty entry dropped at the check below.
        titleList.add("全部")
        fragmentList.add(ReporterListFragment.newInstance(2))

        expertTags.list?.forEach { tagName ->
            if (tagName.isNullOrEmpty()) return@forEach
            titleList.add(tagName)
            fragmentList.add(ReporterListFragment.newInstance(2, tagName))
        }

        pagerAdapter = ReportPagerAdapter(childFragmentManager, fragmentList, titleList)
        binding.moduleNewsViewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.moduleNewsViewPager)

        if (!tag.isNullOrEmpty() && titleList.size > 1) {
            val index = titleList.indexOf(tag)
            // index > 0 rules out both not-found (-1) and the 全部 page at 0. A tag equal to A in
            // the example above selects tab 1.
            if (index > 0) {
                binding.tabLayout.currentTab = index
            }
        }

        // With no usable tags only 全部 remains, so the tab strip is hidden.
        binding.tabLayout.visibility = if (titleList.size <= 1) View.GONE else View.VISIBLE
    }

    private fun onLoadError(message: SingleMessage<CustomException>) {
        message.getContentIfUnHandled() ?: return
        binding.loadPlaceholder.showError()
    }

    private fun initListener() {
        // Retry shows loading again and re-requests tags, bypassing dataLoaded.
        binding.loadPlaceholder.setOnRetryClickListener { reloadData() }

        // 标签加载成功 → 构建 Tab + ViewPager
        viewModel.expertTagLiveData.observe(viewLifecycleOwner) { message ->
            onTagListLoaded(message)
        }

        // 加载失败 → 显示错误占位
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message ->
            onLoadError(message)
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
        // The cached root may still be attached to its old container, so it is detached before
        // being returned. binding keeps pointing at views from the first inflate.
        cacheView?.let { view ->
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
            return view
        }
        binding = ModuleNewsFragmentReportContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation so that observers bind to the current viewLifecycleOwner.
        initListener()
        if (cacheView == null) {
            cacheView = view
            if (userVisibleHint && !dataLoaded) {
                dataLoaded = true
                initData()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // cacheView != null means onViewCreated has run and binding is inflated before initData
        // touches the placeholder.
        if (isVisibleToUser && !dataLoaded && cacheView != null) {
            dataLoaded = true
            initData()
        }

        // Forwards visibility to the child pages: only the current pager item receives true when
        // this fragment is visible, and all others receive false. Nothing is forwarded while the
        // pager has no child views.
        pagerAdapter?.let { adapter ->
            val pagerList = binding.moduleNewsViewPager
            if (pagerList.childCount != 0) {
                for (i in 0 until adapter.count) {
                    val fragment = adapter.getItem(i)
                    fragment.userVisibleHint =
                        isVisibleToUser && i == pagerList.currentItem
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tag: String? = null): ReporterContainerFragment {
            val fragment = ReporterContainerFragment()
            // A null or empty tag leaves arguments unset, so initArgs keeps tag null and no tab is
            // preselected.
            tag?.let {
                if (it.isNotEmpty()) {
                    val args = Bundle()
                    args.putString("tag", it)
                    fragment.arguments = args
                }
            }
            return fragment
        }
    }
}
