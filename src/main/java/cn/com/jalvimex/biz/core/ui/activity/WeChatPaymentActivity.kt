/*
 * Opens a payment URL in a web view and closes when the page hands off to an external app, fails
 * to load, or three seconds pass, and the activity result tells the caller which of these
 * happened. A loading dialog covers the wait, and job holds the timeout so that whichever path
 * finishes first cancels it. RESULT_OK is set only when the ACTION_VIEW intent starts without
 * throwing.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebResourceRequest
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityWeChatPaymentBinding
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.selrovel.core.base.TransparentActivity
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * 微信支付
 *
 */
class WeChatPaymentActivity : TransparentActivity() {

    private val mBinding by lazy {
        ModuleBizActivityWeChatPaymentBinding.inflate(layoutInflater)
    }

    /**
     * This is the timeout coroutine; the strategy callbacks cancel and clear it so it cannot call
     * setResult or finish a second time.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(mBinding.root)
        intent?.let {
            mBinding.webView.setStrategy(object : TMStrategy(mBinding.webView) {

                // A load error ends the flow as cancelled at once instead of waiting for the
                // timeout.
                override fun onReceivedError(errorCode: Int, description: String?) {
                    setResult(Activity.RESULT_CANCELED)
                    job?.cancel()
                    job = null
                    finish()
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                }

                @SuppressLint("UnsafeImplicitIntentLaunch")
                override fun shouldNavToThirdApp(urlStr: String?): Boolean {
                    try {
                        // The URL goes to whatever app handles ACTION_VIEW; if none does,
                        // startActivity throws and the result becomes RESULT_CANCELED.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(urlStr)
                        startActivity(intent)
                        setResult(Activity.RESULT_OK)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        setResult(Activity.RESULT_CANCELED)
                    }
                    job?.cancel()
                    job = null
                    finish()
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    return true
                }
            })
            // The url extra is required, because !! throws when it is absent; the referer extra is
            // sent as the Referer header.
            mBinding.webView.loadUrl(
                it.getStringExtra("url")!!,
                mapOf("Referer" to it.getStringExtra("referer"))
            )

            LoadingDialogUtils.newInstance().showLoading(this)
            // Give up after 3 seconds if the payment app was not opened
            job = lifecycleScope.launch {
                delay(3000.milliseconds)
                if (this@WeChatPaymentActivity.isActivityAlive()) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * The dialog is dismissed on any destroy, including exits that no callback or the timeout
     * covered, such as the back key.
     */
    override fun onDestroy() {
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        super.onDestroy()
    }

}
