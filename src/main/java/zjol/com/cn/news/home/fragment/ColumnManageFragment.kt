/*
 * Shows a four-column grid of topic labels for one column category. The labels come from the
 * category passed in the arguments, or from the view model when that category has no columns.
 * Loading waits until the view exists and the fragment is visible, and a flag keeps it to the
 * first such moment. An activity-scoped status flag switches all items between browse mode, where
 * a tap opens the item's url, and manage mode, where a tap toggles follow on studio items.
 * Follow-status callbacks and "user_login" broadcasts update or reload the list, and the listeners
 * added in onViewCreated are removed in onDestroyView.
 */
package zjol.com.cn.news.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.launch
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentManageColumnBinding
import zjol.com.cn.news.home.adapter.ColumnManageAdapter
import zjol.com.cn.news.home.bean.ColumnCategoryBean
import zjol.com.cn.news.home.viewmodel.ColumnManageStatusViewModel
import zjol.com.cn.news.home.viewmodel.ColumnViewManageModel

class ColumnManageFragment : BaseFragment(), OnItemClickListener,
    LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener {
    /**
     * Set when initData first runs, so neither onViewCreated nor setUserVisibleHint loads a second
     * time.
     */
    private var dataLoaded = false
    private var loginReceiver: BroadcastReceiver? = null
    private var rootView: View? = null
    /**
     * Assigned in initArgs from the "data" argument; initData and the login receiver read its id
     * and columns.
     */
    private lateinit var columnCategoryBean: ColumnCategoryBean
    private lateinit var binding: ModuleNewsFragmentManageColumnBinding

    private var columnAdapter: ColumnManageAdapter? = null

    private val columnViewModel: ColumnViewManageModel by viewModels()
    private val statusViewModel: ColumnManageStatusViewModel by activityViewModels()
    companion object {
        // 创建方法
        @JvmStatic
        fun newInstance(columnCategoryBean: ColumnCategoryBean): ColumnManageFragment {
            val bundle = Bundle()
            // The key must match the one initArgs reads back.
            bundle.putSerializable("data", columnCategoryBean)
            val fragment = ColumnManageFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Hides the placeholder and marks each item with the current manage status. The first call
     * builds the adapter, and later calls replace its data.
     */
    private fun bindData(columnList: List<TopicLabelBean?>?) {
        binding.loadPlaceholder.hide()

        columnList?.forEach {
            // A null status compares unequal to true, so items start in browse mode until the
            // shared flag is set.
            it?.isManageColumn = statusViewModel.statusLiveData.value == true
        }

        if (columnAdapter == null) {
            binding.rvColumn.layoutManager = GridLayoutManager(activity, 4)
            columnAdapter = ColumnManageAdapter(columnList as List<TopicLabelBean>?).apply {
                emptyView =
                    EmptyPageHolder(
                        binding.rvColumn,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                            .withContent("暂无数据")
                    ).itemView

                setOnItemClickListener(this@ColumnManageFragment)
            }
            binding.rvColumn.adapter = columnAdapter
        } else {
            // Reuses the existing adapter, so reloads after login keep the same grid and click
            // listener.
            columnAdapter?.setData(columnList, true)
        }

    }

    private fun initArgs() {
        arguments?.let {
            val bean = try {
                // From API 33 the typed overload is used; older versions use a safe cast. A
                // mismatch or an exception yields null, and the method returns without assigning
                // the bean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "data", ColumnCategoryBean::class.java
                    )
                } else {
                    it.getSerializable("data") as? ColumnCategoryBean
                }
            } catch (e: Exception) {
                null
            } ?: return
            columnCategoryBean = bean
        }
    }

    private fun initData() {
        // A null or empty column list triggers a fetch, whose result arrives through the
        // columnCategoryLiveData observer and then reaches bindData.
        if (columnCategoryBean.columns.isNullOrEmpty()) {
            binding.loadPlaceholder.showLoading()
            columnViewModel.loadColumns(columnCategoryBean.id)
        } else {
            bindData(columnCategoryBean.columns)
        }
    }


    private fun initListener() {
        // Flips every loaded item to the new mode and redraws the whole list, because all cells
        // change their look at once.
        statusViewModel.statusLiveData.observe(viewLifecycleOwner) { manage ->
            columnAdapter?.let { adapter ->
                adapter.data?.forEach {
                    it.isManageColumn = manage!!
                }
                adapter.notifyDataSetChanged()
            }

        }

        columnViewModel.columnCategoryLiveData.observe(viewLifecycleOwner) {
            // A null result means there is no new content, so the list is not bound again.
            val bean = it.getContentIfUnHandled() ?: return@observe
            bindData(bean.columns)
        }
        columnViewModel.errorLiveData.observe(viewLifecycleOwner) {
            it.getContentIfUnHandled() ?: return@observe
            binding.loadPlaceholder.showError()
        }

        // Collection is tied to the view lifecycle, so messages stop once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            columnViewModel.messageFlow.collect {
                ZBToast.showShortTextToast(activity, it)
            }
        }

        LocalTopicFollowStatusManager.getInstance().addListener(this)
        // A login can change what the user follows, so the whole category is fetched again.
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if(intent?.action == "user_login") {
                    binding.loadPlaceholder.showLoading()
                    columnViewModel.loadColumns(columnCategoryBean.id)
                }
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            loginReceiver!!,
            IntentFilter("user_login")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A cached root view is detached from its old parent before being returned, because a view
        // can only have one parent. The binding is not inflated again in this case.
        if (rootView != null) {
            val parent = rootView?.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView!!
        }
        binding = ModuleNewsFragmentManageColumnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Undoes both registrations made in initListener, so callbacks do not reach a destroyed
        // view.
        LocalTopicFollowStatusManager.getInstance().removeListener(this)
        loginReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        loginReceiver = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Repeated fast taps are dropped, so a double tap cannot send two opposite follow
        // requests.
        if (ClickTracker.isFastClick()) return
        columnAdapter?.getData(position)?.let {
            if (it.isManageColumn) {
                if(it.isIs_studio) {
                    // Requests the opposite of the current state. The list updates when the status
                    // manager reports the change.
                    columnViewModel.followColumn(it.id,!it.isFollow_studio)
                }
            } else {
                Nav.with(activity).to(it.url)
            }
        }
    }

    override fun onTopicFollowStatusChanged(topicId: String?, isFollowed: Boolean) {
        val adapter = columnAdapter ?: return
        val data = adapter.data ?: return
        // Only the first item whose id matches and whose state differs is updated, then the loop
        // returns.
        for ((index, item) in data.withIndex()) {
            if (topicId == item.id  && item.isFollow_studio != isFollowed) {
                item.isFollow_studio = isFollowed
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the cached-view check, so it matches the
        // unregistering done in each onDestroyView.
        initListener()

        if (rootView != null) return
        rootView = view
        initArgs()
        // Example: created while visible, the fragment loads here. Created while hidden, it loads
        // when setUserVisibleHint(true) arrives later.
        if (userVisibleHint && !dataLoaded) {
            dataLoaded = true
            initData()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The rootView check makes sure the view and arguments are ready before initData touches
        // the binding.
        if (isVisibleToUser && !dataLoaded && rootView != null) {
            dataLoaded = true
            initData()
        }
    }
}
