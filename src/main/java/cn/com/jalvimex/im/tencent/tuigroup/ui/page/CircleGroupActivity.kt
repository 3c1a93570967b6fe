/*
 * Shows the chat groups listed in a circle detail that arrives as the serializable "data" extra,
 * in a list with a loading, error and empty placeholder. onCreate reads the extra, builds the
 * views and starts collecting the view model's groupsInfoFlow, then logs in to IM if needed before
 * calling initData. initData gathers the non-empty im_id values and asks GroupViewModel to load
 * them; results come back through the flow into showGroups. A tap on a row opens either
 * CircleGroupDialogFragment or the group chat route, and a local broadcast keeps the circle's join
 * flag current.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CircleDetailBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityCircleGroupBinding
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.CircleGroupAdapter
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.CircleGroupDialogFragment
import cn.com.jalvimex.im.tencent.tuigroup.viewmodel.GroupViewModel
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import kotlinx.coroutines.launch

class CircleGroupActivity : ViewBindingActivity<ModuleImActivityCircleGroupBinding>(), OnItemClickListener, MakeLogin {
    private val viewModel by viewModels<GroupViewModel>()
    private lateinit var groupAdapter: CircleGroupAdapter
    /**
     * Null when the extra is missing or unreadable; most later reads go through safe calls.
     */
    private var circleDetail: CircleDetailBean? = null
    private var joinReceiver: BroadcastReceiver? = null

    /**
     * 显示群聊列表
     */
    private fun showGroups(list: List<GroupInfo>?) {
        // The adapter is built on the first result only; later results such as reloads from
        // onRestart replace its data in place.
        if (!::groupAdapter.isInitialized) {
            groupAdapter = CircleGroupAdapter(list).apply {
                setEmptyView(EmptyPageHolder(mBinding.rvGroup, EmptyPageHolder.ArgsBuilder.create().withContent("暂无内容").withIconRes(R.mipmap.module_core_ic_empty_content)).itemView)
                setOnItemClickListener(this@CircleGroupActivity)
            }
            mBinding.rvGroup.adapter = groupAdapter
        } else {
            groupAdapter.setData(list, true)
        }
    }

    private fun initArgs() {
        this.circleDetail = intent?.let {
            try {
                // From API 33 the typed getSerializableExtra overload is used; older versions cast
                // the untyped result and get null if the type does not match.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("data", CircleDetailBean::class.java)
                } else {
                    it.getSerializableExtra("data") as? CircleDetailBean
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun initView() {
        mBinding.toolBar.setTitle(circleDetail?.detail?.name + "圈子群聊")
        mBinding.rvGroup.apply {
            layoutManager = LinearLayoutManager(this@CircleGroupActivity)
            addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(R.dimen.dp_20.getDimenPixelSize(context)).build()
            )
        }
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            initData()
        }

        lifecycleScope.launch {
            viewModel.groupsInfoFlow.collect {
                // The flow emits a pair of list and error; a null second value means success, so
                // the list is shown, otherwise the retry-able error state.
                if (it.second == null) {
                    mBinding.loadPlaceholder.hide()
                    showGroups(it.first)
                } else {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }

        // 同步当前圈子的加入状态
        joinReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing extra reads as 0, so only a broadcast whose circleId equals the
                // current circle id updates circle_join.
                val circleId = intent?.getLongExtra("circleId", 0)
                if (circleId == circleDetail?.detail?.id) {
                    circleDetail?.detail?.circle_join = intent?.getBooleanExtra("is_join", false)
                }
            }
        }
        // Registered here and removed in onDestroy, so the receiver lives exactly as long as the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(joinReceiver!!, IntentFilter().apply {
            addAction("action_join_circles")
        })
    }

    fun initData() {
        val imIds = mutableListOf<String>()
        circleDetail?.chat_groups?.forEach {
            // Null entries and null or empty im_id values are skipped; for example ids ["a", "",
            // null] produce the list ["a"].
            if (it?.im_id?.isNotEmpty() == true) {
                imIds.add(it.im_id!!)
            }
        }
        // With no ids there is nothing to query, so the empty state is shown and the view model is
        // never called.
        if (imIds.isEmpty()) {
            mBinding.loadPlaceholder.showEmpty()
            return
        }
        viewModel.loadGroupsInfo(imIds)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
        // Data is loaded only after a successful IM login; a failed login closes the activity.
        if (!TUIUtils.isUserLogin()) {
            TUIUtils.loginIM(this, object : V2TIMCallback {
                override fun onSuccess() {
                    mBinding.loadPlaceholder.showLoading()
                    initData()
                }

                override fun onError(code: Int, desc: String?) {
                    finish()
                }
            })
        } else {
            mBinding.loadPlaceholder.showLoading()
            initData()
        }
    }

    override fun onDestroy() {
        if (joinReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(joinReceiver!!)
            joinReceiver = null
        }
        super.onDestroy()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are ignored so the dialog or chat screen is not opened twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        val groupInfo = groupAdapter.getData(position)
        // A role of 0 shows the dialog, which needs circleDetail.detail to be non-null; any other
        // role navigates straight to the group chat with its id and name.
        if (groupInfo.role == 0) {
            supportFragmentManager.beginTransaction()
                .add(
                    CircleGroupDialogFragment.newInstance(groupInfo.id, circleDetail?.detail!!),
                    CircleGroupDialogFragment::class.simpleName
                ).commitAllowingStateLoss()
        } else {
            val bundle = Bundle()
            bundle.putString("chatId", groupInfo.id)
            bundle.putString("chatName", groupInfo.groupName)
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_native_im_chat_group))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the groups whenever the activity comes back to the foreground, for example after
        // returning from the chat screen.
        initData()
    }
}
