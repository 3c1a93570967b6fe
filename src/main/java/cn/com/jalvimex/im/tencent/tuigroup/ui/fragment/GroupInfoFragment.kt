/*
 * Builds the group profile page in onCreateView. It reads "group_id" from the arguments, connects
 * a new GroupInfoPresenter and the GroupInfoLayout, routes the layout's three member-grid
 * callbacks to pages, sets the avatar listener and then loads the group. Removing members is a
 * round trip: the TUICore member picker is started for a result, and onActivityResult removes the
 * chosen ids through the presenter and reloads. Changing the avatar goes through a single-image
 * PictureSelector and is uploaded by the layout. handleSelectedUser transfers ownership and
 * reloads. Every asynchronous callback checks isFragmentAlive before it touches binding.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.GroupInfoFragmentBinding
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupInfoPresenter
import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberListener
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.GroupMemberActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.GlideEngine
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.tencent.qcloud.tuigroup.bean.GroupInfo

/**
 * The group's profile page (hosted by GroupInfoActivity, which hands it its launch extras): the
 * GroupInfoLayout of the group named by "group_id", with its presenter, the member grid's ways on
 * (all members, add, remove) and the avatar change. GroupInfoActivity passes back the new owner
 * picked for a transfer (request 104) through handleSelectedUser.
 */
class GroupInfoFragment : BaseFragment() {

    /** The avatar was tapped by a manager. */
    fun interface OnModifyGroupAvatarListener {
        fun onModifyGroupAvatar()
    }

    /**
     * Assigned in onCreateView. Callbacks that arrive later reach it only after isFragmentAlive
     * passes.
     */
    private lateinit var binding: GroupInfoFragmentBinding
    /**
     * Stays null until onCreateView runs, so onActivityResult calls it with ?. and does nothing
     * while it is null.
     */
    private var presenter: GroupInfoPresenter? = null
    /**
     * Is null when the arguments carry no "group_id". It is passed as it is to the transfer and
     * removal calls.
     */
    private var groupId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GroupInfoFragmentBinding.inflate(inflater, container, false)
        groupId = arguments?.getString("group_id")
        val layout = binding.groupInfoLayout
        // The local presenter shadows the field, and also stores it there so onActivityResult can
        // reach it later.
        val presenter = GroupInfoPresenter(layout).also { this.presenter = it }
        presenter.init()
        layout.setGroupId(groupId)
        layout.setGroupInfoPresenter(presenter)
        layout.setRouter(object : IGroupMemberListener {
            // the grid's add item
            override fun onGroupUpdated(info: GroupInfo) {
                // Opens the invite page by its router path, passing along the id of the group it
                // received.
                Nav.with(this@GroupInfoFragment).setExtras(Bundle().apply { putString("group_id", info.id) })
                    .to(getString(R.string.router_path_native_im_invite_group_member))
            }

            // the grid's remove item: the picker's choice comes back under REQUEST_CODE_DELETE_MEMBER
            override fun onGroupCreated(info: GroupInfo) {
                val bundle = Bundle()
                bundle.putString("group_id", info.id)
                bundle.putString("title", getString(R.string.remove_group_member))
                // The picker leaves out the current user and the owner, so neither can be chosen
                // for removal.
                bundle.putSerializable("exclude", ExcludeGroupMemberBean().apply {
                    setExcludeMe(true)
                    setExcludeOwner(true)
                })
                // The request code lets onActivityResult pick out this picker's result from any
                // others.
                TUICore.startActivity(this@GroupInfoFragment, "StartGroupMemberSelectActivity", bundle, REQUEST_CODE_DELETE_MEMBER)
            }

            // the member row: all members
            override fun onGroupDeleted(info: GroupInfo) {
                // A plain start with no result expected. The member list page handles itself.
                startActivity(Intent(context, GroupMemberActivity::class.java).putExtra("group_id", info.id))
            }
        })
        layout.setOnModifyGroupAvatarListener { pickAvatar() }
        // Loading comes last, after the presenter, router and avatar listener are all set on the
        // layout.
        layout.loadGroupInfo()
        return binding.root
    }

    private fun pickAvatar() {
        // Picks a single image. isDirectReturnSingle returns on the first tap, with no confirm
        // step.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The picker can return after the view is gone, so a dead fragment or an empty
                    // result is ignored. Only the first item is used.
                    if (isFragmentAlive() && !result.isNullOrEmpty()) {
                        binding.groupInfoLayout.uploadGroupAvatar(result[0].availablePath)
                    }
                }

                // Cancelling leaves the avatar as it was.
                override fun onCancel() = Unit
            })
    }

    /** The new owner picked for the group's transfer; the page then shows the group as it is now. */
    fun handleSelectedUser(userId: String) {
        V2TIMManager.getGroupManager().transferGroupOwner(groupId, userId, object : V2TIMCallback {
            override fun onSuccess() {
                // Reloading brings the page's roles and management rights up to date with the new
                // owner.
                if (isFragmentAlive()) binding.groupInfoLayout.loadGroupInfo()
            }

            override fun onError(code: Int, desc: String?) {
                // A failed transfer only shows a toast, and the page stays as it was.
                if (isFragmentAlive()) ZBToast.showShortTextToast(context, ErrorMessageConverter.convertIMError(code, desc))
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled pickers and a missing Intent all stop here.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_DELETE_MEMBER || data == null) return
        // May be null if the picker sent no ids. It is passed to the presenter unchecked.
        val userIds = data.getStringArrayListExtra("user_id_select")
        // Only success is handled here. The reload drops the removed members from the grid.
        presenter?.removeGroupMembers(groupId, userIds, object : IUIKitCallback<List<String>>() {
            override fun onSuccess(data: List<String>?) {
                if (isFragmentAlive()) binding.groupInfoLayout.loadGroupInfo()
            }
        })
    }

    companion object {
        /**
         * Must stay different from the other request codes whose results reach this fragment.
         */
        const val REQUEST_CODE_DELETE_MEMBER = 102
    }
}
