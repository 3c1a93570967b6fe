/*
 * Picks a group avatar: an explicit faceUrl, else for role 0 the server face URL or a default
 * icon, else a composite of up to nine member avatars drawn by the SynthesizedImageView parent.
 * Member avatar URLs are kept in groupInfo.memberAvatarList and fetched from the IM group manager
 * only when that list is empty.
 */
package com.tencent.qcloud.tuigroup.ui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.R
import com.tencent.qcloud.tuiconversation.gatherimage.SynthesizedImageView
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

/**
 * @Description 群聊头像View分组
 */
class GroupAvatarView constructor(context: Context, attrs: AttributeSet?) : SynthesizedImageView(context, attrs) {

    private fun fillFaceUrlList(groupInfo: GroupInfo) {
        clearImage()
        // Clears the current image first, then loads the member list asynchronously from offset 0;
        // onError does nothing, so a failure leaves the view cleared.
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.id,
            V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(v2TIMGroupMemberInfoResult: V2TIMGroupMemberInfoResult) {
                    val infos = v2TIMGroupMemberInfoResult.memberInfoList
                    // Caps the composite at nine tiles: a group of 12 members gives 9 and a group
                    // of 4 gives 4. A member with no faceUrl still adds a null entry.
                    val size = if (infos.size >= 9) 9 else infos.size
                    groupInfo.memberAvatarList.clear()
                    for (i in 0 until size) {
                        groupInfo.memberAvatarList.add(infos.getOrNull(i)?.faceUrl)
                    }
                    displayImage(groupInfo.memberAvatarList).load(groupInfo.id)
                }

                override fun onError(code: Int, desc: String) {}
            })
    }

    private fun fillGroupMemberAvatarUrl(groupInfo: GroupInfo) {
        if (groupInfo.memberAvatarList.isNullOrEmpty()) fillFaceUrlList(groupInfo) else {
            displayImage(groupInfo.memberAvatarList).load(groupInfo.id)
        }
    }

    fun setGroupInfo(groupInfo: GroupInfo) {
        setImageId(groupInfo.id)
        if (groupInfo.faceUrl.isNullOrEmpty()) {
            // Role 0 never builds a composite; it shows the server avatar or the default icon.
            if (groupInfo.role == 0) {
                if (groupInfo.serverFaceUrl.isNullOrEmpty()) {
                    GlideApp.with(this).load(R.mipmap.module_core_ic_group_avatar).into(this)
                } else {
                    GlideApp.with(this).load(groupInfo.serverFaceUrl).into(this)
                }
            } else {
                fillGroupMemberAvatarUrl(groupInfo)
            }
        } else {
            GlideApp.with(this).load(groupInfo.faceUrl)
                .apply(AppGlideOptions.centerCropNullable(R.mipmap.module_core_ic_group_avatar, R.mipmap.module_core_ic_group_avatar))
                .into(this)
        }
    }
}
