/*
 * Shows a bottom-sheet dialog that previews a chat group tied to a circle and lets the user open
 * the chat, apply to join, or join the circle first and then the group. Arguments are read in
 * onCreate, and onViewCreated starts the flow collectors before it asks the view model to load the
 * group. Each view model result arrives on its own flow and is handled in its own coroutine tied
 * to the view lifecycle. The collectors share the mutable groupInfo and circleData fields. Success
 * paths can call back into CircleGroupActivity so it refreshes its data.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCircleGroupBinding
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.CircleGroupActivity
import cn.com.jalvimex.im.tencent.tuigroup.viewmodel.GroupViewModel
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.launch

/**
 * Also acts as the click listener for the close and join views, so onClick tells them apart by
 * view identity.
 */
class CircleGroupDialogFragment : BaseBottomDialogFragment(), View.OnClickListener {
    private val viewModel by viewModels<GroupViewModel>()

    /**
     * Read from the "id" argument, and checked for null or empty before anything is loaded.
     */
    private var groupId: String? = null

    private var circleData: CircleData? = null

    /**
     * Set only by the group-info collector, and read by every later handler. A role of 0 sends the
     * user down the apply path, and any other role goes straight to the chat.
     */
    private var groupInfo: GroupInfo? = null

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: ModuleBizDialogCircleGroupBinding

    companion object {
        /**
         * The keys "id" and "data" must match the ones initArgs reads back.
         */
        @JvmStatic
        fun newInstance(groupId: String, circleData: CircleData) = CircleGroupDialogFragment().apply {
            arguments = Bundle().apply {
                putString("id", groupId)
                putSerializable("data", circleData)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ModuleBizDialogCircleGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // When there is no usable id, the dialog closes at once instead of showing an empty sheet.
        groupId?.takeIf { it.isNotEmpty() }?.apply {
            viewModel.loadGroupsInfo(listOf(this))
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        if (arguments != null) {
            groupId = arguments?.getString("id")
            // A missing or wrongly typed "data" argument leaves circleData null instead of
            // throwing.
            circleData = try {
                // From API 33 the typed getSerializable overload is used, and older versions fall
                // back to a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable("data", CircleData::class.java)
                } else {
                    arguments?.getSerializable("data") as? CircleData
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cvAvatar.outlineSpotShadowColor = ContextCompat.getColor(
                binding.root.context,
                R.color.color_p1000538b
            )
        }
        binding.ivClose.setOnClickListener(this)
        // Every collector runs in viewLifecycleOwner's scope, so collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupsInfoFlow.collect {
                // The pair carries the loaded groups in first and an error in second. An error
                // only shows a toast and leaves the dialog open.
                it.second?.apply {
                    ZBToast.showShortTextToast(activity, this.errorMsg)
                } ?: run {
                    groupInfo = it.first?.firstOrNull()
                    // An empty result counts as the group not existing, and the collector returns
                    // early after closing.
                    if (groupInfo == null) {
                        (activity as? CircleGroupActivity)?.initData()
                        ZBToast.showShortTextToast(
                            activity,
                            getString(R.string.TUIKitErrorSVRGroupNotFound)
                        )
                        dismissAllowingStateLoss()
                        return@collect
                    } else if (groupInfo?.role != 0) {
                        (activity as? CircleGroupActivity)?.initData()
                    }
                    // Only a role-0 user on a group with joinType 1 needs the apply status. Its
                    // answer arrives on applyStatusFlow and then renders the view, while every
                    // other case renders immediately.
                    groupInfo?.apply {
                        if (this.role == 0) {
                            if (this.joinType == 1) {
                                viewModel.checkApplyStatus(groupId)
                            } else {
                                updateJoinState()
                            }
                        } else {
                            updateJoinState()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.applyStatusFlow.collect {
                updateJoinState(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupJoinFlow.collect {
                // A true value means the user may join. When they are already in the circle, the
                // group join request goes out directly; otherwise they must first confirm joining
                // the circle.
                if (it) {
                    if (circleData?.circle_join == true) {
                        LoadingDialogUtils.newInstance().showLoading(activity)
                        viewModel.applyJoinGroup(groupInfo!!)
                    } else {
                        ZBDialog.Builder(activity)
                            .setMessage("群聊仅对本圈圈友开放，是否加入圈子并加群？")
                            .setRightClickListener {
                                // The result comes back on groupErrorFlow, which continues with
                                // the group join.
                                viewModel.joinCircle(circleData?.id)
                            }
                            .create()
                            .show()
                    }
                } else {
                    ZBToast.showShortTextToast(activity, "你无法加入${circleData?.name}圈子群聊")
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupErrorFlow.collect {
                // A null error means the circle join worked. The local copy is marked joined, and
                // other screens are told through a local broadcast before the group join request
                // is sent.
                if (it == null) {
                    circleData?.circle_join = true
                    LocalBroadcastManager.getInstance(requireActivity())
                        .sendBroadcast(
                            Intent("action_join_circles").apply {
                                putExtra("circleId", circleData?.id)
                                putExtra("is_join", true)
                            }
                        )
                    LoadingDialogUtils.newInstance().showLoading(activity)
                    viewModel.applyJoinGroup(groupInfo!!)
                } else {
                    ZBToast.showShortTextToast(activity, it?.errorMsg)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.joinGroupErrorFlow.collect {
                // The loading dialog from either join path is closed first, whatever the outcome.
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                it?.apply {
                    ZBToast.showShortTextToast(activity, this.errorMsg)
                } ?: run {
                    // A role-0 user has only sent an application, so they get a toast instead of
                    // being taken to the chat.
                    if (groupInfo?.role == 0) {
                        ZBToast.showShortTextToast(activity, "申请进群成功，管理员通过后可直接进群")
                    } else {
                        ZBToast.showShortTextToast(activity, "欢迎加入群聊")
                        val bundle = Bundle()
                        bundle.putString("chatId", groupInfo?.id)
                        bundle.putString("chatName", groupInfo?.groupName)
                        Nav.with(activity)
                            .setExtras(bundle)
                            .to(getString(R.string.router_path_native_im_chat_group))
                        // Changing the role locally makes this cached group count as joined from
                        // now on.
                        groupInfo?.role = GroupMemberInfo.MEMBER_ROLE_MEMBER
                        (activity as? CircleGroupActivity)?.initData()
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Fills the header from groupInfo and decides how the join button behaves. isApply is only
     * used for role 0 with joinType 1. For example, role 0, joinType 1 and isApply true shows the
     * applied label, disables the button and returns before a click listener is attached.
     */
    fun updateJoinState(isApply: Boolean? = false) {
        val group = groupInfo ?: return
        //群头像
        binding.ivAvatar.setGroupInfo(group)
        //群名称
        binding.tvName.text = group.groupName
        //群人数
        if (group.memberCount > 0) {
            binding.tvCount.visibility = View.VISIBLE
            // A memberCount of 12 shows as "（12）", and a count of 0 or less hides the view.
            binding.tvCount.text = "（${group.memberCount}）"
        } else {
            binding.tvCount.visibility = View.GONE
        }
        //群简介
        if (TextUtils.isEmpty(group.introduction)) {
            binding.tvIntroduction.visibility = View.GONE
        } else {
            binding.tvIntroduction.visibility = View.VISIBLE
            // Lets a long introduction scroll inside its own view.
            binding.tvIntroduction.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tvIntroduction.text = group.introduction
        }
        //加入状态
        if (group.role != 0) {
            //自已是群成员
            binding.tvJoin.text = "去聊天"
        } else {
            if (group.joinType == 1 && isApply == true) {
                binding.tvJoin.text = "已申请"
                binding.tvJoin.isEnabled = false
                return
            }
        }
        // Reached by members and by role-0 users who still have no pending application.
        binding.tvJoin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Repeated taps in quick succession are ignored, so no duplicate requests or navigations
        // are fired.
        if (ClickTracker.isFastClick()) return
        if (v == binding.ivClose) {
            dismissAllowingStateLoss()
        } else if (v == binding.tvJoin) {
            enterGroup()
        }
    }

    private fun enterGroup() {
        // The permission result comes back on groupJoinFlow, and members skip it by opening the
        // group chat directly.
        if (groupInfo?.role == 0) {
            viewModel.checkJoinGroupPermission(groupId)
        } else {
            val bundle = Bundle()
            bundle.putString("chatId", groupInfo?.id)
            bundle.putString("chatName", groupInfo?.groupName)
            Nav.with(activity)
                .setExtras(bundle)
                .to(getString(R.string.router_path_native_im_chat_group))
            dismissAllowingStateLoss()
        }
    }
}
