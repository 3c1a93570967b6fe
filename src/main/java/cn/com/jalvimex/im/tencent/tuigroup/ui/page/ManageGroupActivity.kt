/*
 * Manages a group's join and admin settings. onCreate calls initView, which asks a
 * GroupInfoPresenter to load the group named by the "group_id" extra, and results come back
 * through the IGroupMemberLayout callbacks, chiefly showGroupInfo. showGroupInfo stores the
 * GroupInfo that every click handler checks, so clicks do nothing until it has arrived. The
 * join-type row opens a bottom sheet whose choice is sent through UpdateGroupApplyTask and, on
 * success, written into the shared groupInfo and redrawn by updateJoinTypeText. The permission row
 * opens SetGroupManagerActivity, and any user ids returned to onActivityResult are added as
 * managers through GroupManagerPresenter.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityGroupManageBinding
import cn.com.jalvimex.im.tencent.tuigroup.component.BottomSelectSheet
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupInfoPresenter
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupManagerPresenter
import cn.com.jalvimex.im.tencent.tuigroup.task.UpdateGroupApplyTask
import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberLayout

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView
import com.tencent.qcloud.tuicore.component.TitleBarLayout
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

/**
 * 管理群
 */
class ManageGroupActivity: ViewBindingActivity<ModuleImActivityGroupManageBinding>(), IGroupMemberLayout,
    View.OnClickListener {
    // 群信息
    private var groupInfo: GroupInfo? = null

    // GroupManagerPresenter
    private var groupManagerPresenter: GroupManagerPresenter? = null
    /**
     * Holds the presenter built in initView, which was given this activity as its
     * IGroupMemberLayout so loaded group data can come back through showGroupInfo and
     * updateMemberState.
     */
    private var groupInfoPresenter: GroupInfoPresenter? = null

    // 群id
    private var groupId: String? = null

    /**
     * Spot shadow colour can only be set on API 28 and later, so older devices keep the default
     * shadow. The presenter must call init() before loadGroupInfo(groupId), and groupId is read from the
     * "group_id" extra before that call.
     */
    private fun initView() {
        //api>=28支持阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.moduleImClJoinGroupSetting.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p72b34a8)
            mBinding.moduleImClPermissionManagement.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p72b34a8)
        }
        // Created in onCreate, before any result can reach onActivityResult, which dereferences it
        // with !!.
        groupManagerPresenter = GroupManagerPresenter()
        groupId = intent.getStringExtra("group_id")

        val infoPresenter = GroupInfoPresenter(this)
        infoPresenter.init()
        infoPresenter.loadGroupInfo(groupId)
        groupInfoPresenter = infoPresenter

        // All three rows share onClick, which tells them apart by view identity.
        mBinding.moduleImViewJoinType.setOnClickListener(this)
        mBinding.moduleImTvJoinGroupApply.setOnClickListener(this)
        mBinding.moduleImClPermissionManagement.setOnClickListener(this)
    }

    /**
     * This screen shows no member list, so member data passed here is ignored.
     */
    override fun showMembers(groupId: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
    }

    override fun setParentLayout(parent: Any?) {
    }

    /**
     * 权限管理
     */
    private fun openManagerSettings() {
        //直播群和好友工作群不支持设置管理员
        if (groupInfo?.groupType == "AVChatRoom"
            || groupInfo?.groupType == "Work"
        ) {
            ZBToast.showShortTextToast(
                this@ManageGroupActivity,
                getString(R.string.group_not_support_set_manager)
            )
            return
        }
        //设置管理员
        val intent =
            Intent(this@ManageGroupActivity, SetGroupManagerActivity::class.java)
        // The manager screen gets the same "group_id" value this activity was started with.
        intent.putExtra("group_id", groupId)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 106 carries selected users, under "user_id_select". A separate addGroupManager
        // call is made for each user. Every failure shows its own toast, so some users can succeed
        // while others fail.
        if (resultCode == RESULT_OK && requestCode == 106) {
            // A null data Intent adds nobody, even with RESULT_OK.
            if (data == null) return;
            val userSelected = data.getStringArrayListExtra("user_id_select")
            // A missing or empty selection adds nobody.
            if (userSelected != null && userSelected.isNotEmpty()) {
                for (userId in userSelected) {
                    // The !! relies on initView having run in onCreate.
                    groupManagerPresenter!!.addGroupManager(groupId, userId, object :
                        IUIKitCallback<Void?>() {
                        override fun onSuccess(data: Void?) {
                            // onMembersChanged has an empty body, so a success changes nothing on
                            // this screen.
                            onMembersChanged()
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            ZBToast.showShortTextToast(this@ManageGroupActivity, errMsg)
                        }
                    })
                }
            }
        }
    }

    private fun onMembersChanged() { }

    /**
     * With a null info, both checks compare against true and fail, so all four rows are hidden and
     * the join type reads auto_judge.
     */
    override fun showGroupInfo(info: GroupInfo?) {
        groupInfo = info
        mBinding.moduleImTvJoinGroupSetting.visibility = if (groupInfo?.isCanManagerGroup == true) View.VISIBLE else View.GONE
        mBinding.moduleImClJoinGroupSetting.visibility = if (groupInfo?.isCanManagerGroup == true) View.VISIBLE else View.GONE
        mBinding.moduleImTvPermissionManagement.visibility = if (groupInfo?.isOwner == true) View.VISIBLE else View.GONE
        mBinding.moduleImClPermissionManagement.visibility = if (groupInfo?.isOwner == true) View.VISIBLE else View.GONE
        updateJoinTypeText()
    }

    // 加群方式：0=禁止加群，1=管理员审批，其他=自动审批
    private fun updateJoinTypeText() {
        // A null groupInfo also falls to the else branch, so before data loads the row reads
        // auto_judge.
        mBinding.moduleImTvJoinTypeValue.text = when (groupInfo?.joinType) {
            1 -> getString(R.string.manager_judge)
            0 -> getString(R.string.forbid_join)
            else -> getString(R.string.auto_judge)
        }
    }

    override fun getTitleBar(): TitleBarLayout? {
        return null
    }

    override fun updateMemberState(param: Any?, tag: Int) {
        // Only tag 3 is handled, and its param is taken as the new join type; every other tag is
        // ignored.
        if (tag == 3) {
            if (groupInfo != null) {
                // A param that is not an Int returns before the text is redrawn; if groupInfo is
                // null, the value is dropped but the text is still redrawn.
                groupInfo?.joinType = (param as? Int) ?: return
            }
            updateJoinTypeText()
        }
    }

    override fun showErrorMessage(message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks, and any click before showGroupInfo has stored the group, are
        // dropped.
        if (ClickTracker.isFastClick() || groupInfo == null) return
        if (v === mBinding.moduleImViewJoinType) {
            setJoinType()
            return
        }
        if (v === mBinding.moduleImTvJoinGroupApply) {
            // The apply screen receives the id from the loaded groupInfo, not from the intent
            // extra.
            Nav.with(this).setExtras(bundleOf("group_id" to groupInfo?.id))
                .to(APIManager.uri(this, R.string.router_path_group_apply))
            return
        }
        if (v === mBinding.moduleImClPermissionManagement) {
            openManagerSettings()
        }
    }

    private fun setJoinType() {
        val bs = BottomSelectSheet(this)
        // Only two choices are offered, so join type 0 (no joining) cannot be picked from this
        // sheet.
        val options = listOf(
            getString(R.string.manager_judge)
            ,getString(R.string.auto_judge)
        )
        bs.setItems(options)
        bs.setOnClickListener(object : BottomSelectSheet.BottomSelectSheetOnClickListener{
            override fun onSheetClick(position: Int) {
                // A sheet choice passes through the same two guards as onClick.
                if (ClickTracker.isFastClick() || groupInfo == null) return
                // 0=管理员审批, 其他=自动审批
                val targetJoinType = if (position == 0) 1 else 2
                // Position 0 maps to join type 1 and position 1 to join type 2. Choosing the type
                // already set sends no request; for example, position 1 does nothing when joinType
                // is already 2.
                if (groupInfo?.joinType == targetJoinType) return

                // The dialog is closed in both callbacks, but only while the activity is still
                // alive.
                LoadingDialogUtils.newInstance().showLoading(this@ManageGroupActivity)
                val task = UpdateGroupApplyTask(object : APIExpandCallback<Any>() {
                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        // If the activity is gone, both the dialog dismissal and the toast are
                        // skipped.
                        if (!isActivityAlive()) return
                        LoadingDialogUtils.newInstance().dismissLoadingDialog()
                        ZBToast.showShortTextToast(
                            this@ManageGroupActivity,
                            ErrorMessageConverter.convertIMError(errCode, errMsg)
                        )
                    }

                    override fun onSuccess(data: Any?) {
                        if (!isActivityAlive()) return
                        LoadingDialogUtils.newInstance().dismissLoadingDialog()
                        // groupInfo changes only after the call succeeds, so a failure leaves the
                        // shown text as it was.
                        groupInfo?.joinType = targetJoinType
                        updateJoinTypeText()
                    }
                })
                // 接口参数：选项0传2，其他传1
                task.exe(groupInfo?.id, if (position != 0) 1 else 2)
            }
        })
        bs.show()
    }

    /**
     * 禁言列表适配器
     */
    inner class MutedMemberAdapter : RecyclerView.Adapter<MutedMemberAdapter.MutedMemberViewHolder?>() {
        /**
         * Stays null until setMembers is called, and getItemCount reports 0 while it is null or
         * empty.
         */
        private var members: MutableList<GroupMemberInfo?>? = null
        /**
         * When no listener is set, long presses do nothing.
         */
        var onItemLongClickListener: SetGroupManagerActivity.OnItemLongClickListener? = null

        fun setMembers(members: MutableList<GroupMemberInfo?>?) {
            this.members = members
            // The whole list reference is replaced, so every row is refreshed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MutedMemberViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.group_manager_item, parent, false)
            return MutedMemberViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MutedMemberViewHolder, position: Int) {
            if (members == null) return
            // A position past the end of the list, or a null entry, binds nothing.
            val info = members!!.getOrNull(position) ?: return
            holder.itemView.setOnLongClickListener { view ->
                onItemLongClickListener?.onItemLongClick(view, info, position)
                // Returning false leaves the long press unconsumed.
                false
            }

            holder.nameText.text = info.displayName

            //设置头像
            GlideApp.with(holder.faceImage)
                .load(info.iconUrl)
                .apply(AppGlideOptions.defaultAvatar())
                .into(holder.faceImage)
        }

        override fun getItemCount(): Int {
            return if (members.isNullOrEmpty()) {
                0
            } else members!!.size
        }

        fun removeMember(removeInfo: GroupMemberInfo?) {
            // The index is read before the removal, because removing the item shifts the later
            // items and notifyItemRemoved needs the old position.
            val index = members!!.indexOf(removeInfo!!)
            members!!.remove(removeInfo)
            notifyItemRemoved(index)
        }

        inner class MutedMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var faceImage: ShadeImageView = itemView.findViewById(R.id.group_manager_face)
            var nameText: TextView = itemView.findViewById(R.id.group_manage_name)
        }
    }
}
