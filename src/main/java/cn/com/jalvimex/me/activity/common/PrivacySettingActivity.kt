/*
 * Lets the user choose whether their follow list and fan list are hidden, with SettingViewModel
 * doing the loading and saving. Current values are queried when the screen is created and written
 * into the switches without firing their listeners, so loading never triggers a save. Each toggle
 * by the user calls savePrivacy with TYPE_FOLLOW or TYPE_FAN. When a save fails, the error
 * LiveData carries that type, the matching switch is flipped back without a callback, and the
 * error message is shown as a toast.
 */
package cn.com.jalvimex.me.activity.common

import android.os.Bundle
import androidx.activity.viewModels
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.widget.SwitchView
import cn.com.jalvimex.me.databinding.ModuleMeActivityPrivacySettingBinding
import cn.com.jalvimex.me.viewmodel.SettingViewModel
import com.selrovel.core.utils.ZBToast

class PrivacySettingActivity : ViewBindingActivity<ModuleMeActivityPrivacySettingBinding>(), SwitchView.OnSwitchStateChangeListener,
    MakeLogin {

    private val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        viewModel.queryPrivacy()
        viewModel.privacyLiveData.observe(this) {
            // 防止再次回调
            mBinding.switchFollowList.setStateWithoutCallback(it.hidden_focus_list == true)
            mBinding.switchFanList.setStateWithoutCallback(it.hidden_fans_list == true)
        }
        viewModel.saveErrorLiveData.observe(this) {
            when (it.first) {
                TYPE_FOLLOW -> // 还原点击状态
                    mBinding.switchFollowList.setStateWithoutCallback(!mBinding.switchFollowList.state)
                TYPE_FAN -> // 还原点击状态
                    mBinding.switchFanList.setStateWithoutCallback(!mBinding.switchFanList.state)
            }
            ZBToast.showShortTextToast(this@PrivacySettingActivity, it.second.errorMsg)
        }
        mBinding.switchFollowList.setOnSwitchStateChangeListener(this)
        mBinding.switchFanList.setOnSwitchStateChangeListener(this)
    }

    override fun onSwitchStateChange(view: SwitchView, isOn: Boolean, isUserTouch: Boolean) {
        when (view) {
            mBinding.switchFollowList -> viewModel.savePrivacy(TYPE_FOLLOW, isOn)
            mBinding.switchFanList -> viewModel.savePrivacy(TYPE_FAN, isOn)
        }
    }

    companion object {
        /**
         * These values tag each save request and each error, so the error observer knows which
         * switch to restore.
         */
        const val TYPE_FOLLOW = 0
        const val TYPE_FAN = 1
    }
}
