/*
 * Shows a group's notice taken from the launching intent and, only when that group info grants
 * manage rights, lets the user edit and save it. onCreate reads the extra, finishing at once if it
 * is missing or unreadable, then fills the field and applies the manage-only settings. The
 * toolbar's right-text click hands the activity to saveNotice, which shows a loading dialog and
 * starts UpdateGroupNoticeTask. Success toasts and closes the screen, while an error toasts the
 * message and keeps it open.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityGroupNotificationBinding
import cn.com.jalvimex.im.tencent.tuigroup.task.UpdateGroupNoticeTask

import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

/**
 * 群公告
 */

class GroupNotificationActivity : ViewBindingActivity<ModuleImActivityGroupNotificationBinding>() {

    private var groupInfo: GroupInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed getSerializableExtra, and older versions use a safe cast.
        // Any exception becomes null, which the check below turns into finish().
        groupInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("groupInfo", GroupInfo::class.java)
            } else {
                intent?.getSerializableExtra("groupInfo") as? GroupInfo
            }
        } catch (ex: Exception) {
            null
        }

        if (groupInfo == null) {
            finish()
            return
        }

        if (!groupInfo?.notice.isNullOrEmpty()) {
            mBinding.etNotice.setText(groupInfo!!.notice)
            // Places the cursor after the existing notice text instead of at its start.
            mBinding.etNotice.setSelection(groupInfo!!.notice.length)
        }


        // The save text, the enabled field and the length filter are set only when the group info
        // reports manage rights.
        if (groupInfo!!.isCanManagerGroup) {
            mBinding.toolBar.setRightText("保存")
            mBinding.etNotice.isEnabled = true
            if (!groupInfo!!.notice.isNullOrEmpty()) {
                mBinding.etNotice.setSelection(groupInfo!!.notice.length)
            }
            // Assigning a new array replaces any filters the field already had, leaving only this
            // 100-character limit.
            mBinding.etNotice.filters = arrayOf(
                MaxInputFilter(
                    this, 100, "群公告最多可输入100字"
                )
            )
        }
        // outlineSpotShadowColor exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.cvNotice.outlineSpotShadowColor = ContextCompat.getColor(this, R.color.color_p72b34a8)
        }
        val activity = this
        // The companion function has no instance of its own, so the captured activity is passed to
        // it explicitly.
        mBinding.toolBar.setOnRightTextClickListener {
            saveNotice(activity)
        }
    }

    companion object {
        /**
         * groupInfo is non-null here, because onCreate finishes before setting this listener when
         * it is null.
         */
        private fun saveNotice(activity: GroupNotificationActivity) {
            UIUtils.hideKeyboard(activity.mBinding.etNotice)
            LoadingDialogUtils.newInstance().showLoading(activity)
            UpdateGroupNoticeTask(object : APIExpandCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    // Results that arrive after the activity is gone are dropped, so no dialog or
                    // toast touches a dead window.
                    if (!activity.isActivityAlive()) {
                        return
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(
                        activity, activity.getString(R.string.modify_group_notice_success)
                    )
                    activity.finish()
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (!activity.isActivityAlive()) {
                        return
                    }
                    // On an error the screen stays open with the typed text, so the user can
                    // change it and save again.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(activity, errMsg)
                }
            }).exe(activity.groupInfo!!.id, activity.mBinding.etNotice.text.toString().trim())
        }
    }
}
