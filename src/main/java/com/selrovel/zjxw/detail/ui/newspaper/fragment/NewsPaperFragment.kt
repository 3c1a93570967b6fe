/*
 * Shows one web page inside a fragment and loads it lazily, only once the view exists and the
 * fragment is marked visible to the user. Whichever of onViewCreated or setUserVisibleHint first
 * sees both conditions calls initView, and isInit keeps it to a single call. initView ties the
 * progress bar and load placeholder to WebView callbacks, then loads mUrl. The first inflated root
 * is cached and returned again by later onCreateView calls, so the binding and WebView outlive
 * view recreation.
 */
package com.selrovel.zjxw.detail.ui.newspaper.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.selrovel.core.base.BaseFragment
import com.selrovel.zjxw.detail.callback.NewsPaperGetShareInfoCallback
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentNewsPaperBinding
import org.json.JSONObject

class NewsPaperFragment : BaseFragment() {
    /**
     * Filled in onCreate from the "url" argument, or an empty string when the argument is absent.
     */
    lateinit var mUrl: String

    private var mContentView: View? = null

    /**
     * Ensures initView, and thus the page load, runs at most once per fragment instance.
     */
    private var isInit = false

    private lateinit var mBinding: ModuleDetailFragmentNewsPaperBinding

    companion object {
        fun newInstance(url: String?): NewsPaperFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = NewsPaperFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Unlike refresh, this always switches the placeholder to loading, since it is only
         * reached from the retry button on the error state.
         */
        private fun reloadPage(newsPaperFragment: NewsPaperFragment) {
            newsPaperFragment.mBinding.loadPlaceholder.showLoading()
            newsPaperFragment.mBinding.webView.reload()
            newsPaperFragment.mBinding.pbWeb.visibility = View.VISIBLE
            newsPaperFragment.mBinding.pbWeb.progress = 0
        }

        // 解析分享信息：优先用 JS 返回 JSON，缺失 title / link_url 则兜底 WebView 的标题和地址
        private fun parseShareInfo(callback: NewsPaperGetShareInfoCallback, newsPaperFragment: NewsPaperFragment, jsonStr: String?) {
            var title: String? = null
            var content: String? = null
            var linkUrl: String? = null
            // optString yields an empty string for a missing key, so an absent title or link_url
            // falls back to the WebView just as an empty one does. Malformed JSON leaves all three
            // null, and content is passed on as null.
            if (!jsonStr.isNullOrEmpty()) {
                try {
                    val json = JSONObject(jsonStr)
                    title   = json.optString("title")
                    content = json.optString("content")
                    linkUrl = json.optString("link_url")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (title.isNullOrEmpty()) title = newsPaperFragment.mBinding.webView.getTitle()
            if (linkUrl.isNullOrEmpty()) linkUrl = newsPaperFragment.mBinding.webView.getUrl()
            callback.onShareInfoReady(title, content, linkUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUrl = arguments?.getString("url") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cached view may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned. Returning it skips inflation, keeping
        // the same mBinding and WebView.
        mContentView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            return it
        }
        mBinding = ModuleDetailFragmentNewsPaperBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The WebView is destroyed here rather than when the view is destroyed, because the cached
     * view is reused across view recreation.
     */
    override fun onDestroy() {
        if (::mBinding.isInitialized) {
            mBinding.webView.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::mBinding.isInitialized) mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::mBinding.isInitialized) mBinding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A repeated call with the cached view returns early, so initView is not triggered twice.
        if (mContentView != null) return
        mContentView = view
        // If the fragment is not visible yet, setUserVisibleHint performs the deferred load later.
        if (userVisibleHint && !isInit) {
            isInit = true
            initView()
        }
    }

    fun refresh() {
        if (::mBinding.isInitialized) {
            if (mBinding.loadPlaceholder.isShowError) {
                mBinding.loadPlaceholder.showLoading()
            }
            mBinding.pbWeb.visibility = View.VISIBLE
            mBinding.pbWeb.progress = 0
            mBinding.webView.reload()
        }
    }

    fun goBackIfPossible(): Boolean {
        if (::mBinding.isInitialized) {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
                return true
            }
        }
        return false
    }

    private fun initView() {
        mBinding.webView.setStrategy(object : TMStrategy(mBinding.webView) {
            override fun onPageFinished(url: String) {
                super.onPageFinished(url)
                // Keeps the error state on screen when a failed load still reports a finished
                // page.
                if (!mBinding.loadPlaceholder.isShowError) {
                    mBinding.loadPlaceholder.hide()
                }
                mBinding.pbWeb.visibility = View.GONE
                mBinding.pbWeb.progress = 0
            }

            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                // Progress only moves forward: a report of 40 after 60 leaves the bar at 60 until
                // finish, error or refresh resets it to 0.
                if (mBinding.pbWeb.progress < progress) {
                    mBinding.pbWeb.progress = progress
                }
                if (progress == 100) {
                    // Only a loading placeholder is hidden, so an error shown before progress
                    // reaches 100 stays visible.
                    if (mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }
            }

            override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                mBinding.pbWeb.visibility = View.GONE
                mBinding.pbWeb.progress = 0
                mBinding.loadPlaceholder.showError()
            }
        })
        mBinding.webView.setJSBridge(TMJSBridge(mBinding.webView))
        mBinding.loadPlaceholder.setOnRetryClickListener {
            reloadPage(this)
        }
        mBinding.webView.loadUrl(mUrl)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // mContentView being set proves onCreateView has run, which initView needs because it uses
        // mBinding.
        if (!isVisibleToUser || isInit || mContentView == null) return
        isInit = true
        initView()
    }

    // 通过页面 JS 拉取分享信息
    fun requestShareInfo(callback: NewsPaperGetShareInfoCallback) {
        // Before the view is inflated, the call returns at once and the callback is never invoked.
        if (!::mBinding.isInitialized) return
        mBinding.webView.evaluateJsAsync("get_share_data()") { jsonStr ->
            parseShareInfo(callback, this, jsonStr)
        }
    }
}
