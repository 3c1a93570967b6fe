/*
 * Shows a dialog-styled screen that either collects a referral code or, when started with the
 * show_dialog extra, goes straight to a success image. The intent extras are read before the view
 * is set up, so they decide which of the two containers is visible. Confirm sends the normalized
 * input through UpdateRefCodeTask. On success the account's ref_user_code is updated and a local
 * "invite_code_input_success" broadcast is sent. The screen then either switches to the image
 * returned by the server or closes with a toast. onResume sizes the window as a full-width,
 * centered dialog every time the activity comes back to the foreground.
 */
package cn.com.jalvimex.me.activity.common

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeActivityInvitationCodeBinding
import cn.com.jalvimex.me.task.UpdateRefCodeTask
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.base.TransparentActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @desc: 邀请码页
 */
class InvitationCodeActivity : TransparentActivity(), View.OnClickListener, MakeLogin {

    /**
     * These three fields are filled only by initArgs from the launching intent. pageType is null
     * or empty when no analytics events should be reported.
     */
    private var showDialog = false
    private var imageUrl: String? = null
    private var pageType: String? = null

    private lateinit var binding: ModuleMeActivityInvitationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ModuleMeActivityInvitationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initArgs has to run first, because initView branches on showDialog and passes imageUrl
        // on to the image loader.
        initArgs()
        initView()
    }

    private fun initArgs() {
        intent.apply {
            showDialog = getBooleanExtra("show_dialog", false)
            imageUrl =  getStringExtra("image_url")
            pageType =  getStringExtra("page_type")
        }
    }

    private fun initView() = with(binding) {
        btnConfirm.setOnClickListener(this@InvitationCodeActivity)
        btnCancel.setOnClickListener(this@InvitationCodeActivity)
        btnClose.setOnClickListener(this@InvitationCodeActivity)
        if(showDialog){
            showSuccessImage(imageUrl)
        } else {
            containerInput.isVisible = true
            containerSuccess.isVisible = false
            // 弹出软键盘
            lifecycleScope.launch {
                // Waits 300 ms before opening the keyboard, then skips it if the activity is no
                // longer alive once the wait ends.
                delay(300)
                if (!isActivityAlive()) return@launch
                UIUtils.showKeyboard(input)
            }
        }
    }

    /**
     * Hides the input container and shows the success container. It is used both when the screen
     * is launched in dialog mode and after a successful submit. Both drawable arguments use the
     * same default image.
     */
    private fun showSuccessImage(url: String?)= with(binding){
        containerInput.isVisible = false
        containerSuccess.isVisible = true

        // 加载图片
        GlideApp
            .with(this@InvitationCodeActivity)
            .load(url)
            .apply(AppGlideOptions.roundedCornersPlaceholders(
                UIUtils.getDimensionPixelSize(this@InvitationCodeActivity, R.dimen.dp_8),
                R.drawable.module_me_invitation_code_dialog_default,
                R.drawable.module_me_invitation_code_dialog_default
            ))
            .into(ivImage)
    }

    private fun submitCode(): Unit = with(binding){
        // Input is trimmed and lowercased, so " AbC12 " becomes "abc12". That same value is sent
        // to the server and stored in ref_user_code.
        val code = input.text.toString().trim().lowercase()
        // Input made only of whitespace trims to empty, so it shows a toast and no request is
        // sent.
        if(code.isEmpty()){
            ZBToast.showShortTextToast(this@InvitationCodeActivity, "内容不能为空")
            return
        }
        // 提交
        LoadingDialogUtils.newInstance().showLoading(this@InvitationCodeActivity)
        UpdateRefCodeTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(data: BaseScoreBean?) {
                // Results that arrive after the activity is no longer alive are ignored, and
                // nothing below runs, including the account update and the broadcast.
                if (!isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                val account = UserBiz.get().account
                // If there is no account, the local update is skipped, but the broadcast is still
                // sent.
                account?.ref_user_code = code
                // 发送广播
                LocalBroadcastManager.getInstance(this@InvitationCodeActivity).sendBroadcast(
                    Intent("invite_code_input_success"))

                UIUtils.hideKeyboard(input)
                // There are three outcomes. If isPopup is true and image_url is non-empty, the
                // screen stays open and shows the image. If isPopup is true but the URL is empty,
                // it toasts and finishes. If isPopup is false or null, or data is null, it also
                // toasts and finishes.
                if(data?.score_notify?.isPopup == true) {
                    // 展示图片
                    if(!data.score_notify?.image_url.isNullOrEmpty()) {
                        showSuccessImage(data.score_notify?.image_url)
                    } else {
                        ZBToast.showShortTextToast(this@InvitationCodeActivity, "提交成功")
                        finish()
                    }
                } else {
                    ZBToast.showShortTextToast(this@InvitationCodeActivity, "提交成功")
                    finish()
                }
                // This runs after any finish call above, because finish only schedules the close.
                // Event 700003 is reported only for a non-empty pageType.
                pageType?.let {
                    if (!it.isNullOrEmpty()) {
                        Analytics.createBuilderWithPageAndTrack("700003", it, false).build().report()
                    }
                }
            }

            // A null or empty errMsg falls back to a generic network-error toast. The activity
            // stays open with its input intact so the user can retry.
            override fun onError(errCode: Int, errMsg: String?) {
                if (!isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(
                    this@InvitationCodeActivity,
                    if (errMsg.isNullOrEmpty()) "网络错误" else errMsg
                )
            }
        }).exe(code)
    }

    /**
     * Every close path goes through here, so the activity never plays a transition animation when
     * it closes.
     */
    override fun finish() {
        super.finish()
        // 禁用过渡动画
        overridePendingTransition(0, 0)
    }

    /**
     * The window attributes are reapplied on each resume. The window is as wide as its parent, as
     * tall as its content, centered, and uses the platform dialog animation.
     */
    override fun onResume() {
        super.onResume()
        // 窗口样式
        window.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                windowAnimations = android.R.style.Animation_Dialog
            }
        }
    }

    override fun onClick(v: View?) {
        // When ClickTracker reports a fast click, the tap is dropped before any button is handled.
        if (ClickTracker.isFastClick()) {
            return
        }
        when(v){
            // Cancel reports event 700092 only for a non-empty pageType, while Close finishes
            // without reporting anything.
            binding.btnCancel -> {
                finish()
                pageType?.let {
                    if (it.isNotEmpty()) {
                        Analytics.createBuilderWithPageAndTrack("700092", it, false).build().report()
                    }
                }
            }
            binding.btnConfirm -> submitCode()
            binding.btnClose ->  finish()
        }
    }
}
