/*
 * A full-screen dialog that cannot be cancelled and asks for real-name certification before
 * publishing. Back finishes the host activity. Certify opens the face-certification route with
 * REAL_AUTH. Skip runs the callback and dismisses. The certification result comes back in
 * onActivityResult: an auth_result of 1 runs the same callback and dismisses. Skip is hidden while
 * UserBiz reports that certification is required. The callback exists only when the internal
 * constructor is used.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.constant.RequestCode
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCertificationBinding
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.setMarginTop

/**
 * 认证弹框
 */
class CertificationDialogFragment() : DialogFragment(), View.OnClickListener {
    /**
     * Set only by the internal constructor and not saved in arguments. A fragment recreated
     * through the no-arg constructor has a null callback, so skip and success then only dismiss.
     */
    private var mCallback: (() -> Unit)? = null

    internal constructor(callback: () -> Unit) : this() {
        this.mCallback = callback
    }

    private lateinit var mBinding: ModuleBizDialogCertificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with no frame. onStart then makes the window transparent and match_parent in both
        // directions.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleBizDialogCertificationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The decor stops fitting system windows in onStart, so this listener moves the back
        // button below the status bar using the status bar's top inset.
        dialog?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                val statusBarHeight = insets
                    .getInsets(WindowInsetsCompat.Type.statusBars())
                    .top
                mBinding.ivBack.setMarginTop(statusBarHeight)
                // Returning the insets unchanged lets them continue to the rest of the view tree.
                insets
            }
        }

        mBinding.apply {
            ivBack.setOnClickListener(this@CertificationDialogFragment)
            tvCertificate.setOnClickListener(this@CertificationDialogFragment)
            tvSkip.setOnClickListener(this@CertificationDialogFragment)

            tvTip.text = "欢迎你在${getString(R.string.app_name)}客户端分享观点、记录生活。为维护潮圈良好秩序，发布前需完成实名认证。"
            tvSkip.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            // Skip is shown only when publishing does not require certification.
            tvSkip.isVisible = !UserBiz.get().isPublishMustCert()
        }
    }

    /**
     * 跳转至实名认证
     */
    private fun jumpCertification() {
        val bundle = bundleOf("is_need_return" to true)
        // REAL_AUTH here must match the request code checked in onActivityResult.
        Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_native_face_cert), RequestCode.REAL_AUTH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The same request code as in jumpCertification. A missing auth_result reads as 0 and
        // counts as not certified.
        if (requestCode == RequestCode.REAL_AUTH && data != null
            && data.getIntExtra("auth_result", 0) == 1) {
            mCallback?.invoke()
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if state is
            // already saved when the result arrives.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // Back and outside touches cannot dismiss the dialog. Back is handled by the key
            // listener below instead.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    activity?.finish()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            window?.apply {
                // Color 0 is fully transparent, so only the layout's own background shows.
                setBackgroundDrawable(ColorDrawable(0))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Draws edge to edge, which is why initView applies the status bar inset by hand.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                SystemBarUtils.setStatusBarAppearance(this, true)
                SystemBarUtils.setNavigationBarAppearance(this, true)
            }
        }
    }

    override fun onClick(v: View) {
        // Repeated taps inside ClickTracker's fast-click window are dropped.
        if (ClickTracker.isFastClick()) return
        when (v) {
            // Back closes the whole host activity, not just this dialog.
            mBinding.ivBack -> activity?.finish()
            mBinding.tvCertificate -> jumpCertification()
            mBinding.tvSkip -> {
                mCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
