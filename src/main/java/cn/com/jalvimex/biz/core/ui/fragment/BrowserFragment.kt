/*
 * Shows a web page inside a fragment whose URL, header style and video-channel flag come from a
 * tab entry; newInstance packs them into arguments and onCreate reads them back. The view is
 * inflated once and cached, so later view creations return the same hierarchy and skip setup. The
 * page loads lazily and only once: it starts from onViewCreated if the fragment is already
 * visible, or later from setUserVisibleHint, with hasInitData as the guard. A placeholder overlay
 * follows page progress and offers retry on error. When opened from the video channel, the
 * fragment listens for window insets to place the web view below the status bar.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentBrowserBinding
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy

import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom

import java.io.File

class BrowserFragment : BaseFragment(), OnWindowInsetsListener {
    companion object {
        @JvmStatic
        fun newInstance(tabBean: TabBean, isFromVideoChannel: Boolean? = false): Fragment {
            val fragment = BrowserFragment()
            val bundle = Bundle()
            tabBean.nav_head_set_two?.let {
                bundle.putParcelable("style", tabBean.nav_head_set_two)
            }
            if (!tabBean.nav_parameter.isNullOrEmpty()) {
                bundle.putString("url", tabBean.nav_parameter)
            }
            isFromVideoChannel?.let {
                bundle.putBoolean("type", isFromVideoChannel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only when a fresh view is inflated; onPause, onResume, onDestroy and the insets
     * callback use it unguarded, so they rely on onCreateView having run.
     */
    private lateinit var mBinding: ModuleBizFragmentBrowserBinding

    private var mNavHeadBean: TabBean.NavHeadBean? = null
    private var mUrl: String? = null
    /**
     * Set once the web view has been initialised, so the two entry points cannot load the page
     * twice.
     */
    private var hasInitData: Boolean = false
    /**
     * Holds the first view created; it is returned again on later onCreateView calls instead of
     * inflating a new one.
     */
    private var mCacheView: View? = null
    private var isFromVideoChannel = false

    /**
     * Runs in onCreate, so the fields are filled before the view is built.
     */
    private fun initArgs() {
        arguments?.let {
            mNavHeadBean = BundleCompat.getParcelable(it, "style", TabBean.NavHeadBean::class.java)
            mUrl = it.getString("url")
            isFromVideoChannel = it.getBoolean("type", false)
        }
    }

    /**
     * The header is shown only under a parent implementing HomeFragmentInterface. Its image comes
     * from the tab's bg_up_image_url, or else the theme's local file, or else the bundled mipmap,
     * which is also the error image for the first two.
     */
    private fun initView() {
        if (parentFragment is HomeFragmentInterface) {
            mBinding.moduleBizIvHeader.visibility = View.VISIBLE
            mBinding.moduleBizViewHeader.visibility = View.VISIBLE
            if (!mNavHeadBean?.bg_up_image_url.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvHeader)
                    .load(mNavHeadBean?.bg_up_image_url)
                    .error(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(mBinding.moduleBizIvHeader)
            } else{
                val top_navigation_above_bg_image_path =
                    ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path
                // The existence check stops a stale theme path from being handed to Glide.
                if (!top_navigation_above_bg_image_path.isNullOrEmpty() && File(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path!!).exists()) {
                    GlideApp.with(mBinding.moduleBizIvHeader)
                        .load(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path)
                        .error(R.mipmap.module_biz_bg_header_top)
                        .apply(AppGlideOptions.topOrBottomCrop(0))
                        .into(mBinding.moduleBizIvHeader)
                } else
                {
                    GlideApp.with(mBinding.moduleBizIvHeader)
                        .asDrawable()
                        .load(R.mipmap.module_biz_bg_header_top)
                        .apply(AppGlideOptions.topOrBottomCrop(0))
                        .into(mBinding.moduleBizIvHeader)
                }
            }
        } else {
            mBinding.moduleBizViewHeader.visibility = View.GONE
            mBinding.moduleBizIvHeader.visibility = View.GONE
        }

        // Registered only for the video channel; onDestroy unregisters under the same flag.
        if (isFromVideoChannel) (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    private fun initWebView() {
        // The strategy and the bridge are attached before loadUrl, so the first load already
        // reports through these callbacks.
        val strategy: TMStrategy = object : TMStrategy(mBinding.webView) {
            override fun onPageFinished(view: String?) {
                super.onPageFinished(view)
                mBinding.loadPlaceholder.hide()
            }

            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                // Also hides the placeholder at full progress if it is still loading, in case
                // onPageFinished has not yet fired.
                if (newProgress == 100) {
                    if (mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }
            }

            override fun onReceivedError(errorCode: Int, error: String?) {
                mBinding.loadPlaceholder.showError()
            }
        }
        mBinding.webView.setJSBridge(TMJSBridge(mBinding.webView))
        mBinding.webView.setStrategy(strategy)
        // A missing URL is passed on as an empty string rather than skipping the load.
        mBinding.webView.loadUrl(mUrl ?: "")
        mBinding.loadPlaceholder.setOnRetryClickListener({
            mBinding.loadPlaceholder.showLoading()
            mBinding.webView.reload()
        })
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // A refresh can arrive before any view is inflated; the check avoids touching an
        // unassigned lateinit binding.
        if (::mBinding.isInitialized) {
            mBinding.webView.reload()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the previously created view, detaching it from its old parent first
        if (mCacheView != null) {
            (mCacheView!!.parent as? ViewGroup)?.removeView(mCacheView)
            return mCacheView!!
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mBinding = ModuleBizFragmentBrowserBinding.inflate(inflater, container, false)
            return mBinding.root
        }
    }

    override fun onDestroy() {
        if (isFromVideoChannel) (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        // The web view is destroyed here, not in onDestroyView, because the cached view outlives
        // view destruction.
        mBinding.webView.destroy()
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a reused view, initView does not run again, so the insets listener is not registered
        // twice.
        if (mCacheView != null) return
        mCacheView = view
        initView()
        // userVisibleHint defaults to true, so a fragment whose host never sets hints loads at
        // once.
        if (userVisibleHint && !hasInitData) {
            hasInitData = true
            initWebView()
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // For example, a 24px status bar plus a dimension resolving to 132px gives a 156px top
        // margin.
        mBinding.webView.setMarginTop(statusBarHeight + R.dimen.dp_44.getDimenPixelSize(activity))
        // Keyboard values are ignored; only the navigation bar height pads the bottom.
        mBinding.root.setPaddingBottom(navigationBarHeight)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint that arrives before the view exists is skipped here; onViewCreated then checks
        // the hint and starts the load.
        if (isVisibleToUser && !hasInitData && mCacheView != null) {
            hasInitData = true
            initWebView()
        }
    }

}
