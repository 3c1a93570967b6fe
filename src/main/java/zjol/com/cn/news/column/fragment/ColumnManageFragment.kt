/*
 * Shows the topic labels of one column category as a four-column grid in a fragment. The labels
 * come either from the category passed in the arguments or from the view model. newInstance stores
 * the category, onCreate reads it, onViewCreated wires the observers and listeners, and the first
 * onResume after each view creation calls bindData to fill or refresh the adapter. A manage flag
 * shared with the activity is copied into every item: in manage mode a click toggles follow on
 * studio items, otherwise it opens the item url. Follow-status callbacks update single rows,
 * "user_login" broadcasts reload the list, and onDestroyView removes both listeners.
 */
package zjol.com.cn.news.column.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalvimex.biz.core.model.SingleMessage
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
import zjol.com.cn.news.column.adapter.ColumnManageAdapter
import zjol.com.cn.news.column.viewmodel.ColumnViewManageModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentManageColumnBinding
import zjol.com.cn.news.home.bean.ColumnCategoryBean
import zjol.com.cn.news.home.viewmodel.ChannelManageViewModel

class ColumnManageFragment:BaseFragment(),OnItemClickListener,
    LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener {
    companion object {
        @JvmStatic
        fun newInstance(columnCategoryBean: ColumnCategoryBean): ColumnManageFragment {
            val args = Bundle()
            // The key "data" must match the one initArgs reads back.
            args.putParcelable("data",columnCategoryBean)
            val fragment = ColumnManageFragment()
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var binding: ModuleNewsFragmentManageColumnBinding
    /**
     * This is reset in onDestroyView, so a recreated view loads its data again on its first
     * onResume.
     */
    private var isDataLoaded: Boolean = false
    /**
     * This is set only when the arguments hold a non-null parcelable under "data"; initData and
     * the login receiver read it, and Kotlin throws if an unset lateinit is read.
     */
    private lateinit var categoryBean:ColumnCategoryBean

    private val columnViewModel: ColumnViewManageModel by viewModels()
    private var columnAdapter: ColumnManageAdapter? = null
    /**
     * Because the view model is activity-scoped, the manage flag is shared with the hosting
     * activity and any other fragment that asks for it the same way.
     */
    private val channelViewModel: ChannelManageViewModel by activityViewModels()
    private var localReceiver: BroadcastReceiver? = null
    private fun handleColumns(message: SingleMessage<ColumnCategoryBean>?) {
        // The method returns early when the message or its content is null, so the placeholder
        // keeps its current state.
        val snackBarBean = message?.contentIfUnHandled ?: return
        bindData(snackBarBean.columns)
    }

    private fun handleColumnError(message: SingleMessage<CustomException>?) {
        message?.contentIfUnHandled ?: return
        binding.loadPlaceholder.showError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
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
        binding = ModuleNewsFragmentManageColumnBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded){
            isDataLoaded = true
            initData()
        }
    }

    override fun onDestroyView() {
        // Clearing the flag and the adapter makes the next view run initData again and makes
        // bindData build a fresh adapter for the new RecyclerView.
        isDataLoaded = false
        columnAdapter = null
        LocalTopicFollowStatusManager.getInstance().removeListener(this);
        localReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        localReceiver = null
        super.onDestroyView()
    }

    private fun initArgs() {
        arguments?.let {
            val data = BundleCompat.getParcelable(it, "data", ColumnCategoryBean::class.java)
            if (data!=null){
                categoryBean = data
            }
        }
    }
    private fun initData() {
        // Preloaded columns are bound at once; if the list is null or empty, the loading
        // placeholder is shown and the list is requested by the category id.
        if (!categoryBean.columns.isNullOrEmpty()){
            bindData(categoryBean.columns)
        }else{
            binding.loadPlaceholder.showLoading()
            columnViewModel.loadColumnList(categoryBean.id)
        }
    }

    private fun initListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted manage flag is written into every current item, and the whole grid is
            // redrawn; if no adapter exists yet, nothing changes, and bindData later copies the
            // current value instead.
            channelViewModel.loadingState.collect { isManage ->
                columnAdapter?.data?.forEach {
                    it.manageColumn = isManage
                }
                columnAdapter?.notifyDataSetChanged()
            }
        }
        columnViewModel.mColumnLiveData.observe(viewLifecycleOwner) { message ->
            handleColumns(message)
        }
        columnViewModel.mColumnErrorLiveData.observe(viewLifecycleOwner) { message ->
            handleColumnError(message)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            columnViewModel.messageFlow.collect {
                ZBToast.f(activity,it)
            }
        }
        LocalTopicFollowStatusManager.getInstance().addListener(this);
        localReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent?.action == "user_login") {
                    binding.loadPlaceholder.showLoading()
                    columnViewModel.loadColumnList(categoryBean.id)
                }
            }
        }
        // The receiver is registered against the activity and is unregistered in onDestroyView
        // with the same activity.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(localReceiver!!, IntentFilter("user_login"))
    }

    /**
     * @param data 数据
     */
    fun bindData(data: List<TopicLabelBean>?) {
        binding.loadPlaceholder.hide()
        // New items take the current manage flag, so a freshly bound list matches the mode already
        // on screen.
        data?.forEach {
            it?.manageColumn = channelViewModel.loadingState.value
        }
        // The grid, the empty page and the click listener are set up only on the first bind after
        // view creation; later binds only replace the adapter data.
        if (columnAdapter == null) {
            binding.rvColumn.layoutManager = GridLayoutManager(activity, 4)
            columnAdapter = ColumnManageAdapter(data)
            val emptyView = EmptyPageHolder(
                binding.rvColumn,
                EmptyPageHolder.ArgsBuilder.t.a()
                    .L(R.mipmap.module_core_ic_empty_content)
                    .a("暂无数据")
            )
            columnAdapter?.emptyView = emptyView.itemView
            columnAdapter?.onItemClickListener = this
            binding.rvColumn.adapter = columnAdapter
        } else {
            columnAdapter?.setData(data, true)
        }

    }

    /**
     * 点击触发
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.c()) return
        val data = columnAdapter?.getData(position) ?: return
        // A null manageColumn counts as not managing, so a click on such an item opens its url.
        if (data.manageColumn == true) {
            if (data.is_studio==true) {
                // The request asks for the opposite of the current follow state, and null counts
                // as unfollowed, so an unset status asks to follow; non-studio items ignore clicks
                // in manage mode.
                columnViewModel.followColumn(data.id,!(data.follow_studio?:false))
            }
        }else {
            Nav.with(requireActivity()).to(data.url)
        }
    }

    /**
     * 监听订阅状态变化的回调
     */
    override fun onTopicFollowStatusChanged(topicId: String?, follow: Boolean) {
        // The inline forEachIndexed lets return leave the whole callback after the first match.
        // For example, if topic "a" sits at index 2 with follow_studio false, the event ("a",
        // true) sets it to true and redraws row 2 only; an event matching the current state
        // changes nothing.
        columnAdapter?.data?.forEachIndexed { index, topicLabelBean ->
            if (topicId == topicLabelBean.id && topicLabelBean.follow_studio != follow) {
                topicLabelBean.follow_studio = follow
                columnAdapter?.notifyItemChanged(index)
                return
            }
        }
    }
}
