/*
 * Shows an external-link page in a web view, taking the URL from arguments. onCreateView must
 * inflate mBinding before onViewCreated runs initArgs and then initView, because initView parses
 * mUrl. initView wires a JS bridge that lets the page restyle the back button and status bar, and
 * a strategy that drives the load placeholder. It then applies the style query parameters, appends
 * the status bar height and loads the page. Back presses, window insets and pause, resume and
 * destroy all act on the same binding's web view.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentCustomBrowserBinding
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.common.bridge.bean.ZBJTStyleBean
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom

/**
 * 外链
 */
class CustomBrowserFragment : BaseBrowserFragment(), View.OnClickListener, OnWindowInsetsListener {

    /**
     * Query parameter names: the two style keys are read from the incoming URL, while
     * STATUS_BAR_HEIGHT is only appended to it.
     */
    companion object {

        const val STATUS_BAR_STYLE = "status_bar_style" // 状态栏样式

        const val NAV_BACK_STYLE = "nav_back_style" // 导航栏返回按钮样式, 0:黑色, 1:白色, 2: 无透明, 3:无

        const val STATUS_BAR_HEIGHT = "status_bar_height" // 状态栏高度

        @JvmStatic
        fun newInstance(url: String): CustomBrowserFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = CustomBrowserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflated anew in each onCreateView, which returns its root; the web view and
     * placeholder are reached through it.
     */
    private lateinit var mBinding: ModuleBizFragmentCustomBrowserBinding

    private lateinit var mUrl: String

    private fun initArgs() {
        // The !! throws NullPointerException when arguments or the "url" entry is absent.
        mUrl = arguments?.getString("url")!!
    }

    private fun initView() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)

        val uri = Uri.parse(mUrl)
        uri?.also { uri_ ->
            mBinding.moduleBizWebView.setJSBridge(object : TMJSBridge(mBinding.moduleBizWebView) {
                override fun setNavBackStyle(bean: ZBJTStyleBean?) {
                    updateBackStyle(bean?.style)
                }

                override fun setStatusBarStyle(bean: ZBJTStyleBean?) {
                    SystemBarUtils.setStatusBarLightMode(
                        activity?.window,
                        bean?.style != 1
                    )
                }
            })

            mBinding.moduleBizWebView.setStrategy(object : TMStrategy(mBinding.moduleBizWebView) {

                // onPageFinished hides the placeholder unconditionally.
                override fun onPageFinished(url: String?) {
                    super.onPageFinished(url)
                    mBinding.loadPlaceholder.hide()
                }

                override fun onProgressChanged(progress: Int) {
                    super.onProgressChanged(progress)
                    // Checking isLoading keeps progress 100 from hiding an error state that is
                    // already shown.
                    if (progress == 100 && mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }

                // super is not called; the placeholder switches to its error state, and the retry
                // listener below goes back to loading and reloads.
                override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                    mBinding.loadPlaceholder.showError()
                }
            })

            // Light mode is false only when the parameter is exactly "1"; an absent parameter or
            // any other value gives true.
            run {
                // 状态栏样式
                SystemBarUtils.setStatusBarLightMode(
                    activity?.window,
                    uri_.getQueryParameter(STATUS_BAR_STYLE) != "1"
                )
            }

            run {
                // 导航栏返回按钮样式, 0:黑色, 1:白色, 2: 无透明, 3:无
                val style = uri_.getQueryParameter(NAV_BACK_STYLE)
                // toIntOrNull turns an absent or non-numeric value, such as "x", into null, which
                // the else branch treats like 0.
                updateBackStyle(style?.toIntOrNull())
            }

            run {
                // 状态栏高度
                val statusBarHeight = UIUtils.getStatusBarHeightOf(mBinding.root)
                // appendQueryParameter adds a second status_bar_height if the URL already has one
                // rather than replacing it; mUrl itself keeps the original.
                val url = uri_.buildUpon()
                    .appendQueryParameter(
                        STATUS_BAR_HEIGHT,
                        UIUtils.pxToDp(activity, statusBarHeight)
                            .toInt()
                            .toString()
                    )
                    .build()
                    .toString()
                mBinding.moduleBizWebView.loadUrl(url)
            }

            // Retry reloads the current page rather than the built URL, after putting the
            // placeholder back into loading.
            mBinding.loadPlaceholder.setOnRetryClickListener {
                mBinding.loadPlaceholder.showLoading()
                mBinding.moduleBizWebView.reload()
            }
        }

        // Both back views share onClick, so either ends in backPress.
        mBinding.moduleBizIvBack.setOnClickListener(this)
        mBinding.moduleBizCrystalIvBack.setOnClickListener(this)
    }

    /**
     * Shows at most one of the two back views: 0 and 1 set the plain view's icon, 2 shows only the
     * crystal view, 3 hides both, and null or any other number acts like 0.
     */
    private fun updateBackStyle(style: Int?) {
        // 导航栏返回按钮样式, 0:黑色, 1:白色, 2: 无透明, 3:无
        when (style) {
            0 -> {
                mBinding.moduleBizIvBack.isVisible = true
                mBinding.moduleBizCrystalIvBack.isVisible = false
                mBinding.moduleBizIvBack.setImageResource(R.mipmap.module_core_ic_top_bar_black_back)
            }

            1 -> {
                mBinding.moduleBizIvBack.isVisible = true
                mBinding.moduleBizCrystalIvBack.isVisible = false
                mBinding.moduleBizIvBack.setImageResource(R.mipmap.module_core_ic_top_bar_white_back)
            }

            2 -> {
                mBinding.moduleBizIvBack.isVisible = false
                mBinding.moduleBizCrystalIvBack.isVisible = true
            }

            3 -> {
                mBinding.moduleBizIvBack.isVisible = false
                mBinding.moduleBizCrystalIvBack.isVisible = false
            }

            else -> {
                mBinding.moduleBizIvBack.isVisible = true
                mBinding.moduleBizCrystalIvBack.isVisible = false
                mBinding.moduleBizIvBack.setImageResource(R.mipmap.module_core_ic_top_bar_black_back)
            }
        }
    }

    /**
     * The analytics event is reported on every call, before navigation. It steps back through the
     * web history while there is any, and otherwise finishes the hosting activity.
     */
    override fun backPress() {
        Analytics.createBuilderWithPageAndTrack("800001", "外链页", false)
            .eventName("点击返回")
            .eventObjectType(EventObjectType.C01.code)
            .build()
            .report()

        if (mBinding.moduleBizWebView.canGoBack()) {
            mBinding.moduleBizWebView.goBack()
        } else {
            activity?.finish()
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps that ClickTracker flags are dropped before any view check.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleBizIvBack || v == mBinding.moduleBizCrystalIvBack) {
            backPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        mBinding = ModuleBizFragmentCustomBrowserBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * The insets listener is unregistered before the web view is destroyed, and both happen before
     * super.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        mBinding.moduleBizWebView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mBinding.moduleBizWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.moduleBizWebView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
    }

    /**
     * The crystal button sits an extra dp_7 below the status bar. The bottom padding uses the
     * keyboard height while it is shown, e.g. 800 px, and otherwise the navigation bar height,
     * e.g. 48 px.
     */
    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        mBinding.moduleBizIvBack.setMarginTop(statusBarHeight)
        mBinding.moduleBizCrystalIvBack.setMarginTop(statusBarHeight + R.dimen.dp_7.getDimenPixelSize(requireActivity()))
        mBinding.root.setPaddingBottom(if (isKeyboardShown) keyboardHeight else navigationBarHeight)
    }
}
