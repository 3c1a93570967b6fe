/*
 * Full-screen dialog with a back button, a dialable phone number and a confirm button. onCreate
 * sets a frameless style, onCreateView inflates the binding and onViewCreated wires the status-bar
 * inset and the click handlers. onStart makes the window transparent and edge-to-edge. The first
 * onResume schedules LogoutTask; its success callback clears web cookies and stores the returned
 * login bean and the saved client id through UserBiz.
 */
package cn.com.jalvimex.me.widget.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeDialogBindEmergencyTipBinding
import cn.com.jalvimex.me.task.LogoutTask

import com.common.bridge.util.WebViewUtils
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginTop

class BindEmergencyTipDialog : DialogFragment(), View.OnClickListener {
    lateinit var mBinding: ModuleMeDialogBindEmergencyTipBinding
    /**
     * Set on the first onResume and never reset, so the delayed logout is scheduled at most once
     * per instance.
     */
    private var logoutPosted = false
    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any action runs.
        if (ClickTracker.isFastClick()) return
        when (v) {
            // Both the back arrow and the confirm button only close the dialog; neither one
            // cancels the pending logout.
            mBinding.ivBack, mBinding.btnIKnow -> {
                dismissAllowingStateLoss()
            }
            mBinding.tvPhoneNumber->{
                // ACTION_DIAL opens the dialer with the fixed number filled in and does not place
                // the call itself.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000")))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding =
            ModuleMeDialogBindEmergencyTipBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs 800 ms after the first resume only, so coming back from the dialer does not
        // post the logout again.
        if (logoutPosted) return
        logoutPosted = true
        // The delay runs on the root view's handler. If the fragment is gone by the time the task
        // succeeds, the isFragmentAlive check drops the result.
        mBinding.root.postDelayed({
            logout()
        }, 800)
    }
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
            // Content draws behind the system bars, which is why initListener pushes ivBack down
            // by the status-bar height.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            SystemBarUtils.setStatusBarAppearance(this, true)
            SystemBarUtils.setNavigationBarAppearance(this, true)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
    }

    private fun initListener() {
        dialog?.window?.decorView?.let {
            // The insets are returned unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it) { view: View, insets: WindowInsetsCompat ->
                val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // For example, a 72 px status bar gives ivBack a 72 px top margin, so it stays
                // clear of the bar.
                mBinding.ivBack.setMarginTop(statusBarInset.top)
                return@setOnApplyWindowInsetsListener insets
            }
        }
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvPhoneNumber.setOnClickListener(this)
        mBinding.btnIKnow.setOnClickListener(this)
    }
    private fun logout() {
        LogoutTask(object : APIExpandCallback<ZBLoginBean?>() {
            override fun onSuccess(data: ZBLoginBean?) {
                // A result that arrives after the fragment is gone is ignored.
                if (!isFragmentAlive()) return
                //存信息,login
                data?.let {data->
                    if (data.account == null || activity == null)
                        return
                    // Cookies are cleared before the new login bean is saved.
                    WebViewUtils.getInstance().clearCookies()
                    UserBiz.get().setZBLoginBean(activity, data)
                    // The client id is read from the "sp_user_info" preferences (empty string if
                    // absent) and written back through UserBiz along with the new login.
                    UserBiz.get().setClientId(
                        activity,
                        SPHelper.ofContextAndName(activity, "sp_user_info")
                            .getString("key_client_id", "")
                    )
                }
            }
        }).exe()
    }
}
