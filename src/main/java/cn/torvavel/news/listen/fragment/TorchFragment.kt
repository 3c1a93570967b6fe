/*
 * Shows a web page inside a fragment and keeps a loading placeholder in step with it. newInstance
 * stores the URL in the arguments, onCreate reads it, and initView loads it once the view exists.
 * A local broadcast receiver reloads the page after login or logout, and onDestroyView unregisters
 * it before the web view is destroyed. The placeholder hides when loading completes, shows an
 * error on failure, and returns to loading on retry or refresh. Page-view timing starts and ends
 * in onResume and onPause, together with the web view's own resume and pause.
 */
package cn.torvavel.news.listen.fragment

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
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenFragmentTorchBinding
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.E
import com.selrovel.core.utils.I
import com.selrovel.core.utils.i
import com.selrovel.core.utils.k
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TorchFragment : BaseFragment() {
    /**
     * Set in onCreateView, so goBack and notifyRefresh check isInitialized before using it.
     */
    lateinit var mBinding: ModuleListenFragmentTorchBinding
    /**
     * Null until initView builds it; the safe calls in onPause and onResume skip timing until
     * then.
     */
    private var mAnalytics: GsAnalytics.PageViewBuilder? = null

    private var mUrl: String? = null
    /**
     * Kept so onDestroyView unregisters the same instance that initView registered.
     */
    private var mBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per instance; it is null when newInstance was given null.
        mUrl = arguments?.getString("url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleListenFragmentTorchBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Only the two actions in the filter below reach this receiver, so the else branch
                // does nothing.
                when (intent?.action) {
                    "user_login",
                    "user_logout",
                    -> viewLifecycleOwner.lifecycleScope.launch {
                        // 登录状态变化后延迟刷新页面
                        delay(1500.milliseconds)
                        // The coroutine runs in the view lifecycle scope, so destroying the view
                        // during the 1500 ms delay cancels it before mBinding is touched.
                        if (k(this@TorchFragment)) {
                            mBinding.webView.reload()
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        // Registered on each view creation and unregistered in onDestroyView, so there is one
        // registration per view.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            mBroadcastReceiver!!,
            IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
            })

        mBinding.webView.apply {
            // The bridge and strategy are set before loadUrl below, so the first load already
            // reports to them.
            setJSBridge(TMJSBridge(this))
            setStrategy(object : TMStrategy(this) {
                override fun onPageFinished(url: String?) {
                    super.onPageFinished(url)
                    mBinding.loadPlaceholder.hide()
                }

                override fun onProgressChanged(progress: Int) {
                    super.onProgressChanged(progress)
                    // Hides only while loading, so an error shown by onReceivedError stays up when
                    // progress reaches 100, unlike onPageFinished, which hides unconditionally.
                    if (progress == 100) {
                        if (mBinding.loadPlaceholder.isLoading) {
                            mBinding.loadPlaceholder.hide()
                        }
                    }
                }

                override fun onReceivedError(errorCode: Int, description: String?) {
                    mBinding.loadPlaceholder.showError()
                }
            })
            loadUrl(mUrl ?: "")
        }
        // 占位图相关编写
        mBinding.loadPlaceholder.setOnRetryClickListener {
            // Switches to loading first, so the next finish or 100% progress can hide it again.
            mBinding.loadPlaceholder.showLoading()
            mBinding.webView.reload()
        }

        mAnalytics = GsAnalytics.pageView("APS0051")
            .pageType("知识页面")
            .eventName("页面停留时长")

    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onWindowInsetsChanged(
        fullScreenMode: Boolean,
        top: Int,
        bottom: Int,
        ime: Int
    ) {
        // Recomputed on every inset change as the dp_44 dimension plus the bottom inset.
        mBinding.webView.E = i(R.dimen.dp_44, requireActivity()) + bottom
        if (isResumed) {
            // Applied only while resumed: in full-screen mode top 80 with ime 0 gives 80, and with
            // ime 300 gives -220.
            mBinding.root.I = if (fullScreenMode) {
                top - ime
            } else {
                i(R.dimen.dp_0, requireActivity())
            }
        }
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!::mBinding.isInitialized) {
            return
        }
        // Only an error state goes back to loading; a page that is showing reloads without the
        // placeholder.
        if (mBinding.loadPlaceholder.isError) {
            mBinding.loadPlaceholder.showLoading()
        }
        mBinding.webView.reload()
    }

    override fun onDestroyView() {
        // Unregisters first and then clears the field, so a repeated call skips the unregister
        // step.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(mBroadcastReceiver!!)
        }
        mBroadcastReceiver = null
        mBinding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
        mAnalytics?.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
        mAnalytics?.onPageStart()
    }

    fun goBack(): Boolean {
        // True means the page's history consumed the back press; false leaves it to the caller.
        return if (::mBinding.isInitialized && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            true
        } else false
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String?): TorchFragment {
            val args = Bundle()
            // Stored under the key that onCreate reads, so the URL survives fragment recreation
            // through the arguments.
            args.putString("url", url)
            val fragment = TorchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
