/*
 * Shows an ad destination either by handing a deeplink to another app or by loading a URL in an
 * in-app WebView with a title bar, back button and close button. The companion start method
 * chooses the route first: with a deeplink it launches an .apk URL or the deeplink itself, and
 * opens this activity only when the deeplink launch throws. Inside the activity, onCreate makes
 * the same choice from the intent extras, and loadWebPage finds the views and sets up the WebView
 * clients. The view fields are filled only by loadWebPage, so the back key, pause, resume and
 * destroy handlers reach a WebView only after that has run.
 */
package com.ads.adscore.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.ads.adscore.R

class WebActivity : AppCompatActivity() {
    /**
     * These stay null until loadWebPage runs, and a successful deeplink launch never sets them, so
     * later uses go through safe calls or null checks.
     */
    private var webView: WebView? = null
    private var webLayout: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var closeButton: ImageView? = null
    private var backButton: ImageView? = null
    /**
     * Both are read from the launching intent's extras in onCreate; url also marks the page where
     * back navigation stops walking WebView history.
     */
    private var deeplink: String? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the enter animation for this activity and the exit animation for the one
        // underneath.
        overridePendingTransition(R.animator.bottom_in, R.animator.bottom_silent)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)

        deeplink = intent?.getStringExtra(ARG_DEEPLINK)
        url = intent?.getStringExtra(ARG_URL)

        // A non-empty deeplink wins; if launching it throws, for example when no app handles the
        // URI, the activity falls back to loading url in its own WebView.
        if (!deeplink.isNullOrEmpty()) {
            try {
                // 打开深链
                openDeeplink(deeplink)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // 加载网页
                    loadWebPage(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                // 加载网页
                loadWebPage(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The WebView is detached from its parent before destroy; both calls do nothing when
            // no page was ever loaded.
            webLayout?.removeView(webView)
            webView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With launch URL A, after going from A to B, the back key at B returns to A; at A the
        // current URL equals url, so default handling closes the activity.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack() && webView?.url != url) {
            webView!!.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * finish runs only if startActivity did not throw, so on failure the catch in onCreate can
     * still load the web page in this same activity.
     */
    private fun openDeeplink(dpLink: String?) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(dpLink))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage(webUrl: String?) {
        Log.d("TAG", "urlJump: $webUrl")
        // Views are looked up here rather than in onCreate, which is why they stay null on the
        // deeplink path.
        webLayout = findViewById(R.id.web_layout)
        webView = findViewById(R.id.web_view)
        backButton = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        closeButton = findViewById(R.id.iv_close)

        val progressBar = findViewById<ProgressBar>(R.id.progress)
        // 关闭界面
        closeButton?.setOnClickListener { onBackPressed() }

        // 点击返回按钮事件
        backButton?.setOnClickListener {
            // Same stop rule as onKeyDown, compared against this method's argument, which onCreate
            // passes from the url field.
            if (webView?.canGoBack() == true && webView?.url != webUrl) {
                webView?.goBack()
                return@setOnClickListener
            }
            onBackPressed()
        }
        //支持https
        if (webUrl != null) {
            // Lets a page served over https load some http subresources.
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            //如果通过js操作，设置为true,如果不会用到可以设置为false
            webView?.settings?.domStorageEnabled = true
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.blockNetworkImage = false //加载图片
            webView?.settings?.useWideViewPort = true //使用宽视口
            //支持js
            webView?.settings?.javaScriptEnabled = true
            //设置WebClient
            webView?.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, pageUrl: String?) {
                    super.onPageFinished(view, pageUrl)
                    //隐藏加载进度条
                    progressBar?.visibility = View.GONE
                }

                //加载Url开始，显示加载进度条
                override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, pageUrl, favicon)
                    //显示加载进度条
                    progressBar?.visibility = View.VISIBLE

                }

                // Any certificate error cancels the load instead of proceeding.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    Log.e("TAG", "onReceivedSslError: $error")
                    try {
                        handler?.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // http and https links return the default result and stay in the WebView; any
                // other scheme goes to the system as a browsable VIEW intent with component and
                // selector cleared, so the URI alone picks the receiving app. It returns true on
                // success and on exception alike, so such links are never loaded in the WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, requestUrl: String?): Boolean {
                    val intent: Intent
                    var flag: Boolean
                    val context = this@WebActivity
                    if (requestUrl == null) {
                        return super.shouldOverrideUrlLoading(view, requestUrl as String?)
                    }
                    if (requestUrl.startsWith("http:") || requestUrl.startsWith("https:")) {
                        return super.shouldOverrideUrlLoading(view, requestUrl)
                    }
                    try {
                        flag = true
                        intent = Intent("android.intent.action.VIEW", Uri.parse(requestUrl))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        flag = true
                        return flag
                    }
                    return flag
                }
            }
            //设置WebChromeClient
            webView?.webChromeClient = object : WebChromeClient() {
                //获取网站标题
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A missing or empty title clears the title bar.
                    titleView?.text = if (title.isNullOrEmpty()) "" else title!!
                }
            }
            //加载URL
            webView?.loadUrl(webUrl)
        }
    }

    companion object {
        const val ARG_DEEPLINK = "arg_deeplink"
        const val ARG_URL = "arg_url"

        @JvmStatic
        fun start(context: Context, webUrl: String, deeplink: String?) {
            if (!deeplink.isNullOrEmpty()) {
                if (webUrl.endsWith(".apk")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            // The deeplink extra is passed too, so onCreate tries it once more
                            // and, when that also throws, loads webUrl.
                            context.startActivity(Intent(context, WebActivity::class.java)
                                    .putExtra(ARG_URL, webUrl).putExtra(ARG_DEEPLINK, deeplink)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Unlike the other branches, this launch is not wrapped in try, so a failure
                // reaches the caller.
                context.startActivity(Intent(context, WebActivity::class.java)
                        .putExtra(ARG_URL, webUrl).putExtra(ARG_DEEPLINK, deeplink)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
