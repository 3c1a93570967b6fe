/*
 * Lets a user bind an Alipay account: the screen shows the verified name, takes an account number,
 * and enables binding only when both are filled and the agreement box is selected. Tapping bind
 * opens a confirmation dialog whose confirm button runs BindAliPayTask; success updates the
 * account cached in UserBiz, sets result 1, broadcasts locally and finishes, while failure sets 0
 * and shows the error. Users without real-person authentication go to a face check under request
 * code 501, and its result decides whether the name row appears. Leaving with back sets result 0.
 */
package cn.com.jalvimex.me.activity.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.callback.AbsTextWatcher
import cn.com.jalvimex.me.databinding.ModuleMeActivityBindAliBinding
import cn.com.jalvimex.me.task.BindAliPayTask
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

class BindAliAccountActivity : ViewBindingActivity<ModuleMeActivityBindAliBinding>(), View.OnClickListener, MakeLogin {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        updateAuthState()
    }

    private fun initView() {
        SpannableString(getString(R.string.auth_hint_ali)).also {
            // The hint gets a 12dp size span over its whole text; the true flag makes the size
            // density-independent.
            it.setSpan(AbsoluteSizeSpan(12, true), 0, it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.etId.hint = it
        }
        // Two watchers share this field: this one shows the clear icon only while there is text.
        mBinding.etId.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                mBinding.ivCodeClear.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE

            }
        })

        // Any text change, including setText from code, re-evaluates the bind button.
        mBinding.etId.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                refreshBindButton()
            }
        })
        mBinding.checkbox.also {
            // The checkbox's selected state stands for agreement; it starts cleared, so binding
            // starts disabled.
            it.isSelected = false
            it.setOnClickListener(this)
        }
        mBinding.tvAgreement.setOnClickListener(this)
        mBinding.tvBind.setOnClickListener(this)
        mBinding.ivCodeClear.setOnClickListener(this)
        mBinding.tvAuth.setOnClickListener(this)
    }

    private fun showConfirmDialog() {
        // The account is read when the dialog opens, so edits made while it is showing are not
        // sent.
        val aliNo = mBinding.etId.text.toString().trim()
        ZBDialog.Builder(this)
            .setMessage("请确认您填写的姓名和支付宝账号与支付宝页面显示一致。")
            .setLeftText("取消")
            .setRightText("确认")
            .setMessageGravity(Gravity.START)
            .setLeftClickListener {
                Analytics
                    .createBuilderWithPageAndTrack("700060", "支付宝账号绑定页", false).build().report()
            }
            .setRightClickListener {
                bindAliPay(aliNo)
                Analytics
                    .createBuilderWithPageAndTrack("700059", "支付宝账号绑定页", false).build().report()
            }.create()
            .show()
        // This event is reported when the dialog is shown; cancel and confirm each report their
        // own event, confirm doing so after starting the bind.
        Analytics
            .createBuilderWithPageAndTrack("700203", "支付宝账号绑定页", false).build().report()
    }

    private fun bindAliPay(aliNo: String?) {
        BindAliPayTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(t: Void?) {
                // The reply can arrive after the screen is gone; only the toast is skipped then,
                // so the cached account and the broadcast still follow the bind.
                if (this@BindAliAccountActivity.isActivityAlive()) {
                    ZBToast.showShortTextToast(this@BindAliAccountActivity, "绑定成功")
                }
                UserBiz.get().account?.also {
                    // The cached account is given the trimmed number just bound; nothing changes
                    // when no account is cached.
                    it.alipay_no = aliNo
                    if (it.face_cert == 0) {
                        //更新实人认证状态
                        it.face_cert = 2
                    }
                }
                // Result 1 with RESULT_OK tells the caller the bind worked, and the broadcast
                // reaches local receivers registered for bind_alipay_successful.
                setBindResult(1)
                LocalBroadcastManager.getInstance(this@BindAliAccountActivity).sendBroadcast(Intent("bind_alipay_successful"))
                finish()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // Unlike success, failure does nothing once the screen is gone, not even setting a
                // result.
                if (!this@BindAliAccountActivity.isActivityAlive()) {
                    return
                }
                setBindResult(0)
                ZBToast.showShortTextToast(this@BindAliAccountActivity, errMsg)
            }
        }).exe(aliNo)
    }

    //未实名认证均需要实名认证
    private fun updateAuthState() {
        // Authenticated users see their name and saved account number; others see only the auth
        // entry. setText fires the watchers, so the button is refreshed again once the number is
        // filled in.
        if (UserBiz.get().isRealPersonAuth) {
            mBinding.rlName.visibility = View.VISIBLE
            val account = UserBiz.get().account
            mBinding.tvName.text = account?.account_name
            refreshBindButton()

            mBinding.etId.setText(account?.alipay_no) //回显支付宝账号
            mBinding.tvAuth.visibility = View.GONE
        } else {
            mBinding.rlName.visibility = View.GONE
            mBinding.tvAuth.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        // Returns early when ClickTracker reports a fast click, before any dialog or navigation
        // starts.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view) {
            mBinding.tvAgreement -> {
                Nav.with(this).to(
                    APIManager.uriBuilder(this, "/cashout_rule.html")
                        .appendQueryParameter("title", "用户提现协议")
                        .appendQueryParameter("app_control", "1001")
                        .build().toString()
                )
            }
            mBinding.tvBind -> {
                showConfirmDialog()
            }
            mBinding.ivCodeClear -> {
                mBinding.etId.setText(null)
            }
            mBinding.tvAuth -> {
                val bundle = Bundle()
                bundle.putBoolean("is_need_return", true)
                // Request code 501 is matched in onActivityResult; is_need_return is passed to the
                // face check screen.
                Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_native_face_cert), 501)
                Analytics
                    .createBuilderWithPageAndTrack("700201", "支付宝账号绑定页", false).build().report()
            }
            mBinding.checkbox -> {
                mBinding.checkbox.isSelected = !mBinding.checkbox.isSelected
                refreshBindButton()
            }
        }
    }


    /**
     * Both outcomes use RESULT_OK; the extra, 1 or 0, carries the actual result.
     */
    private fun setBindResult(result: Int) {
        val data = Intent()
        data.putExtra("bind_alipay_result", result)
        setResult(Activity.RESULT_OK, data)
    }

    private fun refreshBindButton() {
        // Enabled only when the trimmed name and account number are both non-empty and the
        // agreement is selected; a name with an account of only spaces leaves it disabled.
        mBinding.tvBind.isEnabled = (mBinding.tvName.text.toString().trim().isNotEmpty() && mBinding.etId.text.toString().trim().isNotEmpty() && mBinding.checkbox.isSelected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //确认实名信息
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                501 -> {
                    // A null data intent gives null and a missing extra gives 0, so both fall to
                    // the else branch and keep the name row hidden.
                    val authResult: Int? = data?.getIntExtra("auth_result", 0)
                    if (authResult != null && authResult == 1) {
                        mBinding.rlName.visibility = View.VISIBLE
                        mBinding.tvName.text = UserBiz.get().account?.account_name
                        refreshBindButton()
                        mBinding.tvAuth.visibility = View.GONE
                    } else {
                        mBinding.rlName.visibility = View.GONE
                        mBinding.tvAuth.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        setBindResult(0)
        super.onBackPressed()
    }

}
