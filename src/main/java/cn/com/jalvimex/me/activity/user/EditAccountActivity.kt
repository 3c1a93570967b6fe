/*
 * Displays and edits the signed-in user's account bindings: phone, emergency phone, Weixin, QQ,
 * Weibo, Alipay, real-name auth, password and account cancellation. onCreate wires the clicks,
 * paints the auth and cancellation rows from the cached UserBiz account, registers a local
 * broadcast receiver, and then loads account data through AccountManagementTask. Each successful
 * load stores accountData and repaints the rows through bindAccountViews. onClick reads
 * accountData to decide between routing elsewhere, showing a dialog, starting a bind through
 * UmengBindUtils, or running the two-step unbind of tryUnbind then exeUnbind. Bind, unbind and
 * broadcast results lead back to loadAccountData or refreshAccountState.
 */
package cn.com.jalvimex.me.activity.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.model.AccessTokenBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.GetAccessTokenTask
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.umeng.BindAccountListener
import cn.com.jalvimex.biz.core.umeng.UmengBindUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.bean.AccountDataResponse
import cn.com.jalvimex.me.databinding.ModuleMeActivityEditAccountBinding
import cn.com.jalvimex.me.task.AccountManagementTask
import cn.torvavel.news.analytics.Analytics

import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.PhoneNumEncryptUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.passport.Entity.AccountInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbGetAccountInfoListener
import com.selrovel.passport.listener.ZbResultListener

class EditAccountActivity :
    ViewBindingActivity<ModuleMeActivityEditAccountBinding>(), View.OnClickListener, MakeLogin {

    /**
     * Receiver registered in registerAccountReceiver and unregistered in onDestroy. It stays null
     * before registration and after teardown.
     */
    private var accountReceiver: BroadcastReceiver? = null
    /**
     * Latest server response from loadAccountData. It stays null until the first load succeeds,
     * and every click handler that reads it treats null as nothing bound or as nothing to show.
     */
    private var accountData: AccountDataResponse? = null
    /**
     * Holds the helper for the bind in progress so that onActivityResult can pass the platform's
     * result back to it. It is replaced on each new bind click.
     */
    private var umengBindUtils: UmengBindUtils? = null

    /**
     * Views are wired and the cached auth state is painted before the network load starts. The
     * receiver is registered before the load, so broadcasts that arrive while the request is
     * running are already handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        refreshAccountState()
        registerAccountReceiver()
        loadAccountData()
    }

    /**
     * Unregisters only when a receiver exists and then clears the field, so the unregister call
     * runs at most once. This happens before super.onDestroy().
     */
    override fun onDestroy() {
        if (null != accountReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(accountReceiver!!)
            accountReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Results from the third-party bind screens come back here. They are passed on only when a
     * bind helper has been created; otherwise the safe call skips them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        umengBindUtils?.onResult(requestCode, resultCode, data)
    }

    /**
     * One handler serves every row wired in initView and tells them apart by reference identity
     * against the binding's views. Rapid repeated taps are dropped by ClickTracker before any
     * branch runs.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v === mBinding.moduleMeItemPhoneNumber) {
            showPhoneChangeDialog()
            Analytics.createBuilderWithPageAndTrack("700064", "账号管理页", false).build().report()
        } else if (v === mBinding.moduleMeItemEmergencyPhone) {
            showEmergencyPhoneDialog()
        } else if (v === mBinding.moduleMeItemWeixin) {
            // Comparing with == true makes a null accountData or account_management count as
            // unbound, so a tap before the first load starts a bind rather than an unbind.
            val weixinBound = accountData?.account_management?.wei_xin == true
            if (weixinBound) {
                tryUnbind(1) // 解绑
            } else {
                umengBindUtils = UmengBindUtils(this, SHARE_MEDIA.WEIXIN, bindAccountListener)
            }
            Analytics.createBuilderWithPageAndTrack("700062", "账号管理页", false).build().report()
        } else if (v === mBinding.moduleMeItemQq) {
            val qqBound = accountData?.account_management?.qq == true
            if (qqBound) {
                tryUnbind(2) // 解绑
            } else {
                umengBindUtils = UmengBindUtils(this, SHARE_MEDIA.QQ, bindAccountListener)
            }
            Analytics.createBuilderWithPageAndTrack("700070", "账号管理页", false).build().report()
        } else if (v === mBinding.moduleMeItemWeibo) {
            val weiboBound = accountData?.account_management?.wei_bo == true
            if (weiboBound) {
                tryUnbind(3) // 解绑
            } else {
                umengBindUtils = UmengBindUtils(this, SHARE_MEDIA.SINA, bindAccountListener)
            }
            Analytics.createBuilderWithPageAndTrack("700067", "账号管理页", false).build().report()
        } else if (v === mBinding.moduleMeItemRealAuth) {
            openRealAuth()
        } else if (v === mBinding.moduleMeItemAli) {
            Nav.with(v.context).to(getString(R.string.router_path_native_bind_alipay))
            Analytics.createBuilderWithPageAndTrack("700200", "账号管理页", false).build().report()
        } else if (v === mBinding.moduleMeItemAccountCancellation) {
            Nav.with(this).to(getString(R.string.router_path_user_cancellation_license))
            Analytics.createBuilderWithPageAndTrack("700108", "账号管理页", false).build().report()
        } else if (v === mBinding.moduleMeItemChangePassword) {
            // A cached account with virtual_type 0 goes to the password-reset route. Any other
            // value, or no cached account at all, goes to the organization change-password route.
            val account = UserBiz.get().account
            if (account != null && account.virtual_type == 0) {
                Nav.with(this).to(getString(R.string.router_path_password_reset))
            } else {
                Nav.with(this).to(getString(R.string.router_path_native_organization_change_password))
            }
        }
    }

    /**
     * Does nothing until account data has loaded. With no emergency phone it opens the bind-mobile
     * route with the emergency flag set to true. Otherwise it asks for confirmation and then opens
     * a change route with the current number and a verify tip.
     */
    fun showEmergencyPhoneDialog() {
        val accountManagement = accountData?.account_management ?: return
        val emergencyMobile = accountManagement.emergency_phone
        if (emergencyMobile == null || emergencyMobile.isEmpty()) {
            val bundle = Bundle()
            bundle.putBoolean("emergency_phone_number", true)
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_login_bind_mobile))
        } else {
            ZBDialog.Builder(this).setTitle("更换紧急联系人手机号?").setMessage("当前绑定的手机号码为\n${accountManagement.emergency_phone}").setLeftClickListener {
                // 点击取消
                Analytics.createBuilderWithPageAndTrack("700060", "手机号更改页", false).build().report()
            }.setRightClickListener {
                val bundle = Bundle()
                bundle.putBoolean("emergency_phone_number", true)
                bundle.putString("mobile", accountManagement.emergency_phone)
                bundle.putString("tip", getString(R.string.me_account_emergency_mobile_change_verify))
                // When the cached account's old_phone_valid is 0, the confirm route is used. Any
                // other value, including a missing account, gives null != 0 and selects the plain
                // change route.
                Nav.with(this).setExtras(bundle).to(getString(
                    if (UserBiz.get().account?.old_phone_valid == 0)
                        R.string.router_path_user_account_mobile_change_confirm
                    else
                        R.string.router_path_user_account_mobile_change))
                // 点击确定
                Analytics.createBuilderWithPageAndTrack("700059", "手机号更改页", false).build().report()
            }.create().show()
        }
    }

    /**
     * Returns silently when account data is missing or a country code is set, so only accounts
     * with an empty country code can bind or change the main phone here. The flag passed to the
     * next screen is false, which separates it from the emergency-phone path.
     */
    fun showPhoneChangeDialog() {
        val accountManagement = accountData?.account_management ?: return
        val countryCode = accountManagement.country_code
        if (!countryCode.isNullOrEmpty()) {
            return
        }
        val phoneNumber = accountManagement.phone_number
        if (phoneNumber.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putBoolean("emergency_phone_number", false)
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_login_bind_mobile))
        } else {
            ZBDialog.Builder(this).setTitle("更换绑定的手机号?").setMessage("当前绑定的手机号码为\n${accountManagement.phone_number}").setLeftClickListener {
                // 点击取消
                Analytics.createBuilderWithPageAndTrack("700060", "手机号更改页", false).build().report()
            }.setRightClickListener {
                val bundle = Bundle()
                bundle.putBoolean("emergency_phone_number", false)
                bundle.putString("mobile", accountManagement.phone_number)
                bundle.putString("tip", getString(R.string.me_account_mobile_change_verify))
                // The route is chosen by the same old_phone_valid rule as in
                // showEmergencyPhoneDialog.
                Nav.with(this).setExtras(bundle).to(getString(
                    if (UserBiz.get().account?.old_phone_valid == 0)
                        R.string.router_path_user_account_mobile_change_confirm
                    else
                        R.string.router_path_user_account_mobile_change))
                // 点击确定
                Analytics.createBuilderWithPageAndTrack("700059", "手机号更改页", false).build().report()
            }.create().show()
        }
    }

    /**
     * The choice depends only on the server's alipay_no. If it is empty, face certification opens.
     * If it is present, the auth-info screen opens with the cached account name and cert number,
     * either of which may be null.
     */
    fun openRealAuth() {
        val alipayNo = accountData?.alipay_no
        if (alipayNo.isNullOrEmpty()) {
            Nav.with(this).to(getString(R.string.router_path_native_face_cert))
        } else {
            val personInfo = UserBiz.get().account
            val bundle = Bundle()
            bundle.putString("auth_name", personInfo?.account_name)
            bundle.putString("auth_id", personInfo?.cert_no)
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_my_auth_info))
        }
        Analytics.createBuilderWithPageAndTrack("800036", "账号管理页", false).build().report()
    }

    /**
     * First step of unbinding. It fetches an access token, reads the passport account detail and
     * shows a confirmation dialog only when unbinding would still leave a way to log in.
     * Confirming calls exeUnbind with the same platform code.
     */
    fun tryUnbind(platform: Int) {//Platform  1-微信 2-QQ 3-微博
        GetAccessTokenTask(object : APIExpandCallback<AccessTokenBean>() {
            override fun onSuccess(tokenBean: AccessTokenBean?) {
                if (null == tokenBean) {
                    return
                }
                ZbPassport.getAccountDetail(
                    tokenBean.access_token,
                    object : ZbGetAccountInfoListener {
                        override fun onSuccess(accountInfo: AccountInfo?) {
                            if (!isActivityAlive()) {
                                return
                            }
                            accountInfo ?: return
                            // Decision example: 2 or more third parties proceed. Exactly 1
                            // proceeds only if a phone number is bound. With 1 and no phone, or
                            // with 0, the method returns without any message.
                            val thirdParties = accountInfo.third_parties ?: return
                            //判断是否可以解绑
                            if (thirdParties.size < 2 &&
                                (thirdParties.size != 1 || accountInfo.phone_number.isNullOrEmpty())
                            ) {
                                return
                            }
                            // Platform codes 1, 2 and 3 match the tryUnbind calls in onClick. Any
                            // other code leaves the name null, and String.format then writes
                            // "null" into the message.
                            val accountName = when (platform) {
                                1 -> "微信"
                                2 -> "QQ"
                                3 -> "微博"
                                else -> null
                            }
                            val message = String.format("解绑后，将不能通过该%s登录当前账号", accountName)
                            ZBDialog.Builder(this@EditAccountActivity)
                                .setTitle("确认要解绑吗？")
                                .setMessage(message)
                                .setMessageGravity(Gravity.START)
                                .setRightClickListener { exeUnbind(platform) }
                                .create().show()
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String?) {
                            if (!isActivityAlive()) {
                                return
                            }
                            ZBToast.showShortTextToast(this@EditAccountActivity, "解绑失败")
                        }
                    })
            }
        }).exe(UserBiz.get().sessionId)
    }

    /**
     * Fetches a fresh access token rather than reusing the one from tryUnbind, then asks
     * ZbPassport to unbind the platform. A null token ends the flow with no feedback.
     */
    fun exeUnbind(platform: Int) {
        GetAccessTokenTask(object : APIExpandCallback<AccessTokenBean>() {
            override fun onSuccess(tokenBean: AccessTokenBean?) {
                if (!isActivityAlive()) {
                    return
                }
                if (null != tokenBean) {
                    ZbPassport.unbindThirdParty(
                        platform,
                        tokenBean.access_token,
                        object : ZbResultListener {
                            // Failure also reloads account data, so the rows show the server's
                            // state whatever the outcome.
                            override fun onFailure(errorCode: Int, errorMessage: String?) {
                                if (!isActivityAlive()) {
                                    return
                                }
                                ZBToast.showShortTextToast(this@EditAccountActivity, "解绑失败")
                                loadAccountData()
                            }

                            // Success reloads account data so the unbound row switches to its
                            // unbound text. The analytics event is chosen from the platform code.
                            override fun onSuccess() {
                                if (!isActivityAlive()) {
                                    return
                                }
                                ZBToast.showShortTextToast(this@EditAccountActivity, "解绑成功")
                                loadAccountData()
                                if (2 == platform) {
                                    Analytics.createBuilderWithPageAndTrack("700072", "第三方账号绑定页", false).build().report()
                                } else if (1 == platform) {
                                    Analytics.createBuilderWithPageAndTrack("700066", "第三方账号绑定页", false).build().report()
                                } else if (3 == platform) {
                                    Analytics.createBuilderWithPageAndTrack("700069", "第三方账号绑定页", false).build().report()
                                }
                            }
                        })
                }
            }
        }).exe(UserBiz.get().sessionId)
    }

    /**
     * 更新账户状态
     */
    fun refreshAccountState() {
        // With no cached account the method returns and the rows keep their layout defaults.
        // Example: virtual_type 0 with cert_type 2 hides the cancellation row, and virtual_type 1
        // hides it whatever cert_type is.
        val account = UserBiz.get().account ?: return
        mBinding.moduleMeItemAccountCancellation.visibility =
            if (account.virtual_type == 1 || account.cert_type == 2) View.GONE else View.VISIBLE
        // The text and the selected state both come from UserBiz.isRealPersonAuth, so they always
        // agree.
        mBinding.moduleMeItemRealAuth.setRightText(
            getString(if (UserBiz.get().isRealPersonAuth) R.string
                .auth_allow else R.string.auth_deny))
        mBinding.moduleMeItemRealAuth.isRightSelected = UserBiz.get().isRealPersonAuth

    }

    /**
     * Listens for local broadcasts from other screens. Bind and user-info changes trigger a full
     * reload, real-name auth triggers only a refresh from the cache, and emergency-phone updates
     * are applied in place without a network call.
     */
    private fun registerAccountReceiver() {
        accountReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent
            ) {
                when (intent.action) {
                    "bind_mobile_successful", "bind_alipay_successful", "update_user_info" -> {
                        loadAccountData()
                    }
                    "update_emergency_phone" -> {
                        // The success dialog depends only on the boolean "data" extra. It is shown
                        // even when no mobile number arrives with the broadcast.
                        if (intent.getBooleanExtra("data", false)) {
                            ZBDialog.Builder(this@EditAccountActivity)
                                .setMessageGravity(Gravity.CENTER)
                                .setMessage("绑定成功\n后续新设备首次使用账号密码登录时，\n将向该手机号发送验证码")
                                .setLeftVisible(false)
                                .setRightText("知道了")
                                .create().show()
                        }
                        val mobile = intent.getStringExtra("mobile")
                        // This return leaves onReceive, so a missing or empty mobile extra leaves
                        // the row unchanged.
                        if (mobile.isNullOrEmpty()) {
                            return
                        }
                        // The cached response is patched so that the next emergency-phone click
                        // sees the new number. If no data has loaded yet, the patch is skipped but
                        // the row text is still updated.
                        accountData?.account_management?.emergency_phone = mobile
                        mBinding.moduleMeItemEmergencyPhone.setRightText(PhoneNumEncryptUtil.maskPhoneNum(mobile))
                    }
                    "real_auth_success" -> {
                        refreshAccountState()
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("update_user_info")
        filter.addAction("bind_mobile_successful")
        filter.addAction("bind_alipay_successful")
        filter.addAction("real_auth_success")
        filter.addAction("update_emergency_phone")
        LocalBroadcastManager.getInstance(this).registerReceiver(accountReceiver!!, filter)
    }

    /**
     * Every refresh path in this class ends here. Success replaces accountData as a whole, null
     * included, and repaints. Errors only show the server message. Both callbacks do nothing once
     * the activity is gone.
     */
    private fun loadAccountData() {
        AccountManagementTask(object : APIExpandCallback<AccountDataResponse>() {
            override fun onSuccess(t: AccountDataResponse?) {
                if (!isActivityAlive()) {
                    return
                }
                accountData = t
                bindAccountViews()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!isActivityAlive()) {
                    return
                }
                ZBToast.showShortTextToast(this@EditAccountActivity, errMsg)
            }
        }).exe()
    }

    /**
     * Repaints every server-backed row from accountData. When account_management is null, the
     * phone and third-party rows keep their earlier text and only the Alipay row is updated.
     */
    private fun bindAccountViews() {
        val accountManagement = accountData?.account_management
        accountManagement?.let {
            mBinding.moduleMeItemPhoneNumber.setRightText(
                if (!it.phone_number.isNullOrEmpty()) PhoneNumEncryptUtil.maskPhoneNum(
                    it.phone_number
                ) else "未绑定"
            )
            mBinding.moduleMeItemPhoneNumber.isRightSelected = !it.phone_number.isNullOrEmpty()
            val account = UserBiz.get().account
            // The emergency-phone tip and row are hidden only for a cached account with
            // virtual_type 0. They are shown when the account is missing or has any other type.
            if (account != null && account.virtual_type == 0) {
                mBinding.moduleMeEmergencyPhoneTip.visibility = View.GONE
                mBinding.moduleMeItemEmergencyPhone.visibility = View.GONE
            } else {
                mBinding.moduleMeEmergencyPhoneTip.visibility = View.VISIBLE
                mBinding.moduleMeItemEmergencyPhone.visibility = View.VISIBLE
                mBinding.moduleMeItemEmergencyPhone.setRightText(if (!it.emergency_phone.isNullOrEmpty())
                    PhoneNumEncryptUtil.maskPhoneNum(it.emergency_phone)
                else
                    "未绑定")
            }
            mBinding.moduleMeItemWeixin.setRightText(if (it.wei_xin) "已绑定" else "未绑定")
            mBinding.moduleMeItemWeixin.isRightSelected = it.wei_xin
            mBinding.moduleMeItemQq.setRightText(if (it.qq) "已绑定" else "未绑定")
            mBinding.moduleMeItemQq.isRightSelected = it.qq
            mBinding.moduleMeItemWeibo.setRightText(if (it.wei_bo) "已绑定" else "未绑定")
            mBinding.moduleMeItemWeibo.isRightSelected = it.wei_bo
        }
        // A non-empty alipay_no is shown as is, without masking, and is also copied into the
        // cached UserBiz account so other screens can read it. An empty or missing value shows the
        // unbound text.
        if (!accountData?.alipay_no.isNullOrEmpty()) {
            mBinding.moduleMeItemAli.setRightText(accountData?.alipay_no)
            mBinding.moduleMeItemAli.isRightSelected = true
            val account = UserBiz.get().account
            if (account != null) {
                account.alipay_no = accountData?.alipay_no
            }
        } else {
            mBinding.moduleMeItemAli.setRightText("未绑定")
            mBinding.moduleMeItemAli.isRightSelected = false
        }
    }

    /**
     * Registers this activity as the click listener for every row that onClick handles. A row
     * added to onClick also has to be registered here.
     */
    private fun initView() {
        mBinding.moduleMeItemPhoneNumber.setOnClickListener(this)
        mBinding.moduleMeItemWeixin.setOnClickListener(this)
        mBinding.moduleMeItemQq.setOnClickListener(this)
        mBinding.moduleMeItemWeibo.setOnClickListener(this)
        mBinding.moduleMeItemRealAuth.setOnClickListener(this)
        mBinding.moduleMeItemAli.setOnClickListener(this)
        mBinding.moduleMeItemAccountCancellation.setOnClickListener(this)
        mBinding.moduleMeItemEmergencyPhone.setOnClickListener(this)
        mBinding.moduleMeItemChangePassword.setOnClickListener(this)
    }

    /**
     * Created with the activity and passed to each UmengBindUtils from onClick. Bind results come
     * back here, and they are ignored once the activity is no longer alive.
     */
    var bindAccountListener: BindAccountListener = object : BindAccountListener {
        override fun onBindSuccess(type: String?) {
            if(!isActivityAlive())
                return
            loadAccountData()
            ZBToast.showShortTextToast(this@EditAccountActivity, "绑定成功")
            // The type strings qq, wei_xin and wei_bo choose the analytics event. Any other type
            // reloads data and shows the toast but reports nothing.
            if ("qq" == type) {
                Analytics.createBuilderWithPageAndTrack("700071", "第三方账号绑定页", false).build().report()
            } else if ("wei_xin" == type) {
                Analytics.createBuilderWithPageAndTrack("700065", "第三方账号绑定页", false).build().report()
            } else if ("wei_bo" == type) {
                Analytics.createBuilderWithPageAndTrack("700068", "第三方账号绑定页", false).build().report()
            }
        }

        override fun onBindFail(errCode: Int, errDesc: String?) {
            if (!isActivityAlive()) {
                return
            }
            // Error 100008 shows a dialog with a single button explaining that the third-party
            // account is already linked to another passport account. Error 100012 shows a generic
            // failure toast, and every other code shows the server's description.
            when (errCode) {
                100008 -> ZBDialog.Builder(this@EditAccountActivity).setTitle("绑定失败")
                    .setMessage("该账号已与其它通行证账号绑定，请先登录原有账号，在个人中心账号管理页面进行解绑后再操作。")
                    .setMessageGravity(Gravity.START).setLeftVisible(false).setRightText(getString(
                        R.string.module_biz_login_cancellation_ok)).create().show()
                100012 -> ZBToast.showShortTextToast(this@EditAccountActivity, "绑定失败")
                else -> ZBToast.showShortTextToast(this@EditAccountActivity, errDesc)
            }
        }

        override fun onBindCancel() {
        }

    }

}
