/*
 * Hosts a web page whose address comes from the "url" argument, with a placeholder view that shows
 * loading, error or nothing over it. initView connects a JS bridge and strategy callbacks that
 * drive the placeholder, registers a local receiver that reloads the page after login or logout,
 * and subscribes to window insets. onDestroyView undoes all three registrations. A stay-duration
 * analytics record starts on resume while visible and is reported on pause or when the fragment is
 * hidden.
 */
package zjol.com.cn.news.other.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentTorchBinding

/**
 * 知识页面
 */
class TorchFragment : BaseFragment(), OnWindowInsetsListener {

    /**
     * Read in onCreate; if it is null, initView loads an empty string.
     */
    private var url: String? = null
    /**
     * Non-null only between startTracking and stopTracking.
     */
    private var analytics: Analytics? = null
    /**
     * Set in onCreateView; notifyRefresh and goBackIfPossible check isInitialized because they can
     * be called before the view exists.
     */
    private lateinit var binding: ModuleNewsFragmentTorchBinding

    companion object {
        @JvmStatic
        fun newInstance(url: String?): TorchFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            val fragment = TorchFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Declared in the companion as an extension so it can reach the private binding; the retry
         * listener uses it.
         */
        private fun TorchFragment.reloadPage() {
            // 显示加载状态并重新加载页面
            binding.loadPlaceholder.showLoading()
            binding.webView.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleNewsFragmentTorchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        // Pairs with the registration in initView, so the receiver lives only as long as the view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver)
        binding.webView.destroy()
        super.onDestroyView()
    }

    /**
     * Showing the fragment again restarts tracking only if it is resumed, since onResume skips
     * tracking while hidden; the two paths never start twice.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            stopTracking()
        } else {
            if (isResumed)
                startTracking()
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // For example, if dp_44 resolves to 132 px and the status bar is 72 px, the web view and
        // placeholder both sit 204 px below the top.
        val offsetHeight = (getDimenPixelSize(R.dimen.dp_44, requireActivity())) + statusBarHeight
        binding.webView.setMarginTop(offsetHeight)
        binding.loadPlaceholder.setMarginTop(offsetHeight)
        // 显示时根据键盘状态调整底部内边距
        if (!isHidden) {
            // With the keyboard shown, for example 900 px of keyboard minus a 120 px navigation
            // bar gives 780 px of padding; otherwise the fixed dp_60 height is used.
            binding.root.setPaddingBottom(
                if (isKeyboardShown) keyboardHeight - navigationBarHeight else getDimenPixelSize(
                    R.dimen.dp_60,
                    requireActivity()
                )
            )
        }
    }

    private fun startTracking() {
        analytics = Analytics.createBuilderWithPageAndTrack(
            "APS0051",
            "知识页面",
            true
        ).eventName("页面停留时长").build()
    }

    /**
     * Reports the record once and clears it, so repeated calls from onPause and onHiddenChanged do
     * nothing.
     */
    fun stopTracking() {
        analytics?.run {
            report()
            analytics = null
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        stopTracking()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        if (!isHidden) {
            startTracking()
        }
    }

    private fun initView() {
        LocalBroadcastManager.getInstance(requireActivity()).run {
            registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
            })
        }
        binding.webView.jsBridge = TMJSBridge(binding.webView)
        binding.webView.strategy = object : TMStrategy(binding.webView) {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                binding.loadPlaceholder.hide()
            }

            // 如果加载进度100了但处于加载状态则隐藏
            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                if (progress == 100) {
                    if (binding.loadPlaceholder.isLoading) {
                        binding.loadPlaceholder.hide()
                    }
                }
            }

            // Does not call super; any error switches the placeholder to its error state, which
            // offers the retry button.
            override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                binding.loadPlaceholder.showError()
            }
        }
        binding.webView.loadUrl(url ?: "")
        binding.loadPlaceholder.setOnRetryClickListener { reloadPage() }
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!this::binding.isInitialized) {
            return
        }
        // Only the error state is swapped for loading; otherwise a visible page reloads without
        // covering it.
        if (binding.loadPlaceholder.isShowError) {
            binding.loadPlaceholder.showLoading()
        }
        binding.webView.reload()
    }

    fun goBackIfPossible(): Boolean {
        // Returning false lets the caller handle back itself when there is no view or no web
        // history.
        return if (this::binding.isInitialized && binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    /**
     * Built with the fragment but registered only in initView.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                // 登录或退出登录时重新加载页面
                "user_login", "user_logout" -> {
                    // 延迟重新加载网页
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Launched in the view lifecycle scope, so destroying the view cancels the
                        // pending reload.
                        delay(1500)
                        // Checks again after the delay, because the fragment may have been
                        // detached while waiting.
                        if (!isFragmentAlive()) return@launch
                        binding.webView.reload()
                    }
                }
            }
        }
    }
}
