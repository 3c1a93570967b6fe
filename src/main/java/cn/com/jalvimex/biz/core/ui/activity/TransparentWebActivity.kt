/*
 * Shows a transparent WebView for the ZBJTFullModalBean passed as the data extra, and finishes at
 * once if that extra is missing or unreadable. The page loads from the bean's url when it is
 * non-empty, otherwise from its html string. A JS bridge hands the bean back to the page through
 * getNewsDetail. A strategy drives the load placeholder: it is hidden when loading ends, shows an
 * error view on failure and reloads on retry. The WebView is padded above the navigation bar and
 * destroyed along with the activity.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings

import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityTransparentWebBinding
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy

import com.common.bridge.bean.ZBJTFullModalBean
import com.selrovel.core.base.TransparentActivity
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.setPaddingBottom

import org.json.JSONException
import org.json.JSONObject

/**
 * 透明网页Activity
 * 服务于ZBJT-FullModal；
 */
class TransparentWebActivity : TransparentActivity() {
    internal val mBinding by lazy {
        ModuleBizActivityTransparentWebBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        SystemBarUtils.setStatusBarAppearance(window, false, Color.TRANSPARENT)
        SystemBarUtils.setNavigationBarAppearance(window, true, Color.WHITE)
        // Any exception while reading the extra is treated like a missing extra. The return then
        // leaves onCreate right after finish.
        val bean = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("data", ZBJTFullModalBean::class.java)
            } else {
                intent.getSerializableExtra("data") as? ZBJTFullModalBean
            }
        } catch (_: Exception) {
            null
        } ?: let {
            finish()
            return
        }
        mBinding.webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setCacheMode(WebSettings.LOAD_DEFAULT)
            setJSBridge(object : TMJSBridge(mBinding.webView) {
                // Replies to the given JS callback with code 1 and the bean serialized to JSON
                // under data. A JSONException is only printed, so in that case the page gets no
                // reply.
                override fun getNewsDetail(callback: String) {
                    try {
                        val obj = JSONObject()
                        obj.put("code", "1")
                        obj.put("data", JSONObject(JsonUtils.toJson(bean)))
                        mBinding.webView.callJs(callback, obj.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
            setStrategy(object : TMStrategy(mBinding.webView) {
                override fun onPageFinished(url: String?) {
                    super.onPageFinished(url)
                    mBinding.loadPlaceholder.hide()
                }

                // Hides the placeholder at 100 percent as well, but only while isLoading is true.
                override fun onProgressChanged(progress: Int) {
                    super.onProgressChanged(progress)
                    if (progress == 100 && mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }

                override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                    mBinding.loadPlaceholder.showError()
                }
            })
        }
        when {
            bean.url.isNullOrEmpty().not() -> mBinding.webView.loadUrl(bean.url!!)
            else -> mBinding.webView.loadDataWithBaseURL(null, bean.html ?: "", "text/html", "utf-8", null)
        }
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mBinding.webView.reload()
        }
    }

    override fun onDestroy() {
        mBinding.webView.destroy()
        super.onDestroy()
    }


    override fun onWindowInsetsChangedInternal(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // Bottom padding equal to the navigation bar height keeps the page content from sitting
        // under the bar.
        mBinding.webView.setPaddingBottom(navigationBarHeight)
    }
}
