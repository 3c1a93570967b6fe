/*
 * Lets the user link one group chat by its IM id and reports each change to a listener. Tapping
 * anywhere on the view opens a group search dialog. The icon opens the same search when no id is
 * held, and clears the link otherwise. A non-null dialog result stores the group id and name and
 * switches the icon to the clear image. setData restores from a CircleGroupBean without invoking
 * the callback.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizRelatedGroupChatEntryBinding
import cn.com.jalvimex.biz.core.model.CircleGroupBean
import cn.com.jalvimex.biz.core.ui.dialog.SearchGroupChatDialogFragment
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils

/**
 * 描述：关联群聊View
 */
class RelatedGroupChatEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Inflated layout, attached to this view as its parent.
     */
    private var mBinding: ModuleBizRelatedGroupChatEntryBinding

    // 群聊ID，使用的im ID
    private var mGroupId: String? = null

    /**
     * Single listener set by setOnSelectGroupChatListener; it receives the new id, or null after
     * clearing.
     */
    private var mCallback: ((groupId: String?) -> Unit)? = null

    init {
        mBinding = ModuleBizRelatedGroupChatEntryBinding.inflate(LayoutInflater.from(context), this)
        // The root and the icon share onClick, which compares view instances.
        mBinding.root.setOnClickListener(this)
        mBinding.ivSelectGroupChat.setOnClickListener(this)
    }

    private fun showSelectGroupDialog() {
        (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.apply {
            beginTransaction()?.add(
                SearchGroupChatDialogFragment { groupInfo: GroupInfo? ->
                    // 群聊有变动
                    if (groupInfo != null) {
                        mGroupId = groupInfo.id
                        mBinding.tvGroupChatName.text = groupInfo.groupName
                        mBinding.ivSelectGroupChat.setImageResource(R.mipmap.module_biz_ic_clear_topic_gray)
                        mCallback?.invoke(mGroupId)
                    }
                }, SearchGroupChatDialogFragment::class.simpleName
            )?.commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }

        //弹框选择群聊
        if (v == mBinding.root) {
            showSelectGroupDialog()
        } else if (v == mBinding.ivSelectGroupChat) {
            // An empty id counts the same as null, so the icon opens the search instead of
            // clearing.
            if (mGroupId.isNullOrEmpty()) {
                showSelectGroupDialog()
            } else {
                mGroupId = null
                // Clearing blanks the name, restores the add icon and reports null to the
                // listener.
                mBinding.tvGroupChatName.text = ""
                mBinding.ivSelectGroupChat.setImageResource(R.mipmap.module_biz_ic_publish_more)
                mCallback?.invoke(mGroupId)
            }
        }
    }

    fun setData(circleGroupBean: CircleGroupBean?) {
        // With a null bean, only the icon is reset to the add image.
        if (circleGroupBean != null) {
            mGroupId = circleGroupBean.im_id
            mBinding.tvGroupChatName.text = circleGroupBean.group_name
            mBinding.ivSelectGroupChat.setImageResource(R.mipmap.module_biz_ic_clear_topic_gray)
        } else {
            mBinding.ivSelectGroupChat.setImageResource(R.mipmap.module_biz_ic_publish_more)
        }
    }

    fun setOnSelectGroupChatListener(callback: (groupId: String?) -> Unit) {
        mCallback = callback
    }
}
