/*
 * Handles a link that invites the user into an IM group. It reads group_id and an optional
 * expired_time from the intent URI, logs into IM if needed, and loads the group. It then asks for
 * the current user's member record. Success means the user is already in the group, so the group
 * chat opens at once; an error other than 10010 shows the group card with an apply button. Tapping
 * apply runs a server forbid check, then joinGroup, then re-reads the group role to decide between
 * opening the chat and reporting a pending application. Several callbacks stop early once the
 * activity is no longer alive.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import cn.com.jalvimex.biz.core.model.ForbidGroupChatBean
import cn.com.jalvimex.biz.core.model.GroupApplyStatusBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CheckGroupApplyStatusTask
import cn.com.jalvimex.biz.core.network.task.ForbidGroupChatTask
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityGroupChatApplyBinding

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

/**
 * 申请入群Activity
 */
class ApplyJoinGroupActivity : ViewBindingActivity<ModuleImActivityGroupChatApplyBinding>(), MakeLogin {
    /**
     * Comes from the group_id query parameter. onCreate finishes the activity when it is null or
     * empty, so later steps rely on it being set. joinGroup sends this value rather than info.id.
     */
    private var groupId: String? = null
    /**
     * Expiry in epoch milliseconds, compared with System.currentTimeMillis. 0 means the link never
     * expires; it also stays 0 when the parameter is missing.
     */
    private var expiredTime = 0L


    private fun initArgs() {
        val uri = intent.data
        if (uri != null) {
            groupId = uri.getQueryParameter("group_id")
            // toLong throws for a non-numeric value such as "abc". The catch then leaves
            // expiredTime at 0, so the link is treated as never expiring.
            try {
                expiredTime = uri.getQueryParameter("expired_time")?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        // setOutlineSpotShadowColor needs API 28, so older devices keep the default card shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.cv.setOutlineSpotShadowColor(ContextCompat.getColor(this, R.color.color_p89abbade))
        }

        mBinding.ivClose.setOnClickListener { onCloseClick(this, it) }
    }

    private fun onCloseClick(activity: ApplyJoinGroupActivity, view: View) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be read before the empty-id check and the expiry check below.
        initArgs()
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        initView()
        // With expired_time=1000 and a current time of 2000, the empty placeholder is shown and
        // the method returns. No retry listener is set and no login or loading happens.
        if (expiredTime > 0 && System.currentTimeMillis() >= expiredTime) {
            mBinding.loadPlaceholder.showEmpty()
            return
        }
        mBinding.loadPlaceholder.setOnRetryClickListener { dispatchRetryLoad(this@ApplyJoinGroupActivity) }
        if (TUIUtils.isUserLogin()) {
            loadGroupInfo()
        } else {
            // If IM login fails, the page closes silently because there is nothing to load without
            // a session.
            TUIUtils.loginIM(this, object : V2TIMCallback {
                override fun onSuccess() {
                    loadGroupInfo()
                }

                override fun onError(code: Int, desc: String?) {
                    finish()
                }
            })
        }
    }

    /**
     * A retry reruns the full load, starting again at the membership check, and shows the loading
     * state again.
     */
    private fun dispatchRetryLoad(activity: ApplyJoinGroupActivity) {
        activity.loadGroupInfo()
    }

    private fun loadGroupInfo() {
        mBinding.loadPlaceholder.showLoading()
        V2TIMManager.getGroupManager().getGroupsInfo(arrayListOf(groupId), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
                val v2TIMGroupInfoResult = v2TIMGroupInfoResults?.firstOrNull()
                // There is one result per requested id; a nonzero resultCode marks a failure for
                // that group even when the call as a whole succeeds.
                if (v2TIMGroupInfoResult == null || v2TIMGroupInfoResult.resultCode != 0 || v2TIMGroupInfoResult.groupInfo == null) {
                    ZBToast.showShortTextToast(this@ApplyJoinGroupActivity, "该群不存在")
                    finish()
                    return
                }
                // The converted GroupInfo carries id, name, joinType and member count through
                // every later step, and its role field is changed along the way.
                val info = GroupInfo()
                info.covertTIMGroupDetailInfo(v2TIMGroupInfoResult.groupInfo)
                checkGroupMember(info)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                ZBToast.showShortTextToast(this@ApplyJoinGroupActivity, ErrorMessageConverter.convertIMError(errCode, errMsg))
                finish()
            }
        })
    }

    private fun checkGroupMember(info: GroupInfo) {
        // Membership is tested by asking for the current account's member info. A successful reply
        // is taken to mean the user is already in the group.
        V2TIMManager.getGroupManager().getGroupMembersInfo(info.id, arrayListOf(UserBiz.get().accountID), object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
            override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>?) {
                if (!this@ApplyJoinGroupActivity.isActivityAlive()) return
                // The user's name card is stored for this group before the chat page opens, and
                // can be null when the list is empty.
                TUIConfig.setGroupNameCard(groupId, v2TIMGroupMemberFullInfos?.firstOrNull()?.nameCard);
                Nav.with(this@ApplyJoinGroupActivity)
                    .setExtras(bundleOf("chatId" to info.id, "chatName" to info.groupName))
                    .to(getString(R.string.router_path_native_im_chat_group))
                finish()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@ApplyJoinGroupActivity.isActivityAlive()) return
                // 10010 is the one error that means the group itself is gone. Every other error is
                // read as "not a member".
                if (errCode == 10010) {
                    ZBToast.showShortTextToast(this@ApplyJoinGroupActivity, getString(R.string.TUIKitErrorSVRGroupNotFound))
                    finish()
                    return
                }
                // 0 is V2TIM_GROUP_MEMBER_UNDEFINED in the IM SDK, so onApplyClick takes the join
                // path instead of navigating.
                info.role = 0
                // Only groups that need approval ask the server about an earlier application.
                // Other join types show the card directly.
                if (info.joinType == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
                    checkApplyStatus(info)
                } else {
                    showGroupInfo(info)
                }
            }
        })
    }

    private fun checkApplyStatus(info: GroupInfo) {
        CheckGroupApplyStatusTask(object : APIExpandCallback<GroupApplyStatusBean>() {
            // When exist is true, the button shows as already applied. A null body or field falls
            // through to a normal, enabled button.
            override fun onSuccess(data: GroupApplyStatusBean?) {
                showGroupInfo(info, data?.exist)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // If the status check fails, the user can still apply.
                showGroupInfo(info)
            }
        }).exe(info.id, UserBiz.get().accountID)
    }

    /**
     * apply defaults to false. Only an explicit true disables the button.
     */
    private fun showGroupInfo(info: GroupInfo, apply: Boolean? = false) {
        mBinding.loadPlaceholder.hide()
        mBinding.moduleImIvApplyGroupAvatar.setGroupInfo(info)
        mBinding.moduleImTvApplyGroupName.text = info.groupName
        mBinding.tvMemberCount.text = "（${info.memberCount}）"
        // The introduction and divider are only made visible when the text is non-empty; otherwise
        // they keep their layout visibility.
        if (info.introduction?.isNotEmpty() == true) {
            mBinding.viewDivider.visibility = View.VISIBLE
            mBinding.moduleImTvApplyGroupIntroduction.visibility = View.VISIBLE
            mBinding.moduleImTvApplyGroupIntroduction.text = info.introduction
        }
        if (apply == true) {
            mBinding.moduleImBtnApplyGroup.text = "已申请"
            mBinding.moduleImBtnApplyGroup.isEnabled = false
        } else {
            // The click listener is attached only when no application is pending.
            mBinding.moduleImBtnApplyGroup.setOnClickListener { onApplyClick(info, this@ApplyJoinGroupActivity, it) }
        }
    }

    private fun checkForbidGroupChat(info: GroupInfo) {
        ForbidGroupChatTask(object : APIExpandCallback<ForbidGroupChatBean>() {
            override fun onSuccess(data: ForbidGroupChatBean?) {
                // Only an explicit forbid=true blocks joining. A null body, or the error branch
                // below, lets the join go ahead.
                if (data?.forbid == true) {
                    ZBToast.showShortTextToast(this@ApplyJoinGroupActivity, "你无法加入${info.groupName}群聊")
                    return
                }
                joinGroup(info)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                joinGroup(info)
            }
        }).exe(info.id)
    }


    private fun onApplyClick(info: GroupInfo, activity: ApplyJoinGroupActivity, view: View) {
        // Rapid repeat taps are dropped so that several join requests are not sent.
        if (ClickTracker.isFastClick()) return
        // A role other than undefined means the user already belongs to the group, so the chat
        // opens directly.
        if (info.role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_UNDEFINED) {
            Nav.with(activity)
                .setExtras(bundleOf("chatId" to info.id, "chatName" to info.groupName))
                .to(activity.getString(R.string.router_path_native_im_chat_group))
            activity.finish()
        } else {
           checkForbidGroupChat(info)
        }
    }

    private fun joinGroup(info: GroupInfo) {
        // This dialog is dismissed in onJoinResult or in the non-10013 error branch.
        LoadingDialogUtils.newInstance().showLoading(this)
        V2TIMManager.getInstance().joinGroup(groupId, null, object : V2TIMCallback {
            override fun onSuccess() {
                if (!this@ApplyJoinGroupActivity.isActivityAlive()) return
                fetchGroupRole(info)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@ApplyJoinGroupActivity.isActivityAlive()) return
                // 10013: already a member of the group
                if (errCode == 10013) {
                    // Setting a member role makes onJoinResult open the chat instead of showing
                    // the pending message.
                    info.role = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
                    onJoinResult(info)
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(this@ApplyJoinGroupActivity, ErrorMessageConverter.convertIMError(errCode, errMsg))
                }
            }
        })
    }

    private fun fetchGroupRole(info: GroupInfo) {
        // After joinGroup succeeds, the group is re-read because the returned role shows whether
        // the user is now a member or the join is waiting for approval.
        V2TIMManager.getGroupManager().getGroupsInfo(listOf(info.id), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>) {
                if (!this@ApplyJoinGroupActivity.isActivityAlive()) return
                val groupData = v2TIMGroupInfoResults.firstOrNull()
                info.role =
                    if (groupData != null && groupData.groupInfo != null) groupData.groupInfo.role else V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_UNDEFINED
                onJoinResult(info)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@ApplyJoinGroupActivity.isActivityAlive()) return
                // On error, the role is still 0 from checkGroupMember, so the user sees the
                // pending-approval message.
                onJoinResult(info)
            }
        })
    }

    private fun onJoinResult(info: GroupInfo) {
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        // A defined role means the join is complete: the user is welcomed and the chat opens. An
        // undefined role means an admin must approve first. The activity finishes either way.
        if (info.role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_UNDEFINED) {
            ZBToast.showShortTextToast(this, "欢迎加入群聊")
            Nav.with(this)
                .setExtras(bundleOf("chatId" to info.id, "chatName" to info.groupName))
                .to(getString(R.string.router_path_native_im_chat_group))
        } else {
            ZBToast.showShortTextToast(this, "申请进群成功，管理员通过后可直接进群")
        }
        finish()
    }

}
