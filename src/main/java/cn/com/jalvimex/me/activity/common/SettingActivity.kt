/*
 * Drives the settings screen: onCreate binds the switches and rows once, then every tap goes
 * through one click handler and every switch change through one switch callback, which pass each
 * action on to navigation, analytics, cache clearing or logout. The push switch is kept in step
 * with both the push setting and the notification permission, so it shows on only when both hold,
 * and a denied permission flips it back. Cache clearing and logout show a loading dialog and do
 * their work away from the click. Their callbacks check that the activity is still alive before
 * they touch views. Font scale is pinned to 1 by overriding getResources.
 */
package cn.com.jalvimex.me.activity.common

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.widget.SwitchView
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UploadListenAudioTimeUtil
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeActivitySettingBinding
import cn.com.jalvimex.me.task.LogoutTask
import cn.com.jalvimex.me.util.CacheDataManager
import cn.com.jalvimex.push.utils.Push
import cn.torvavel.news.analytics.Analytics
import com.common.bridge.util.WebViewUtils
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isActivityAlive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is the single click listener and switch listener for every row wired in initView,
 * so each handler branches on which view fired.
 */
class SettingActivity : ViewBindingActivity<ModuleMeActivitySettingBinding>() , View.OnClickListener ,
    SwitchView.OnSwitchStateChangeListener {

    /**
     * initView sets the push switch from the current state first, so checkPushPermission can
     * override that state afterwards when task "2" is selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        checkPushPermission()
        refreshCacheText()
        updateAccountVisibility()

    }

    fun checkPushPermission(){
        // Does nothing unless the task keyed "2" is selected. Then push is turned on, and the
        // switch is set on only if the notification permission is already granted; otherwise the
        // permission request decides its final state.
        if (!ActivityTaskManager.isTaskSelected("2")) {
            return
        }
        Push.turnOnPush2(this)
        if (XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission())) {
               ActivityTaskManager.finishTask(this)
            mBinding.switchPush.setStateWithoutCallback(true)
        }else{
            requestPermission()
        }

    }


    private fun initView(){

        // The switch shows on only when push is enabled and notifications are permitted.
        // setStateWithoutCallback keeps this initial state from firing onSwitchStateChange and
        // reporting analytics.
        mBinding. switchPush.setStateWithoutCallback(Push.isPushEnabled(this) && XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission()))
        mBinding. switchPush.setOnSwitchStateChangeListener(this)

        // The auto update row is made visible and wired only when the flag allows it, and the
        // stored value defaults to true when it has never been set.
        if (SettingBiz.get().isWifiAutoUpdateSwitchEnable) {
            mBinding.  rlAutoUpdate.visibility = View.VISIBLE
            mBinding.     switchAutoUpdate.setStateWithoutCallback(
                SPHelper.getInstance().getBoolean("wifi_auto_update", true)
            )
            mBinding.  switchAutoUpdate.setOnSwitchStateChangeListener(this)
        }

        // This row is hidden with GONE when its flag is off, but it still gets a click listener
        // below.
        mBinding.moduleMeProposalSetting.visibility =
            if (SettingBiz.get()
                    .isVideoRecommendSwitchEnable) View.VISIBLE else View.GONE

        mBinding. itemAccount.setOnClickListener(this)
        mBinding. moduleMeCurrencySetting.setOnClickListener(this)
        mBinding. moduleMePrivacySetting.setOnClickListener(this)
        mBinding. moduleMeProposalSetting.setOnClickListener(this)
        mBinding. btnClearCache.setOnClickListener(this)
        mBinding. itemCopyright.setOnClickListener(this)
        mBinding. itemPrivacy.setOnClickListener(this)
        mBinding. itemProtocol.setOnClickListener(this)
        mBinding. btnAbout.setOnClickListener(this)
        mBinding. btnLogout.setOnClickListener(this)

    }



    /**
     * isUserTouch is ignored, so programmatic changes that reach this callback are handled and
     * reported the same way as taps.
     */
    override fun onSwitchStateChange(view: SwitchView, isOn: Boolean, isUserTouch: Boolean) {
        if (view == mBinding.switchPush) {
            if (isOn) {
                Push.turnOnPush2(this)
                if (XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission())) {
                    if (ActivityTaskManager.isTaskSelected("2")) ActivityTaskManager.finishTask( this)
                }else{
                    // Without permission the switch is forced back off at once, and
                    // requestPermission's result turns it on again only if the permission ends up
                    // granted.
                    mBinding.switchPush.setStateWithoutCallback(false)
                    requestPermission()
                }
            } else {
                // Turning push off needs no permission check.
                Push.turnOffPush2(this)
            }

            // This is reported for both on and off, including when the switch was just reset to
            // off for a missing permission, because the action comes from isOn.
            Analytics.createBuilderWithPageAndTrack(
                "700026",
                "设置页", false
            )
                .eventName("推送设置")
                .eventAction(if (isOn) "开" else "关")
                .build().report()
        } else if (view == mBinding.switchAutoUpdate) {
            // The value is saved under the same key that initView reads, so the switch keeps its
            // state across visits.
            SPHelper.getInstance().put("wifi_auto_update", isOn)
            Analytics.createBuilderWithPageAndTrack( 
                "700010",
                "设置页", false
            )
                .eventName("WiFi下自动更新设置")
                .eventAction(if (isOn) "开" else "关")
                .build().report()
        }
    }

    /**
     * 申请所需权限
     */
    private fun requestPermission() {
        // Captured so the result lambda can pass the activity to finishTask.
        val activity = this
        XXPermissions.with(this)
            .permission(PermissionLists.getPostNotificationsPermission())
            .interceptor(
                PermissionInterceptor(
                    2,
                    object : OnPermissionInterceptorCallback {
                        override fun onReRequest() {
                            // Starts a fresh request when the interceptor asks for a retry, and
                            // each retry goes through the same interceptor again.
                            requestPermission()
                        }

                        // Cancelling leaves the switch as it is, which is off if
                        // onSwitchStateChange reset it before the request.
                        override fun onCancel() {}
                    })
            )
            .description(PermissionDescription())
            .request { permissions, deniedPermissions ->
                if (deniedPermissions.isNullOrEmpty()) {
                    if (ActivityTaskManager.isTaskSelected("2")) ActivityTaskManager.finishTask( activity)
                }
                // Runs for every result: the switch is on exactly when nothing was denied, and a
                // null denied list counts as all granted.
                this.mBinding.switchPush.setStateWithoutCallback(deniedPermissions.isNullOrEmpty())

            }
    }


    /**
     * 关于
     */
    fun openAbout() {
        Nav.with(this).to(getString(cn.com.jalvimex.me.R.string.router_path_about))
        Analytics.createBuilderWithPageAndTrack(
            "700050",
            "设置页", false
        )
            .eventName("点击关于")
            .build().report()
    }


    /**
     * 版权声明
     */
    fun openCopyright() {
        Nav.with(this)
            .to(APIManager.uriBuilder(this, "/copyright.html")
                .appendQueryParameter("title", "版权声明")
                .appendQueryParameter("app_control", "1001")
                .build().toString()
            )
        // Reported under a different page name from the settings page events.
        Analytics.createBuilderWithPageAndTrack( 
            "700048",
            "用户中心页", false
        )
            .eventName("点击版权声明")
            .build().report()
    }
    /**
     * 隐私政策
     */
    fun openPrivacyPolicy() {
        Nav.with(this).to(APIManager.getLicenseUrl(this))
        Analytics.createBuilderWithPageAndTrack( 
            "700049",
            "用户中心页", false
        )
            .eventName("点击隐私政策")
            .build().report()
    }
    /**
     * The only open method here that reports no analytics event.
     */
    fun openPrivacySetting() {
        Nav.with(this).to(APIManager.uri(this, cn.com.jalvimex.me.R.string.router_path_privacy_setting))
    }
    /**
     * 用户协议
     */
    fun openUserAgreement() {
        Nav.with(this).to(APIManager.getAgreementUrl(this))
        Analytics.createBuilderWithPageAndTrack( 
            "330003",
            "用户中心页", false
        )
            .eventName("点击用户协议")
            .build().report()
    }



    /**
     * 清理缓存
     */
    private fun clearCache() {
        // The dialog is dismissed from the coroutine below once clearing has run.
        LoadingDialogUtils.newInstance().showLoading(this
          ,"正在清理"  )
         // A new single thread executor runs the clearing away from the main thread. Calling
         // shutdown right after submit lets the queued task finish and then releases the thread.
         val executor = Executors.newSingleThreadExecutor()
         executor.submit(Runnable {
             CacheDataManager.clearCache(this)
            // 模拟清理过程
           lifecycleScope.launch {
               // A fixed one second pause keeps the loading dialog up after clearing is done.
               delay(1000)
               if (!this@SettingActivity.isActivityAlive()) return@launch
               // Stores today's date in yyyy-MM-dd form, which refreshCacheText then reads back as
               // the last clear time.
               SettingManager.getInstance().setClearCacheTime(
                   this@SettingActivity,
                   SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(
                               Date()
                           )
               )
               refreshCacheText()
               LoadingDialogUtils.newInstance().dismissLoadingDialog(true,"清理成功" )
           }
        })
        executor.shutdown()
        // Reported at once on the click, before the clearing finishes.
        Analytics.createBuilderWithPageAndTrack( 
            "700023",
            "设置页", false
        )
            .eventName("点击清理缓存")
            .build().report()
    }
    /**
     * 刷新清除文本
     */
     fun refreshCacheText() {
        // A null or empty stored time shows the never cleared text; otherwise the date is inserted
        // into the last cleared format string.
        val cacheTime = SettingManager.getInstance().getClearTime(this)
        mBinding.  btnClearCache.setRightText(
            if (TextUtils.isEmpty(cacheTime)) getString(cn.com.jalvimex.me.R.string.me_cache_never_clear) else String.format(
                getString(
                    cn.com.jalvimex.me.R.string.me_cache_last_clear
                ), cacheTime
            )
        )
    }

    fun updateAccountVisibility(){
        // The account row, its divider and the logout button share one login check, so they are
        // always shown or hidden together.
        if (UserBiz.get().isLoginUser) {
            mBinding. itemAccount.visibility = View.VISIBLE
            mBinding. moduleMeViewSettingDivider.visibility = View.VISIBLE
            mBinding. btnLogout.visibility = View.VISIBLE
        } else {
            mBinding. itemAccount.visibility = View.GONE
            mBinding. moduleMeViewSettingDivider.visibility = View.GONE
            mBinding. btnLogout.visibility = View.GONE
        }
    }
    /**
     * 退出登录方法
     */
    fun logout() {
        // 退出登录的时候先上传已收听音频
        UploadListenAudioTimeUtil.uploadLeftTime()
        UploadListenAudioTimeUtil.uploadBackgroundLeftTime()
        LoadingDialogUtils.newInstance().showLoading(this,"正在退出" )
        // LogoutTask reports through a single callback, and only a response with a non-null
        // account counts as success.
        LogoutTask(object : APIExpandCallback<ZBLoginBean?>() {
            override fun onSuccess(data: ZBLoginBean?) {
                // Each callback checks first that the activity is alive, because the request may
                // finish after the screen has closed.
                if (!this@SettingActivity.isActivityAlive()) return
                // On success, cookies are cleared and the returned login data replaces the stored
                // one. The client id saved under key_client_id in sp_user_info, or an empty string
                // if it is absent, is set again before the screen closes.
                if (data?.account != null) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    WebViewUtils.getInstance().clearCookies()
                    UserBiz.get().setZBLoginBean(this@SettingActivity, data)
                    UserBiz.get().setClientId(this@SettingActivity,SPHelper.ofContextAndName( this@SettingActivity, "sp_user_info").getString("key_client_id", ""))
                    finish()
                } else {
                    // A response without an account is treated as a failed logout, the same as
                    // onError.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false,"退出失败" )
                }
            }
            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@SettingActivity.isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false,"退出失败" )
            }
        }).exe()
    }



    override fun getResources(): Resources {
        val resources = super.getResources()
        // Any font scale other than 1 is reset to 1 on the shared configuration, so text size
        // ignores the system font setting. When the scale is already 1, nothing is updated.
        if (resources != null && resources.configuration.fontScale != 1f) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(
                configuration, resources.displayMetrics
            )
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Calling getResources here applies the reset again after a font scale change; its return
        // value is not needed.
        if (newConfig.fontScale != 1f) {
            // 重置字体缩放
            getResources()
        }
    }


    override fun onClick(v: View) {
        // Fast repeat taps are dropped before any branch runs.
        if (ClickTracker.isFastClick()) return
        if (v === mBinding.btnClearCache) { //清除缓存
            clearCache()
        } else if(v === mBinding.itemAccount){
            Nav.with(this).to(getString(cn.com.jalvimex.me.R.string.router_path_user_account_edit))
            Analytics.createBuilderWithPageAndTrack( 
                "700063",
                "用户中心页",
                false
            )
                .eventName("点击账号与安全管理")
                .build().report()
        }else if(v === mBinding.moduleMeCurrencySetting){
             Nav.with(this).to(getString(cn.com.jalvimex.me.R.string.router_path_native_default_homepage_nav))
        }else if(v === mBinding.moduleMeProposalSetting){
            Nav.with(this).to(getString(cn.com.jalvimex.me.R.string.router_path_proposal_setting))
        }else if(v === mBinding.itemCopyright){
             openCopyright()
        }else if(v === mBinding.itemPrivacy){
             openPrivacyPolicy()
        }else if(v === mBinding.itemProtocol){
             openUserAgreement()
        }else if(v === mBinding.btnAbout){
            openAbout()
        }else if(v === mBinding.btnLogout){
            // Logout runs only after the right button confirms it, while the left button just
            // reports an event.
            ZBDialog.Builder(this)
                .setMessage("是否确认退出登录？")
                .setLeftClickListener {
                    // 取消退出
                    Analytics.createBuilderWithPageAndTrack( 
                        "700060",
                        "设置页", false)
                        .eventName("点击取消")
                        .build().report()
                }
                .setRightClickListener {
                    logout()
                    Analytics.createBuilderWithPageAndTrack( 
                        "700059",
                        "设置页", false)
                        .eventName("点击确定")
                        .build().report()

                }.create().show()
            // Reported when the dialog is shown, whatever choice is made in it.
            Analytics.createBuilderWithPageAndTrack( 
                "A0009",
                "设置页", false)
                .eventName("点击退出登录")
                .build().report()
        }else if(v === mBinding.moduleMePrivacySetting){
            openPrivacySetting()
        }

    }



}
