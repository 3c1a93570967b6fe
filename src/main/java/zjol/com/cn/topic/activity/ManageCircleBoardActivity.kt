/*
 * Shows one circle's boards and lets a user add, rename, delete or drag-reorder them, depending on
 * permission strings passed in the intent. onCreate reads circleId and the permission list before
 * initData, which sets up the toolbar, subscribes to the view model's one-shot events and starts
 * the first load. Loaded data goes to showBoards, which builds the adapter and drag helper on its
 * first call and only replaces the data on later calls. Each successful create, edit, delete or
 * sort closes the loading dialog, shows a toast and sends a local "refresh_circles" broadcast
 * carrying circleId.
 */
package zjol.com.cn.topic.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemLongClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.ManageCircleBoardAdapter
import zjol.com.cn.topic.databinding.ModuleTopicActivityManageCirclesBoardBinding
import zjol.com.cn.topic.fragment.EditCircleBoardDialogFragment
import zjol.com.cn.topic.viewmodel.ManageCircleViewModel

/**
 * 圈子版块管理
 */
class ManageCircleBoardActivity : LifecycleActivity(), OnItemChildClickListener,
    ItemTouchCallback, OnItemLongClickListener {

    /**
     * Lazy, so the layout is first inflated when onCreate passes binding.root to setContentView.
     */
    private val binding by lazy {
        ModuleTopicActivityManageCirclesBoardBinding.inflate(layoutInflater)
    }

    private val viewModel: ManageCircleViewModel by viewModels()

    /**
     * Stays 0 if the extra is absent; it is sent with every list load, create and edit request and
     * with every refresh broadcast.
     */
    private var circleId: Long = 0
    /**
     * Holds permission keys such as "board_create", "board_sort", "board_update" and
     * "board_delete"; initData and showBoards read it, so it must be set first.
     */
    private lateinit var mPermissionList: List<String>

    private fun initArgs() {
        intent?.let {
            circleId = it.getLongExtra("circleId", 0)
            // Callers must supply the "data" string list extra; it is copied to a read-only list
            // here.
            mPermissionList = it.getStringArrayListExtra("data")?.toList()!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initData, because initData reads mPermissionList immediately.
        initArgs()
        setContentView(binding.root)
        initData()
    }

    private fun initData() {
        // 添加版块
        if (mPermissionList.contains("board_create")) {
            // The add action appears only with the "board_create" permission.
            binding.toolBar.setRightText("添加")
            binding.toolBar.setOnRightTextClickListener {
                showCreateDialog()
            }
        }

        // 监听数据变化
        viewModel.boardListLiveData.observe(this@ManageCircleBoardActivity) {
            it.contentIfUnHandled?.let {
                showBoards(it)
            }
        }
        viewModel.loadErrorLiveData.observe(this@ManageCircleBoardActivity) {
            it.contentIfUnHandled?.let {
                // A load failure switches the placeholder to its error view; its retry button is
                // wired at the end of initData.
                binding.loadPlaceholder.showError()
            }
        }
        viewModel.mErrorLiveData.observe(this@ManageCircleBoardActivity) {
            it.contentIfUnHandled?.let {
                // General request errors also close the loading dialog that create, edit, delete
                // and sort open, so it does not stay on screen.
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this, it.errorMsg)
            }
        }
        viewModel.sortLiveData.observe(this@ManageCircleBoardActivity) {
            it.contentIfUnHandled?.let {
                if (it) {
                    // 排序成功
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(this, "操作成功")
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent("refresh_circles").putExtra("circleId", circleId))
                } else {
                    // A rejected sort reloads the list, because the drag has already reordered the
                    // rows locally.
                    viewModel.loadBoardList(LoadType.Retry, circleId)
                }
            }
        }

        viewModel.deleteLiveData.observe(this@ManageCircleBoardActivity) {
            it.contentIfUnHandled?.let {
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this, "操作成功")
                // If no list has been shown yet there are no rows to update, so only the toast and
                // broadcast happen.
                if (this::mAdapter.isInitialized) {
                    var index = -1
                    // 删除成功
                    run loop@{
                        // Here "it" is the deleted board id; return@loop leaves the run block at
                        // the first matching row.
                        mAdapter.data?.forEachIndexed { i, any ->
                            val data = any as CircleBoardBean
                            if (data.id == it) {
                                index = i
                                return@loop
                            }
                        }
                    }
                    if (index >= 0) {
                        mAdapter.data?.removeAt(index)
                        mAdapter.notifyItemRemoved(index)
                        // Rebinds every row after the removed one so their positions stay current.
                        // For example, deleting index 1 of 5 leaves 4 rows and rebinds range (1,
                        // 3).
                        mAdapter.notifyItemRangeChanged(index, mAdapter.data!!.size - index)
                    }
                }
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("refresh_circles").putExtra("circleId", circleId))
            }
        }

        viewModel.loadBoardList(LoadType.Init, circleId)

        viewModel.createLiveData.observe(this) {
            it.contentIfUnHandled?.let {
                // 添加成功通知用户
                dialogFragment?.dismissAllowingStateLoss()
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this, "操作成功")
                if (this::mAdapter.isInitialized) {
                    // 滚动至顶部
                    binding.moduleTopicRv.scrollToPosition(0)
                    // A new board is not inserted locally; the list is scrolled to the top and
                    // reloaded from the server.
                    viewModel.loadBoardList(LoadType.Retry, circleId)
                }
                // 通知刷新圈子数据
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("refresh_circles").putExtra("circleId", circleId))
            }
        }

        // The event carries a pair of board id and new name.
        viewModel.editLiveData.observe(this) { pairSingle ->
            pairSingle.contentIfUnHandled?.let {
                dialogFragment?.dismissAllowingStateLoss()
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this, "操作成功")
                if (this::mAdapter.isInitialized) {
                    run loop@{
                        mAdapter.data?.forEachIndexed { i, o ->
                            val circleBoardBean = o as CircleBoardBean
                            // Renames the matching row in place and rebinds only that row.
                            if (circleBoardBean.id == it.first) {
                                circleBoardBean.name = it.second
                                mAdapter.notifyItemChanged(i)
                                return@loop
                            }
                        }
                    }
                }
                // 通知刷新圈子数据
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("refresh_circles").putExtra("circleId", circleId))
            }
        }

        binding.loadPlaceholder.setOnRetryClickListener {
            viewModel.loadBoardList(LoadType.Retry, circleId)
        }
    }

    /**
     * Holds the create or edit dialog that is currently open, so the success observers can dismiss
     * it. Opening either dialog replaces it.
     */
    var dialogFragment: EditCircleBoardDialogFragment? = null

    /**
     * 创建版块dialog
     *
     */
    fun showCreateDialog() {
        dialogFragment = EditCircleBoardDialogFragment.create {
            // A null or empty name only shows a hint toast, and no request is sent.
            if (it.isNullOrEmpty()) {
                ZBToast.showShortTextToast(this@ManageCircleBoardActivity, "请输入版块名称")
                return@create
            }
            // 请求创建
            LoadingDialogUtils.newInstance().showLoading(this)
            viewModel.createBoard(circleId, it)
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .add(
                dialogFragment!!, EditCircleBoardDialogFragment::class.simpleName
            ).commitAllowingStateLoss()
    }

    /**
     * 删除版块提醒
     *
     * @param boardId 版块id
     */
    fun showDeleteDialog(boardId: Long) {
        ZBDialog.Builder(this)
            .setTitle("确定删除该版块？")
            .setMessage("该版块下的内容将不再属于任何版块")
            .setRightClickListener {
                // The loading dialog opened here is closed by either the delete observer or the
                // error observer.
                LoadingDialogUtils.newInstance().showLoading(this)
                viewModel.deleteBoard(boardId)
            }
            .create()
            .show()
    }

    /**
     * 编辑版块
     *
     * @param boardBean 要编辑的版块
     */
    private fun showEditDialog(boardBean: CircleBoardBean) {
        // The dialog opens pre-filled with the board's current name.
        dialogFragment = EditCircleBoardDialogFragment.create(boardBean.name) {
            if (it.isNullOrEmpty()) {
                ZBToast.showShortTextToast(this@ManageCircleBoardActivity, "请输入版块名称")
                return@create
            }
            LoadingDialogUtils.newInstance().showLoading(this@ManageCircleBoardActivity)
            // 发起修改版块名称请求
            viewModel.editBoard(
                circleId,
                boardBean.id!!,
                it
            )
        }
        supportFragmentManager.beginTransaction().add(
            dialogFragment!!,
            EditCircleBoardDialogFragment::class.simpleName
        )
            .commitAllowingStateLoss()
    }

    /**
     * mAdapter is created on the first showBoards call. mItemTouchHelper is created there only
     * with the sort permission.
     */
    lateinit var mAdapter: ManageCircleBoardAdapter
    lateinit var mItemTouchHelper: ItemTouchHelper

    /**
     * 展示板块列表
     *
     */
    fun showBoards(data: CircleData?) {
        val permissionSort = mPermissionList.contains("board_sort")
        val permissionEdit = mPermissionList.contains("board_update")
        val permissionDelete = mPermissionList.contains("board_delete")
        data?.board_list?.forEach {
            it?.permission_sort = permissionSort
            // Edit and delete need both the permission and created_by_admin exactly false. A null
            // created_by_admin compares unequal to false, so those rows get neither action.
            it?.permission_edit = (permissionEdit && it.created_by_admin == false)
            it?.permission_delete = (permissionDelete && it.created_by_admin == false)
        }
        // The first call configures the RecyclerView. Later calls, after create or sort reloads,
        // only pass the new list to setData.
        if (!this::mAdapter.isInitialized) {
            binding.moduleTopicRv.layoutManager = LinearLayoutManager(this)
            binding.moduleTopicRv.addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(
                    UIUtils.getDimensionPixelSize(
                        this@ManageCircleBoardActivity,
                        R.dimen.dp_15
                    )
                ).build(),
            )
            mAdapter = ManageCircleBoardAdapter(data?.board_list?.toMutableList())
            mAdapter.emptyView =
                EmptyPageHolder(
                    binding.moduleTopicRv,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无版块")
                ).itemView
            mAdapter.addItemChildClickViewIds(
                R.id.module_topic_cl_edit,
                R.id.module_topic_cl_delete
            )
            mAdapter.setOnItemChildClickListener(this)
            // Long-press dragging is registered only with sort permission. This is the only place
            // mItemTouchHelper is assigned, so onItemLongClick can only run after it exists.
            if(permissionSort){
                mAdapter.setOnItemLongClickListener(this)
                // 初始化 ItemTouchHelper
                mItemTouchHelper = ItemTouchHelper(DefaultItemTouchCallback(this))
                mItemTouchHelper.attachToRecyclerView(binding.moduleTopicRv)
            }

            binding.moduleTopicRv.adapter = mAdapter
        } else {
            mAdapter.setData(data?.board_list, true)
        }
    }

    override fun onItemChildClick(childView: View, position: Int) {
        // Taps that ClickTracker counts as too fast are ignored, so a double tap cannot open two
        // dialogs.
        if (ClickTracker.isFastClick()) return
        val item = mAdapter.getData(position)
        when (childView.id) {
            R.id.module_topic_cl_edit -> {
                // 弹出编辑页
                showEditDialog(item)
            }
            R.id.module_topic_cl_delete -> {
                // 弹出删除提醒
                showDeleteDialog(item.id!!)
            }
        }
    }

    // ItemTouchCallback 接口实现
    override fun onMove(fromPosition: Int, toPosition: Int) {
        // Moves the item by adjacent swaps. Moving 0 to 2 swaps (0,1) then (1,2), so the dragged
        // item ends at index 2 and the items in between shift up by one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                java.util.Collections.swap(mAdapter.data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                java.util.Collections.swap(mAdapter.data, i, i - 1)
            }
        }
        // Only animates the move; the data list was already reordered by the swaps above.
        mAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Sends the dragged board, which now sits at toPosition, along with its new index. The sort
     * observer either confirms the order or reloads the list.
     */
    override fun onDragFinished(fromPosition: Int, toPosition: Int) {
        // 加载动画
        LoadingDialogUtils.newInstance().showLoading(this)
        // 处理拖动完成后的逻辑
        viewModel.sortBoards(
            (mAdapter.getData(toPosition)).id!!,
            toPosition
        )
    }

    override fun onItemLongClick(itemView: View, position: Int): Boolean {
        // 开始拖动
        mItemTouchHelper.startDrag(binding.moduleTopicRv.getChildViewHolder(itemView))
        // 震动提醒
        VibratorUtil.vibrateFor(this, 200)
        // Returning true consumes the long press, so no other long-click handling runs after the
        // drag starts.
        return true
    }
}
