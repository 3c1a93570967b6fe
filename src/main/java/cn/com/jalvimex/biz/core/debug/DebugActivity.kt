/*
 * Debug screen for choosing the API host and passport pair, toggling HTTPS and the applet mode,
 * saving a debug city and phone, copying device identifiers, uploading error logs and opening a
 * URL. initView first loads the saved settings into the widgets and only then attaches the
 * listeners, so restoring the screen fires no callbacks. Picking an environment radio only changes
 * mHost and mPassport in memory. The restart button is what saves them: it checks any custom
 * input, clears the login state, writes the host and passport through SettingManager, relaunches
 * the app and kills the process. The HTTPS switch and the applet mode, by contrast, are saved the
 * moment they change.
 */
package cn.com.jalvimex.biz.core.debug

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.constant.HttpHeader
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityDebugBinding
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.ErrorLogUploadUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.passport.ZbPassport
import kotlin.system.exitProcess

/**
 * 调试页面
 */
class DebugActivity() : ViewBindingActivity<ModuleBizActivityDebugBinding>(),
    RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Holds the pending host, which starts as the saved value and is overwritten by each preset
     * radio, or by the custom text field when restart is pressed.
     */
    private var mHost: String? = null
    private var mPassport: String? = null

    /**
     * 切换环境
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Both custom fields are hidden first, so only the custom branch shows them again.
        mBinding.customHostView.visibility = View.GONE
        mBinding.customPassportView.visibility = View.GONE
        when (checkedId) {
            mBinding.devEnv.id -> {
                mHost = getString(R.string.env_dev)
                mPassport = getString(R.string.passport_dev)
            }
            mBinding.testEnv.id -> {
                mHost = getString(R.string.env_test)
                mPassport = getString(R.string.passport_test)
            }
            mBinding.preEnv.id -> {
                mHost = getString(R.string.env_pre)
                mPassport = getString(R.string.passport_pre)
            }
            mBinding.onlineEnv.id -> {
                mHost = getString(R.string.env_online)
                mPassport = getString(R.string.passport_online)
            }
            // The custom fields are prefilled with the last pair chosen, so picking test and then
            // custom shows the test host and passport for editing; mHost itself is left alone
            // until restart.
            mBinding.customEnv.id -> {
                mBinding.customHostView.visibility = View.VISIBLE
                mBinding.customPassportView.visibility = View.VISIBLE
                mBinding.customHostView.setText(mHost)
                mBinding.customPassportView.setText(mPassport)
            }
            // Unlike the host, the applet mode is saved here straight away.
            mBinding.holeModel.id -> {
                SettingManager.getInstance().setAppletModel(this, 1)
                ZBToast.showShortTextToast(this, "小程序体验版已切换到打洞模式")
            }
            mBinding.unHoleModel.id -> {
                SettingManager.getInstance().setAppletModel(this, 0)
                ZBToast.showShortTextToast(this, "小程序体验版已切换到非打洞模式")
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SettingManager.getInstance().setOpenHttps(this, isChecked)
    }

    private fun copy(text: String) {
        AppUtils.copyToClipboard(this, text)
        ZBToast.showShortTextToast(this@DebugActivity, getString(R.string.module_core_copy_successful))
    }

    /**
     * Restores the saved state into the widgets; this must run before the listeners below are
     * attached.
     */
    private fun initView() {
        mBinding.debugOpenHttps.isChecked = SettingManager.getInstance().isOpenHttps(this)
        mHost = SettingManager.getInstance().getApiHost(this)
        mPassport = SettingManager.getInstance().getPassport(this)
        // Only the host chooses the radio: a saved host that matches no preset string turns on
        // custom mode, and the saved passport is kept as it is even when it differs from that
        // preset's.
        if (mHost == getString(R.string.env_dev)) {
            mBinding.devEnv.isChecked = true
        } else if (mHost == getString(R.string.env_test)) {
            mBinding.testEnv.isChecked = true
        } else if (mHost == getString(R.string.env_pre)) {
            mBinding.preEnv.isChecked = true
        } else if (mHost == getString(R.string.env_online)) {
            mBinding.onlineEnv.isChecked = true
        } else {
            mBinding.customEnv.isChecked = true
            mBinding.customHostView.setText(mHost)
            mBinding.customPassportView.setText(mPassport)
        }

        // If nothing is saved, the fields show an empty string.
        mBinding.moduleBizEtCustomCity.setText(SPHelper.getInstance().getString("sp_key_debug_default_location_city", ""))
        mBinding.moduleBizEtPhone.setText(SPHelper.getInstance().getString("sp_key_debug_phone", ""))

        mBinding.moduleBizTvUniqueId.text = AppUtils.getUniqueDeviceId(this)
        mBinding.moduleBizTvClientId.text = UserBiz.get().clientId
        mBinding.moduleBizTvHeader.text = HttpHeader.userAgent(this)

        // A stored value other than 0 or 1 leaves both mode radios unchecked.
        when (SettingManager.getInstance().getAppletModel(this)) {
            0 -> mBinding.unHoleModel.isChecked = true
            1 -> mBinding.holeModel.isChecked = true
        }

        // The listeners are attached only after the checked states are set, so restoring them does
        // not save anything again or show toasts.
        mBinding.debugRestart.setOnClickListener(this)
        mBinding.debugSwitchEnv.setOnCheckedChangeListener(this)
        mBinding.debugOpenHttps.setOnCheckedChangeListener(this)

        mBinding.moduleBizBtnSetCity.setOnClickListener(this)
        mBinding.moduleBizBtnClearCity.setOnClickListener(this)
        mBinding.moduleBizBtnSetPhone.setOnClickListener(this)
        mBinding.moduleBizBtnClearPhone.setOnClickListener(this)
        mBinding.moduleBizBtnCopyUniqueId.setOnClickListener(this)
        mBinding.moduleBizBtnCopyClientId.setOnClickListener(this)
        mBinding.moduleBizBtnCopyHeader.setOnClickListener(this)
        mBinding.moduleBizBtnUploadErrorLog.setOnClickListener(this)
        mBinding.moduleBizBtnHtml.setOnClickListener(this)

        mBinding.debugAppletRenderStyleSwitch.setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {
        // Fast repeated taps are dropped before any branch runs.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v === mBinding.debugRestart) {

            // In custom mode the trimmed text fields replace mHost and mPassport; if either is
            // blank, a toast is shown and the method returns before any session state is cleared.
            if (mBinding.customEnv.isChecked) {
                mHost = mBinding.customHostView.text.toString().trim()
                mPassport = mBinding.customPassportView.text.toString().trim()

                if (mHost.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(this, "请输入自定义的Host")
                    return
                }

                if (mPassport.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(this, "请输入自定义的通行证")
                    return
                }
            }

            //清空token
            UserBiz.get().logout()
            // The client id and the stored passport token are cleared too, so the relaunched app
            // starts with no login.
            UserBiz.get().clearClientId()
            ZbPassport.setStoredToken("")

            // Saved only here, after validation, using whichever pair the radio or the custom
            // fields produced.
            SettingManager.getInstance().setApiHost(this@DebugActivity, mHost)
            SettingManager.getInstance().setPassport(this@DebugActivity, mPassport)

            // If the package has no launch intent, the method returns with every activity finished
            // and the new settings already saved, and the process is not killed.
            AppManager.getInstance().finishAll()
            val intent: Intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // The process is killed right after the relaunch is requested, so nothing held in this
            // process's memory carries over.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } else if (v === mBinding.moduleBizBtnSetCity) {
            // An empty input is saved as an empty string, the same value the clear button writes;
            // clear also empties the field.
            SPHelper.getInstance().put("sp_key_debug_default_location_city", mBinding.moduleBizEtCustomCity.text.toString().trim())
        } else if (v === mBinding.moduleBizBtnClearCity) {
            mBinding.moduleBizEtCustomCity.setText("")
            SPHelper.getInstance().put("sp_key_debug_default_location_city", "")
        } else if (v === mBinding.moduleBizBtnSetPhone) {
            SPHelper.getInstance().put("sp_key_debug_phone", mBinding.moduleBizEtPhone.text.toString().trim())
        } else if (v === mBinding.moduleBizBtnClearPhone) {
            mBinding.moduleBizEtPhone.setText("")
            SPHelper.getInstance().put("sp_key_debug_phone", "")

        } else if (v === mBinding.moduleBizBtnCopyUniqueId) {
            copy(mBinding.moduleBizTvUniqueId.text.toString())
        } else if (v === mBinding.moduleBizBtnCopyClientId) {
            copy(mBinding.moduleBizTvClientId.text.toString())
        } else if (v === mBinding.moduleBizBtnCopyHeader) {
            copy(mBinding.moduleBizTvHeader.text.toString())
        } else if (v === mBinding.moduleBizBtnUploadErrorLog) {
            ErrorLogUploadUtils.uploadErrorLog(this)
        } else if (v === mBinding.moduleBizBtnHtml) {
            // A blank URL is ignored, and any other text goes to Nav unchanged.
            val url = mBinding.moduleBizEtHtml.text.toString().trim()
            if (url.isNotEmpty())
                Nav.with(this).to(url)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

    }
}
