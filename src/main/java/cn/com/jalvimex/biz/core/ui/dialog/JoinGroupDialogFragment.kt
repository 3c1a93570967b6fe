/*
 * Shows a bottom dialog for the IM group whose id arrives in the "id" argument, and lets the
 * current user open its chat or ask to join. onViewCreated reads the id and then fetches the group
 * info, then the user's member info, and sometimes the application status, before initGroup fills
 * the views and wires the button. Clicking the button either opens the group chat route or runs
 * the forbid check, joinGroup, a fresh group-info read and onJoinGroupResult, in that order. One
 * GroupInfo object is passed along this chain, and its role field decides each branch. Every V2TIM
 * callback returns early once isFragmentAlive is false.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCircleGroupBinding
import cn.com.jalvimex.biz.core.model.ForbidGroupChatBean
import cn.com.jalvimex.biz.core.model.GroupApplyStatusBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CheckGroupApplyStatusTask
import cn.com.jalvimex.biz.core.network.task.ForbidGroupChatTask
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

/**
 * 功能：圈子详情弹窗
 */
class JoinGroupDialogFragment : BaseBottomDialogFragment() {
    /**
     * Read from the arguments in initArgs. It is null if the fragment was built without
     * newInstance. It is used by getGroupsInfo, setGroupNameCard and joinGroup.
     */
    private var mGroupId: String? = null
    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var mBinding: ModuleBizDialogCircleGroupBinding

    companion object {
        @JvmStatic
        fun newInstance(groupId: String): JoinGroupDialogFragment {
            val args = Bundle()
            // The "id" key must match the one initArgs reads.
            args.putString("id", groupId)
            val fragment = JoinGroupDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and does not add it to the
        // container itself.
        mBinding = ModuleBizDialogCircleGroupBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run before getGroupInfo, which reads mGroupId. initView runs first so the
        // close button works while the data loads.
        initArgs()
        initView()
        getGroupInfo()
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        mGroupId = arguments?.getString("id")
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        //阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // outlineSpotShadowColor exists only from API 28, so older devices keep the default
            // shadow color.
            mBinding.cvAvatar.outlineSpotShadowColor = ContextCompat.getColor(requireActivity(), R.color.color_p89abbade)
        }
        // The state-loss variant keeps the close from throwing after the host has saved its state.
        mBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * 获取群组信息
     */
    private fun getGroupInfo() {
        V2TIMManager.getGroupManager()
            .getGroupsInfo(listOf(mGroupId), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>?> {
                override fun onError(code: Int, desc: String) {
                    // A callback can arrive after the dialog is gone, so it returns before
                    // touching the activity or the views.
                    if (!this@JoinGroupDialogFragment.isFragmentAlive()) return
                    ZBToast.showShortTextToast(activity, ErrorMessageConverter.convertIMError(code, desc))
                    dismissAllowingStateLoss()
                }

                override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
                    if (!this@JoinGroupDialogFragment.isFragmentAlive()) return
                    // A missing result, a nonzero resultCode or a null groupInfo all count as a
                    // missing group. Each shows the "该群不存在" toast and closes the dialog.
                    val result = v2TIMGroupInfoResults?.firstOrNull()
                    if (result != null && result.resultCode == 0 && result.groupInfo != null) {
                        val info = GroupInfo().covertTIMGroupDetailInfo(result.groupInfo)
                        getGroupMemberInfo(info)
                    } else {
                        ZBToast.showShortTextToast(activity, "该群不存在")
                        dismissAllowingStateLoss()
                    }
                }
            })
    }

    /**
     * 获取群成员信息
     */
    private fun getGroupMemberInfo(groupInfo: GroupInfo) {
        // Without an account id the chain stops here, and the dialog keeps its layout defaults.
        val accountId = UserBiz.get().getAccountID() ?: return
        V2TIMManager.getGroupManager()
            .getGroupMembersInfo(
                groupInfo.id,
                listOf(accountId),
                object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo?>> {
                    override fun onError(code: Int, desc: String) {
                        if (!this@JoinGroupDialogFragment.isFragmentAlive()) return
                        // Code 10010 is shown with the group-not-found string and closes the
                        // dialog. Any other error treats the user as a non-member.
                        if (code == 10010) {
                            ZBToast.showShortTextToast(
                                activity,
                                this@JoinGroupDialogFragment.getString(R.string.TUIKitErrorSVRGroupNotFound)
                            )
                            dismissAllowingStateLoss()
                        } else {
                            // Forcing role to 0 makes initGroup offer joining instead of chatting.
                            groupInfo.role = 0
                            if (groupInfo.joinType == 1) {
                                checkApplyStatus(groupInfo)
                            } else {
                                initGroup(groupInfo)
                            }
                        }
                    }

                    override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo?>?) {
                        if (!this@JoinGroupDialogFragment.isFragmentAlive()) return
                        // Stores the user's name card for this group, or null when the member list
                        // is empty.
                        TUIConfig.setGroupNameCard(
                            mGroupId,
                            v2TIMGroupMemberFullInfos?.firstOrNull()?.nameCard
                        )
                        // The role tested here comes from the converted group info, not from the
                        // member lookup. A non-member of a group with joinType 1 gets an
                        // application-status check first, so the button can read "已申请".
                        if (groupInfo.role == 0 && groupInfo.joinType == 1) {
                            checkApplyStatus(groupInfo)
                        } else {
                            initGroup(groupInfo)
                        }
                    }
                }
            )
    }

    /**
     * 初始化群组相关信息
     */
    private fun initGroup(groupInfo: GroupInfo, hasApply: Boolean? = false) {
        // Both null and false for hasApply are treated as "not applied".
        mBinding.ivAvatar.setGroupInfo(groupInfo)
        mBinding.tvName.text = groupInfo.groupName
        if (groupInfo.memberCount > 0) {
            mBinding.tvCount.visibility = View.VISIBLE
            // For example, memberCount 12 shows "（12）" with full-width parentheses. A zero or
            // negative count hides the view.
            mBinding.tvCount.text = "（${groupInfo.memberCount}）"
        } else {
            mBinding.tvCount.visibility = View.GONE
        }
        if (groupInfo.introduction.isNullOrEmpty()) {
            mBinding.tvIntroduction.visibility = View.GONE
        } else {
            mBinding.tvIntroduction.visibility = View.VISIBLE
            mBinding.tvIntroduction.text = groupInfo.introduction
            // Lets a long introduction scroll inside its view.
            mBinding.tvIntroduction.movementMethod = ScrollingMovementMethod.getInstance()
        }
        if (groupInfo.role != 0) {
            mBinding.tvJoin.text = "去聊天"
        } else {
            // When this applies, the button is disabled and the method returns before a listener
            // is attached. Otherwise a non-member keeps the button's layout text.
            if (groupInfo.joinType == 1 && hasApply == true) {
                mBinding.tvJoin.text = "已申请"
                mBinding.tvJoin.isEnabled = false
                return
            }
        }
        mBinding.tvJoin.setOnClickListener {
            // Ignores rapid repeat taps so navigation or a join request is not fired twice.
            if (ClickTracker.isFastClick()) return@setOnClickListener
            if (groupInfo.role != 0) {
                val bundle = Bundle()
                // onJoinGroupResult uses the same chatId and chatName keys for the same route.
                bundle.putString("chatId", groupInfo.id)
                bundle.putString("chatName", groupInfo.groupName)
                Nav.with(activity)
                    .setExtras(bundle)
                    .to(getString(R.string.router_path_native_im_chat_group))
                dismissAllowingStateLoss()
            } else {
                // Reached only when role is 0, so the join flow always starts from a non-member.
                checkJoinGroupPermission(groupInfo)
            }
        }
    }

    /**
     * 检查是否申请过群聊
     */
    private fun checkApplyStatus(groupInfo: GroupInfo) {
        // The account id is read again here and passed with the group id.
        CheckGroupApplyStatusTask(object : APIExpandCallback<GroupApplyStatusBean>() {
            override fun onSuccess(data: GroupApplyStatusBean?) {
                // A null body gives a null hasApply, which initGroup treats as "not applied".
                initGroup(groupInfo, data?.exist)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // After the base callback's handling, the dialog is still filled in, as if no
                // application existed.
                super.onError(errCode, errMsg)
                initGroup(groupInfo)
            }
        }).exe(groupInfo.id, UserBiz.get().getAccountID())
    }

    /**
     * 校验禁群状态
     */
    private fun checkJoinGroupPermission(groupInfo: GroupInfo) {
        ForbidGroupChatTask(object : APIExpandCallback<ForbidGroupChatBean>() {
            override fun onSuccess(data: ForbidGroupChatBean?) {
                if (!this@JoinGroupDialogFragment.isFragmentAlive()) return
                // Only an explicit true blocks joining. It shows a toast and leaves the dialog
                // open.
                if (data?.forbid == true) {
                    ZBToast.showShortTextToast(activity, "你无法加入${groupInfo.groupName}群聊")
                } else {
                    applyJoinGroup(groupInfo)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // A failed forbid check does not block; the join attempt still goes ahead.
                super.onError(errCode, errMsg)
                if (!this@JoinGroupDialogFragment.isFragmentAlive()) return
                applyJoinGroup(groupInfo)
            }
        }).exe(groupInfo.id)
    }

    /**
     * 申请加入群聊
     */
    private fun applyJoinGroup(groupInfo: GroupInfo) {
        // Every exit from the join flow below dismisses this loading dialog: the early returns,
        // the error branch and onJoinGroupResult.
        LoadingDialogUtils.newInstance().showLoading(activity)
        V2TIMManager.getInstance().joinGroup(mGroupId, null, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                if (!this@JoinGroupDialogFragment.isFragmentAlive()) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    return
                }
                // Code 10013 is handled as membership: any nonzero role, here 200, makes
                // onJoinGroupResult open the chat.
                if (code == 10013) {
                    groupInfo.role = 200
                    onJoinGroupResult(groupInfo)
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(activity, ErrorMessageConverter.convertIMError(code, desc))
                }
            }

            override fun onSuccess() {
                if (!this@JoinGroupDialogFragment.isFragmentAlive()) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    return
                }
                // The role is read again from fresh group info to choose between opening the chat
                // and the pending-approval toast.
                checkJoinGroupResult(groupInfo)
            }
        })
    }

    /**
     * 检查加群结果
     */
    private fun checkJoinGroupResult(groupInfo: GroupInfo) {
        V2TIMManager.getGroupManager()
            .getGroupsInfo(listOf(groupInfo.id), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onError(code: Int, desc: String) {
                    if (!this@JoinGroupDialogFragment.isFragmentAlive()) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog()
                        return
                    }
                    // The role is still 0 on this path, so the user sees the application-submitted
                    // toast.
                    onJoinGroupResult(groupInfo)
                }

                override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>) {
                    if (!this@JoinGroupDialogFragment.isFragmentAlive()) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog()
                        return
                    }
                    // A missing result or null groupInfo gives role 0, which leads to the
                    // pending-approval message.
                    val role = v2TIMGroupInfoResults.firstOrNull()?.groupInfo?.role ?: 0
                    groupInfo.role = role
                    onJoinGroupResult(groupInfo)
                }
            })
    }

    /**
     * 加群结果返回
     */
    private fun onJoinGroupResult(groupInfo: GroupInfo) {
        // Runs first on every outcome, so the loading dialog never outlives the result.
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        // A nonzero role shows the welcome toast and opens the chat. Role 0 shows the
        // "管理员通过后可直接进群" toast. The dialog closes in both cases.
        if (groupInfo.role != 0) {
            ZBToast.showShortTextToast(activity, "欢迎加入群聊")
            val bundle = Bundle()
            bundle.putString("chatId", groupInfo.id)
            bundle.putString("chatName", groupInfo.groupName)
            Nav.with(activity)
                .setExtras(bundle)
                .to(getString(R.string.router_path_native_im_chat_group))
        } else {
            ZBToast.showShortTextToast(activity, "申请进群成功，管理员通过后可直接进群")
        }
        dismissAllowingStateLoss()
    }
}
