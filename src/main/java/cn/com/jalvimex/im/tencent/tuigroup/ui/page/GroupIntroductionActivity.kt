/*
 * Shows a group's introduction and, for members whose GroupInfo allows managing the group, lets
 * them edit and save it. The GroupInfo comes in as the serializable "groupInfo" intent extra. If
 * the extra is missing or cannot be read, the screen closes at once. Managers get the "保存" toolbar
 * text, an enabled editor and a MaxInputFilter with the limit 100. Tapping the right text calls
 * saveIntroduction, which hides the keyboard, shows a loading dialog and runs
 * UpdateGroupIntroductionTask with the group id and the trimmed text. The callback dismisses the
 * dialog and shows a toast, finishes on success, and skips all of this once the activity is no
 * longer alive.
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
import cn.com.jalvimex.im.databinding.ModuleImActivityGroupIntroductionBinding
import cn.com.jalvimex.im.tencent.tuigroup.task.UpdateGroupIntroductionTask
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

/**
 * description: 群简介
 *
 */
class GroupIntroductionActivity : ViewBindingActivity<ModuleImActivityGroupIntroductionBinding>() {

    /**
     * Non-null once onCreate passes its check; every !! below depends on that early return.
     */
    private var groupInfo: GroupInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 获取传递的群信息
        groupInfo = try {
            intent?.let {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("groupInfo", com.tencent.qcloud.tuigroup.bean.GroupInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("groupInfo") as? com.tencent.qcloud.tuigroup.bean.GroupInfo
                }
            }
        } catch (e: Exception) {
            null
        }
        
        // 检查群信息是否存在
        if (groupInfo == null) {
            // Nothing can be shown or saved without the group, so the screen closes; return skips
            // the rest of the setup.
            finish()
            return
        }
        
        // 设置群简介内容
        if (!groupInfo!!.introduction.isNullOrEmpty()) {
            mBinding.etIntroduction.setText(groupInfo!!.introduction)
        }
        // 仅有管理群权限的成员可编辑群简介
        val isOwner = groupInfo!!.isCanManagerGroup
        // The value is the management permission, not ownership; for other members this block does
        // not run, so no save text is set and the editor keeps its layout state.
        if (isOwner) {
            mBinding.toolBar.setRightText("保存")
            mBinding.etIntroduction.isEnabled = true
            
            // 光标移到文本末尾
            if (!groupInfo!!.introduction.isNullOrEmpty()) {
                // Puts the cursor after the last character, e.g. for "abc" the selection index is
                // 3.
                mBinding.etIntroduction.setSelection(groupInfo!!.introduction.length)
            }
            // Replaces any filters already on the field.
            mBinding.etIntroduction.filters = arrayOf(MaxInputFilter(this@GroupIntroductionActivity, 100, "群简介最多可输入100字"))
        }

        // 初始化阴影颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.cvIntroduction.outlineSpotShadowColor = ContextCompat.getColor(this, R.color.color_p72b34a8)
        }

        // 设置保存按钮点击事件
        mBinding.toolBar.setOnRightTextClickListener {
            saveIntroduction()
        }
    }
    
    /**
     * 保存群简介
     */
    private fun saveIntroduction() {
        // The keyboard is hidden before the loading dialog appears over the screen.
        UIUtils.hideKeyboard(mBinding.etIntroduction)
        LoadingDialogUtils.newInstance().showLoading(this)
        UpdateGroupIntroductionTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                // The result can arrive after the screen is gone; the check skips the dialog and
                // toast calls in that case.
                if (!this@GroupIntroductionActivity.isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this@GroupIntroductionActivity, errMsg)
            }

            override fun onSuccess(data: Any?) {
                if (!this@GroupIntroductionActivity.isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this@GroupIntroductionActivity, getString(R.string.module_im_modify_group_introduction_success))
                // The screen closes only on success, so after an error the edited text stays for
                // another attempt.
                finish()
            }
        }).exe(
            groupInfo!!.id,  // String groupId
            mBinding.etIntroduction.text.toString().trim()  // String introduction
        )
    }
}
